/*
 * Implements account-and-password login. login takes the user name, password and owning
 * LoginDialog out of the parameter map. It checks that a game id and both credentials are present,
 * then posts a signed, Base64-encoded request to user/login, whose reply LoginResponseHandler
 * handles. That handler counts wrong passwords in the shared failCount and, after three, calls
 * gotoFindPwd. gotoFindPwd turns the dialog into a prompt whose buttons come back to onClick,
 * which either opens password recovery or rebuilds the login page.
 */
package com.zaldezo.login;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import com.zaldezo.common.log.Logger;
import com.zaldezo.sdk.callback.LoginCallback;
import com.zaldezo.dialog.DialogBuilder;
import com.zaldezo.usercenter.FindPwdDialog;
import com.zaldezo.util.HttpUtil;
import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.SdkConfig;
import com.zaldezo.util.SignedParams;
import com.zaldezo.util.ToastUtil;
import com.zaldezo.util.Utils;

import java.util.HashMap;

public final class LoginPresenter implements View.OnClickListener, LoginHandler {

    Context context;
    LoginDialog loginDialog;
    /**
     * Static, so every presenter shares the buttons last looked up by gotoFindPwd.
     */
    private static Button confirmButton;
    private static Button cancelButton;
    /**
     * Static and shared by all presenters; LoginResponseHandler increments it on each
     * wrong-password reply and resets it to 0 when it reaches 3.
     */
    static int failCount = 0;

    @Override
    public final void login(HashMap<String, Object> params, Context context, LoginCallback callback) {
        String userName = (String) params.get("uname");
        String password = (String) params.get("pwd");
        // The value under key loginDialog must be a LoginDialog or the cast throws; gotoFindPwd
        // and the response handler use it later.
        loginDialog = (LoginDialog) params.get("loginDialog");
        doLogin(context, callback, userName, password);
        // Stored after the request is posted; the reply arrives asynchronously, and onClick and
        // the response handler's database writes read this field.
        this.context = context;
    }

    @Override
    public final void handleActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public final void onStop() {

    }

    @Override
    public final void onDestroy() {

    }

    @Override
    public final void logOut() {

    }

    private synchronized void doLogin(Context context,
                                      LoginCallback callback,
                                      String userName,
                                      String password) {
        String gameId = SdkConfig.gameId;
        String channelId = SdkConfig.channelId;
        // Falls back to application metadata only when the configured game id is null or empty; in
        // that case the channel id is also taken from metadata, even if one was configured.
        if (gameId == null || gameId.equals("")) {
            gameId = Utils.GetApplicationMetaData(context, "xd_game_id");
            channelId = Utils.GetApplicationMetaData(context, "xd_channel_id");
        }
        Logger.i("pay---------game_code-" + gameId + "-channel_code-" + channelId + "-ifa-" + SdkConfig.imei + "-sys_ver-" + SdkConfig.version);
        if (gameId != null && !gameId.equals("")) {
            if (!Utils.getTextIsNull(userName) && !Utils.getTextIsNull(password)) {
                // Credentials go in one group and game, channel, IMEI, platform and version in
                // another; SignedParams does the joining and signing.
                String param = SignedParams.getRegisterAndLoginParams(null, new String[]{userName, password}, new String[]{gameId, channelId, SdkConfig.imei, "android", SdkConfig.version}, true);
                HashMap<String, String> params = new HashMap<>();
                params.put("param", Utils.getBase64(param));
                // The context is cast to Activity for the handler, so a non-Activity context
                // throws ClassCastException here.
                HttpUtil.doPostAsync(2, "user/login", params, new LoginResponseHandler(this, (Activity) context, context.getString(ResourceUtil.getStringId(context, "zaldezo_login_ing")), context, callback, userName, password));
            } else {
                ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "zaldezo_account_pwd_login_null")));
            }
        } else {
            ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "zaldezo_unconfig_params_tip")));
        }
    }

    public final void gotoFindPwd() {
        // Swaps the dialog content; the buttons are found only afterwards because they belong to
        // the new layout.
        loginDialog.setContentView(ResourceUtil.getLayoutId(context, "zaldezo_login_error_tip_dialog"));
        confirmButton = (Button) loginDialog.findViewById(ResourceUtil.getId(context, "find_pwd_confirm_btn"));
        cancelButton = (Button) loginDialog.findViewById(ResourceUtil.getId(context, "find_pwd_cancel_btn"));
        DialogBuilder.isShowLogo(loginDialog, context);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        int id = view.getId();
        if (id == ResourceUtil.getId(context, "find_pwd_confirm_btn")) {
            FindPwdDialog dialog = new FindPwdDialog();
            dialog.onShow(loginDialog, ResourceUtil.getLayoutId(context, "zaldezo_user_center_find_pwd_dialog"));
        } else if (id == ResourceUtil.getId(context, "find_pwd_cancel_btn")) {
            // Building a new LoginPage restores the login layout on the same dialog.
            new com.zaldezo.usercenter.LoginPage(loginDialog, ResourceUtil.getLayoutId(context, "zaldezo_login_dialog"));
        }
    }

}
