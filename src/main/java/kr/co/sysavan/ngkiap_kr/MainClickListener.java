/*
 * Help-button click handler: it plays the button sound, then shows the page number stored in the
 * clicked view's tag.
 */
package kr.co.sysavan.ngkiap_kr;

import android.view.View;

class MainClickListener implements View.OnClickListener {
    final Act_MainView mainView;

    MainClickListener(Act_MainView mainView) {
        this.mainView = mainView;
    }

    @Override
    public void onClick(View view) {
        SoundPlayer.getInstance().playOnce(RawIds.bt);

        // The tag must be an Integer; a null tag or another type throws here.
        int page = (Integer)view.getTag();

        mainView.showHelpPage(page);
    }
}
