/*
 * Covers the splash screen's launch paths: the first-run guide, automatic login with stored
 * credentials, staying on the splash when that login fails, and continuing as a guest. Which path
 * runs depends on what earlier screens left in storage, so each test sets up that state first.
 */
package com.quavifen.xiangui.launch;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.quavifen.xiangui.JobTest;
import com.quavifen.xiangui.LoginActivity;
import com.quavifen.xiangui.MainFragmentActivity;
import com.quavifen.xiangui.WellcomeActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

public class LaunchTest extends JobTest {
    @Test
    public void j1FirstRunShowsTheGuideWhoseLastPageOpensTheMainScreen() {
        WellcomeActivity w = open(WellcomeActivity.class, null);
        View root = root(w);
        // The pager's adapter is attached after the screen opens, so the test waits for it before
        // counting pages.
        waitFor(() -> all(root).stream().anyMatch(v -> v instanceof ViewPager && ((ViewPager) v).getAdapter() != null));
        ViewPager pager = first(root, ViewPager.class);
        assertEquals(3, pager.getAdapter().getCount());
        // The enter button appears only on the last page, index 2 of 3.
        assertNull(find(root, "立即进入"));
        pager.setCurrentItem(2);
        waitFor(() -> shows(w, "立即进入"));
        click(root, "立即进入");
        next(w, MainFragmentActivity.class);
        // Entering from the guide leaves the main screen's data with error code -1000, the same
        // value the guest path gives.
        assertEquals(-1000, MainFragmentActivity.data.getErrcode());
    }

    @Test
    public void j1LaterRunLogsInWithTheStoredPhoneAndPassword() {
        String phone = register();
        login(phone, "123456"); // the first run's login stores them
        WellcomeActivity w = open(WellcomeActivity.class, null);
        next(w, MainFragmentActivity.class);
        assertEquals(phone, MainFragmentActivity.data.getData().getUsername());
    }

    @Test
    public void j1LaterRunStaysOnTheSplashWithTheServersMessageWhenTheStoredLoginFails() {
        String phone = register();
        login(phone, "123456");
        // Sending a code and resetting the password straight through the API makes the stored
        // "123456" wrong for the next launch.
        post("api_sms", "act", "send", "mobile", phone); // the password is changed elsewhere
        post("api_member", "act", "resetpwd", "username", phone, "password", "654321", "repassword", "654321",
                "yzcode", server.smsCode(phone));
        WellcomeActivity w = open(WellcomeActivity.class, null);
        waitForToast("用户名或密码错误");
        // The failed automatic login opens nothing and keeps the splash screen alive.
        assertNull(shadowOf(w).peekNextStartedActivity());
        assertFalse(w.isFinishing());
    }

    @Test
    public void j1LaterRunWithoutStoredCredentialsGoesOnAsAGuest() {
        open(LoginActivity.class, null); // the login screen ends the first run; nothing is stored
        WellcomeActivity w = open(WellcomeActivity.class, null);
        next(w, MainFragmentActivity.class);
        assertEquals(-1000, MainFragmentActivity.data.getErrcode());
    }
}
