/*
 * Robolectric tests of the main screen's back key and background music. setUp registers media info
 * for the bgm resource so the shadow player can prepare it, records every MediaPlayer that gets
 * created, releases the AppManager singleton and then runs the app to the main screen against a
 * fresh patch server. The back key closes whatever overlay is open, one per press, and only asks
 * to exit once none is left. Pausing and resuming the activity pause and restart the same single
 * player.
 */
package kr.co.sysavan.ngkiap_kr;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowMediaPlayer.State.*;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Process;
import android.view.KeyEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.util.DataSource;
import patchserver.PatchServer;

/** The back key and the background music on the main screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class MainScreenTest {
    private final List<MediaPlayer> players = new ArrayList<MediaPlayer>();
    private PatchServer server;
    private Act_MainView main;

    @Before
    public void setUp() throws Exception {
        server = TestHost.startServer();
        Application app = RuntimeEnvironment.getApplication();
        // MediaInfo(60000, 0) gives the bgm a 60-second duration and no preparation delay; without
        // registered info the shadow player cannot prepare this URI.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/"
                + RawIds.bgm), new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Every player created during the test lands in this list, so the tests can count the
        // players and check their states.
        ShadowMediaPlayer.setCreateListener((p, s) -> players.add(p));
        AppManager.getInstance().release(); // the singleton outlives a test
        main = TestHost.runToMain();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private boolean back() {
        // Only a key-down event is sent; the result is whether the activity consumed it.
        return main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backClosesOverlayElseAsksToExit() throws Exception {
        Dialog before = ShadowDialog.getLatestDialog();
        main.topMenu.findViewById(ViewIds.btn_help).performClick();
        TestHost.idle(1000);
        assertEquals(View.VISIBLE, main.helpView.getVisibility());
        assertTrue(back());
        assertEquals(View.INVISIBLE, main.helpView.getVisibility());
        main.banner.performClick();
        TestHost.idle(1000);
        assertEquals(View.VISIBLE, main.itemPreview.getVisibility());
        back();
        assertEquals(View.INVISIBLE, main.itemPreview.getVisibility());
        assertFalse(main.isBlackCurtainVisible());
        assertSame(before, ShadowDialog.getLatestDialog());

        // With no overlay left open, back shows the exit question.
        back();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(StringIds.confirm_exit_program), shadowOf(exit).getMessage().toString());
        // Choosing the negative button closes the question and leaves the activity running.
        exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestHost.idle(50);
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());
        back();
        // Choosing the positive button finishes the activity, kills the process and releases the
        // music player into its END state.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestHost.idle(50);
        assertTrue(main.isFinishing());
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));
        assertEquals(END, shadowOf(players.get(0)).getState());
    }

    @Test
    public void musicPlaysOnResumeStopsOnPause() {
        // Startup creates exactly one player, and it is already looping by the time the main
        // screen shows.
        assertEquals(1, players.size());
        MediaPlayer bgm = players.get(0);
        assertTrue(bgm.isPlaying());
        assertTrue(bgm.isLooping());
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(main);
        assertEquals(PAUSED, shadowOf(bgm).getState());
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(main);
        assertTrue(bgm.isPlaying());
        // Resuming restarts the existing player rather than creating another one.
        assertEquals(1, players.size());
    }
}
