/*
 * Cancel-button handler for the update dialog. It sends the patcher_update "cancel" event first,
 * then runs the callback, so the event goes out before the callback moves on.
 */
package kr.co.sysavan.ngkiap_kr;

import android.content.DialogInterface;

import kr.co.sysavan.sspatcher.Analytics;

class UpdateCancelListener implements DialogInterface.OnClickListener {
    final Act_CoverView view;
    final Runnable callback;

    UpdateCancelListener(Act_CoverView view, Runnable callback) {
        this.view = view;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Analytics.getInstance().sendEvent("patcher_update", "button", "cancel");
        callback.run();
    }
}
