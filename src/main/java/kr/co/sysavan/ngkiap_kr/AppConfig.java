/*
 * Holds app-wide settings as mutable static fields, together with fixed service addresses and
 * defaults for the flags and the bundled book lists.
 */
package kr.co.sysavan.ngkiap_kr;

import kr.co.sysavan.ssiap.StoreType;

public class AppConfig {
	public static String installerUrl;

	public static final double scale = 1.0;
	
	public static final String statsUrl = 
            "http://stats.studio.example/q.php";


	public static boolean debugMode = false;
	public static boolean enabled = true;
	public static String extraInfo;
	public static String extraInfo2;
	public static String language = "";
	public static String appName;
	public static String appCode;
	public static String session = null;
	public static String[] bundledBookIds =  new String[0];
	public static int[] bundledBookRawIds = new int[0];
	public static StoreType store;
	public static final String recommendUrl = "http://cms.studio.example/recommend_app/";
	
	/**
	 * Builds the notice address by appending installerUrl to a fixed base, so installerUrl must be
	 * set before this is called.
	 */
	public static String getNoticeUrl() {
	    return "http://cms.studio.example/notice/" + installerUrl;
	}
}
