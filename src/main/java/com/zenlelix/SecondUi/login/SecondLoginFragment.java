/*
 * Main account login screen. initContent inflates the layout, restores the last username and
 * password from the "zenlelix_self" preferences, and shows the notice marquee and customer-service
 * button according to AppConfig. It also feeds the account dropdown from LoginHistoryAdapter. Row
 * taps go through AccountItemClickListener, which writes into this fragment's package-private
 * accountInput, pwdInput and accountAdapter. onClick chooses by view id: open other screens,
 * toggle the dropdown or the password masking, or log in. Logging in makes this fragment the SDK's
 * loginManager and sends the typed credentials to LoginManager.loginLogic. The result returns
 * through RequestResult, where code 0 finishes the hosting activity.
 */
package com.zenlelix.SecondUi.login;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Paint;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.zenlelix.login.LoginHistoryAdapter;
import com.zenlelix.login.LoginManager;
import com.zenlelix.login.LoginRequestListener;
import com.zenlelix.sdk.SDKEntry;
import com.zenlelix.sdk.callback.SdkCallback;
import com.zenlelix.util.AppConfig;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.widget.ColorButton;
import com.zenlelix.util.widget.MarqueTextView;

import java.util.HashMap;

public final class SecondLoginFragment extends LoginBaseFragment implements View.OnClickListener, LoginRequestListener {
   private Button  customerServiceButton;

   private Button  enterCenterButton;

   private Button  forgetPwdButton;
   /**
    * 账号输入框
    */
   EditText accountInput;
   /**
    * 密码显示按钮
    */
   private ImageView      showPwdToggle;
   /** 显示密码标识 */
   private boolean        pwdVisible       = false;
   /** 账户列表标识 */
   private boolean        accountListShown = false;
   /** 账户下拉列表 */
   private ListView       accountListView;
   /** 账户名下拉按钮 */
   private ImageView      accountDropdownButton;
   /** 密码输入框 */
   EditText        pwdInput;
   /** 点击listView项来改变文本时所需的数据适配器 */
   LoginHistoryAdapter accountAdapter;
   /** 当数据列表为空时需要显示空信息 */
   private TextView       listEmptyText;
   /** 快速注册按钮 */
   private ColorButton quickRegisterButton;
   /** activity */
   private Activity act;
   private ColorButton enterGameButton;

   @Override
   public final View initContent(Activity con, LayoutInflater inflater) {
      act = con;
      View contentView = inflater.inflate(ResourceUtil.getLayoutId(act, "xd_login_ui_second"), null);
      enterCenterButton = (Button) contentView.findViewById(ResourceUtil.getId(act, "bt_enter_center"));
      quickRegisterButton = (ColorButton) contentView.findViewById(ResourceUtil.getId(act, "bt_quick_register"));
      forgetPwdButton = (Button) contentView.findViewById(ResourceUtil.getId(act, "bt_forget_pwd"));
      customerServiceButton = (Button) contentView.findViewById(ResourceUtil.getId(act, "bt_customer_service"));
      enterGameButton = (ColorButton) contentView.findViewById(ResourceUtil.getId(act, "bt_enter_game"));
      accountInput = (EditText) contentView.findViewById(ResourceUtil.getId(act, "et_input_account"));
      pwdInput = (EditText)contentView.findViewById(ResourceUtil.getId(act, "et_input_pwd"));
      listEmptyText = (TextView)contentView.findViewById(ResourceUtil.getId(act, "list_text"));

      MarqueTextView lbText = (MarqueTextView)contentView.findViewById(ResourceUtil.getId(act, "mtv_lb"));
      // Visibility depends on noticeContent being empty, but the marquee text is noticeTitle.
      // Tapping it opens the notice dialog layout.
      if (AppConfig.noticeContent.equals("")) {
         lbText.setVisibility(View.GONE);
      } else {
         lbText.setText(AppConfig.noticeTitle);
         lbText.setOnClickListener(this);
      }

      // With customer service off the button is GONE, though its listener and underline are still
      // set below.
      if (!AppConfig.customerServiceEnabled) {
         customerServiceButton.setVisibility(View.GONE);
      }

      isShowHead(false);  
      enterCenterButton.setOnClickListener(this);
      quickRegisterButton.setOnClickListener(this);
      forgetPwdButton.setOnClickListener(this);
      // setFlags replaces the paint's whole flag set with underline plus antialias, so any other
      // flags are cleared. setAntiAlias then sets antialias again.
      forgetPwdButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG); // 下划线
      forgetPwdButton.getPaint().setAntiAlias(true);
      customerServiceButton.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
      customerServiceButton.getPaint().setAntiAlias(true);
      /** 初始化账户下拉列表 */
      accountListView = (ListView)contentView.findViewById(ResourceUtil.getId(act, "account_listview"));
      accountDropdownButton = (ImageView)contentView.findViewById(ResourceUtil.getId(act, "down_btn"));
      showPwdToggle = (ImageView)contentView.findViewById(ResourceUtil.getId(act, "down_btn1"));
      showPwdToggle.setOnClickListener(this);
      customerServiceButton.setOnClickListener(this);
      enterGameButton.setOnClickListener(this);
      accountDropdownButton.setOnClickListener(this);
      // Missing keys yield empty strings, so on a first run both fields start blank.
      SharedPreferences preferences = act.getSharedPreferences("zenlelix_self", Activity.MODE_PRIVATE);
      accountInput.setText(preferences.getString("username", ""));
      pwdInput.setText(preferences.getString("password", ""));
      // The adapter receives listEmptyText, the TextView onClick shows instead of the list when
      // the history is empty.
      accountAdapter = new LoginHistoryAdapter(listEmptyText, act);
      accountListView.setAdapter(accountAdapter);
      // The listener keeps this fragment so it can reach the inputs, the adapter and
      // hideAccountList.
      accountListView.setOnItemClickListener(new AccountItemClickListener(this));

      return contentView;
   }

   /* (non-Javadoc)
    * @see android.view.View.OnClickListener#onClick(android.view.View)
    */
   @Override
   public final void onClick(View v) {
      if (v.getId() == ResourceUtil.getId(act, "bt_enter_center")) {
         // Checks the rl_1 tab and passes that same radio id, not a layout id, to
         // FragmentSwitcher. The forget-password branch does the same with rl_2.
         radioGroup.check(ResourceUtil.getId(act, "rl_1"));
         FragmentSwitcher.replaceFragment(act, ResourceUtil.getId(act, "rl_1"));
      } else if (v.getId() == ResourceUtil.getId(act, "bt_quick_register")) {
         FragmentSwitcher.replaceFragment(act, ResourceUtil.getLayoutId(act, "xd_login_fragment_register"));
      } else if (v.getId() == ResourceUtil.getId(act, "bt_forget_pwd")) {
         radioGroup.check(ResourceUtil.getId(act, "rl_2"));
         FragmentSwitcher.replaceFragment(act, ResourceUtil.getId(act, "rl_2"));
      } else if (v.getId() == ResourceUtil.getId(act, "bt_customer_service")) {
         FragmentSwitcher.replaceFragment(act, ResourceUtil.getLayoutId(act, "xd_login_fragment_kf"));
      } else if (v.getId() == ResourceUtil.getId(act, "bt_enter_game")) {
         // 进入游戏
         // 发送登陆请求
         HashMap<String, Object> map = new HashMap<String, Object> ();
         map.put("uname", accountInput.getText().toString());
         map.put("pwd", pwdInput.getText().toString());
         // The SDK instance's loginManager is pointed at this fragment before the request starts;
         // login then uses the SDK's own callback.
         SDKEntry.getSdkInstance().loginManager = this;
         login(map, act, SDKEntry.getSdkInstance().getCallBack());
      } else if (v.getId() == ResourceUtil.getId(act, "down_btn")) {
         // 账户下拉列表
         if (!accountListShown) {
            // An empty history shows only the empty text; otherwise the list is shown and the
            // empty text hidden. The flag is set in both cases, so the next tap closes whichever
            // is open through hideAccountList.
            if (accountAdapter.accountList.size() == 0) {
               listEmptyText.setVisibility(View.VISIBLE);
            } else {
               accountListView.setVisibility(View.VISIBLE);
               listEmptyText.setVisibility(View.GONE);
            }
            accountListShown = true;
         } else {
            hideAccountList();
         }
      } else if (v.getId() == ResourceUtil.getId(act, "down_btn1")) {
         // 切换密码显示
         if (!pwdVisible) {
            pwdVisible = true;
            pwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showPwdToggle.setImageResource(ResourceUtil.getDrawableId(act, "xd_show_pwd"));
         } else {
            pwdVisible = false;
            pwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPwdToggle.setImageResource(ResourceUtil.getDrawableId(act, "xd_hide_pwd"));
         }
      } else if(v.getId() == ResourceUtil.getId(act, "mtv_lb")){
    	 FragmentSwitcher.replaceFragment(act, ResourceUtil.getLayoutId(act, "xd_lb_content_dialog"));
      }
   }

   /**
    * 隐藏账户下拉列表
    */
   final void hideAccountList() {
      // Hides both the list and the empty text, because either may be showing, and clears the flag
      // so the dropdown button opens it again. AccountItemClickListener also calls this after a
      // pick.
      accountListView.setVisibility(View.GONE);
      listEmptyText.setVisibility(View.GONE);
      accountListShown = false;
   }

   @Override
   public final void login(HashMap<String, Object> map, Context con, SdkCallback sdkCallback) {
      // Reads "uname" and "pwd" and casts them to String, so any caller must build the map with
      // those keys and String values, as onClick does.
      LoginManager.loginLogic(this, con, (String)map.get("uname"), (String)map.get("pwd"), sdkCallback);
   }

   @Override
   public final void RequestResult(int requestCode) {
      // Code 0 finishes the activity, closing the login UI. Every other code leaves the screen as
      // it is so the user can retry.
      switch (requestCode) {
         case 0: {
            act.finish();
            break;
         }
         default: {
         }
      }
   }
}
