/*
 * Builds usage events as JSON objects and POSTs each one, fire-and-forget, to a server url on the
 * shared executor. init must come first for the app id and user id to appear; before it, launch
 * events carry the fallback user id. The url is read when an event is queued, so setServerUrl or
 * setConfig only affect later events. Results never reach the caller: non-2xx replies and I/O
 * errors are only logged through LogUtil.
 */
package kr.co.sysavan.sspatcher;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import kr.co.sysavan.ngkiap_kr.AppConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Usage events: each one is a JSON object POSTed to the server url on the shared executor. A
 * failed post is logged and dropped.
 */
public class Analytics {
    static final String TAG = "Analytics";
    private static Analytics instance = null;
    private Application app;
    private String appId;
    /**
     * Volatile because it may be set on one thread and read by whichever thread queues an event.
     */
    private volatile String serverUrl;

    private Analytics() {
    }

    public static Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public void setServerUrl(String url) {
        serverUrl = url;
    }

    /** appName is not part of any event. */
    public void init(Application app, String appId, String appName) {
        this.app = app;
        this.appId = appId;
    }

    /** analyticsConfig is the app info's JSON text; its "url" replaces the server url. */
    public void setConfig(String analyticsConfig) {
        if (analyticsConfig == null || analyticsConfig.length() == 0) return;
        try {
            // A missing or empty "url" leaves the current server url in place; malformed text is
            // logged and also changes nothing.
            String url = new JSONObject(analyticsConfig).optString("url", "");
            if (url.length() > 0) {
                serverUrl = url;
            }
        } catch (JSONException e) {
            LogUtil.error(TAG, "bad analytics config", e);
        }
    }

    public void sendLaunch() {
        try {
            JSONObject event = new JSONObject();
            event.put("event", "launch");
            // Before init appId is null, and org.json's put drops a key whose value is null, so
            // the event then has no app_id.
            event.put("app_id", appId);
            event.put("user_id", getUserId("unknown"));
            event.put("time", now());
            post(event.toString());
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e);
        }
    }

    public void sendLog(String json) {
        post(json);
    }

    public void log(String json) {
        sendLog(json);
    }

    public void sendEvent(String category, String action, String label) {
        try {
            JSONObject event = new JSONObject();
            // Unlike launch events, these carry no app id or user id.
            event.put("event", "event");
            event.put("category", category);
            event.put("action", action);
            event.put("label", label);
            event.put("time", now());
            post(event.toString());
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e);
        }
    }

    public void logEvent(String name) {
        try {
            JSONObject event = new JSONObject();
            event.put("event", name);
            event.put("time", now());
            post(event.toString());
        } catch (JSONException e) {
            LogUtil.error(TAG, "", e);
        }
    }

    /** A random id made on first use and kept in preferences; fallback before init. */
    public String getUserId(String fallback) {
        if (app == null) return fallback;
        SharedPreferences prefs = app.getSharedPreferences("sspatcher", Context.MODE_PRIVATE);
        String id = prefs.getString("user_id", null);
        // The id is made only when none is stored. apply writes in the background, but the
        // in-memory preferences already hold the id, so later calls return the same one.
        if (id == null) {
            id = UUID.randomUUID().toString();
            prefs.edit().putString("user_id", id).apply();
        }
        return id;
    }

    /** The channel is the store the app is sold through, which AppConfig.store names. */
    public String getChannel(String fallback) {
        if (AppConfig.store == null) return fallback;
        // For example, GoogleStoreV3 gives "googlestorev3"; Locale.US keeps the result independent
        // of the device's language.
        return AppConfig.store.name().toLowerCase(Locale.US);
    }

    /** Local time as "yyyy-MM-dd HH:mm:ss". */
    public static String now() {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe and
        // events are built on any thread.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date());
    }

    public static String currentTime() {
        return now();
    }

    public static String getTimeString() {
        return now();
    }

    private void post(final String json) {
        // Captured now, so a queued event still goes to the url that was set when it was queued.
        final String url = serverUrl;
        ExecutorProvider.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    conn.setRequestMethod("POST");
                    conn.setDoOutput(true);
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    OutputStream out = conn.getOutputStream();
                    out.write(json.getBytes(StandardCharsets.UTF_8));
                    // The body must be written and closed before the response code is read.
                    out.close();
                    int code = conn.getResponseCode();
                    conn.disconnect();
                    // Integer division keeps the status class: 204 gives 2 and counts as
                    // delivered, while 404 gives 4 and is logged.
                    if (code / 100 != 2) {
                        LogUtil.info(TAG, "event dropped: HTTP " + code);
                    }
                } catch (IOException e) {
                    // Timeouts, unreachable hosts and malformed urls all end here; the event is
                    // not retried.
                    LogUtil.error(TAG, "event dropped", e);
                }
            }
        });
    }
}
