package com.meldedex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.meldedex.standin.StandIns;
import com.meldedex.start.AppHost;
import com.meldedex.standin.sql.ShopSqlServer;
import com.meldedex.ui.login.LoginActivity;
import com.meldedex.util.NetHelpUtils;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/**
 * Shared set-up of the job tests: the stand-in servers on loopback (one port each for the whole test JVM, as the
 * app keeps its cloud client and SQL connection for the life of the process) and the app pointed at them through
 * its own settings, as a user sets them.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static StandIns servers;

    /** Options of StandIns.start for this class, e.g. mode=1 for a fast-food store. */
    protected static Map<String, String> options = new HashMap<>();

    @BeforeClass
    public static void startServers() throws Exception {
        Map<String, String> o = new HashMap<>(Map.of("cloud", port("cloud"), "sql", port("sql"),
                "printer", port("printer"), "gateway", port("gateway"), "ftp", "-1"));
        o.putAll(options);
        servers = StandIns.start(o);
        System.setProperty("sqlserver.driver", "org.h2.Driver");
        System.setProperty("sqlserver.url", ShopSqlServer.URL_PATTERN);
    }

    @AfterClass
    public static void stopServers() throws Exception {
        servers.stop();
        options = new HashMap<>();
    }

    @Before
    public void prepareDevice() {
        ShadowEnvironment.addExternalDir(RuntimeEnvironment.getApplication().getExternalFilesDir(null).getPath());
        NetHelpUtils.setNewUrl("http://127.0.0.1:" + port("cloud") + "/CyAppSvr/");
    }

    @After
    public void letBackgroundWorkEnd() {
        idle(200);
    }

    private static String port(String name) {
        String key = "standin." + name;
        if (System.getProperty(key) == null) {
            try {
                System.setProperty(key, String.valueOf(StandIns.freePort()));
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
        return System.getProperty(key);
    }

    /** Lets the main looper run for ms of real time, so background threads can post back. */
    protected static void idle(long ms) {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            sleep(20);
        }
    }

    /** How long a test waits for the app's own work at most: long enough for a slow, busy machine. */
    protected static final long WAIT_LIMIT_MS = 120_000;

    /** Runs the main looper until the condition holds (WAIT_LIMIT_MS at most). */
    protected static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + WAIT_LIMIT_MS;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            sleep(20);
        }
    }

    /**
     * Runs the JobIntentService work the app queued through JobScheduler, as the system's job processor does on a
     * device (Robolectric only records the job). JobIntentService keeps its queue per class in a static map; it is
     * emptied here, so the next test's app queues through its own JobScheduler. Returns the services that ran.
     */
    protected static java.util.List<android.app.Service> runQueuedJobs() {
        java.util.Map<?, ?> queues = org.robolectric.util.ReflectionHelpers.getStaticField(
                androidx.core.app.JobIntentService.class, "sClassWorkEnqueuer");
        java.util.List<android.app.Service> ran = new java.util.ArrayList<>();
        for (Object queue : queues.values()) {
            android.app.job.JobScheduler js = org.robolectric.util.ReflectionHelpers.getField(queue, "mJobScheduler");
            for (android.app.job.JobInfo j : js.getAllPendingJobs()) {
                js.cancel(j.getId());
                try {
                    android.app.Service s = Robolectric.buildService(Class.forName(j.getService().getClassName())
                            .asSubclass(android.app.Service.class)).create().get();
                    java.lang.reflect.Method m = s.getClass().getDeclaredMethod("onHandleWork", Intent.class);
                    m.setAccessible(true);
                    m.invoke(s, new Intent().setComponent(j.getService()));
                    ran.add(s);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        queues.clear();
        return ran;
    }

    protected static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    protected static String latestToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The shown view of the window root whose text is this, or null. */
    protected static View shown(View root, String text) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = shown(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** Text of the latest toast, also of one in the app's own toast layout (common_toast). */
    protected static String latestToastText() {
        Toast t = ShadowToast.getLatestToast();
        View v = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.toast_tv);
        return v != null ? ((TextView) v).getText().toString() : latestToast();
    }

    /** Runs the service the app asked to start last (Robolectric only records the request). */
    protected static void runStartedService() {
        Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        try {
            Robolectric.buildService(Class.forName(i.getComponent().getClassName()).asSubclass(Service.class), i)
                    .create().startCommand(0, 1);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps a view and lets the main looper run, as between a user's taps (ButterKnife ignores a tap until then). */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Types the user and password on the login screen, taps 登录 and waits for the next screen or a toast. */
    protected static Intent login(LoginActivity activity, String user, String password) {
        while (shadowOf(activity).getNextStartedActivity() != null) {
            // the permission screens LoginActivity opens on start
        }
        type(activity, R.id.userNameEditText, user);
        type(activity, R.id.passwordEditText, password);
        activity.findViewById(R.id.loginButton).performClick();
        waitFor("login answer", () -> shadowOf(activity).peekNextStartedActivity() != null || latestToast() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps the view of this id in the topmost window holding one (a popup or dialog over the activity). */
    protected static void tapInTopWindow(int id) {
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (int i = roots.size() - 1; i >= 0; i--) {
            View v = roots.get(i).findViewById(id);
            if (v != null && v.isShown()) {
                v.performClick();
                return;
            }
        }
        throw new AssertionError("no view " + id + " shown");
    }

    /** The intent as the system hands it to the new activity: a copy, its extras parcelled. */
    protected static Intent parcelled(Intent in) {
        return AppHost.Session.parcelled(in);
    }

    protected static LoginActivity openLogin() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }
}
