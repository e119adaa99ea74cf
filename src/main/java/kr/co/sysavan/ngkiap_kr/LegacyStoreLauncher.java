/*
 * Runnable that opens productId's page through the Android Market web link.
 */
package kr.co.sysavan.ngkiap_kr;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kr.co.sysavan.sspatcher.LogUtil;

final class LegacyStoreLauncher implements Runnable {
    final String productId;
    final Context context;

    LegacyStoreLauncher(String productId, Context context) {
        this.productId = productId;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // The old Android Market web link; any failure is logged.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://market.android.com/details?id=" + productId));
            // NEW_TASK is needed when context is not an activity, such as the application; without
            // it startActivity throws. No app to open the link also lands in the catch.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.error("InstallHelper", "", e);
        }
    }
}
