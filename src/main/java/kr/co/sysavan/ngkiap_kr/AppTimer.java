/*
 * Static helpers shared across the app. One reads a raw JSON resource through the Application
 * saved by init; the other measures the time between successive calls and sends it as a "tts"
 * analytics log. init must run before readRawJson, because application is null until then. The
 * only timing state is lastTickMillis, where zero means no tick has been recorded yet.
 */
package kr.co.sysavan.ngkiap_kr;

import android.app.Application;
import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

import kr.co.sysavan.sspatcher.Analytics;

import org.json.JSONException;
import org.json.JSONObject;

public class AppTimer {
    private static Application application;
	private static Context context;

	public static long lastTickMillis = 0;
	
    /**
     * Returns null when reading throws IOException or the text is not a JSON object. The buffer
     * size comes from available() on the opened stream.
     */
    public static JSONObject readRawJson(int id) {
        try {
            InputStream is = application.getBaseContext().getResources().openRawResource(id);
            byte[] buffer = new byte[is.available()];
            // Each read goes on where the last one stopped, until the buffer is full or the stream
            // ends.
            int length = 0;
            int count;
            while (length < buffer.length && (count = is.read(buffer, length, buffer.length - length)) != -1) {
                length += count;
            }
            is.close();
            // The bytes are decoded with the platform default charset.
            String jsonString = new String(buffer);
            try {
                return new JSONObject(jsonString);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }
    
    /**
     * The first call only records the time. Each later call sends the gap since the previous call
     * and restarts the timer; ticks at 10,000 and 12,500 ms give diff 2,500 and stime 2, because
     * integer division drops the fraction.
     */
    public static void logElapsed() {
    	if (lastTickMillis == 0) {
    		lastTickMillis = System.currentTimeMillis();
    	} else {
    		long currentMillis = System.currentTimeMillis();
    		long diff = currentMillis - lastTickMillis;
    		lastTickMillis = currentMillis;
    		
    		// A JSONException sends nothing, but lastTickMillis has already moved on, so that
    		// interval is lost.
    		try {
				JSONObject ttsLog = new JSONObject();
				ttsLog.put("event", "tts");
				ttsLog.put("time", Analytics.getTimeString());
				long elapsedTtsTime = diff / 1000;
				ttsLog.put("stime", elapsedTtsTime);

				Analytics.getInstance().sendLog(ttsLog.toString());
			} catch (JSONException e) {
			}
    	}
    }
    
    public static void init(Application app) {
        application = app;
        context = application.getBaseContext();
    }
}
