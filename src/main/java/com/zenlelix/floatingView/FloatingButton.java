/*
 * Shows a draggable floating icon over an Activity through its WindowManager, keeping one instance
 * per Activity. init adds the icon and wires FloatingTouchListener, which drags it, snaps it to a
 * side edge and saves its position. It also wires FloatingClickListener, which toggles a
 * MenuListView strip on the side with more room. After each interaction the handler posts runnable
 * with a 3000 ms delay, and touch-down or click removes any pending post first.
 */
package com.zenlelix.floatingView;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zenlelix.certification.ScreenScaler;
import com.zenlelix.floatingView.bind.BindTipDialog;
import com.zenlelix.util.ResourceUtil;
import com.zaldezo.util.widget.WordImageButton;

import java.lang.reflect.Field;

/**
 * 用户中心悬浮按钮类
 */
public class FloatingButton {

    /**
     * volatile so the double-checked locking in getSdkInstance publishes a fully built object to
     * other threads.
     */
    private static volatile FloatingButton instance = null;

    /**
     * Static, so every instance shares it: while it is non-null, init on any instance skips all
     * setup, even on one made for a new Activity.
     */
    static WindowManager windowManager;

    ImageView floatIcon;

    int[] location = new int[] { 0, 0 };

    private WindowManager.LayoutParams menuParams;

    private MenuListView menuView = null;

    private LinearLayout menuContainer;

    public FloatingButton(Activity ac) {
        this.activity = ac;
    }

    /**
     * Returns the cached object while the Activity is the same one; a different Activity replaces
     * it with a fresh instance whose icon and menu fields start empty.
     */
    public static FloatingButton getSdkInstance(final Activity activity) {
        if (instance == null || instance.activity != activity) {
            synchronized (FloatingButton.class) {
                if (instance == null || instance.activity != activity) {
                    instance = new FloatingButton(activity);
                }
            }
        }
        return instance;
    }

    int rightIconId;

    int leftIconId;

    int iconId;

    /**
     * Pointer position inside the icon at touch-down; subtracting it keeps the icon from jumping
     * under the finger. init seeds both with 60.
     */
    float touchOffsetX;

    float touchOffsetY;

    int screenWidth = 0;

    /**
     * Last pointer position in raw pixels, with the status bar height taken off Y; after a drag it
     * holds the snapped edge and is what gets saved.
     */
    float posX;

    WindowManager.LayoutParams params;

    SharedPreferences prefs;

    float posY;

    float downRawX;

    float downRawY;

    /**
     * Static scale computed once per process as the smaller of ScreenScaler's height and width
     * scales, e.g. 0.8 against 1.2 gives 0.8; MenuListView sizes itself with it.
     */
    private static float screen_size = 0.0F;

    /**
     * Handler() binds to the constructing thread's Looper, so the object must be built on a thread
     * that has one, normally the UI thread.
     */
    Handler handler = new Handler();
    Runnable runnable = new FloatingWindowUpdater(this);

    /**
     * 初始化
     */
    public void init() {
        // The static windowManager doubles as the attached flag, so repeat calls do nothing until
        // removeAllWindow clears it.
        if (windowManager == null) {
            rightIconId = ResourceUtil.getDrawableId(activity,
                    "xd_user_float_half_right_view");
            leftIconId = ResourceUtil.getDrawableId(activity,
                    "xd_user_float_half_left_view");
            iconId = ResourceUtil.getDrawableId(activity, "xd_user_float_view");

            windowManager = activity.getWindowManager();

            params = new WindowManager.LayoutParams();
            params.format = PixelFormat.RGBA_8888;
            params.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            params.gravity = (Gravity.TOP | Gravity.LEFT);

            floatIcon = new WordImageButton(activity);
            floatIcon.setContentDescription(activity.getString(ResourceUtil.getStringId(activity, "xd_float_menu")));

            screenWidth = new ScreenScaler(activity).screenWidth;
            if (screen_size == 0) {
                if (new ScreenScaler(activity).heightScale < new ScreenScaler(
                        activity).widthScale) {
                    screen_size = new ScreenScaler(activity).heightScale;
                } else {
                    screen_size = new ScreenScaler(activity).widthScale;
                }
            }

            floatIcon.setImageResource(iconId);
            floatIcon.getLocationOnScreen(location);
            windowX = params.x;
            floatIcon.setOnTouchListener(new FloatingTouchListener(this));
            floatIcon.setOnClickListener(new FloatingClickListener(this));

            params.height = params.width = WindowManager.LayoutParams.WRAP_CONTENT;

            prefs = activity.getPreferences(Context.MODE_PRIVATE);
            // With no saved position the icon starts at the right edge, half way down: on a
            // 1080x1920 screen x=1080 and y=960. Saved values are used as they are, without
            // subtracting the touch offsets.
            posX = prefs.getFloat("x", new ScreenScaler(activity).screenWidth);
            posY = prefs.getFloat("y",
                    new ScreenScaler(activity).screenHeight / 2);
            touchOffsetX = 60;
            touchOffsetY = 60;

            params.x = (int) posX;
            params.y = (int) posY;

            windowManager.addView(floatIcon, params);

            handler.postDelayed(runnable, 3000);
        }
    }

    int windowX;

    private Activity activity;

    // 显示左侧的菜单
    protected final void showLeftMenu() {
        // Acts as a toggle: if a menu is already showing, it is hidden instead of a second one
        // being added.
        if (menuParams == null && menuView == null) {
            windowManager = activity.getWindowManager();

            menuParams = new WindowManager.LayoutParams();
            menuParams.format = PixelFormat.RGBA_8888;
            menuParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            menuParams.gravity = (Gravity.TOP | Gravity.LEFT);
            // Places the strip left of the icon by estimating its width at 0.86 icon widths per
            // slot, one slot for the user button plus one per URL entry: icon width 100, 3 entries
            // and screen 1080 give 1080 - 344 - 100 = 636.
            menuParams.x = (int) (screenWidth - floatIcon.getWidth()
                    * (BindTipDialog.getUrlList().size() + 1) * 0.86 - floatIcon
                    .getWidth());
            menuParams.y = params.y;
            menuParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            menuParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            menuView = new MenuListView(activity, floatIcon.getHeight(),
                    screen_size, screenWidth, windowManager, menuParams,
                    MenuListView.MenuSide.LEFT, this);
            menuContainer = new LinearLayout(activity);
            menuContainer.addView(menuView);
            windowManager.addView(menuContainer, menuParams);
        } else {
            hideMenu();
        }

        handler.postDelayed(runnable, 3000);
    }

    // 显示右侧的菜单
    protected final void showRightMenu() {
        if (menuParams == null && menuView == null) {
            windowManager = activity.getWindowManager();
            menuParams = new WindowManager.LayoutParams();
            menuParams.format = PixelFormat.RGBA_8888;
            menuParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            menuParams.gravity = (Gravity.TOP | Gravity.LEFT);
            menuParams.x = floatIcon.getWidth();
            menuParams.y = params.y;
            menuParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
            menuParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            menuView = new MenuListView(activity, floatIcon.getHeight(),
                    screen_size, screenWidth, windowManager, menuParams,
                    MenuListView.MenuSide.RIGHT, this);
            menuContainer = new LinearLayout(activity);
            menuContainer.addView(menuView);
            windowManager.addView(menuContainer, menuParams);
        } else {
            hideMenu();
        }
        handler.postDelayed(runnable, 3000);
    }

    // 隐藏菜单
    protected final void hideMenu() {
        // Does nothing unless a menu is showing; clearing menuParams and menuView is what lets the
        // next show call build a new strip.
        if (windowManager != null && menuView != null && menuParams != null) {
            windowManager.removeView(menuContainer);
            menuParams = null;
            menuView = null;
        }
    }

    /**
     * Removes the menu and the icon, then clears the static windowManager so a later init, on this
     * or a new instance, attaches a new icon.
     */
    public void removeAllWindow() {
        if (floatIcon != null && windowManager != null) {
            hideMenu();
            windowManager.removeView(floatIcon);
            windowManager = null;
        }
    }

    private int statusBarHeight;

    /**
     * 获取状态栏的高度
     */
    final int getStatusBarHeight() {
        // The height is cached in the field; 0 means it has not been read yet or the lookup
        // failed, so a failed lookup is retried on each call and returns 0.
        if (statusBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                int x = field.getInt(o);
                statusBarHeight = activity.getResources().getDimensionPixelSize(
                        x);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;
    }

}
