/*
 * Runs the callback when the dialog is cancelled. Unlike UpdateCancelListener, it sends no
 * analytics event.
 */
package kr.co.sysavan.ngkiap_kr;

import android.content.DialogInterface;

class UpdateCancelRunnableListener implements DialogInterface.OnCancelListener {
    final Act_CoverView view;
    final Runnable callback;

    UpdateCancelRunnableListener(Act_CoverView view, Runnable callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        callback.run();
    }
}
