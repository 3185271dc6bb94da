package com.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.widget.ListView;

import com.zaldezo.sdk.SDKEntry;
import com.zaldezo.util.DBHelper;
import com.zaldezo.util.SdkConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import stub.AccountServer;

public class InitAndLoginTest extends SdkTestBase {

    private SharedPreferences prefs() {
        return activity.getSharedPreferences("zenlelix", 0);
    }

    private JSONObject loginAnswer() throws Exception {
        String url = page.getLastLoadedUrl();
        return new JSONObject(url.substring("javascript:loginCallback('".length(), url.length() - 2));
    }

    @Test
    public void initReachesThePageAndFillsTheSwitches() throws Exception {
        server.initConfig.put("phone_register", 1);
        init();
        assertTrue(SdkConfig.phoneRegister);
        assertTrue(SdkConfig.showService);
        assertEquals("公告", SdkConfig.noticeTitle);
        assertEquals("10000", SdkConfig.serviceQq);
        assertFalse(SdkConfig.thirdLogin);
        assertFalse(SdkConfig.thirdPay);
    }

    @Test
    public void serverDownInitFailsAndLoginRetriesThreeTimes() throws Exception {
        AccountServer down = new AccountServer(0);
        down.stop();
        pointServerAt(down.baseUrl());
        bridge.init();
        settle();
        assertEquals("file:///android_asset/index.html", page.getLastLoadedUrl());
        for (int i = 0; i < 3; i++) {
            bridge.login();
            settle();
        }
        assertEquals(null, ShadowDialog.getLatestDialog());
        bridge.login();
        awaitToast("zaldezo_init_fail");
    }

    @Test
    public void typedLoginReachesThePageAndIsSaved() throws Exception {
        init();
        bridge.login();
        Dialog login = dialog();
        assertTrue(login.isShowing());
        type(login, "user_edit", "player1");
        type(login, "pwd_edit", "secret1");
        click(login, "enter_btn");
        awaitPage("javascript:loginCallback(");
        JSONObject answer = loginAnswer();
        assertTrue(server.calls.contains("user/login"));
        assertEquals(answer.getString("token"), SdkConfig.token);
        assertNotNull(answer.getString("uid"));
        assertFalse(login.isShowing());
        assertEquals("player1", prefs().getString("username", ""));
        assertEquals("secret1", prefs().getString("password", ""));
        assertTrue(SDKEntry.getSdkInstance().logined);
        SQLiteDatabase db = new DBHelper(activity).getReadableDatabase();
        Cursor c = db.rawQuery("select pwd from user", null);
        assertTrue(c.moveToFirst());
        assertEquals("secret1", c.getString(0));
        c.close();
        await(() -> server.calls.contains("nav/lists"));
    }

    @Test
    public void emptyFieldsToastAndSendNothing() throws Exception {
        init();
        bridge.login();
        click(dialog(), "enter_btn");
        awaitToast("zaldezo_account_pwd_login_null");
        assertFalse(server.calls.contains("user/login"));
    }

    @Test
    public void threeWrongPasswordsShowTheFindPasswordTip() throws Exception {
        java.lang.reflect.Field fails = Class.forName("com.zaldezo.login.LoginPresenter").getDeclaredField("failCount");
        fails.setAccessible(true);
        fails.setInt(null, 0);
        init();
        bridge.login();
        Dialog login = dialog();
        type(login, "user_edit", "player1");
        type(login, "pwd_edit", "wrong");
        for (int i = 0; i < 3; i++) {
            server.refuseNext("user/login", -1);
            int before = server.calls.size();
            click(login, "enter_btn");
            await(() -> server.calls.size() > before);
            awaitToast("zaldezo_account_login_error");
            settle();
        }
        assertNotNull(view(login, "find_pwd_confirm_btn"));
        click(login, "find_pwd_cancel_btn");
        assertNotNull(view(login, "enter_btn"));
    }

    @Test
    public void savedAccountQuickLogsIn() throws Exception {
        prefs().edit().putString("username", "player1").putString("password", "secret1").commit();
        init();
        bridge.login();
        assertTrue(dialog().isShowing());
        assertNotNull(view(dialog(), "tv_swtich_user"));
        awaitPage("javascript:loginCallback(");
        assertEquals(loginAnswer().getString("token"), SdkConfig.token);
    }

    @Test
    public void deletingTheSavedAccountStopsQuickLogin() throws Exception {
        DBHelper.executeSql(activity, "insert into user(name,pwd,time) values('player1','secret1','1')");
        prefs().edit().putString("username", "player1").putString("password", "secret1").commit();
        init();
        bridge.login();
        click(dialog(), "tv_swtich_user");
        Dialog login = dialog();
        click(login, "down_btn");
        ListView list = (ListView) view(login, "account_listview");
        list.measure(0, 0);
        list.layout(0, 0, 500, 500);
        assertEquals(1, list.getAdapter().getCount());
        list.getAdapter().getView(0, null, list).findViewById(
                activity.getResources().getIdentifier("item_close", "id", activity.getPackageName())).performClick();
        assertEquals(0, list.getAdapter().getCount());
        assertEquals("", prefs().getString("username", ""));
        bridge.login();
        assertNotNull(view(dialog(), "enter_btn"));
    }
}
