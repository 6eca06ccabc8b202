/*
 * Stands in for the phone that runs the app: its touch screen, keys and the system's activity stack, under
 * Robolectric. It is the start (README "Start the app") and the driver that the tests use.
 */
package com.aw.device;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.TextView;

import com.aw.server.Orders;
import com.aw.server.ShopServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: it runs the app under Robolectric from its own manifest (the Application, then the LAUNCHER
 * activity), keeps the activity stack as the system would, and reads commands from standard input, one a
 * line (see README.md). Tests drive the app through the same methods.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Phone {

    public static void main(String[] args) {
        for (Failure f : new JUnitCore().run(Request.method(Phone.class, "run")).getFailures()) {
            System.out.println(f.getTrace());
        }
        System.setSecurityManager(null);
        System.exit(0);
    }

    @Test
    public void run() throws Exception {
        boot();
        System.out.println("ready: " + top().getClass().getName());
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null && !line.trim().equals("quit"); ) {
            if (line.trim().isEmpty()) continue;
            try {
                System.out.println(command(line.trim()));
            } catch (Exception e) {
                System.out.println("error: " + e);
            }
            System.out.flush();
        }
    }

    final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    final Map<Activity, Activity> callers = new HashMap<>();
    final StringBuilder log = new StringBuilder();

    private static ShopServer server;

    /** The shop server stand-in on a free loopback port, started once, with the app's settings pointed at it. */
    public static ShopServer server() {
        if (server == null) {
            try {
                server = new ShopServer();
                System.out.println("shop server stand-in at " + server.start());
                server.useForApp();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Starts the app as the launcher does, with the server stand-in. */
    @SuppressWarnings("removal")
    public Phone boot() {
        // Another sandbox's server may have taken the (JVM-wide) setting: this sandbox's server takes it back.
        server().useForApp();
        // The app's System.exit ends the app, not the phone: it stops the command that caused it.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                for (StackTraceElement at : new Throwable().getStackTrace()) {
                    if (at.getClassName().matches("com\\.(shop|app|aw)\\..*") && !at.getClassName().startsWith("com.aw.device.")) {
                        throw new SecurityException("the app called System.exit(" + status + ")");
                    }
                }
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        // Each boot is a new process of the app (tests share one): the static login state is read again from its preferences.
        new com.aw.util.LoginInfoUtils.MemberBroadcastReceiver().onReceive(app, new Intent());
        launch(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        settle();
        return this;
    }

    public String command(String line) throws Exception {
        String[] w = line.split("\\s+", 3);
        log.setLength(0);
        int toasts = org.robolectric.shadows.ShadowToast.shownToastCount();
        try {
            switch (w[0]) {
                case "tap": if (w.length > 2) tap(w[1], Integer.parseInt(w[2])); else tap(w[1]); break;
                case "type": type(w[1], w.length > 2 ? w[2] : ""); break;
                case "item": item(w[1], Integer.parseInt(w[2])); break;
                case "hold": hold(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 0); break;
                case "pull": pull(w[1]); break;
                case "enter": enter(w[1]); break;
                case "swipe": swipe(w[1]); break;
                case "back": back(); break;
                case "wait": pause(Long.parseLong(w[1])); break;
                case "screen": return screen();
                case "shot": shot(w[1]); return "wrote " + w[1];
                case "open": open(w[1], w.length > 2 ? w[2].split("\\s+") : new String[0]); break;
                case "gallery": gallery(w[1]); break;
                case "ship": return Orders.ship(server().shop(), w[1], w[2].split("\\s+")[0], w[2].split("\\s+")[1]);
                case "release": return server().shop().release(w[1], w.length > 2 ? w[2].split("\\s+") : new String[0]);
                default: return "commands: tap ID [N], type ID TEXT, item ID N, hold ID [N], pull ID, enter ID, swipe ID, back, wait MS, screen, shot FILE, open CLASS [k=v ...] [k:CLASS=JSON ...], gallery FILE, ship ORDER_ID COURIER NUMBER, release VERSION [OLD ...], quit";
            }
        } catch (SecurityException exit) {
            // The app's process ends: its screens are gone.
            log.append("; ").append(exit.getMessage());
            stack.clear();
        }
        if (org.robolectric.shadows.ShadowToast.shownToastCount() > toasts) log.append("; toast \"").append(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()).append('"');
        return "ok " + w[0] + log + "; in front: " + (stack.isEmpty() ? "nothing (the app has left)" : top().getClass().getSimpleName());
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    /** The shown windows of the activity in front (it, then its dialogs and popups), the front one last. */
    @SuppressWarnings("unchecked")
    public List<View> windows() {
        List<View> roots = new ArrayList<>();
        for (View v : (List<View>) ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews")) {
            if (v.isShown() && !stack.isEmpty() && stack.stream().noneMatch(c -> c.get() != top() && (c.get().getWindow().getDecorView() == v || owner(v) == c.get()))) roots.add(v);
        }
        return roots;
    }

    /** The activity whose context a window was made with (a dialog's, a popup's), if any. */
    private static Activity owner(View root) {
        android.content.Context c = root.getContext();
        while (!(c instanceof Activity) && c instanceof android.content.ContextWrapper) c = ((android.content.ContextWrapper) c).getBaseContext();
        return c instanceof Activity ? (Activity) c : null;
    }

    /** A view that is shown and, within a pager, on its page on screen (the others lie beside it). */
    private static boolean shown(View v) {
        if (!v.isShown()) return false;
        if (!(v.getParent() instanceof android.support.v4.view.ViewPager)) return true;
        View pager = (View) v.getParent();
        return v.getRight() > pager.getScrollX() && v.getLeft() < pager.getScrollX() + pager.getWidth();
    }

    /** The shown view of that id name in the front-most window that has one. */
    public View find(String id) {
        return find(id, 0);
    }

    public Phone tap(String id) {
        View v = find(id);
        // a CompoundButton toggles itself in performClick, listener or not
        if (!v.performClick() && v instanceof Checkable && !(v instanceof android.widget.CompoundButton)) ((Checkable) v).toggle();
        settle();
        return this;
    }

    /** Taps the Nth (from 0) shown view of that id in the front-most window that has one, as a list row's button. */
    public Phone tap(String id, int n) {
        find(id, n).performClick();
        settle();
        return this;
    }

    /** The Nth (from 0) shown view of that id (or, with no such id name, of that class: a view made in code has none) in the front-most window that has one. */
    private View find(String id, int n) {
        int res = RuntimeEnvironment.getApplication().getResources().getIdentifier(id, "id", "com.aw");
        if (res == 0) res = RuntimeEnvironment.getApplication().getResources().getIdentifier(id, "id", "android");
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            List<View> found = new ArrayList<>();
            collect(roots.get(i), res, id, found);
            if (!found.isEmpty()) return found.get(n);
        }
        throw new IllegalArgumentException("no shown view with id " + id);
    }

    /** A long press on the Nth (from 0) shown view of that id, or on the row around it that takes long presses. */
    public Phone hold(String id, int n) {
        View v = find(id, n);
        while (!v.isLongClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performLongClick();
        settle();
        return this;
    }

    /** The keyboard's action key (search, done, ...) while typing in the field of that id. */
    public Phone enter(String id) {
        TextView field = (TextView) find(id);
        field.requestFocus();
        shadowOf(top()).setCurrentFocus(field);
        field.onEditorAction(field.getImeOptions() & android.view.inputmethod.EditorInfo.IME_MASK_ACTION);
        settle();
        return this;
    }

    /** A swipe in from the right edge of the drawer layout of that id: its drawer there opens unless the app locked it. */
    public Phone swipe(String id) {
        android.support.v4.widget.DrawerLayout drawer = (android.support.v4.widget.DrawerLayout) find(id);
        if (drawer.getDrawerLockMode(android.support.v4.view.GravityCompat.END) == android.support.v4.widget.DrawerLayout.LOCK_MODE_UNLOCKED) {
            drawer.openDrawer(android.support.v4.view.GravityCompat.END);
        }
        settle();
        return this;
    }

    /** Pulls down the pull-to-refresh layout of that id and lets go, as a finger does. */
    public Phone pull(String id) {
        View v = find(id);
        // a finger pulls only a list that shows its top
        toTop(v);
        settle();
        if (v instanceof in.srain.cube.views.ptr.PtrFrameLayout) ((in.srain.cube.views.ptr.PtrFrameLayout) v).autoRefresh();
        else {
            // the spinner shows and the listener that the app set runs, as when a finger lets go past the distance
            ((android.support.v4.widget.SwipeRefreshLayout) v).setRefreshing(true);
            ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(v, "mListener")).onRefresh();
        }
        settle();
        return this;
    }

    private static void toTop(View v) {
        if (v instanceof android.support.v7.widget.RecyclerView) ((android.support.v7.widget.RecyclerView) v).scrollToPosition(0);
        else if (v instanceof AbsListView) ((AbsListView) v).setSelection(0);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) toTop(((ViewGroup) v).getChildAt(i));
    }

    private void collect(View v, int res, String cls, List<View> found) {
        if (!shown(v)) return;
        if (res != 0 ? v.getId() == res : v.getClass().getSimpleName().equals(cls)) found.add(v);
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), res, cls, found);
    }

    public Phone type(String id, String text) {
        ((TextView) find(id)).setText(text);
        settle();
        return this;
    }

    public Phone item(String id, int n) {
        View v = find(id);
        if (v instanceof AdapterView) {
            AdapterView<?> list = (AdapterView<?>) v;
            int shown = n - list.getFirstVisiblePosition();
            if (v instanceof AbsListView && (shown < 0 || shown >= list.getChildCount())) {
                ((AbsListView) v).setSelection(n);
                settle();
                shown = n - list.getFirstVisiblePosition();
            }
            // A row that takes its own clicks (the list has no item listener) gets the tap, as a finger on it would.
            if (!list.performItemClick(list.getChildAt(shown), n, list.getItemIdAtPosition(n))) clickable(list.getChildAt(shown)).performClick();
        } else if (v instanceof android.support.v7.widget.RecyclerView) {
            android.support.v7.widget.RecyclerView rv = (android.support.v7.widget.RecyclerView) v;
            rv.scrollToPosition(n);
            settle();
            rv.findViewHolderForAdapterPosition(n).itemView.performClick();
        } else if (v instanceof android.support.v4.view.ViewPager) {
            // Swipes to page N, then taps it.
            android.support.v4.view.ViewPager pager = (android.support.v4.view.ViewPager) v;
            pager.setCurrentItem(n, false);
            settle();
            for (int i = 0; i < pager.getChildCount(); i++) {
                if (pager.getChildAt(i).getLeft() == pager.getScrollX()) pager.getChildAt(i).performClick();
            }
        } else {
            ((ViewGroup) v).getChildAt(n).performClick();
        }
        settle();
        return this;
    }

    /** The view if it takes clicks, else the first of its descendants that does (else the view). */
    private static View clickable(View v) {
        for (int i = 0; !v.isClickable() && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View c = clickable(((ViewGroup) v).getChildAt(i));
            if (c.isClickable()) return c;
        }
        return v;
    }

    /** The Back key, to the front window. */
    public Phone back() {
        List<View> roots = windows();
        View front = roots.get(roots.size() - 1);
        front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        front.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        settle();
        return this;
    }

    /** Lets the main looper and background work run for about that many milliseconds. */
    public Phone pause(long ms) throws InterruptedException {
        // The app's clock (Robolectric's) follows the real one, which background work runs on.
        java.time.Instant start = java.time.Instant.now(), last = start;
        while (Duration.between(start, last).toMillis() < ms) {
            Thread.sleep(20);
            java.time.Instant now = java.time.Instant.now();
            shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.between(last, now));
            last = now;
            for (View root : windows()) frame(root);
            settle();
        }
        return this;
    }

    /** What a frame of the screen does for the views that move by scrolling (a drawer that slides, a fling): computeScroll. */
    private static void frame(View v) {
        v.computeScroll();
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (((ViewGroup) v).getChildAt(i).getVisibility() == View.VISIBLE) frame(((ViewGroup) v).getChildAt(i));
        }
    }

    private Intent asked;
    private Activity asker;

    /** Answers the app's last request that no activity of it takes (pick an image, take a photo) with this picture file, as a gallery or camera would. */
    public Phone gallery(String file) {
        java.io.File picture = new java.io.File(file).getAbsoluteFile();
        Intent data = new Intent().setData(android.net.Uri.fromFile(picture));
        if (android.provider.MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction())) {
            data.putExtra("data", android.graphics.BitmapFactory.decodeFile(picture.getPath()));
        }
        shadowOf(asker).receiveResult(asked, Activity.RESULT_OK, data);
        asked = null;
        settle();
        return this;
    }

    private static Class<?> classOf(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Starts an activity of the manifest by class name, with string extras, as a phone's shell can. */
    public Phone open(String cls, String... extras) {
        Intent intent = new Intent().setClassName("com.aw", cls).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        for (String kv : extras) {
            String[] p = kv.split("=", 2);
            String[] typed = p[0].split(":", 2);
            // key:CLASS=JSON puts a Serializable of that class, read from the JSON
            if (typed.length > 1) intent.putExtra(typed[0], (java.io.Serializable) new com.google.gson.Gson().fromJson(p[1], classOf(typed[1])));
            else intent.putExtra(p[0], p.length > 1 ? p[1] : "");
        }
        RuntimeEnvironment.getApplication().startActivity(intent);
        settle();
        return this;
    }

    public String screen() {
        StringBuilder out = new StringBuilder(stack.isEmpty() ? "nothing in front" : top().getClass().getName());
        for (View root : windows()) describe(root, out, 1);
        return out.toString();
    }

    private void describe(View v, StringBuilder out, int depth) {
        if (!shown(v)) return;
        String id = v.getId() > 0 && (v.getId() >>> 24) != 0 ? name(v.getId()) : null;
        CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
        if (id != null || (text != null && text.length() > 0)) {
            out.append('\n');
            for (int i = 0; i < depth; i++) out.append("  ");
            out.append(id == null ? "-" : id).append(' ').append(v.getClass().getSimpleName());
            if (text != null && text.length() > 0) out.append(" \"").append(text).append('"');
            if (v instanceof Checkable) out.append(((Checkable) v).isChecked() ? " [checked]" : " [ ]");
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) describe(((ViewGroup) v).getChildAt(i), out, depth + 1);
        }
    }

    private String name(int id) {
        try {
            return RuntimeEnvironment.getApplication().getResources().getResourceEntryName(id);
        } catch (RuntimeException e) {
            return null;
        }
    }

    public void shot(String file) throws Exception {
        View decor = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : windows()) {
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Runs what is due on the main looper, then starts and finishes activities as the system would. */
    public void settle() {
        for (int round = 0; round < 100; round++) {
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // The splash finishes as it starts the main screen, from a timer thread that goes on every second until
            // the splash is destroyed: a finished root activity goes first, and one start of each screen counts.
            if (stack.size() == 1 && top().isFinishing()) close(stack.peek());
            // Robolectric hands out the started intents newest first; the phone starts them in the order started.
            Deque<Intent> started = new ArrayDeque<>();
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                if (started.stream().noneMatch(next::filterEquals)) started.push(next);
            }
            if (!started.isEmpty()) {
                started.forEach(this::launch);
                continue;
            }
            ActivityController<? extends Activity> finishing = null;
            for (ActivityController<? extends Activity> c : stack) {
                if (c.get().isFinishing()) finishing = c;
            }
            if (finishing == null) return;
            close(finishing);
        }
    }

    private void launch(Intent intent) {
        ComponentName cn = intent.getComponent();
        if (cn == null) {
            ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
            if (info == null || !info.activityInfo.packageName.equals("com.aw")) {
                log.append("; the phone got ").append(intent.toUri(0));
                asked = intent;
                asker = top();
                return;
            }
            cn = new ComponentName("com.aw", info.activityInfo.name);
        }
        Class<? extends Activity> cls;
        try {
            cls = Class.forName(cn.getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            log.append("; no such activity ").append(cn.getClassName());
            return;
        }
        Activity caller = top();
        if (caller != null) stack.peek().pause();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent).setup();
        if (caller != null) stack.peek().stop();
        stack.push(c);
        callers.put(c.get(), caller);
        log.append("; started ").append(cls.getSimpleName());
    }

    private void close(ActivityController<? extends Activity> c) {
        boolean wasTop = c == stack.peek();
        Activity gone = c.get();
        if (wasTop) c.pause();
        c.stop().destroy();
        stack.remove(c);
        log.append("; closed ").append(gone.getClass().getSimpleName());
        Activity caller = callers.remove(gone);
        if (caller != null && stack.stream().anyMatch(s -> s.get() == caller)) {
            try {
                shadowOf(caller).receiveResult(gone.getIntent(), shadowOf(gone).getResultCode(), shadowOf(gone).getResultIntent());
            } catch (RuntimeException notForResult) {
                // started without a request for a result
            }
        }
        if (wasTop && !stack.isEmpty()) stack.peek().restart().resume();
    }
}
