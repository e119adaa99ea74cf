/*
 * Dialog button handler that hands its callback to the main view's runOnUiThread, so the callback
 * runs on the UI thread.
 */
package kr.co.sysavan.ngkiap_kr;

import android.content.DialogInterface;

class RunOnUiClickListener implements DialogInterface.OnClickListener {
    final Act_MainView mainView;
    final Runnable callback;

    RunOnUiClickListener(Act_MainView mainView, Runnable callback) {
        this.mainView = mainView;
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        mainView.runOnUiThread(callback);
    }
}
