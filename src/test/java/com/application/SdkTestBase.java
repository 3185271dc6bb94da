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
    protected MainActivity activity;
    protected DynamicSDK bridge;
    protected ShadowWebView page;

    @Before
    public void startApp() throws Exception {
        server = new AccountServer(0);
        pointServerAt(server.baseUrl());
        for (String[] f : new String[][]{{"com.zaldezo.sdk.SDKEntry", "sdkEntry"}, {"com.gartatra.Sdk", "sdk"},
                {"com.gartatra.sdk.DynamicSDK", "dynamicSDK"}, {"com.zaldezo.floatingView.FloatingViewController", "instance"},
                {"com.zaldezo.floatingView.dialog.FloatingViewManager", "urlList"},
                {"com.zaldezo.floatingView.dialog.FloatingViewManager", "controller"}}) {
            Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        bridge = DynamicSDK.getIntance();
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
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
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
