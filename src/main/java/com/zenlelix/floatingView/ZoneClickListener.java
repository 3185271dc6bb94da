/*
 * Click handler that opens UserCenterActivity with status "zone" and the url given at
 * construction.
 */
package com.zenlelix.floatingView;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.zenlelix.usercenter.UserCenterActivity;
import com.zenlelix.util.Utils;

final class ZoneClickListener implements View.OnClickListener {
   /**
    * Put in the Bundle under "url" on each click; it is not checked or altered.
    */
   private String url;
   private Context context;

   ZoneClickListener(MenuListView menuListView, String url, Context context) {
      this.url = url;
      this.context = context;
   }

   @Override
   public final void onClick(View view) {
      Bundle bundle = new Bundle();
      bundle.putString("status", "zone");
      bundle.putString("url", this.url);
      Utils.startActivity(this.context, UserCenterActivity.class, bundle, 4194304);
   }
}
