/*
 * Calls onRestored on the main view, reached through the restore task's callback.
 */
package kr.co.sysavan.ngkiap_kr;

class RefreshRunnable implements Runnable {
	final RestoreFinishTask holder;
	RefreshRunnable(RestoreFinishTask holder) { this.holder = holder; }
	@Override public void run() { this.holder.callback.mainView.onRestored(); }
}
