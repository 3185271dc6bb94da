/*
 * Password change screen. initContent inflates the layout, looks up the account, old, new and
 * confirm password fields by resource name, prefills the account with the stored username and
 * checks the first tab. Tapping modify passes all four fields to AccountActions.modifyPwd with
 * this fragment as the listener. requestResult then goes back to the second login layout whatever
 * code arrives.
 */
package com.zenlelix.SecondUi.login;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.zenlelix.usercenter.account.AccountActions;
import com.zenlelix.usercenter.account.RequestResultListener;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.Utils;
import com.zenlelix.util.widget.ColorButton;

public final class ModifyPwdFragment extends LoginBaseFragment implements View.OnClickListener, RequestResultListener {
   /** The new pwd input. */
   private EditText newPwdInput;

   /** The account input. */
   private EditText accountInput;

   /** The pwd input. */
   private EditText pwdInput;

   /** The modify button. */
   private ColorButton modifyButton;
 
   /** The confirm pwd input. */
   private EditText confirmPwdInput;
   
   /** The act. */
   private Activity act;

   @Override
   public final View initContent(Activity con, LayoutInflater inflater) {
	  // act has to be set before any ResourceUtil lookup, here and in onClick, because each lookup
	  // uses it as the context.
	  act = con;
	  isShowHead(true);
      View fragment = inflater.inflate(ResourceUtil.getLayoutId(this.act, "xd_login_fragment_1"), null);
      accountInput = (EditText) fragment.findViewById(ResourceUtil.getId(act, "et_input_account"));
      pwdInput = (EditText) fragment.findViewById(ResourceUtil.getId(act, "et_input_pwd"));
      confirmPwdInput = (EditText) fragment.findViewById(ResourceUtil.getId(act, "et_confirm_pwd"));
      newPwdInput = (EditText) fragment.findViewById(ResourceUtil.getId(act, "et_input_new_pwd"));
      modifyButton = (ColorButton) fragment.findViewById(ResourceUtil.getId(act, "bt_goto_modify"));
      modifyButton.setOnClickListener(this);
      // Reads the "username" key of the "zenlelix_self" preferences, the same store
      // SecondLoginFragment loads, so the last account used appears here.
      accountInput.setText(Utils.getSharedPreferences(act, "zenlelix_self", "username"));
      // radioGroup comes from LoginBaseFragment; checking rl_1 keeps the tab row in step with this
      // screen.
      radioGroup.check(ResourceUtil.getId(act, "rl_1"));
      return fragment;
   }

   @Override
   public final void onClick(View v) {
      if (v.getId() == ResourceUtil.getId(act, "bt_goto_modify")) {
         AccountActions.modifyPwd(this, act, accountInput, pwdInput, newPwdInput, confirmPwdInput);
      } else if (v.getId() == ResourceUtil.getId(act, "bt_reback")) {
         FragmentSwitcher.replaceFragment(act, ResourceUtil.getLayoutId(act, "xd_login_ui_second"));
      }
   }

@Override
public final void requestResult(int resultCode) {
	// resultCode is not inspected, so any reply, good or bad, returns the user to the second login
	// layout.
	FragmentSwitcher.replaceFragment(act, ResourceUtil.getLayoutId(act, "xd_login_ui_second"));
	
}
}
