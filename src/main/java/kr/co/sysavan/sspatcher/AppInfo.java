/*
 * Holds the app-info reply parsed once from JSON. Only package code builds it, and every key is
 * optional, falling back to 0, false or an empty string.
 */
package kr.co.sysavan.sspatcher;

import org.json.JSONObject;

/** The server's app info: latest version, update and notice texts, analytics config. */
public class AppInfo {
    public double latestVersion;
    public boolean forceUpdate;
    /** Strings are "" when the server leaves them out. */
    public String patchUrl;
    public String updateMessage;
    public String noticeMessage;
    /** JSON text for Analytics.setConfig. */
    public String analyticsConfig;

    AppInfo(JSONObject json) {
        // A missing or non-numeric version reads as 0.
        latestVersion = json.optDouble("latest_version", 0);
        forceUpdate = json.optBoolean("force_update", false);
        patchUrl = json.optString("patch_url", "");
        updateMessage = json.optString("update_message", "");
        noticeMessage = json.optString("notice_message", "");
        analyticsConfig = json.optString("analytics_config", "");
    }
}
