/*
 * Click handler that opens UserCenterActivity with status "usercenter", starting it from the
 * activity given at construction.
 */
package com.zenlelix.floatingView;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.zenlelix.usercenter.UserCenterActivity;
import com.zenlelix.util.Utils;

final class UserCenterClickListener implements View.OnClickListener {
   private Activity activity;

   UserCenterClickListener(MenuListView menuListView, Activity activity) {
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      Bundle bundle = new Bundle();
      // No url extra is added here, unlike the url-carrying menu listeners.
      bundle.putString("status", "usercenter");
      Utils.startActivity(this.activity, UserCenterActivity.class, bundle, 268435456);
   }
}
