/*
 * Shows an indeterminate, non-cancelable progress dialog with the ready-to-start text over the
 * cover activity, then passes StartupPreparer.prepare a DialogPostRunnable that holds that dialog.
 */
package kr.co.sysavan.ngkiap_kr;

import android.app.ProgressDialog;

class ShowReadyDialogTask implements Runnable {

  final Act_CoverView coverView;
  ShowReadyDialogTask(Act_CoverView coverView) {
    this.coverView = coverView;
  }
  
  @Override
  public void run() {
    ProgressDialog dialog = ProgressDialog.show(  
          coverView,  
          "",  
          coverView.getText(StringIds.info_ready_to_start),
          true,  
          false);
    
    StartupPreparer.prepare(coverView, new DialogPostRunnable(this, dialog));
  }
  
}
