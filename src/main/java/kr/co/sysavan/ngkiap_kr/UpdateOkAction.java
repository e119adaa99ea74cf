/*
 * OK handler for the update dialog: it sends the patcher_update "ok" event, then asks
 * PatcherManager to start the update. Unlike UpdateOkListener, it runs no callback.
 */
package kr.co.sysavan.ngkiap_kr;

import android.content.DialogInterface;

import kr.co.sysavan.sspatcher.Analytics;
import kr.co.sysavan.sspatcher.PatcherManager;

class UpdateOkAction implements DialogInterface.OnClickListener {
    final Act_CoverView view;

    UpdateOkAction(Act_CoverView view) {
        this.view = view;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Analytics.getInstance().sendEvent("patcher_update", "button", "ok");
        PatcherManager.getInstance().startUpdate();
    }
}
