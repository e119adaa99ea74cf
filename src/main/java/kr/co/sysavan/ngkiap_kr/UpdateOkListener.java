/*
 * OK handler that sends the "ok" event, starts the update through PatcherManager, then runs the
 * callback.
 */
package kr.co.sysavan.ngkiap_kr;

import android.content.DialogInterface;

import kr.co.sysavan.sspatcher.Analytics;
import kr.co.sysavan.sspatcher.PatcherManager;

class UpdateOkListener implements DialogInterface.OnClickListener {
    final Act_CoverView view;
    final Runnable callback;

    UpdateOkListener(Act_CoverView view, Runnable callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Analytics.getInstance().sendEvent("patcher_update", "button", "ok");
        PatcherManager.getInstance().startUpdate();
        // Runs as soon as startUpdate returns; whether the update has finished by then depends on
        // PatcherManager.
        callback.run();
    }
}
