package com.quavifen.xiangui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.hyphenate.chat.EMClient;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import butterknife.internal.DebouncingOnClickListener;
import config.StaticPubParameter;
import dao.ApiDao.ApiMemberLogin;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import okhttp3.Dispatcher;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import stubserver.BackendServer;
import stubserver.Db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the job tests: one backend stand-in for the whole run (config.Urls reads its address once; it is
 * also the JVM's HTTP proxy for the hosts the code names),
 * waits that let the main looper run while replies arrive, the steps most jobs begin with and the
 * user's gestures the tests share.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class JobTest {
    protected static final BackendServer server = startServer();
    private static int phones;

    private static BackendServer startServer() {
        BackendServer s = BackendServer.start(0);
        System.setProperty("xiangui.server", s.baseUrl());
        s.proxy();
        return s;
    }

    /** Each test class starts with an empty server, so data of other classes can't show in its lists. */
    @BeforeClass
    public static void resetServer() {
        server.reset();
    }

    @Before
    public void resetChat() {
        EMClient.reset();
        // ButterKnife's click debouncer re-enables clicks on the next main-looper pass; a test that
        // ended before that pass would leave every bound click dead for the next one.
        ReflectionHelpers.setStaticField(DebouncingOnClickListener.class, "enabled", true);
    }

    /** Undoes what tests may set: the payment stand-in's answer, the offered app version and the phone's position. */
    @After
    public void unpaid() {
        PayTask.sTestPaid = false;
        server.appVersion = 1;
        System.clearProperty("xiangui.location");
        StaticPubParameter.getAmapCity = null;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run until the condition holds (10 s at most). */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** waitFor that also runs the clock ms on each pass, for work posted with a delay (the lists ask the server 200 ms after opening). */
    public static void after(long ms, BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
            return condition.getAsBoolean();
        });
    }

    /** No request of OkGo's is running or queued, and the replies' callbacks have run (screens that load twice on opening are settled). */
    public static boolean answered() {
        Dispatcher d = ReflectionHelpers.<OkHttpClient>getField(OkGo.getInstance(), "mClient").dispatcher();
        boolean none = d.runningCallsCount() + d.queuedCallsCount() == 0;
        idle();
        return none;
    }

    /** Waits for a toast with this text. */
    public static void waitForToast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the activity starts another one (of this type, unless null) and returns its intent. */
    public static Intent started(Activity from, Class<?> type) {
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (type != null) assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Waits until the activity starts another one, and creates that one from the intent. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        return open(type, started(from, type));
    }

    public static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Hands the finished screen's result back to the screen that started it, as the system does. */
    public static void answer(Activity from, Activity to) {
        waitFor(to::isFinishing);
        shadowOf(from).receiveResult(to.getIntent(), shadowOf(to).getResultCode(), shadowOf(to).getResultIntent());
        idle();
    }

    /** A screen going to the background and coming back. */
    public static void restart(ActivityController<?> c) {
        c.pause().stop().restart().resume();
    }

    public static View root(Activity a) {
        return a.getWindow().getDecorView();
    }

    public static View root(Dialog d) {
        return d.getWindow().getDecorView();
    }

    /** Clicks the first visible view under root whose text is exactly this. */
    public static void click(View root, String text) {
        View v = find(root, text);
        if (v == null) fail("no view with text " + text);
        v.performClick();
        idle();
    }

    /** Clicks the view with this id. */
    public static void tap(Activity a, int id) {
        a.findViewById(id).performClick();
        idle();
    }

    /** Taps the text once it shows, as a finger does: the nearest view with a click listener takes it, or the list row holding it. */
    public static void tap(View root, String text) {
        waitFor(() -> find(root, text) != null);
        for (View c = find(root, text); ; c = (View) c.getParent()) {
            if (c.hasOnClickListeners()) {
                c.performClick();
                break;
            }
            if (c.getParent() instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) c.getParent();
                int pos = list.getPositionForView(c);
                list.performItemClick(c, pos, list.getItemIdAtPosition(pos));
                break;
            }
        }
        idle();
    }

    /** Taps the button and waits for this toast. */
    public static void submit(Activity a, String button, String toast) {
        ShadowToast.reset();
        click(root(a), button);
        waitForToast(toast);
    }

    public static View find(View root, String text) {
        for (View v : all(root)) {
            if (v instanceof TextView && v.isShown() && text.contentEquals(((TextView) v).getText())) return v;
        }
        return null;
    }

    public static boolean shows(Activity a, String text) {
        return find(root(a), text) != null;
    }

    public static List<View> all(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i)));
        }
        return out;
    }

    /** The first view of this type under root. */
    public static <T extends View> T first(View root, Class<T> type) {
        return type.cast(all(root).stream().filter(type::isInstance).findFirst().get());
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(root(a), id);
    }

    public static void type(View v, int id, String text) {
        ((TextView) v.findViewById(id)).setText(text);
    }

    public static void type(Activity a, int id, String text) {
        type(root(a), id, text);
    }

    /** The list row (a direct child of the list) showing this text, once it shows. */
    public static View row(View root, String text) {
        waitFor(() -> find(root, text) != null);
        View v = find(root, text);
        while (!(v.getParent() instanceof AbsListView || v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The adapter's view of the list's row i (laid out or not). */
    public static View cell(ListView lv, int i) {
        return lv.getAdapter().getView(i, null, lv);
    }

    /** Waits until the screen's list shows this many rows and every request made so far is answered (the lists load twice on opening). */
    public static ListView rows(Activity a, int count) {
        ListView lv = a.findViewById(R.id.lv_main);
        after(200, () -> answered() && lv.getAdapter() != null && lv.getAdapter().getCount() - lv.getFooterViewsCount() == count);
        return lv;
    }

    /** Scrolls the list to its last row and lets it come to rest, as a fling does. */
    public static void scrollToEnd(AbsListView lv) {
        lv.setSelection(lv.getCount() - 1);
        after(100, () -> lv.getLastVisiblePosition() == lv.getCount() - 1);
        ReflectionHelpers.<AbsListView.OnScrollListener>getField(lv, "mOnScrollListener").onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
    }

    /** Scrolls the list down bit by bit, as a finger does, until the condition holds. */
    public static void scrollUntil(View list, BooleanSupplier cond) {
        waitFor(() -> {
            if (cond.getAsBoolean()) return true;
            if (list instanceof AbsListView) ((AbsListView) list).scrollListBy(40);
            else list.scrollBy(0, 40);
            return false;
        });
    }

    /** The end of a pull on the screen's refresh_main (the header's scroll animation can't run under the paused looper). */
    public static void pull(Activity a) {
        PtrFrameLayout f = a.findViewById(R.id.refresh_main);
        ReflectionHelpers.<PtrHandler>getField(f, "mPtrHandler").onRefreshBegin(f);
    }

    /** The latest showing dialog with this text (the loading dialogs of the requests are skipped). */
    public static Dialog dialog(String text) {
        Dialog[] found = new Dialog[1];
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && find(root(d), text) != null) found[0] = d;
            return found[0] != null;
        });
        return found[0];
    }

    /** Confirms the MaterialDialog showing this text. */
    public static void confirm(String text) {
        ((MaterialDialog) dialog(text)).getActionButton(DialogAction.POSITIVE).performClick();
    }

    /** Types the text into the chat screen and sends it. */
    public static void say(Activity chat, String text) {
        first(root(chat), EditText.class).setText(text);
        click(root(chat), "发送");
        waitFor(() -> shows(chat, text));
    }

    /** The URL the screen's web view loaded (null before one was loaded). */
    public static String loadedUrl(Activity a) {
        for (View v : all(root(a))) if (v instanceof android.webkit.WebView) return shadowOf((android.webkit.WebView) v).getLastLoadedUrl();
        return null;
    }

    /** Writes a JPEG of this size into the pictures folder the pickers list. */
    public static File picture(String name, int w, int h) {
        File f = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name);
        f.getParentFile().mkdirs();
        try {
            ImageIO.write(new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB), "jpg", f);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
        return f;
    }

    /** A phone number no earlier test used. */
    public static String newPhone() {
        return String.format("139%08d", ++phones);
    }

    /** Posts a form to the backend stand-in, as the app does, and returns the reply's body. */
    public static String post(String endpoint, String... fields) {
        FormBody.Builder body = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) body.add(fields[i], fields[i + 1]);
        return send(endpoint, body.build());
    }

    private static String send(String endpoint, RequestBody body) {
        try {
            return new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + endpoint).post(body).build())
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

    public static Db.User user(String phone) {
        return server.db.userByName(phone);
    }

    public static String key(String phone) {
        return user(phone).userkey;
    }

    /** A new user with the chat account registering in the app makes ("xg" + id, password userkey). */
    public static Db.User chatUser() {
        Db.User u = user(register());
        try {
            EMClient.getInstance().createAccount("xg" + u.id, u.userkey);
        } catch (com.hyphenate.exceptions.HyphenateException e) {
            throw new AssertionError(e);
        }
        return u;
    }

    /** Adds an address of the user on the server (typeid 0 receiving, 1 shipping; the first of a kind is the default). */
    public static Db.Address address(String phone, int typeid, String name, int cityid) {
        post("api_useraddress", "act", "address", "userkey", key(phone), "typeid", "" + typeid, "fullname", name,
                "phone", "13800138000", "cityid", "" + cityid, "postcode", "510000", "street", name + "路1号");
        return server.db.addresses.get(server.db.addresses.size() - 1);
    }

    /** A new user with a shipping address in the region; returns the phone. */
    public static String seller(int cityid) {
        String phone = register();
        address(phone, 1, "张三", cityid);
        return phone;
    }

    /**
     * Publishes an item on the server (endpoint api_goods/api_service/api_demand) with the user's last address,
     * content = title; more fields follow the title, e.g. "price", "5" ("pic", name uploads a picture).
     */
    public static Db.Item publish(String phone, String endpoint, String title, String... fields) {
        int addr = 0;
        for (Db.Address a : server.db.addresses) if (a.userid == user(phone).id) addr = a.id;
        MultipartBody.Builder b = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("act", "add")
                .addFormDataPart("userkey", key(phone)).addFormDataPart("title", title).addFormDataPart("content", title)
                .addFormDataPart("isshow", "1").addFormDataPart("addressid", "" + addr);
        for (int i = 0; i < fields.length; i += 2) {
            if (fields[i].equals("pic")) b.addFormDataPart("pics[]", fields[i + 1], RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1}));
            else b.addFormDataPart(fields[i], fields[i + 1]);
        }
        send(endpoint, b.build());
        return server.db.items.get(server.db.items.size() - 1);
    }

    /** The main screen as a guest, as the launcher opens it. */
    public static MainFragmentActivity guest() {
        return open(MainFragmentActivity.class, null);
    }

    /** The main screen logged in with the phone as LoginDo opens it, with its controller. */
    public static ActivityController<MainFragmentActivity> loginController(String phone) {
        Bundle b = new Bundle();
        b.putInt("ActionCode", 1);
        b.putSerializable("login", new Gson().fromJson(post("api_member", "act", "login", "username", phone, "password", "123456"),
                ApiMemberLogin.class));
        return Robolectric.buildActivity(MainFragmentActivity.class, new Intent().putExtras(b)).setup();
    }

    /** Logs the phone in on the server and opens the main screen with that login, as LoginDo does. */
    public static MainFragmentActivity loginMain(String phone) {
        return loginController(phone).get();
    }

    /** The main screen logged in with the phone, after the server has forgotten that login's key (an expired session). */
    public static MainFragmentActivity expired(String phone) {
        MainFragmentActivity main = loginMain(phone);
        user(phone).userkey = "expired";
        return main;
    }

    /** Logs in on the login screen as a user does; returns the main screen it opens. */
    public static MainFragmentActivity login(String phone, String pwd) {
        LoginActivity l = open(LoginActivity.class, null);
        type(l, R.id.edt_user, phone);
        type(l, R.id.edt_pwd, pwd);
        click(root(l), "登录");
        return next(l, MainFragmentActivity.class);
    }

    /** Logs in, opens the me tab and taps this row; returns the main screen. */
    public static MainFragmentActivity tapMe(String phone, int row) {
        MainFragmentActivity main = loginMain(phone);
        tap(main, R.id.main_tab_me);
        tap(main, row);
        return main;
    }
}
