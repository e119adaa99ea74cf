/*
 * Patch start listener for the cover screen; onStart only logs that patching has begun.
 */
package kr.co.sysavan.ngkiap_kr;

import kr.co.sysavan.sspatcher.LogUtil;
import kr.co.sysavan.sspatcher.PatchStartListener;

class PatchStartCallback implements PatchStartListener {
    final Act_CoverView view;

    PatchStartCallback(Act_CoverView view) {
        this.view = view;
    }

    @Override
    public void onStart() {
        LogUtil.info("Cover", "patch start");
    }
}
