/*
 * Handles the server's reply to /user/login. Code 0 parses uid, tokenid and uname into AppConfig
 * and may refresh the local history row. It then reports success to the SdkCallback, marks the SDK
 * as logged in and saves the credentials in SharedPreferences. Codes -1 and -2 only show a toast;
 * any other code shows a failure toast, reports an empty LoginResult with the raw response and
 * marks the SDK as logged out. Every onSuccess ends by passing the code to the listener; onError
 * shows a timeout toast and reports failure without notifying the listener.
 */
package com.zenlelix.login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.zenlelix.sdk.SDKEntry;
import com.zenlelix.sdk.callback.SdkCallback;
import com.zenlelix.util.AppConfig;
import com.zenlelix.util.HttpCallback;
import com.zenlelix.util.LocalDatabaseHelper;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginResponseHandler extends HttpCallback
{
    private String username;
    private Context context;
    private String password;
    private SdkCallback callback;
    private LoginRequestListener listener;

    LoginResponseHandler(Activity activity, String loadingText, Context context, String pwd, SdkCallback sdkCallback, String accountName, LoginRequestListener listener)
    {
        super(activity, loadingText);
        this.context = context;
        this.password = pwd;
        this.callback = sdkCallback;
        this.username = accountName;
        this.listener = listener;
    }

    @Override
    public final void onSuccess(int code, String response)
    {
        if (code == 0)
        {
            try {
                JSONObject json = new JSONObject(response);
                // getString throws when a key is missing, which skips the callback, the logged-in
                // flag and the saved credentials; the listener is still told code 0 afterwards.
                String uid = json.getString("uid");
                // Milliseconds as text; it becomes the history row's time, which
                // LoginHistoryAdapter sorts on.
                String time = System.currentTimeMillis()+"";
                String token = json.getString("tokenid");
                String uname = json.getString("uname");
                AppConfig.realName = json.optString("realname");
                json.optString("pmbind");
                AppConfig.userName = uname;
                AppConfig.uid = uid;
                AppConfig.token = token;

                LoginResult result = new LoginResult(uid, time, token, uname);
                // optString yields "" when realname is absent, so this test is false rather than
                // failing.
                if (AppConfig.realName.equals("1"))
                {
                    // quotes are doubled so the values stay inside the SQL string literals
                    String safeName = uname.replace("'", "''");
                    String safePassword = this.password.replace("'", "''");
                    // Deleting first keeps one row per account: logging in twice as the same user
                    // leaves a single row with the newer time, first in the dropdown.
                    LocalDatabaseHelper.executeSql(this.context, "delete from user where name = '" + safeName + "'");
                    LocalDatabaseHelper.executeSql(this.context, "insert into user(name,pwd,time,realname) values('" + safeName + "','" + safePassword + "','" + time + "','-99')");
                }
                // On success the third argument is the password; on the failure path below it is
                // the raw response text.
                this.callback.onLoginCallback(code, result, this.password);
                SDKEntry.getSdkInstance().logined = true;
                SharedPreferences.Editor editor = this.context.getSharedPreferences("zenlelix_self", Context.MODE_PRIVATE).edit();
                // Stores the name as typed, not the server's uname, under the keys
                // LoginDialogHelper reads to prefill the form.
                editor.putString("username", this.username);
                editor.putString("password", this.password);
                editor.putString("isPush", "true");
                editor.commit();
            } catch (JSONException exception) {
                exception.printStackTrace();
            }
        } else if (code == -1) {
            ToastUtil.show(this.context, this.context.getString(ResourceUtil.getStringId(this.context, "xd_account_login_error")));
        } else if (code == -2) {
            ToastUtil.show(this.context, this.context.getString(ResourceUtil.getStringId(this.context, "xd_account_pwd_login_null")));
        }
        else
        {
            ToastUtil.show(this.context, this.context.getString(ResourceUtil.getStringId(this.context, "xd_login_fail")));
            this.callback.onLoginCallback(code, new LoginResult(), response);
            SDKEntry.getSdkInstance().logined = false;
        }
        // Runs after every branch, including when JSON parsing failed.
        this.listener.RequestResult(code);
    }

    @Override
    public final void onError(int code, String msg)
    {
        ToastUtil.show(this.context, this.context.getString(ResourceUtil.getStringId(this.context, "xd_request_time_out_tip")));
        // Reports a failure with an empty result and the error message, but RequestResult is not
        // called on this path.
        this.callback.onLoginCallback(code, new LoginResult(), msg);
    }
}
