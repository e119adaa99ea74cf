/*
 * On a tap, plays RawIds.bt once and hides the overlays only if the help view is visible;
 * otherwise only the sound plays.
 */
package kr.co.sysavan.ngkiap_kr;

import android.view.View;

class MainToggleClickListener implements View.OnClickListener {
	final Act_MainView mainView;
	MainToggleClickListener(Act_MainView mainView) { this.mainView = mainView; }
	@Override public void onClick(View view) {
		SoundPlayer.getInstance().playOnce(RawIds.bt);
        if (mainView.helpView.getVisibility() == View.VISIBLE) {
            mainView.hideOverlays();
        }
	}
}
