/*
 * Dialog that hosts the login flow: constructing it builds a LoginPage on it with the login
 * layout. It can later swap its content to a registration-choice screen. gotoRegistItem records
 * which registration type was picked and wires the back button to this dialog. onClick then
 * reopens RegistDialog for type 1 or PhoneRegistDialog for any other type.
 */
package com.zaldezo.login;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.zaldezo.sdk.callback.LoginCallback;
import com.zaldezo.dialog.DialogBuilder;
import com.zaldezo.usercenter.PhoneRegistDialog;
import com.zaldezo.usercenter.RegistDialog;
import com.zaldezo.util.ResourceUtil;

public final class LoginDialog extends Dialog implements View.OnClickListener {

    public Context context;
    private Button backButton;
    /**
     * Stays null when the single-argument constructor is used.
     */
    public LoginCallback callback;
    /**
     * Set only by gotoRegistItem; before that it is 0, which onClick treats as phone registration.
     */
    private int registType;

    public LoginDialog(Context context) {
        super(context);
        this.context = context;
        new com.zaldezo.usercenter.LoginPage(this, ResourceUtil.getLayoutId(context, "zaldezo_login_dialog"));
    }

    public LoginDialog(Context context, int theme, LoginCallback callback) {
        super(context, theme);
        this.context = context;
        this.callback = callback;
        new com.zaldezo.usercenter.LoginPage(this, ResourceUtil.getLayoutId(context, "zaldezo_login_dialog"));
    }

    public final void initLogin() {
        // The constructor's LoginPage has already set the content, so this only shows the dialog.
        show();
    }

    @Override
    public final void onClick(View view) {
        if (view.getId() == ResourceUtil.getId(context, "reg_item_back_btn")) {
            if (registType == 1) {
                new RegistDialog(this, ResourceUtil.getLayoutId(context, "zaldezo_regist_dialog"));
            } else {
                new PhoneRegistDialog(this, ResourceUtil.getLayoutId(context, "zaldezo_regist_phone_dialog"));
            }
        }
    }

    public final void gotoRegistItem(int type) {
        registType = type;
        // Replaces whatever page the dialog showed; the back button has to be looked up after this
        // call because it exists only in the new layout.
        setContentView(ResourceUtil.getLayoutId(context, "zaldezo_regist_item"));
        DialogBuilder.isShowLogo(this, context);
        backButton = (Button) findViewById(ResourceUtil.getId(context, "reg_item_back_btn"));
        backButton.setOnClickListener(this);
    }
}
