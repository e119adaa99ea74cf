/*
 * Coordinates a patch run. On a pool thread it checks connectivity, GETs the app info and then the
 * patch reply, lets the download listener queue files, fetches them one by one, and commits
 * catalog, session and app info to the "sspatcher" preferences. update() and loadAppInfo() then
 * read those preferences back into result and appInfo, so the last good run stays available after
 * a restart without network. The main thread only sees dialogs and the start and finish listeners,
 * all posted through runOnMain. init and setAppInfo must be called before start, and setActivity
 * too whenever a dialog may show.
 */
package kr.co.sysavan.sspatcher;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import kr.co.sysavan.ngkiap_kr.AppConfig;
import kr.co.sysavan.ngkiap_kr.StringIds;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fetches the app info and the catalog from the patch server, downloads the files the download
 * listener queues, and keeps the result in preferences for update(), getResult() and
 * loadAppInfo().
 */
public class PatcherManager {
    static final String TAG = "SSPatcher";
    /** The patch server; the app info it sends also points Analytics at a server. */
    public static String serverUrl = "http://patch.studio.example/";

    private static PatcherManager instance = null;
    private Application app;
    private String appId;
    private Activity activity;
    private boolean autoPatch;
    private boolean autoUpdate;
    private boolean showProgress;
    private boolean forceCheck;
    private PatchStartListener startListener;
    private PatchListListener downloadListener;
    private PatchCompleteListener finishListener;
    /**
     * Created and dismissed only in runnables posted to the main thread.
     */
    private ProgressDialog progress;
    private PatchResult result = new PatchResult();
    private AppInfo appInfo;
    /**
     * Set only by a run that reached the server; a failed run leaves the previous value.
     */
    private PatchInfo patchInfo;

    private PatcherManager() {
    }

    public static PatcherManager getInstance() {
        if (instance == null) {
            instance = new PatcherManager();
        }
        return instance;
    }

    public void init(Application app) {
        this.app = app;
        FileStore.getInstance().init(app);
    }

    /** appId names the app to the server; appName is not part of the protocol. */
    public void setAppInfo(String appId, String appName) {
        this.appId = appId;
    }

    public void setAutoPatch(boolean autoPatch) {
        this.autoPatch = autoPatch;
    }

    /** The activity the patcher's dialogs show on. */
    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    /** When true, a progress dialog shows on the activity while a patch runs. */
    public void setShowProgress(boolean showProgress) {
        this.showProgress = showProgress;
    }

    public void setForceCheck(boolean forceCheck) {
        this.forceCheck = forceCheck;
    }

    public void setStartListener(PatchStartListener l) {
        startListener = l;
    }

    public void setDownloadListener(PatchListListener l) {
        downloadListener = l;
    }

    public void setFinishListener(PatchCompleteListener l) {
        finishListener = l;
    }

    /** Runs a patch in the background; the finish listener hears of it on the main thread. */
    public void start() {
        // Returns at once; runPatch does the network and disk work on a pool thread.
        ExecutorProvider.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                runPatch();
            }
        });
    }

    private void runPatch() {
        // Posted, not awaited: the network check below may run before the progress dialog appears
        // or onStart is called.
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (showProgress) {
                    // Needs activity to be set; the dialog is indeterminate and cannot be
                    // cancelled by the user.
                    progress = ProgressDialog.show(activity, null,
                            activity.getString(StringIds.sspatcher_patcher_updating_now), true, false);
                }
                if (startListener != null) startListener.onStart();
            }
        });
        NetworkType network = getNetworkType();
        // Airplane mode is reported before plain no-connection; either way the run stops with a
        // retry-or-exit dialog and nothing is kept.
        if (network == NetworkType.Airplane) {
            showFatal(StringIds.sspatcher_network_airplane);
            return;
        } else if (network == NetworkType.None) {
            showFatal(StringIds.sspatcher_network_not_available);
            return;
        }
        // status starts at 0, and only a failed file sets it to -1.
        PatchInfo info = new PatchInfo();
        try {
            // serverUrl is joined directly with the path, so it must end in a slash. The app info
            // is kept as raw text and parsed only later by loadAppInfo, so a malformed body does
            // not fail the run.
            String appInfoText = httpGet(serverUrl + "app_info?app_id=" + appId);
            // The reply must hold the string keys "session" and "catalog"; if either is missing,
            // getString throws JSONException and the run ends in the connection-failure dialog.
            JSONObject patch = new JSONObject(httpGet(serverUrl + "patch?app_id=" + appId));
            String session = patch.getString("session");
            String catalog = patch.getString("catalog");
            // BookCatalog.toLocalPath, and so every FileInfo, needs the session.
            AppConfig.session = session;

            // Collected first because downloads may start only after the listener has accepted the
            // catalog.
            final ArrayList<QueuedFile> queue = new ArrayList<QueuedFile>();
            PatchDownloader downloader = new PatchDownloader() {
                @Override
                public void add(String url, String checksum, String fileName, boolean overwrite) {
                    queue.add(new QueuedFile(url, checksum, fileName, overwrite));
                }
            };
            // Boolean.TRUE.equals treats a null or false return as no download, as it does a
            // missing listener; the catalog is still kept below.
            if (downloadListener != null
                    && Boolean.TRUE.equals(downloadListener.onPatchInfo(
                            catalog, patch.optString("cdn_server_url", ""), downloader))) {
                // Files are fetched one after another on this thread, and a failed file doesn't
                // stop the rest.
                for (QueuedFile f : queue) {
                    if (!fetchFile(f)) {
                        info.status = -1;
                    }
                }
            }
            // commit writes synchronously, so update and loadAppInfo below read the new values.
            prefs().edit()
                    .putString("catalog", catalog)
                    .putString("session", session)
                    .putString("app_info", appInfoText)
                    .commit();
        } catch (IOException | JSONException e) {
            // An I/O or JSON failure keeps nothing new: the preferences, result and patchInfo from
            // the previous run remain.
            LogUtil.error(TAG, "patch server unreachable", e);
            showFatal(StringIds.sspatcher_fatal_failed_to_connect_to_server);
            return;
        }
        patchInfo = info;
        // Runs on this pool thread and replaces result and appInfo with what was just committed.
        update();
        loadAppInfo();
        runOnMain(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                // Reached only after a run reached the server; a failed run ends instead in the
                // dialog from showFatal.
                if (finishListener != null) finishListener.onComplete();
            }
        });
    }

    /** A file the download listener queued. */
    private static class QueuedFile {
        final String url, checksum, fileName;
        final boolean overwrite;

        QueuedFile(String url, String checksum, String fileName, boolean overwrite) {
            this.url = url;
            this.checksum = checksum;
            this.fileName = fileName;
            this.overwrite = overwrite;
        }
    }

    /**
     * Stores url as the patch file fileName unless it is already there (with overwrite, only
     * with the right checksum). A file whose checksum doesn't match is deleted.
     */
    private boolean fetchFile(QueuedFile f) {
        File file = new File(FileStore.getInstance().getCachedFilePath(f.fileName));
        // An existing file queued with overwrite false is kept without a check; with overwrite
        // true, it is kept only when its MD5 matches, compared without regard to case.
        if (file.exists() && (!f.overwrite || f.checksum.equalsIgnoreCase(FileStore.md5(file)))) {
            return true;
        }
        try {
            HttpURLConnection conn = open(f.url);
            InputStream in = conn.getInputStream();
            // FileOutputStream truncates, so a stale file is replaced, not appended to.
            OutputStream out = new FileOutputStream(file);
            try {
                copy(in, out);
            } finally {
                out.close();
                in.close();
                conn.disconnect();
            }
        } catch (IOException e) {
            // The method does not return here: whatever reached the disk is judged by the checksum
            // below.
            LogUtil.error(TAG, "download failed: " + f.url, e);
        }
        if (f.checksum.equalsIgnoreCase(FileStore.md5(file))) {
            return true;
        }
        LogUtil.info(TAG, "checksum mismatch, deleted: " + f.fileName);
        // Removed so the next run downloads it again instead of keeping a bad copy.
        file.delete();
        return false;
    }

    /** Re-reads the kept result and sets AppConfig.session from it. */
    public void update() {
        SharedPreferences prefs = prefs();
        PatchResult kept = new PatchResult();
        // Null when no run has been committed; result then carries null data.
        kept.data = prefs.getString("catalog", null);
        String session = prefs.getString("session", null);
        // A missing session leaves AppConfig.session as it was rather than clearing it.
        if (session != null) {
            AppConfig.session = session;
        }
        result = kept;
    }

    public PatchResult getResult() {
        return result;
    }

    /** Reads the kept app info; getAppInfo stays null until a patch run has kept one. */
    public void loadAppInfo() {
        String text = prefs().getString("app_info", null);
        // With nothing kept yet, appInfo keeps its current value.
        if (text == null) return;
        try {
            appInfo = new AppInfo(new JSONObject(text));
        } catch (JSONException e) {
            // Malformed kept text leaves the previous appInfo in place.
            LogUtil.error(TAG, "bad app info", e);
        }
    }

    public AppInfo getAppInfo() {
        return appInfo;
    }

    /** The last patch run's outcome, null before one has finished. */
    public PatchInfo getPatchInfo() {
        return patchInfo;
    }

    /** Opens the app's store page. */
    public void startUpdate() {
        String pkg = app.getPackageName();
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg));
        // Needed because the activity is started from the Application context, not from an
        // activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            app.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Used when no app handles market: links; the same intent is reused with only its data
            // changed.
            intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=" + pkg));
            app.startActivity(intent);
        }
    }

    /** After the forced-update dialog the app can't go on. */
    public void onDialogDismissed(Activity activity) {
        activity.finish();
    }

    /** Shows AppConfig.extraInfo (the push message) in a dialog; false when there is none. */
    public boolean showPushPopup(ViewGroup layout) {
        String message = AppConfig.extraInfo;
        if (message == null || message.length() == 0) return false;
        // The dialog uses the layout's context, which must belong to an activity for the dialog to
        // show; the null button listener just closes it.
        new AlertDialog.Builder(layout.getContext())
                .setTitle(StringIds.sspatcher_notice_dlg_title)
                .setMessage(message)
                .setPositiveButton(StringIds.sspatcher_dlg_confirm, null)
                .show();
        return true;
    }

    public NetworkType getNetworkType() {
        // Checked first, so airplane mode wins over any other state.
        if (Settings.Global.getInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0) {
            return NetworkType.Airplane;
        }
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = cm.getActiveNetworkInfo();
        // No active network, or one that is still connecting, counts as None.
        if (active == null || !active.isConnected()) {
            return NetworkType.None;
        }
        // Any connected type other than Wi-Fi, such as mobile data or Ethernet, is reported as
        // ThreeG.
        return active.getType() == ConnectivityManager.TYPE_WIFI ? NetworkType.Wifi : NetworkType.ThreeG;
    }

    /** Tells the failure on the activity: retry starts again, exit finishes the activity. */
    private void showFatal(final int messageId) {
        runOnMain(new Runnable() {
            @Override
            public void run() {
                dismissProgress();
                // Captured when the dialog is built, so Exit finishes the activity the dialog
                // appeared on even if setActivity changes meanwhile.
                final Activity a = activity;
                // Not cancelable, so back or an outside tap cannot skip the choice.
                new AlertDialog.Builder(a)
                        .setTitle(StringIds.sspatcher_fatal_dlg_title)
                        .setMessage(messageId)
                        .setCancelable(false)
                        .setPositiveButton(StringIds.sspatcher_dlg_retry, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Starts a whole new run on the pool, including a fresh network
                                // check.
                                start();
                            }
                        })
                        .setNegativeButton(StringIds.sspatcher_dlg_exit, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                a.finish();
                            }
                        })
                        .show();
            }
        });
    }

    private void dismissProgress() {
        if (progress != null) {
            progress.dismiss();
            // Cleared so later calls from the finish or failure path do nothing.
            progress = null;
        }
    }

    private SharedPreferences prefs() {
        // The same preferences file Analytics uses for its user id; the keys here are catalog,
        // session and app_info.
        return app.getSharedPreferences("sspatcher", Context.MODE_PRIVATE);
    }

    private static void runOnMain(Runnable r) {
        // Queued even when already on the main thread, so the runnable runs after the current
        // message.
        new Handler(Looper.getMainLooper()).post(r);
    }

    private static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(5000);
        conn.setReadTimeout(5000);
        conn.setUseCaches(false);
        // getResponseCode connects and waits for the reply. For example, 304 gives 3 and becomes
        // an IOException, so callers only get 2xx connections and must disconnect them.
        if (conn.getResponseCode() / 100 != 2) {
            int code = conn.getResponseCode();
            conn.disconnect();
            throw new IOException("HTTP " + code + " for " + url);
        }
        return conn;
    }

    private static String httpGet(String url) throws IOException {
        HttpURLConnection conn = open(url);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = conn.getInputStream();
        try {
            copy(in, out);
        } finally {
            in.close();
            conn.disconnect();
        }
        // The whole body is held in memory and decoded as UTF-8.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        // Copies in 16 KiB chunks until end of stream; closing both streams is left to the caller.
        byte[] buf = new byte[16384];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
    }
}
