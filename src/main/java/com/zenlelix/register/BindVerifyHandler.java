/*
 * Handles the verification response. A nonzero code shows a toast: -7 uses xd_phone_has_band, -8
 * uses xd_account_has_band and anything else uses xd_input_phone_code_fail. callback.VerifySuccess
 * then runs for every code, success or not, so the receiver must check the code. A network error
 * only toasts the raw message and skips the callback.
 */
package com.zenlelix.register;

import android.app.Activity;
import android.content.Context;

import com.zenlelix.util.HttpCallback;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.ToastUtil;

final class BindVerifyHandler extends HttpCallback {
    private Context context;

    private RegisterCallback callback;

    BindVerifyHandler(Activity activity, String msg, Context context,
            RegisterCallback callback) {
        super(activity, msg);
        this.context = context;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(int code, String msg) {
        System.out.println("code=" + code + ",msg=" + msg);
        if (code != 0) {
            if (code == -7) {
                ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "xd_phone_has_band")));
            } else if (code == -8) {
                ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "xd_account_has_band")));
            } else {
                ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "xd_input_phone_code_fail")));
            }
        }
        callback.VerifySuccess(code, msg);
    }

    @Override
    public final void onError(int code, String msg) {
        ToastUtil.show(context, msg);
    }
}
