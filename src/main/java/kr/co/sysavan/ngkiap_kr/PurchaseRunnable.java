/*
 * Starts an in-app purchase for the item's iapId with null as the third argument. Its
 * PurchaseCallback reaches back through this object to the main view.
 */
package kr.co.sysavan.ngkiap_kr;

import kr.co.sysavan.ssiap.IapManager;

class PurchaseRunnable implements Runnable {
    final Act_MainView mainView;
    final StoreItem item;

    PurchaseRunnable(Act_MainView mainView, StoreItem item) {
        this.mainView = mainView;
        this.item = item;
    }

    @Override
    public void run() {
        IapManager.getInstance().purchase(item.iapId, new PurchaseCallback(this), null);
    }
}
