/*
 * Robolectric tests of the start sequence from intro to cover to main against a local patch
 * server. The intro either skips the video in debug mode, plays it, or shows a still image when
 * the video fails. The cover shows a ready dialog on first launch and update or notice dialogs
 * driven by the app info set on the server. Each test starts activities through TestHost and
 * follows the intent each one hands off. coverDialog sets up a cover and waits for its first real
 * alert, and click gives the dialog's posted handler time to run.
 */
package kr.co.sysavan.ngkiap_kr;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;

import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import patchserver.PatchServer;

/** Intro (all three branches) -> cover (ready dialog, update and notice) -> main. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class StartFlowTest {
    /**
     * Class names are compared with the components of the intents that the activities start.
     */
    private static final String MAIN = Act_MainView.class.getName(), COVER = Act_CoverView.class.getName();
    private final Application app = RuntimeEnvironment.getApplication();
    private PatchServer server;
    private Act_CoverView cover;

    @Before
    public void setUp() {
        server = TestHost.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static String next(android.app.Activity a) throws InterruptedException {
        Intent i = TestHost.settle(a);
        // A null intent means the activity started nothing.
        return i == null ? null : i.getComponent().getClassName();
    }

    /** Sets what the server's app info says, starts a cover and returns the first update or notice dialog. */
    private AlertDialog coverDialog(double latest, boolean force, String update, String notice) throws Exception {
        // The server arguments are ordered latest, force, notice, update; callers pass the update
        // text before the notice text.
        server.setAppInfo(latest, force, notice, update, "");
        cover = (Act_CoverView) TestHost.start(new Intent(app, Act_CoverView.class));
        // Waits up to 200 rounds of 100 ms for the first showing alert that is not a progress
        // dialog, so the ready dialog is skipped.
        for (int t = 0; t < 200; t++) {
            TestHost.idle(100);
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            if (d != null && !(d instanceof ProgressDialog) && d.isShowing()) {
                return d;
            }
        }
        throw new AssertionError("no dialog");
    }

    /** Clicks a dialog button; the dialog handles the click through the main looper. */
    private static void click(AlertDialog d, int which) throws InterruptedException {
        d.getButton(which).performClick();
        TestHost.idle(50);
    }

    @Test
    public void debugIntroSkipsVideoThenCoverPatchesAndOpensMain() throws Exception {
        Act_IntroView intro = (Act_IntroView) TestHost.start(TestHost.launchIntent());
        Intent toCover = TestHost.settle(intro);
        // In debug mode the intro creates no player and goes straight on to the cover.
        assertNull(intro.player);
        Intent toMain = TestHost.settle(TestHost.start(toCover));
        assertEquals(MAIN, toMain.getComponent().getClassName());
        Act_MainView main = (Act_MainView) TestHost.start(toMain);
        assertFalse(main.isFinishing());
        // After patching, the main screen's catalog holds 5 books.
        assertEquals(5, BookCatalog.getInstance().getBooks().size());
    }

    @Test
    public void introPlaysVideoElseShowsStillImage() throws Exception {
        // Debug mode is switched off so the intro plays its video.
        AppConfig.debugMode = false;
        DataSource video = DataSource.toDataSource("android.resource://" + app.getPackageName() + "/" + RawIds.intro1280);
        // The intro video is given a 2000 ms duration so it ends while the test idles.
        ShadowMediaPlayer.addMediaInfo(video, new ShadowMediaPlayer.MediaInfo(2000, 0));
        Act_IntroView intro = (Act_IntroView) TestHost.start(TestHost.launchIntent());
        TestHost.idle(1000);
        assertTrue(intro.player.player.isPlaying());
        // Nothing starts while the video is still playing; the cover follows only after the video
        // ends.
        assertNull(shadowOf(intro).getNextStartedActivity());
        assertEquals(COVER, next(intro)); // after the video ends
        // When the video plays, no still image is set.
        assertNull(intro.iv.getDrawable());

        // Setting the data source now throws, so the intro shows the still image and still moves
        // on to the cover.
        ShadowMediaPlayer.addException(video, new IOException("no decoder"));
        intro = (Act_IntroView) TestHost.start(TestHost.launchIntent());
        TestHost.idle(1000);
        assertNotNull(intro.iv.getDrawable());
        assertNull(shadowOf(intro).getNextStartedActivity());
        assertEquals(COVER, next(intro));
    }

    @Test
    public void firstLaunchShowsReadyDialogWhilePreparing() throws Exception {
        assertEquals(MAIN, next(TestHost.start(new Intent(app, Act_CoverView.class))));
        ProgressDialog ready = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals(app.getString(StringIds.info_ready_to_start), shadowOf(ready).getMessage().toString());
        // The ready dialog was shown while preparing and has been dismissed by the time main
        // opens.
        assertFalse(ready.isShowing());
        // The first launch clears the launch check, so the next cover patches immediately.
        assertFalse(LaunchChecker.needsCheck(app));
        // the next launch patches at once
        assertEquals(MAIN, next(TestHost.start(new Intent(app, Act_CoverView.class))));
        // The same dialog is still the latest one, so the second launch showed no ready dialog.
        assertSame(ready, ShadowDialog.getLatestDialog());
    }

    @Test
    public void updateAndNoticeDialogsBeforeMain() throws Exception {
        // A latest version of 14 with no force and an update text brings up the update dialog.
        AlertDialog d = coverDialog(14, false, "Version 14 is out", "");
        assertEquals("Version 14 is out", shadowOf(d).getMessage().toString());
        click(d, AlertDialog.BUTTON_POSITIVE);
        assertEquals(MAIN, next(cover)); // the latest started first, then the store
        // The store intent goes on the application's queue and points at the app's own package.
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());

        // Declining the update moves on to main without opening the store.
        click(coverDialog(14, false, "", ""), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(MAIN, next(cover));

        d = coverDialog(13, false, "", "Notice!");
        assertEquals("Notice!", shadowOf(d).getMessage().toString());
        // The notice keeps the cover from moving on until the dialog is dismissed.
        TestHost.idle(500);
        assertNull(shadowOf(cover).getNextStartedActivity());
        click(d, AlertDialog.BUTTON_POSITIVE);
        assertEquals(MAIN, next(cover));

        // forced: no way on; the dialog's dismissal finishes the cover
        d = coverDialog(14, true, "Update to go on", "");
        assertEquals("Update to go on", shadowOf(d).getMessage().toString());
        click(d, AlertDialog.BUTTON_POSITIVE);
        assertNotNull(shadowOf(app).getNextStartedActivity().getData());
        TestHost.idle(1000);
        // The cover finishes without starting any activity of its own.
        assertTrue(cover.isFinishing());
        assertNull(shadowOf(cover).getNextStartedActivity());
    }
}
