package com.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zenlelix.SecondUi.FragmentLoginActivity;
import com.zenlelix.util.LocalDatabaseHelper;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The account pages of com.zenlelix's second login UI (fragments in FragmentLoginActivity). */
public class ZenlelixSecondUiTest extends ZenlelixTestBase {

    private FragmentLoginActivity ui;

    private FragmentLoginActivity openSecondUi(String savedUser) throws Exception {
        server.initConfig.put("second_ui", 1);
        if (savedUser != null) {
            activity.getSharedPreferences("zenlelix_self", 0).edit().putString("username", savedUser).commit();
        }
        zInit();
        sdk.login(activity, loginCallback);
        ui = next(FragmentLoginActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        return ui;
    }

    private void tap(String id) {
        view(ui, id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void put(String id, String text) {
        ((TextView) view(ui, id)).setText(text);
    }

    private String text(String id) {
        return ((TextView) view(ui, id)).getText().toString();
    }

    private void tab(String id) {
        ((RadioGroup) view(ui, "rg_user_list")).check(ui.getResources().getIdentifier(id, "id", ui.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void registrationWithTermsAndChecks() throws Exception {
        openSecondUi(null);
        assertTrue(text("et_input_account").matches("n\\d{7}"));
        tap("tv_agree");
        tap("bt_enter_center");
        ((CheckBox) view(ui, "checkbox")).setChecked(false);
        tap("reg_compete_btn");
        awaitToast("xd_should_agree_regist_terms");
        ((CheckBox) view(ui, "checkbox")).setChecked(true);
        put("et_input_pwd", "secret3");
        awaitCall("user/register", () -> tap("reg_compete_btn"));
        awaitToast("xd_regist_suc_screen");
        String name = activity.getSharedPreferences("zenlelix_self", 0).getString("username", "");
        assertEquals("secret3", ZenlelixPagesTest.dbPassword(activity, name));
        assertNotNull(view(ui, "bt_enter_game"));
    }

    @Test
    public void phoneRegistration() throws Exception {
        openSecondUi(null);
        tap("bt_phone_register");
        put("et_input_account", "1380000000");
        tap("bt_getcode");
        awaitToast("xd_input_your_number");
        put("et_input_account", "13800000000");
        awaitCall("user/get_pin2", () -> tap("bt_getcode"));
        assertFalse(view(ui, "bt_getcode").isEnabled());
        put("et_input_code", server.lastCode);
        awaitCall("user/verify_pin", () -> tap("bt_goto_setpwd"));
        shadowOf(Looper.getMainLooper()).idle();
        EditText pwd = (EditText) view(ui, "et_input_pwd");
        tap("iv_show_pwd");
        assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        pwd.setText("secret4");
        awaitCall("user/phone_register", () -> tap("bt_enter_center"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("secret4", activity.getSharedPreferences("zenlelix_self", 0).getString("password", ""));
        assertNotNull(view(ui, "bt_enter_game"));
    }

    @Test
    public void changeAndFindPassword() throws Exception {
        openSecondUi("zplayer");
        tap("bt_enter_center");
        put("et_input_account", "zplayer");
        put("et_input_pwd", "secret1");
        put("et_input_new_pwd", "secret8");
        put("et_confirm_pwd", "secret8");
        awaitCall("user/pwd_change", () -> tap("bt_goto_modify"));
        awaitToast("xd_modify_pwd_success");
        assertEquals("secret8", activity.getSharedPreferences("zenlelix_self", 0).getString("password", ""));
        tap("bt_forget_pwd");
        put("et_input_account", "zplayer");
        put("et_input_phone", "p@mail.example");
        server.refuseNext("user/pwd_getback2", -10);
        awaitCall("user/pwd_getback2", () -> tap("bt_goto_find"));
        awaitToast("xd_find_pwd_email_error");
        awaitCall("user/pwd_getback2", () -> tap("bt_goto_find"));
        awaitToast("xd_find_pwd_mail");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(view(ui, "bt_enter_game"));
    }

    @Test
    public void bindMailAndPhoneTabs() throws Exception {
        openSecondUi("zplayer");
        tap("bt_enter_center");
        tab("rl_3");
        put("et_input_account", "zplayer");
        put("et_input_pwd", "secret1");
        put("et_input_email", "p@mail.example");
        awaitCall("user/mail_bind", () -> tap("bt_goto_bind"));
        Dialog tip = ShadowDialog.getLatestDialog();
        click(tip, "bind_confirm_btn");
        assertEquals("", text("et_input_email"));
        tab("rl_4");
        put("et_input_account", "zplayer");
        put("et_input_pwd", "secret1");
        put("et_input_phone", "13800000000");
        awaitCall("user/phone_bind2", () -> tap("bt_getCode"));
        assertFalse(view(ui, "bt_getCode").isEnabled());
        put("et_input_code", server.lastCode);
        awaitCall("user/phone_bind_verify", () -> tap("bt_goto_bind"));
        awaitToast("xd_band_phone_success");
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(view(ui, "bt_enter_game"));
    }

    @Test
    public void customerServiceNoticeAndPasswordToggle() throws Exception {
        openSecondUi("zplayer");
        EditText pwd = (EditText) view(ui, "et_input_pwd");
        tap("down_btn1");
        assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        tap("mtv_lb");
        assertEquals("公告", text("tv_lb_title"));
        tap("bt_back");
        tap("bt_customer_service");
        assertTrue(text("tv_kf_phone").endsWith("400-000-0000"));
        assertTrue(text("tv_kf_WX").endsWith("game_service"));
        tap("tv_kf_QQ");
        assertEquals(string("xd_uninstall_qq"), ShadowToast.getTextOfLatestToast());
        tap("bt_enter_center");
        assertNotNull(view(ui, "bt_enter_game"));
    }

    @Test
    public void pickingASavedAccountFillsBothFields() throws Exception {
        LocalDatabaseHelper.executeSql(activity, "insert into user(name,pwd,time) values('zen_player','pw445566','2')");
        LocalDatabaseHelper.executeSql(activity, "insert into user(name,pwd,time) values('zen_second','pw778899','1')");
        openSecondUi("zen_player");
        tap("down_btn");
        ListView list = (ListView) view(ui, "account_listview");
        int row = shadowOf(list).findIndexOfItemContainingText("zen_second");
        list.performItemClick(list.getChildAt(row), row, row);
        assertEquals("zen_second", text("et_input_account"));
        assertEquals("pw778899", text("et_input_pwd"));
    }
}
