/*
 * When patching completes, starts analytics, then predownloads, then an update check that later
 * calls scheduleNext through a CoverRunnable.
 */
package kr.co.sysavan.ngkiap_kr;

import kr.co.sysavan.sspatcher.PatchCompleteListener;

class CoverCallback implements PatchCompleteListener {
    final Act_CoverView view;

    CoverCallback(Act_CoverView view) {
        this.view = view;
    }

    @Override
    public void onComplete() {
        view.initAnalytics();

        view.predownloadFiles();

        view.checkUpdate(new CoverRunnable(this));
    }
}
