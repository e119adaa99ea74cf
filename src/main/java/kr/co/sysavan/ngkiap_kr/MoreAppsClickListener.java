/*
 * On a tap, logs an event, disables the tapped button, and opens a RecommendAppsView over the main
 * layout. A ButtonReenableHandler set as the view's close handler enables the button again. The
 * store code and the request address are both derived from AppConfig.installerUrl.
 */
package kr.co.sysavan.ngkiap_kr;

import android.os.Handler;
import android.view.View;

import java.util.Hashtable;

import kr.co.sysavan.recommend.RecommendAppsView;
import kr.co.sysavan.ssiap.StoreType;
import kr.co.sysavan.sspatcher.Analytics;

// 다른 앱 보기
class MoreAppsClickListener implements View.OnClickListener {
	final Act_MainView mainView;
	MoreAppsClickListener(Act_MainView mainView) { this.mainView = mainView; }
	@Override public void onClick(View view) {
		SoundPlayer.getInstance().playOnce(RawIds.bt);
		Analytics.getInstance().logEvent("moreapps_btn");
        view.setEnabled(false);

		String statsSuffix = Analytics.getInstance().getChannel("unknown");
		// For example, channel "abc" gives "_abc", which is appended after installerUrl in the
		// request address.
		statsSuffix = "_" + statsSuffix;
		
		RecommendAppsView recommendView = new RecommendAppsView(this.mainView, this.mainView.rootLayout);
		
		Handler reenableHandler = new ButtonReenableHandler(this, view);
		recommendView.setCloseHandler(reenableHandler);
		
		Hashtable<StoreType, Integer> storeMapping = new Hashtable<>();
		storeMapping.put(StoreType.SKTStore, 1);
		storeMapping.put(StoreType.GoogleStoreV3, 3);
		
		// 1: T store, 3: Google Play, 0: 그 외
		int storeType = 0;
		// The store code comes from substrings of installerUrl, checked in this order. If neither
		// substring matches, the code stays 0.
		if (AppConfig.installerUrl.indexOf("tstore") > 0) {
			storeType = 1;
		} else if (AppConfig.installerUrl.indexOf("googlemarket") > 0) {
			storeType = 3;
		}

		String storeUrl = AppConfig.recommendUrl + AppConfig.installerUrl + statsSuffix;
		recommendView.show(storeType, storeUrl, 1);
	}
}
