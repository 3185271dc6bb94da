package com.zenlelix.register;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.zenlelix.util.HttpCallback;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class SimpleRegisterHandler extends HttpCallback {
    private Context context;

    private String password;

    private RegisterCallback callback;

    SimpleRegisterHandler(Activity activity, String msg, Context context,
            String password, RegisterCallback callback) {
        super(activity, msg);
        this.context = context;
        this.password = password;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(int code, String msg) {
        System.out.println("code=" + code + ",msg=" + msg);
        JSONObject json;
        try {
            // On code 0, msg must be JSON with "uname". A missing key throws JSONException, which
            // shows the failure toast and then still reaches the callback.
            if (code == 0) {
                json = new JSONObject(msg);
                String uname = json.getString("uname");

                // The same password from the constructor goes into both the "zenlelix_self"
                // preferences and the SQL store.
                SharedPreferences sp = context.getSharedPreferences(
                        "zenlelix_self", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                editor.putString("username", uname);
                editor.putString("password", password);
                editor.commit();

                String create_time = System.currentTimeMillis() + "";
                // add info into SQL data base.
                RegistHelper.addInfo2Sql(context, uname, password,
                        create_time);
            } else if (code == -4) {
                // With -4, only the exact text USER_EXISTS maps to a resource. Any other text is
                // shown as sent.
                if (msg.equals("USER_EXISTS")) {
                    ToastUtil.show(context, context.getString(ResourceUtil
                            .getStringId(context, "xd_user_existed")));
                } else {
                    ToastUtil.show(context, msg.toString());
                }
            } else if (code == -99) {
                ToastUtil.show(context, context.getString(ResourceUtil
                                .getStringId(context, "xd_register_fail_tip")));
            }
        } catch (JSONException e) {
            Toast.makeText(context, "注册失败！error=" + e.toString(),
                    Toast.LENGTH_LONG).show();
            e.printStackTrace();
        }
        // Runs for every code, including JSON failures and codes other than 0, -4 and -99, which
        // show no toast here.
        callback.RequestResult(code);
    }

    @Override
    public final void onError(int code, String msg) {
        // Every transport error is shown as a timeout, and the callback is not called.
        ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "xd_request_time_out_tip")));
    }
}
