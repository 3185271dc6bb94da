/*
 * Replaces the login dialog's content with a customer-service page that shows phone, QQ, WeChat
 * and service hours from AppConfig, each after a fixed label. All setup happens in the
 * constructor, so creating the object is what shows the page. Only the QQ line and the back button
 * listen for clicks: QQ opens a chat in the QQ app when it is installed, and back rebuilds the
 * login layout on the same dialog.
 */
package com.zenlelix.usercenter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.zenlelix.init.ConfigParser;
import com.zenlelix.login.LoginDialog;
import com.zenlelix.login.LoginDialogHelper;
import com.zenlelix.util.AppConfig;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.ToastUtil;
import com.zenlelix.util.Utils;
import com.zenlelix.util.widget.ColorButton;

public final class CustomerServiceDialog implements View.OnClickListener {

    private LoginDialog loginDialog;
    private Context context;
    private TextView tvPhone;
    private TextView qqText;
    private TextView wxText;
    private TextView timeText;
    private ColorButton backButton;

    public CustomerServiceDialog(LoginDialog loginDialog, int layoutId) {
        this.loginDialog = loginDialog;
        context = loginDialog.context;
        // The layout must be set before the findViewById calls below, which look up views in it.
        loginDialog.setContentView(layoutId);
        tvPhone = (TextView) loginDialog.findViewById(ResourceUtil.getId(context, "tv_kf_phone"));
        tvPhone.setText("客服电话：" + AppConfig.servicePhone);
        qqText = (TextView) loginDialog.findViewById(ResourceUtil.getId(context, "tv_kf_QQ"));
        qqText.setText("客服Q Q：" + AppConfig.serviceQQ);
        // The phone, WeChat and time lines are display-only; only this line gets a click listener.
        qqText.setOnClickListener(this);
        wxText = (TextView) loginDialog.findViewById(ResourceUtil.getId(context, "tv_kf_WX"));
        wxText.setText("客服微信：" + AppConfig.serviceWeChat);
        timeText = (TextView) loginDialog.findViewById(ResourceUtil.getId(context, "tv_kf_time"));
        timeText.setText("服务时间：" + AppConfig.serviceTime);
        backButton = (ColorButton) loginDialog.findViewById(ResourceUtil.getId(context, "bt_back"));
        backButton.setOnClickListener(this);

        ConfigParser.isShowLogo(loginDialog, context);
    }

    @Override
    public final void onClick(View view) {
        final int id = view.getId();
        if (id == ResourceUtil.getId(context, "bt_back")) {
            new LoginDialogHelper(loginDialog, ResourceUtil.getLayoutId(context, "xd_login_dialog"));
        } else if (id == ResourceUtil.getId(context, "tv_kf_QQ")) {
            // Checks for the QQ package first, since the chat URL below may have no app to open
            // it; without QQ a toast is shown instead.
            boolean installed = Utils.checkApkExist(context, "com.tencent.mobileqq");
            if (installed) {
                final String url = "mqqwpa://im/chat?chat_type=wpa&uin=" + AppConfig.serviceQQ + "&version=1";
                Intent intent2 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                context.startActivity(intent2);
            } else {
                ToastUtil.show(context, context.getString(ResourceUtil.getStringId(context, "xd_uninstall_qq")));
            }
        }
    }

}
