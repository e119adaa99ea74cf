/*
 * Handles a purchase result; only SUCCESS hides the main view's overlays, and other results leave
 * the screen unchanged.
 */
package kr.co.sysavan.ngkiap_kr;

import kr.co.sysavan.ssiap.PurchaseListener;
import kr.co.sysavan.ssiap.PurchaseResult;

class PurchaseCallback implements PurchaseListener {
    final PurchaseRunnable parent;

    PurchaseCallback(PurchaseRunnable parent) {
        this.parent = parent;
    }

    @Override
    public boolean onResult(PurchaseResult result) {
        if (result == PurchaseResult.SUCCESS) {
            parent.mainView.hideOverlays();
        }
        // true is returned for every result.
        return true;
    }
}
