/*
 * Stand-in for the Android device that hosts the app: Robolectric runs the launcher activity with the
 * backend stand-in (stubserver.BackendServer) on this machine, and a console shows each screen (its
 * class, its visible texts, its clickable and editable views, numbered) and takes the user's input.
 * Like a phone it drives each screen's lifecycle, hands results back to the screen that asked, has a
 * back key, a crop screen for pictures and an external storage whose Pictures folder
 * -Dxiangui.pictures=DIR fills. Run by build/start.sh (JUnitCore, so that the console's input reaches it).
 */
package stubhost;

import android.app.Activity;
import android.app.ActivityThread;
import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.inputmethod.EditorInfo;
import android.view.inspector.WindowInspector;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.quavifen.xiangui.WellcomeActivity;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.BackendServer;

import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.ReflectionHelpers.ClassParameter.from;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private final Deque<Screen> screens = new ArrayDeque<>();
    private final List<View> views = new ArrayList<>();
    private int toasts;
    private PopupWindow popup;
    private Dialog dialog;
    private View root;

    /** A screen on the stack: its controller and, when it was started for a result, the screen that asked and the request. */
    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final Activity asker;
        final Intent request;

        Screen(ActivityController<? extends Activity> controller, Activity asker, Intent request) {
            this.controller = controller;
            this.asker = asker;
            this.request = request;
        }

        Activity activity() {
            return controller.get();
        }
    }

    @Test
    public void run() throws Exception {
        BackendServer server = BackendServer.start(Integer.getInteger("xiangui.port", 8089));
        System.setProperty("xiangui.server", server.baseUrl());
        server.proxy();
        System.out.println("backend stand-in at " + server.baseUrl());
        if (System.getProperty("xiangui.pictures") != null) {
            File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            pictures.mkdirs();
            for (File f : new File(System.getProperty("xiangui.pictures")).listFiles()) {
                if (f.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif|webp|bmp)")) {
                    Files.copy(f.toPath(), new File(pictures, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                }
            }
        }
        launch();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        while (true) {
            settle();
            show();
            System.out.println("> number: click · number text: type into a field · c number: empty a field · l number: long press · k number: the keyboard's action key"
                    + " · s: next page of a pager · d/u: scroll down/up · b: back · r: close and reopen the app · enter: wait · q: quit");
            String line = in.readLine();
            if (line == null || line.trim().equals("q")) break;
            act(line.trim());
        }
        server.stop();
    }

    private void launch() {
        screens.push(new Screen(setup(Robolectric.buildActivity(WellcomeActivity.class)), null, null));
    }

    /**
     * Creates, resumes and shows a screen as the phone does; one that finishes in onCreate goes no further. Robolectric's
     * setup() also runs the due tasks until none is left, which never ends when one posts itself (a pull-to-refresh that
     * starts refreshing); the frames run them instead.
     */
    private static ActivityController<? extends Activity> setup(ActivityController<? extends Activity> c) {
        if (c.create().get().isFinishing()) return c;
        Activity a = c.start().postCreate(null).resume().get();
        ReflectionHelpers.setField(Activity.class, a, "mDecor", a.getWindow().getDecorView());
        ReflectionHelpers.callInstanceMethod(Activity.class, a, "makeVisible");
        return c.topActivityResumed(true);
    }

    private Activity top() {
        return screens.peek().activity();
    }

    /** Lets the app run for a second, follows the screens it starts and finishes, runs the services it starts, prints each new toast. */
    private void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            for (int f = 0; f < 3; f++) frame(); // the app's clock runs with the console's
            Thread.sleep(50);
            if (!screens.isEmpty()) {
                open();
                drop();
            }
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null) { // runs the services it starts (the login screen's location service)
                Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service)
                        .create().startCommand(0, 1);
            }
            List<Toast> shown = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
            for (; toasts < shown.size(); toasts++) System.out.println("[toast] " + ReflectionHelpers.getField(Shadow.extract(shown.get(toasts)), "text"));
        }
    }

    /**
     * One frame of the phone's, 16 ms: the tasks due at its start run (those they post for now wait for the next
     * frame, so that steps which post themselves end), the clock moves on, and each window's views advance their scrolls
     * and animations as drawing does.
     */
    private static void frame() {
        long now = SystemClock.uptimeMillis();
        int due = 0;
        for (Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
             m != null && m.getWhen() <= now; m = ReflectionHelpers.getField(m, "next")) due++;
        for (int i = 0; i < due && nextWhen() <= now; i++) shadowOf(Looper.getMainLooper()).runOneTask();
        SystemClock.setCurrentTimeMillis(now + 16);
        for (View root : WindowInspector.getGlobalWindowViews()) draw(root);
    }

    /**
     * The time at which the message that the looper takes next is due (after a sync barrier, the first asynchronous one); none is never due.
     * Robolectric's runOneTask takes that message even when it is not due and moves the clock on to it, so a frame
     * whose tasks removed others must not run a later one.
     */
    private static long nextWhen() {
        Message m = ReflectionHelpers.getField(Looper.getMainLooper().getQueue(), "mMessages");
        boolean barrier = m != null && m.getTarget() == null;
        while (m != null && (m.getTarget() == null || barrier && !m.isAsynchronous())) m = ReflectionHelpers.getField(m, "next");
        return m == null ? Long.MAX_VALUE : m.getWhen();
    }

    /** What drawing does for a shown or animated view: its animation steps, and its scroll advances. */
    private static void draw(View v) {
        Animation a = v.getAnimation();
        if (v.getVisibility() != View.VISIBLE && a == null) return;
        if (a != null && v.getParent() instanceof ViewGroup) animate(v, (ViewGroup) v.getParent(), a);
        v.computeScroll();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) draw(((ViewGroup) v).getChildAt(i));
        }
    }

    /**
     * Steps the view's animation as drawing does and, once it has run out, ends it through the parent, so that
     * View.onAnimationEnd runs (it ends a pull-to-refresh's spinner). Robolectric's own animation runner may have begun
     * it without View.onAnimationStart, which drawing runs first: the view is told then.
     */
    private static void animate(View v, ViewGroup parent, Animation a) {
        int started = ReflectionHelpers.getStaticField(View.class, "PFLAG_ANIMATION_STARTED");
        if (a.isInitialized() && !a.hasEnded() && (ReflectionHelpers.<Integer>getField(v, "mPrivateFlags") & started) == 0) {
            ReflectionHelpers.callInstanceMethod(View.class, v, "onAnimationStart");
        }
        if (!(boolean) ReflectionHelpers.callInstanceMethod(View.class, v, "applyLegacyAnimation", from(ViewGroup.class, parent),
                from(long.class, SystemClock.uptimeMillis()), from(Animation.class, a), from(boolean.class, false))) {
            ReflectionHelpers.callInstanceMethod(ViewGroup.class, parent, "finishAnimatingView", from(View.class, v), from(Animation.class, a));
        }
    }

    /** A finger on the screen puts the phone in touch mode: its windows and those it opens later. */
    private static void touch() {
        ((ActivityThread) RuntimeEnvironment.getActivityThread()).getInstrumentation().setInTouchMode(true);
        for (View root : WindowInspector.getGlobalWindowViews()) {
            if (!root.isInTouchMode()) root.getViewRootImpl().touchModeChanged(true);
        }
    }

    /** A finger on the view: the phone goes into touch mode; a disabled view takes nothing (false), as the console says. */
    private static boolean finger(View v) {
        touch();
        if (!v.isEnabled()) System.out.println("(disabled)");
        return v.isEnabled();
    }

    /** Opens the screens that any screen started, finishing or not, over the top one, which is paused, then stopped; the crop screen answers at once. */
    private void open() {
        for (boolean more = true; more; ) {
            more = false;
            for (Screen from : new ArrayList<>(screens)) more |= open(from.activity());
        }
    }

    private boolean open(Activity asker) {
        Deque<IntentForResult> started = new ArrayDeque<>();
        for (IntentForResult r; (r = shadowOf(asker).getNextStartedActivityForResult()) != null; ) started.push(r);
        for (IntentForResult r : started) {
            Intent next = r.intent;
            if ("com.android.camera.action.CROP".equals(next.getAction())) {
                crop(asker, next);
            } else if (next.getComponent() == null) {
                System.out.println("(opens " + next.getAction() + " " + next.getDataString() + ")");
            } else {
                try {
                    Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
                    Screen under = screens.peek();
                    boolean shown = under.activity().isResumed();
                    if (shown) under.controller.pause();
                    screens.push(new Screen(setup(Robolectric.buildActivity(type, next)), r.requestCode >= 0 ? asker : null, next));
                    if (shown) under.controller.stop();
                } catch (ClassNotFoundException e) {
                    System.out.println("(starts " + next.getComponent().getClassName() + ")");
                }
            }
        }
        return !started.isEmpty();
    }

    /** Drops the finished screens wherever they are: each asker gets its result, the uncovered screen restarts and resumes. */
    private void drop() {
        Screen top = screens.peek();
        List<Screen> gone = new ArrayList<>();
        for (Screen s : screens) if (s.activity().isFinishing()) gone.add(s);
        if (gone.isEmpty()) return;
        screens.removeAll(gone);
        boolean shown = gone.contains(top) && top.activity().isResumed();
        if (shown) top.controller.pause();
        for (Screen s : gone) {
            if (s.asker != null && !s.asker.isFinishing()) {
                shadowOf(s.asker).receiveResult(s.request, shadowOf(s.activity()).getResultCode(), shadowOf(s.activity()).getResultIntent());
            }
        }
        if (screens.isEmpty()) System.out.println("(the app has ended)");
        else if (screens.peek() != top) screens.peek().controller.restart().resume();
        if (shown) top.controller.stop();
        for (Screen s : gone) s.controller.destroy();
    }

    /** The phone's crop screen: the picked image scaled to outputX × outputY, written as JPEG to the output uri. */
    private static void crop(Activity asker, Intent crop) {
        try {
            BufferedImage picked = ImageIO.read(new File(crop.getData().getPath()));
            int width = crop.getIntExtra("outputX", picked.getWidth()), height = crop.getIntExtra("outputY", picked.getHeight());
            BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
            image.createGraphics().drawImage(picked, 0, 0, width, height, null);
            Uri output = crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            ImageIO.write(image, "jpg", new File(output.getPath()));
            System.out.println("(crop screen: " + width + "×" + height + " to " + output.getPath() + ")");
            shadowOf(asker).receiveResult(crop, Activity.RESULT_OK, new Intent().setData(output));
        } catch (IOException e) {
            System.out.println("(crop screen: " + e + ")");
        }
    }

    /** The top screen, or its showing popup or dialog over it. */
    private void show() {
        views.clear();
        if (screens.isEmpty()) {
            System.out.println("=== (the app is closed)");
            return;
        }
        popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        if (popup != null && !(popup.isShowing() && activity(popup.getContentView().getContext()) == top())) popup = null;
        dialog = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.isShowing() && activity(d.getContext()) == top()) dialog = d;
        root = popup != null ? popup.getContentView().getRootView() : dialog != null ? dialog.getWindow().getDecorView() : top().getWindow().getDecorView();
        System.out.println("=== " + top().getClass().getName() + (popup != null ? " (popup)" : dialog != null ? " (dialog)" : ""));
        print(root);
    }

    private static Activity activity(Context c) {
        while (!(c instanceof Activity) && c instanceof ContextWrapper) c = ((ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    private void print(View v) {
        if (!v.isShown() || offPage(v)) return;
        if (v instanceof ViewPager && ((ViewPager) v).getAdapter() != null) {
            System.out.println("[page " + (((ViewPager) v).getCurrentItem() + 1) + "/" + ((ViewPager) v).getAdapter().getCount() + "]");
            views.add(v);
        }
        if (v instanceof WebView) web(((WebView) v).getUrl());
        String state = v instanceof Checkable ? (((Checkable) v).isChecked() ? "(x) " : "( ) ") : "";
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText().toString().trim();
            boolean field = v instanceof EditText;
            if (field || v.isClickable() || isRow(v) || !state.isEmpty()) {
                views.add(v);
                System.out.println(" " + views.size() + ") " + state + (field ? "[" + text + "] " + (t.getHint() == null ? "" : t.getHint()) : text));
            } else if (!text.isEmpty()) {
                System.out.println("    " + text);
            }
        } else if (isRow(v) && hasClickable(v)) {
            views.add(v);
            System.out.println(" " + views.size() + ") row:");
        } else if ((v.isClickable() || isRow(v) || !state.isEmpty()) && !hasClickable(v) && !(v instanceof AbsListView)) {
            views.add(v);
            System.out.println(" " + views.size() + ") " + state + texts(v));
            return;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
        }
    }

    /** A web view's URL and its page's text, which the phone's web engine would fetch and show. */
    private static void web(String url) {
        System.out.println("[web] " + url);
        if (url == null || !url.startsWith("http")) return;
        try (InputStream in = new URL(url).openStream()) {
            String html = new String(in.readAllBytes(), StandardCharsets.UTF_8).replaceAll("(?s)<head>.*</head>|<img[^>]*>", "");
            for (String line : Html.fromHtml(html).toString().split("\n")) {
                if (!line.trim().isEmpty()) System.out.println("    " + line.trim());
            }
        } catch (IOException e) {
            System.out.println("    (" + e + ")");
        }
    }

    /** A page of a pager that is not the one on screen. */
    private static boolean offPage(View v) {
        return v.getParent() instanceof ViewPager && v.getLeft() != ((ViewPager) v.getParent()).getScrollX();
    }

    private static boolean hasClickable(View v) {
        if (!(v instanceof ViewGroup)) return false;
        for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            View c = ((ViewGroup) v).getChildAt(i);
            if (c.getVisibility() == View.VISIBLE && (c.isClickable() || hasClickable(c))) return true;
        }
        return false;
    }

    private static boolean isRow(View v) {
        return v.getParent() instanceof AdapterView;
    }

    private static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) return "";
        if (v instanceof TextView) return ((TextView) v).getText().toString().trim();
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                String t = texts(((ViewGroup) v).getChildAt(i));
                if (!t.isEmpty()) b.append(b.length() > 0 ? " | " : "").append(t);
            }
        }
        return b.toString();
    }

    private void act(String line) {
        try {
            if (line.equals("r")) {
                for (Screen s : screens) s.activity().finish();
                if (!screens.isEmpty()) drop();
                launch();
            } else if (screens.isEmpty()) {
                System.out.println("(the app is closed: r opens it)");
            } else if (line.equals("b")) {
                back();
            } else if (line.equals("s")) {
                for (View v : views) {
                    if (v instanceof ViewPager) ((ViewPager) v).setCurrentItem(((ViewPager) v).getCurrentItem() + 1, false);
                }
            } else if (line.equals("d") || line.equals("u")) {
                touch();
                swipe(line.equals("d") ? 1 : -1);
            } else if (line.startsWith("c ")) {
                ((TextView) views.get(Integer.parseInt(line.substring(2).trim()) - 1)).setText("");
            } else if (line.startsWith("l ")) {
                View v = views.get(Integer.parseInt(line.substring(2).trim()) - 1);
                if (finger(v)) v.performLongClick();
            } else if (line.startsWith("k ")) {
                TextView t = (TextView) views.get(Integer.parseInt(line.substring(2).trim()) - 1);
                t.onEditorAction(t.getImeOptions() & EditorInfo.IME_MASK_ACTION);
            } else if (!line.isEmpty()) {
                String[] parts = line.split(" ", 2);
                View v = views.get(Integer.parseInt(parts[0]) - 1);
                if (parts.length > 1) {
                    ((TextView) v).setText(parts[1]);
                } else if (finger(v)) {
                    if (v instanceof SwitchButton) {
                        ((SwitchButton) v).toggle();
                    } else if (isRow(v) && !v.hasOnClickListeners()) {
                        AdapterView<?> list = (AdapterView<?>) v.getParent();
                        int position = list.getPositionForView(v);
                        list.performItemClick(v, position, list.getItemIdAtPosition(position));
                    } else if (v.isClickable()) {
                        v.performClick();
                    } else {
                        System.out.println("(not clickable)");
                    }
                }
            }
        } catch (RuntimeException e) {
            System.out.println("(" + e + ")");
        }
    }

    /** The phone's back key: it closes a popup, else goes to the dialog or the screen, down and up. */
    private void back() {
        if (popup != null) {
            popup.dismiss();
            return;
        }
        for (int action : new int[] {KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP}) {
            KeyEvent key = new KeyEvent(action, KeyEvent.KEYCODE_BACK);
            if (dialog != null) dialog.dispatchKeyEvent(key);
            else top().dispatchKeyEvent(key);
        }
    }

    /**
     * A finger's slow drag over three quarters of the shown window's height (pulls to refresh), up to scroll down (1) or down
     * to scroll up (-1): it starts near the edge of the largest list, grid or scroll view on screen (of the window when none is).
     */
    private void swipe(int direction) {
        Rect area = new Rect();
        scroller(root, area);
        if (area.isEmpty()) area.set(0, 0, root.getWidth(), root.getHeight());
        float x = area.exactCenterX(), from = area.exactCenterY() + direction * area.height() * 0.375f;
        float to = Math.max(0, Math.min(root.getHeight(), from - direction * root.getHeight() * 0.75f));
        long start = SystemClock.uptimeMillis();
        for (int i = 0; i <= 12; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 12 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent e = MotionEvent.obtain(start, start + i * 20 + (i > 10 ? 300 : 0), action, x, i < 10 ? from + (to - from) * i / 10 : to, 0);
            root.dispatchTouchEvent(e);
            e.recycle();
        }
    }

    /** Sets the area to the largest list, grid or scroll view that v is or holds, as far as it is on screen. */
    private static void scroller(View v, Rect area) {
        Rect shown = new Rect();
        if (!v.isShown()) return;
        if ((v instanceof AbsListView || v instanceof ScrollView || v instanceof RecyclerView) && v.getGlobalVisibleRect(shown)
                && shown.width() * shown.height() > area.width() * area.height()) area.set(shown);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) scroller(((ViewGroup) v).getChildAt(i), area);
        }
    }
}
