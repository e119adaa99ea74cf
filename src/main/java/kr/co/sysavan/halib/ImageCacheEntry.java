/*
 * Holds one cached image's state: its key, a use count that starts at 1, the last access time, the
 * bitmap and the background task that loads it, and a weak map of ImageDrawable listeners.
 * release() cancels an unfinished task and recycles the bitmap under the entry's own lock, and
 * finalize() runs the same cleanup when the entry is collected.
 */
package kr.co.sysavan.halib;

import android.graphics.Bitmap;

import java.util.Locale;
import java.util.WeakHashMap;

import kr.co.sysavan.sspatcher.BackgroundTask;
import kr.co.sysavan.sspatcher.LogUtil;
import kr.co.sysavan.sspatcher.TaskStatus;

public class ImageCacheEntry {
    public String imageKey;
    public int refCount;
    public long lastAccessTime;

    public Bitmap bitmap;
    public BackgroundTask<Long, Long, Long> task;
    /**
     * Keys are held weakly, so a drawable that nothing else references drops out of this map by
     * itself.
     */
    public WeakHashMap<ImageDrawable, Object> listeners;

    public ImageSource source;

    public Object owner;

    public ImageCacheEntry(String imageKey, ImageSource source) {
        this.bitmap = null;
        this.task = null;
        this.listeners = new WeakHashMap<ImageDrawable, Object>();
        this.owner = null;

        this.imageKey = imageKey;
        this.refCount = 1;
        this.lastAccessTime = System.currentTimeMillis();
        this.source = source;
    }

    public void touch() {
        this.lastAccessTime = System.currentTimeMillis();
    }

    public void release() {
        synchronized (this) {
            // Only an unfinished task is cancelled, with interruption allowed; the task field is
            // cleared either way, and a bitmap already recycled is not recycled again.
            if (task != null && task.getStatus() != TaskStatus.FINISHED) {
                LogUtil.debug("SSImageManager", "Task Canceled! " + imageKey + " " + task.getStatus());
                task.cancel(true);
            }
            task = null;
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
            bitmap = null;
        }
    }

    @Override
    protected void finalize() throws Throwable {
        synchronized (this) {
            release();
        }
        super.finalize();
    }

    @Override
    public String toString() {
        return String.format(Locale.US, "[%s] ref:%d", imageKey, refCount);
    }
}
