/*
 * Runnable posted back to the handler once preparation ends: it dismisses the dialog reached
 * through holder, then calls initSdk on holder.holder.coverView.
 */
package kr.co.sysavan.ngkiap_kr;

/**
 * Runs on the cover's handler after the first-launch preparation: closes the ready dialog and
 * starts the patcher.
 */
class DialogDismissTask implements Runnable {
    final DialogPostRunnable holder;

    DialogDismissTask(DialogPostRunnable holder) {
        this.holder = holder;
    }

    @Override
    public void run() {
        holder.dialog.dismiss();
        holder.holder.coverView.initSdk();
    }
}
