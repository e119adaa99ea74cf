/*
 * Drives the main screen under Robolectric after TestHost.runToMain, with the patch server started
 * first and stopped after each test. The tests cover the catalog grid and its download progress,
 * the banner's animation and package image, the book preview pager, the help tabs, and the
 * other-app button's dialog or launch. Two helpers wait for the cache: bitmap fetches a shared
 * entry synchronously so a view's image can be compared by identity, and loaded polls until a
 * view's drawable has its bitmap.
 */
package kr.co.sysavan.ngkiap_kr;

import static android.view.View.GONE;
import static android.view.View.INVISIBLE;
import static android.view.View.VISIBLE;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.util.ArrayList;

import kr.co.sysavan.halib.ImageCache;
import kr.co.sysavan.halib.ImageDrawable;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import patchserver.PatchServer;

/** The main screen's catalog grid, banner, preview, help and other-app button. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class CatalogScreenTest {
    PatchServer server;
    Act_MainView main;

    @Before
    public void setUp() throws Exception {
        // The server is started before runToMain so the app's startup can reach it.
        server = TestHost.startServer();
        main = TestHost.runToMain();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The bitmap of the shared cache entry of drawable id: the same object as any shared view's. */
    Bitmap bitmap(int id) {
        // The load is synchronous and shared, so it returns the very Bitmap object held by any
        // view sharing that resource's entry, which the assertSame checks rely on.
        return ImageDrawable.fromResource(ImageCache.getInstance(), main.getResources(), id, true, true).getBitmap();
    }

    /** The image of the view once the cache has loaded it in the background, or null. */
    Bitmap loaded(View view) throws InterruptedException {
        ImageDrawable d = (ImageDrawable) ((ImageView) view).getDrawable();
        // At most 100 waits of 100 ms, about 10 seconds, and the result may still be null.
        for (int i = 0; i < 100 && d.getBitmap() == null; i++) {
            TestHost.idle(100);
        }
        return d.getBitmap();
    }

    @Test
    public void gridShowsEachBookThenTheLastSlot() throws Exception {
        ItemListView list = main.itemList;
        // The grid has six children, with the last slot at index 5.
        assertEquals(6, list.getChildCount());
        for (Book b : BookCatalog.getInstance().getBooks()) {
            ItemView v = list.itemViews.get(b.bookId);
            // Here the two-character ids are exactly the paid books.
            boolean paid = b.bookId.length() == 2; // "21" and "22"
            assertEquals(b.title, v.titleView.getText().toString());
            assertEquals(paid ? VISIBLE : GONE, v.priceView.getVisibility());
            assertEquals(paid ? "3,900원" : "", v.priceView.getText().toString());
            assertEquals(paid ? GONE : VISIBLE, v.badgeView.getVisibility());
            assertEquals(paid ? 0 : DrawableIds.mask_after, shadowOf(v.maskView.getDrawable()).getCreatedFromResId());
            // one cover pans there and back; two covers flip between them
            assertEquals(b.images.size() * 2, ((FrameAnimationDrawable) v.picView.getDrawable()).frames.size());
            // The download box shows only for a free book that is not yet downloaded.
            assertEquals(paid || b.downloaded ? GONE : VISIBLE, v.downloadLayout.getVisibility());
        }
        // the last slot takes index 5 of a four-wide grid of 238 + 24
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) list.getChildAt(5).getLayoutParams();
        // Index 5 is column 5 % 4 = 1 and row 5 / 4 = 1, so both margins are 1 × (238 + 24) = 262.
        assertEquals(262, lp.leftMargin);
        assertEquals(262, lp.topMargin);
        // Compared by identity, because the slot shares the cache entry that bitmap() reads.
        assertSame(bitmap(DrawableIds.last_slot), ((ImageDrawable) ((ImageView) list.getChildAt(5)).getDrawable()).getBitmap());

        // book "3" is not bundled: 0% until the download the grid starts reaches 100%, then the box goes
        ItemView v3 = list.itemViews.get("3");
        assertEquals("0.0%", v3.percentView.getText().toString());
        // Polls up to 100 times at 100 ms each for the download box to hide.
        for (int i = 0; i < 100 && v3.downloadLayout.getVisibility() == VISIBLE; i++) {
            TestHost.idle(100);
        }
        assertEquals(GONE, v3.downloadLayout.getVisibility());
        assertTrue(v3.boundItem.downloaded);
        assertEquals("100.0%", v3.percentView.getText().toString());
    }

    @Test
    public void bannerAnimatesShowsThePackageAtItsRectAndOpensItsPreview() throws Exception {
        BannerView banner = main.banner;
        FrameAnimationDrawable anim = (FrameAnimationDrawable) ((ImageView) banner.findViewById(ViewIds.iv_banner)).getDrawable();
        assertEquals(12, anim.frames.size());
        // the third frame's pan ends on (20, 20) of the 1024 x 286 strip, which fills half-size bounds
        for (int i = 0; i < 100 && anim.frames.get(2).fromImage.getBitmap() == null; i++) {
            TestHost.idle(100);
        }
        // Frame index 2 with its ticks at the full duration puts the animation at the end of that
        // frame's pan.
        anim.frameIndex = 2;
        anim.currentFrameTicks = anim.frames.get(2).frameDuration;
        // 512 by 143 is half of 1024 by 286.
        anim.setBounds(0, 0, 512, 143);
        final float[] corner = {Float.NaN, Float.NaN};
        // The canvas accumulates translate and scale and maps the bitmap point (20, 20) through
        // them. Landing at (0, 0) shows the pan ends with that point on the top-left corner.
        anim.draw(new Canvas() {
            float sx = 1, sy = 1, tx, ty;
            @Override public void translate(float dx, float dy) { tx += dx * sx; ty += dy * sy; }
            @Override public void scale(float x, float y) { sx *= x; sy *= y; }
            @Override public void drawBitmap(Bitmap b, float l, float t, Paint p) { corner[0] = 20 * sx + tx; corner[1] = 20 * sy + ty; }
        });
        assertArrayEquals(new float[] {0, 0}, corner, 0.01f);
        // a shorter list than the frame reached starts again from its first frame
        anim.setFrames(new ArrayList<AnimationFrame>(anim.frames.subList(0, 2)));
        assertSame(anim.frames.get(0), anim.currentFrame());
        assertEquals("pkg", banner.bannerItem.storeId);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) banner.bannerImage.getLayoutParams();
        // Left, top, width and height of the package image inside the banner.
        assertArrayEquals(new int[] {560, 30, 420, 220}, new int[] {lp.leftMargin, lp.topMargin, lp.width, lp.height});
        assertNotNull(loaded(banner.bannerImage)); // the package's image, from the patcher's cached file
        assertEquals(VISIBLE, banner.bannerImage.getVisibility());
        banner.performClick();
        // Idles a second so the preview can appear.
        TestHost.idle(1000);
        assertEquals(VISIBLE, main.itemPreview.getVisibility());
        assertEquals("그림책 묶음 (2권)", main.itemPreview.titleView.getText().toString());
        // an owned item (free ones count as owned; the billing stand-in sells nothing) hides it
        banner.bind(main, BookCatalog.getInstance().getStore("s1"));
        assertEquals(INVISIBLE, banner.bannerImage.getVisibility());
        // Binding an owned item also removes the click listener, so the banner no longer opens a
        // preview.
        assertFalse(banner.hasOnClickListeners());
    }

    @Test
    public void lockedBookOpensItsPreviewWithPagesAndCloseHidesIt() throws Exception {
        // Book 21 is paid, by the grid test's rule.
        main.itemList.itemViews.get("21").performClick();
        TestHost.idle(1000);
        ItemPreview p = main.itemPreview;
        assertEquals(VISIBLE, p.getVisibility());
        assertEquals("숲 속 음악회", p.titleView.getText().toString());
        assertEquals("동물 친구들의 신나는 음악회.\n노래와 함께 읽어요.", p.infoView.getText().toString());
        assertEquals("3,900원", p.priceButton.getText().toString());
        // There are two preview pages, each with one indicator dot.
        assertEquals(2, p.pager.getAdapter().getCount());
        assertNotNull(loaded(p.pager.getChildAt(0)));
        assertEquals(2, p.pageIndicator.getChildCount());
        // Selecting each page in turn must select only its own dot.
        for (int page = 0; page < 2; page++) {
            p.pager.setCurrentItem(page);
            assertTrue(p.pageIndicator.getChildAt(page).isSelected());
            assertFalse(p.pageIndicator.getChildAt(1 - page).isSelected());
        }
        p.findViewById(ViewIds.btn_preview_close).performClick();
        assertEquals(INVISIBLE, p.getVisibility());
        // Closing also hides blackCurtain.
        assertEquals(INVISIBLE, main.blackCurtain.getVisibility());
    }

    @Test
    public void helpShowsThreePagesWithTabsAndQaOpensTheNotice() throws Exception {
        main.findViewById(ViewIds.btn_help).performClick();
        TestHost.idle(1000);
        View help = main.helpView;
        assertEquals(VISIBLE, help.getVisibility());
        int[] tabs = {ViewIds.btn_help_sub1, ViewIds.btn_help_sub2, ViewIds.btn_help_sub3};
        int[] pages = {ViewIds.layout_help_content_sub1, ViewIds.layout_help_content_sub2, ViewIds.layout_help_content_sub3};
        int[] on = {DrawableIds.help_menu_text1_on, DrawableIds.help_menu_text2_on, DrawableIds.help_menu_text3_on};
        int[] off = {DrawableIds.help_menu_text1_off, DrawableIds.help_menu_text2_off, DrawableIds.help_menu_text3_off};
        // Order 3, 1, 2: page 3 is checked as opened, then tabs 1 and 2 are clicked, so each tab
        // is seen both on and off.
        for (int n : new int[] {3, 1, 2}) {
            if (n != 3) { // it opens on page 3
                help.findViewById(tabs[n - 1]).performClick();
            }
            for (int i = 0; i < 3; i++) {
                assertEquals(i + 1 == n ? VISIBLE : GONE, help.findViewById(pages[i]).getVisibility());
                // The tab image must be the shared on bitmap for the current page and the off
                // bitmap for the others.
                assertSame(bitmap(i + 1 == n ? on[i] : off[i]),
                        ((ImageDrawable) ((ImageView) help.findViewById(tabs[i])).getDrawable()).getBitmap());
            }
        }
        help.findViewById(ViewIds.btn_help_close).performClick();
        assertEquals(INVISIBLE, help.getVisibility());
    }

    @Test
    public void bodlebookAsksToInstallAndOpensItsStoreElseLaunchesIt() throws Exception {
        View button = main.findViewById(ViewIds.btn_bodlebook);
        // With the other app not installed, the button asks whether to install it.
        button.performClick();
        assertEquals("보들북 앱이 없습니다. 설치하시겠습니까?",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestHost.idle(600); // the store opens 500 ms later
        // The positive button leads to a view intent on the store address.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=kr.co.sysavan.bodlebook", store.getDataString());

        ComponentName app = new ComponentName("kr.co.sysavan.bodlebook", "kr.co.sysavan.bodlebook.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        // Registering a launcher activity for the package makes the app count as installed, so the
        // next click starts it instead of asking.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(app);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(app, launcher);
        button.performClick();
        assertEquals(app, shadowOf(main).getNextStartedActivity().getComponent());
    }
}
