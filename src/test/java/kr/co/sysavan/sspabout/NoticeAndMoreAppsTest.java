/*
 * Checks two screens reached from the main screen, with a patch server started before each test
 * and stopped after it. QA inside help starts Act_AboutView with a notice URL that its web view
 * loads; the recommend button lays a page over rl_root and stays disabled until that page closes
 * and a posted task runs.
 */
package kr.co.sysavan.sspabout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import kr.co.sysavan.ngkiap_kr.Act_AboutView;
import kr.co.sysavan.ngkiap_kr.Act_MainView;
import kr.co.sysavan.ngkiap_kr.AppConfig;
import kr.co.sysavan.ngkiap_kr.TestHost;
import kr.co.sysavan.ngkiap_kr.ViewIds;
import kr.co.sysavan.sspatcher.Analytics;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import patchserver.PatchServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class NoticeAndMoreAppsTest {

    PatchServer server;
    Act_MainView main;

    @Before
    public void toMain() throws Exception {
        server = TestHost.startServer();
        main = TestHost.runToMain();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Help's QA button opens the notice page with the user id; its back button closes it. */
    @Test
    public void qaOpensNoticeAndBackClosesIt() throws Exception {
        main.findViewById(ViewIds.btn_help).performClick();
        main.findViewById(ViewIds.btn_qa).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Expected URL: the notice URL, an underscore, then the user id; with a user id of 42 it
        // would end in _42.
        String url = AppConfig.getNoticeUrl() + "_" + Analytics.getInstance().getUserId(null);
        assertEquals(Act_AboutView.class.getName(), intent.getComponent().getClassName());
        assertEquals(url, intent.getStringExtra("url"));

        Activity about = TestHost.start(intent);
        // The about screen loads the URL from its url extra.
        assertEquals(url, shadowOf((WebView) about.findViewById(ViewIds.about_web)).getLastLoadedUrl());
        about.findViewById(ViewIds.about_btn_back).performClick();
        assertTrue(about.isFinishing());
    }

    /** The recommend button lays the page over the root; close or back removes it, the button comes back. */
    @Test
    public void recommendShowsPageAndClosingEnablesButton() throws Exception {
        ViewGroup root = (ViewGroup) main.findViewById(ViewIds.rl_root);
        View button = main.findViewById(ViewIds.btn_recommend);
        // Two passes, closing once with iv_close and once with iv_back; each pass must leave the
        // button enabled for the next.
        for (int closeId : new int[] { ViewIds.iv_close, ViewIds.iv_back }) {
            // Counted in each pass, so each pass expects exactly one added child.
            int children = root.getChildCount();
            button.performClick();
            assertFalse(button.isEnabled());
            assertEquals(children + 1, root.getChildCount());
            // The page's web view loads recommendUrl, then installerUrl, an underscore and the
            // channel.
            assertEquals(AppConfig.recommendUrl + AppConfig.installerUrl + "_" + Analytics.getInstance().getChannel(null),
                    shadowOf((WebView) root.findViewById(ViewIds.wv_main)).getLastLoadedUrl());

            root.findViewById(closeId).performClick();
            assertNull(root.findViewById(ViewIds.layout_recommend));
            // Still disabled right after close: re-enabling waits for a task on the main looper,
            // which idle then runs.
            assertFalse(button.isEnabled());
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(button.isEnabled());
        }
    }
}
