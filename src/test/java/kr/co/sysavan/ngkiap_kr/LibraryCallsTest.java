/*
 * Robolectric tests of helper classes, run against a bare Activity: StoreInstaller's URL for each
 * store type and its half-second delay, AppLauncher finding an app by the URL it handles, AppTimer
 * reading raw JSON and logging elapsed seconds, and ViewScaler. setUp builds a fresh activity and
 * keeps its shadow package manager for registering fake apps. opened() advances looper time and
 * takes the next started intent off the activity's queue, so each call uses up at most one started
 * activity.
 */
package kr.co.sysavan.ngkiap_kr;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Duration;
import java.util.List;

import kr.co.sysavan.ssiap.StoreType;
import kr.co.sysavan.sspatcher.Analytics;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPackageManager;
import patchserver.PatchServer;

/** Library calls: AppTimer, ViewScaler, StoreInstaller's launchers and AppLauncher. */
@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {
    Activity activity;
    ShadowPackageManager pm;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        pm = shadowOf(activity.getPackageManager());
    }

    /** Action and data of the activity started within ms of looper time, or null. */
    String opened(long ms) {
        // idleFor moves the looper clock forward, which runs delayed posts that fall due within
        // ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
        // getNextStartedActivity removes the intent from the queue, so a later call only sees
        // activities started after it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A null action is printed as "null", which is why the SamsungStore row starts with that
        // word.
        return next == null ? null : next.getAction() + " " + next.getDataString();
    }

    @Test
    public void storeInstallerOpensEachStoresPageAfterHalfASecond() {
        // Each row pairs a StoreType name with the expected "action data" string of the page that
        // opens.
        String[][] stores = {
                {"SKTStore", "android.intent.action.VIEW tstore://PRODUCT_VIEW/p1/0"},
                {"GoogleStoreV3", "android.intent.action.VIEW market://details?id=p1"},
                {"SamsungStore", "null samsungapps://ProductDetail/p1"},
                {"AmazonStore", "android.intent.action.VIEW http://www.amazon.com/gp/mas/dl/android?p=p1/ref=mas_pm_p1"}};
        for (String[] s : stores) {
            AppConfig.store = StoreType.valueOf(s[0]);
            assertFalse(StoreInstaller.launchStore(activity, ""));
            assertTrue(StoreInstaller.launchStore(activity, "p1"));
            // Nothing has opened at 499 ms and the page opens at 500 ms, so the start is posted
            // with a 500 ms delay.
            assertNull(opened(499));
            assertEquals(s[1], opened(1));
            assertNull(opened(1000)); // the empty id scheduled nothing
        }
        assertTrue(StoreInstaller.launchLegacyStore(activity, "p1"));
        assertEquals("android.intent.action.VIEW http://market.android.com/details?id=p1", opened(500));

        // Google: no market app, so the web page opens
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "browser.Main";
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/details?id=p1")), browser);
        AppConfig.store = StoreType.GoogleStoreV3;
        assertTrue(StoreInstaller.launchStore(activity, "p1"));
        assertEquals("android.intent.action.VIEW http://market.android.com/details?id=p1", opened(500));
    }

    @Test
    public void appLauncherFindsTheAppByItsUrlAndOpensAStoreUrl() throws Exception {
        AppLauncher launcher = AppLauncher.getInstance();
        // The target package does not exist on the device, so the lookup below can only succeed
        // through the URL.
        launcher.setTargets("kr.co.example.missing", "example://open", "https://store.example/app");
        // Returns null while no activity handles the example scheme.
        assertNull(launcher.getLaunchIntent(activity));
        ComponentName viewer = new ComponentName("kr.co.example.viewer", "kr.co.example.viewer.Main");
        IntentFilter url = new IntentFilter(Intent.ACTION_VIEW);
        url.addDataScheme("example");
        IntentFilter main = new IntentFilter(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addActivityIfNotPresent(viewer);
        pm.addIntentFilterForActivity(viewer, url);
        pm.addIntentFilterForActivity(viewer, main);
        // The viewer is found through its handler for the example scheme even though its package
        // differs from the target package.
        assertEquals(viewer, launcher.getLaunchIntent(activity).getComponent());

        launcher.openStore(activity, false, "test");
        // opened(0) needs no idle time, so openStore starts the store URL immediately rather than
        // after a delay.
        assertEquals("android.intent.action.VIEW https://store.example/app", opened(0));
    }

    @Test
    public void appTimerReadsRawJsonAndLogsWholeSecondsBetweenCalls() throws Exception {
        AppTimer.init(RuntimeEnvironment.getApplication());
        assertNull(AppTimer.readRawJson(RawIds.bt)); // a sound, not JSON

        // Port 0 chooses a free port, and the analytics URL is built from it.
        PatchServer server = PatchServer.start(0);
        Analytics.getInstance().setServerUrl(server.baseUrl() + "analytics");
        AppTimer.lastTickMillis = 0;
        AppTimer.logElapsed(); // marks only
        // Moving the mark 2500 ms into the past makes the next call log 2.5 seconds, which the
        // stime check shows truncated to 2.
        AppTimer.lastTickMillis -= 2500;
        AppTimer.logElapsed();
        // Waits up to 5 seconds for the first event, then 200 ms more so that a second event, if
        // any, would show in the size check.
        for (int i = 0; i < 50 && server.events().isEmpty(); i++) {
            Thread.sleep(100);
        }
        Thread.sleep(200);
        List<JSONObject> events = server.events();
        server.stop();
        assertEquals(1, events.size());
        assertEquals("tts", events.get(0).getString("event"));
        assertEquals(2, events.get(0).getInt("stime"));
    }

    @Test
    public void viewScalerScalesChildrenAlwaysAndTheViewOnlyWithHierarchy() {
        LinearLayout root = new LinearLayout(activity);
        root.setPadding(5, 5, 5, 5);
        // The root has padding 5 and width 200; the child below has width 101, left margin 10 and
        // padding 5.
        root.setLayoutParams(new ViewGroup.MarginLayoutParams(200, ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView text = new TextView(activity);
        text.setPadding(5, 5, 5, 5);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(101, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.leftMargin = 10;
        root.addView(text, lp);

        // With false, only the children are scaled: 5×1.5=7.5 becomes 7, 101×1.5=151.5 becomes
        // 151, 10×1.5 gives 15, and MATCH_PARENT (-1) is left alone. The root keeps its padding
        // and width.
        assertSame(root, ViewScaler.scaleView(1.5f, root, false));
        assertEquals(5, root.getPaddingLeft());
        assertEquals(200, root.getLayoutParams().width);
        assertEquals(7, text.getPaddingLeft()); // truncated
        assertEquals(151, lp.width);
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, lp.height);
        assertEquals(15, lp.leftMargin);

        // With true, the root is scaled as well: padding 5×0.5=2.5 becomes 2, width 200 becomes
        // 100, and WRAP_CONTENT stays as it is.
        ViewScaler.scaleView(0.5f, root, true);
        assertEquals(2, root.getPaddingLeft());
        assertEquals(100, root.getLayoutParams().width);
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, root.getLayoutParams().height);
    }
}
