package kr.co.sysavan.ngkiap_kr;

import android.app.ProgressDialog;

class ShowReadyDialogTask implements Runnable {

  final Act_CoverView _coverView;
  ShowReadyDialogTask(Act_CoverView coverView) {
    _coverView = coverView;
  }
  
  @Override
  public void run() {
    // Shows an indeterminate, non-cancelable dialog, which goes along with the runnable handed to
    // StartupPreparer.prepare.
    ProgressDialog dialog = ProgressDialog.show(  
          _coverView,  
          "",  
          _coverView.getText(StringIds.info_ready_to_start),
          true,  
          false);
    
    StartupPreparer.prepare(_coverView, new DialogPostRunnable(this, dialog));
  }
  
}
