/*
 * Completes the restore in IapManager, then posts a RefreshRunnable to the main view's root layout
 * so the refresh runs on its UI thread.
 */
package kr.co.sysavan.ngkiap_kr;

import kr.co.sysavan.ssiap.IapManager;

class RestoreFinishTask implements Runnable {
  final RestoreResultHandler callback;
  RestoreFinishTask(RestoreResultHandler handler) {
    callback = handler;
  }
  
  @Override
  public void run() {
    IapManager.getInstance().finishRestore();
    callback.mainView.rootLayout.post(
        new RefreshRunnable(this));
  }
}
