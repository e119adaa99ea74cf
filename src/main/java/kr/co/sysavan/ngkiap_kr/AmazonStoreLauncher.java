/*
 * Opens the Amazon web product page for the stored id. StoreInstaller runs it on a Handler after
 * 500 ms, and any failure to start the activity is logged rather than thrown.
 */
package kr.co.sysavan.ngkiap_kr;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kr.co.sysavan.sspatcher.LogUtil;

final class AmazonStoreLauncher implements Runnable {
    final String productId;
    final Context context;

    AmazonStoreLauncher(String productId, Context context) {
        this.productId = productId;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK lets a non-activity context start the page, and SINGLE_TOP reuses a
            // matching activity that is already on top.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // The id goes into both the p parameter and the ref suffix without escaping; for
            // example, "abc" gives ...?p=abc/ref=mas_pm_abc.
            intent.setData(Uri.parse("http://www.amazon.com/gp/mas/dl/android?p=" + productId + "/ref=mas_pm_" + productId));
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.error("InstallHelper", "", e);
        }
    }
}
