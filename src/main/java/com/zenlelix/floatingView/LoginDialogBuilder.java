/*
 * Builds the auto-login dialog, runs a login request and rescales view trees. Create shows the
 * saved username from the zenlelix_self preferences in a new AutoLoginDialog held in static
 * fields, then schedules AutoLoginTask 1.5 seconds later with the saved username and password, and
 * gives the switch-user link a listener holding this builder. loginLogic creates a LoginDialog and
 * a LoginRequest, registers the request as the SDK's login manager and passes it the credentials,
 * login type and dialog in a map. relayoutViewWithScale stands alone and recursively multiplies
 * paddings, sizes and margins by a factor.
 */
package com.zenlelix.floatingView;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.zenlelix.login.AutoLoginTask;
import com.zenlelix.login.LoginDialog;
import com.zenlelix.login.AutoLoginDialog;
import com.zenlelix.login.LoginRequest;
import com.zenlelix.login.LoginRequestListener;
import com.zenlelix.login.SwitchUserClickListener;
import com.zenlelix.sdk.SDKEntry;
import com.zenlelix.util.ResourceUtil;

import java.lang.reflect.Field;
import java.math.BigDecimal;
import java.util.HashMap;
import java.util.Timer;

public class LoginDialogBuilder {
    public Context context;
    public DialogInterface.OnClickListener positiveListener;

    public LoginDialogBuilder() {}

    /**
     * Scales the padding, positive width and height, and margins of the view and, recursively, of
     * each child, rounding half up. A positive padding or margin that would round to 0 is kept at
     * 1: padding 1 at scale 0.3 gives 0.3 and becomes 1, 2 gives 0.6 and rounds to 1, and 5 gives
     * 1.5 and rounds to 2. A null view is ignored.
     */
    public static void relayoutViewWithScale(View view, float scale) {
        int left, top, right, bottom;
        float half = 0.5f;
        float zero = 0.0f;
        if(view != null) {
            // values that would round down to zero but are positive stay at 1
            if(view.getPaddingLeft() * scale > zero && view.getPaddingLeft() * scale < half) {
                left = 1;
            } else {
                left = convertFloatToInt(view.getPaddingLeft() * scale);
            }

            if(view.getPaddingTop() * scale > zero && view.getPaddingTop() * scale < half) {
                top = 1;
            } else {
                top = convertFloatToInt(view.getPaddingTop() * scale);
            }

            if(view.getPaddingRight() * scale > zero && view.getPaddingRight() * scale < half) {
                right = 1;
            } else {
                right = convertFloatToInt(view.getPaddingRight() * scale);
            }

            if(view.getPaddingBottom() * scale > zero && view.getPaddingBottom() * scale < half) {
                bottom = 1;
            } else {
                bottom = convertFloatToInt(view.getPaddingBottom() * scale);
            }

            view.setPadding(left, top, right, bottom);
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            if(layoutParams != null) {
                // Only positive sizes are scaled, leaving MATCH_PARENT (-1), WRAP_CONTENT (-2) and
                // 0 untouched; sizes get no minimum of 1, so a width of 1 at scale 0.3 becomes 0.
                if(layoutParams.width > 0) {
                    layoutParams.width = convertFloatToInt(layoutParams.width * scale);
                }

                if(layoutParams.height > 0) {
                    layoutParams.height = convertFloatToInt(layoutParams.height * scale);
                }

                if(layoutParams instanceof ViewGroup.MarginLayoutParams) {
                    ViewGroup.MarginLayoutParams marginParams = (ViewGroup.MarginLayoutParams)layoutParams;
                    if(marginParams.leftMargin * scale > zero && marginParams.leftMargin * scale < half) {
                        marginParams.leftMargin = 1;
                    } else {
                        marginParams.leftMargin = convertFloatToInt(marginParams.leftMargin * scale);
                    }

                    if(marginParams.rightMargin * scale > zero && marginParams.rightMargin * scale < half) {
                        marginParams.rightMargin = 1;
                    } else {
                        marginParams.rightMargin = convertFloatToInt(marginParams.rightMargin * scale);
                    }

                    if(marginParams.topMargin * scale > zero && marginParams.topMargin * scale < half) {
                        marginParams.topMargin = 1;
                    } else {
                        marginParams.topMargin = convertFloatToInt(marginParams.topMargin * scale);
                    }

                    if(marginParams.bottomMargin * scale > zero && marginParams.bottomMargin * scale < half) {
                        marginParams.bottomMargin = 1;
                    } else {
                        marginParams.bottomMargin = convertFloatToInt(marginParams.bottomMargin * scale);
                    }
                }
            }

            // Children are read from the private mChildren array through reflection. If the field
            // is missing or inaccessible, the exception is printed and the children stay unscaled.
            // Null slots in the array are harmless, because the recursive call ignores a null
            // view.
            if(view instanceof ViewGroup) {
                View[] children = null;

                // read the child array directly via reflection
                try {
                    Field childrenField = ViewGroup.class.getDeclaredField("mChildren");
                    childrenField.setAccessible(true);
                    children = (View[]) childrenField.get(view);
                } catch (NoSuchFieldException e) {
                    e.printStackTrace();
                } catch (IllegalAccessException e) {
                    e.printStackTrace();
                }

                if(children != null) {
                    int index = 0;

                    for(int length = children.length; index < length; ++index) {
                        relayoutViewWithScale(children[index], scale);
                    }
                }
            }

        }
    }

    /**
     * Rounds half away from zero through BigDecimal, so 1.5 gives 2, 2.4 gives 2 and -1.5 gives
     * -2. new BigDecimal(float) takes the float's exact binary value, so a product stored just
     * below .5 rounds down.
     */
    private static int convertFloatToInt(float value) {
        BigDecimal decimal = new BigDecimal(value);
        return decimal.setScale(0, BigDecimal.ROUND_HALF_UP).intValue();
    }

    public LoginDialogBuilder(Context context) {
        this.context = context;
    }

    public LoginDialogBuilder setPositiveButton(DialogInterface.OnClickListener listener) {
        this.positiveListener = listener;
        return this;
    }

    /**
     * The context must be an Activity, because the cast used for the screen height throws
     * ClassCastException otherwise.
     */
    public AutoLoginDialog Create() {
        LayoutInflater layoutInflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        AutoLoginDialog.instance = new AutoLoginDialog(this.context, ResourceUtil.getStyleId(this.context, "xd_dialog"));
        Window window = AutoLoginDialog.instance.getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.CENTER_HORIZONTAL);
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        int screenHeight = ((Activity)this.context).getWindowManager().getDefaultDisplay().getHeight();
        // Offsets the window by minus 30% of the screen height; on a 1920-pixel-high display y
        // becomes -576.
        layoutParams.y = -((int)(screenHeight * 0.3));
        window.setAttributes(layoutParams);
        View view = layoutInflater.inflate(ResourceUtil.getLayoutId(this.context, "xd_quick_login_auto_dialog"), null);
        AutoLoginDialog.instance.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        AutoLoginDialog.switchUserView = (TextView) AutoLoginDialog.instance.findViewById(ResourceUtil.getId(this.context, "tv_swtich_user"));
        AutoLoginDialog.accountTipView = (TextView) AutoLoginDialog.instance.findViewById(ResourceUtil.getId(this.context, "tv_account_logining_tip"));
        // Missing keys yield empty strings, which are still shown and handed to the delayed task.
        SharedPreferences sharedPreferences = this.context.getSharedPreferences("zenlelix_self", Context.MODE_PRIVATE);
        String username = sharedPreferences.getString("username", "");
        String password = sharedPreferences.getString("password", "");
        // The flag, key listener and timer are static on AutoLoginDialog, so the latest Create
        // call overwrites the ones stored by any earlier call.
        AutoLoginDialog.autoLogin = true;
        AutoLoginDialog.accountTipView.setText(username);
        AutoLoginDialog.instance.setOnKeyListener(AutoLoginDialog.keyListener);
        AutoLoginDialog.timer = new Timer();
        // The task runs once, on the Timer's own background thread, 1500 ms after scheduling, and
        // receives this builder with the saved credentials.
        AutoLoginDialog.timer.schedule(new AutoLoginTask(this, username, password), 1500L);
        // The switch-user view may be absent from the layout, in which case no switch listener is
        // set.
        if(AutoLoginDialog.switchUserView != null) {
            AutoLoginDialog.switchUserView.setOnClickListener(new SwitchUserClickListener(this));
        }

        return AutoLoginDialog.instance;
    }

    /**
     * loginType goes into the map as a decimal string, so 2 becomes "2". The LoginDialog travels
     * in the map under "loginDialog", and its callback field is passed as the third argument to
     * login.
     */
    public void loginLogic(String username, String password, int loginType) {
        LoginDialog loginDialog = new LoginDialog(this.context, ResourceUtil.getStyleId(this.context, "xd_dialog"), SDKEntry.getSdkInstance().getCallBack());
        LoginRequestListener loginManager = new LoginRequest();
        // Set on the SDK instance before login starts, and it replaces any login manager
        // registered earlier.
        SDKEntry.getSdkInstance().loginManager = loginManager;
        HashMap<String, Object> hashMap = new HashMap();
        hashMap.put("uname", username);
        hashMap.put("pwd", password);
        hashMap.put("loginType", loginType + "");
        hashMap.put("loginDialog", loginDialog);
        loginManager.login(hashMap, this.context, loginDialog.callback);
    }
}
