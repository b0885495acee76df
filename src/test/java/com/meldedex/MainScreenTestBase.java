package com.meldedex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;
import java.util.function.BooleanSupplier;

/** The main screen of a table-mode store, reached by logging in, with its table states polled from the shop PC. */
public abstract class MainScreenTestBase extends AppTestBase {
    protected MainActivity main;
    protected ActivityController<MainActivity> controller;
    private final List<Service> jobs = new ArrayList<>();

    @Before
    public void noBillsOnTheShopPc() throws SQLException {
        sql("delete from t_sale_master", "delete from t_sale_detail", "delete from t_sale_memo",
                "delete from app_pay_record", "delete from t_sale_billno");
    }

    /** The polling has no stop in the app; the test stops it, so no later test class gets its broadcasts. */
    @After
    public void leaveMainScreen() {
        for (Service s : jobs) {
            ((TimerTask) ReflectionHelpers.getField(s, "task")).cancel();
            EventBus.getDefault().unregister(s);
        }
        if (controller != null) controller.pause().stop().destroy();
    }

    /** Logs in as the user, opens the screen it leads to and waits for the first table states from the shop PC. */
    protected MainActivity openMain(String user) {
        controller = Robolectric.buildActivity(MainActivity.class, login(openLogin(), user, "123456")).setup();
        main = controller.get();
        jobs.addAll(runQueuedJobs());
        until("table states", () -> text(main.findViewById(R.id.bt_all_table)).equals("全部(8)"));
        return main;
    }

    /** Runs the main looper until the condition holds (WAIT_LIMIT_MS at most: the table states come every 2.6 s or so). */
    protected static void until(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + WAIT_LIMIT_MS;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    protected static void sql(String... statements) throws SQLException {
        try (Statement st = servers.sql.connection().createStatement()) {
            for (String s : statements) st.execute(s);
        }
    }

    /** The columns of the first row, joined by spaces, or null. */
    protected static String sqlValue(String query) {
        try (Statement st = servers.sql.connection().createStatement(); ResultSet r = st.executeQuery(query)) {
            if (!r.next()) return null;
            StringBuilder s = new StringBuilder(String.valueOf(r.getString(1)));
            for (int i = 2; i <= r.getMetaData().getColumnCount(); i++) s.append(' ').append(r.getString(i));
            return s.toString();
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    protected static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    /** The tile (itemLinearLayout) of the named table on the shown page, or null. */
    protected View tile(String table) {
        View v = shown(main.getWindow().getDecorView(), table);
        if (v == null || v.getId() != R.id.nameTextView) return null;
        while (v.getId() != R.id.itemLinearLayout) v = (View) v.getParent();
        return v;
    }

    protected String state(String table) {
        return text(tile(table).findViewById(R.id.stateTextView));
    }

    protected static void click(View v) {
        v.performClick();
        idle(100);
    }

    private static long lastTapInDialog;

    protected static void clickIn(Dialog d, int id) {
        lastTapInDialog = System.currentTimeMillis();
        click(d.findViewById(id));
    }

    protected static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** A finger held on the tile for the long-press time, then lifted. */
    protected void longPress(String table) {
        idle(lastTapInDialog + 2100 - System.currentTimeMillis()); // the table menu takes one tap an item in 2 s
        View v = tile(table);
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 100));
        v.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        idle(100);
    }

    /** Opens the free table through its dialog (开台) and waits until the shop PC shows it opened. */
    protected void openTable(String table, String persons) {
        click(tile(table));
        ((TextView) dialog().findViewById(R.id.personNumEditText)).setText(persons);
        clickIn(dialog(), R.id.openTableButton);
        until(table + " opened", () -> tile(table) != null && !state(table).isEmpty());
    }

    protected boolean screenStarted() {
        return shadowOf(main).peekNextStartedActivity() != null;
    }

    protected Intent nextScreen() {
        return shadowOf(main).getNextStartedActivity();
    }
}
