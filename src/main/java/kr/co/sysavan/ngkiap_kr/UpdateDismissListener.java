/*
 * Runs the callback on every dismissal of the dialog; Android also dismisses a dialog after
 * cancelling it, so both paths reach here.
 */
package kr.co.sysavan.ngkiap_kr;

import android.content.DialogInterface;

class UpdateDismissListener implements DialogInterface.OnDismissListener {
    final Act_CoverView view;
    final Runnable callback;

    UpdateDismissListener(Act_CoverView view, Runnable callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        callback.run();
    }
}
