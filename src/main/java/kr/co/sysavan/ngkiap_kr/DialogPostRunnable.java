/*
 * Posts a DialogDismissTask, built with this runnable so it can reach the holder and the dialog,
 * to the handler of the holder's cover view.
 */
package kr.co.sysavan.ngkiap_kr;

import android.app.ProgressDialog;

class DialogPostRunnable implements Runnable{
    final ShowReadyDialogTask holder;
    final ProgressDialog dialog;
    
    DialogPostRunnable(ShowReadyDialogTask holder,ProgressDialog dialog){
        this.holder = holder;
        this.dialog = dialog;
    }
    @Override
    public void run() {
        holder.coverView.handler.post(new DialogDismissTask(this));
    }    
}
