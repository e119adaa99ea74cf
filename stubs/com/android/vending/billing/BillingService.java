/*
 * Stand-in for Google Play's billing service (the in-app billing the app's IapManager talks to),
 * which is not rebuilt here. It answers unpaid: no purchases are owned and a purchase does not
 * complete. Only a test's own call to markPaid makes a product paid.
 */
package com.android.vending.billing;

import java.util.ArrayList;
import java.util.List;

public class BillingService {

    /** An owned purchase as the store reports it: originalJson is the signed text. */
    public static class Purchase {
        public final String productId;
        public final String originalJson;
        public final String signature;

        Purchase(String productId, String originalJson, String signature) {
            this.productId = productId;
            this.originalJson = originalJson;
            this.signature = signature;
        }
    }

    private static final BillingService instance = new BillingService();

    private final ArrayList<Purchase> paid = new ArrayList<Purchase>();

    public static BillingService getInstance() {
        return instance;
    }

    /** The purchases the user owns. */
    public synchronized List<Purchase> getPurchases() {
        return new ArrayList<Purchase>(paid);
    }

    /** Buys productId: the owned purchase when it is paid, else null (the user did not pay). */
    public synchronized Purchase purchase(String productId) {
        // Answers at once from the marked list, with no store screen; in Google Play billing, a
        // purchase goes through the store's own purchase flow.
        for (Purchase p : paid) {
            if (p.productId.equals(productId)) {
                return p;
            }
        }
        return null;
    }

    /**
     * For tests only: marks productId paid with the given signature ("" or null: unsigned) of its
     * originalJson, which is {"productId":"<productId>","purchaseState":0}.
     */
    public synchronized void markPaid(String productId, String signature) {
        paid.add(new Purchase(productId,
                "{\"productId\":\"" + productId + "\",\"purchaseState\":0}", signature));
    }
}
