/*
 * Receives the asynchronous replies from the init, pay, login, logout, user-center, upload and
 * exit flows, and updates the SDKEntry it was built with. Each reply becomes either a follow-up
 * call on the third-party SDK or a call to a game callback stored on the entry. Several methods
 * read thirdCallBack as a tag, such as "thirdStartInit", "openThirdUserCenter" or "exitGame", that
 * selects the third-party path.
 */
package com.zaldezo.sdk;

import android.os.Message;

import com.third.base.SdkCallback;
import com.zaldezo.common.log.Logger;
import com.zaldezo.login.ThirdPartyLogin;
import com.zaldezo.pay.handler.PayMessageHandler;
import com.zaldezo.util.ResourceUtil;

import java.util.HashMap;

final class SdkCallbackHandler implements SdkCallback {
    final SDKEntry entry;
    SdkCallbackHandler(SDKEntry entry)
    {
        this.entry = entry;
    }

    public final void onInitCallback(boolean isSuccess, String thirdCallBack)
    {
        Logger.i(thirdCallBack);
        if(isSuccess)
        {
            entry.initialized = true;
            if("thirdStartInit".equals(thirdCallBack))
            {
                // A count above zero means login triggered this init, so the third-party login is
                // started before SDKInit continues.
                if(entry.initRetryCount > 0)
                    entry.thirdSdk.SDKLogin(entry.activity, entry.sdkCallback, null);
                entry.thirdSdk.SDKInit(entry.activity, entry.sdkCallback, entry.initCallback);
            }
            else
                entry.initCallback.onInitSuccess(0, entry.activity.getString(ResourceUtil.getStringId(entry.activity, "zaldezo_init_success")));
        }
        else
        {
            entry.initCallback.onInitFailed(-100, entry.activity.getString(ResourceUtil.getStringId(entry.activity, "zaldezo_init_fail")));//初始化失败
        }
    }

    public final void onUserCenterCallback(boolean isSuccess, String thirdCallBack)
    {
        Logger.i(thirdCallBack);
        if((isSuccess)&&("openThirdUserCenter".equals(thirdCallBack)))
            entry.thirdSdk.SDKUserCenter(entry.activity,entry.sdkCallback,null);
    }

    public final void onUploadInfoCallback(boolean isSuccess, String thirdCallBack)
    {
        Logger.i(thirdCallBack);
        // A failed upload is handed to the third-party SDK, with thirdCallBack passed as its
        // argument.
        if(!isSuccess)
            entry.thirdSdk.SDKUploadInfo(entry.activity, entry.sdkCallback,thirdCallBack);
    }

    public final void onPayExtParamCallback(boolean isSuccess,Object object, String thirdCallBack)
    {
        Message m = new Message();
        m.what=1;
        // object must be a HashMap<String, Object>, or the cast throws. The map gains a "url"
        // entry and is posted as message 1 to a new PayMessageHandler.
        HashMap<String, Object> data = (HashMap<String,Object>) object;
        data.put("url",thirdCallBack);
        m.obj=data;
        new PayMessageHandler().sendMessage(m);
    }

    public final void onPayFinishCallback(boolean ifSuccess, String thirdCallBack)
    {
        Logger.i(thirdCallBack);
        // Success is reported with code 0 and failure with -1, unlike the code 1 used by
        // SDKEntry.handleResult for the web-view pay window.
        if(ifSuccess)
            entry.payCallback.onPaySuccess(0, thirdCallBack);
        else
            entry.payCallback.onPayFailed(-1,thirdCallBack);
    }


    public final void onPayInitCallback(boolean ifSuccess, String thirdCallBack)
    {
        Logger.i(thirdCallBack);
        if (ifSuccess)
        {
            // PayLaunchTask reads the activity and may start another activity, so it runs on the
            // UI thread. A failed pay init reports nothing here.
            entry.activity.runOnUiThread(new PayLaunchTask(this));
        }
    }

    public final void onLoginCallback(boolean ifSuccess, String thirdCallBack)
    {
        ThirdPartyLogin.thirdLogin(ifSuccess, thirdCallBack, entry.activity, entry.loginCallback);
    }

    public final void onLogOutCallback(boolean ifSuccess, String thirdCallBack)
    {
        Logger.i(thirdCallBack);
        if(ifSuccess)
        {
            entry.logoutCallback.onLogoutSuccess();
        }
        else
        {
           entry.logoutCallback.onLogoutFailed();
        }
    }


    public final void onExiGameCallback(boolean isSuccess, String thirdCallBack)
    {
        Logger.i(thirdCallBack);
        if(isSuccess)
        {
            // On success, the "exitGame" tag hands exit to the third-party SDK, and any other tag
            // reports onExit(true). A failure reports nothing.
            if("exitGame".equals(thirdCallBack))
                entry.thirdSdk.SDKExit(entry.activity, entry.sdkCallback,null);
            else
                entry.exitCallback.onExit(isSuccess);
        }
    }

}
