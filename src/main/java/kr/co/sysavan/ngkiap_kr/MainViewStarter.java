/*
 * Moves from the cover screen to the main view with a fade and finishes the cover screen.
 */
package kr.co.sysavan.ngkiap_kr;

import android.content.Intent;

import kr.co.sysavan.resources.AnimRes;

class MainViewStarter implements Runnable {
    final Act_CoverView activity;

    MainViewStarter(Act_CoverView activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent(activity, Act_MainView.class);
        // CLEAR_TOP removes activities above an existing main view so that one is brought forward
        // instead of stacking a second.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.overridePendingTransition(AnimRes.activity_fade_in, AnimRes.activity_fade_out);
        activity.finish();
    }
}
