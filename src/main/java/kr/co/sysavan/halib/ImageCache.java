/*
 * Reference-counted bitmap cache. acquire hands out an entry and counts a reference. load fills
 * the entry's bitmap either at once or through a background LoadTask, which invalidates the
 * waiting drawables when it is done. release drops a reference and frees the entry at zero. The
 * cache's own lock guards the map and the counts, while each entry's lock guards its bitmap, task
 * and listeners, so loading never holds the cache lock.
 */
package kr.co.sysavan.halib;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;

import kr.co.sysavan.sspatcher.BackgroundTask;
import kr.co.sysavan.sspatcher.ExecutorProvider;
import kr.co.sysavan.sspatcher.LogUtil;

/**
 * Bitmaps shared by key (ImageSource.toString()), one ImageCacheEntry each, counted by the
 * ImageDrawables that show them. The last drawable to go releases the entry's bitmap.
 */
public class ImageCache {
    static final String TAG = "SSImageManager";

    private static ImageCache instance;

    public static synchronized ImageCache getInstance() {
        if (instance == null) {
            instance = new ImageCache();
        }
        return instance;
    }

    /**
     * Only shared entries live here, keyed by ImageSource strings such as "file:/x.png" or
     * "res:7".
     */
    final HashMap<String, ImageCacheEntry> entries = new HashMap<String, ImageCacheEntry>();

    /**
     * The entry for source with one more reference. A shared entry is looked up and kept by key;
     * an unshared one is private to the caller and never enters the map.
     */
    synchronized ImageCacheEntry acquire(ImageSource source, boolean shared) {
        String key = source.toString();
        // For an unshared request the lookup is skipped, so a fresh entry is built even when a
        // shared one exists for the same key.
        ImageCacheEntry entry = shared ? entries.get(key) : null;
        if (entry != null) {
            entry.refCount++;
            entry.touch();
        } else {
            entry = new ImageCacheEntry(key, source);
            if (shared) {
                entries.put(key, entry);
            }
        }
        return entry;
    }

    /** Drops one reference; at zero the entry leaves the cache, its load is cancelled and its bitmap recycled. */
    synchronized void release(ImageCacheEntry entry) {
        if (--entry.refCount > 0) {
            return;
        }
        // An unshared entry can have the same key as a shared entry in the map; the identity check
        // stops its release from evicting the shared one.
        if (entries.get(entry.imageKey) == entry) {
            entries.remove(entry.imageKey);
        }
        entry.release();
    }

    /**
     * Makes sure the entry's bitmap is or will be there. sync decodes it now on the calling thread;
     * otherwise drawable waits as a listener for the entry's background task (started once).
     */
    void load(ImageCacheEntry entry, ImageDrawable drawable, boolean sync) {
        synchronized (entry) {
            // Already decoded: the drawable can draw now, so it is not registered as a listener.
            if (entry.bitmap != null) {
                return;
            }
            if (sync) {
                // Because this decode runs under the entry lock, a background task that finishes
                // later sees the bitmap and recycles its own copy.
                entry.bitmap = entry.source.decode();
                return;
            }
            // The map serves as a set of waiting drawables; a drawable added twice is kept once.
            entry.listeners.put(drawable, null);
            // Later async loads made while the task runs only add listeners, so each entry decodes
            // once.
            if (entry.task == null) {
                entry.task = new LoadTask(entry);
                entry.task.executeOnExecutor(ExecutorProvider.getExecutor());
            }
        }
    }

    /** Decodes one entry's bitmap in the background; the result is the decode time in ms. */
    static class LoadTask extends BackgroundTask<Long, Long, Long> {
        final ImageCacheEntry entry;

        LoadTask(ImageCacheEntry entry) {
            this.entry = entry;
        }

        @Override
        protected Long doInBackground(Long... params) {
            long start = System.currentTimeMillis();
            // The decode runs outside the entry lock, so load is not blocked while the image is
            // read.
            Bitmap bitmap = entry.source.decode();
            synchronized (entry) {
                // Released meanwhile, or a synchronous load got there first: the decode is not needed.
                if (isCancelled() || entry.task != this || entry.bitmap != null) {
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                } else {
                    entry.bitmap = bitmap;
                }
            }
            return System.currentTimeMillis() - start;
        }

        /** On the main thread: every drawable waiting on the entry redraws, then stops waiting. */
        @Override
        protected void onPostExecute(Long millis) {
            LogUtil.debug(TAG, "Loaded " + entry.imageKey + " in " + millis + "ms"
                    + (entry.bitmap == null ? " (missing)" : ""));
            ArrayList<ImageDrawable> waiting;
            synchronized (entry) {
                // The listeners are copied and cleared under the lock, then invalidated outside
                // it, so redraw callbacks never run while holding the entry's monitor.
                waiting = new ArrayList<ImageDrawable>(entry.listeners.keySet());
                entry.listeners.clear();
            }
            for (ImageDrawable drawable : waiting) {
                drawable.invalidateSelf();
            }
        }
    }
}
