/*
 * Buys three products from BillingService and then restores, checking that IapManager accepts no
 * purchase whose signature fails. The callbacks store their outcome in result, and idle gives the
 * app's work 500 ms of looper time before it is read.
 */
package kr.co.sysavan.ssiap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.android.vending.billing.BillingService;
import kr.co.sysavan.ngkiap_kr.TestHost;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The signature check: with the app's key in force a purchase the store reports paid is refused. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseTest {
    /**
     * Holds a PurchaseResult or a RestoreResult, whichever callback ran last.
     */
    private Object result;

    private PurchaseResult buy(String iapId) throws InterruptedException {
        result = null;
        IapManager.getInstance().purchase(iapId, new PurchaseListener() {
            @Override
            public boolean onResult(PurchaseResult r) {
                result = r;
                return false;
            }
        }, null);
        TestHost.idle(500);
        return (PurchaseResult) result;
    }

    @Test
    public void unsignedOrWronglySignedRefused() throws Exception {
        // book21 is paid but unsigned; book22 carries a well-formed Base64 signature that does not
        // verify.
        BillingService.getInstance().markPaid("ngk_book21", "");
        BillingService.getInstance().markPaid("ngk_book22", Base64.encodeToString(new byte[256], Base64.NO_WRAP));
        // ngk_package is never marked paid, so the billing service returns null and the purchase
        // ends as cancelled rather than failed.
        assertEquals(PurchaseResult.CANCELED, buy("ngk_package"));
        assertEquals(PurchaseResult.FAILED, buy("ngk_book21"));
        assertEquals(PurchaseResult.FAILED, buy("ngk_book22"));
        IapManager.getInstance().restore(new RestoreListener() {
            @Override
            public boolean onRestoreResult(RestoreResult r) {
                result = r;
                return false;
            }
        });
        TestHost.idle(500);
        // The restore finds paid items yet keeps none, since each fails its signature.
        assertEquals(RestoreResult.SUCCESS_BUT_NO_PURCHASED_ITEM, result);
        assertTrue(IapManager.getInstance().getPurchasedItems().isEmpty());
    }
}
