/*
 * Handles the code-request response for a button. Code 0 disables the button, labels it "60s" and
 * starts a RegistHelper.RegistCodeTimer with 60000 ms in total and 1000 ms steps; nothing here
 * enables the button again. Code -4 toasts xd_phone_have_registered, other codes toast
 * xd_get_phone_code_fail, and a network error toasts xd_request_time_out_tip.
 */
package com.zenlelix.register;

import android.app.Activity;
import android.content.Context;
import android.widget.Button;

import com.zenlelix.util.HttpCallback;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.ToastUtil;

final class GetPhoneCodeHandler extends HttpCallback {
    private Button codeButton;

    private Context context;

    GetPhoneCodeHandler(Activity activity, String msg, Context context,
            Button codeButton) {
        super(activity, msg);
        this.context = context;
        this.codeButton = codeButton;
    }

    @Override
    public final void onSuccess(int code, String msg) {
        System.out.println( "code=" + code + ",msg=" + msg);
        if (code == 0) {
            codeButton.setEnabled(false);
            // The label is set at once, so the button reads 60s before the timer starts.
            codeButton.setText("60s");
            RegistHelper.RegistCodeTimer t = new RegistHelper.RegistCodeTimer(context,
                    codeButton, 60 * 1000L, 1000L);
            t.start();
        } else if (code == -4) {
            ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "xd_phone_have_registered")));
        } else {
            ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "xd_get_phone_code_fail")));
        }
    }

    @Override
    public final void onError(int code, String msg) {
        ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "xd_request_time_out_tip")));
    }
}
