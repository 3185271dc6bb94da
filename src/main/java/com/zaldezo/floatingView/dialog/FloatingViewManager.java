/*
 * Serves two roles. Static fields hold the menu url list and the FloatingViewController that
 * NavListCallback publishes, shared process-wide, and getJsonData turns one stored entry back into
 * a name/title/type/url map. Instances build the exit dialog: construct with a context, optionally
 * chain the button setters, then call Create. Create stores the dialog and its two buttons in
 * ExitGameDialog's static fields, and dialogDismiss later acts on that stored dialog.
 */
package com.zaldezo.floatingView.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.zaldezo.exit.CancelClickListener;
import com.zaldezo.exit.ConfirmClickListener;
import com.zaldezo.exit.ExitGameDialog;
import com.zaldezo.floatingView.FloatingViewController;
import com.zaldezo.dialog.DialogBuilder;
import com.zaldezo.util.ResourceUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 悬浮菜单管理
 *
 */
public class FloatingViewManager {
    /**
     * Starts as an empty list, so callers get an empty menu rather than null before any list is
     * published; setUrlList swaps in the caller's list object itself.
     */
    private static List<String> urlList = new ArrayList<String>();

    public Context context;

    private static FloatingViewController controller;

    public DialogInterface.OnClickListener positiveListener,
            negativeListener;

    /**
     * This constructor leaves context null, so Create cannot be called on such an instance.
     */
    public FloatingViewManager() {
    }

    public static FloatingViewController getController() {
        return controller;
    }

    public static void setController(FloatingViewController controller) {
        FloatingViewManager.controller = controller;
    }

    public static List<String> getUrlList() {
        return urlList;
    }

    public static void setUrlList(List<String> urlList) {
        FloatingViewManager.urlList = urlList;
    }

    /**
     * Missing keys come out as "" because optString is used; if jsonData is not a JSON object, the
     * exception is printed and an empty map with no keys at all is returned.
     */
    public static Map<String, String> getJsonData(String jsonData) {
        Map<String, String> map = new HashMap<String, String>();
        JSONObject jsonObject = null;
        String name = "";
        String url = "";
        String title = "";
        String type = "";
        try {
            jsonObject = new JSONObject(jsonData);
            name = jsonObject.optString("name");
            title = jsonObject.optString("title");
            type = jsonObject.optString("type");
            url = jsonObject.optString("url");

            map.put("name", name);
            map.put("title", title);
            map.put("type", type);
            map.put("url", url);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return map;
    }

    public FloatingViewManager(Context context) {
        super();
        this.context = context;

    }

    public FloatingViewManager setPositiveButton(
            DialogInterface.OnClickListener listener) {
        this.positiveListener = listener;
        return this;
    }

    public FloatingViewManager setNegativeButton(
            DialogInterface.OnClickListener listener) {
        this.negativeListener = listener;
        return this;
    }

    /**
     * dialog消失
     */
    public void dialogDismiss() {
        // Dismisses whatever dialog the most recent Create stored, since the dialog is held in a
        // static field rather than on this instance.
        ExitGameDialog.dialog.dismiss();
    }

    public ExitGameDialog Create() {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // instantiate the dialog with the custom Theme
        ExitGameDialog.dialog = new ExitGameDialog(context,
                ResourceUtil.getStyleId(context, "zaldezo_dialog"));
        View layout = inflater.inflate(
                ResourceUtil.getLayoutId(context, "zaldezo_exit_game_dialog"),
                null);

        ExitGameDialog.dialog.addContentView(layout, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        DialogBuilder.isShowLogo(ExitGameDialog.dialog, context);

        ExitGameDialog.confirmButton = (Button) ExitGameDialog.dialog
                .findViewById(ResourceUtil.getId(context,
                        "find_pwd_confirm_btn"));
        ExitGameDialog.cancelButton = (Button) ExitGameDialog.dialog
                .findViewById(ResourceUtil
                        .getId(context, "find_pwd_cancel_btn"));

        // Each listener is given this manager, so it can reach the context and the listener
        // fields; a button missing from the layout is left without a listener.
        if (ExitGameDialog.confirmButton != null) {
            ExitGameDialog.confirmButton
                    .setOnClickListener(new ConfirmClickListener(this));
        }
        if (ExitGameDialog.cancelButton != null) {
            ExitGameDialog.cancelButton
                    .setOnClickListener(new CancelClickListener(this));
        }

        return ExitGameDialog.dialog;
    }

}
