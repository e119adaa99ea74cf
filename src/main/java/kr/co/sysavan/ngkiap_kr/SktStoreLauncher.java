package kr.co.sysavan.ngkiap_kr;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kr.co.sysavan.sspatcher.LogUtil;

final class SktStoreLauncher implements Runnable {
    final String productId;
    final Context context;

    SktStoreLauncher(String productId, Context context) {
        this.productId = productId;
        this.context = context;
    }

    @Override
    public void run() {
        try {
            // Opens the product page of the T store app; failures (no app for the scheme) are
            // logged.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tstore://PRODUCT_VIEW/" + productId + "/0"));
            // NEW_TASK lets startActivity run from a non-activity context such as the application.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            LogUtil.error("InstallHelper", "", e);
        }
    }
}
