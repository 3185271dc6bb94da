/*
 * HTTP callback for the role-info upload: every success response is logged, and the SdkCallback
 * hears true with "requestUploadUserInfo" only when the server code is 0. Errors and nonzero codes
 * are only logged, so the caller gets no callback for them.
 */
package com.zenlelix.dialog;

import android.app.Activity;

import com.zenlelix.entry.SdkLogger;
import com.zenlelix.sdk.callback.SdkCallback;
import com.zenlelix.util.HttpCallback;

final class UploadInfoHandler extends HttpCallback {
    private SdkCallback callback;

    UploadInfoHandler(Activity activity, String msg, SdkCallback callback) {
        super(null, msg);
        this.callback = callback;
    }

    @Override
    public final void onSuccess(int code, String msg) {
        SdkLogger.info("code=" + code + ",msg=" + msg);
        if(code==0){
    		callback.onUploadInfoCallback(true, "requestUploadUserInfo");
        }
    }

    @Override
    public final void onError(int code, String msg) {
    	SdkLogger.error("code=" + code + ";msg=" + msg);
    }

}
