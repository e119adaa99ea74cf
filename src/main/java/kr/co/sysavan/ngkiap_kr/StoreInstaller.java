package kr.co.sysavan.ngkiap_kr;

import android.content.Context;
import android.os.Handler;

import kr.co.sysavan.ssiap.StoreType;

/**
 * StoreInstaller
 * 스토어 열기를 관리한다.
 * Manages opening the store.
 */
public class StoreInstaller {

	/**
	 * 설정된 스토어를 연다.
	 * 스토어 열기가 예약됐을 경우 true 를 리턴한다.
	 * Opens the configured store and returns true when opening was scheduled.
	 */
	public static boolean launchStore(Context context, String storeId) {

        // Only the four listed providers open a store. Any other provider returns false and
        // schedules nothing.
        boolean ok = false;
        StoreType storeProvider = AppConfig.store;

        switch (storeProvider) {
            case SKTStore:
                ok = launchSktStore(context, storeId);
                break;
            case GoogleStoreV3:
                ok = launchGoogleStore(context, storeId);
                break;
            case SamsungStore:
                ok = launchSamsungStore(context, storeId);
                break;
            case AmazonStore:
                ok = launchAmazonStore(context, storeId);
                break;
            default:
                ok = false;
                break;
        }

        return ok;
    }

    /**
     * launchSktStore
     * SKT 스토어를 연다.
     * Opens the SKT Store
     */
    public static boolean launchSktStore(Context context, String productId) {

        // An empty productId returns false and schedules nothing, and a null one throws. The
        // Handler binds to the calling thread's Looper, so this must run on a thread that has one.
        // The launch runs 500 ms later on that thread. true only means the launch was scheduled,
        // since the launcher logs its own failures.
        if (productId.length() > 0) {
            new Handler().postDelayed(new SktStoreLauncher(productId, context), 500);
            return true;
        } else {
            return false;
        }
    }

    /**
     * launchLegacyStore
     * 스토어를 연다.
     */
    public static boolean launchLegacyStore(Context context, String productId) {

        // Follows the same rules as launchSktStore.
        if (productId.length() > 0) {
            new Handler().postDelayed(new LegacyStoreLauncher(productId, context), 500);
            return true;
        } else {
            return false;
        }
    }

    /**
     * launchSamsungStore
     * 삼성 스토어를 연다.
     * Opens the Samsung Store
     */
    public static boolean launchSamsungStore(final Context context, final String productId) {

        // Follows the same rules as launchSktStore.
        if (productId.length() > 0) {
            new Handler().postDelayed(new SamsungStoreLauncher(productId, context), 500);
            return true;
        } else {
            return false;
        }
    }

    /**
     * launchAmazonStore
     * 아마존 스토어를 연다.
     * Opens the Amazon Store
     */
    public static boolean launchAmazonStore(Context context, String productId) {

        // Follows the same rules as launchSktStore.
        if (productId.length() > 0) {
            new Handler().postDelayed(new AmazonStoreLauncher(productId, context), 500);
            return true;
        } else {
            return false;
        }
    }

    /**
     * launchGoogleStore
     * Google Play 스토어를 연다.
     * Opens the Google Play Store
     */
    public static boolean launchGoogleStore(final Context context, final String productId) {

        // Follows the same rules as launchSktStore.
        if (productId.length() > 0) {
            new Handler().postDelayed(new GoogleStoreLauncher(productId, context), 500);
            return true;
        } else {
            return false;
        }
    }

}
