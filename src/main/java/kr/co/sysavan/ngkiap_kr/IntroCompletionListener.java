/*
 * When intro playback completes, hands off to finishAfterDelay, the same step that
 * IntroEndRunnable takes.
 */
package kr.co.sysavan.ngkiap_kr;

import android.media.MediaPlayer;

class IntroCompletionListener implements MediaPlayer.OnCompletionListener {
    final Act_IntroView intro;

    IntroCompletionListener(Act_IntroView intro) {
        this.intro = intro;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        intro.finishAfterDelay();
    }
}
