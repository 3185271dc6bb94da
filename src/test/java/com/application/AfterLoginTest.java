package com.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.MotionEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zaldezo.floatingView.FloatingViewController;
import com.zaldezo.floatingView.dialog.FloatingViewManager;
import com.zaldezo.sdk.SDKEntry;
import com.zaldezo.usercenter.UserCenterActivity;
import com.zaldezo.usercenter.UserCenterBandEmail;
import com.zaldezo.usercenter.UserCenterBandPhone;
import com.zaldezo.usercenter.UserCenterModifyPwd;
import com.zaldezo.usercenter.UserCenterUnbandEmail;
import com.zaldezo.usercenter.UserCenterUnbandPhone;
import com.zaldezo.usercenter.UserCertification;
import com.zaldezo.util.SdkConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;

/** Floating menu and user centre, reached after a login as the player reaches them. */
public class AfterLoginTest extends SdkTestBase {

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }

    private String text(android.app.Activity a, String id) {
        return ((TextView) view(a, id)).getText().toString();
    }

    private UserCenterActivity openUserCentre() throws Exception {
        SDKEntry.getSdkInstance().showUserCenter(activity);
        UserCenterActivity home = next(UserCenterActivity.class);
        await(() -> server.calls.get(server.calls.size() - 1).equals("userExt/info"));
        settle();
        return home;
    }

    @Test
    public void floatingMenuOpensEachListedPageWithTheToken() throws Exception {
        loginTyped();
        await(() -> FloatingViewManager.getController() != null);
        FloatingViewController controller = FloatingViewManager.getController();
        ImageView icon = (ImageView) field(controller, "floatIcon");
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 300, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 40, 200, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 40, 200, 0));
        assertEquals(0f, activity.getPreferences(0).getFloat("x", -1), 0);
        icon.performClick();
        LinearLayout menu = (LinearLayout) field(controller, "menuView");
        assertEquals(1 + 4, menu.getChildCount());
        menu.getChildAt(1).performClick();
        UserCenterActivity msg = next(UserCenterActivity.class);
        assertEquals("msg", msg.getIntent().getStringExtra("status"));
        WebView web = (WebView) view(msg, "wb_user_info");
        assertEquals(server.baseUrl() + "page/msg?tokenid=" + SdkConfig.token, shadowOf(web).getLastLoadedUrl());
        menu.getChildAt(0).performClick();
        assertEquals("usercenter", next(UserCenterActivity.class).getIntent().getStringExtra("status"));

        bridge.logout();
        awaitPage("javascript:logoutCallback(");
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        page = shadowOf(AppStartTest.systemWebView(again.getWindow().getDecorView()));
        init();
        bridge.login();
        awaitPage("javascript:loginCallback(");
        await(() -> server.calls.stream().filter("nav/lists"::equals).count() == 2);
        settle();
        assertEquals(again, field(FloatingViewManager.getController(), "activity"));
    }

    @Test
    public void userCentreBeforeTheMenuListArrivedDoesNotCrash() throws Exception {
        android.content.Intent intent = new android.content.Intent(activity, UserCenterActivity.class).putExtra("status", "usercenter");
        assertTrue(Robolectric.buildActivity(UserCenterActivity.class, intent).setup().get() != null);
    }

    @Test
    public void userCentreHomeShowsTheAccountAndChangesPassword() throws Exception {
        loginTyped();
        UserCenterActivity home = openUserCentre();
        assertTrue(text(home, "tv_user_name").endsWith(SdkConfig.userName));
        assertTrue(text(home, "tv_user_id").endsWith(SdkConfig.uid));
        assertFalse(SdkConfig.mailBound || SdkConfig.phoneBound);
        view(home, "iv_modify_pwd").performClick();
        UserCenterModifyPwd modify = next(UserCenterModifyPwd.class);
        ((TextView) view(modify, "et_pwd_input")).setText("secret1");
        ((TextView) view(modify, "et_new_pwd_input")).setText("secret7");
        ((TextView) view(modify, "et_confirm_new_pwd_input")).setText("secret7");
        awaitCall("user/pwd_change", () -> view(modify, "iv_usercenter_commit").performClick());
        awaitToast("zaldezo_modify_pwd_success");
        assertEquals("secret7", activity.getSharedPreferences("zenlelix", 0).getString("password", ""));
        next(UserCenterActivity.class);
    }

    @Test
    public void bindAndUnbindMail() throws Exception {
        loginTyped();
        UserCenterActivity home = openUserCentre();
        view(home, "iv_band_email").performClick();
        UserCenterBandEmail bind = next(UserCenterBandEmail.class);
        ((TextView) view(bind, "et_email_input")).setText("p@mail.example");
        ((TextView) view(bind, "et_email_pwd_input")).setText("secret1");
        awaitCall("user/mail_bind", () -> view(bind, "iv_email_band_commit").performClick());
        Dialog tip = ShadowDialog.getLatestDialog();
        view(tip, "bind_confirm_btn").performClick();
        home = next(UserCenterActivity.class);
        await(() -> SdkConfig.mailBound);
        view(home, "iv_band_email").performClick();
        UserCenterUnbandEmail unbind = next(UserCenterUnbandEmail.class);
        awaitCall("userExt/unMail", () -> view(unbind, "usercenter_unband_email_commit").performClick());
        awaitToast("zaldezo_send_email_tip");
        next(UserCenterActivity.class);
        await(() -> !SdkConfig.mailBound);
    }

    @Test
    public void bindAndUnbindPhoneWithCodes() throws Exception {
        loginTyped();
        UserCenterActivity home = openUserCentre();
        view(home, "iv_band_phone").performClick();
        UserCenterBandPhone bind = next(UserCenterBandPhone.class);
        ((TextView) view(bind, "et_pwd_input")).setText("secret1");
        ((TextView) view(bind, "et_phone_input")).setText("13800000000");
        awaitCall("user/phone_bind2", () -> view(bind, "tv_get_code").performClick());
        assertFalse(view(bind, "tv_get_code").isEnabled());
        ((TextView) view(bind, "et_code_input")).setText(server.lastCode);
        awaitCall("user/phone_bind_verify", () -> view(bind, "iv_phone_band_commit").performClick());
        awaitToast("zaldezo_band_phone_success");
        home = next(UserCenterActivity.class);
        await(() -> SdkConfig.phoneBound);
        view(home, "iv_band_phone").performClick();
        UserCenterUnbandPhone unbind = next(UserCenterUnbandPhone.class);
        awaitCall("userExt/unPhone2", () -> view(unbind, "tv_unband_get_code").performClick());
        ((TextView) view(unbind, "et_unband_code_input")).setText("000000");
        awaitCall("userExt/unPhoneVerify", () -> view(unbind, "usercenter_unband_commit").performClick());
        awaitToast("zaldezo_your_send_code_error");
        ((TextView) view(unbind, "et_unband_code_input")).setText(server.lastCode);
        awaitCall("userExt/unPhoneVerify", () -> view(unbind, "usercenter_unband_commit").performClick());
        awaitToast("zaldezo_unband_success_tip");
        next(UserCenterActivity.class);
        await(() -> !SdkConfig.phoneBound);

        android.net.Uri sms = android.net.Uri.parse("content://sms");
        int observers = shadowOf(activity.getContentResolver()).getContentObservers(sms).size();
        Robolectric.buildActivity(UserCenterBandPhone.class).setup().destroy();
        assertEquals(observers, shadowOf(activity.getContentResolver()).getContentObservers(sms).size());
    }

    @Test
    public void anUnknownTokenIsRefused() throws Exception {
        loginTyped();
        SdkConfig.token = "not-issued";
        UserCenterUnbandPhone unbind = Robolectric.buildActivity(UserCenterUnbandPhone.class).setup().get();
        awaitCall("userExt/unPhone2", () -> view(unbind, "tv_unband_get_code").performClick());
        awaitToast("zaldezo_find_pwd_param_error");
    }

    @Test
    public void realNameAndCustodyPagesOpen() throws Exception {
        loginTyped();
        UserCenterActivity home = openUserCentre();
        view(home, "iv_certification").performClick();
        UserCertification realName = next(UserCertification.class);
        String url = shadowOf((WebView) view(realName, "wb_user_info")).getLastLoadedUrl();
        assertTrue(url.startsWith("https://") && url.contains("userExt/realname?param="));
        view(home, "iv_custody").performClick();
        assertTrue(shadowOf((WebView) view(next(UserCertification.class), "wb_user_info")).getLastLoadedUrl().contains("parent"));
    }
}
