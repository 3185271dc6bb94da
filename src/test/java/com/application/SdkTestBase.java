package com.application;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.gartatra.sdk.DynamicSDK;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import stub.AccountServer;

/** Starts the server stand-in in-process, points the xd_api_url setting at it and starts the launcher Activity. */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {

    protected AccountServer server;
    protected org.robolectric.android.controller.ActivityController<MainActivity> controller;
    protected MainActivity activity;
    protected DynamicSDK bridge;
    protected ShadowWebView page;

    @Before
    public void startApp() throws Exception {
        server = new AccountServer(0);
        pointServerAt(server.baseUrl());
        for (String[] f : new String[][]{{"com.zaldezo.sdk.SDKEntry", "sdkEntry"}, {"com.gartatra.Sdk", "sdk"},
                {"com.gartatra.sdk.DynamicSDK", "dynamicSDK"}, {"com.zaldezo.floatingView.FloatingViewController", "instance"},
                {"com.zaldezo.floatingView.dialog.FloatingViewManager", "controller"}}) {
            Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        Field loading = com.zaldezo.common.log.Logger.class.getDeclaredField("loading");
        loading.setAccessible(true);
        loading.set(null, null);
        com.zaldezo.floatingView.dialog.FloatingViewManager.setUrlList(new java.util.ArrayList<String>());
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        bridge = DynamicSDK.getInstance();
        page = shadowOf(AppStartTest.systemWebView(activity.getWindow().getDecorView()));
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static void pointServerAt(String url) throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("xd_api_url", url);
    }

    /** Runs the main looper until the condition holds (HTTP answers arrive from another thread). */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        boolean met = condition.getAsBoolean();
        for (int i = 0; i < 500 && !met; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            met = condition.getAsBoolean();
        }
        assertTrue("condition not met in time", met);
    }

    /** Lets pending requests and posted work finish. */
    protected static void settle() throws InterruptedException {
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    protected void awaitPage(String prefix) throws InterruptedException {
        await(() -> page.getLastLoadedUrl() != null && page.getLastLoadedUrl().startsWith(prefix));
    }

    protected void init() throws InterruptedException {
        bridge.init();
        awaitPage("javascript:initCallback(");
    }

    /** Init, then the player types an account into the login window; returns the page's login answer. */
    protected org.json.JSONObject loginTyped() throws Exception {
        init();
        bridge.login();
        Dialog login = dialog();
        type(login, "user_edit", "player1");
        type(login, "pwd_edit", "secret1");
        click(login, "enter_btn");
        awaitPage("javascript:loginCallback(");
        String url = page.getLastLoadedUrl();
        return new org.json.JSONObject(url.substring("javascript:loginCallback('".length(), url.length() - 2));
    }

    /** Starts the Activity the app asked for last, as the system would. */
    protected <T extends android.app.Activity> T next(Class<T> cls) {
        android.content.Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        org.junit.Assert.assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    protected View view(android.app.Activity a, String id) {
        return a.findViewById(a.getResources().getIdentifier(id, "id", a.getPackageName()));
    }

    protected void awaitCall(String path, Runnable action) throws InterruptedException {
        int before = server.calls.size();
        action.run();
        await(() -> server.calls.size() > before && server.calls.get(server.calls.size() - 1).equals(path));
        settle();
    }

    protected String string(String name) {
        return activity.getString(activity.getResources().getIdentifier(name, "string", activity.getPackageName()));
    }

    protected void awaitToast(String name) throws InterruptedException {
        String text = string(name);
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    protected View view(Dialog dialog, String id) {
        return dialog.findViewById(activity.getResources().getIdentifier(id, "id", activity.getPackageName()));
    }

    protected void type(Dialog dialog, String id, String text) {
        ((TextView) view(dialog, id)).setText(text);
    }

    protected void click(Dialog dialog, String id) {
        view(dialog, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
