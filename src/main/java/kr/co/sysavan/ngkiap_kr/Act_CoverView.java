/*
 * Runs the cover screen: onCreate sets the layout, creates the handler and shows the cover image
 * scaled to fill the display. The first onResume starts the launch flow once, either posting
 * ShowReadyDialogTask after 800 ms when LaunchChecker asks for a check or starting the patcher
 * through initSdk, whose start, download and finish listeners all receive this activity.
 * scheduleNext, initAnalytics, predownloadFiles and checkUpdate are not called within this class
 * and work on the shared PatcherManager, Analytics, BookCatalog and FileStore singletons.
 * checkUpdate shows any forced update, optional update or notice dialog before its continuation,
 * and scheduleNext posts MainViewStarter on the handler.
 */
package kr.co.sysavan.ngkiap_kr;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.Display;
import android.view.WindowManager;
import android.widget.ImageView;

import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import kr.co.sysavan.halib.ImageDrawable;
import kr.co.sysavan.halib.ImageCache;
import kr.co.sysavan.sspatcher.Analytics;
import kr.co.sysavan.sspatcher.AppInfo;
import kr.co.sysavan.sspatcher.FileStore;
import kr.co.sysavan.sspatcher.LogUtil;
import kr.co.sysavan.sspatcher.PatchInfo;
import kr.co.sysavan.sspatcher.PatcherManager;

public class Act_CoverView extends Activity {
    /**
     * Set on the first onResume so the launch flow starts once per activity instance, not again
     * when the screen is resumed later.
     */
    boolean started = false;
    /**
     * Created in onCreate on the main thread; onResume and scheduleNext post to it, so neither may
     * run before onCreate.
     */
    Handler handler = null;

    private void setupCoverImage() {
        ImageView iv = (ImageView)findViewById(ViewIds.iv_cover);
        iv.setImageDrawable(ImageDrawable.fromResource(ImageCache.getInstance(), getResources(), DrawableIds.maincover, false, true));
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Both ratios are taken against 1136 by 640 and the larger wins, so the image covers both
        // dimensions; a 1920 by 1080 display gives 1.690 and 1.6875, so px is 1.690.
        float wr = display.getWidth()/1136.0f;
        float hr = display.getHeight()/640.0f;
        float px = Math.max(wr, hr);
        ViewScaler.scaleView(px, iv, true);
    }

    final void initSdk() {
        // The activity, every option and all three listeners are set on the shared PatcherManager
        // before start() is called, so the run begins with them in place.
        PatcherManager.getInstance().setActivity(this);
        PatcherManager.getInstance().setAutoUpdate(true);
        PatcherManager.getInstance().setShowProgress(false);
        PatcherManager.getInstance().setStartListener(new PatchStartCallback(this));
        PatcherManager.getInstance().setDownloadListener(new PatchDownloadCallback(this));
        PatcherManager.getInstance().setFinishListener(new CoverCallback(this));
        PatcherManager.getInstance().setForceCheck(false);

        PatcherManager.getInstance().start();
    }

    final void scheduleNext() {
        // Nothing is posted once the activity is finishing, so MainViewStarter is not queued for a
        // closing screen.
        if(isFinishing()) return;
        handler.post(new MainViewStarter(this));
    }

    final void initAnalytics() {
        Analytics analytics = Analytics.getInstance();
        analytics.setServerUrl("http://analytics.example/q.php");
        analytics.init(getApplication(), AppConfig.installerUrl, AppConfig.appName);
        // PatcherManager gets the application before loadAppInfo; when no app info loads, the
        // analytics config stays unset and no launch event is sent.
        PatcherManager.getInstance().init(getApplication());
        PatcherManager.getInstance().loadAppInfo();
        if(PatcherManager.getInstance().getAppInfo() != null) {
            analytics.setConfig(PatcherManager.getInstance().getAppInfo().analyticsConfig);
            analytics.sendLaunch();
        }
    }

    final void predownloadFiles() {
        BookCatalog bc = BookCatalog.getInstance();
        bc.load(getApplication());
        // Each catalog book is matched against the bundled ids; a book with no match is skipped,
        // and a matched one is copied from its raw resource to FileStore's local path only when
        // FileStore does not report it as downloaded.
        for(Book book : bc.getBooks()) {
            int i = 0;
            // The index i pairs bundledBookIds with bundledBookRawIds, so both arrays must share one
            // order and bundledBookRawIds must be at least as long.
            for(String bookId : AppConfig.bundledBookIds) {
                if(bookId.equals(book.bookId)) {
                    int rawResId = AppConfig.bundledBookRawIds[i];
                    String localPath = FileStore.getInstance().getLocalPath(AppConfig.language, book.data.fileName);
                    boolean needDownload = true;
                    if (FileStore.getInstance().isDownloaded(AppConfig.language, book.data.fileName)) {
                        // 이미 만들어진 파일이다.
                        needDownload = false;
                    }
                    if (needDownload) {
                        LogUtil.info("Cover", "predownload = " + book.data.fileName);
                        InputStream is = null;
                        OutputStream fos = null;
                        try {
                            is = getResources().openRawResource(rawResId);
                            fos = new FileOutputStream(localPath);

                            // Copies in 10240-byte chunks until read returns -1, writing only the
                            // numread bytes actually filled on each pass.
                            byte buf[] = new byte[10240];
                            do {
                                int numread = is.read(buf);
                                if (numread == -1) {
                                    break;
                                }
                                fos.write(buf, 0, numread);
                            } while (true);
                            is.close();

                            fos.flush();
                            fos.close();
                        } catch (FileNotFoundException e) {
                        } catch (IOException e) {
                            // A copy that fails midway leaves no part behind, so the next start
                            // copies it again.
                            FileStore.getInstance().deleteFile(AppConfig.language, book.data.fileName);
                        } finally {
                            // Runs on every path; after a normal finish both streams are closed a
                            // second time, which the Closeable contract makes a no-op.
                            try { if (is != null) is.close(); } catch (IOException e) { }
                            try { if (fos != null) fos.close(); } catch (IOException e) { }
                        }

                    }
                    // Only the first bundled book id that matches the book is handled.
                    break;
                }
                // Advanced only while ids don't match, so i stays the position of bookId in
                // bundledBookIds.
                ++i;
            }
        }
    }

    // 보여줄 업데이트 안내나 공지가 있으면 표시하고, 표시가 끝나면 runnable을 run함.
    // 아무것도 표시하지 않았다면 바로 runnable을 run함.
    public void checkUpdate(final Runnable fn) {
        AppInfo info = PatcherManager.getInstance().getAppInfo();
        PatchInfo patchInfo = PatcherManager.getInstance().getPatchInfo();
        boolean shown = false;
        if (info != null) {
            // Stays "0.0" when the package lookup fails, which makes baseVersion 0 so any positive
            // remote version counts as newer.
            String verName = "0.0";
            try {
                String pkgName = getPackageName();
                PackageInfo pinfo = getPackageManager().getPackageInfo(pkgName, 0);
                verName = pinfo.versionName;
            } catch (Exception e) {
            }

            // Versions compare as thousandths: a version name of "1.25" gives 1250 and a
            // latestVersion of 1.5 gives 1500, so the installed app is behind.
            int baseVersion = (int) (Double.valueOf(verName) * 1000);

            int remoteVersion = (int) (info.latestVersion * 1000);
            boolean forceVersion = false;
            // A newer remote version forces the update when forceUpdate is set, or when a patch
            // URL exists but there is no patch info or its status is -1.
            if(baseVersion < remoteVersion && info.forceUpdate) {
                forceVersion = true;
            } else if(baseVersion < remoteVersion && info.patchUrl.length() > 0) {
                boolean patchSuccess = true;
                if(patchInfo == null || patchInfo.status == -1) {
                    patchSuccess = false;
                }
                if(!patchSuccess || info.forceUpdate) {
                    forceVersion = true;
                }
            }
            // The forced dialog returns without running fn, so the flow stops here; its cancel and
            // dismiss handling lies with UpdateCancelAction and UpdateShowDismissListener.
            if(forceVersion) {
                AlertDialog dlg = new AlertDialog.Builder(this)
                        .setTitle(StringIds.sspatcher_notice_dlg_title)
                        .setMessage(info.updateMessage)
                        .setPositiveButton(StringIds.sspatcher_dlg_update, new UpdateOkAction(this))
                        .setCancelable(true)
                        .setOnCancelListener(new UpdateCancelAction(this))
                        .create();
                dlg.setOnDismissListener(new UpdateShowDismissListener(this, this));
                dlg.show();
                return;
            }

            // 업데이트 확인
            if(baseVersion < remoteVersion && !info.forceUpdate) {
                new AlertDialog.Builder(this)
                        .setTitle(StringIds.sspatcher_notice_dlg_title)
                        .setMessage(info.updateMessage)
                        .setPositiveButton(StringIds.sspatcher_dlg_update, new UpdateOkListener(this, fn))
                        .setNegativeButton(StringIds.sspatcher_dlg_cancel, new UpdateCancelListener(this, fn))
                        .setCancelable(true)
                        .setOnCancelListener(new UpdateCancelRunnableListener(this, fn))
                        .show();
                shown = true;
            }
            // 공지 확인
            if(info.noticeMessage.length() > 0) {
                AlertDialog dlg = new AlertDialog.Builder(this)
                        .setTitle(StringIds.sspatcher_notice_dlg_title)
                        .setMessage(info.noticeMessage)
                        .setPositiveButton(StringIds.sspatcher_dlg_confirm, new NoopClickListener(this))
                        .create();
                dlg.setOnDismissListener(new UpdateDismissListener(this, fn));
                dlg.show();
                shown = true;
            }

            // When any dialog was shown, fn is left to the dialog listeners; with no app info, no
            // dialog is shown and fn runs at once.
            if(shown) return;
        }

        fn.run();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
        }

        setContentView(LayoutIds.coverview);
        // Must exist before onResume, which may post to it.
        handler = new Handler();

        setupCoverImage();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(started) return;
        started = true;

        if (LaunchChecker.needsCheck(this)) {
            // When LaunchChecker asks for a check, ShowReadyDialogTask is posted after 800 ms and
            // initSdk is not called on this path.
            handler.postDelayed(new ShowReadyDialogTask(this), 800);
        } else {
            initSdk();
        }
    }
}
