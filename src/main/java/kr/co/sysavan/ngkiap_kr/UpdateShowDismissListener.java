/*
 * On dialog dismissal, notifies PatcherManager through onDialogDismissed with the stored activity
 * rather than the cover view.
 */
package kr.co.sysavan.ngkiap_kr;

import android.app.Activity;
import android.content.DialogInterface;

import kr.co.sysavan.sspatcher.PatcherManager;

class UpdateShowDismissListener implements DialogInterface.OnDismissListener {
    final Act_CoverView view;
    final Activity activity;

    UpdateShowDismissListener(Act_CoverView view, Activity activity) {
        this.view = view;
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        PatcherManager.getInstance().onDialogDismissed(activity);
    }
}
