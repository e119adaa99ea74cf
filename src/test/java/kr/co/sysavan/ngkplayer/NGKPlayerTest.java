/*
 * Drives the book player through the real app: on the main screen, a list item's click launches
 * NGKPlayer with a zip path, the player hands the engine its pages, and back raises a confirm
 * dialog whose two buttons either keep playing or finish. The second test builds the player
 * straight from an intent with a bad path and checks that it reports the failure and closes.
 */
package kr.co.sysavan.ngkplayer;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import kr.co.sysavan.ngkiap_kr.*;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxRenderer;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** The player opens a downloaded book for the engine; back asks to leave play. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class NGKPlayerTest {

    /** Presses back on the player and returns the dialog it asks with. */
    private AlertDialog back(NGKPlayer p) throws Exception {
        // Only the key-down event is sent; the dialog must show from it alone.
        p.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        TestHost.idle(100);
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        assertEquals(p.getString(StringIds.confirm_notice), shadowOf(d).getTitle().toString());
        assertEquals(p.getString(StringIds.confirm_exit_from_play), shadowOf(d).getMessage().toString());
        return d;
    }

    @Test
    public void bundledBookPlaysAndBackAsksToLeave() throws Exception {
        TestHost.startServer();
        Act_MainView main = TestHost.runToMain();
        // itemViews is private, so reflection reads it from the list view found by
        // layout_item_list.
        Field f = ItemListView.class.getDeclaredField("itemViews");
        f.setAccessible(true);
        ((Map<String, View>) f.get(main.findViewById(ViewIds.layout_item_list))).get("1").performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(NGKPlayer.class.getName(), intent.getComponent().getClassName());
        // The extra carries the path of the book's zip file, ending in its local name
        // books_book01.zip.
        assertTrue(intent.getStringExtra("path").endsWith("books_book01.zip"));
        NGKPlayer p = (NGKPlayer) TestHost.start(intent);
        // Starting the player registers it as the engine helper's listener and loads the book's
        // pages into the renderer: two pages, the first page1.png and the second not empty.
        assertSame(p, Cocos2dxHelper.sCocos2dxHelperListener);
        assertEquals(2, Cocos2dxRenderer.sPages.size());
        assertEquals("page1.png", Cocos2dxRenderer.sPages.get(0).getName());
        assertTrue(Cocos2dxRenderer.sPages.get(1).length() > 0);

        // Negative keeps the player running; a second back press followed by positive finishes it,
        // so the dialog is raised anew on each press.
        back(p).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestHost.idle(100);
        assertFalse(p.isFinishing());
        back(p).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        TestHost.idle(100);
        assertTrue(p.isFinishing());
    }

    /** A missing file, and a zip that holds no book.json: said in a toast, and the player closes. */
    @Test
    public void unreadableBookIsSaidAndPlayerCloses() throws Exception {
        // The zip holds one empty page1.png entry and no book.json.
        File noBook = File.createTempFile("nobook", ".zip");
        try (ZipOutputStream z = new ZipOutputStream(new java.io.FileOutputStream(noBook))) {
            z.putNextEntry(new ZipEntry("page1.png"));
        }
        for (String path : new String[] {"/nonexistent/book.zip", noBook.getPath()}) {
            // Reset so the check reads this path's toast, not the previous one.
            ShadowToast.reset();
            NGKPlayer p = Robolectric.buildActivity(NGKPlayer.class,
                    new Intent().putExtra("path", path)).setup().get();
            // Both failures show the same network_file_invalid text.
            assertEquals(p.getString(StringIds.sspatcher_network_file_invalid), ShadowToast.getTextOfLatestToast());
            assertTrue(p.isFinishing());
        }
    }
}
