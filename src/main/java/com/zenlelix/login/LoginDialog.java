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
    public SdkCallback callback;
    public Context context;

    public LoginDialog(Context paramContext)
    {
        super(paramContext);
        this.context = paramContext;
        new LoginDialogHelper(this, ResourceUtil.getLayoutId(paramContext, "xd_login_dialog"));
    }

    public LoginDialog(Context paramContext, int paramInt, SdkCallback paramSdkCallback)
    {
        super(paramContext, paramInt);
        this.context = paramContext;
        this.callback = paramSdkCallback;
        new LoginDialogHelper(this, ResourceUtil.getLayoutId(paramContext, "xd_login_dialog"));
    }

    public final void initLogin()
    {
        show();
    }

    @Override
    public final void onClick(View paramView)
    {
        paramView.getId();
        ResourceUtil.getId(this.context, "reg_item_back_btn");

        if (this.registType == 1)
            new AccountRegistPage(this.context, this, ResourceUtil.getLayoutId(this.context, "xd_regist_dialog"));
        else
            new PhoneRegistPage(this, ResourceUtil.getLayoutId(this.context, "xd_regist_phone_dialog"));
    }

    public final void gotoRegistItem(int paramInt)
    {
        this.registType = paramInt;
        setContentView(ResourceUtil.getLayoutId(this.context, "xd_regist_item"));
        ConfigParser.isShowLogo(this, this.context);
        this.backButton = ((ColorButton)findViewById(ResourceUtil.getId(this.context, "reg_item_back_btn")));
        this.backButton.setOnClickListener(this);
    }
}
