/*
 * Agreement screen shared by both registration flows. It reads the "type" argument set by the
 * caller. When its button is tapped it returns to the phone registration layout if type is
 * "PhoneRegisterFragment", and to the quick registration layout otherwise.
 */
package com.zenlelix.SecondUi.login;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.widget.ColorButton;

public final class RegisterItemFragment extends LoginBaseFragment implements View.OnClickListener {
   private Activity act;
   private String type;

   @Override
   public final View initContent(Activity con, LayoutInflater inflater) {
      act = con;
      View contentView = inflater.inflate(ResourceUtil.getLayoutId(act, "xd_login_fragment_register_item"), null);
     ColorButton gridview_item_btn =  (ColorButton)contentView.findViewById(ResourceUtil.getId(act, "bt_enter_center"));
     gridview_item_btn.setOnClickListener(this);
      Bundle data = getArguments();
      if(data!=null){
         type = data.getString("type");
      }
      return contentView;
   }
   @Override
   public final void onClick(View v) {
      if (v.getId() == ResourceUtil.getId(act, "bt_enter_center")) {
         // Must equal PhoneRegisterFragment's TAG exactly. RegisterFragment's TAG, and any other
         // string, falls to the else branch.
         if(type.equals("PhoneRegisterFragment")){
            FragmentSwitcher.replaceFragment(act, ResourceUtil.getLayoutId(act, "xd_login_fragment_register_phone"));
         }else{
            FragmentSwitcher.replaceFragment(act, ResourceUtil.getLayoutId(act, "xd_login_fragment_register"));
         }        
      }
   }
}
