/*
 * Gives each test a fresh MerchantServer, started before it and stopped after, with proxy and
 * trust-store system properties routing the app's HTTP and HTTPS requests to it in between.
 * Subclasses drive screens with click and type, read them with text and superToast, and sync with
 * the app's background work only through waitFor and waitForToast, which keep idling the main
 * looper so posted callbacks run. Static library state is reset on both ends so one test's clicks,
 * toasts or bus subscribers cannot leak into the next.
 */
package com.aldabex.communitybiz;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.github.johnpersano.supertoasts.SuperToast;

import java.lang.reflect.Field;
import java.util.Queue;
import java.util.function.BooleanSupplier;

import merchantapi.MerchantServer;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The tests' shared helper: the merchant server's stand-in for each test, reached through the JVM
 * proxy properties; the static state that ButterKnife, SuperToast and EventBus keep between tests
 * reset; the main looper idled until a condition holds.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    /**
     * Replaced per test in startServer; subclasses change and read its state to set up and check
     * cases.
     */
    protected MerchantServer server;

    @Before
    public void startServer() throws Exception {
        server = new MerchantServer();
        int port = server.start();
        // Plain HTTP goes to the returned port, HTTPS to httpsPort.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(port));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(server.httpsPort()));
        // The trust store is the server's own PKCS12 key store, so its certificate validates.
        System.setProperty("javax.net.ssl.trustStore", MerchantServer.KEY_STORE.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", MerchantServer.KEY_STORE_PASSWORD);
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        // ButterKnife's debouncing listener keeps a static enabled flag that a click clears until
        // a posted task sets it back; forcing true stops a click left pending by an earlier test
        // from swallowing this test's first click.
        Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
        // Drops toasts queued by an earlier test so waitForToast cannot match stale text.
        SuperToast.cancelAllSuperToasts();
    }

    @After
    public void stopServer() throws Exception {
        // Clearing EventBus's static defaultInstance gives the next test a new bus, so activities
        // registered in this test get no later events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        server.stop();
        System.clearProperty("http.proxyHost");
        System.clearProperty("http.proxyPort");
        System.clearProperty("https.proxyHost");
        System.clearProperty("https.proxyPort");
    }

    /** Idles the main looper until the condition holds, for at most ten seconds. */
    protected static void waitFor(BooleanSupplier condition) {
        // The deadline is checked only after a failed try, so a condition that holds returns at
        // once, and one that never holds fails through assertTrue.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            // Runs every task due on the main looper, such as response callbacks posted by
            // background threads, before the check.
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                // A short sleep lets background threads make progress between idles.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    protected static void click(View view) {
        // Idling runs what the click posted, such as a dialog being shown.
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity that the manifest names as the launcher, as Android does. */
    protected static Activity startLauncher() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager resolves the MAIN/LAUNCHER activity from the manifest; only its
        // class name is known, so the class is loaded by name.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // visible() attaches the window so views lay out and isShown reports true.
        return Robolectric.buildActivity(launcher, launch).setup().visible().get();
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The text of the SuperToast on screen, or null. */
    protected static String superToast() {
        try {
            // Reads SuperToast's private manager singleton and peeks the head of its queue, the
            // toast being shown.
            Class<?> manager = Class.forName("com.github.johnpersano.supertoasts.ManagerSuperToast");
            Field instance = manager.getDeclaredField("mManagerSuperToast");
            instance.setAccessible(true);
            // No manager yet means no SuperToast has been queued.
            if (instance.get(null) == null) {
                return null;
            }
            Field queue = manager.getDeclaredField("mQueue");
            queue.setAccessible(true);
            // peek leaves the queue unchanged, so repeated polling is harmless.
            SuperToast toast = ((Queue<SuperToast>) queue.get(instance.get(null))).peek();
            return toast == null ? null : toast.getText().toString();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits until the SuperToast on screen reads text. */
    protected static void waitForToast(String text) {
        // Exact match only: another text, or no toast, keeps waiting up to the ten-second limit.
        waitFor(() -> text.equals(superToast()));
    }
}
