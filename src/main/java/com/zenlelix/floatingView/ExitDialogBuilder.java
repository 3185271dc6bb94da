/*
 * Builds the shared confirm dialog and, separately, posts a signed request for the navigation
 * list. Create inflates the exit layout into a new ConfirmDialog kept in the static
 * ConfirmDialog.instance and publishes its two buttons in static fields, so dialogDismiss only
 * works after Create has run. The button handlers are handed this builder, which carries the
 * listeners set through the chained setters before Create.
 */
package com.zenlelix.floatingView;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zenlelix.dialog.ConfirmDialog;
import com.zenlelix.dialog.NegativeClickListener;
import com.zenlelix.dialog.PositiveClickListener;
import com.zenlelix.init.ConfigParser;
import com.zenlelix.util.AppConfig;
import com.zenlelix.util.HttpClient;
import com.zenlelix.util.Md5Util;
import com.zenlelix.util.ResourceUtil;
import com.zenlelix.util.Utils;
import com.zenlelix.util.widget.ColorButton;

import java.util.HashMap;

public class ExitDialogBuilder {
   public Context context;
   public DialogInterface.OnClickListener negativeListener;
   public DialogInterface.OnClickListener positiveListener;

   public ExitDialogBuilder() {
   }

   /**
    * Joins the URL-encoded app id, client id, ifa, platform and version with commas, then appends
    * a comma and the MD5 of that joined text plus a fixed salt. The whole string is Base64-encoded
    * as "param" and posted asynchronously to /nav/lists, where NavListCallback handles the reply.
    * For example a,b,c,d,e becomes a,b,c,d,e,md5("a,b,c,d,e" + salt) before encoding.
    */
   public static void requestShowFloatView(Activity activity) {
      StringBuilder builder = new StringBuilder();
      builder.append(Utils.toURLEncoded(AppConfig.appId)).append(",")
            .append(Utils.toURLEncoded(AppConfig.clientId)).append(",")
            .append(Utils.toURLEncoded(AppConfig.ifa)).append(",")
            .append(Utils.toURLEncoded(AppConfig.platform)).append(",")
            .append(Utils.toURLEncoded(AppConfig.version));
      // Captured before the extra comma is appended, so the signature covers exactly the five
      // encoded fields and not the separator.
      String plain = builder.toString();
      // append a signature over the plain parameters
      builder.append(",");
      builder.append(Md5Util.getMD5(plain + "YOUR_SIGN_SALT"));
      HashMap<String, String> params = new HashMap<>();
      params.put("param", Utils.getBase64(builder.toString()));
      // The loading text comes from the xd_login_ing string resource, and the activity goes to the
      // callback, which later builds the floating button from it.
      NavListCallback callback = new NavListCallback(null, activity.getString(ResourceUtil.getStringId(activity, "xd_login_ing")), activity);
      HttpClient.doPostAsync(1, "/nav/lists", params, callback);
   }

    public ExitDialogBuilder(Context context) {
        this.context = context;
    }

   public ExitDialogBuilder setPositiveButton(DialogInterface.OnClickListener listener) {
      this.positiveListener = listener;
      return this;
   }

   public ExitDialogBuilder setnegativeButton(DialogInterface.OnClickListener listener) {
      this.negativeListener = listener;
      return this;
   }

   /**
    * Reads the static instance, so it throws NullPointerException if Create has never been called.
    */
   public void dialogDismiss() {
      ConfirmDialog dialog = ConfirmDialog.instance;
      dialog.dismiss();
   }

   public ConfirmDialog Create() {
      LayoutInflater layoutInflater = (LayoutInflater)this.context.getSystemService("layout_inflater");
      int styleId = ResourceUtil.getStyleId(this.context, "xd_dialog");
      // Each call replaces the static instance, so an earlier dialog is no longer reachable
      // through ConfirmDialog.instance.
      ConfirmDialog.instance = new ConfirmDialog(this.context, styleId);
      int layoutId = ResourceUtil.getLayoutId(this.context, "xd_exit_game_dialog");
      View view = layoutInflater.inflate(layoutId, null);
      // -2 is ViewGroup.LayoutParams.WRAP_CONTENT for both width and height.
      ConfirmDialog.instance.addContentView(view, new ViewGroup.LayoutParams(-2, -2));
      ConfigParser.isShowLogo(ConfirmDialog.instance, this.context);
      ColorButton confirmButton = (ColorButton)ConfirmDialog.instance.findViewById(ResourceUtil.getId(this.context, "find_pwd_confirm_btn"));
      ConfirmDialog.positiveButton = confirmButton;
      ColorButton cancelButton = (ColorButton)ConfirmDialog.instance.findViewById(ResourceUtil.getId(this.context, "find_pwd_cancel_btn"));
      ConfirmDialog.negativeButton = cancelButton;
      // A listener is attached only to a button found in the layout, so a layout missing either id
      // still yields a dialog.
      if(ConfirmDialog.positiveButton != null) {
         confirmButton.setOnClickListener(new PositiveClickListener(this));
      }

      if(ConfirmDialog.negativeButton != null) {
         cancelButton.setOnClickListener(new NegativeClickListener(this));
      }

      return ConfirmDialog.instance;
   }
}
