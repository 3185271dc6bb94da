package com.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlelix.floatingView.bind.BindTipDialog;
import com.zenlelix.pay.PayWindow;
import com.zenlelix.sdk.callback.PayCallback;
import com.zenlelix.usercenter.UserCenterActivity;
import com.zenlelix.usercenter.UserCenterBandEmail;
import com.zenlelix.usercenter.UserCenterBandPhone;
import com.zenlelix.usercenter.UserCenterModifyPwd;
import com.zenlelix.usercenter.UserCenterUnbandEmail;
import com.zenlelix.usercenter.UserCenterUnbandPhone;
import com.zenlelix.usercenter.UserCertification;
import com.zenlelix.util.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.net.URL;
import java.util.HashMap;
import java.util.Scanner;

/** com.zenlelix after login: floating menu, user centre, certification, role upload, pay. */
public class ZenlelixAfterLoginTest extends ZenlelixTestBase {

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private LinearLayout openMenu() throws Exception {
        zLogin();
        await(() -> BindTipDialog.getController() != null);
        ((ImageView) field(BindTipDialog.getController(), "floatIcon")).performClick();
        return (LinearLayout) field(BindTipDialog.getController(), "menuView");
    }

    private UserCenterActivity home(LinearLayout menu) throws Exception {
        menu.getChildAt(0).performClick();
        UserCenterActivity home = next(UserCenterActivity.class);
        await(() -> server.calls.get(server.calls.size() - 1).equals("userExt/info"));
        settle();
        return home;
    }

    private void put(android.app.Activity a, String id, String text) {
        ((TextView) view(a, id)).setText(text);
    }

    @Test
    public void menuOpensEachListedPageWithTheToken() throws Exception {
        LinearLayout menu = openMenu();
        assertEquals(1 + 4, menu.getChildCount());
        menu.getChildAt(4).performClick();
        UserCenterActivity bbs = next(UserCenterActivity.class);
        assertEquals("bbs", bbs.getIntent().getStringExtra("status"));
        assertEquals(server.baseUrl() + "page/bbs?tokenid=" + AppConfig.token,
                shadowOf((WebView) view(bbs, "wb_user_info")).getLastLoadedUrl());
    }

    @Test
    public void userCentreShowsTheAccountAndChangesPassword() throws Exception {
        UserCenterActivity home = home(openMenu());
        assertTrue(((TextView) view(home, "tv_user_name")).getText().toString().endsWith(AppConfig.userName));
        assertTrue(((TextView) view(home, "tv_user_id")).getText().toString().endsWith(AppConfig.uid));
        view(home, "iv_modify_pwd").performClick();
        UserCenterModifyPwd modify = next(UserCenterModifyPwd.class);
        put(modify, "et_pwd_input", "secret1");
        put(modify, "et_new_pwd_input", "secret6");
        put(modify, "et_confirm_new_pwd_input", "secret6");
        awaitCall("user/pwd_change", () -> view(modify, "iv_usercenter_commit").performClick());
        awaitToast("xd_modify_pwd_success");
        assertEquals("secret6", activity.getSharedPreferences("zenlelix_self", 0).getString("password", ""));
        next(UserCenterActivity.class);
    }

    @Test
    public void bindAndUnbindMail() throws Exception {
        UserCenterActivity home = home(openMenu());
        view(home, "iv_band_email").performClick();
        UserCenterBandEmail bind = next(UserCenterBandEmail.class);
        put(bind, "et_email_input", "p@mail.example");
        put(bind, "et_email_pwd_input", "secret1");
        awaitCall("user/mail_bind", () -> view(bind, "iv_email_band_commit").performClick());
        click(ShadowDialog.getLatestDialog(), "bind_confirm_btn");
        home = next(UserCenterActivity.class);
        await(() -> AppConfig.isMailBind);
        view(home, "iv_band_email").performClick();
        UserCenterUnbandEmail unbind = next(UserCenterUnbandEmail.class);
        awaitCall("userExt/unMail", () -> view(unbind, "usercenter_unband_email_commit").performClick());
        awaitToast("xd_send_email_tip");
        next(UserCenterActivity.class);
        await(() -> !AppConfig.isMailBind);
    }

    @Test
    public void bindAndUnbindPhoneAndAnUnknownToken() throws Exception {
        UserCenterActivity home = home(openMenu());
        view(home, "iv_band_phone").performClick();
        UserCenterBandPhone bind = next(UserCenterBandPhone.class);
        put(bind, "et_pwd_input", "secret1");
        put(bind, "et_phone_input", "13800000000");
        awaitCall("user/phone_bind2", () -> view(bind, "tv_get_code").performClick());
        assertFalse(view(bind, "tv_get_code").isEnabled());
        put(bind, "et_code_input", server.lastCode);
        awaitCall("user/phone_bind_verify", () -> view(bind, "iv_phone_band_commit").performClick());
        awaitToast("xd_band_phone_success");
        home = next(UserCenterActivity.class);
        await(() -> AppConfig.isPhoneBind);
        view(home, "iv_band_phone").performClick();
        UserCenterUnbandPhone unbind = next(UserCenterUnbandPhone.class);
        awaitCall("userExt/unPhone2", () -> view(unbind, "tv_unband_get_code").performClick());
        put(unbind, "et_unband_code_input", server.lastCode);
        awaitCall("userExt/unPhoneVerify", () -> view(unbind, "usercenter_unband_commit").performClick());
        awaitToast("xd_unband_success_tip");
        next(UserCenterActivity.class);
        await(() -> !AppConfig.isPhoneBind);
        AppConfig.token = "not-issued";
        UserCenterUnbandPhone stranger = Robolectric.buildActivity(UserCenterUnbandPhone.class).setup().get();
        awaitCall("userExt/unPhone2", () -> view(stranger, "tv_unband_get_code").performClick());
        awaitToast("xd_find_pwd_param_error");
    }

    @Test
    public void realNameAndCustodyPages() throws Exception {
        UserCenterActivity home = home(openMenu());
        view(home, "iv_certification").performClick();
        UserCertification page = next(UserCertification.class);
        String url = shadowOf((WebView) view(page, "wb_user_info")).getLastLoadedUrl();
        assertTrue(url.startsWith("https://") && url.contains("userExt/realname?param="));
        view(home, "iv_custody").performClick();
        assertTrue(shadowOf((WebView) view(next(UserCertification.class), "wb_user_info")).getLastLoadedUrl().contains("parent"));
    }

    @Test
    public void certificationAfterLoginInBothModes() throws Exception {
        server.initConfig.put("certification_state", "0");
        zLogin();
        Dialog phoneMode = ShadowDialog.getLatestDialog();
        assertTrue(phoneMode.isShowing());
        type(phoneMode, "et_phone_input", "13800000000");
        awaitCall("userExt/bind_phone_pin", () -> click(phoneMode, "tv_get_code"));
        type(phoneMode, "et_code_input", server.lastCode);
        awaitCall("userExt/act_bind_phone", () -> click(phoneMode, "bt_cer"));
        awaitToast("xd_id_certification_suc");
        assertFalse(phoneMode.isShowing());

        com.zenlelix.login.CertificationTips.openCertificationTip(activity, "", "", "0");
        click(ShadowDialog.getLatestDialog(), "tv_switch_mode");
        Dialog idMode = ShadowDialog.getLatestDialog();
        type(idMode, "et_name_input", "张三");
        type(idMode, "et_id_input", "12345");
        click(idMode, "bt_cer");
        awaitToast("xd_id_certification_input_tip");
        type(idMode, "et_id_input", "110101199001011234");
        awaitCall("userExt/act_realname", () -> click(idMode, "bt_cer"));
        awaitToast("xd_id_certification_suc");
        assertFalse(idMode.isShowing());
    }

    @Test
    public void roleUploadNeedsLoginAndEveryValue() throws Exception {
        zInit();
        sdk.uploadUserInfo(102, activity, "srv_9", "role_77", "剑客", "12", "3", "三区", "100", "1");
        awaitToast("xd_need_login");
        zLogin();
        sdk.uploadUserInfo(102, activity, "srv_9", "role_77", "剑客", "12", "3", "", "100", "1");
        awaitToast("xd_param_miss");
        awaitCall("api/role_info.php", () -> sdk.uploadUserInfo(102, activity, "srv_9", "role_77", "剑客", "12", "3", "三区", "100", "1"));
        assertEquals(1, server.roles.size());
        String role = server.roles.get(0);
        assertTrue(role, role.contains("\"role_id\":\"role_77\"") && role.contains("\"role_name\":\"剑客\"")
                && role.contains("\"server_id\":\"srv_9\"") && role.contains("\"level\":\"12\"")
                && role.contains("\"uname\":\"" + AppConfig.userName + "\""));
    }

    @Test
    public void payClosedThenPaid() throws Exception {
        zLogin();
        String[] result = new String[1];
        PayCallback pay = new PayCallback() {
            public void onPaySuccess(int code, String msg) { result[0] = "success " + msg; }
            public void onPayFailed(int code, String msg) { result[0] = "failed " + code + " " + msg; }
            public void onPayError(String msg) { result[0] = "error " + msg; }
        };
        for (boolean paid : new boolean[]{false, true}) {
            HashMap<String, Object> order = new HashMap<>();
            for (String key : new String[]{"uid", "role_id", "role_name", "server_id", "game_no", "pay_money", "product_name"}) {
                order.put(key, "v1");
            }
            sdk.pay(order, pay, activity);
            Intent[] started = new Intent[1];
            await(() -> {
                started[0] = shadowOf(activity).getNextStartedActivity();
                return started[0] != null && started[0].getComponent() != null
                        && PayWindow.class.getName().equals(started[0].getComponent().getClassName());
            });
            PayWindow window = Robolectric.buildActivity(PayWindow.class, started[0]).setup().get();
            if (paid) {
                server.markPaid(started[0].getStringExtra("order_id"));
                String html = new Scanner(new URL(started[0].getStringExtra("url")).openStream()).useDelimiter("\\A").next();
                WebView web = AppStartTest.systemWebView(window.getWindow().getDecorView());
                shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.baseUrl() + html.replaceAll("(?s).*href=\"/([^\"]*)\".*", "$1"));
            } else {
                window.onBackPressed();
            }
            sdk.handleResult(1, shadowOf(window).getResultCode(), null);
            assertEquals(paid ? "success pay--success" : "failed 1 pay--close", result[0]);
        }
        server.refuseNext("pay/order", -3);
        sdk.pay(new HashMap<>(), pay, activity);
        await(() -> result[0].startsWith("failed -1"));
    }
}
