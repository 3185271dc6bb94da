/*
 * Builds and drives the login screen inside the shared LoginDialog. It wires the buttons, prefills
 * the last user from the "zenlelix" preferences and lists the accounts stored in the local user
 * table, newest first. Clicks are dispatched by view id to login, registration, password change or
 * recovery, customer service, the notice, a show-password toggle and the account dropdown. Other
 * screens return here by constructing a new LoginPage. AccountItemClickListener reads userEdit,
 * pwdEdit and accountAdapter directly and calls hideAccountList, which is why those members are
 * package-visible.
 */
package com.zaldezo.usercenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Paint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldezo.login.AccountListAdapter;
import com.zaldezo.login.LoginHandler;
import com.zaldezo.login.LoginPresenter;
import com.zaldezo.sdk.SDKEntry;
import com.zaldezo.dialog.DialogBuilder;
import com.zaldezo.util.DBHelper;
import com.zaldezo.util.AccountInfo;
import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.SdkConfig;
import com.zaldezo.util.widget.MarqueTextView;

import java.util.ArrayList;
import java.util.HashMap;

public final class LoginPage implements View.OnClickListener {
	/**
	 * Shown instead of the list when the dropdown opens with no saved accounts.
	 */
	public TextView emptyText;
	
	/**
	 * Created fresh for each login attempt and also published on the SDK entry.
	 */
	private LoginHandler loginTask;
	private DBHelper dbHelper;
	private Context context;
	private com.zaldezo.login.LoginDialog dialog;
	/**
	 * Package-visible so AccountItemClickListener can fill them from a tapped account.
	 */
	EditText userEdit, pwdEdit;
	AccountListAdapter accountAdapter;

	private Button enterBtn, regBtn, userCenterBtn, forgetBtn, customerServiceBtn;
	private ImageView downBtn, showPwdBtn;
	/**
	 * Looked up with the same id as pwdEdit, so it refers to the same field; the show-password
	 * toggle changes its transformation.
	 */
	private
	EditText pwdEditView;
	private ListView accountList;

	/**
	 * Also cleared by hideAccountList, so the toggle stays in step when choosing an account closes
	 * the list.
	 */
	private boolean dropdownShown = false; // 记录当前是否显示下拉列表
	private boolean pwdVisible= false; // 记录输入框是否显示密码

	public LoginPage(final com.zaldezo.login.LoginDialog ad, int layout) {
		this.context = ad.context;
		ad.setContentView(ResourceUtil.getLayoutId(context,"zaldezo_login_dialog"));
		this.dialog = ad;
		
		enterBtn = (Button) ad.findViewById(ResourceUtil.getId(context,"enter_btn"));
		regBtn = (Button) ad.findViewById(ResourceUtil.getId(context,"reg_btn"));
		// With phone registration enabled, the register button is relabelled and restyled, and its
		// click opens the phone registration screen instead of the plain one.
		if (SdkConfig.phoneRegister) {
			regBtn.setText(context.getString(ResourceUtil.getStringId(context, "zaldezo_phone_register")));
			regBtn.setBackgroundResource(ResourceUtil.getDrawableId(context, "zaldezo_radius_rect_btn"));
		}
		userCenterBtn = (Button) ad.findViewById(ResourceUtil.getId(context,"usercenter_btn"));
		userEdit = (EditText) ad.findViewById(ResourceUtil.getId(context,"user_edit"));
		accountList = (ListView) ad.findViewById(ResourceUtil.getId(context,"account_listview"));
		downBtn = (ImageView) ad.findViewById(ResourceUtil.getId(context,"down_btn"));
		pwdEdit = (EditText) ad.findViewById(ResourceUtil.getId(context,"pwd_edit"));
		forgetBtn = (Button) ad.findViewById(ResourceUtil.getId(context,"forget_text"));
		customerServiceBtn = (Button) ad.findViewById(ResourceUtil.getId(context,"bt_customer_service"));
		emptyText = (TextView) ad.findViewById(ResourceUtil.getId(context,"list_text"));
		MarqueTextView noticeBar = (MarqueTextView) ad.findViewById(ResourceUtil.getId(context,"mtv_lb"));
		// An empty notice title hides the bar entirely; otherwise the bar shows the notice content
		// rather than the title, and tapping it opens the full notice.
		if (SdkConfig.noticeTitle.equals("")) {
			noticeBar.setVisibility(View.GONE);
		} else {
			noticeBar.setText(SdkConfig.noticeContent);
			noticeBar.setOnClickListener(this);
		}
		
		if (!SdkConfig.showService) {
			customerServiceBtn.setVisibility(View.GONE);
		}
		DialogBuilder.isShowLogo(ad, context);
		
		forgetBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);  //下划线 
		forgetBtn.getPaint().setAntiAlias(true);//抗锯齿 
		customerServiceBtn.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);  //下划线 
		customerServiceBtn.getPaint().setAntiAlias(true);//抗锯齿 
		
		// down_btn1 is the show-password toggle, separate from down_btn, the account dropdown
		// arrow.
		showPwdBtn = (ImageView) ad.findViewById(ResourceUtil.getId(context,"down_btn1"));
		showPwdBtn.setOnClickListener(this);
		pwdEditView = (EditText) ad.findViewById(ResourceUtil.getId(context,"pwd_edit"));

		downBtn.setOnClickListener(this);
		enterBtn.setOnClickListener(this);
		regBtn.setOnClickListener(this);
		userCenterBtn.setOnClickListener(this);
		forgetBtn.setOnClickListener(this);
		customerServiceBtn.setOnClickListener(this);
		
		// 在editTEXT上填充之前登陆过的第一位用户信息
		SharedPreferences sharedPref = context.getSharedPreferences("zenlelix", Context.MODE_PRIVATE);
		// Missing keys fall back to empty strings, so a first run shows blank fields.
		String uname = sharedPref.getString("username", "");
		String pwd = sharedPref.getString("password", "");
		userEdit.setText(uname);
		pwdEdit.setText(pwd);

		// 显示数据库中保存的用户名
		accountAdapter = new AccountListAdapter(this, context, loadAccounts());
		// The adapter also receives this page, and its accounts list is what the empty check in
		// onClick and the item listener both index into.
		accountList.setAdapter(accountAdapter);
		accountList.setOnItemClickListener(new AccountItemClickListener(this));
	}

	@Override
	public void onClick(View v) {
		// Ids are resolved by name on every click and compared in turn; the first match wins and
		// an unmatched id does nothing.
		int id = v.getId();
		if (id == ResourceUtil.getId(context, "enter_btn")) {
			String uname = userEdit.getText().toString();
			String pwd = pwdEdit.getText().toString();

			// Each attempt gets a new presenter, and storing it on the SDK singleton makes the SDK
			// hold the latest login handler.
			loginTask = new LoginPresenter();
			SDKEntry.getSdkInstance().loginManager = loginTask;

			HashMap<String, Object> params = new HashMap<String, Object>();
			params.put("uname", uname);
			params.put("pwd", pwd);
			// The login type is sent as the string "1", not as an integer.
			params.put("loginType", 1+"");
			// The dialog itself travels in the params map, and its callback receives the login
			// result.
			params.put("loginDialog", dialog);
			loginTask.login(params, context, dialog.callback);

		} else if(id == ResourceUtil.getId(context, "reg_btn")) {
			if (SdkConfig.phoneRegister) {
				new PhoneRegistDialog(dialog, ResourceUtil
						.getLayoutId(context,"zaldezo_regist_phone_dialog"));
			} else {
				new RegistDialog(dialog,ResourceUtil.getLayoutId(context,"zaldezo_regist_dialog"));
			}
		} else if(id == ResourceUtil.getId(context,"usercenter_btn")) {
			ModifyPwdDialog modifyDialog = new ModifyPwdDialog();
			modifyDialog.onShow(dialog, ResourceUtil.getLayoutId(context,"zaldezo_user_center_modify_pwd_dialog"));
		} else if(id == ResourceUtil.getId(context, "down_btn")) {
			if (!dropdownShown) {
				downBtn.setImageResource(ResourceUtil.getDrawableId(context, "zaldezo_account_up"));
				// With zero saved accounts, only the empty text is shown and the list stays
				// hidden.
				if (accountAdapter.accounts.size() == 0) {
					emptyText.setVisibility(View.VISIBLE);
				} else {
					accountList.setVisibility(View.VISIBLE);
					emptyText.setVisibility(View.GONE);
				}
				dropdownShown = true;
			} else {
				downBtn.setImageResource(ResourceUtil.getDrawableId(context, "zaldezo_down_account"));
				// hideAccountList sets the same down-arrow image again and clears the flag.
				hideAccountList();
			}
		} else if(id == ResourceUtil.getId(context, "forget_text")) {
			FindPwdDialog forgetDialog = new FindPwdDialog();
			forgetDialog.onShow(dialog, ResourceUtil.getLayoutId(context,"zaldezo_user_center_find_pwd_dialog"));
		} else if(id == ResourceUtil.getId(context, "bt_customer_service")) {
			new CustomerServiceDialog(dialog, ResourceUtil.getLayoutId(context,"zaldezo_kf_dialog"));
		} else if(id == ResourceUtil.getId(context, "down_btn1")) {
			// HideReturnsTransformationMethod shows the characters plainly;
			// PasswordTransformationMethod masks them again, and the icon follows the state.
			if (!pwdVisible) {
				pwdVisible = true;
				pwdEditView.setTransformationMethod(HideReturnsTransformationMethod
								.getInstance());
				showPwdBtn.setImageResource(ResourceUtil.getDrawableId(context, "zaldezo_show_pwd"));
			}else {
				pwdVisible=false;
				pwdEditView
						.setTransformationMethod(PasswordTransformationMethod
								.getInstance());
				showPwdBtn.setImageResource(ResourceUtil.getDrawableId(context, "zaldezo_hide_pwd"));
			}
		} else if(id == ResourceUtil.getId(context, "mtv_lb")) {
			new NoticeDialog(dialog, ResourceUtil.getLayoutId(context,"zaldezo_lb_content_dialog"));
		}
	}

	/**
	 * Called by the dropdown toggle and by AccountItemClickListener after an account is chosen; it
	 * hides the list and the empty text together so neither stays on screen.
	 */
	final void hideAccountList() {
		accountList.setVisibility(View.GONE);
		emptyText.setVisibility(View.GONE);
		dropdownShown = false;
		downBtn.setImageResource(ResourceUtil.getDrawableId(context, "zaldezo_down_account"));
	}

	/**
	 * Reads name and pwd from the user table ordered by time descending, so index 0 is the most
	 * recent entry. The cursor and the database are closed before returning, and an empty table
	 * gives an empty list.
	 */
	private ArrayList<AccountInfo> loadAccounts() {
		ArrayList<AccountInfo> accounts = new ArrayList<AccountInfo>();
		dbHelper = new DBHelper(context);
		SQLiteDatabase db = dbHelper.getReadableDatabase();

		Cursor cursor = db.rawQuery("select name,pwd from user order by time desc", null);
		while (cursor.moveToNext()) {
			AccountInfo account = new AccountInfo();
			account.userName = cursor.getString(0);
			account.password = cursor.getString(1);
			accounts.add(account);
		}
		cursor.close();
		db.close();
		return accounts;
	}
}
