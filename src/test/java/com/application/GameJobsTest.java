package com.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;
import android.webkit.WebView;

import com.third.base.BaseSDK;
import com.third.base.SdkCallback;
import com.zaldezo.login.LoginResult;
import com.zaldezo.sdk.callback.InitCallback;
import com.zaldezo.sdk.callback.LoginCallback;
import com.zaldezo.floatingView.dialog.FloatingViewManager;
import com.zaldezo.pay.PayXDWithWebViewWindow;
import com.zaldezo.sdk.SDKEntry;
import com.zaldezo.util.SdkConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.time.Duration;
import java.util.HashMap;
import java.util.Scanner;

/** Role report, pay, logout, exit, lifecycle, third channel and logo paths, through the bridge. */
public class GameJobsTest extends SdkTestBase {

    private static final String ROLE = "{\"serverId\":1,\"serverName\":\"S1\",\"roleName\":\"hero\",\"roleId\":\"r1\","
            + "\"roleLevel\":\"5\",\"hasGold\":\"10\",\"vipLevel\":\"1\",\"type\":\"SetRoleInfo\"}";
    private static final String ORDER = "{\"uid\":\"1\",\"role_id\":\"r1\",\"role_name\":\"hero\",\"server_id\":\"1\","
            + "\"game_no\":\"g1\",\"pay_money\":\"6\",\"product_name\":\"gems\"}";

    private static Object entryField(String name) throws Exception {
        Field f = SDKEntry.class.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(SDKEntry.getSdkInstance());
    }

    @Test
    public void roleReportWhenLoggedInOnly() throws Exception {
        init();
        bridge.uploadInfo(ROLE);
        awaitToast("zaldezo_need_login");
        loginTyped();
        bridge.uploadInfo(ROLE);
        await(() -> server.roles.size() == 1);
        assertTrue(server.roles.get(0).contains("\"role_id\":\"r1\""));
        assertTrue(server.roles.get(0).contains("\"uname\":\"" + SdkConfig.userName + "\""));
        bridge.uploadInfo(ROLE.replace(",\"type\":\"SetRoleInfo\"", ""));
        bridge.uploadInfo(ROLE.replace("\"roleLevel\":\"5\",\"hasGold\":\"10\",\"vipLevel\":\"1\"", "\"roleLevel\":\"\""));
        await(() -> server.roles.size() == 2);
        settle();
        assertEquals(2, server.roles.size());
        assertTrue(server.roles.get(1).contains("\"level\":\"1\""));
    }

    /** JS pay(): the pay page is started; returns the Intent it was started with. */
    private Intent startPay() throws Exception {
        bridge.pay(ORDER);
        Intent[] started = new Intent[1];
        await(() -> {
            started[0] = shadowOf(activity).getNextStartedActivity();
            return started[0] != null && started[0].getComponent() != null && PayXDWithWebViewWindow.class.getName().equals(started[0].getComponent().getClassName());
        });
        assertEquals("landscape", started[0].getStringExtra("orientation"));
        return started[0];
    }

    @Test
    public void payClosedThenPaid() throws Exception {
        loginTyped();
        String beforePay = page.getLastLoadedUrl();
        Intent started = startPay();
        PayXDWithWebViewWindow payPage = Robolectric.buildActivity(PayXDWithWebViewWindow.class, started).setup().get();
        String url = started.getStringExtra("url");
        assertEquals(url, shadowOf(AppStartTest.systemWebView(payPage.getWindow().getDecorView())).getLastLoadedUrl());
        payPage.onBackPressed();
        assertEquals(2, shadowOf(payPage).getResultCode());
        activity.onActivityResult(1, shadowOf(payPage).getResultCode(), null);
        settle();
        assertEquals(beforePay, page.getLastLoadedUrl());

        started = startPay();
        server.markPaid(started.getStringExtra("order_id"));
        payPage = Robolectric.buildActivity(PayXDWithWebViewWindow.class, started).setup().get();
        String html = new Scanner(new URL(started.getStringExtra("url")).openStream()).useDelimiter("\\A").next();
        String link = server.baseUrl() + html.replaceAll("(?s).*href=\"/([^\"]*)\".*", "$1");
        WebView web = AppStartTest.systemWebView(payPage.getWindow().getDecorView());
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, link));
        assertEquals(1, shadowOf(payPage).getResultCode());
        activity.onActivityResult(1, shadowOf(payPage).getResultCode(), null);
        awaitPage("javascript:paymentCallback(");
        assertTrue(page.getLastLoadedUrl().contains("pay--success"));
    }

    @Test
    public void logoutRemovesTheMenuAndTellsThePage() throws Exception {
        init();
        bridge.logout();
        awaitToast("zaldezo_need_login");
        loginTyped();
        await(() -> FloatingViewManager.getController() != null);
        bridge.logout();
        awaitPage("javascript:logoutCallback(");
        assertFalse(SDKEntry.getSdkInstance().logined);
        Field wm = FloatingViewManager.getController().getClass().getDeclaredField("windowManager");
        wm.setAccessible(true);
        assertNull(wm.get(FloatingViewManager.getController()));
    }

    @Test
    public void aGameThatSetNoLogoutListenerCanLogOut() throws Exception {
        SDKEntry entry = SDKEntry.getSdkInstance();
        boolean[] answered = {false};
        entry.initSdk(activity, false, new InitCallback() {
            public void onInitSuccess(int code, String msg) { answered[0] = true; }
            public void onInitFailed(int code, String msg) { }
            public void onInitError(String msg) { }
        }, true);
        await(() -> answered[0]);
        entry.login(activity, new LoginCallback() {
            public void onLoginSuccess(int code, LoginResult result) { }
            public void onLoginFailed(int code, String msg) { }
            public void onLoginError(String msg) { }
        });
        type(dialog(), "user_edit", "player1");
        type(dialog(), "pwd_edit", "secret1");
        click(dialog(), "enter_btn");
        await(() -> entry.logined);
        entry.logOut();
        assertFalse(entry.logined);
    }

    @Test
    public void exitDialogCancelKeepsTheGameAndConfirmExits() throws Exception {
        init();
        bridge.exit();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());
        click(exit, "find_pwd_cancel_btn");
        assertFalse(exit.isShowing());
        boolean[] exited = {false};
        SDKEntry.getSdkInstance().exitGame(activity, b -> exited[0] = b);
        click(ShadowDialog.getLatestDialog(), "find_pwd_confirm_btn");
        assertTrue(exited[0]);
    }

    @Test
    public void lifecycleReachesTheSdkBeforeAndAfterInit() throws Exception {
        for (int round = 0; round < 2; round++) {
            controller.configurationChange(new Configuration()).newIntent(new Intent())
                    .pause().stop().restart().start().resume();
            activity.onActivityResult(5, 0, null);
            if (round == 0) {
                init();
            }
        }
        controller.pause().stop().destroy();
        assertEquals(activity, entryField("activity"));
    }

    @Test
    public void thirdChannelLoginAndPayNotifyWithRetries() throws Exception {
        server.initConfig.put("third_login", 1);
        server.initConfig.put("third_pay", 1);
        bridge.init();
        await(() -> SdkConfig.thirdLogin && SdkConfig.thirdPay);
        bridge.login();
        assertNull(ShadowDialog.getLatestDialog());
        SdkCallback channel = (SdkCallback) entryField("sdkCallback");
        channel.onLoginCallback(true, "third-uid-1");
        awaitPage("javascript:loginCallback(");
        assertTrue(page.getLastLoadedUrl().contains(SdkConfig.token));
        assertTrue(SDKEntry.getSdkInstance().logined);

        bridge.pay(ORDER.replace("\"uid\":\"1\"", "\"uid\":\"2\""));
        @SuppressWarnings("unchecked")
        HashMap<String, Object> payParams = (HashMap<String, Object>) entryField("payParams");
        await(() -> payParams.containsKey("tp"));
        HashMap<String, Object> ext = new HashMap<>(payParams);
        ext.put("order_id", ((Bundle) payParams.get("bundle")).getString("order_id"));
        channel.onPayExtParamCallback(true, ext, server.baseUrl() + "pay/notify");
        awaitPage("javascript:paymentCallback(");

        String beforeRetry = page.getLastLoadedUrl();
        channel.onPayExtParamCallback(true, new HashMap<>(ext), server.baseUrl() + "nowhere");
        for (int i = 0; i < 100 && server.calls.stream().filter("nowhere"::equals).count() < 6; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        settle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        settle();
        assertEquals(6, server.calls.stream().filter("nowhere"::equals).count());
        assertEquals(beforeRetry, page.getLastLoadedUrl());
    }

    @Test
    public void channelAnswersBuiltAtRunTimeReachTheChannel() throws Exception {
        init();
        java.util.List<String> asked = new java.util.ArrayList<>();
        Field third = SDKEntry.class.getDeclaredField("thirdSdk");
        third.setAccessible(true);
        third.set(SDKEntry.getSdkInstance(), new BaseSDK() {
            public void SDKInit(android.app.Activity a, SdkCallback c, Object d) { asked.add("init"); }
            public void SDKUserCenter(android.app.Activity a, SdkCallback c, Object d) { asked.add("userCenter"); }
            public void SDKExit(android.app.Activity a, SdkCallback c, Object d) { asked.add("exit"); }
        });
        boolean[] exited = {false};
        SDKEntry.getSdkInstance().exitGame(activity, b -> exited[0] = b);
        SdkCallback channel = (SdkCallback) entryField("sdkCallback");
        channel.onInitCallback(true, new String("thirdStartInit"));
        channel.onUserCenterCallback(true, new String("openThirdUserCenter"));
        channel.onExiGameCallback(true, new String("exitGame"));
        assertEquals(java.util.Arrays.asList("init", "userCenter", "exit"), asked);
        assertFalse(exited[0]);
    }

    @Test
    public void logoPathsCopyTheAsset() throws Exception {
        SDKEntry entry = SDKEntry.getSdkInstance();
        String logo = entry.getGameLogoPath(activity);
        assertTrue(entry.setGameLogoPath(activity, logo));
        assertTrue(new File(logo).length() > 0);
        assertTrue(entry.setGameLoadingPath(activity, entry.getGameLoadingPath(activity)));
        assertFalse(entry.setGameLogoPath(activity, "/proc/no/such/dir/logo.png"));
    }
}
