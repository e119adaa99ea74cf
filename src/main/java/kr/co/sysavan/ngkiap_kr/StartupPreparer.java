/*
 * Runs the one-time folder setup on the shared executor and records it through LaunchChecker, so
 * later launches skip it.
 */
package kr.co.sysavan.ngkiap_kr;

import android.app.Activity;
import android.app.Application;

import java.io.File;

import kr.co.sysavan.sspatcher.ExecutorProvider;
import kr.co.sysavan.sspatcher.FileStore;

/**
 * First-launch preparation, run off the main thread while the ready dialog shows.
 */
class StartupPreparer {

    /**
     * Makes the local content folder and the patch folder, marks the launch checked, then runs
     * done on the background thread (the caller posts to its own handler).
     */
    static void prepare(Activity activity, final Runnable done) {
        final Application app = activity.getApplication();
        ExecutorProvider.getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                FileStore store = FileStore.getInstance();
                // The store gets the application before any path is asked of it.
                store.init(app);
                // An empty file name gives the folder itself.
                store.getFile(AppConfig.language, "").mkdirs();
                new File(store.getCachedFilePath("")).mkdirs();
                // Marked only after both folders are made; an exception above ends the runnable,
                // which leaves the launch unchecked and done never run.
                LaunchChecker.setChecked(app);
                done.run();
            }
        });
    }
}
