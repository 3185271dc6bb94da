/*
 * Handles the /nav/lists reply. On code 0 it parses the body as a JSON array, collects each
 * element's JSON text and hands the list to BindTipDialog. It then initializes the floating button
 * for the activity and registers it with BindTipDialog as controller. Errors and non-zero codes do
 * nothing.
 */
package com.zenlelix.floatingView;

import android.app.Activity;

import com.zenlelix.floatingView.bind.BindTipDialog;
import com.zenlelix.util.HttpCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

final class NavListCallback extends HttpCallback {
   private Activity activity;
   private List<String> urlList = new ArrayList<>();

   NavListCallback(Activity unusedActivity, String message, Activity activity) {
      super(null, message);
      this.activity = activity;
   }

   @Override
   public final void onError(int code, String response) {
   }

   @Override
   public final void onSuccess(int code, String response) {
      if(code == 0) {
         try {
            JSONArray array = new JSONArray(response);
            int length = array.length();
            int index = 0;

            for(int count = length; index < count; ++index) {
               // Each element must be a JSON object; any other element throws JSONException and
               // stops collection at that index.
               String item = array.getJSONObject(index).toString();
               this.urlList.add(item);
            }
         } catch (JSONException e) {
            e.printStackTrace();
         }

         // Reached even after a parse failure, so the button is still initialized with whatever
         // elements were collected before it, possibly none.
         BindTipDialog.setUrlList(this.urlList);
         FloatingButton floatingButton = FloatingButton.getSdkInstance(this.activity);
         floatingButton.init();
         BindTipDialog.setController(floatingButton);
      }

   }
}
