/*
 * Opens the product detail page through the samsungapps scheme; StoreInstaller posts it after 500
 * ms. Failures to start it, such as no matching app, are logged.
 */
package kr.co.sysavan.ngkiap_kr;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kr.co.sysavan.sspatcher.LogUtil;

final class SamsungStoreLauncher implements Runnable {
    final String productId;
    final Context context;

    SamsungStoreLauncher(String productId, Context context) {
        this.productId = productId;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // The intent has no action, so matching relies on the samsungapps URI alone.
            Intent intent = new Intent();
            intent.setData(Uri.parse("samsungapps://ProductDetail/" + productId));

            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // NEW_TASK lets a non-activity context start it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.error("InstallHelper", "", e);
        }
    }
}
