/*
 * Serves as the recommend view's close handler. Any message it receives re-enables the view that
 * MoreAppsClickListener disabled when it opened the recommend view.
 */
package kr.co.sysavan.ngkiap_kr;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ButtonReenableHandler extends Handler {
	final MoreAppsClickListener parent;
	final View view;
	ButtonReenableHandler(final MoreAppsClickListener parent, final View view) {
		this.parent = parent;
		this.view = view;
	}
    @Override public void handleMessage(Message msg) {
        super.handleMessage(msg);
        view.setEnabled(true);
    }
}
