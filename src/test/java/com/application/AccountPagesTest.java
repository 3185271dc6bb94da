package com.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zaldezo.util.DBHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The login window's pages, opened as the page opens them: JS login(), then the window's buttons. */
public class AccountPagesTest extends SdkTestBase {

    private Dialog window;

    private void openLoginWindow() throws Exception {
        init();
        bridge.login();
        window = dialog();
        assertTrue(window.isShowing());
    }

    private SharedPreferences prefs() {
        return activity.getSharedPreferences("zenlelix", 0);
    }

    private String text(String id) {
        return ((TextView) view(window, id)).getText().toString();
    }

    private void commitAndAwait(String button, String path) throws Exception {
        int before = server.calls.size();
        click(window, button);
        await(() -> server.calls.size() > before && server.calls.get(server.calls.size() - 1).equals(path));
        settle();
    }

    private String dbPassword(String name) {
        Cursor c = new DBHelper(activity).getReadableDatabase().rawQuery("select pwd from user where name = ?", new String[]{name});
        String pwd = c.moveToFirst() ? c.getString(0) : null;
        c.close();
        return pwd;
    }

    @Test
    public void accountRegistration() throws Exception {
        openLoginWindow();
        click(window, "reg_btn");
        click(window, "reg_agree");
        click(window, "reg_item_back_btn");
        CheckBox agree = (CheckBox) view(window, "checkbox");
        assertTrue(agree.isChecked() && agree.getVisibility() == View.VISIBLE);
        agree.setChecked(false);
        type(window, "reg_pwd_edit", "secret1");
        click(window, "reg_compete_btn");
        awaitToast("zaldezo_should_agree_regist_terms");
        agree.setChecked(true);
        type(window, "reg_pwd_edit", "12345");
        click(window, "reg_compete_btn");
        awaitToast("zaldezo_regist_pwd_error");
        assertFalse(server.calls.contains("user/register"));
        type(window, "reg_pwd_edit", "secret1");
        commitAndAwait("reg_compete_btn", "user/register");
        awaitToast("zaldezo_regist_suc");
        String name = prefs().getString("username", "");
        assertTrue(name.startsWith("n"));
        assertEquals("secret1", dbPassword(name));
        assertEquals(name, text("user_edit"));
        assertEquals("secret1", text("pwd_edit"));
    }

    @Test
    public void registrationOfAnExistingUserIsRefused() throws Exception {
        openLoginWindow();
        click(window, "reg_btn");
        type(window, "reg_pwd_edit", "secret1");
        server.refuseNext("user/register", -4);
        commitAndAwait("reg_compete_btn", "user/register");
        awaitToast("zaldezo_user_exited");
        assertEquals("", prefs().getString("username", ""));
    }

    @Test
    public void phoneRegistration() throws Exception {
        server.initConfig.put("phone_register", 1);
        openLoginWindow();
        click(window, "reg_btn");
        type(window, "reg_phone_edit", "1380000000");
        click(window, "get_regist_code");
        awaitToast("zaldezo_input_your_number");
        type(window, "reg_phone_edit", "13800000000");
        commitAndAwait("get_regist_code", "user/get_pin2");
        assertFalse(view(window, "get_regist_code").isEnabled());
        type(window, "reg_code_edit", "000000");
        commitAndAwait("phone_phone_next_btn", "user/verify_pin");
        awaitToast("zaldezo_input_phone_code_fail");
        type(window, "reg_code_edit", server.lastCode);
        commitAndAwait("phone_phone_next_btn", "user/verify_pin");
        EditText pwd = (EditText) view(window, "phone_reg_pwd_edit");
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        click(window, "show_pwd_btn");
        assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        pwd.setText("secret2");
        commitAndAwait("compete_btn", "user/phone_register");
        assertTrue(prefs().getString("username", "").startsWith("n"));
        assertEquals("secret2", prefs().getString("password", ""));
        assertNotNull(view(window, "enter_btn"));
    }

    @Test
    public void findPasswordByMailOrPhone() throws Exception {
        openLoginWindow();
        click(window, "forget_text");
        type(window, "usercenter_account_edit", "player1");
        type(window, "confirm_pwd_edit", "13800000000");
        commitAndAwait("usercenter_commit", "user/pwd_getback2");
        awaitToast("zaldezo_find_pwd_phone");
        type(window, "confirm_pwd_edit", "p@mail.example");
        server.refuseNext("user/pwd_getback2", -10);
        commitAndAwait("usercenter_commit", "user/pwd_getback2");
        awaitToast("zaldezo_find_pwd_email_error");
        commitAndAwait("usercenter_commit", "user/pwd_getback2");
        awaitToast("zaldezo_find_pwd_mail");
        assertNotNull(view(window, "enter_btn"));
    }

    @Test
    public void changePasswordUpdatesTheSavedAccount() throws Exception {
        DBHelper.executeSql(activity, "insert into user(name,pwd,time) values('player1','secret1','1')");
        openLoginWindow();
        click(window, "usercenter_btn");
        type(window, "usercenter_account_edit", "player1");
        type(window, "old_pwd_edit", "secret1");
        type(window, "new_pwd_edit", "secret9");
        type(window, "confirm_pwd_edit", "secret8");
        click(window, "usercenter_commit");
        awaitToast("zaldezo_modify_pwd_confirm_err");
        type(window, "confirm_pwd_edit", "secret9");
        server.refuseNext("user/pwd_change", -9);
        commitAndAwait("usercenter_commit", "user/pwd_change");
        awaitToast("zaldezo_input_wrong_pwd");
        commitAndAwait("usercenter_commit", "user/pwd_change");
        awaitToast("zaldezo_modify_pwd_success");
        assertEquals("secret9", prefs().getString("password", ""));
        assertEquals("secret9", dbPassword("player1"));
        assertNotNull(view(window, "enter_btn"));
    }

    @Test
    public void bindMailFromTheTabThenTheTipClearsTheFields() throws Exception {
        openLoginWindow();
        click(window, "usercenter_btn");
        click(window, "band_email");
        type(window, "usercenter_account_edit", "player1");
        type(window, "old_pwd_edit", "p@mail.example");
        type(window, "new_pwd_edit", "secret1");
        server.refuseNext("user/mail_bind", -9);
        commitAndAwait("usercenter_commit", "user/mail_bind");
        awaitToast("zaldezo_band_email_fail_9");
        commitAndAwait("usercenter_commit", "user/mail_bind");
        Dialog tip = dialog();
        assertTrue(tip != window && tip.isShowing());
        click(tip, "bind_confirm_btn");
        assertFalse(tip.isShowing());
        assertEquals("", text("old_pwd_edit"));
        assertEquals("", text("new_pwd_edit"));
    }

    @Test
    public void bindPhoneWithACode() throws Exception {
        openLoginWindow();
        click(window, "usercenter_btn");
        click(window, "band_phone");
        type(window, "usercenter_account_edit", "player1");
        type(window, "old_pwd_edit", "secret1");
        type(window, "new_pwd_edit", "13800000000");
        server.refuseNext("user/phone_bind2", -7);
        commitAndAwait("get_code", "user/phone_bind2");
        awaitToast("zaldezo_band_phone_hasband");
        commitAndAwait("get_code", "user/phone_bind2");
        assertFalse(view(window, "get_code").isEnabled());
        type(window, "code_edit", server.lastCode);
        commitAndAwait("usercenter_commit", "user/phone_bind_verify");
        awaitToast("zaldezo_band_phone_success");
    }

    @Test
    public void customerServiceAndNoticeShowTheInitAnswer() throws Exception {
        openLoginWindow();
        assertEquals("欢迎来到游戏", text("mtv_lb"));
        click(window, "mtv_lb");
        assertEquals("公告", text("tv_lb_title"));
        assertEquals("欢迎来到游戏", text("tv_lb_content"));
        click(window, "bt_back");
        click(window, "bt_customer_service");
        assertEquals("客服电话：400-000-0000", text("tv_kf_phone"));
        assertEquals("客服Q Q：10000", text("tv_kf_QQ"));
        assertEquals("客服微信：game_service", text("tv_kf_WX"));
        assertEquals("服务时间：9:00-21:00", text("tv_kf_time"));
        click(window, "tv_kf_QQ");
        assertEquals(string("zaldezo_uninstall_qq"), ShadowToast.getTextOfLatestToast());
        click(window, "bt_back");
        assertNotNull(view(window, "enter_btn"));
    }
}
