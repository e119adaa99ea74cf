/*
 * Launches a configured external app, or offers its store page when the app is not installed. A
 * caller first calls setTargets on the shared instance, then jumpOrInstall. jumpOrInstall resolves
 * an intent through getLaunchIntent and starts it with launchApp. If no intent is found, it shows
 * a dialog whose download button calls openStore through InstallDialogClickListener. Both paths
 * log an analytics event whose name is built from statsBaseName.
 */
package kr.co.sysavan.ngkiap_kr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.util.List;

import kr.co.sysavan.sspatcher.Analytics;

public class AppLauncher {
	private String packageName;
	private String fallbackUrl;
	private String storeUrl;
	
	private static AppLauncher instance;
	public static AppLauncher getInstance() {
		if (instance == null) {
			instance = new AppLauncher();
		}
		return instance;
	}
	public Intent getLaunchIntent(Activity activity) {
		Intent intent = activity.getPackageManager().getLaunchIntentForPackage(this.packageName);
		
		// When the package has no launch intent, this asks which activities handle the fallback
		// URI and uses the launch intent of the first one's package. An app that answers the URI
		// under another package name is therefore still found.
		if (intent == null && fallbackUrl != null && fallbackUrl.length() > 0) {
			Intent compatIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(this.fallbackUrl));
			List<ResolveInfo> receivers = activity.getPackageManager().queryIntentActivities(compatIntent, 0);
			if (!receivers.isEmpty()) {
				// app is installed...
				String packageName = receivers.get(0).activityInfo.packageName;
				intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
			}
		}
		// Null when neither lookup finds an app.
		return intent;
	}
    public void launchApp(Activity activity, boolean shouldFinish, Intent intent, String statsBaseName) {
		Analytics.getInstance().logEvent(statsBaseName + "_jump");
        try {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            activity.startActivity(intent);
            // With shouldFinish, the task goes to the back, the activity finishes and the process
            // is killed, so code after this call does not run.
            if (shouldFinish) {
                activity.moveTaskToBack(true);
                activity.finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
	public void jumpOrInstall(final Activity activity, boolean shouldFinish, final String statsBaseName) {
		Intent launchIntent = getLaunchIntent(activity);

		if (launchIntent!= null) {
			launchApp(activity, shouldFinish, launchIntent, statsBaseName);
		} else {
			String message = BookCatalog.getInstance().getConfig("bodlebook_install_alert_msg");
			// A blank catalog message falls back to the built-in string resource.
			if (TextUtils.isEmpty(message)) { message = activity.getString(R.string.alert_install_bodlebook_song); }
			new AlertDialog.Builder(activity)
				.setTitle(R.string.notice)
				.setMessage(message)
				.setNegativeButton(R.string.cancel, null)
				.setPositiveButton(R.string.download_free, new InstallDialogClickListener(this, activity, shouldFinish, statsBaseName))
				.show();
		}
	}
	/**
	 * appUrl becomes the fallback URI used by getLaunchIntent. All three values stay in the
	 * singleton until the next call.
	 */
	public void setTargets(String packageName, String appUrl, String storeUrl) {
		this.packageName = packageName;
		this.fallbackUrl = appUrl; 
		this.storeUrl = storeUrl;
	}
	public void openStore(Activity activity, boolean shouldFinish, String statsBaseName) {
		Analytics.getInstance().logEvent(statsBaseName + "_appstore");
		
		try {
			// A value containing a scheme separator is opened as a URI with ACTION_VIEW. Any other
			// value is passed unchanged to StoreInstaller.launchStore.
			if (this.storeUrl.contains("://")) {
				Intent launchIntent = new Intent (Intent.ACTION_VIEW, Uri.parse(this.storeUrl));
				activity.startActivity(launchIntent);
			} else {
				StoreInstaller.launchStore(activity, storeUrl);
			}
			if (shouldFinish) {
				activity.moveTaskToBack(true);
				activity.finish();
				android.os.Process.killProcess(android.os.Process.myPid());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
