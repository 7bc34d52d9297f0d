/*
 * Drives the login, registration, SMS code, password reset, agreement link and logout screens
 * against the stub server, checking toasts, stored preferences, the chat account and which screen
 * opens next. Each test creates its own user or a fresh phone number, so the tests share no
 * accounts. The helpers fill forms by field id and run table-driven cases in which every row's
 * last element is the toast that the row should produce.
 */
package com.quavifen.xiangui.launch;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import com.hyphenate.chat.EMClient;
import com.quavifen.xiangui.ForgetActivity;
import com.quavifen.xiangui.JobTest;
import com.quavifen.xiangui.LoginActivity;
import com.quavifen.xiangui.MainFragmentActivity;
import com.quavifen.xiangui.R;
import com.quavifen.xiangui.RegActivity;
import com.quavifen.xiangui.fragment4.SettingActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import stubserver.Db;
import tool.PUB;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends JobTest {
    /** Types the values into edt_user, edt_pwd (login) or edt_user, edt_code, edt_pwd, edt_pwd2 (register, reset). */
    private static void fill(Activity a, String... values) {
        // Two values select the login form's ids and any other count selects the four-field form,
        // so a login row such as {phone, "123456"} fills edt_user and edt_pwd.
        int[] ids = values.length == 2 ? new int[]{R.id.edt_user, R.id.edt_pwd} : new int[]{R.id.edt_user, R.id.edt_code, R.id.edt_pwd, R.id.edt_pwd2};
        for (int i = 0; i < ids.length; i++) type(a, ids[i], values[i]);
    }

    /** Types the phone and taps 获取验证码 until the server's reply shows. */
    private static void sendCode(Activity a, String phone) {
        type(a, R.id.edt_user, phone);
        a.findViewById(R.id.btn_code).performClick();
        // The countdown and the code read from the server are only checked after this reply, so
        // the code has been issued first.
        waitForToast("验证码已发送");
    }

    /** Fills the form with each case's values, submits it and waits for the case's toast. */
    private static void checks(Activity a, String[][] cases) {
        for (String[] c : cases) {
            // Clears the toasts Robolectric has recorded, so each case starts with none shown.
            ShadowToast.reset();
            // Drops the expected toast: a 3-element row fills the login form and a 5-element row
            // fills the four-field form.
            fill(a, java.util.Arrays.copyOf(c, c.length - 1));
            a.findViewById(R.id.btn_click).performClick();
            waitForToast(c[c.length - 1]);
        }
    }

    @Test
    public void j2LoginShowsTheLoadingDialogLogsIntoChatAndOpensTheMainScreenWithTheUsersData() {
        Db.User u = chatUser();
        String phone = u.username;
        LoginActivity l = open(LoginActivity.class, null);
        fill(l, phone, "123456");
        l.findViewById(R.id.btn_click).performClick();
        // Read right after the click and before any waiting, so the dialog must show synchronously
        // while the request is pending.
        Dialog loading = ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        // Waits until a start is queued, not until it runs, so the chat login and saved
        // credentials are already in place when checked.
        waitFor(() -> shadowOf(l).peekNextStartedActivity() != null);
        // The chat user name is "xg" followed by the server's user id.
        assertEquals("xg" + u.id, EMClient.getInstance().getCurrentUser());
        assertFalse(loading.isShowing());
        assertEquals(phone, PUB.SharedPreferences(l, "username", "#read"));
        assertEquals("123456", PUB.SharedPreferences(l, "password", "#read"));
        MainFragmentActivity m = next(l, MainFragmentActivity.class);
        assertTrue(l.isFinishing());
        click(root(m), "我的");
        waitFor(() -> shows(m, u.nickname));
    }

    @Test
    public void j2LoginChecksTheFieldsAndShowsTheServersMessageForAWrongPassword() {
        String phone = register();
        LoginActivity l = open(LoginActivity.class, null);
        // "1390000123" has 10 digits and "12345" is 5 characters, so both fail locally; "654321"
        // passes those checks and gets the server's rejection.
        checks(l, new String[][]{{"1390000123", "123456", "用户名不正确"}, {phone, "12345", "密码不正确"},
                {phone, "654321", "用户名或密码错误"}});
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(l).peekNextStartedActivity());
        // A failed login leaves the stored password empty.
        assertEquals("", PUB.SharedPreferences(l, "password", "#read"));
    }

    @Test
    public void j3SmsCodeStartsTheSixtySecondCountdown() {
        RegActivity r = open(RegActivity.class, null);
        Button code = r.findViewById(R.id.btn_code);
        type(r, R.id.edt_user, "1390000123");
        code.performClick();
        waitForToast("手机号码位数不正确");
        assertTrue(code.isEnabled());
        String phone = newPhone();
        sendCode(r, phone);
        // The button shows the seconds left and stays disabled until the count ends.
        assertEquals("60秒", code.getText().toString());
        assertFalse(code.isEnabled());
        // Advancing the paused main looper by one second makes the countdown tick once, from 60 to
        // 59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59秒", code.getText().toString());
        // Another 59 seconds makes 60 in total, which ends the countdown and restores the label
        // and the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(59));
        assertEquals("获取验证码", code.getText().toString());
        assertTrue(code.isEnabled());
    }

    @Test
    public void j4RegisterWithTheSmsCodeThenTheLoginScreen() {
        LoginActivity l = open(LoginActivity.class, null);
        click(root(l), "注册");
        RegActivity r = next(l, RegActivity.class);
        String phone = newPhone();
        sendCode(r, phone);
        // server.smsCode reads the code that the stub issued to this phone.
        fill(r, phone, server.smsCode(phone), "abc123", "abc123");
        // Registration is refused until the agreement box is ticked.
        click(root(r), "我已阅读并同意");
        r.findViewById(R.id.btn_click).performClick();
        waitForToast("注册成功");
        LoginActivity l2 = next(r, LoginActivity.class);
        // The login screen opened after registering is prefilled with the new phone number and
        // password.
        assertEquals(List.of(phone, "abc123"), List.of(text(l2, R.id.edt_user), text(l2, R.id.edt_pwd)));
        Db.User u = user(phone);
        assertEquals("abc123", u.password);
        // the new user logs in, into the chat account registering made
        fill(l2, phone, "abc123");
        click(root(l2), "登录");
        waitFor(() -> shadowOf(l2).peekNextStartedActivity() != null);
        assertEquals("xg" + u.id, EMClient.getInstance().getCurrentUser());
    }

    @Test
    public void j4RegisterChecksInOrderAndShowsTheServersMessage() {
        RegActivity r = open(RegActivity.class, null);
        String phone = newPhone();
        checks(r, new String[][]{{"1390000123", "12345", "abc12", "abc12", "手机号码必须为11位数字"},
                {phone, "12345", "abc12", "abc12", "验证码必须为6位数字"},
                {phone, "123456", "abc12", "abc13", "请同意协议"}});
        click(root(r), "我已阅读并同意");
        // 17 characters exceeds the 16-character limit.
        checks(r, new String[][]{{phone, "123456", "12345678901234567", "abc13", "密码必须为6-16为的数组字母或符号"},
                {phone, "123456", "abc123", "abc124", "密码不一致"},
                {" " + phone + " ", "123456", "abc123", "abc123", "验证码不正确"}});
        assertTrue(r.findViewById(R.id.btn_click).isEnabled());
        assertNull(shadowOf(r).peekNextStartedActivity());
        // No row created an account.
        assertNull(user(phone));
    }

    @Test
    public void j5AgreementOpensThePageOfTheServerTheSettingNames() {
        RegActivity r = open(RegActivity.class, null);
        click(root(r), "《注册协议》");
        // Takes the queued intent rather than peeking at it.
        Intent page = shadowOf(r).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals(server.baseUrl() + "page/regagreement.html", page.getDataString());
    }

    @Test
    public void j6ResetPasswordThenTheNewOneLogsInAndTheOldOneNoLonger() {
        String phone = register();
        LoginActivity l = open(LoginActivity.class, null);
        click(root(l), "忘记密码");
        ForgetActivity f = next(l, ForgetActivity.class);
        sendCode(f, phone);
        fill(f, phone, server.smsCode(phone), "newpw1", "newpw1");
        f.findViewById(R.id.btn_click).performClick();
        waitForToast("密码重置成功");
        LoginActivity l2 = next(f, LoginActivity.class);
        // The old password, the one register() set, is now refused by the server.
        checks(l2, new String[][]{{phone, "123456", "用户名或密码错误"}});
        fill(l2, phone, "newpw1");
        click(root(l2), "登录");
        next(l2, MainFragmentActivity.class);
    }

    @Test
    public void j6ResetChecksInOrderAndShowsTheServersMessage() {
        ForgetActivity f = open(ForgetActivity.class, null);
        String phone = newPhone();
        // The same order as registration but with no agreement step; the last row passes every
        // local rule and fails only because newPhone is unregistered.
        checks(f, new String[][]{{"1390000123", "12345", "abc12", "abc13", "手机号码必须为11位数字"},
                {phone, "12345", "abc12", "abc13", "验证码必须为6位数字"},
                {phone, "123456", "abc12", "abc13", "密码必须为6-16为的数组字母或符号"},
                {phone, "123456", "abc123", "abc124", "密码不一致"},
                {phone, "123456", "abc123", "abc123", "该手机号未注册"}});
        assertNull(shadowOf(f).peekNextStartedActivity());
        assertTrue(f.findViewById(R.id.btn_click).isEnabled()); // the user can try again
    }

    @Test
    public void j7LogoutClearsTheStoredPasswordAndShowsTheLoginScreen() {
        String phone = register();
        // Logging in first stores the password that logout must then clear.
        MainFragmentActivity m = login(phone, "123456");
        click(root(m), "我的");
        tap(m, R.id.fragment4_setting_ll); // the 设置 row
        SettingActivity s = next(m, SettingActivity.class);
        click(root(s), "退出登录");
        LoginActivity l = next(s, LoginActivity.class);
        // Logout finishes both the settings screen and the main screen below it.
        assertTrue(m.isFinishing());
        assertTrue(s.isFinishing());
        assertEquals("", PUB.SharedPreferences(l, "password", "#read"));
        // The phone number is kept and shown while the password field stays empty.
        assertEquals(phone, text(l, R.id.edt_user));
        assertEquals("", text(l, R.id.edt_pwd));
        assertNull(shadowOf(l).peekNextStartedActivity());
    }
}
