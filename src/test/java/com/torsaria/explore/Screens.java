package com.torsaria.explore;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.torsaria.explore.net.HttpConfig;
import com.torsaria.explore.stub.StubServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Drives the app under Robolectric the way Android would: the replacement server is started and
 * HttpConfig.BASE_URL points at it, each Activity the app starts is created with its Intent (singleTask and
 * CLEAR_TOP reuse the live one and hand it the Intent), finished ones are destroyed, and waits let the main
 * looper run while server replies arrive. A test class holds one as a JUnit @Rule (a fresh one per test).
 */
public final class Screens extends org.junit.rules.ExternalResource {

    public final StubServer server;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final java.util.Set<ActivityController<? extends Activity>> stopped =
            java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    public Screens() {
        server = StubServer.start();
        server.reset();
        HttpConfig.BASE_URL = server.baseUrl();
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Makes the app logged in as a user of the server, as a finished login leaves it (AppConfig Token,
     * TokenKey, UserBean).
     */
    public void loginAs(String userCode) {
        com.google.gson.JsonObject user = server.db.get("users", "code", userCode);
        com.torsaria.explore.app.AppConfig config = com.torsaria.explore.app.AppConfig.getInstance();
        config.setToken(server.db.newToken(userCode));
        config.setTokenKey("Bearer");
        config.setUser(new com.google.gson.Gson().fromJson(
                com.torsaria.explore.stub.Db.out(user), com.torsaria.explore.model.UserEntity.class));
    }

    /** Lets the user grant the runtime permissions the app asks for. */
    public void grantAll() {
        shadowOf(app()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
    }

    /**
     * The app's start for a returning user (guide already seen): the launcher screen with its splash banner,
     * then MainActivity when logged in (see loginAs), otherwise LoginStartActivity.
     */
    public Activity launch() {
        grantAll();
        app().getSharedPreferences("welcome_info", android.content.Context.MODE_PRIVATE).edit().putInt("verson", 27).commit();
        Activity splash = start(com.torsaria.explore.activity.StartPageActivity.class);
        advance(300);
        waitForCall("GET /banner/list");
        // the 2 s of the splash start when the banner reply has arrived (or it has moved on without one)
        waitUntil(() -> splash.isFinishing() || splash.findViewById(R.id.ll_img).getVisibility() == View.VISIBLE);
        advance(2000);
        return com.torsaria.explore.app.AppConfig.getInstance().isLogin()
                ? waitFor(com.torsaria.explore.activity.MainActivity.class)
                : waitFor(com.torsaria.explore.activity.login.LoginStartActivity.class);
    }

    /** Taps a view of the front screen, then lets the main thread run. */
    public void click(int id) {
        View v = top().findViewById(id);
        if (v == null) {
            throw new AssertionError("no view " + app().getResources().getResourceEntryName(id) + " on " + top());
        }
        v.performClick();
        idle();
    }

    /** Lays out a list (Robolectric draws no frames by itself) and taps the row at the adapter position. */
    public void clickItem(RecyclerView list, int position) {
        row(list, position).performClick();
        idle();
    }

    /** The rows of data the list holds (its header and empty view not counted); 0 before it has an adapter. */
    public static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** The row at the adapter position, scrolled into view and laid out. */
    public static View row(RecyclerView list, int position) {
        layout(list);
        list.scrollToPosition(position);
        layout(list);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position + " in a list of " + list.getAdapter().getItemCount());
        }
        return holder.itemView;
    }

    /** A view of the row at the adapter position, laid out. */
    public static View view(RecyclerView list, int position, int id) {
        return row(list, position).findViewById(id);
    }

    public static String text(RecyclerView list, int position, int id) {
        return ((TextView) view(list, position, id)).getText().toString();
    }

    /** The text of a view of a screen or a row. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** A finger's pull on the list: the spinner shows and the refresh layout calls its listener. */
    public void pull(SwipeRefreshLayout refresh) throws ReflectiveOperationException {
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(refresh)).onRefresh();
        idle();
    }

    /**
     * Scrolls to the last row (after the list's delayed check whether it fills the screen, as a user would), which
     * asks for the next page when there is one.
     */
    public void scrollToEnd(RecyclerView list) {
        advance(200);
        layout(list);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout(list);
        advance(200);
        layout(list);
    }

    /**
     * Shows a list page on the screen, as the screen's pager would, and returns its list once the first page
     * (loaded under the loading dialog) is in.
     */
    public RecyclerView showPage(FragmentActivity screen, Fragment page) {
        screen.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        return page.getView().findViewById(R.id.recycler);
    }

    /** The dialog fragment of the type that the screen shows; null while it shows none. */
    public static <T extends DialogFragment> T shown(FragmentActivity screen, Class<T> type) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing()) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Waits until the screen shows a dialog fragment of the type, and returns it. */
    public <T extends DialogFragment> T waitForDialog(FragmentActivity screen, Class<T> type) {
        waitUntil(() -> shown(screen, type) != null);
        return shown(screen, type);
    }

    /** Answers the picker the screen opened with placeholder PNG files (as the system picker would). */
    public void pickPictures(Activity screen, String... names) throws java.io.IOException {
        org.robolectric.shadows.ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        if (pick == null) {
            throw new AssertionError("no picker opened");
        }
        shadowOf(Screens.app()).getNextStartedActivity();
        android.content.ClipData clip = null;
        for (String name : names) {
            java.io.File file = new java.io.File(screen.getCacheDir(), name);
            try (java.io.InputStream in = new java.net.URL(server.baseUrl() + "img/" + name).openStream()) {
                java.nio.file.Files.copy(in, file.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
            }
            android.content.ClipData.Item item = new android.content.ClipData.Item(android.net.Uri.fromFile(file));
            if (clip == null) {
                clip = new android.content.ClipData("pictures", new String[]{"image/png"}, item);
            } else {
                clip.addItem(item);
            }
        }
        Intent result = new Intent();
        result.setClipData(clip);
        shadowOf(screen).receiveResult(pick.intent, Activity.RESULT_OK, result);
        idle();
    }

    /** Measures and lays out a view at a phone's size, so its children (list rows) exist. */
    public static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        v.layout(0, 0, 1080, Math.max(v.getMeasuredHeight(), 1));
    }

    /** Opens a screen from its Intent (as Android would for a launcher icon or a link). */
    public <T extends Activity> T start(Class<T> cls, Intent intent) {
        intent.setClass(app(), cls);
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && !below.get().isFinishing() && !stopped.contains(below)) {
            below.pause();
        }
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        stack.add(c);
        c.setup();
        // the screen below stops unless the new one floats over it (a dialog-like screen)
        if (below != null && !below.get().isFinishing() && !c.get().getWindow().isFloating() && stopped.add(below)) {
            below.stop();
        }
        idle();
        return c.get();
    }

    /** Brings a paused or stopped screen back to the front, as Android does when the one above it ends. */
    private void resume(ActivityController<? extends Activity> c) {
        if (stopped.remove(c)) {
            c.restart();
        }
        c.resume();
    }

    public <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    /** Opens the screen the app started last; null when it started none. */
    @SuppressWarnings("unchecked")
    public Activity follow() {
        Intent next = shadowOf(app()).getNextStartedActivity();
        if (next == null) {
            return null;
        }
        try {
            // a screen change takes a moment on a device too: work already under way (a request) goes on
            Thread.sleep(100);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        Class<? extends Activity> cls;
        try {
            cls = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        boolean reuse = (next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 || singleTask(cls);
        for (int i = stack.size() - 1; reuse && i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().getClass() == cls && !c.get().isFinishing()) {
                while (stack.size() > i + 1) {
                    ActivityController<? extends Activity> above = stack.remove(stack.size() - 1);
                    if (!stopped.remove(above)) {
                        above.pause().stop();
                    }
                    above.destroy();
                }
                if (stopped.remove(c)) {
                    c.restart();
                }
                c.newIntent(next).resume();
                idle();
                return c.get();
            }
        }
        return start(cls, next);
    }

    /** follow() until the screen of the given class shows, waiting for the app to get there. */
    public <T extends Activity> T waitFor(Class<T> cls) {
        Activity[] found = new Activity[1];
        waitUntil(() -> {
            Activity a;
            while ((a = follow()) != null) {
                if (cls.isInstance(a)) {
                    found[0] = a;
                }
            }
            Activity top = top();
            if (found[0] == null && cls.isInstance(top)) {
                found[0] = top;
            }
            return found[0] != null;
        }, 30_000);
        return cls.cast(found[0]);
    }

    /** The front screen that is not finishing. */
    public Activity top() {
        cleanUp();
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /** Runs the main looper until the condition holds (server replies come in on other threads). */
    public void waitUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting; front screen: " + top());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public void waitUntil(BooleanSupplier condition) {
        waitUntil(condition, 30_000);
    }

    /** Waits until the server has answered the call ("VERB path") and the reply has reached the screen. */
    public void waitForCall(String call) {
        waitUntil(() -> server.calls().contains(call));
        for (int i = 0; i < 10; i++) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
        cleanUp();
    }

    /** Lets time pass on the main thread (delayed posts run). */
    public void advance(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        cleanUp();
    }

    /** Saves a picture of the screen as PNG. */
    public static void shot(Activity a, String path) throws IOException {
        View root = a.getWindow().getDecorView().getRootView();
        int w = root.getWidth() > 0 ? root.getWidth() : 480, h = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(b));
        try (FileOutputStream o = new FileOutputStream(path)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, o);
        }
    }

    /** As a JUnit rule: every screen still open ends after the test. */
    @Override
    protected void after() {
        finishAll();
    }

    /** Ends every screen still open (their event subscriptions end with them). */
    public void finishAll() {
        while (!stack.isEmpty()) {
            ActivityController<? extends Activity> c = stack.remove(stack.size() - 1);
            try {
                if (!stopped.remove(c)) {
                    c.pause().stop();
                }
                c.destroy();
            } catch (RuntimeException ignored) {
                // already destroyed
            }
        }
    }

    private void cleanUp() {
        boolean topEnded = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = stack.get(i);
            if (c.get().isFinishing() || c.get().isDestroyed()) {
                topEnded |= i == stack.size() - 1;
                stack.remove(i);
                if (!c.get().isDestroyed()) {
                    if (!stopped.remove(c)) {
                        c.pause().stop();
                    }
                    c.destroy();
                }
            }
        }
        if (topEnded && !stack.isEmpty()) {
            resume(stack.get(stack.size() - 1));
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static boolean singleTask(Class<?> cls) {
        try {
            ActivityInfo info = app().getPackageManager().getActivityInfo(
                    new android.content.ComponentName(app(), cls), PackageManager.GET_META_DATA);
            return info.launchMode == ActivityInfo.LAUNCH_SINGLE_TASK;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
