/*
 * Stand-in for the Android device that hosts the app: Robolectric runs the launcher activity with the
 * backend stand-in (stubserver.BackendServer) on this machine, and a console shows each screen (its
 * class, its visible texts, its clickable and editable views, numbered) and takes the user's input.
 * Run by build/start.sh (JUnitCore, so that the console's input reaches it).
 */
package stubhost;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.quavifen.xiangui.WellcomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

import stubserver.BackendServer;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class StartApp {
    private final Deque<Activity> screens = new ArrayDeque<>();
    private final List<View> views = new ArrayList<>();
    private String lastToast;

    @Test
    public void run() throws Exception {
        BackendServer server = BackendServer.start(Integer.getInteger("xiangui.port", 8089));
        System.setProperty("xiangui.server", server.baseUrl());
        System.out.println("backend stand-in at " + server.baseUrl());
        screens.push(Robolectric.buildActivity(WellcomeActivity.class).setup().get());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        while (true) {
            settle();
            show();
            System.out.println("> number: click · number text: type into a field · s: next page of a pager · b: back · enter: wait · q: quit");
            String line = in.readLine();
            if (line == null || line.trim().equals("q")) break;
            act(line.trim());
        }
        server.stop();
    }

    /** Lets the app run for a second, follows the screens it starts and finishes. */
    private void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the app's clock runs with the console's
            Thread.sleep(50);
            Activity top = screens.peek();
            Intent next = shadowOf(top).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                try {
                    screens.push(Robolectric.buildActivity(
                            Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get());
                } catch (ClassNotFoundException e) {
                    System.out.println("(starts " + next.getComponent().getClassName() + ")");
                }
            } else if (next != null) {
                System.out.println("(opens " + next.getAction() + " " + next.getDataString() + ")");
            }
            while (screens.size() > 1 && screens.peek().isFinishing()) screens.pop();
            Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            if (service != null) { // runs the services it starts (the login screen's location service)
                Robolectric.buildService(Class.forName(service.getComponent().getClassName()).asSubclass(Service.class), service)
                        .create().startCommand(0, 1);
            }
        }
        String toast = ShadowToast.getTextOfLatestToast();
        if (toast != null && !toast.equals(lastToast)) System.out.println("[toast] " + toast);
        lastToast = toast;
    }

    private void show() {
        views.clear();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : screens.peek().getWindow().getDecorView();
        System.out.println("=== " + screens.peek().getClass().getName() + (root == screens.peek().getWindow().getDecorView() ? "" : " (dialog)"));
        print(root);
    }

    private void print(View v) {
        if (!v.isShown() || offPage(v)) return;
        if (v instanceof ViewPager && ((ViewPager) v).getAdapter() != null) {
            System.out.println("[page " + (((ViewPager) v).getCurrentItem() + 1) + "/" + ((ViewPager) v).getAdapter().getCount() + "]");
            views.add(v);
        }
        if (v instanceof TextView) {
            TextView t = (TextView) v;
            String text = t.getText().toString().trim();
            boolean field = v instanceof EditText;
            if (field || v.isClickable() || isRow(v)) {
                views.add(v);
                System.out.println(" " + views.size() + ") " + (field ? "[" + text + "] " + (t.getHint() == null ? "" : t.getHint()) : text));
            } else if (!text.isEmpty()) {
                System.out.println("    " + text);
            }
        } else if ((v.isClickable() || isRow(v)) && !hasClickable(v)) {
            views.add(v);
            System.out.println(" " + views.size() + ") " + texts(v));
            return;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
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
            if (line.equals("b")) {
                screens.peek().onBackPressed();
            } else if (line.equals("s")) {
                for (View v : views) {
                    if (v instanceof ViewPager) ((ViewPager) v).setCurrentItem(((ViewPager) v).getCurrentItem() + 1, false);
                }
            } else if (!line.isEmpty()) {
                String[] parts = line.split(" ", 2);
                View v = views.get(Integer.parseInt(parts[0]) - 1);
                if (parts.length > 1) {
                    ((TextView) v).setText(parts[1]);
                } else if (isRow(v)) {
                    AdapterView<?> list = (AdapterView<?>) v.getParent();
                    int position = list.getPositionForView(v);
                    list.performItemClick(v, position, list.getItemIdAtPosition(position));
                } else {
                    v.performClick();
                }
            }
        } catch (RuntimeException e) {
            System.out.println("(" + e + ")");
        }
    }
}
