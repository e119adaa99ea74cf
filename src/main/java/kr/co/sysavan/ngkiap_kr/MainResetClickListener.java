/*
 * On a tap, plays RawIds.bt once through SoundPlayer and hides the main view's overlays through
 * hideOverlays.
 */
package kr.co.sysavan.ngkiap_kr;

import android.view.View;

class MainResetClickListener implements View.OnClickListener {
    final Act_MainView mainView;
    MainResetClickListener(Act_MainView mainView) { this.mainView = mainView; }
    @Override public void onClick(View view) {
        SoundPlayer.getInstance().playOnce(RawIds.bt);

        mainView.hideOverlays();
    }
}
