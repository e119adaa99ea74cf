/*
 * On a tap, plays RawIds.bt once through SoundPlayer and asks the main view to open its notice.
 */
package kr.co.sysavan.ngkiap_kr;

import android.view.View;

class MainCloseClickListener implements View.OnClickListener {
	final Act_MainView mainView;
	MainCloseClickListener(Act_MainView mainView) { this.mainView = mainView; }
	@Override public void onClick(View view) {
		SoundPlayer.getInstance().playOnce(RawIds.bt);
        this.mainView.openNotice();
	}
}
