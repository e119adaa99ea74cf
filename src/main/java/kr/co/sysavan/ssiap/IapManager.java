/*
 * Single billing front for the app. Callers init it, set the activity, listener and product lists,
 * then restore and purchase. Ownership is derived rather than stored: a product counts as owned
 * when its iapId is in freeIds or purchased, and the getters map owned products to store ids and
 * included book ids. Each store call runs on a new thread and posts its result to mainHandler, so
 * purchased and restored change only in the main-thread callbacks onRestoreDone and
 * onPurchaseDone.
 */
package kr.co.sysavan.ssiap;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;

import com.android.vending.billing.BillingService;
import com.android.vending.billing.BillingService.Purchase;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kr.co.sysavan.ngkiap_kr.StringIds;

/**
 * In-app purchases: keeps the products on sale, the free ones and the purchases the store reports,
 * and restores and buys through the billing service. Store calls run on a background thread; every
 * listener is told on the main thread.
 */
public class IapManager {

    private static final String TAG = "ssiap";
    /**
     * Built when the class loads, so getInstance never returns null. app is set only by init, and
     * restore and purchase read it for their strings.
     */
    private static final IapManager instance = new IapManager();

    /**
     * Bound to the main looper, so posts from the worker threads run on the UI thread whatever
     * thread created this object.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private Application app;
    private StoreType storeType;
    private Activity activity;
    private IapListener listener;
    private ProgressDialog progress;
    private AlertDialog dialog;
    /**
     * Set true by the first restore that does not fail; nothing in this class sets it back.
     */
    private boolean restored;

    private final ArrayList<IapProduct> products = new ArrayList<IapProduct>();
    /**
     * Holds iapIds matched against IapProduct.iapId; clearProducts empties it along with products,
     * but purchased is kept.
     */
    private final HashSet<String> freeIds = new HashSet<String>();
    /** Product ids of the paid purchases whose check passed. */
    private final LinkedHashSet<String> purchased = new LinkedHashSet<String>();

    public static IapManager getInstance() {
        return instance;
    }

    /**
     * storeType is only stored and logged here.
     */
    public static void init(Application app, StoreType storeType) {
        instance.app = app;
        instance.storeType = storeType;
        Log.i(TAG, "store " + instance.storeType);
    }

    /** Drops the activity, the listener and any dialog still up. */
    public static void release() {
        // Product lists and purchases are kept, so a new activity can be set later and the same
        // state reused.
        instance.dismissProgress();
        if (instance.dialog != null) {
            instance.dialog.dismiss();
            instance.dialog = null;
        }
        instance.activity = null;
        instance.listener = null;
    }

    /** The activity the dialogs show on. */
    public void setActivity(Activity activity) {
        // With a null activity, restore shows no progress, showMessage shows nothing and purchase
        // skips its confirm.
        this.activity = activity;
    }

    public void setListener(IapListener listener) {
        this.listener = listener;
    }

    public boolean isRestored() {
        return restored;
    }

    public void clearProducts() {
        products.clear();
        freeIds.clear();
    }

    public void setProducts(List<IapProduct> list) {
        products.clear();
        // The elements are copied into this manager's list, so later changes to list are not seen
        // here.
        products.addAll(list);
    }

    /** Product ids that cost nothing: they count as owned. */
    public void setFreeProductIds(List<String> ids) {
        freeIds.clear();
        freeIds.addAll(ids);
    }

    /** Store ids of the owned products plus the book ids they include. */
    public Collection<String> getPurchasedIds() {
        // Example: an owned product s1 that includes b1 and b2, and another product s2 that
        // includes b2, give s1, b1, b2, s2; the set drops the second b2 and keeps product order.
        LinkedHashSet<String> ids = new LinkedHashSet<String>();
        for (IapProduct p : getOwnedProducts()) {
            ids.add(p.storeId);
            ids.addAll(p.includedIds);
        }
        return ids;
    }

    /** Book ids the owned products include. */
    public Collection<String> getOwnedItems() {
        LinkedHashSet<String> ids = new LinkedHashSet<String>();
        for (IapProduct p : getOwnedProducts()) {
            ids.addAll(p.includedIds);
        }
        return ids;
    }

    /** Product ids paid for at the store (free products not counted). */
    public Set<String> getPurchasedItems() {
        // A copy, so callers cannot change the manager's set.
        return new LinkedHashSet<String>(purchased);
    }

    /** Whether the product of the shop item storeId is owned. */
    public boolean isPurchased(String storeId) {
        // Matches on storeId, while ownership itself is decided by iapId in getOwnedProducts.
        for (IapProduct p : getOwnedProducts()) {
            if (p.storeId.equals(storeId)) {
                return true;
            }
        }
        return false;
    }

    private List<IapProduct> getOwnedProducts() {
        ArrayList<IapProduct> owned = new ArrayList<IapProduct>();
        for (IapProduct p : products) {
            // Free and paid ids are both matched against iapId; the order follows products.
            if (freeIds.contains(p.iapId) || purchased.contains(p.iapId)) {
                owned.add(p);
            }
        }
        return owned;
    }

    /**
     * Asks the store for the owned purchases with a progress dialog up, keeps the ones whose check
     * passes and tells the listener; a true answer shows the restore message.
     */
    public void restore(final RestoreListener restoreListener) {
        // Any earlier progress dialog is dismissed first, so this call does not leave one behind.
        dismissProgress();
        if (activity != null) {
            String msg = IapStrings.progressMessage != null
                    ? IapStrings.progressMessage : app.getString(StringIds.ssiap_check_bought_history);
            // Indeterminate and not cancelable, so it stays up until the restore result arrives,
            // or until finishRestore or release removes it.
            progress = ProgressDialog.show(activity, null, msg, true, false);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final LinkedHashSet<String> found = new LinkedHashSet<String>();
                RestoreResult result;
                try {
                    for (Purchase p : BillingService.getInstance().getPurchases()) {
                        // Only purchases that pass verify count; if the store reports some but
                        // none pass, the result is SUCCESS_BUT_NO_PURCHASED_ITEM.
                        if (verify(p)) {
                            found.add(p.productId);
                        }
                    }
                    result = found.isEmpty() ? RestoreResult.SUCCESS_BUT_NO_PURCHASED_ITEM : RestoreResult.SUCCESS;
                } catch (RuntimeException e) {
                    Log.e(TAG, "restore failed", e);
                    result = RestoreResult.FAILED;
                }
                final RestoreResult r = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onRestoreDone(restoreListener, r, found);
                    }
                });
            }
        }, "ssiap-restore").start();
    }

    private void onRestoreDone(RestoreListener restoreListener, RestoreResult result, Set<String> found) {
        if (result != RestoreResult.FAILED) {
            // A successful restore replaces the whole set, so purchases missing from the store's
            // answer stop counting as owned; a failed restore keeps the old set and leaves
            // restored unchanged.
            purchased.clear();
            purchased.addAll(found);
            restored = true;
        }
        dismissProgress();
        // The restore listener's return value decides whether the user sees a message; the
        // IapListener is not called on restore.
        if (restoreListener.onRestoreResult(result)) {
            showMessage(app.getString(result == RestoreResult.FAILED
                    ? StringIds.ssiap_fail_restore : StringIds.ssiap_succ_restore), null);
        }
    }

    /** Ends a restore: the progress dialog goes if it is still up. */
    public void finishRestore() {
        dismissProgress();
    }

    /** Shows message with a confirm button; whenDone (may be null) runs when it is closed. */
    public void showMessage(String message, final Runnable whenDone) {
        if (activity == null) {
            return;
        }
        // Not cancelable, so only the confirm button closes it and runs whenDone.
        dialog = new AlertDialog.Builder(activity)
                .setTitle(StringIds.ssiap_alert_title_info)
                .setMessage(message)
                .setCancelable(false)
                .setPositiveButton(StringIds.ssiap_btn_confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // Cleared so that release does not dismiss a dialog that is already
                        // closing.
                        dialog = null;
                        if (whenDone != null) {
                            whenDone.run();
                        }
                    }
                })
                .show();
    }

    /**
     * Buys the product iapId (an owned one answers ALREADY_PURCHASED), asking first when
     * IapConfig.usePurchaseConfirm is on (no: nothing happens). extra is not used by this store.
     */
    public void purchase(final String iapId, final PurchaseListener purchaseListener, Object extra) {
        // Answered synchronously on the caller's thread, before any dialog or store call.
        if (purchased.contains(iapId) || freeIds.contains(iapId)) {
            onPurchaseDone(iapId, purchaseListener, PurchaseResult.ALREADY_PURCHASED);
            return;
        }
        // Without an activity the confirm dialog cannot show, so the purchase goes ahead without
        // asking.
        if (!IapConfig.usePurchaseConfirm || activity == null) {
            requestPurchase(iapId, purchaseListener);
            return;
        }
        String msg = IapStrings.purchaseConfirmMessage != null
                ? IapStrings.purchaseConfirmMessage : app.getString(StringIds.ssiap_confirm_purchase);
        dialog = new AlertDialog.Builder(activity)
                .setTitle(StringIds.ssiap_popup_title_confirm)
                .setMessage(msg)
                .setPositiveButton(StringIds.ssiap_btn_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        dialog = null;
                        requestPurchase(iapId, purchaseListener);
                    }
                })
                .setNegativeButton(StringIds.ssiap_btn_no, null)
                .show();
    }

    private void requestPurchase(final String iapId, final PurchaseListener purchaseListener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PurchaseResult result;
                try {
                    // This runs on the worker thread, so a billing call that waits for the store
                    // does not hold the UI.
                    Purchase p = BillingService.getInstance().purchase(iapId);
                    // No purchase back: the user did not pay.
                    result = p == null ? PurchaseResult.CANCELED
                            : verify(p) ? PurchaseResult.SUCCESS : PurchaseResult.FAILED;
                } catch (RuntimeException e) {
                    Log.e(TAG, "purchase failed", e);
                    result = PurchaseResult.FAILED;
                }
                final PurchaseResult r = result;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onPurchaseDone(iapId, purchaseListener, r);
                    }
                });
            }
        }, "ssiap-purchase").start();
    }

    private void onPurchaseDone(String iapId, PurchaseListener purchaseListener, PurchaseResult result) {
        if (result == PurchaseResult.SUCCESS) {
            // The requested iapId is recorded, not the purchase's own product id.
            purchased.add(iapId);
            if (listener != null) {
                // The app listener hears of the change before the purchase listener decides on a
                // message.
                listener.onRestored();
            }
        }
        if (purchaseListener.onResult(result)) {
            int msg;
            switch (result) {
                case SUCCESS: msg = StringIds.ssiap_complete_purchase; break;
                case CANCELED: msg = StringIds.ssiap_canceled_purchase; break;
                case ALREADY_PURCHASED: msg = StringIds.ssiap_already_purchased; break;
                // FAILED, and any other result, gets the generic failure message.
                default: msg = StringIds.ssiap_fail_etc; break;
            }
            showMessage(app.getString(msg), null);
        }
    }

    /**
     * With IapConfig.checkSignature, whether p's signature of its originalJson is valid for
     * base64PublicKey (SHA1withRSA); a bad key or a missing signature fails.
     */
    static boolean verify(Purchase p) {
        // With checks off every purchase passes, even one without a signature.
        if (!IapConfig.checkSignature) {
            return true;
        }
        if (p.signature == null || p.signature.length() == 0 || IapConfig.base64PublicKey == null) {
            Log.w(TAG, "no signature for " + p.productId);
            return false;
        }
        try {
            // The key and the signature are both read as standard base64, and the key is rebuilt
            // on every call.
            byte[] keyBytes = Base64.decode(IapConfig.base64PublicKey, Base64.DEFAULT);
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
            Signature sig = Signature.getInstance("SHA1withRSA");
            sig.initVerify(key);
            // The signature covers the exact UTF-8 bytes of originalJson, so that text must reach
            // here unchanged.
            sig.update(p.originalJson.getBytes(StandardCharsets.UTF_8));
            return sig.verify(Base64.decode(p.signature, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            // IllegalArgumentException: text that is not base64.
            Log.w(TAG, "signature check failed for " + p.productId, e);
            return false;
        }
    }

    private void dismissProgress() {
        // Does nothing when no dialog is up, so callers can call it at any time.
        if (progress != null) {
            progress.dismiss();
            progress = null;
        }
    }
}
