/*
 * Test harness shared by every test class. start runs an ApiServer on a free port, puts its origin
 * in the system property api.server, clears static state that a new process would not have, and
 * registers the app's process as foreground. All other helpers drive the UI on Robolectric's main
 * looper: tap moves the clock and runs what the click posted, await polls a condition between
 * looper idles, and lastToast and dialogText read what the user would see. Lists are laid out at
 * fixed sizes so their rows get bound. offline and held control the network, while user and claim
 * read and write the server's store directly.
 */
package com.lordarix.task;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.lordarix.task.support.MessageEvent;
import com.lordarix.task.utils.AppUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DoubleUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.valrorex.lawyer.baselibrary.utils.SharePreferenceUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import stubserver.ApiServer;

/**
 * Starts the API server stand-in on a free port, points the app at it, and waits for replies. The
 * app runs as the foreground process, as on a device, so that ToastUtil shows its toasts. Also the
 * tests' shared helpers: rows, texts, toasts, dialogs, started screens, picked pictures.
 */
public final class TestServer {
    /**
     * Only static helpers, so the class is never instantiated.
     */
    private TestServer() {
    }

    public static ApiServer start() {
        try {
            ApiServer server = new ApiServer();
            // Port 0 lets the system choose a free port. The origin that start returns is what
            // offline later restores.
            System.setProperty("api.server", server.start(0));
            Context app = RuntimeEnvironment.getApplication();
            // Static state is reset before the process list is faked and before any screen is
            // built, so no screen sees the previous test's state.
            freshProcess(app);
            // The process list holds one entry with the app's package name marked foreground, so a
            // foreground check finds the app.
            ActivityManager.RunningAppProcessInfo process = new ActivityManager.RunningAppProcessInfo();
            process.processName = app.getPackageName();
            process.importance = ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                    .setProcesses(Collections.singletonList(process));
            return server;
        } catch (java.io.IOException | ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Each test is a new start of the app, but the JVM keeps the static state of the test before:
     * forget what a new process would not have (subscribers, the last tap, the stored values' file,
     * the open screens).
     */
    private static void freshProcess(Context app) throws ReflectiveOperationException {
        // With the default instance set to null, the next EventBus.getDefault builds a new bus,
        // which drops subscribers registered by screens of the previous test.
        setStatic(EventBus.class, "defaultInstance", null);
        // Without this reset, the first tap of a test would be compared with the last tap of the
        // test before.
        setStatic(AppUtils.class, "lastClickTime", -1L);
        setStatic(DoubleUtils.class, "lastClickTime", 0L);
        // The instance is cleared and then init is called, so the stored values are read from this
        // test's application.
        setStatic(SharePreferenceUtil.class, "mInstance", null);
        SharePreferenceUtil.init(app);
        // This is the baselibrary's own ActivityManager, not Android's, hence the full name. Its
        // private list of open screens is emptied in place.
        Field activities = com.valrorex.lawyer.baselibrary.ActivityManager.class.getDeclaredField("mActivities");
        activities.setAccessible(true);
        ((List<?>) activities.get(com.valrorex.lawyer.baselibrary.ActivityManager.getInstance())).clear();
    }

    /**
     * getDeclaredField finds only fields declared on that exact class, and a null receiver sets it
     * as a static field. A wrong name throws NoSuchFieldException, which callers wrap.
     */
    private static void setStatic(Class<?> type, String name, Object value) throws ReflectiveOperationException {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper until the condition holds (a reply has come back), for at most 10 s. */
    public static void await(BooleanSupplier condition) {
        // The deadline is 10 s after the call. Every pass idles the main looper so that callbacks
        // posted by network threads run, then sleeps 20 ms to give those threads time.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        // One more idle after the condition holds, so work posted together with the change also
        // runs before the caller asserts.
        ShadowLooper.idleMainLooper();
    }

    /** Signs the app in as the seeded user with that token (e.g. "token-zhangsan"). */
    public static void signIn(String token) {
        // commit writes at once, so the token is stored before the next screen reads it.
        SharePreferenceUtil.getInstance().saveString("token", token).commit();
    }

    /** A user's tap: later than the last one by more than AppUtils.isFastClick's interval. */
    public static void tap(View view) {
        // Moving the clock 2 s puts every tap past the fast-click interval, even several taps in a
        // row. The idle then runs whatever the click posted.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(2));
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The last toast's text, once the delayed toasts are shown (ToastUtil's own toasts carry it in their view). */
    public static String lastToast() {
        // Each call moves looper time by 1 s so that toasts posted with a delay are shown. Callers
        // that poll it therefore also advance time.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Toast toast = ShadowToast.getLatestToast();
        // A custom view with tv_msg_text is preferred. Otherwise the plain toast text is used, and
        // null means no toast has been shown.
        TextView own = toast == null || toast.getView() == null ? null : toast.getView().findViewById(R.id.tv_msg_text);
        CharSequence text = own != null ? own.getText() : ShadowToast.getTextOfLatestToast();
        return text == null ? null : text.toString();
    }

    /** Waits until the last toast says that (a reply's toast comes once the app has handled it). */
    public static void awaitToast(String expected) {
        // The comparison is expected.equals, so null from lastToast never matches.
        await(() -> expected.equals(lastToast()));
    }

    /** The text of the showing tips dialog (R.id.tv_dialog_content), or null. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Returns null when there is no dialog, when the latest one is dismissed, or when it has
        // no tv_dialog_content.
        TextView content = dialog == null || !dialog.isShowing() ? null : dialog.findViewById(R.id.tv_dialog_content);
        return content == null ? null : content.getText().toString();
    }

    /** Waits for the tips dialog with that text and taps its 确定. */
    public static void confirm(String content) {
        await(() -> content.equals(dialogText()));
        // Taps the sure button of the same latest dialog whose text just matched.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_sure));
    }

    /** The row at position of a list, laid out on a 1080×6000 screen (scrolled to it in a longer list). */
    public static View row(RecyclerView list, int position) {
        // The list is scrolled first and then measured and laid out at 1080×6000, so the holder at
        // that position is bound. If it is not bound, findViewHolderForAdapterPosition gives null
        // and this line throws.
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** All the texts of a view tree (e.g. a list's rows), once it has been laid out. */
    public static String texts(View view) {
        // Every recursive call also idles 100 ms of looper time.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        if (view instanceof TextView) {
            // Every text ends with '|' in depth-first order, so expected strings read "a|b|c|". A
            // TextView is a leaf here, and an EditText counts as one.
            return ((TextView) view).getText() + "|";
        }
        StringBuilder all = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }

    /** The view under root showing exactly that text (e.g. a picker's 确定), or null. */
    public static TextView withText(View root, String text) {
        // Only an exact match of the whole text counts. The search is depth-first and the first
        // match wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The TabLayout inside one of the app's EnhanceTabLayouts. */
    public static TabLayout tabs(View enhanceTabLayout) {
        // Relies on child 0 being the TabLayout; any other child makes the cast throw.
        return (TabLayout) ((ViewGroup) enhanceTabLayout).getChildAt(0);
    }

    /** The class name of the next screen started, once there is one, then the values of those extras. */
    public static String started(Activity from, String... extras) {
        // peek waits without removing the start. getNext then removes it, so the next call reports
        // the next start.
        await(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        StringBuilder said = new StringBuilder(next.getComponent().getClassName());
        for (String extra : extras) {
            // Values follow the class name, separated by spaces. A missing extra appears as
            // "null".
            said.append(' ').append(next.getStringExtra(extra));
        }
        return said.toString();
    }

    /** MainActivity on the Profile tab, once the signed-in 张三's record (commission 128.5) and the rates have come. */
    public static MainActivity profileTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tap(main.findViewById(R.id.tv_tab_my));
        // Waits until the name, the commission and a rate ending in % are all shown, which means
        // both replies have been handled.
        await(() -> text(main, R.id.tv_name).equals("昵称：张三") && text(main, R.id.tv_wdyj).equals("128.5")
                && text(main, R.id.tv_txsd).endsWith("%"));
        return main;
    }

    /** A small picture file (PNG signature, then the name: each one's bytes differ). */
    public static File image(String name) {
        try {
            File file = Files.createTempFile(name, ".png").toFile();
            // ISO_8859_1 maps each character to one byte, so the file begins with 0x89 'P' 'N' 'G'
            // and then the name, giving each file different bytes.
            Files.write(file.toPath(), ("\u0089PNG" + name).getBytes(StandardCharsets.ISO_8859_1));
            return file;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Taps picker and answers the PictureSelector screen it opens with these files, picked,
     * compressed and cropped; gives the request code. PictureSelector drops a call within 800 ms
     * (wall time) of its last one: that one is forgotten first.
     */
    public static int pickImages(Activity screen, View picker, File... files) {
        try {
            // The picker's guard uses wall time, which tap's moved clock does not change, so its
            // last call is cleared directly.
            setStatic(DoubleUtils.class, "lastClickTime", 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        tap(picker);
        // Takes the picker's start-for-result to answer it. The next line removes the same start
        // from the plain queue, so a later started(screen) reports the screen started after it.
        ShadowActivity.IntentForResult request = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).getNextStartedActivity();
        List<LocalMedia> chosen = new ArrayList<>();
        for (File file : files) {
            LocalMedia media = new LocalMedia();
            // The path, the compressed path and the cut path are all the same file, so whichever
            // one the screen reads gives that file.
            media.setPath(file.getPath());
            media.setCompressed(true);
            media.setCompressPath(file.getPath());
            media.setCutPath(file.getPath());
            chosen.add(media);
        }
        // Delivers the result to the screen as the picker would, with RESULT_OK and the data built
        // from the chosen list.
        shadowOf(screen).receiveResult(request.intent, Activity.RESULT_OK, PictureSelector.putIntentResult(chosen));
        return request.requestCode;
    }

    /** The user's pull-up at the end of a list: the layout's load-more listener runs. */
    public static void loadMore(SmartRefreshLayout layout) {
        ((OnLoadMoreListener) listener(layout, "mLoadMoreListener")).onLoadMore(layout);
    }

    /** The user's pull-down at the top of a list: the layout's refresh listener runs. */
    public static void refresh(SmartRefreshLayout layout) {
        ((OnRefreshListener) listener(layout, "mRefreshListener")).onRefresh(layout);
    }

    /** The listener the layout keeps in that field (it gives no getter). */
    private static Object listener(SmartRefreshLayout layout, String name) {
        // Reads the private field of the layout. If no listener was set it returns null, and the
        // caller's call then throws.
        try {
            Field field = SmartRefreshLayout.class.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(layout);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Runs action with the network down (each request is refused), until the failure's toast has
     * shown, then brings the server back.
     */
    public static void offline(ApiServer server, Runnable action) {
        // Binds a free port and closes it at the end of the try, so nothing listens there and each
        // request is refused.
        try (java.net.ServerSocket closed = new java.net.ServerSocket(0)) {
            System.setProperty("api.server", "http://127.0.0.1:" + closed.getLocalPort());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        try {
            // Clears older toasts so that one with the same text cannot end the wait early.
            ShadowToast.reset();
            action.run();
            awaitToast("网络连接失败，请稍后重试");
        } finally {
            // Restores the live origin in finally, even when the action or the wait fails.
            System.setProperty("api.server", server.origin());
        }
    }

    /**
     * Runs action while the server holds its replies (it answers one request at a time), so that
     * requests the action starts are all still in flight when it ends.
     */
    public static void held(ApiServer server, Runnable action) {
        // Nothing inside the action may wait for a reply, since replies come only after this block
        // exits.
        synchronized (server.store) {
            action.run();
        }
    }

    /**
     * The user's swipe along a list shown 800 px high (laid out so at the first swipe), by dy px: the
     * rows that come into view are bound.
     */
    public static void scroll(RecyclerView list, int dy) {
        // Lays the list out only on the first swipe. Later swipes reuse that layout, and scrollBy
        // binds the rows that come into view.
        if (list.getHeight() != 800) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 800);
        }
        list.scrollBy(0, dy);
    }

    /** Loads more with the network down, then again: the failed page is asked for again and the list holds all rows. */
    public static void failedPageIsAskedAgain(ApiServer server, RecyclerView list, SmartRefreshLayout layout, int all) {
        // The first load-more fails while offline. The second must ask for the same page, so the
        // count reaches all and not all minus a page.
        offline(server, () -> loadMore(layout));
        loadMore(layout);
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == all);
    }

    /** Swipes down the list, then empties it (a refresh, a tab) and swipes back up before the reply; it then holds rows. */
    public static void refreshedWhileScrolled(ApiServer server, RecyclerView list, Runnable empty, int rows) {
        // Scrolling 3000 px first ensures the list is away from the top when it is emptied.
        scroll(list, 3000);
        held(server, () -> {
            empty.run();
            scroll(list, -3000);
        });
        // Waits until the refreshed reply has filled the list back to rows.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == rows);
    }

    /** The seeded user with that token, in the server's store. */
    public static JsonObject user(ApiServer server, String token) {
        // Returns null when no user has that token.
        return server.store.find("users", "token", token);
    }

    /** A claim of a task by a worker (a "userTasks" row, as stubserver.TaskApi describes it). */
    public static JsonObject claim(ApiServer server, String userTaskId, String taskId, long userId, String taskStatus,
                                   String status) {
        JsonObject claim = new JsonObject();
        claim.addProperty("userTaskId", userTaskId);
        claim.addProperty("taskId", taskId);
        claim.addProperty("userId", userId);
        claim.addProperty("taskStatus", taskStatus);
        claim.addProperty("status", status);
        // These fields are filled with fixed values so each row has every property, whatever the
        // test reads.
        claim.addProperty("secondInstanceType", "0");
        claim.add("steps", new JsonArray());
        claim.addProperty("digital", "");
        claim.addProperty("reason", "");
        claim.addProperty("endTime", "2027-01-01 12:00:00");
        // The minutes are 10 plus the current row count, so claims added one after another get
        // later times: 10, 11, 12, and so on.
        claim.addProperty("createTime", "2026-12-02 10:" + (10 + server.store.table("userTasks").size()) + ":00");
        server.store.table("userTasks").add(claim);
        return claim;
    }

    /** Records the names of the EventBus events posted while registered (EventBus calls public classes only). */
    public static final class Events {
        /**
         * Names are kept in posting order. The caller registers and unregisters the instance on
         * EventBus.
         */
        public final List<String> names = new ArrayList<>();

        /**
         * With no thread mode given, EventBus calls this on the posting thread.
         */
        @Subscribe
        public void on(MessageEvent event) {
            names.add(event.getName());
        }
    }

    /**
     * Lets a test check which thread a callback ran on.
     */
    public static boolean onMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }
}
