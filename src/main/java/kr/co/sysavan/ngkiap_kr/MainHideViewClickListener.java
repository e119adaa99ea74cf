/*
 * On a tap, plays RawIds.bt once and calls refreshPurchase with false on the main view.
 */
package kr.co.sysavan.ngkiap_kr;

import android.view.View;

class MainHideViewClickListener implements View.OnClickListener {
	final Act_MainView mainView;
	MainHideViewClickListener(Act_MainView mainView) { this.mainView = mainView; }
	@Override public void onClick(View view) {
		SoundPlayer.getInstance().playOnce(RawIds.bt);
        this.mainView.refreshPurchase(false);
	}
}
