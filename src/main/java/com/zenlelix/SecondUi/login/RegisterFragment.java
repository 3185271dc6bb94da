/*
 * Quick account registration screen. initContent prefills a generated account name and password,
 * so the user can register with one tap, and routes every control to onClick. onClick chooses by
 * view id: go to login or to phone registration, clear the account, toggle password masking, open
 * the terms screen, or call RegistHelper.registLogic. The outcome arrives in RequestResult. Code 0
 * calls ScreenShotUtil.shot, shows one of two toasts depending on its boolean result, and returns
 * to login. Any other code generates a new account name. GetCodeSuccess and VerifySuccess do
 * nothing on this screen.
 */
package com.zenlelix.SecondUi.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlelix.register.RegisterCallback;
import com.zenlelix.register.RegistHelper;
import com.zenlelix.util.AppConfig;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.ScreenShotUtil;
import com.zenlelix.util.ToastUtil;
import com.zenlelix.util.Utils;
import com.zenlelix.util.widget.ColorButton;

public final class RegisterFragment extends LoginBaseFragment implements View.OnClickListener, RegisterCallback {
   private Button enterCenterButton;
   private ImageView  showPwdButton;
   private ImageView cleanTextButton;
   private ColorButton  registerButton;
   private EditText   accountInput;
   private EditText  pwdInput;
   /**
    * Starts true, so the first tap on the toggle takes the else branch: it masks the password and
    * shows the hide icon.
    */
   private boolean    pwdVisible = true;
   private ColorButton   phoneRegisterButton;
   private CheckBox agreeCheckBox;
   private Activity act;
   private TextView agreeText;
    /**
     * Passed to the terms screen. Because it is not "PhoneRegisterFragment", RegisterItemFragment
     * takes its else branch and comes back to this register layout.
     */
    private static String TAG = "RegisterFragment";
   @Override
   public final View initContent(Activity con, LayoutInflater inflater) {
      act = con;
      View contentView = inflater.inflate(ResourceUtil.getLayoutId(act, "xd_login_fragment_register"), null);
      isShowHead(false);
      enterCenterButton = (Button) contentView.findViewById(ResourceUtil.getId(act, "bt_enter_center"));
      phoneRegisterButton = (ColorButton) contentView.findViewById(ResourceUtil.getId(act, "bt_phone_register"));
      registerButton = (ColorButton) contentView.findViewById(ResourceUtil.getId(act, "reg_compete_btn"));
      pwdInput = (EditText) contentView.findViewById(ResourceUtil.getId(act, "et_input_pwd"));
      accountInput = (EditText) contentView.findViewById(ResourceUtil.getId(act, "et_input_account"));
      showPwdButton = (ImageView) contentView.findViewById(ResourceUtil.getId(act, "show_pwd_btn"));
      cleanTextButton = (ImageView) contentView.findViewById(ResourceUtil.getId(act, "iv_clean_text"));
      // The account is "n" followed by the result of Utils.getRandomInt(7). The password below
      // uses the same call without the prefix, so both fields start filled.
      accountInput.setText("n"+Utils.getRandomInt(7));
      pwdInput.setText(Utils.getRandomInt(7));
      enterCenterButton.setOnClickListener(this);
      phoneRegisterButton.setOnClickListener(this);
      registerButton.setOnClickListener(this);
      showPwdButton.setOnClickListener(this);
      cleanTextButton.setOnClickListener(this);
      
      RelativeLayout rl_register_agree_line =  (RelativeLayout) contentView.findViewById(ResourceUtil.getId(act, "rl_register_agree_line"));
      // Same rule as phone registration: with agreements off, the row is hidden but keeps its
      // space, and the checkbox is still passed on.
      if(!AppConfig.agreeEnabled){
         rl_register_agree_line.setVisibility(View.INVISIBLE);
      }
      agreeText = (TextView) contentView.findViewById(ResourceUtil.getId(act, "tv_agree"));
      agreeText.setOnClickListener(this);
      agreeCheckBox = (CheckBox)contentView.findViewById(ResourceUtil.getId(act, "checkbox"));
      
      // Re-sets the agreement text as a SpannableStringBuilder with no spans added, which leaves
      // the visible text unchanged.
      String agree = agreeText.getText().toString();
      SpannableStringBuilder style = new SpannableStringBuilder(agree);
      agreeText.setText(style);
      return contentView;
   }

   @Override
   public final void onClick(View v) {
      if (v.getId() == ResourceUtil.getId(act, "bt_enter_center")) {
         FragmentSwitcher.replaceFragment(act, ResourceUtil.getLayoutId(act, "xd_login_ui_second"));
      } else if (v.getId() == ResourceUtil.getId(act, "bt_phone_register")) {
         FragmentSwitcher.replaceFragment(act, ResourceUtil.getLayoutId(act,"xd_login_fragment_register_phone"));
      } else if (v.getId() == ResourceUtil.getId(act, "iv_clean_text")) {
         // Clears only the account name; the generated password stays.
         accountInput.setText("");
      } else if (v.getId() == ResourceUtil.getId(act, "show_pwd_btn")) {
         // The flag and the icon change together. HideReturnsTransformationMethod shows plain text
         // and PasswordTransformationMethod masks it, so the icon always matches the current
         // state.
         if (!pwdVisible) {
            pwdVisible = true;
            pwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showPwdButton.setImageResource(ResourceUtil.getDrawableId(act,  "xd_show_pwd"));
         } else {
            pwdVisible = false;
            pwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPwdButton.setImageResource(ResourceUtil.getDrawableId(act, "xd_hide_pwd"));
         }
      } else if(v.getId() == ResourceUtil.getId(act, "tv_agree")){
         Bundle data = new Bundle();
         data.putString("type", TAG);
         FragmentSwitcher.replaceFragment(act, ResourceUtil.getLayoutId(act, "xd_login_fragment_register_item"),data);
      } else if(v.getId() == ResourceUtil.getId(act, "reg_compete_btn")){
         // The checkbox goes with both fields; RegistHelper reports back through RequestResult
         // rather than by return value.
         RegistHelper.registLogic(this, act, agreeCheckBox, accountInput, pwdInput);
      }
   }

@Override
public final void GetCodeSuccess(int resultCode) {		
}

@Override
public final void VerifySuccess(int resultCode, String phoneToken) {			
}

@Override
public final void RequestResult(int resultCode) {
   if (resultCode == 0) {
      // The boolean from ScreenShotUtil.shot only chooses the toast text. Both branches then
      // return to the login layout.
      if(ScreenShotUtil.shot(act)){
         ToastUtil.show(act, act.getString(ResourceUtil.getStringId(act, "xd_regist_suc_screen")));
      }else{
         ToastUtil.show(act, act.getString(ResourceUtil.getStringId(act, "xd_regist_suc")));
      }
      FragmentSwitcher.replaceFragment(act, ResourceUtil.getLayoutId(act, "xd_login_ui_second"));
   } else {
      // On a non-zero code only the account name is replaced, with a new "n"-prefixed value. The
      // password field keeps what it had.
      accountInput.setText("n"+Utils.getRandomInt(7));
   }
}
}
