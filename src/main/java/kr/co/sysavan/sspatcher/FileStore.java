/*
 * Maps content names to files under the app's internal files dir and reports on them: presence,
 * size, checksum and free space. Every per-file method goes through getFile, which builds the path
 * from the language argument and creates the language directory as a side effect. The singleton
 * needs init with the Application before any call, since paths and free space come from its files
 * dir. Several methods are aliases that return the same values under the names callers use.
 */
package kr.co.sysavan.sspatcher;

import android.app.Application;
import android.os.StatFs;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The local content store in the app's internal files dir. A book is one file,
 * <filesDir>/<language>/<fileName>: the bundled copy, the download, its percent and the
 * player's path all name it. Patch files (preview and cover images) live in <filesDir>/patch/.
 */
public class FileStore {
    private static FileStore instance = null;
    private Application app;
    private String language;

    private FileStore() {
    }

    public static FileStore getInstance() {
        if (instance == null) {
            instance = new FileStore();
        }
        return instance;
    }

    public void init(Application app) {
        this.app = app;
    }

    /** The app's content language; callers pass it to every call as well. */
    public void setLanguage(String language) {
        this.language = language;
    }

    public long getAvailableBytes() {
        // Free bytes available to this app on the filesystem that holds the files dir.
        return new StatFs(app.getFilesDir().getPath()).getAvailableBytes();
    }

    /**
     * Files live in internal storage, not on external media, so the honest answer is whether
     * that directory can be written.
     */
    public boolean isExternalStorageAvailable() {
        return app.getFilesDir().canWrite();
    }

    /** The content file of fileName; its parent directories are made. */
    public File getFile(String language, String fileName) {
        File file = new File(new File(app.getFilesDir(), language), fileName);
        // Runs on every lookup, so even exists or delete calls create the language directory.
        file.getParentFile().mkdirs();
        return file;
    }

    public boolean exists(String language, String fileName) {
        return getFile(language, fileName).exists();
    }

    public int getFileSize(String language, String fileName) {
        // 0 for a missing file, since File.length returns 0 then.
        return (int) getFile(language, fileName).length();
    }

    /** Lower-case MD5 hex of the file, "" when it can't be read. */
    public String getChecksum(String language, String fileName) {
        return md5(getFile(language, fileName));
    }

    public void deleteFile(String language, String fileName) {
        getFile(language, fileName).delete();
    }

    public String getFilePath(String language, String fileName) {
        return getFile(language, fileName).getAbsolutePath();
    }

    /** Bytes on disk so far, which is how far a download has got. */
    public long getDownloadedSize(String language, String fileName) {
        // Same as the file length: 0 before any byte has arrived.
        return getFile(language, fileName).length();
    }

    public boolean isDownloaded(String language, String fileName) {
        return exists(language, fileName);
    }

    public String getLocalPath(String language, String fileName) {
        return getFilePath(language, fileName);
    }

    /** Where the patcher keeps a patch file; its parent directory is made. */
    public String getCachedFilePath(String fileName) {
        // Patch files ignore the language and all share one patch directory.
        File file = new File(new File(app.getFilesDir(), "patch"), fileName);
        file.getParentFile().mkdirs();
        return file.getAbsolutePath();
    }

    static String md5(File file) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            InputStream in = new FileInputStream(file);
            try {
                // Reads in 64 KiB chunks so large files are hashed without loading them whole.
                byte[] buf = new byte[65536];
                int n;
                while ((n = in.read(buf)) != -1) {
                    digest.update(buf, 0, n);
                }
            } finally {
                in.close();
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : digest.digest()) {
                // %02x on a byte prints its unsigned value: 10 gives "0a" and -1 gives "ff"; 16
                // digest bytes make 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (IOException e) {
            // A missing file ends here too, since FileInputStream throws FileNotFoundException,
            // which is an IOException.
            return "";
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
