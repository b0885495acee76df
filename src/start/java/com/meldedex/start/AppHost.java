/*
 * Runs the app inside Robolectric as an interactive, real-time session. main sets defaults for
 * Robolectric's jar lookup and the local Maven repository, starts the local servers and points
 * DbBean's driver properties at an H2 database, then runs Session as a JUnit test. Session's
 * single test launches the app, reads standard input on a daemon thread and loops in tick: each
 * pass advances the paused main looper by the elapsed real time, plays the system's part (starting
 * activities, services and jobs, delivering results, finishing activities), then performs one
 * command on the topmost window. Custom shadows record finishAffinity and keep the app's data
 * folder between runs.
 */
package com.meldedex.start;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.os.Parcel;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.meldedex.standin.StandIns;
import com.meldedex.standin.printer.PrinterDevices;
import com.meldedex.standin.sql.ShopSqlServer;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.LooperMode;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Supplier;
import java.util.stream.Stream;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (scripts/start.sh): starts the stand-in servers, then runs the app under Robolectric
 * in real time, driven by the user's input lines on standard input, each acting on the topmost window:
 * tap X, longtap X (X = id name or text), type ID TEXT, pick [ID] ROW, back, wait MS, shot FILE.png,
 * views, toast, quit; and as a device: launch (open the app again), network on|off.
 */
public class AppHost {

    public static void main(String[] args) throws Exception {
        // These properties are filled in only when unset, so -D options given on the command line
        // win.
        if (System.getProperty("robolectric.usePreinstrumentedJars") == null)
            System.setProperty("robolectric.usePreinstrumentedJars", "false");
        if (System.getProperty("maven.repo.local") == null)
            System.setProperty("maven.repo.local", System.getProperty("user.home") + "/.m2/repository");
        startStandIns(args);
        // Running through JUnitCore lets RobolectricTestRunner build the sandbox and load the app;
        // failures are printed and turned into exit code 1.
        Result r = JUnitCore.runClasses(Session.class);
        for (Failure f : r.getFailures()) System.err.println(f.getTrace());
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    /** Args are StandIns.start options (key=value); the cloud defaults to 8080 and the printer to 9100 here. */
    static void startStandIns(String[] args) throws Exception {
        // Map.of is immutable, so it is copied into a HashMap before arguments override the
        // defaults.
        Map<String, String> o = new HashMap<>(Map.of("cloud", "8080", "printer", "9100"));
        // Only arguments with a key before the first '=' count; e.g. printer=9200 replaces the
        // default 9100, while =x or a plain word is ignored, and the value may itself contain '='.
        for (String a : args) if (a.indexOf('=') > 0) o.put(a.substring(0, a.indexOf('=')), a.substring(a.indexOf('=') + 1));
        StandIns s = StandIns.start(o);
        // These are the system properties DbBean reads in place of its jTDS driver and URL, so
        // ServerSqlUtil connects to the local H2 database.
        System.setProperty("sqlserver.driver", "org.h2.Driver");
        System.setProperty("sqlserver.url", ShopSqlServer.URL_PATTERN);
        // A server StandIns.start did not bring up is printed with port -1.
        System.out.println("stand-ins: cloud http://127.0.0.1:" + s.cloud.getPort() + "/CyAppSvr/ (set it on the login screen: long-press the logo), shop SQL 127.0.0.1:"
                + s.sql.getPort() + ", printer " + (s.printer == null ? -1 : s.printer.getPort()) + ", PC print " + s.pcPrint.getPort() + ", gateway "
                + s.gateway.getPort() + " https " + s.gateway.getHttpsPort() + ", ftp " + (s.ftp == null ? -1 : s.ftp.getPort())
                + ", pictures " + (s.pics == null ? -1 : s.pics.getPort()));
    }

    /** Records finishAffinity(), which Robolectric treats as finish(), so the host can close the activities below. */
    @Implements(Activity.class)
    public static class HostShadowActivity extends ShadowActivity {
        /**
         * Weak keys let destroyed activities be collected; finishActivities removes each entry
         * once handled.
         */
        static final Set<Activity> AFFINITY = Collections.newSetFromMap(new WeakHashMap<>());

        @Implementation
        @Override
        protected void finishAffinity() {
            // Recorded before super, because Robolectric only marks this activity finishing and
            // leaves the ones beneath it alive.
            AFFINITY.add(realActivity);
            super.finishAffinity();
        }
    }

    /**
     * Keeps the app's data folder (prefs, databases, files) in app.data (default target/appdata) from run to run,
     * as a device does: linked in when Application.onCreate starts, before the app reads any of it.
     */
    @Implements(Application.class)
    public static class HostShadowApplication extends ShadowApplication {
        @RealObject
        Application application;

        @Implementation
        protected void onCreate() {
            try {
                Path data = Paths.get(application.getApplicationInfo().dataDir);
                Path keep = Files.createDirectories(Paths.get(System.getProperty("app.data", "target/appdata")).toAbsolutePath());
                // The walk includes the data directory itself and reverse order deletes children
                // first, so the directory goes last and createSymbolicLink, which needs the path
                // not to exist, can take its name.
                try (Stream<Path> old = Files.walk(data)) {
                    old.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
                }
                Files.createSymbolicLink(data, keep);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }

    /** The session: the Application is made by Robolectric from the manifest; the test method is the app's life. */
    @RunWith(RobolectricTestRunner.class)
    @Config(sdk = 35, shadows = {HostShadowActivity.class, HostShadowApplication.class, PrinterDevices.BluetoothPrinter.class})
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @LooperMode(LooperMode.Mode.PAUSED)
    public static class Session {
        // One activity on the host's back stack: its controller, the activity that started it
        // (caller), the request code (negative when no result is wanted), and the lifecycle state
        // the host last drove it to.
        static class Entry {
            ActivityController<? extends Activity> ctl;
            Activity act, caller;
            Intent intent;
            int code;
            boolean resumed, stopped;
        }

        // The window commands act on: owner is the dialog, popup, activity or pending permission
        // intent, root the view that receives events and is drawn (null for the permission
        // request), name the label printed when the top window changes.
        static class Win {
            final Object owner;
            final View root;
            final String name;

            Win(Object owner, View root, String name) {
                this.owner = owner;
                this.root = root;
                this.name = name;
            }
        }

        // Writes to the process's standard output in UTF-8 with autoflush, rather than through
        // System.out.
        final PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, StandardCharsets.UTF_8);
        // Filled by the stdin thread; a final quit is added when input ends.
        final BlockingQueue<String> input = new LinkedBlockingQueue<>();
        final List<Entry> stack = new ArrayList<>();
        // Started services by class name in start order, with at most one controller per class.
        final Map<String, ServiceController<? extends Service>> services = new LinkedHashMap<>();
        // Class names of JobIntentServices whose work is running; a job for a class listed here
        // stays pending until that work finishes.
        final Set<String> jobs = new HashSet<>();
        Application app;
        // shown is the last window name printed, so only a change prints a new header line.
        String pkg, shown = "";
        // perm and permAct hold a pending permission request and the activity that asked; perm
        // non-null makes the permission dialog the top window.
        Intent perm;
        Activity permAct;
        // toasts counts toasts already printed; startId numbers startCommand calls across all
        // services; nested is the depth of passes running inside the app's nested loops.
        int toasts, startId, nested;
        // clock is the nanoTime up to which the looper has been advanced; until is the wall-clock
        // time before which a wait command holds off input.
        long clock, until;

        @Test
        public void session() throws Exception {
            app = RuntimeEnvironment.getApplication();
            pkg = app.getPackageName();
            PrinterDevices.install(app);
            ShadowInstrumentation.getInstrumentation().setInTouchMode(true);
            // A device has a primary external volume; LoginActivity asks Environment about it.
            ShadowEnvironment.addExternalDir(app.getExternalFilesDir(null).getPath());
            // Stdin is read on its own daemon thread so the main thread keeps running the looper
            // while no input arrives.
            Thread reader = new Thread(() -> {
                try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                    for (String l; (l = in.readLine()) != null; ) input.add(l);
                } catch (Exception ignored) {
                }
                input.add("quit");
            }, "stdin");
            reader.setDaemon(true);
            reader.start();
            // Falls back to StartActivity in the app's package when no launch intent resolves; -1
            // means no result is expected.
            Intent launch = app.getPackageManager().getLaunchIntentForPackage(pkg);
            startActivity(launch != null ? launch : new Intent().setClassName(pkg, pkg + ".StartActivity"), -1);
            // The clock starts after the first activity is set up, so the setup time is not
            // replayed as looper time.
            clock = System.nanoTime();
            // Must run on this thread, the main thread, because the watcher samples the calling
            // thread's stack.
            pumpNestedLoops();
            // tick returns false only on quit; main then prints any failures and exits.
            while (tick()) {
            }
        }

        /** One pass of the host: the app runs up to now, then one input line is done. False on quit. */
        boolean tick() throws InterruptedException {
            // The looper is advanced even during a wait, so timers and background results keep
            // flowing.
            step();
            if (System.currentTimeMillis() < until) {
                Thread.sleep(10);
                return true;
            }
            // The short poll keeps idle passes about 15 ms apart, bounding how late timers fire.
            String line = input.poll(15, TimeUnit.MILLISECONDS);
            if (line == null || (line = line.trim()).isEmpty()) return true;
            // Echoes commands when input is piped rather than typed at a console, so the
            // transcript shows them.
            if (System.console() == null) out.println("> " + line);
            if (line.equals("quit")) return false;
            try {
                command(line);
            } catch (Throwable t) {
                // Inside a nested loop a runtime exception from a command, such as a dialog
                // listener's throw, is rethrown so it can end the app's Looper.loop; otherwise it
                // is only printed.
                if (nested > 0 && t instanceof RuntimeException) throw (RuntimeException) t;
                out.println("error: " + t);
            }
            return true;
        }

        /** While the main thread waits in one of the app's nested loops, the host's passes run as messages of it. */
        void pumpNestedLoops() {
            watchNestedLoops(() -> {
                nested++;
                try {
                    // A quit read while the app waits in a nested loop cannot unwind to session,
                    // so it exits the JVM directly.
                    if (!tick()) System.exit(0);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                } finally {
                    nested--;
                }
            });
        }

        /**
         * Some of the app's dialogs wait in a nested Looper.loop() on the main thread until their listener throws;
         * on a device the throw ends loop() in its caller. Robolectric instead keeps a main thread whose loop threw
         * in its own control loop (LooperControlService.crashed), and notes the throw on the queue unless told to
         * ignore it. This watcher ends that control loop, so that loop() returns to its caller; and while the main
         * thread waits in a nested loop, it posts the given pass (if any) to that loop.
         */
        public static void watchNestedLoops(Runnable pass) {
            // Tells Robolectric not to record the throw that ends a nested loop.
            ShadowPausedLooper.setIgnoreUncaughtExceptions(true);
            // Must be called on the main thread: its stack is what the watcher samples.
            Thread main = Thread.currentThread();
            Handler handler = new Handler(Looper.getMainLooper());
            AtomicBoolean posted = new AtomicBoolean();
            Thread watch = new Thread(() -> {
                try {
                    while (true) {
                        // Samples the main thread's stack every 20 ms; both branches decide from
                        // the frame names.
                        Thread.sleep(20);
                        List<String> frames = new ArrayList<>();
                        for (StackTraceElement f : main.getStackTrace()) frames.add(f.getClassName() + "." + f.getMethodName());
                        if (frames.contains("org.robolectric.shadows.LooperControlService.crashed")) {
                            // The control service is forced back to PAUSED and an empty task is
                            // queued, which wakes its control loop so it returns and the throw
                            // unwinds to the nested loop's caller.
                            Object control = ReflectionHelpers.getField(Shadow.extract(Looper.getMainLooper()), "looperControlService");
                            Class<? extends Enum> state = Class.forName("org.robolectric.shadows.LooperControlService$State").asSubclass(Enum.class);
                            // The state is changed under the service's own lock object.
                            synchronized (ReflectionHelpers.getField(control, "lock")) {
                                ReflectionHelpers.setField(control, "state", Enum.valueOf(state, "PAUSED"));
                            }
                            BlockingQueue<Object> tasks = ReflectionHelpers.getField(control, "controlQueue");
                            tasks.add(ReflectionHelpers.callConstructor(Class.forName("org.robolectric.shadows.LooperControlService$EmptyCancelableFuture")));
                        } else if (pass != null && !posted.get() && main.getState() == Thread.State.WAITING && frames.contains("android.os.Looper.loop")) {
                            posted.set(true);
                            handler.post(() -> {
                                // Cleared before the pass runs, so another pass can be posted if
                                // this one itself blocks in a deeper nested loop.
                                posted.set(false);
                                pass.run();
                            });
                        }
                    }
                } catch (ReflectiveOperationException | InterruptedException e) {
                    e.printStackTrace();
                }
            }, "nested loops");
            watch.setDaemon(true);
            watch.start();
        }

        /** Runs the main looper up to the real time now, then does what the system would do for the app. */
        void step() {
            // Whole milliseconds elapsed since clock; clock moves by exactly that many so the
            // sub-millisecond rest carries over, e.g. 2.7 ms idles 2 ms and leaves 0.7 ms.
            long ms = (System.nanoTime() - clock) / 1_000_000;
            clock += ms * 1_000_000;
            idle(ms);
            // Housekeeping may start activities or post work, so the looper is drained again, up
            // to 10 rounds, until nothing changes.
            for (int i = 0; i < 10 && housekeep(); i++) idle(0);
            List<Toast> ts = shadowOf(app).getShownToasts();
            while (toasts < ts.size()) out.println("toast: " + toastText(ts.get(toasts++)));
            String w = top().name;
            if (!w.equals(shown)) out.println("== " + (shown = w));
        }

        void idle(long ms) {
            try {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
            } catch (Throwable t) {
                if (nested > 0 && t instanceof RuntimeException) throw (RuntimeException) t;
                // Outside nested loops an app exception is reported like an uncaught one instead
                // of ending the session.
                crash(Thread.currentThread(), t);
            }
        }

        /** Lets the given real time pass while the app runs. */
        void settle(long ms) throws InterruptedException {
            // Steps every 5 ms until the time has passed, so the app keeps running in real time
            // meanwhile.
            for (long end = System.currentTimeMillis() + ms; System.currentTimeMillis() < end; Thread.sleep(5)) step();
        }

        // Prints the throwable and hands it to the default uncaught handler, if one is set, as for
        // a thread that died.
        static void crash(Thread th, Throwable t) {
            System.err.println("uncaught in thread " + th.getName() + ":");
            t.printStackTrace();
            Thread.UncaughtExceptionHandler h = Thread.getDefaultUncaughtExceptionHandler();
            if (h != null) h.uncaughtException(th, t);
        }

        // Plays the system's part once: starts activities the app asked for, stops and starts
        // services, stops services that stopped themselves, runs pending jobs, lets PrinterDevices
        // discover, then finishes activities; true if any of these changed something.
        boolean housekeep() {
            boolean changed = false;
            // changed is set in the loop's update part, so only after at least one item was taken.
            for (ShadowActivity.IntentForResult s; (s = shadowOf(app).getNextStartedActivityForResult()) != null; changed = true)
                startActivity(s.intent, s.requestCode);
            // Stops are taken before starts, so a stop and a start queued in the same pass leave
            // the service running.
            for (Intent i; (i = shadowOf(app).getNextStoppedService()) != null; changed = true) stopService(component(i, false));
            for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; changed = true) startService(i);
            // Iterates a copy because stopService removes from services.
            for (Map.Entry<String, ServiceController<? extends Service>> e : new ArrayList<>(services.entrySet()))
                if (shadowOf(e.getValue().get()).isStoppedBySelf()) {
                    stopService(e.getKey());
                    changed = true;
                }
            // Non-short-circuit | makes every part run even when an earlier one already changed
            // something.
            changed |= runJobs() | PrinterDevices.discover(app);
            return finishActivities() | changed;
        }

        // Gives the target class name: the explicit component if set, otherwise the resolved
        // activity or service, but only one in this app's package; null when nothing matches.
        String component(Intent i, boolean activity) {
            if (i.getComponent() != null) return i.getComponent().getClassName();
            PackageManager pm = app.getPackageManager();
            ResolveInfo r = activity ? pm.resolveActivity(i, 0) : pm.resolveService(i, 0);
            ComponentInfo c = r == null ? null : activity ? r.activityInfo : r.serviceInfo;
            return c != null && pkg.equals(c.packageName) ? c.name : null;
        }

        Entry topEntry() {
            return stack.isEmpty() ? null : stack.get(stack.size() - 1);
        }

        void startActivity(Intent in, int code) {
            Entry below = topEntry();
            // A permission request starts no activity here; it becomes the host's permission
            // dialog over the current activity.
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(in.getAction()) && below != null) {
                askPermissions(in, below.act);
                return;
            }
            String cls = component(in, true);
            if (cls == null) {
                out.println("(no screen here for " + in + ")");
                // A caller that asked for a result (code >= 0) gets RESULT_CANCELED with no data.
                if (code >= 0 && below != null) shadowOf(below.act).receiveResult(in, Activity.RESULT_CANCELED, null);
                return;
            }
            Entry e = new Entry();
            e.intent = in;
            e.code = code;
            e.caller = below == null ? null : below.act;
            try {
                // The old top pauses, the new activity is created and resumed, then the old one
                // stops, in that order.
                if (below != null && below.resumed) {
                    below.ctl.pause();
                    below.resumed = false;
                }
                e.ctl = Robolectric.buildActivity(Class.forName(cls).asSubclass(Activity.class), parcelled(in));
                e.act = e.ctl.get();
                // Added before setup so that if setup throws, act.finish() below leaves it for
                // finishActivities to tear down.
                stack.add(e);
                e.ctl.setup();
                PrinterDevices.attach(e.act);
                e.resumed = true;
                if (below != null) {
                    below.ctl.stop();
                    below.stopped = true;
                }
            } catch (Throwable t) {
                crash(Thread.currentThread(), t);
                if (e.act != null) e.act.finish();
            }
        }

        /** The system hands an intent to the next activity as a parcel, so its extras arrive as copies. */
        public static Intent parcelled(Intent i) {
            if (i == null) return null;
            Parcel p = Parcel.obtain();
            try {
                i.writeToParcel(p, 0);
                // Rewinding is needed because reading starts at the current position, which is at
                // the end after writing.
                p.setDataPosition(0);
                return Intent.CREATOR.createFromParcel(p);
            } finally {
                p.recycle();
            }
        }

        boolean finishActivities() {
            // An activity that called finishAffinity finishes every activity below it; k stops at
            // 1 because the bottom entry has nothing below.
            for (int k = stack.size() - 1; k > 0; k--)
                if (HostShadowActivity.AFFINITY.remove(stack.get(k).act))
                    for (int j = 0; j < k; j++) stack.get(j).act.finish();
            boolean changed = false;
            // Runs from the top down; each finishing entry is removed from the stack, paused if
            // resumed, and torn down.
            for (int k = stack.size() - 1; k >= 0; k--) {
                Entry e = stack.get(k);
                if (!e.act.isFinishing()) continue;
                changed = true;
                stack.remove(k);
                try {
                    if (e.resumed) e.ctl.pause();
                    // A result goes back only if one was requested and the caller is still alive.
                    boolean result = e.code >= 0 && e.caller != null && !e.caller.isDestroyed();
                    // Only when the removed entry was the top (k now equals the size) does the
                    // entry beneath become visible and get resumed.
                    Entry n = k == stack.size() ? topEntry() : null;
                    if (n != null && !n.resumed && !n.act.isFinishing()) {
                        // A stopped activity goes through onRestart and onStart before it resumes.
                        if (n.stopped) n.ctl.restart();
                        // The result is delivered between start and resume, so onActivityResult
                        // runs before onResume.
                        if (result && n.act == e.caller) {
                            shadowOf(n.act).receiveResult(e.intent, shadowOf(e.act).getResultCode(), parcelled(shadowOf(e.act).getResultIntent()));
                            result = false;
                        }
                        n.ctl.resume();
                        n.resumed = true;
                        n.stopped = false;
                    }
                    // A caller lower in the stack gets its result while still stopped.
                    if (result) shadowOf(e.caller).receiveResult(e.intent, shadowOf(e.act).getResultCode(), parcelled(shadowOf(e.act).getResultIntent()));
                    if (!e.stopped) e.ctl.stop();
                    e.ctl.destroy();
                    View d = e.act.getWindow().peekDecorView();
                    // The decor view is removed so a destroyed activity no longer appears in the
                    // window list top() scans.
                    if (d != null && d.isAttachedToWindow()) e.act.getWindowManager().removeViewImmediate(d);
                } catch (Throwable t) {
                    crash(Thread.currentThread(), t);
                }
            }
            return changed;
        }

        void startService(Intent i) {
            String cls = component(i, false);
            if (cls == null) {
                out.println("(no service here for " + i + ")");
                return;
            }
            try {
                ServiceController<? extends Service> c = services.get(cls);
                // The first start creates the service and updates the running list; later starts
                // reuse the same instance.
                if (c == null) {
                    services.put(cls, c = Robolectric.buildService(Class.forName(cls).asSubclass(Service.class), i).create());
                    running();
                }
                // Each start gets the next startId from a counter shared by all services, starting
                // at 1.
                c.withIntent(i).startCommand(0, ++startId);
            } catch (Throwable t) {
                crash(Thread.currentThread(), t);
            }
        }

        void stopService(String cls) {
            // Null or unknown class names do nothing; the running list is updated before onDestroy
            // runs.
            ServiceController<? extends Service> c = cls == null ? null : services.remove(cls);
            if (c == null) return;
            running();
            try {
                c.destroy();
            } catch (Throwable t) {
                crash(Thread.currentThread(), t);
            }
        }

        /** What ActivityManager.getRunningServices reports: the started services and the running jobs. */
        void running() {
            List<android.app.ActivityManager.RunningServiceInfo> l = new ArrayList<>();
            Set<String> all = new HashSet<>(services.keySet());
            all.addAll(jobs);
            for (String c : all) {
                android.app.ActivityManager.RunningServiceInfo r = new android.app.ActivityManager.RunningServiceInfo();
                r.service = new ComponentName(pkg, c);
                r.started = true;
                l.add(r);
            }
            ShadowActivityManager am = Shadow.extract(app.getSystemService(Context.ACTIVITY_SERVICE));
            am.setServices(l);
        }

        /**
         * A JobIntentService queued through JobScheduler: created, its onHandleWork run on a background thread
         * as the job's processor does, then destroyed. Robolectric's JobScheduler keeps no work item, so the
         * work intent is a plain one for the service.
         */
        boolean runJobs() {
            // Gathers schedulers from the application, every activity and every service; the set
            // keeps each scheduler once whether contexts share one or not.
            Set<JobScheduler> schedulers = new HashSet<>();
            schedulers.add(app.getSystemService(JobScheduler.class));
            for (Entry e : stack) schedulers.add(e.act.getSystemService(JobScheduler.class));
            for (ServiceController<? extends Service> c : services.values()) schedulers.add(c.get().getSystemService(JobScheduler.class));
            boolean changed = false;
            for (JobScheduler js : schedulers)
                for (JobInfo j : js.getAllPendingJobs()) {
                    String cls = j.getService().getClassName();
                    // A class whose work is still running is skipped, and its job stays pending
                    // for a later pass.
                    if (jobs.contains(cls)) continue;
                    // The job is cancelled before running so a later pass does not run it again.
                    js.cancel(j.getId());
                    changed = true;
                    try {
                        ServiceController<? extends Service> c = Robolectric.buildService(Class.forName(cls).asSubclass(Service.class)).create();
                        Method m = onHandleWork(c.get().getClass());
                        jobs.add(cls);
                        running();
                        Handler main = new Handler(Looper.getMainLooper());
                        // onHandleWork runs on its own thread; when it ends, normally or not,
                        // cleanup is posted to the main looper so jobs and the running list are
                        // only touched there.
                        new Thread(() -> {
                            try {
                                m.invoke(c.get(), new Intent().setComponent(j.getService()));
                            } catch (InvocationTargetException x) {
                                // An exception thrown by the work is reported like an uncaught one
                                // on the job's thread.
                                crash(Thread.currentThread(), x.getCause());
                            } catch (IllegalAccessException x) {
                                x.printStackTrace();
                            } finally {
                                main.post(() -> {
                                    jobs.remove(cls);
                                    running();
                                    c.destroy();
                                });
                            }
                        }, "job " + j.getId()).start();
                    } catch (Throwable t) {
                        crash(Thread.currentThread(), t);
                    }
                }
            return changed;
        }

        // Searches the class and then its superclasses for a declared onHandleWork(Intent) of any
        // visibility and makes it callable; throws when none declares it.
        static Method onHandleWork(Class<?> k) throws NoSuchMethodException {
            for (; k != null; k = k.getSuperclass())
                try {
                    Method m = k.getDeclaredMethod("onHandleWork", Intent.class);
                    m.setAccessible(true);
                    return m;
                } catch (NoSuchMethodException ignored) {
                }
            throw new NoSuchMethodException("onHandleWork");
        }

        /** The system's permission dialog shows while some asked permission is declared and not yet granted. */
        void askPermissions(Intent in, Activity a) {
            perm = in;
            permAct = a;
            boolean ask = false;
            for (String s : in.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES))
                ask |= declared(s) && app.checkSelfPermission(s) != PackageManager.PERMISSION_GRANTED;
            if (!ask) answer(true);
        }

        // Looks up the manifest's requested permissions; answer never grants one missing here.
        boolean declared(String permission) {
            try {
                String[] d = app.getPackageManager().getPackageInfo(pkg, PackageManager.GET_PERMISSIONS).requestedPermissions;
                return d != null && Arrays.asList(d).contains(permission);
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        void answer(boolean allow) {
            String[] ps = perm.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES);
            int[] r = new int[ps.length];
            for (int i = 0; i < ps.length; i++) {
                // Allow grants only declared permissions; each result is GRANTED or DENIED in the
                // same order as the names.
                boolean g = allow && declared(ps[i]);
                if (g) shadowOf(app).grantPermissions(ps[i]);
                r[i] = g ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
            }
            Intent in = perm;
            // perm is cleared before the result is delivered, so the dialog counts as closed while
            // the app handles the answer.
            perm = null;
            try {
                shadowOf(permAct).receiveResult(in, Activity.RESULT_OK, new Intent()
                        .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, ps).putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, r));
            } catch (Throwable t) {
                crash(Thread.currentThread(), t);
            }
        }

        /** The topmost window of the top activity: its last added showing dialog or popup, else the activity itself. */
        Win top() {
            // A pending permission request covers everything and has no view; commands answer it
            // with tap allow, tap deny or back.
            if (perm != null)
                return new Win(perm, null, "permission request " + String.join(", ", perm.getStringArrayExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES)) + " (tap allow | tap deny)");
            Entry t = topEntry();
            Activity a = t == null ? null : t.act;
            // WindowManagerGlobal keeps every attached root view in order of adding; scanning from
            // the end finds the newest first.
            List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
            for (int i = roots.size() - 1; i >= 0; i--) {
                View r = roots.get(i);
                if (r.getVisibility() != View.VISIBLE) continue;
                // Windows added before the top activity's decor lie beneath it, so the scan stops
                // there.
                if (a != null && r == a.getWindow().peekDecorView()) break;
                for (Dialog d : ShadowDialog.getShownDialogs())
                    if (d.isShowing() && d.getWindow().peekDecorView() == r && owned(d.getContext(), a)) {
                        CharSequence title = ((ShadowDialog) Shadow.extract(d)).getTitle();
                        return new Win(d, r, "dialog " + name(d.getClass()) + (title == null || title.length() == 0 ? "" : " \"" + title + "\""));
                    }
                if (r.getClass().getSimpleName().equals("PopupDecorView")) {
                    // this$0 is the enclosing PopupWindow of the inner decor view class.
                    PopupWindow p = ReflectionHelpers.getField(r, "this$0");
                    if (p.isShowing() && owned(r.getContext(), a)) return new Win(p, r, "popup " + name(p.getClass()));
                }
            }
            return a == null ? new Win(null, null, "no screen") : new Win(a, a.getWindow().getDecorView(), "activity " + name(a.getClass()));
        }

        // Unwraps ContextWrappers until an Activity or a non-wrapper base is reached; true when
        // that is the given activity or no activity at all, e.g. a dialog built on the application
        // context.
        static boolean owned(Context c, Activity a) {
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            return c == a || !(c instanceof Activity);
        }

        String name(Class<?> c) {
            String n = c.getName();
            // Strips the app's package prefix, e.g. the package plus .ui.MainActivity becomes
            // ui.MainActivity.
            return n.startsWith(pkg + ".") ? n.substring(pkg.length() + 1) : n;
        }

        void command(String line) throws Exception {
            // Splits into the command word and the rest, which keeps its inner spaces.
            String[] a = line.split("\\s+", 2);
            String arg = a.length > 1 ? a[1] : "";
            Win w = top();
            // While the permission dialog is on top, tap allow grants, and any other tap or back
            // denies.
            if (w.owner == perm && perm != null && (a[0].equals("tap") || a[0].equals("back"))) {
                answer(arg.equals("allow"));
                return;
            }
            View v;
            switch (a[0]) {
                case "tap":
                case "longtap":
                    // The lookup is passed as a Supplier so touch can find the view again after
                    // layout.
                    touch(w, () -> find(w, arg), a[0].equals("longtap"));
                    break;
                case "type":
                    // Splits only once, so the text may contain spaces; with no text the field is
                    // cleared.
                    String[] it = arg.split(" ", 2);
                    if ((v = find(w, it[0])) == null) break;
                    if (!(v instanceof EditText) || !v.isEnabled()) {
                        out.println("(" + it[0] + " takes no typing)");
                        break;
                    }
                    v.requestFocus();
                    ((EditText) v).setText(it.length > 1 ? it[1] : "");
                    ((EditText) v).setSelection(((EditText) v).length());
                    break;
                case "pick":
                    String[] ip = arg.split("\\s+");
                    // With one word it is the row in the first list shown; with two, the first
                    // names the list, e.g. pick items 3.
                    pick(w, ip.length > 1 ? ip[0] : null, Integer.parseInt(ip[ip.length - 1]));
                    break;
                case "back":
                    long t = SystemClock.uptimeMillis();
                    if (w.root == null) break;
                    // Back goes to the window's root as a down and up key pair, which the root
                    // passes on to its dialog or activity.
                    w.root.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK, 0));
                    w.root.dispatchKeyEvent(new KeyEvent(t, t, KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK, 0));
                    break;
                case "wait":
                    // Sets a wall-clock deadline; tick keeps stepping the app but reads no input
                    // until it passes.
                    until = System.currentTimeMillis() + Long.parseLong(arg);
                    break;
                case "shot":
                    shot(w, arg);
                    break;
                case "views":
                    out.println(w.name);
                    if (w.root != null) dump(w.root, 1);
                    break;
                case "launch":
                    startActivity(app.getPackageManager().getLaunchIntentForPackage(pkg), -1);
                    break;
                case "network":
                    ShadowConnectivityManager cm = shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE));
                    // off clears the active network; any other argument reports a connected Wi-Fi
                    // network.
                    if (arg.equals("off")) cm.setActiveNetworkInfo(null);
                    else cm.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                            ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
                    break;
                case "toast":
                    List<Toast> ts = shadowOf(app).getShownToasts();
                    out.println(ts.isEmpty() ? "(no toast)" : "toast: " + toastText(ts.get(ts.size() - 1)));
                    break;
                default:
                    out.println("commands: tap X | longtap X | type ID TEXT | pick [ID] ROW | back | wait MS | shot FILE.png | views | toast | launch | network on|off | quit");
            }
            // Commands that act on the UI give the app 150 ms to react before the next input is
            // read.
            if (a[0].matches("tap|longtap|type|pick|back")) settle(150);
        }

        /** The first shown view whose id name, text or description is the key, else whose text holds it. */
        View find(Win w, String key) {
            List<View> all = new ArrayList<>();
            if (w.root != null) collect(w.root, all);
            // Three passes in falling strength: id name, then exact trimmed text or content
            // description, then text containing the key; within a pass the first match in tree
            // order wins.
            for (int pass = 0; pass < 3; pass++)
                for (View v : all) {
                    String text = v instanceof TextView ? ((TextView) v).getText().toString().trim() : null;
                    if (pass == 0 && key.equals(idName(v))) return v;
                    if (pass == 1 && (key.equals(text) || key.contentEquals(String.valueOf(v.getContentDescription())))) return v;
                    if (pass == 2 && text != null && text.contains(key)) return v;
                }
            out.println("(no view \"" + key + "\" shown)");
            return null;
        }

        // Depth-first, parent before children; a view that is not VISIBLE is left out with its
        // whole subtree.
        static void collect(View v, List<View> all) {
            if (v.getVisibility() != View.VISIBLE) return;
            all.add(v);
            if (v instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), all);
        }

        // The resource entry name of the view's id, e.g. ok for @+id/ok; null for no id or an id
        // not found in resources.
        static String idName(View v) {
            if (v.getId() == View.NO_ID) return null;
            try {
                return v.getResources().getResourceEntryName(v.getId());
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * A finger on the middle of the view (scrolled into sight first), lifted at once or after the long-press time.
         * The view is looked up again once the window is laid out, and touched with no app work run in between, as a
         * finger touches what the screen shows: a list refreshed meanwhile may have rebound or dropped the one found.
         */
        void touch(Win w, Supplier<View> view, boolean longTap) throws InterruptedException {
            View v = view.get();
            if (v == null) return;
            // Asks the parents to scroll the view's whole rectangle into sight immediately,
            // without animation.
            v.requestRectangleOnScreen(new Rect(0, 0, v.getWidth(), v.getHeight()), true);
            settle(40);
            // Then waits up to 1 s more, in 5 ms steps, while the window still has a layout
            // pending.
            for (long end = System.currentTimeMillis() + 1000; w.root.isLayoutRequested() && System.currentTimeMillis() < end; ) settle(5);
            if ((v = view.get()) == null) return;
            int[] at = new int[2];
            v.getLocationInWindow(at);
            // The touch point is the view's center in window coordinates, e.g. a 200x80 view at
            // (40, 300) is touched at (140, 340).
            float x = at[0] + v.getWidth() / 2f, y = at[1] + v.getHeight() / 2f;
            // A center outside the root, such as a view still scrolled off, is not touched.
            if (x < 0 || y < 0 || x >= w.root.getWidth() || y >= w.root.getHeight()) {
                out.println("(out of the window's bounds)");
                return;
            }
            long t0 = SystemClock.uptimeMillis();
            // Only the down event's return value tells whether any view took the gesture.
            boolean took = w.root.dispatchTouchEvent(motion(t0, MotionEvent.ACTION_DOWN, x, y));
            // Holding past the long-press timeout, plus 150 ms margin, lets the long-press fire
            // before the finger lifts.
            if (longTap) settle(ViewConfiguration.getLongPressTimeout() + 150);
            w.root.dispatchTouchEvent(motion(t0, MotionEvent.ACTION_UP, x, y));
            if (!took) out.println("(nothing took the touch)");
        }

        // Both events share the gesture's down time t0 and come from the touchscreen source.
        static MotionEvent motion(long t0, int action, float x, float y) {
            MotionEvent e = MotionEvent.obtain(t0, SystemClock.uptimeMillis(), action, x, y, 0);
            e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            return e;
        }

        /** Row N (from 0) of a list: a spinner selects it; other lists get a touch on the row. */
        void pick(Win w, String id, int row) throws InterruptedException {
            View v = null;
            if (id != null) v = find(w, id);
            else if (w.root != null) for (View c : listOf(w.root)) if (v == null) v = c;
            if (v instanceof Spinner) {
                ((Spinner) v).setSelection(row);
                return;
            } else if (v instanceof AdapterView) {
                ((AdapterView<?>) v).setSelection(row);
            } else if (v instanceof RecyclerView) {
                ((RecyclerView) v).scrollToPosition(row);
            } else {
                // A message is printed unless find already printed one for a missing id.
                if (v != null || id == null) out.println("(no list " + (id == null ? "shown" : id) + ")");
                return;
            }
            // Other lists were scrolled so the row gets laid out; then the row's view is touched
            // like a finger.
            settle(40);
            View list = v;
            if (row(list, row) == null) out.println("(no row " + row + ")");
            else touch(w, () -> row(list, row), false);
        }

        /** The view of the list's row, or null while the list shows none. */
        static View row(View list, int row) {
            // An AdapterView holds only visible rows as children, so row N is child N minus the
            // first visible position, e.g. row 12 with 10 first visible is child 2; an
            // out-of-range index gives null.
            if (list instanceof AdapterView) return ((AdapterView<?>) list).getChildAt(row - ((AdapterView<?>) list).getFirstVisiblePosition());
            RecyclerView.ViewHolder h = ((RecyclerView) list).findViewHolderForAdapterPosition(row);
            return h == null ? null : h.itemView;
        }

        // Every shown AdapterView or RecyclerView under root, in tree order.
        static List<View> listOf(View root) {
            List<View> all = new ArrayList<>(), lists = new ArrayList<>();
            collect(root, all);
            for (View v : all) if (v instanceof AdapterView || v instanceof RecyclerView) lists.add(v);
            return lists;
        }

        void shot(Win w, String file) throws Exception {
            View r = w.root;
            // A window without a root, or not laid out yet (width 0), has nothing to draw.
            if (r == null || r.getWidth() == 0) {
                out.println("(nothing to draw)");
                return;
            }
            // Draws the root into an ARGB bitmap of its size and writes it as PNG.
            Bitmap b = Bitmap.createBitmap(r.getWidth(), r.getHeight(), Bitmap.Config.ARGB_8888);
            r.draw(new Canvas(b));
            try (OutputStream o = new FileOutputStream(file)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            out.println("shot " + file + " " + b.getWidth() + "x" + b.getHeight());
        }

        /** One line a view: id name, class, text, state; groups without id or text are left out, their children kept. */
        void dump(View v, int depth) {
            String id = idName(v);
            CharSequence text = v instanceof TextView ? ((TextView) v).getText() : null;
            boolean hidden = v.getVisibility() != View.VISIBLE;
            boolean list = v instanceof AdapterView || v instanceof RecyclerView;
            // A view is printed if it has an id or text, is a leaf, a list or hidden; other groups
            // are skipped while their children keep this depth.
            if (id != null || (text != null && text.length() > 0) || !(v instanceof ViewGroup) || list || hidden) {
                StringBuilder s = new StringBuilder(" ".repeat(depth)).append(id == null ? "-" : id).append(' ');
                Class<?> c = v.getClass();
                while (c.getSimpleName().isEmpty()) c = c.getSuperclass();
                s.append(c.getSimpleName());
                if (text != null && text.length() > 0) s.append(" \"").append(text.toString().replace("\n", "\\n")).append('"');
                else if (v instanceof EditText && ((EditText) v).getHint() != null) s.append(" hint \"").append(((EditText) v).getHint()).append('"');
                if (v instanceof Checkable && ((Checkable) v).isChecked()) s.append(" checked");
                if (!v.isEnabled()) s.append(" disabled");
                // rows is the adapter's item count, not just the rows on screen.
                if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) s.append(" rows ").append(((AdapterView<?>) v).getAdapter().getCount());
                if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) s.append(" rows ").append(((RecyclerView) v).getAdapter().getItemCount());
                if (hidden) s.append(" hidden");
                out.println(s);
                depth++;
            }
            if (!hidden && v instanceof ViewGroup)
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), depth);
        }

        // Takes the text from the toast's shadow; a toast built with a custom view instead gets
        // the texts of its shown TextViews, joined by spaces.
        static String toastText(Toast t) {
            String text = ReflectionHelpers.getField(Shadow.extract(t), "text");
            if (text == null && t.getView() != null) {
                List<View> all = new ArrayList<>();
                collect(t.getView(), all);
                StringBuilder s = new StringBuilder();
                for (View v : all) if (v instanceof TextView) s.append(((TextView) v).getText()).append(' ');
                text = s.toString().trim();
            }
            return text;
        }
    }
}
