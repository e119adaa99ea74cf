/*
 * Robolectric tests of purchases and restores through the main screen. setUp clears IapManager's
 * private restored flag by reflection before running to the main screen, so each test sees the
 * restore that happens at first start. The helpers read and confirm ShadowAlertDialog's latest
 * alert, which may already be dismissed. The tests follow dialog messages, purchased ids and store
 * availability through restoring at start, restoring from help and buying the package from the
 * banner's preview.
 */
package kr.co.sysavan.ngkiap_kr;

import static android.content.DialogInterface.BUTTON_POSITIVE;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.view.View;

import java.lang.reflect.Field;
import java.util.Arrays;

import kr.co.sysavan.ssiap.IapManager;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import patchserver.PatchServer;

/** Purchases through the main screen: buying from the preview, restoring at start and from help. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land-mdpi")
public class PurchaseFlowTest {
    private PatchServer server;
    private Act_MainView main;
    private int refreshes;

    @Before
    public void setUp() throws Exception {
        // A fresh process has restored nothing yet; IapManager outlives each test of this class.
        Field restored = IapManager.class.getDeclaredField("restored");
        // The flag must be cleared before runToMain, because the main screen decides whether to
        // restore as it starts.
        restored.setAccessible(true);
        restored.setBoolean(IapManager.getInstance(), false);
        server = TestHost.startServer();
        main = TestHost.runToMain();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static AlertDialog dialog() {
        // Returns the most recently created alert, even if it has already been dismissed.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static String message() {
        return shadowOf(dialog()).getMessage().toString();
    }

    private static void yes() throws InterruptedException {
        dialog().getButton(BUTTON_POSITIVE).performClick();
        // One second of looper time lets the work triggered by the click post its next dialog.
        TestHost.idle(1000);
    }

    /** Nothing owned at the store; free items stay owned; one refresh per restore. */
    @Test
    public void restore() throws Exception {
        IapManager iap = IapManager.getInstance();
        // The first message is the ready-to-start text, and it is dismissed once the restore
        // finishes.
        assertEquals(main.getString(StringIds.info_ready_to_start), message());
        TestHost.idle(1000);
        assertFalse(dialog().isShowing());
        assertTrue(iap.isRestored());
        assertTrue(iap.isPurchased("s1"));
        // Free items and their stores count as purchased even though the store reports nothing
        // owned, while "21" is not among them.
        assertTrue(iap.getPurchasedIds().containsAll(Arrays.asList("s1", "1", "s3", "3")));
        assertFalse(iap.getPurchasedIds().contains("21"));
        assertTrue(BookCatalog.getInstance().getStore("s1").available);
        // A store's availability follows ownership: s1 is available and s21 is not.
        assertFalse(BookCatalog.getInstance().getStore("s21").available);

        // onRestored ends with banner.refreshState(): count it.
        main.banner = new BannerView(main) {
            @Override
            public void refreshState() {
                refreshes++;
            }
        };
        // The count starts from zero once the counting banner is in place.
        refreshes = 0;
        main.helpView.findViewById(ViewIds.btn_reinstall).performClick();
        assertEquals(main.getString(StringIds.ssiap_check_bought_history), message());
        TestHost.idle(1000);
        assertEquals(main.getString(StringIds.restore_all_success_but_nohistory), message());
        // No refresh happens while the no-history message is showing; it comes only after the user
        // confirms.
        assertEquals(0, refreshes);
        yes();
        assertEquals(1, refreshes);
        // The store returned nothing, so no purchased items are recorded.
        assertTrue(iap.getPurchasedItems().isEmpty());

        // Restored already: a new main screen does not restore again.
        AlertDialog last = dialog();
        // A second main screen is built; the latest dialog is unchanged, which proves no new
        // restore prompt appeared.
        Robolectric.buildActivity(Act_MainView.class).setup();
        assertSame(last, dialog());
    }

    /** The banner's preview buys the package: config's confirm, the unpaid answer, the overlap warning. */
    @Test
    public void purchase() throws Exception {
        IapManager iap = IapManager.getInstance();
        TestHost.idle(1000);
        // The confirmation text comes from the catalog config key set here.
        BookCatalog.getInstance().putConfig("purchase_confirm_msg", "Buy?");
        main.banner.performClick();
        TestHost.idle(1000);
        assertEquals(View.VISIBLE, main.itemPreview.getVisibility());
        main.itemPreview.priceButton.performClick();
        assertEquals("Buy?", message());
        yes();
        // Confirming leads to the canceled-purchase message, and neither the package nor any item
        // becomes owned.
        assertEquals(main.getString(StringIds.ssiap_canceled_purchase), message());
        assertFalse(iap.isPurchased("pkg"));
        assertTrue(iap.getPurchasedItems().isEmpty());
        // The preview stays open after the failed purchase, so it can be tapped again.
        assertEquals(View.VISIBLE, main.itemPreview.getVisibility());

        // Book 21 owned (made so the way the catalog's load owns free products): buying the package warns.
        iap.setFreeProductIds(Arrays.asList("ngk_book21"));
        main.itemPreview.priceButton.performClick();
        assertEquals(main.getString(StringIds.package_item_include_other_item_warning), message());
        // Accepting the overlap warning leads on to the usual confirmation.
        yes();
        assertEquals("Buy?", message());
    }
}
