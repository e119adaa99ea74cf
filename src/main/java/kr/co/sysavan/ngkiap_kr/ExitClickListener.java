/*
 * Dialog handler that shuts the app down by releasing AppManager, finishing and backgrounding the
 * main view, then killing the process.
 */
package kr.co.sysavan.ngkiap_kr;

import android.content.DialogInterface;
import android.os.Process;

class ExitClickListener implements DialogInterface.OnClickListener {
    final Act_MainView mainView;

    ExitClickListener(Act_MainView mainView) {
        this.mainView = mainView;
    }

	@Override
    public void onClick(DialogInterface dialog, int which) {
		AppManager.getInstance().release();
        mainView.finish();
        mainView.moveTaskToBack(true);
        // Must come last, because nothing after it in this process runs.
        Process.killProcess(Process.myPid());
    }
}
