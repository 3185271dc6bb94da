package com.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import com.zenlelix.floatingView.bind.BindTipDialog;
import com.zenlelix.login.LoginResult;
import com.zenlelix.sdk.SDKEntry;
import com.zenlelix.sdk.callback.InitCallback;
import com.zenlelix.sdk.callback.LoginCallback;
import com.zenlelix.util.AppConfig;

import org.junit.Before;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** Resets com.zenlelix's singletons; init and login helpers as a game calls SDKEntry. */
public abstract class ZenlelixTestBase extends SdkTestBase {

    protected SDKEntry sdk;
    protected final String[] init = new String[1];
    protected final Object[] login = new Object[1];

    @Before
    public void resetZenlelix() throws Exception {
        for (String[] f : new String[][]{{"com.zenlelix.sdk.SDKEntry", "sdkInstance"}, {"com.zenlelix.login.LoginService", "instance"},
                {"com.zenlelix.floatingView.FloatingButton", "instance"}, {"com.zenlelix.floatingView.FloatingButton", "windowManager"},
                {"com.zenlelix.floatingView.bind.BindTipDialog", "controller"}, {"com.zenlelix.util.HttpCallback", "loading"}}) {
            Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        sdk = SDKEntry.getSdkInstance();
    }

    protected final InitCallback initCallback = new InitCallback() {
        public void onInitFailed(int error, String msg) { init[0] = "failed"; }
        public void onInitSuccess(int error, String msg) { init[0] = "success"; }
        public void onInitError(String msg) { init[0] = "error"; }
    };

    protected final LoginCallback loginCallback = new LoginCallback() {
        public void onLoginSuccess(int error, LoginResult result) { login[0] = result; }
        public void onLoginFailed(int error, String msg) { login[0] = "failed " + error; }
        public void onLoginError(String msg) { login[0] = "error " + msg; }
    };

    protected void zInit() throws Exception {
        init[0] = null;
        sdk.initSdk(activity, initCallback, true);
        await(() -> init[0] != null);
    }

    protected Dialog openLoginDialog() throws Exception {
        zInit();
        sdk.login(activity, loginCallback);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    protected void awaitLogin() throws Exception {
        await(() -> login[0] != null);
        assertTrue(String.valueOf(login[0]), login[0] instanceof LoginResult);
        assertEquals(AppConfig.token, ((LoginResult) login[0]).getToken());
    }

    protected void zLogin() throws Exception {
        Dialog dialog = openLoginDialog();
        type(dialog, "user_edit", "zplayer");
        type(dialog, "pwd_edit", "secret1");
        click(dialog, "enter_btn");
        awaitLogin();
    }
}
