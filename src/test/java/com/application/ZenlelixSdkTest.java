package com.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.database.Cursor;
import android.os.Looper;
import android.widget.TextView;

import com.zenlelix.SecondUi.FragmentLoginActivity;
import com.zenlelix.floatingView.bind.BindTipDialog;
import com.zenlelix.sdk.SDKEntry;
import com.zenlelix.sdk.callback.LogoutCallback;
import com.zenlelix.util.AppConfig;
import com.zenlelix.util.LocalDatabaseHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** com.zenlelix as a game calls it: SDKEntry from the game's Activity, against the stand-in. */
public class ZenlelixSdkTest extends ZenlelixTestBase {

    @Test
    public void initFillsTheConfigAndLoginBeforeInitResendsIt() throws Exception {
        server.refuseNext("sdk/init", -1);
        zInit();
        assertEquals("failed", init[0]);
        server.initConfig.put("notice_title", "zen notice");
        sdk.login(activity, loginCallback);
        await(() -> sdk.initialized);
        assertEquals("success", init[0]);
        assertEquals("zen notice", AppConfig.noticeTitle);
        assertEquals("10000", AppConfig.serviceQQ);
        assertTrue(AppConfig.customerServiceEnabled);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void loginThroughTheDialogIsSavedAndClosesIt() throws Exception {
        Dialog dialog = openLoginDialog();
        type(dialog, "user_edit", "zplayer");
        type(dialog, "pwd_edit", "secret1");
        click(dialog, "enter_btn");
        awaitLogin();
        assertFalse(dialog.isShowing());
        assertTrue(sdk.logined);
        assertEquals("zplayer", activity.getSharedPreferences("zenlelix_self", 0).getString("username", ""));
        Cursor c = new LocalDatabaseHelper(activity).getReadableDatabase().rawQuery("select pwd from user where name = ?", new String[]{AppConfig.userName});
        assertTrue(c.moveToFirst());
        assertEquals("secret1", c.getString(0));
        c.close();
        await(() -> BindTipDialog.getController() != null);
    }

    @Test
    public void loginDialogErrors() throws Exception {
        Dialog dialog = openLoginDialog();
        click(dialog, "enter_btn");
        awaitToast("xd_account_pwd_login_null");
        assertFalse(server.calls.contains("user/login"));
        type(dialog, "user_edit", "zplayer");
        type(dialog, "pwd_edit", "wrong1");
        server.refuseNext("user/login", -1);
        awaitCall("user/login", () -> click(dialog, "enter_btn"));
        awaitToast("xd_account_login_error");
        assertTrue(dialog.isShowing());
        assertFalse(sdk.logined);
    }

    @Test
    public void savedAccountQuickLogsIn() throws Exception {
        activity.getSharedPreferences("zenlelix_self", 0).edit().putString("username", "zplayer").putString("password", "secret1").commit();
        Dialog quick = openLoginDialog();
        assertEquals("zplayer", ((TextView) view(quick, "tv_account_logining_tip")).getText().toString());
        awaitLogin();
        assertFalse(quick.isShowing());
    }

    @Test
    public void loginThroughTheSecondUi() throws Exception {
        server.initConfig.put("second_ui", 1);
        activity.getSharedPreferences("zenlelix_self", 0).edit().putString("username", "zplayer").commit();
        zInit();
        sdk.login(activity, loginCallback);
        FragmentLoginActivity second = next(FragmentLoginActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("zplayer", ((TextView) view(second, "et_input_account")).getText().toString());
        ((TextView) view(second, "et_input_pwd")).setText("secret1");
        view(second, "bt_enter_game").performClick();
        awaitLogin();
        assertTrue(second.isFinishing());
    }

    @Test
    public void exitCancelAndConfirm() throws Exception {
        zInit();
        boolean[] exited = {false};
        sdk.exitGame(activity, b -> exited[0] = b);
        Dialog exit = ShadowDialog.getLatestDialog();
        click(exit, "find_pwd_cancel_btn");
        assertFalse(exit.isShowing());
        assertFalse(exited[0]);
        sdk.exitGame(activity, b -> exited[0] = b);
        click(ShadowDialog.getLatestDialog(), "find_pwd_confirm_btn");
        assertTrue(exited[0]);
    }

    @Test
    public void logoutNeedsALoginThenRemovesTheMenu() throws Exception {
        boolean[] out = {false};
        LogoutCallback logout = new LogoutCallback() {
            public void onLogoutSuccess() { out[0] = true; }
            public void onLogoutFailed() { }
        };
        Dialog dialog = openLoginDialog();
        sdk.setSDKLogoutListener(logout);
        sdk.logOut();
        awaitToast("xd_need_login");
        type(dialog, "user_edit", "zplayer");
        type(dialog, "pwd_edit", "secret1");
        click(dialog, "enter_btn");
        awaitLogin();
        await(() -> BindTipDialog.getController() != null);
        sdk.logOut();
        assertTrue(out[0]);
        assertFalse(sdk.logined);
        Field wm = Class.forName("com.zenlelix.floatingView.FloatingButton").getDeclaredField("windowManager");
        wm.setAccessible(true);
        assertNull(wm.get(null));

        activity = org.robolectric.Robolectric.buildActivity(MainActivity.class).setup().get();
        login[0] = null;
        zInit();
        sdk.login(activity, loginCallback);
        awaitLogin();
        await(() -> server.calls.stream().filter("nav/lists"::equals).count() == 2);
        settle();
        Field owner = Class.forName("com.zenlelix.floatingView.FloatingButton").getDeclaredField("activity");
        owner.setAccessible(true);
        assertEquals(activity, owner.get(BindTipDialog.getController()));
    }
}
