/*
 * A dialog that hosts the login screen and the registration-choice screen. Both constructors hand
 * content setup and click wiring to a LoginDialogHelper, which reads context and callback from
 * this dialog. gotoRegistItem swaps the content to the registration-choice layout and records the
 * chosen type. A click on that screen's back button then opens an account or phone registration
 * page according to that type.
 */
package com.zenlelix.login;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import com.zenlelix.init.ConfigParser;
import com.zenlelix.register.AccountRegistPage;
import com.zenlelix.register.PhoneRegistPage;
import com.zenlelix.sdk.callback.SdkCallback;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.widget.ColorButton;

public final class LoginDialog extends Dialog
        implements View.OnClickListener
{
    private ColorButton backButton;
    private int registType;
    /**
     * Read by LoginDialogHelper when it starts a login; the one-argument constructor leaves it
     * null.
     */
    public SdkCallback callback;
    public Context context;

    public LoginDialog(Context context)
    {
        super(context);
        this.context = context;
        new LoginDialogHelper(this, ResourceUtil.getLayoutId(context, "xd_login_dialog"));
    }

    public LoginDialog(Context context, int theme, SdkCallback callback)
    {
        super(context, theme);
        this.context = context;
        this.callback = callback;
        new LoginDialogHelper(this, ResourceUtil.getLayoutId(context, "xd_login_dialog"));
    }

    public final void initLogin()
    {
        show();
    }

    @Override
    public final void onClick(View view)
    {
        view.getId();
        ResourceUtil.getId(this.context, "reg_item_back_btn");

        // A type of 1 opens account registration. Any other value, including the default 0 when
        // gotoRegistItem was never called, opens phone registration.
        if (this.registType == 1)
            new AccountRegistPage(this.context, this, ResourceUtil.getLayoutId(this.context, "xd_regist_dialog"));
        else
            new PhoneRegistPage(this, ResourceUtil.getLayoutId(this.context, "xd_regist_phone_dialog"));
    }

    /**
     * Must run before any click reaches onClick, because this is where the back button gets this
     * dialog as its listener.
     */
    public final void gotoRegistItem(int type)
    {
        this.registType = type;
        setContentView(ResourceUtil.getLayoutId(this.context, "xd_regist_item"));
        ConfigParser.isShowLogo(this, this.context);
        this.backButton = ((ColorButton)findViewById(ResourceUtil.getId(this.context, "reg_item_back_btn")));
        this.backButton.setOnClickListener(this);
    }
}
