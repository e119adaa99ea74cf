/*
 * Robolectric tests that run the app's startup to the main screen against a local patch server and
 * check how books get onto disk: bundled files, checksum failures that are retried and then
 * hidden, servers that send unusual replies, network and storage guards, and analytics events
 * posted to the server. setUp starts the server and turns on three ItemListView flags. tearDown
 * cancels any running download before stopping the server. The helpers poll, either by idling the
 * main looper or by re-reading the server's event list, because downloads and event posts finish
 * asynchronously.
 */
package kr.co.sysavan.ngkiap_kr;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;


import com.sun.net.httpserver.HttpServer;
import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import kr.co.sysavan.sspatcher.FileStore;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;
import patchserver.PatchServer;

/** Bundled books, downloading books, events. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class DownloadTest {
    /**
     * A new server is started for every test; the events helper reads what it has received.
     */
    PatchServer server;
    Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        server = TestHost.startServer();
        // All three static flags are set to true before each test, so every test starts from the
        // same values whatever an earlier test changed.
        ItemListView.threeGAlertEnabled = ItemListView.downloadEnabled = ItemListView.networkAlertShown = true;
    }

    @After
    public void tearDown() throws Exception {
        // a download left running would hold its task into the next test
        Book b = DownloadManager.getInstance().getCurrentBook();
        // Cancelling before the server stops keeps a download from failing against a closed server
        // while the next test runs.
        if (b != null) DownloadManager.getInstance().cancelDownload(b);
        // Gives the work posted by the cancellation time to run before the server goes away.
        TestHost.idle(300);
        server.stop();
    }

    /** Runs the looper until an alert (not a progress dialog) shows. */
    static AlertDialog dialog() throws InterruptedException {
        // Waits up to 300 rounds of 100 ms, about 30 seconds of looper time, before giving up.
        for (int t = 0; t < 300; t++) {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            // ProgressDialog extends AlertDialog, so without this check a showing progress dialog
            // would be returned in place of the alert.
            if (d != null && d.isShowing() && !(d instanceof ProgressDialog)) return d;
            TestHost.idle(100);
        }
        throw new AssertionError("no dialog");
    }

    static Book book(String id) {
        // Linear search by id; returns null for an unknown id, and the tests dereference the
        // result directly.
        for (Book b : BookCatalog.getInstance().getBooks()) if (b.bookId.equals(id)) return b;
        return null;
    }

    static File file(Book b) {
        // The path depends on the current AppConfig.language, so changing the language between
        // calls points at a different file.
        return FileStore.getInstance().getFile(AppConfig.language, b.data.fileName);
    }

    void network(int type, boolean connected) {
        // Sets the detailed state and the coarse state together, so connected and disconnected
        // each give one consistent NetworkInfo for the given type.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                        type, 0, true, connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /** The given field of the n events of that name the server has got (sorted), waiting for them. */
    String events(String name, String key, int n) throws Exception {
        ArrayList<String> out = new ArrayList<String>();
        // Polls up to 50 times at 100 ms (about 5 seconds) and stops as soon as n matches are
        // seen. If fewer arrive, it returns what it has and the caller's string comparison fails.
        for (int t = 0; t < 50 && out.size() < n; t++) {
            Thread.sleep(100);
            // server.events() is re-read in full on each pass, so the list is cleared first to
            // avoid counting an event twice.
            out.clear();
            for (JSONObject e : server.events()) if (name.equals(e.optString("event"))) out.add(e.optString(key));
        }
        // Sorting makes the result independent of arrival order: values valid, invalid, invalid
        // become "[invalid, invalid, valid]".
        Collections.sort(out);
        return out.toString();
    }

    @Test
    public void bundledBooksCountAsDownloaded() throws Exception {
        // a part of book 2 already there is kept (a download resumes it), not overwritten
        Files.write(FileStore.getInstance().getFile(AppConfig.language, "books_book02.zip").toPath(), "old".getBytes());
        // The partial file is written before startup so that startup finds it already there.
        Act_MainView main = TestHost.runToMain();
        assertTrue(book("1").downloaded);
        // The bundled copy of book 1 must match the raw resource byte for byte.
        assertArrayEquals(app.getResources().openRawResource(RawIds.book01).readAllBytes(), Files.readAllBytes(file(book("1")).toPath()));
        assertFalse(book("2").downloaded);
        assertEquals("old", new String(Files.readAllBytes(file(book("2")).toPath())));
        assertFalse(book("3").downloaded);
    }

    @Test
    public void wifiDownloadChecksRetriesHidesAndMovesOn() throws Exception {
        Act_MainView main = TestHost.runToMain();
        // book 1 is missing and its checksum won't match: it is fetched twice, then hidden; book 3 follows
        Book one = book("1"), three = book("3");
        // Deleting the file and refreshing the state makes book 1 count as not downloaded, so it
        // is queued again.
        file(one).delete();
        one.refreshDownloadState();
        // A checksum of "0" is not expected to match any downloaded file, which forces the check
        // to fail on every attempt.
        one.data.checksum = "0";
        // Book 3 is downloaded only after book 1 has been given up on, so waiting for book 3 (up
        // to 300 × 100 ms) covers both.
        for (int t = 0; t < 300 && !three.downloaded; t++) TestHost.idle(100);
        assertTrue(one.hidden);
        assertFalse(one.downloaded || file(one).exists());
        assertTrue(three.downloaded);
        // The checksum stored for the file matches the catalog's checksum, so the saved bytes are
        // the expected ones.
        assertEquals(three.data.checksum, FileStore.getInstance().getChecksum(AppConfig.language, three.data.fileName));
        View tile = main.itemList.itemViews.get("3");
        assertEquals("100.0%", ((TextView) tile.findViewById(ViewIds.tv_download_percent)).getText().toString());
        // When a download finishes, the tile shows 100.0% while its progress area is hidden.
        assertEquals(View.GONE, tile.findViewById(ViewIds.rl_download).getVisibility());
        TestHost.idle(500);
        // After a further idle there is no current book, which means the queue has nothing left to
        // fetch.
        assertNull(DownloadManager.getInstance().getCurrentBook());
        // Two invalid completions come from book 1's two attempts and one valid completion from
        // book 3.
        assertEquals("[invalid, invalid, valid]", events("download_complete", "item_is_valid", 3));
    }

    @Test
    public void unlistedStoresArePassedByAndOddRepliesStillComplete() throws Exception {
        network(ConnectivityManager.TYPE_MOBILE, true); // nothing starts by itself
        Act_MainView main = TestHost.runToMain();
        Book three = book("3");
        // a book whose store the catalog does not list shows locked, and the next download passes it by
        Book unlisted = new Book();
        // Store "s9" is not listed in the catalog, which is what makes this book locked.
        unlisted.storeId = "s9";
        unlisted.bookId = "9";
        unlisted.images = three.images;
        // The book is inserted at index 0 so it is the first candidate; findNextBook must skip it
        // and return book 3.
        BookCatalog.getInstance().getBooks().add(0, unlisted);
        main.itemList.populate();
        assertEquals(View.VISIBLE, main.itemList.itemViews.get("9").priceView.getVisibility());
        assertSame(three, DownloadManager.getInstance().findNextBook());
        // The book is removed again so the later steps and tearDown see the normal catalog.
        BookCatalog.getInstance().getBooks().remove(0);

        // a server that ignores the range of a partial file and tells no length: its whole reply is the file
        byte[] whole = Files.readAllBytes(new File("stubs/data/books/book03.zip").toPath());
        HttpServer plain = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        plain.createContext("/book03.zip", ex -> {
            // With a length of 0, HttpServer sends the body chunked, so the reply carries no
            // Content-Length.
            ex.sendResponseHeaders(200, 0);
            // The whole file is sent every time, whatever range the request asks for.
            ex.getResponseBody().write(whole);
            ex.close();
        });
        byte[] past = "past the end".getBytes();
        plain.createContext("/whole.zip", ex -> {
            // A 416 status with a short text body of known length.
            ex.sendResponseHeaders(416, past.length);
            ex.getResponseBody().write(past);
            ex.close();
        });
        plain.start();
        String base = "http://127.0.0.1:" + plain.getAddress().getPort();
        three.data.url = base + "/book03.zip";
        // A three-byte partial file is left on disk, so the client treats this as a resumed
        // download.
        Files.write(file(three).toPath(), "old".getBytes());
        DownloadManager.getInstance().startDownload(three);
        for (int t = 0; t < 100 && !three.downloaded; t++) TestHost.idle(100);
        assertTrue(three.downloaded);
        assertFalse(main.itemList.invalidIds.contains("3"));
        // The final file equals the server's bytes exactly, so "old" was replaced rather than kept
        // in front of the reply.
        assertArrayEquals(whole, Files.readAllBytes(file(three).toPath()));

        // a whole file not yet counted: nothing is past its end (416, with a text), so it is checked as it is
        three.downloaded = false;
        three.data.url = base + "/whole.zip";
        DownloadManager.getInstance().startDownload(three);
        for (int t = 0; t < 100 && !three.downloaded; t++) TestHost.idle(100);
        // The server is stopped only after the wait, so the download cannot fail because the
        // server closed.
        plain.stop(0);
        assertTrue(three.downloaded);
    }

    @Test
    public void networkStorageAndHoldGuardDownloads() throws Exception {
        // On mobile data at startup, so nothing begins downloading without a tap.
        network(ConnectivityManager.TYPE_MOBILE, true);
        Act_MainView main = TestHost.runToMain();
        // Gives any automatic start a full second to happen before the null check below.
        TestHost.idle(1000);
        Book three = book("3");
        View tile = main.itemList.itemViews.get("3");
        // 3G: nothing starts by itself, a tap asks first
        assertNull(DownloadManager.getInstance().getCurrentBook());
        tile.performClick();
        AlertDialog ask = dialog();
        assertEquals(app.getString(StringIds.threeg_download_alert), shadowOf(ask).getMessage().toString());
        // no network, or airplane mode: a toast says so
        network(ConnectivityManager.TYPE_WIFI, false);
        tile.performClick();
        assertEquals(app.getString(StringIds.network_not_connected), ShadowToast.getTextOfLatestToast());
        // Resetting the toasts makes sure the next check reads only the toast from the
        // airplane-mode tap.
        ShadowToast.reset();
        network(ConnectivityManager.TYPE_WIFI, true);
        // Even with Wi-Fi connected, airplane mode still blocks the download with the same toast.
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 1);
        tile.performClick();
        assertEquals(app.getString(StringIds.network_not_connected), ShadowToast.getTextOfLatestToast());
        Settings.Global.putInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0);
        // yes on 3G with little storage left: the download says so and doesn't start
        network(ConnectivityManager.TYPE_MOBILE, true);
        // ShadowStatFs takes a block count, free blocks and available blocks: 100 blocks with only
        // 10 free, so there is little room.
        ShadowStatFs.registerStats(app.getFilesDir(), 100, 10, 10);
        // The 3G dialog from the first tap is still open; answering yes now runs into the storage
        // check.
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestHost.idle(1000);
        assertTrue(ShadowToast.showedToast(app.getString(StringIds.external_storage_exceed_for_download)));
        assertNull(DownloadManager.getInstance().getCurrentBook());
        assertEquals("[low_storage]", events("download_fail", "reason", 1));
        // with room, a tap starts it (no second question); a tap on the book being downloaded holds it
        ShadowStatFs.registerStats(app.getFilesDir(), 262144, 262144, 262144);
        tile.performClick();
        // one task at a time, so the download's own reports wait while the book is tapped again
        for (int t = 0; t < 500 && DownloadManager.getInstance().getCurrentBook() == null; t++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertSame(three, DownloadManager.getInstance().getCurrentBook());
        // Tapping the book that is currently downloading holds it.
        tile.performClick();
        assertEquals(app.getString(StringIds.download_data_hold), ShadowToast.getTextOfLatestToast());
        TestHost.idle(1500);
        assertFalse(three.downloaded);
        // After 1.5 seconds the book is not downloaded and no book is current, so the hold stopped
        // the download rather than pausing it in place.
        assertNull(DownloadManager.getInstance().getCurrentBook());
    }

    @Test
    public void eventsReachTheAnalyticsServer() throws Exception {
        // The arguments are latest version, force, notice text, update text and one more string; a
        // latest version of 99.0 with force off leads to the update dialog answered below.
        server.setAppInfo(99.0, false, "", "", "");
        // Starts the intro, lets it settle, then starts the cover it hands off to.
        Activity cover = TestHost.start(TestHost.settle(TestHost.start(TestHost.launchIntent())));
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // update
        Intent next = TestHost.settle(cover);
        while (next.getComponent() == null) next = TestHost.settle(cover); // the store page comes first
        // The first intent with a component is the one that opens the main screen.
        Act_MainView main = (Act_MainView) TestHost.start(next);
        main.findViewById(ViewIds.btn_qa).performClick();
        // bodlebook not installed: asked to install, yes opens its store page; installed: it is launched
        main.findViewById(ViewIds.btn_bodlebook).performClick();
        dialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestHost.idle(100);
        // The app is registered with a launcher filter only after the first tap, so the first tap
        // sees it as not installed and the second tap sees it as installed.
        ComponentName bodle = new ComponentName("kr.co.sysavan.bodlebook", "kr.co.sysavan.bodlebook.Main");
        ShadowPackageManager pm = shadowOf(main.getPackageManager());
        pm.addActivityIfNotPresent(bodle);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(bodle, filter);
        main.findViewById(ViewIds.btn_bodlebook).performClick();
        assertEquals("[go_notice]", events("go_notice", "event", 1));
        // Two launch events are expected across this test's run.
        assertEquals("[launch, launch]", events("launch", "event", 2));
        // Selects the events whose "event" field is literally "event" and reads their "category"
        // field.
        assertEquals("[patcher_update]", events("event", "category", 1));
        assertEquals("[jump_to_bodlebook_jump]", events("jump_to_bodlebook_jump", "event", 1));
        assertEquals("[jump_to_bodlebook_appstore]", events("jump_to_bodlebook_appstore", "event", 1));
    }
}
