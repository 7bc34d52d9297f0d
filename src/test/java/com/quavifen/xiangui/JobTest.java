package com.quavifen.xiangui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;
import dao.ApiDao.ApiMemberLogin;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import stubserver.BackendServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: one backend stand-in for the whole run (config.Urls reads its address once),
 * waits that let the main looper run while replies arrive, and the steps most jobs begin with.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected static final BackendServer server = startServer();
    private static int phones;

    private static BackendServer startServer() {
        BackendServer s = BackendServer.start(0);
        System.setProperty("xiangui.server", s.baseUrl());
        return s;
    }

    /** Each test class starts with an empty server, so data of other classes can't show in its lists. */
    @BeforeClass
    public static void resetServer() {
        server.reset();
    }

    @Before
    public void resetChat() {
        com.hyphenate.chat.EMClient.reset();
        // ButterKnife's click debouncer re-enables clicks on the next main-looper pass; a test that
        // ended before that pass would leave every bound click dead for the next one.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Lets the main looper run until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** No request of OkGo's is running or queued, and the replies' callbacks have run (screens that load twice on opening are settled). */
    public static boolean answered() {
        Dispatcher d = ReflectionHelpers.<OkHttpClient>getField(OkGo.getInstance(), "mClient").dispatcher();
        boolean none = d.runningCallsCount() + d.queuedCallsCount() == 0;
        shadowOf(Looper.getMainLooper()).idle();
        return none;
    }

    /** Waits for a toast with this text. */
    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the activity starts another one, and creates that one from the intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!intent.getComponent().getClassName().equals(type.getName())) {
            fail("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Clicks the first visible view under root whose text is exactly this. */
    public static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) fail("no view with text " + text);
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View find(View root, String text) {
        for (View v : all(root)) {
            if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        }
        return null;
    }

    public static List<View> all(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /** A phone number no earlier test used. */
    public static String newPhone() {
        return String.format("139%08d", ++phones);
    }

    /** Posts a form to the backend stand-in, as the app does, and returns the reply's body. */
    public static String post(String endpoint, String... fields) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) body.add(fields[i], fields[i + 1]);
        try {
            return new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + endpoint).post(body.build()).build())
                    .execute().body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Registers a user on the server with a fresh phone number and password "123456"; returns the phone. */
    public static String register() {
        String phone = newPhone();
        post("api_sms", "act", "send", "mobile", phone);
        post("api_member", "act", "register", "username", phone, "password", "123456", "repassword", "123456",
                "yzcode", server.smsCode(phone));
        return phone;
    }

    /** Logs the phone in on the server and opens the main screen with that login, as LoginDo does. */
    public static MainFragmentActivity loginMain(String phone) {
        ApiMemberLogin login = new Gson().fromJson(post("api_member", "act", "login", "username", phone, "password", "123456"),
                ApiMemberLogin.class);
        Bundle b = new Bundle();
        b.putInt("ActionCode", 1);
        b.putSerializable("login", login);
        return open(MainFragmentActivity.class, new Intent().putExtras(b));
    }
}
