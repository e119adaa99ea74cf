/*
 * On a tap, plays RawIds.bt once, reads the target app's package name, URL scheme and store id
 * from the BookCatalog config, and launches the app or offers to install it, leaving the activity
 * open.
 */
package kr.co.sysavan.ngkiap_kr;

import android.view.View;

class BodlebookClickListener implements View.OnClickListener {
	final Act_MainView mainView;
	BodlebookClickListener(Act_MainView mainView) { this.mainView = mainView; }
	@Override public void onClick(View view) {
		SoundPlayer.getInstance().playOnce(RawIds.bt);
		
		final String packageName = BookCatalog.getInstance().getConfig("bodlebook_packagename");
		final String fallbackUrl = BookCatalog.getInstance().getConfig("bodlebook_urlscheme");
		final String storeUrl = BookCatalog.getInstance().getConfig("bodlebook_storeappid");
		// This must come before jumpOrInstall, because the singleton launcher keeps whatever
		// targets were set last.
		AppLauncher.getInstance().setTargets(packageName, fallbackUrl, storeUrl);
		AppLauncher.getInstance().jumpOrInstall(mainView, false, "jump_to_bodlebook");
	}
}
