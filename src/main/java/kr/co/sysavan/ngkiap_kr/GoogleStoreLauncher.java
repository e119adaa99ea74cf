/*
 * Opens the Google Play page for the stored id; StoreInstaller posts it after 500 ms. It tries the
 * market scheme first and falls back to a web link when no activity handles that scheme.
 */
package kr.co.sysavan.ngkiap_kr;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import kr.co.sysavan.sspatcher.LogUtil;

final class GoogleStoreLauncher implements Runnable {
    final String productId;
    final Context context;

    GoogleStoreLauncher(String productId, Context context) {
        this.productId = productId;
        this.context = context;
    }

    @Override
    public void run() {
        final Intent tmpIntent;
        try {
            tmpIntent = new Intent(Intent.ACTION_VIEW);
            tmpIntent.setData(Uri.parse("market://details?id=" + productId));
            context.startActivity(tmpIntent);
        } catch (ActivityNotFoundException tmpException) {
            final String linkToApp = "http://market.android.com/details?id=" + productId;
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkToApp)));
        } catch (Exception e) {
            LogUtil.error("InstallHelper", "", e);
        }
    }
}
