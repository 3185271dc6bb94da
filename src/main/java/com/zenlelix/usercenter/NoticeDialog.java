/*
 * Replaces the login dialog's content with a notice page showing AppConfig's notice title and
 * body, all set up in the constructor. The back button is the only click source, and it rebuilds
 * the login layout on the same dialog.
 */
package com.zenlelix.usercenter;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.zenlelix.login.LoginDialog;
import com.zenlelix.login.LoginDialogHelper;
import com.zenlelix.util.AppConfig;
import com.zenlelix.util.ResourceUtil;

public final class NoticeDialog implements View.OnClickListener {

    private LoginDialog loginDialog;
    private Context context;
    private TextView titleText;
    private TextView contentText;
    private Button backButton;

    public NoticeDialog(LoginDialog loginDialog, int layoutId) {
        this.loginDialog = loginDialog;
        context = loginDialog.context;
        // Content must be set before the lookups below, which find views in this layout.
        loginDialog.setContentView(layoutId);
        titleText = (TextView) loginDialog.findViewById(ResourceUtil.getId(context, "tv_lb_title"));
        titleText.setText(AppConfig.noticeTitle);
        contentText = (TextView) loginDialog.findViewById(ResourceUtil.getId(context, "tv_lb_content"));
        contentText.setText(AppConfig.noticeContent);
        backButton = (Button) loginDialog.findViewById(ResourceUtil.getId(context, "bt_back"));
        backButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        final int id = v.getId();
        // Any other view id is ignored.
        if (id == ResourceUtil.getId(context, "bt_back")) {
            new LoginDialogHelper(loginDialog, ResourceUtil.getLayoutId(context, "xd_login_dialog"));
        }
    }

}
