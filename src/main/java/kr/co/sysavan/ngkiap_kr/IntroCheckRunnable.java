/*
 * Plays the intro video; if play returns false, clears AppConfig.enabled and shows the still intro
 * image instead.
 */
package kr.co.sysavan.ngkiap_kr;

class IntroCheckRunnable implements Runnable {
    final Act_IntroView intro;

    IntroCheckRunnable(Act_IntroView intro) {
        this.intro = intro;
    }

    @Override
    public void run() {
        if (!intro.player.play(intro.videoRawId)) {
            AppConfig.enabled = false;
            intro.showIntroImage();
        }
    }
}
