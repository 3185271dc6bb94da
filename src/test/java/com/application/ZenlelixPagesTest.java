package com.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.zenlelix.util.LocalDatabaseHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account pages of com.zenlelix's login dialog, reached as a player reaches them. */
public class ZenlelixPagesTest extends ZenlelixTestBase {

    private Dialog window;

    private SharedPreferences prefs() {
        return activity.getSharedPreferences("zenlelix_self", 0);
    }

    private String text(String id) {
        return ((TextView) view(window, id)).getText().toString();
    }

    private void commit(String button, String path) throws Exception {
        awaitCall(path, () -> click(window, button));
    }

    static String dbPassword(android.content.Context c, String name) {
        Cursor cursor = new LocalDatabaseHelper(c).getReadableDatabase().rawQuery("select pwd from user where name = ?", new String[]{name});
        String pwd = cursor.moveToFirst() ? cursor.getString(0) : null;
        cursor.close();
        return pwd;
    }

    @Test
    public void accountRegistration() throws Exception {
        window = openLoginDialog();
        click(window, "reg_btn");
        assertTrue(text("et_input_account").matches("n\\d{7}"));
        click(window, "tv_agree");
        click(window, "reg_item_back_btn");
        EditText pwd = (EditText) view(window, "reg_pwd_edit");
        click(window, "show_pwd_btn");
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        CheckBox agree = (CheckBox) view(window, "checkbox");
        agree.setChecked(false);
        click(window, "reg_compete_btn");
        awaitToast("xd_should_agree_regist_terms");
        agree.setChecked(true);
        pwd.setText("12345");
        click(window, "reg_compete_btn");
        awaitToast("xd_regist_pwd_error");
        pwd.setText("secret1");
        String tried = text("et_input_account");
        server.refuseNext("user/register", -4);
        commit("reg_compete_btn", "user/register");
        awaitToast("xd_user_exited");
        assertNotEquals(tried, text("et_input_account"));
        commit("reg_compete_btn", "user/register");
        awaitToast("xd_regist_suc_screen");
        String name = prefs().getString("username", "");
        assertTrue(name.startsWith("n"));
        assertEquals("secret1", dbPassword(activity, name));
        assertEquals(name, text("user_edit"));
    }

    @Test
    public void phoneRegistration() throws Exception {
        server.initConfig.put("phone_register", 1);
        window = openLoginDialog();
        click(window, "reg_btn");
        type(window, "reg_phone_edit", "1380000000");
        click(window, "get_regist_code");
        awaitToast("xd_input_your_number");
        type(window, "reg_phone_edit", "13800000000");
        commit("get_regist_code", "user/get_pin2");
        assertFalse(view(window, "get_regist_code").isEnabled());
        type(window, "reg_code_edit", server.lastCode);
        commit("phone_phone_next_btn", "user/verify_pin");
        EditText pwd = (EditText) view(window, "phone_reg_pwd_edit");
        click(window, "show_pwd_btn");
        assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        pwd.setText("secret2");
        commit("compete_btn", "user/phone_register");
        assertEquals("secret2", prefs().getString("password", ""));
        assertNotNull(view(window, "enter_btn"));
    }

    @Test
    public void findAndChangePassword() throws Exception {
        prefs().edit().putString("password", "secret1").commit();
        window = openLoginDialog();
        click(window, "forget_text");
        type(window, "usercenter_account_edit", "zplayer");
        type(window, "confirm_pwd_edit", "13800000000");
        server.refuseNext("user/pwd_getback2", -11);
        commit("usercenter_commit", "user/pwd_getback2");
        awaitToast("xd_find_pwd_phone_error");
        commit("usercenter_commit", "user/pwd_getback2");
        awaitToast("xd_find_pwd_phone");
        click(window, "usercenter_btn");
        type(window, "usercenter_account_edit", "zplayer");
        type(window, "old_pwd_edit", "secret1");
        type(window, "new_pwd_edit", "secret9");
        type(window, "confirm_pwd_edit", "secret9");
        server.refuseNext("user/pwd_change", -9);
        commit("usercenter_commit", "user/pwd_change");
        awaitToast("xd_input_wrong_pwd");
        commit("usercenter_commit", "user/pwd_change");
        awaitToast("xd_modify_pwd_success");
        assertEquals("secret9", prefs().getString("password", ""));
        assertNotNull(view(window, "enter_btn"));
    }

    @Test
    public void bindMailThenTheTipClearsTheFields() throws Exception {
        window = openLoginDialog();
        click(window, "usercenter_btn");
        click(window, "band_email");
        type(window, "usercenter_account_edit", "zplayer");
        type(window, "old_pwd_edit", "secret1");
        type(window, "new_pwd_edit", "p@mail.example");
        server.refuseNext("user/mail_bind", -7);
        commit("usercenter_commit", "user/mail_bind");
        awaitToast("xd_band_email_fail_7");
        commit("usercenter_commit", "user/mail_bind");
        Dialog tip = ShadowDialog.getLatestDialog();
        click(tip, "bind_confirm_btn");
        assertFalse(tip.isShowing());
        assertEquals("", text("old_pwd_edit"));
    }

    @Test
    public void bindPhoneWithACode() throws Exception {
        window = openLoginDialog();
        click(window, "usercenter_btn");
        click(window, "band_phone");
        type(window, "usercenter_account_edit", "zplayer");
        type(window, "old_pwd_edit", "secret1");
        type(window, "new_pwd_edit", "13800000000");
        server.refuseNext("user/phone_bind2", -9);
        commit("get_code", "user/phone_bind2");
        awaitToast("xd_band_pwd_error");
        commit("get_code", "user/phone_bind2");
        assertFalse(view(window, "get_code").isEnabled());
        type(window, "code_edit", server.lastCode);
        commit("usercenter_commit", "user/phone_bind_verify");
        awaitToast("xd_band_phone_success");
        assertNotNull(view(window, "enter_btn"));
    }

    @Test
    public void customerServiceAndNotice() throws Exception {
        window = openLoginDialog();
        click(window, "mtv_lb");
        assertEquals("公告", text("tv_lb_title"));
        assertEquals("欢迎来到游戏", text("tv_lb_content"));
        click(window, "bt_back");
        click(window, "bt_customer_service");
        assertTrue(text("tv_kf_QQ").endsWith("10000"));
        assertTrue(text("tv_kf_WX").endsWith("game_service"));
        click(window, "tv_kf_QQ");
        assertEquals(string("xd_uninstall_qq"), ShadowToast.getTextOfLatestToast());
        click(window, "bt_back");
        EditText pwd = (EditText) view(window, "pwd_edit");
        click(window, "down_btn1");
        assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
    }
}
