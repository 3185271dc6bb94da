/*
 * Builds and runs the login screen inside a LoginDialog. The constructor sets the dialog's content
 * and looks up its views. It applies configuration (phone-register label, notice bar, customer
 * service button, logo), prefills remembered credentials from SharedPreferences and attaches the
 * login history adapter. onClick compares the clicked view's id with each known id in turn and
 * either starts a login, opens a registration or account dialog, toggles the history dropdown or
 * password visibility, or shows the notice. The two boolean flags hold the dropdown and
 * password-visibility state. userEdit, pwdEdit and accountAdapter are package-level so
 * HistoryItemSelectListener can fill the fields and read the list.
 */
package com.zenlelix.login;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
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
    /**
     * Package-level so the history listeners in this package can read the list it holds.
     */
    LoginHistoryAdapter accountAdapter;
    EditText userEdit;
    private ListView accountListView;
    private ImageView downArrow;
    EditText pwdEdit;
    private Button forgetButton;
    private Button serviceButton;
    private TextView listText;
    private ImageView showPwdButton;
    /**
     * Looked up with the same pwd_edit id as pwdEdit, so the visibility toggle acts on the field
     * that login reads.
     */
    private EditText passwordEdit;
    private LoginRequestListener loginTask;
    /**
     * Tracks whether the history dropdown is open; it starts closed, and collapseAccountList
     * resets it.
     */
    private boolean accountListExpanded = false;
    private boolean passwordVisible = false;

    public LoginDialogHelper(LoginDialog loginDialog, int layout)
    {
        this.context = loginDialog.context;
        // The content view must be set first, because every findViewById below searches it.
        loginDialog.setContentView(ResourceUtil.getLayoutId(context, "xd_login_dialog"));

        this.dialog = loginDialog;
        this.enterButton = ((ColorButton)loginDialog.findViewById(ResourceUtil.getId(context, "enter_btn")));
        this.regButton = ((ColorButton)loginDialog.findViewById(ResourceUtil.getId(context, "reg_btn")));
        // With phone registration on, the button is relabelled and restyled, and onClick sends it
        // to the phone registration page.
        if (AppConfig.phoneRegister) {
            this.regButton.setText(context.getString(ResourceUtil.getStringId(context, "xd_phone_register")));
            this.regButton.setBackgroundResource(ResourceUtil.getDrawableId(context, "xd_radius_rect_btn"));
        }
        this.userCenterButton = ((ColorButton)loginDialog.findViewById(ResourceUtil.getId(context, "usercenter_btn")));
        this.userEdit = ((EditText)loginDialog.findViewById(ResourceUtil.getId(context, "user_edit")));
        this.accountListView = ((ListView)loginDialog.findViewById(ResourceUtil.getId(context, "account_listview")));
        this.downArrow = ((ImageView)loginDialog.findViewById(ResourceUtil.getId(context, "down_btn")));
        this.pwdEdit = ((EditText)loginDialog.findViewById(ResourceUtil.getId(context, "pwd_edit")));
        this.forgetButton = ((Button)loginDialog.findViewById(ResourceUtil.getId(context, "forget_text")));

        this.serviceButton = ((Button)loginDialog.findViewById(ResourceUtil.getId(context, "bt_customer_service")));
        this.listText = ((TextView)loginDialog.findViewById(ResourceUtil.getId(context, "list_text")));

        MarqueTextView noticeBar = (MarqueTextView)loginDialog.findViewById(ResourceUtil.getId(context, "mtv_lb"));
        // The bar is hidden when the notice content is empty. Otherwise it shows the notice title
        // and opens the notice dialog when tapped.
        if (AppConfig.noticeContent.equals("")) {
            noticeBar.setVisibility(View.GONE);
        } else {
            noticeBar.setText(AppConfig.noticeTitle);
            noticeBar.setOnClickListener(this);
        }
        if (!AppConfig.customerServiceEnabled) {
            this.serviceButton.setVisibility(View.GONE);
        }
        ConfigParser.isShowLogo(loginDialog, context);
        // setFlags replaces all paint flags at once, so anti-aliasing is included alongside the
        // underline.
        this.forgetButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        this.forgetButton.getPaint().setAntiAlias(true);
        this.serviceButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
        this.serviceButton.getPaint().setAntiAlias(true);
        this.showPwdButton = ((ImageView)loginDialog.findViewById(ResourceUtil.getId(context, "down_btn1")));
        this.showPwdButton.setOnClickListener(this);
        this.passwordEdit = ((EditText)loginDialog.findViewById(ResourceUtil.getId(context, "pwd_edit")));
        this.downArrow.setOnClickListener(this);
        this.enterButton.setOnClickListener(this);
        this.regButton.setOnClickListener(this);
        this.userCenterButton.setOnClickListener(this);
        this.forgetButton.setOnClickListener(this);
        this.serviceButton.setOnClickListener(this);
        // Same file and keys that LoginResponseHandler writes after a successful login and
        // HistoryDeleteClickListener clears; the "" defaults leave both fields empty.
        SharedPreferences prefs = context.getSharedPreferences("zenlelix_self", Context.MODE_PRIVATE);
        String username = prefs.getString("username", "");
        String password = prefs.getString("password", "");

        this.userEdit.setText(username);
        this.pwdEdit.setText(password);
        // listText is passed as the adapter's empty view, shown when the last history entry is
        // deleted.
        this.accountAdapter = new LoginHistoryAdapter(this.listText, context);
        this.accountListView.setAdapter(this.accountAdapter);
        this.accountListView.setOnItemClickListener(new HistoryItemSelectListener(this));
    }

    @Override
    public final void onClick(View view)
    {
        // Ids are resolved from resource names on every click and compared in order; a view
        // matching none of them does nothing.
        int id = view.getId();
        if (id == ResourceUtil.getId(this.context, "enter_btn")) {
            String username = this.userEdit.getText().toString();
            String password = this.pwdEdit.getText().toString();
            // A fresh request object per tap, also stored on the SDK instance's loginManager
            // field.
            this.loginTask = new LoginRequest();
            SDKEntry.getSdkInstance().loginManager = this.loginTask;
            // loginType "1" and the dialog itself travel with the typed credentials in the
            // parameter map.
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("uname", username);
            params.put("pwd", password);
            params.put("loginType", "1");
            params.put("loginDialog", this.dialog);
            this.loginTask.login(params, this.context, this.dialog.callback);
        }
        else if (id == ResourceUtil.getId(this.context, "reg_btn")) {
            if (AppConfig.phoneRegister) {
                new PhoneRegistPage(this.dialog, ResourceUtil.getLayoutId(this.context, "xd_regist_phone_dialog"));
            } else
                new AccountRegistPage(this.context, this.dialog, ResourceUtil.getLayoutId(this.context, "xd_regist_dialog"));
        }
        else if (id == ResourceUtil.getId(this.context, "usercenter_btn")) {
            new ModifyPwdDialog().onShow(this.dialog, ResourceUtil.getLayoutId(this.context, "xd_user_center_modify_pwd_dialog"));
        }
        else if (id == ResourceUtil.getId(this.context, "down_btn")) {
            // Opening turns the arrow up. With no saved accounts only the placeholder text is
            // shown; otherwise the list is shown and the placeholder hidden.
            if (!this.accountListExpanded) {
                this.downArrow.setImageResource(ResourceUtil.getDrawableId(this.context, "xd_account_up"));
                if (this.accountAdapter.accountList.size() == 0) {
                    this.listText.setVisibility(View.VISIBLE);
                } else {
                    this.accountListView.setVisibility(View.VISIBLE);
                    this.listText.setVisibility(View.GONE);
                }
                this.accountListExpanded = true;
            } else {
                this.downArrow.setImageResource(ResourceUtil.getDrawableId(this.context, "xd_down_account"));
                collapseAccountList();
            }
        }
        else if (id == ResourceUtil.getId(this.context, "forget_text")) {
            new FindPwdDialog().onShow(this.dialog, ResourceUtil.getLayoutId(this.context, "xd_user_center_find_pwd_dialog"));
        }
        else if (id == ResourceUtil.getId(this.context, "bt_customer_service")) {
            new CustomerServiceDialog(this.dialog, ResourceUtil.getLayoutId(this.context, "xd_kf_dialog"));
        }
        else if (id == ResourceUtil.getId(this.context, "down_btn1")) {
            // HideReturnsTransformationMethod shows the password as plain text and
            // PasswordTransformationMethod masks it again; the icon follows the flag.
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
        else if (id == ResourceUtil.getId(this.context, "mtv_lb")) {
            new NoticeDialog(this.dialog, ResourceUtil.getLayoutId(this.context, "xd_lb_content_dialog"));
        }
    }

    /**
     * Hides both the list and the placeholder, so it works whichever one the open branch showed.
     * It also runs after a history pick so the flag matches what is on screen.
     */
    final void collapseAccountList() {
        this.accountListView.setVisibility(View.GONE);
        this.listText.setVisibility(View.GONE);
        this.accountListExpanded = false;
        this.downArrow.setImageResource(ResourceUtil.getDrawableId(this.context, "xd_down_account"));
    }
}
