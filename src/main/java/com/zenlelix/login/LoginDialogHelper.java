package com.zenlelix.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlelix.init.ConfigParser;
import com.zenlelix.register.AccountRegistPage;
import com.zenlelix.register.PhoneRegistPage;
import com.zenlelix.sdk.SDKEntry;
import com.zenlelix.usercenter.CustomerServiceDialog;
import com.zenlelix.usercenter.FindPwdDialog;
import com.zenlelix.usercenter.ModifyPwdDialog;
import com.zenlelix.usercenter.NoticeDialog;
import com.zenlelix.util.AppConfig;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.widget.ColorButton;
import com.zenlelix.util.widget.MarqueTextView;

import java.util.HashMap;

public final class LoginDialogHelper
        implements View.OnClickListener
{
    private Context context;
    private LoginDialog dialog;
    private ColorButton enterButton;
    private ColorButton regButton;
    private ColorButton userCenterButton;
    LoginHistoryAdapter accountAdapter;
    EditText userEdit;
    private ListView accountListView;
    private ImageView downArrow;
    EditText pwdEdit;
    private Button forgetButton;
    private Button serviceButton;
    private TextView listText;
    private ImageView showPwdButton;
    private EditText passwordEdit;
    private LoginRequestListener loginTask;
    private boolean accountListExpanded = false;
    private boolean passwordVisible = false;

    public LoginDialogHelper(LoginDialog paramLoginDialog, int paramInt)
    {
        this.context = paramLoginDialog.context;
        Context localObject = paramLoginDialog.context;
        paramLoginDialog.setContentView(ResourceUtil.getLayoutId(localObject, "xd_login_dialog"));

        this.dialog = paramLoginDialog;
        this.enterButton = ((ColorButton)paramLoginDialog.findViewById(ResourceUtil.getId(localObject, "enter_btn")));
        this.regButton = ((ColorButton)paramLoginDialog.findViewById(ResourceUtil.getId(localObject, "reg_btn")));
        if (AppConfig.phoneRegister) {
            this.regButton.setText(localObject.getString(ResourceUtil.getStringId(localObject, "xd_phone_register")));
            this.regButton.setBackgroundResource(ResourceUtil.getDrawableId(localObject, "xd_radius_rect_btn"));
        }
        this.userCenterButton = ((ColorButton)paramLoginDialog.findViewById(ResourceUtil.getId(localObject, "usercenter_btn")));
        this.userEdit = ((EditText)paramLoginDialog.findViewById(ResourceUtil.getId(localObject, "user_edit")));
        this.accountListView = ((ListView)paramLoginDialog.findViewById(ResourceUtil.getId(localObject, "account_listview")));
        this.downArrow = ((ImageView)paramLoginDialog.findViewById(ResourceUtil.getId(localObject, "down_btn")));
        this.pwdEdit = ((EditText)paramLoginDialog.findViewById(ResourceUtil.getId(localObject, "pwd_edit")));
        this.forgetButton = ((Button)paramLoginDialog.findViewById(ResourceUtil.getId(localObject, "forget_text")));

        this.serviceButton = ((Button)paramLoginDialog.findViewById(ResourceUtil.getId(localObject, "bt_customer_service")));
        this.listText = ((TextView)paramLoginDialog.findViewById(ResourceUtil.getId(localObject, "list_text")));

        MarqueTextView localMarqueTextView = (MarqueTextView)paramLoginDialog.findViewById(ResourceUtil.getId(localObject, "mtv_lb"));
        if (AppConfig.noticeContent.equals("")) {
            localMarqueTextView.setVisibility(8);
        } else {
            localMarqueTextView.setText(AppConfig.noticeTitle);
            localMarqueTextView.setOnClickListener(this);
        }
        if (!AppConfig.customerServiceEnabled) {
            this.serviceButton.setVisibility(8);
        }
        ConfigParser.isShowLogo(paramLoginDialog, localObject);
        this.forgetButton.getPaint().setFlags(9);
        this.forgetButton.getPaint().setAntiAlias(true);
        this.serviceButton.getPaint().setFlags(9);
        this.serviceButton.getPaint().setAntiAlias(true);
        this.showPwdButton = ((ImageView)paramLoginDialog.findViewById(ResourceUtil.getId(localObject, "down_btn1")));
        this.showPwdButton.setOnClickListener(this);
        this.passwordEdit = ((EditText)paramLoginDialog.findViewById(ResourceUtil.getId(localObject, "pwd_edit")));
        this.downArrow.setOnClickListener(this);
        this.enterButton.setOnClickListener(this);
        this.regButton.setOnClickListener(this);
        this.userCenterButton.setOnClickListener(this);
        this.forgetButton.setOnClickListener(this);
        this.serviceButton.setOnClickListener(this);
        SharedPreferences localSharedPreferences = localObject.getSharedPreferences("zenlelix_self", 0);
        String str1 = localSharedPreferences.getString("username", "");
        String str2 = localSharedPreferences.getString("password", "");

        this.userEdit.setText(str1);
        this.pwdEdit.setText(str2);
        this.accountAdapter = new LoginHistoryAdapter(this.listText, localObject);
        this.accountListView.setAdapter(this.accountAdapter);
        this.accountListView.setOnItemClickListener(new HistoryItemSelectListener(this));
    }

    @Override
    public final void onClick(View paramView)
    {
        int i = paramView.getId();
        if (i == ResourceUtil.getId(this.context, "enter_btn")) {
            String str1 = this.userEdit.getText().toString();
            String str2 = this.pwdEdit.getText().toString();
            this.loginTask = new LoginRequest();
            SDKEntry.getSdkInstance().loginManager = this.loginTask;
            HashMap<String, Object> localHashMap = new HashMap<String, Object>();
            localHashMap.put("uname", str1);
            localHashMap.put("pwd", str2);
            localHashMap.put("loginType", "1");
            localHashMap.put("loginDialog", this.dialog);
            this.loginTask.login(localHashMap, this.context, this.dialog.callback);
        }
        else if (i == ResourceUtil.getId(this.context, "reg_btn")) {
            if (AppConfig.phoneRegister) {
                new PhoneRegistPage(this.dialog, ResourceUtil.getLayoutId(this.context, "xd_regist_phone_dialog"));
            } else
                new AccountRegistPage(this.context, this.dialog, ResourceUtil.getLayoutId(this.context, "xd_regist_dialog"));
        }
        else if (i == ResourceUtil.getId(this.context, "usercenter_btn")) {
            new ModifyPwdDialog().onShow(this.dialog, ResourceUtil.getLayoutId(this.context, "xd_user_center_modify_pwd_dialog"));
        }
        else if (i == ResourceUtil.getId(this.context, "down_btn")) {
            if (!this.accountListExpanded) {
                this.downArrow.setImageResource(ResourceUtil.getDrawableId(this.context, "xd_account_up"));
                if (this.accountAdapter.accountList.size() == 0) {
                    this.listText.setVisibility(0);
                } else {
                    this.accountListView.setVisibility(0);
                    this.listText.setVisibility(8);
                }
                this.accountListExpanded = true;
            } else {
                this.downArrow.setImageResource(ResourceUtil.getDrawableId(this.context, "xd_down_account"));
                collapseAccountList();
            }
        }
        else if (i == ResourceUtil.getId(this.context, "forget_text")) {
            new FindPwdDialog().onShow(this.dialog, ResourceUtil.getLayoutId(this.context, "xd_user_center_find_pwd_dialog"));
        }
        else if (i == ResourceUtil.getId(this.context, "bt_customer_service")) {
            new CustomerServiceDialog(this.dialog, ResourceUtil.getLayoutId(this.context, "xd_kf_dialog"));
        }
        else if (i == ResourceUtil.getId(this.context, "down_btn1")) {
            if (!this.passwordVisible) {
                this.passwordVisible = true;

                this.passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                this.showPwdButton.setImageResource(ResourceUtil.getDrawableId(this.context, "xd_show_pwd"));
            } else {
                this.passwordVisible = false;
                this.passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                this.showPwdButton.setImageResource(ResourceUtil.getDrawableId(this.context, "xd_hide_pwd"));
            }
        }
        else if (i == ResourceUtil.getId(this.context, "mtv_lb")) {
            new NoticeDialog(this.dialog, ResourceUtil.getLayoutId(this.context, "xd_lb_content_dialog"));
        }
    }

    final void collapseAccountList() {
        this.accountListView.setVisibility(8);
        this.listText.setVisibility(8);
        this.accountListExpanded = false;
        this.downArrow.setImageResource(ResourceUtil.getDrawableId(this.context, "xd_down_account"));
    }
}
