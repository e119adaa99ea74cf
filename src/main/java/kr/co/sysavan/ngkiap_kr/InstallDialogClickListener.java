/*
 * Handles the download button of AppLauncher's install dialog. It carries the activity, finish
 * flag and statistics name from jumpOrInstall and calls openStore, whichever button triggered it.
 */
package kr.co.sysavan.ngkiap_kr;

import android.app.Activity;
import android.content.DialogInterface;

class InstallDialogClickListener implements DialogInterface.OnClickListener {
	final AppLauncher launcher;
	final Activity activity;
	final boolean shouldFinish;
	final String name;
	
	InstallDialogClickListener(AppLauncher launcher, Activity activity, boolean shouldFinish, String name) {
		this.launcher = launcher;
		this.activity = activity;
		this.shouldFinish = shouldFinish;
		this.name = name;
	}
	@Override
	public void onClick(DialogInterface dialog, int which) {
		launcher.openStore(activity, shouldFinish, name);
	}
}
