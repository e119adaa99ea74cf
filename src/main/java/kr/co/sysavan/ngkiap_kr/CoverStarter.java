/*
 * Leaves the intro screen for the cover screen, finishing the intro and fading between them.
 */
package kr.co.sysavan.ngkiap_kr;

import android.content.Intent;

import kr.co.sysavan.resources.AnimRes;

class CoverStarter implements Runnable {
    final Act_IntroView intro;

    CoverStarter(Act_IntroView intro) {
        this.intro = intro;
    }

    @Override
    public void run() {
        Intent intent = new Intent(intro, Act_CoverView.class);
        // CLEAR_TOP with SINGLE_TOP reuses an existing cover activity and clears those above it,
        // and NO_HISTORY drops it from the back stack once left.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intro.startActivity(intent);
        intro.finish();

        // Called right after startActivity and finish so the fade replaces the default transition.
        intro.overridePendingTransition(AnimRes.activity_fade_in, AnimRes.activity_fade_out);
    }
}
