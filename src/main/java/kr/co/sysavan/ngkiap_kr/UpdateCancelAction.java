/*
 * When the update dialog is cancelled, sends the patcher_update event with button "cancel" and
 * does nothing else.
 */
package kr.co.sysavan.ngkiap_kr;

import android.content.DialogInterface;

import kr.co.sysavan.sspatcher.Analytics;

class UpdateCancelAction implements DialogInterface.OnCancelListener {
    final Act_CoverView view;

    UpdateCancelAction(Act_CoverView view) {
        this.view = view;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Analytics.getInstance().sendEvent("patcher_update", "button", "cancel");
    }
}
