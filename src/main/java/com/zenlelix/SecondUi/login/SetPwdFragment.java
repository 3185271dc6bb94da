/*
 * Second step of phone registration: it shows the phone number, takes a new password, and sends
 * phone, token and password to RegistHelper.phoneSetPwd. The phone and token come from the
 * arguments bundle that PhoneRegisterFragment builds after a verified code. RequestResult returns
 * to the login layout on code 0 and otherwise leaves the screen in place; the other two callbacks
 * do nothing.
 */
package com.zenlelix.SecondUi.login;

import android.app.Activity;
import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenlelix.register.RegisterCallback;
import com.zenlelix.register.RegistHelper;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.widget.ColorButton;

public final class SetPwdFragment extends LoginBaseFragment implements View.OnClickListener,RegisterCallback {
   private Activity act;
   private ColorButton enterButton;
   private EditText pwdInput;
   private String phone;
   private ImageView showPwdToggle;
   /**
    * Starts false, so the first tap on the toggle reveals the password and shows the show icon.
    */
   private boolean pwdVisible = false;
   private TextView phoneText;
   private String token;
   @Override
   public final View initContent(Activity con, LayoutInflater inflater) {
      isShowHead(false);
      act = con;
      View contentView = inflater.inflate(ResourceUtil.getLayoutId(act, "xd_login_fragment_set_pwd"), null);
      enterButton = (ColorButton) contentView.findViewById(ResourceUtil.getId(act, "bt_enter_center"));
      enterButton.setOnClickListener(this); 
      pwdInput = (EditText) contentView.findViewById(ResourceUtil.getId(act, "et_input_pwd"));
      Bundle data = getArguments();
      // With no arguments, phone and token stay null, and the phone label is set from that null
      // value.
      if(data!=null){
         phone = data.getString("phone");
         token = data.getString("token");
      }
      phoneText = (TextView) contentView.findViewById(ResourceUtil.getId(act, "tv_phone_no"));
      phoneText.setText(phone);
      showPwdToggle = (ImageView) contentView.findViewById(ResourceUtil.getId(act, "iv_show_pwd"));
      showPwdToggle.setOnClickListener(this);
      return contentView;
   }

   @Override
   public final void onClick(View v) {
      if (v.getId() == ResourceUtil.getId(act, "bt_enter_center")) {
         // Sends the phone and token read in initContent, together with the password field; the
         // outcome comes back in RequestResult.
         RegistHelper.phoneSetPwd(this, act,phone,token,pwdInput);
      }
      else if (v.getId() == ResourceUtil.getId(act, "iv_show_pwd")) {
         // The flag, the transformation method and the icon change together, so the icon always
         // reflects whether the password is masked.
         if (!pwdVisible) {
            pwdVisible = true;
            pwdInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            showPwdToggle.setImageResource(ResourceUtil.getDrawableId(act,  "xd_show_pwd"));
         } else {
            pwdVisible = false;
            pwdInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            showPwdToggle.setImageResource(ResourceUtil.getDrawableId(act, "xd_hide_pwd"));
         }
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
   // Only code 0 navigates away. Any other code keeps this screen so the user can try again.
   if(resultCode==0){
      FragmentSwitcher.replaceFragment(act, ResourceUtil.getLayoutId(act, "xd_login_ui_second"));
   }
}
}
