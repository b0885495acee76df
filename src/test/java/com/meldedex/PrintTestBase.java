package com.meldedex;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.meldedex.standin.printer.PrinterDevices;
import com.meldedex.ui.set.activity.SettingActivity;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

/** Steps the printing tests share; the device printers' stand-ins are there as on the terminal. */
@Config(shadows = PrinterDevices.BluetoothPrinter.class)
public abstract class PrintTestBase extends AppTestBase {
    private static final Map<Activity, ActivityController<?>> screens = new HashMap<>();

    @Before
    public void printerDevices() {
        PrinterDevices.install(RuntimeEnvironment.getApplication());
    }

    /** The settings screen with 结账打印 on, then the given buttons tapped (printer kind, paper width...). */
    protected static SettingActivity settings(int... taps) {
        SettingActivity set = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(set.findViewById(R.id.printImageButton));
        for (int id : taps) click(set.findViewById(id));
        return set;
    }

    /** The next screen of this class the app starts, built from its intent as the system hands it over. */
    protected static <T extends Activity> T next(Class<T> screen) {
        Intent[] found = new Intent[1];
        waitFor(screen.getSimpleName(), () -> {
            for (Intent i; found[0] == null && (i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; )
                if (i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName())) found[0] = i;
            return found[0] != null;
        });
        ActivityController<T> c = Robolectric.buildActivity(screen, parcelled(found[0])).setup();
        screens.put(c.get(), c);
        PrinterDevices.attach(c.get());
        return c.get();
    }

    /** The main looper runs task by task until the screen finishes; then it is destroyed at once, as the system does. */
    protected static void closeWhenFinished(Activity screen) {
        ShadowPausedLooper main = Shadow.extract(Looper.getMainLooper());
        for (long end = System.currentTimeMillis() + WAIT_LIMIT_MS; !screen.isFinishing(); ) {
            assertTrue("timed out waiting for the screen to finish", System.currentTimeMillis() < end);
            if (!main.isIdle()) main.runOneTask();
            else {
                sleep(1);
                ShadowSystemClock.advanceBy(Duration.ofMillis(1));
            }
        }
        screens.remove(screen).pause().stop().destroy();
    }

    protected static void addDishes(Activity order, int... positions) {
        for (int p : positions) click(row(order.getWindow().getDecorView(), R.id.right_dishselectRecyclerView, p).findViewById(R.id.dishAddImageView));
    }

    /** Pays the bill in cash (the first pay way) with the amount given. */
    protected static void payCash(Activity sellout, String amount) {
        click(row(sellout.getWindow().getDecorView(), R.id.payWayRecyclerView, 0).findViewById(R.id.paywayLinearLayout));
        Dialog cash = ShadowDialog.getLatestDialog();
        ((EditText) cash.findViewById(R.id.moneyEditText)).setText(amount);
        click(cash.findViewById(R.id.btn_sure));
    }

    /** Row of a list, scrolled into sight once the list has it. */
    protected static View row(View root, int list, int position) {
        waitFor("row " + position, () -> {
            RecyclerView rv = root.findViewById(list);
            if (rv != null && rv.getAdapter() != null && rv.getAdapter().getItemCount() > position) rv.scrollToPosition(position);
            return rv != null && rv.findViewHolderForAdapterPosition(position) != null;
        });
        return ((RecyclerView) root.findViewById(list)).findViewHolderForAdapterPosition(position).itemView;
    }

    protected static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The newest job of this method the PC print service received, "" if none. */
    protected static String pc(String method) {
        String last = "";
        for (String job : servers.pcPrint.records()) if (job.startsWith(method)) last = job;
        return last;
    }

    protected static int count(String text, String part) {
        return text.split(Pattern.quote(part), -1).length - 1;
    }
}
