/*
 * Drives the app under Robolectric the way Android would: startServer readies storage, network and
 * the patch server, start builds an activity from an intent, and idle, settle and runToMain
 * advance the main looper until the next screen is launched. startServer sets static state,
 * PatcherManager.serverUrl among it, so it runs before the first activity. runToMain chains start
 * and settle, building each screen from the intent its predecessor started, until Act_MainView.
 */
package kr.co.sysavan.ngkiap_kr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.time.Duration;

import kr.co.sysavan.sspatcher.PatcherManager;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowStatFs;
import patchserver.PatchServer;

/**
 * The host's part, as Android would do it: starts activities from their intents and runs the main looper
 * while the app's background work goes on. Shared by the start command and the tests.
 */
public final class TestHost {

    /**
     * Starts the patch server stand-in and points the patcher's setting at it; the device has Wi-Fi and
     * 1 GB of free storage.
     */
    public static PatchServer startServer() {
        Application app = RuntimeEnvironment.getApplication();
        // Total, free and available block counts are equal, so the whole disk reads as free; at
        // Robolectric's 4096-byte block size, 262144 blocks make the 1 GB.
        ShadowStatFs.registerStats(app.getFilesDir(), 262144, 262144, 262144);
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        PatchServer server = PatchServer.start(0);
        // Static, so later patch runs use this server until the field is set again.
        PatcherManager.serverUrl = server.baseUrl();
        return server;
    }

    public static Intent launchIntent() {
        return RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
    }

    /** Creates, starts and resumes the activity that the intent names. */
    public static Activity start(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component name, so the intent must be explicit; setup
        // carries the activity through create, start and resume.
        return Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
    }

    /** Runs the main looper for the given time, letting background threads post to it. */
    public static void idle(long millis) throws InterruptedException {
        // Each pass moves the looper clock 50 ms and sleeps 20 ms of real time so the app's
        // threads can post; idle(100) is two passes.
        for (long t = 0; t < millis; t += 50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
    }

    /** Runs the main looper until the activity starts another one (its intent), or null after 20 s. */
    public static Intent settle(Activity activity) throws InterruptedException {
        // 200 passes of 100 ms give the 20 s limit; getNextStartedActivity consumes the intent, so
        // each is seen once.
        for (int t = 0; t < 200; t++) {
            idle(100);
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null) {
                return next;
            }
        }
        return null;
    }

    /** Starts the app from its launcher and follows it to the main screen. */
    public static Act_MainView runToMain() throws Exception {
        Intent intent = launchIntent();
        Activity activity = start(intent);
        while (!(activity instanceof Act_MainView)) {
            intent = settle(activity);
            // No next screen within 20 s: fail, naming the screen that stalled.
            if (intent == null) {
                throw new AssertionError("stopped at " + activity.getClass().getSimpleName());
            }
            activity = start(intent);
        }
        return (Act_MainView) activity;
    }
}
