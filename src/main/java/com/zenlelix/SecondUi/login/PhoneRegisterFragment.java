/*
 * First step of phone registration: it collects a phone number and a verification code, lets the
 * user request a code, and moves on to the set-password screen once the code is verified. onClick
 * dispatches by comparing the clicked view's id with ids resolved by name. RegistHelper does the
 * requests and answers through the RegisterCallback methods, and only VerifySuccess acts on its
 * answer here. The agreement link opens the shared terms screen and passes TAG, so that screen can
 * return here.
 */
package com.zenlelix.SecondUi.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zenlelix.register.RegisterCallback;
import com.zenlelix.register.RegistHelper;
import com.zenlelix.util.AppConfig;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.widget.ColorButton;

public final class PhoneRegisterFragment extends LoginBaseFragment implements View.OnClickListener,RegisterCallback {
   private TextView agreeText;
   private CheckBox agreeCheckBox;
   private Activity act;
   private EditText accountInput;
   private ColorButton setPwdButton;
   private ColorButton getCodeButton;
   private Button loginButton;
   private EditText codeInput;
   /**
    * Sent as the "type" argument of the terms screen. RegisterItemFragment compares it with this
    * exact string to choose its way back, so renaming either side changes where the user returns.
    */
   private static String TAG = "PhoneRegisterFragment";
   @Override
   public final View initContent(Activity con, LayoutInflater inflater) {
      act = con;
      View contentView = inflater.inflate(ResourceUtil.getLayoutId(act, "xd_login_fragment_register_phone"), null);
      isShowHead(false);
      loginButton = (Button) contentView.findViewById(ResourceUtil.getId(act, "bt_enter_login"));
      setPwdButton = (ColorButton) contentView.findViewById(ResourceUtil.getId(act, "bt_goto_setpwd"));
      getCodeButton = (ColorButton) contentView.findViewById(ResourceUtil.getId(act, "bt_getcode"));
      accountInput = (EditText) contentView.findViewById(ResourceUtil.getId(act, "et_input_account"));
      codeInput = (EditText) contentView.findViewById(ResourceUtil.getId(act, "et_input_code"));

      loginButton.setOnClickListener(this);
      setPwdButton.setOnClickListener(this);
      getCodeButton.setOnClickListener(this);

      RelativeLayout rl_register_agree_line =  (RelativeLayout) contentView.findViewById(ResourceUtil.getId(act, "rl_register_agree"));
      // When agreements are off the row is made INVISIBLE, not GONE, so it keeps its space in the
      // layout. The checkbox is still looked up and passed to RegistHelper.
      if(!AppConfig.agreeEnabled){
         rl_register_agree_line.setVisibility(View.INVISIBLE);
      }
      agreeText = (TextView) contentView.findViewById(ResourceUtil.getId(act, "tv_agree"));
      agreeText.setOnClickListener(this);
      agreeCheckBox = (CheckBox)contentView.findViewById(ResourceUtil.getId(act, "checkbox"));

      // Wraps the current agreement text in a SpannableStringBuilder and sets it back; no spans
      // are added, so the text shown is unchanged.
      String agree = agreeText.getText().toString();
      SpannableStringBuilder style = new SpannableStringBuilder(agree);
      agreeText.setText(style);
      return contentView;
   }

   @Override
   public final void onClick(View v) {
      if (v.getId() == ResourceUtil.getId(act, "bt_goto_setpwd")) {
         // The checkbox, phone field and code field go to RegistHelper together. A successful
         // check comes back later through VerifySuccess, not through a return value.
         RegistHelper.registByPhoneNext(this, act, agreeCheckBox, accountInput, codeInput);
      } else if (v.getId() == ResourceUtil.getId(act, "bt_enter_login")) {
         // Returns to the second login layout without registering.
         FragmentSwitcher.replaceFragment(act, ResourceUtil.getLayoutId(act, "xd_login_ui_second"));
      } else if (v.getId() == ResourceUtil.getId(act, "tv_agree")) {
         Bundle data = new Bundle();
         data.putString("type", TAG);
         FragmentSwitcher.replaceFragment(act, ResourceUtil.getLayoutId(act, "xd_login_fragment_register_item"),data);
      } else if (v.getId() == ResourceUtil.getId(act, "bt_getcode")) {
         // The code button is passed along with the phone field, so RegistHelper has the button as
         // well as the number.
         RegistHelper.getRegistCodeLogic(act, accountInput, getCodeButton);
      }
   }

@Override
public final void GetCodeSuccess(int resultCode) {
}

@Override
public final void VerifySuccess(int resultCode, String phoneToken) {
   // Only resultCode 0 moves on. The phone is read from the input again at this moment and bundled
   // with the token under "phone" and "token", the keys SetPwdFragment reads back.
   if (resultCode == 0) {
       Bundle data = new Bundle();
       data.putString("phone",accountInput.getText().toString());
       data.putString("token",phoneToken);
       FragmentSwitcher.replaceFragment(act, ResourceUtil.getLayoutId(act, "xd_login_fragment_set_pwd"),data);
    }
}

@Override
public final void RequestResult(int resultCode) {		
}
}
