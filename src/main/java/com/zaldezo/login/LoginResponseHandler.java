/*
 * Handles the server reply to an account-and-password login. On code 0 it parses uid, tokenid and
 * uname from the JSON body, publishes them to SdkConfig and reports a LoginResult. It then marks
 * the SDK logged in, saves the credentials to preferences, closes the login dialog, starts push
 * broadcasts and rewrites the account's row in the user table. Code -1 counts a wrong password
 * against the presenter's shared failCount, code -2 reports missing input, and any other code
 * reports failure. A request error reports a timeout.
 */
package com.zaldezo.login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.zaldezo.floatingView.RetryResponseHandler;
import com.zaldezo.pushBroadcast.PushBroadcastHelper;
import com.zaldezo.sdk.SDKEntry;
import com.zaldezo.sdk.callback.LoginCallback;
import com.zaldezo.util.DBHelper;
import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.ResponseHandler;
import com.zaldezo.util.SdkConfig;
import com.zaldezo.util.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

final class LoginResponseHandler extends ResponseHandler {

    private Context context;
    private LoginCallback callback;
    private String username;
    private String password;
    private LoginPresenter presenter;

    LoginResponseHandler(LoginPresenter presenter, Activity activity, String status, Context context, LoginCallback callback, String username, String password) {
        super(activity, status);
        this.presenter = presenter;
        this.context = context;
        this.callback = callback;
        this.username = username;
        this.password = password;
    }

    @Override
    public final void onSuccess(int code, String msg) {
        if (code == 0) {
            // Requested before parsing, so it runs even when the JSON is malformed and the
            // callback then gets onLoginError.
            RetryResponseHandler.requestShowFloatView((Activity) context);

            try {
                JSONObject object = new JSONObject(msg);
                String uid = object.getString("uid");
                // Local clock in milliseconds, used both as the result's time and as the stored
                // row's time column.
                String time = System.currentTimeMillis() + "";
                String token = object.getString("tokenid");
                String name = object.getString("uname");
                object.optString("realname");
                SdkConfig.userName = name;
                SdkConfig.uid = uid;
                SdkConfig.token = token;
                LoginResult result = new LoginResult(uid, time, token, name);
                // Fires before preferences and the database are written, so the callback sees the
                // login before the account is saved.
                callback.onLoginSuccess(code, result);
                SDKEntry.getSdkInstance().logined = true;
                SharedPreferences.Editor editor = context.getSharedPreferences("zenlelix", Context.MODE_PRIVATE).edit();
                // Stores the name as typed, not the server's uname; DeleteClickListener compares
                // list entries against this value.
                editor.putString("username", username);
                editor.putString("password", password);
                editor.putString("isPush", "true");
                editor.commit();
                presenter.loginDialog.dismiss();

                PushBroadcastHelper.startBroadcast(false, context);

                // replace any stored row for this account with the fresh login; quotes are doubled for SQL literals
                String deleteSql = "delete from user where name = '" + name.replace("'", "''") + "'";
                // Example: a name O'Brien is written into the statement as 'O''Brien'.
                String insertSql = "insert into user(name,pwd,time,realname) values('" + name.replace("'", "''") + "','" + password.replace("'", "''") + "','" + time + "','" + "1" + "')";
                DBHelper.executeSql(presenter.context, deleteSql);
                DBHelper.executeSql(presenter.context, insertSql);
            } catch (JSONException e) {
                e.printStackTrace();
                callback.onLoginError(msg);
            }
        } else if (code == -1) {
            ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "zaldezo_account_login_error")));
            // failCount is static on LoginPresenter, so wrong passwords add up across presenter
            // instances until it is reset.
            presenter.failCount++;
            // Counts go 1, 2, 3; on the third the counter returns to 0 and the dialog switches to
            // the recovery prompt, after the toast has already shown.
            if(presenter.failCount == 3){
            	presenter.failCount = 0;
            	presenter.gotoFindPwd();
            }
        } else if (code == -2) {
            ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "zaldezo_account_pwd_login_null")));
        } else {
            ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "zaldezo_login_fail")));
            // Of all the non-zero codes, only this branch notifies the callback and clears the
            // logged-in flag.
            callback.onLoginFailed(code, msg);
            SDKEntry.getSdkInstance().logined = false;
        }
    }

    @Override
    public final void onError(int code, String msg) {
        ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "zaldezo_request_time_out_tip")));
        callback.onLoginError(msg);
    }

}
