package com.zaldezo.floatingView;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.PixelFormat;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zaldezo.util.ResourceUtil;
import com.zaldezo.util.widget.WordImageButton;

/**
 * 用户中心悬浮按钮：可拖动、位置记忆、3秒后贴边半隐藏，点击展开菜单
 */
public class FloatingViewController implements View.OnClickListener, View.OnTouchListener, Runnable {

    private static volatile FloatingViewController instance = null;

    private final Activity activity;
    private WindowManager windowManager;
    private WindowManager.LayoutParams params;
    private WindowManager.LayoutParams menuParams;
    ImageView floatIcon;
    MenuListView menuView;
    private SharedPreferences prefs;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int screenWidth;
    private float downX, downY, downRawX, downRawY;
    private boolean moved;

    private FloatingViewController(Activity activity) {
        this.activity = activity;
    }

    public static FloatingViewController getSdkInstance(Activity activity) {
        if (instance == null || instance.activity != activity) {
            synchronized (FloatingViewController.class) {
                if (instance == null || instance.activity != activity) {
                    instance = new FloatingViewController(activity);
                }
            }
        }
        return instance;
    }

    public void init() {
        if (windowManager != null) {
            return;
        }
        windowManager = activity.getWindowManager();
        screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        prefs = activity.getPreferences(Context.MODE_PRIVATE);
        params = newParams();
        params.x = (int) prefs.getFloat("x", screenWidth);
        params.y = (int) prefs.getFloat("y", activity.getResources().getDisplayMetrics().heightPixels / 2);
        floatIcon = new WordImageButton(activity);
        floatIcon.setContentDescription(activity.getString(ResourceUtil.getStringId(activity, "zaldezo_float_menu")));
        floatIcon.setImageResource(ResourceUtil.getDrawableId(activity, "zaldezo_user_float_view"));
        floatIcon.setOnTouchListener(this);
        floatIcon.setOnClickListener(this);
        windowManager.addView(floatIcon, params);
        handler.postDelayed(this, 3000);
    }

    private WindowManager.LayoutParams newParams() {
        WindowManager.LayoutParams p = new WindowManager.LayoutParams();
        p.format = PixelFormat.RGBA_8888;
        p.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        p.gravity = Gravity.TOP | Gravity.LEFT;
        p.width = p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return p;
    }

    @Override
    public void onClick(View v) {
        handler.removeCallbacks(this);
        floatIcon.setImageResource(ResourceUtil.getDrawableId(activity, "zaldezo_user_float_view"));
        if (menuView != null) {
            hideMenu();
        } else {
            menuParams = newParams();
            menuView = new MenuListView(activity);
            menuParams.y = params.y;
            menuParams.x = params.x > screenWidth / 2 ? Math.max(0, params.x - floatIcon.getWidth() * menuView.getChildCount()) : params.x + floatIcon.getWidth();
            windowManager.addView(menuView, menuParams);
        }
        handler.postDelayed(this, 3000);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handler.removeCallbacks(this);
                floatIcon.setImageResource(ResourceUtil.getDrawableId(activity, "zaldezo_user_float_view"));
                downX = event.getX();
                downY = event.getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getRawX() != downRawX || event.getRawY() != downRawY) {
                    moved = true;
                    hideMenu();
                    params.x = (int) (event.getRawX() - downX);
                    params.y = (int) (event.getRawY() - downY);
                    windowManager.updateViewLayout(floatIcon, params);
                }
                break;
            case MotionEvent.ACTION_UP:
                handler.postDelayed(this, 3000);
                if (!moved) {
                    return false;
                }
                params.x = event.getRawX() > screenWidth / 2 ? screenWidth : 0;
                windowManager.updateViewLayout(floatIcon, params);
                prefs.edit().putFloat("x", params.x).putFloat("y", params.y).commit();
                return true;
        }
        return false;
    }

    /** 贴边半隐藏 */
    @Override
    public void run() {
        if (windowManager == null) {
            return;
        }
        hideMenu();
        boolean right = params.x > screenWidth / 2;
        floatIcon.setImageResource(ResourceUtil.getDrawableId(activity, right ? "zaldezo_user_float_half_left_view" : "zaldezo_user_float_half_right_view"));
        params.x = right ? screenWidth : 0;
        windowManager.updateViewLayout(floatIcon, params);
        prefs.edit().putFloat("x", params.x).putFloat("y", params.y).commit();
    }

    void hideMenu() {
        if (windowManager != null && menuView != null) {
            windowManager.removeView(menuView);
            menuView = null;
        }
    }

    public void removeAllWindow() {
        if (windowManager != null) {
            handler.removeCallbacks(this);
            hideMenu();
            windowManager.removeView(floatIcon);
            windowManager = null;
        }
    }
}
