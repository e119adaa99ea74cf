/*
 * Clears AppConfig.enabled whenever intro playback reports an error.
 */
package kr.co.sysavan.ngkiap_kr;

import android.media.MediaPlayer;

class IntroErrorListener implements MediaPlayer.OnErrorListener {
    final Act_IntroView intro;

    IntroErrorListener(Act_IntroView intro) {
        this.intro = intro;
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
    	AppConfig.enabled = false;
        // Returning false marks the error unhandled, so MediaPlayer then calls its completion
        // listener.
        return false;
    }
}
