/*
 * Runnable form of the intro's end step; it calls finishAfterDelay on the intro screen.
 */
package kr.co.sysavan.ngkiap_kr;

class IntroEndRunnable implements Runnable {
    final Act_IntroView intro;

    IntroEndRunnable(Act_IntroView intro) {
        this.intro = intro;
    }

    @Override
    public void run() {
        intro.finishAfterDelay();
    }
}
