/*
 * Covers PatcherManager end to end against a local patch server. The first test runs the app to
 * the main screen and checks every store image in the kept result against its checksum. It then
 * starts a second run with its own download list and app info. The second test makes the first
 * connection fail, retries once a fresh server is up, then changes the shadow network to read each
 * NetworkType and to see the cover's dialogs. pm is the shared singleton, so its listeners and
 * state carry over within a test.
 */
package kr.co.sysavan.sspatcher;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;

import java.io.File;
import java.nio.file.Files;

import kr.co.sysavan.ngkiap_kr.*;
import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import patchserver.PatchServer;

/** The patch run, its checked images and kept result, network types, the failure dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class PatcherTest {
    final PatcherManager pm = PatcherManager.getInstance();

    @Test
    public void patchKeepsCatalogAndCheckedImages() throws Exception {
        PatchServer server = TestHost.startServer();
        TestHost.runToMain();
        // Status 0 marks the first, successful run; the second run below ends at -1.
        assertEquals(0, pm.getPatchInfo().status);
        // every store's preview and cover image is kept under its local name, as the server sent it
        JSONArray stores = new JSONObject(pm.getResult().data).getJSONArray("store_list");
        int n = 0;
        for (int i = 0; i < stores.length(); i++) {
            JSONArray files = stores.getJSONObject(i).getJSONArray("preview_elements");
            // When a store has a cover image, it joins that store's previews so both are checked.
            if (stores.getJSONObject(i).has("image")) files.put(stores.getJSONObject(i).get("image"));
            for (int j = 0; j < files.length(); j++, n++) {
                JSONObject f = files.getJSONObject(j);
                assertTrue(f.getString("url").contains("/" + AppConfig.session + "/images/"));
                // Each image is stored under a local name starting with images_; a path outside
                // images stays as given, as x/y.zip shows.
                String name = BookCatalog.toLocalPath(f.getString("url"));
                assertTrue(name.startsWith("images_"));
                // The cached file's MD5 must match the checksum the server sent.
                assertEquals(f.getString("checksum"), FileStore.md5(new File(FileStore.getInstance().getCachedFilePath(name))));
            }
        }
        // n counts every image checked across all stores: 10 here.
        assertEquals(10, n);
        assertEquals("x/y.zip", BookCatalog.toLocalPath("x/y.zip"));
        assertEquals(5, BookCatalog.getInstance().getBooks().size());
        // the kept result gives the session back
        String session = AppConfig.session;
        AppConfig.session = null;
        // update restores the session from the kept result, so the null becomes the old value
        // again.
        pm.update();
        assertEquals(session, AppConfig.session);

        // a second run: a spoilt image is fetched again, a file failing its checksum is not kept
        JSONObject s1 = stores.getJSONObject(0).getJSONArray("preview_elements").getJSONObject(0);
        File img = new File(FileStore.getInstance().getCachedFilePath("images_preview_s1.png"));
        // Two bytes replace the image, so its MD5 no longer matches.
        Files.write(img.toPath(), new byte[] {1, 2});
        // The listener adds two downloads: s1's URL and right checksum into the spoilt file, and
        // the same URL under the checksum 0123 into bad.png, which does not match.
        pm.setDownloadListener((catalog, cdn, d) -> {
            d.add(s1.optString("url"), s1.optString("checksum"), img.getName(), true);
            d.add(s1.optString("url"), "0123", "bad.png", true);
            return true;
        });
        // A one-slot array lets the lambda set the flag.
        boolean[] done = {false};
        pm.setFinishListener(() -> done[0] = true);
        // Set before start so this run's app info carries these values.
        server.setAppInfo(14.5, true, "hi", "update", server.baseUrl() + "app.apk");
        pm.start();
        // Up to 300 waits of 100 ms: 30 s of looper time for the run to finish.
        for (int t = 0; t < 300 && !done[0]; t++) TestHost.idle(100);
        assertEquals(s1.getString("checksum"), FileStore.md5(img));
        assertFalse(new File(FileStore.getInstance().getCachedFilePath("bad.png")).exists());
        assertEquals(-1, pm.getPatchInfo().status);
        // the app info of that run: a forced update to 14.5 with a notice, its message and patch URL
        AppInfo info = pm.getAppInfo();
        assertEquals(14.5, info.latestVersion, 0);
        assertTrue(info.forceUpdate);
        assertEquals("hi", info.noticeMessage);
        assertEquals("update", info.updateMessage);
        assertEquals(server.baseUrl() + "app.apk", info.patchUrl);
        // The analytics config names a URL on the same server.
        assertEquals(server.baseUrl() + "analytics", new JSONObject(info.analyticsConfig).getString("url"));
        server.stop();
    }

    @Test
    public void networkTypesAndFailureDialog() throws Exception {
        // startServer sets the network and serverUrl; stopping the server at once leaves that URL
        // unreachable for the cover's first patch run.
        TestHost.startServer().stop();
        // The launcher screen leads to the cover; settle returns the intent the first screen
        // started.
        Activity cover = TestHost.start(TestHost.settle(TestHost.start(TestHost.launchIntent())));
        AlertDialog d = waitDialog(cover, StringIds.sspatcher_fatal_failed_to_connect_to_server);
        assertEquals(cover.getString(StringIds.sspatcher_dlg_retry), d.getButton(AlertDialog.BUTTON_POSITIVE).getText());
        assertEquals(cover.getString(StringIds.sspatcher_dlg_exit), d.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
        // retry once the server is up: the app goes on to the main screen
        PatchServer server = PatchServer.start(0);
        PatcherManager.serverUrl = server.baseUrl();
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(Act_MainView.class.getName(), TestHost.settle(cover).getComponent().getClassName());

        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi comes from startServer; each shadow network change below is read back at once.
        assertEquals(NetworkType.Wifi, pm.getNetworkType());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        assertEquals(NetworkType.ThreeG, pm.getNetworkType());
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertEquals(NetworkType.None, pm.getNetworkType());
        // a cover started with no network says so; retried in airplane mode it says that; exit ends it
        Activity cover2 = TestHost.start(new Intent(app, Act_CoverView.class));
        d = waitDialog(cover2, StringIds.sspatcher_network_not_available);
        // With airplane mode on, the type reads Airplane even though the active network is still
        // the disconnected one.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        assertEquals(NetworkType.Airplane, pm.getNetworkType());
        d.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        d = waitDialog(cover2, StringIds.sspatcher_network_airplane);
        // Exit, the negative button, finishes the cover.
        d.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestHost.idle(100);
        assertTrue(cover2.isFinishing());
        server.stop();
    }

    /** Runs the looper until a dialog with the given message shows. */
    static AlertDialog waitDialog(Activity a, int message) throws InterruptedException {
        // Up to 30 s of looper time; String.valueOf turns a missing message into "null", so the
        // comparison never throws.
        for (int t = 0; t < 300; t++) {
            TestHost.idle(100);
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            if (d != null && d.isShowing() && a.getString(message).equals(String.valueOf(shadowOf(d).getMessage()))) {
                return d;
            }
        }
        throw new AssertionError("no dialog: " + a.getString(message));
    }
}
