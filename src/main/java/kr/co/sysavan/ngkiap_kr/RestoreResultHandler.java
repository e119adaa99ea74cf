/*
 * Handles a restore result from IapManager. For SUCCESS or SUCCESS_BUT_NO_PURCHASED_ITEM it
 * returns false and runs RestoreFinishTask. It runs the task right away on the UI thread when
 * showResultDialog is true. Otherwise it runs the task after IapManager shows a message whose text
 * depends on whether any purchased items are recorded. Every other result returns true and runs
 * nothing.
 */
package kr.co.sysavan.ngkiap_kr;

import java.util.Set;

import kr.co.sysavan.ssiap.IapManager;
import kr.co.sysavan.ssiap.RestoreListener;
import kr.co.sysavan.ssiap.RestoreResult;

class RestoreResultHandler implements RestoreListener {

  final Act_MainView mainView;
  final boolean showResultDialog;
  RestoreResultHandler(Act_MainView main, boolean showDialog) {
    mainView = main;
    showResultDialog = showDialog; 
  }
  @Override
  public boolean onRestoreResult(RestoreResult ret) {
    String msgdesc = "";
    RestoreFinishTask task = new RestoreFinishTask(this);
    if (ret == RestoreResult.SUCCESS || 
        ret == RestoreResult.SUCCESS_BUT_NO_PURCHASED_ITEM) {
      Set<String> set = IapManager.getInstance().getPurchasedItems();
      if (showResultDialog) {
        mainView.runOnUiThread(task);
      }
      else {
        if (set != null && set.size() > 0) {
          msgdesc = mainView.getString(StringIds.restore_all_success);
        } else {
          msgdesc = mainView.getString(StringIds.restore_all_success_but_nohistory);
        }
        IapManager.getInstance().showMessage(msgdesc, task);
      }
      return false;
    }
    else {
      return true;
    }
  }

}
