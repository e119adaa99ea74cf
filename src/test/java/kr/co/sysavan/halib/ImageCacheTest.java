/*
 * Checks ImageCache and ImageDrawable under Robolectric: background loads by resource, resource
 * name and file, empty results for missing sources, reference counting of shared entries, and one
 * cancellable task per entry. Each test keeps its drawables in held and records redraw requests in
 * told through cb. finish drives the host's looper until a task ends, and draws reports whether
 * drawing reached drawBitmap.
 */
package kr.co.sysavan.halib;

import static org.junit.Assert.*;

import android.content.res.Resources;
import android.graphics.*;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import kr.co.sysavan.ngkiap_kr.DrawableIds;
import kr.co.sysavan.ngkiap_kr.TestHost;
import kr.co.sysavan.sspatcher.BackgroundTask;
import kr.co.sysavan.sspatcher.ExecutorProvider;
import kr.co.sysavan.sspatcher.TaskStatus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBitmapFactory;

/**
 * Each test has its own cache. Drawables stay held (a finalize() would release their entry), and
 * releases are made as finalize() makes them, through ImageCache.release.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageCacheTest {
    /**
     * JUnit makes a new instance per test, so every test starts with an empty cache.
     */
    final ImageCache cache = new ImageCache();
    final Resources res = RuntimeEnvironment.getApplication().getResources();
    /**
     * held keeps strong references so no drawable is collected mid-test, and told gathers every
     * drawable whose callback was asked to redraw.
     */
    final List<Drawable> held = new ArrayList<>(), told = new ArrayList<>();
    final Drawable.Callback cb = new Drawable.Callback() {
        public void invalidateDrawable(Drawable d) { told.add(d); }
        public void scheduleDrawable(Drawable d, Runnable r, long t) {}
        public void unscheduleDrawable(Drawable d, Runnable r) {}
    };

    /** Unreadable image data decodes to null, as on a device (the legacy shadow's default is a stand-in bitmap). */
    @Before
    public void realDecoding() {
        ShadowBitmapFactory.setAllowInvalidImageData(false);
    }

    ImageDrawable hold(ImageDrawable d) {
        d.setCallback(cb);
        held.add(d);
        return d;
    }

    /** Draws d and says whether it drew a bitmap. */
    boolean draws(ImageDrawable d) {
        // Bounds are set first so the drawable has an area to draw into.
        d.setBounds(0, 0, 10, 10);
        final boolean[] drew = {false};
        d.draw(new Canvas() {
            @Override
            public void drawBitmap(Bitmap b, Rect src, Rect dst, Paint p) { drew[0] = true; }
        });
        return drew[0];
    }

    static void finish(BackgroundTask<?, ?, ?> task) throws Exception {
        // Polls at most 200 times at 50 ms each, about 10 seconds, letting queued work run, then
        // fails if the task is still unfinished.
        for (int i = 0; i < 200 && task.getStatus() != TaskStatus.FINISHED; i++) TestHost.idle(50);
        assertEquals(TaskStatus.FINISHED, task.getStatus());
    }

    /** The drawables whose callback was told to redraw, each once, in any order (listeners are a WeakHashMap). */
    void assertTold(Drawable... ds) {
        // The size check catches a drawable told twice, which containsAll alone would miss.
        assertEquals(ds.length, told.size());
        assertTrue(told.containsAll(List.of(ds)));
    }

    @Test
    public void resourceNameAndFileLoadInBackgroundAndTellTheirListeners() throws Exception {
        File file = File.createTempFile("banner", ".png");
        file.deleteOnExit();
        Bitmap red = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        red.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            red.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The first boolean false asks for a background load and the second true shares the cache
        // entry, as the tests below show.
        ImageDrawable[] ds = {
                hold(ImageDrawable.fromResource(cache, res, DrawableIds.maincover, false, true)),
                hold(ImageDrawable.fromResourceName(cache, res, "cover01.png", false, true)),
                hold(ImageDrawable.fromFile(cache, file.getPath(), false, true))};
        for (ImageDrawable d : ds) finish(d.entry.task);
        assertTold(ds);
        assertTrue(ds[0].getBitmap().sameAs(BitmapFactory.decodeFile("src/main/res/drawable-nodpi/maincover.png")));
        assertTrue(ds[1].getBitmap().sameAs(BitmapFactory.decodeFile("src/main/res/drawable-nodpi/cover01.png")));
        assertTrue(ds[2].getBitmap().sameAs(red));
        // 3 is the width of the 3 by 2 bitmap written to the file.
        assertEquals(3, ds[2].getIntrinsicWidth());
        assertTrue(draws(ds[2]));
    }

    @Test
    public void missingNameOrFileLeavesAnEmptyDrawable() throws Exception {
        ImageDrawable[] ds = {
                hold(ImageDrawable.fromResourceName(cache, res, "nosuch.png", false, true)),
                hold(ImageDrawable.fromFile(cache, "/nonexistent/banner.png", false, true)),
                hold(ImageDrawable.fromFile(cache, "/nonexistent/page.png", true, true))};
        finish(ds[0].entry.task);
        finish(ds[1].entry.task);
        assertTold(ds[0], ds[1]);
        for (ImageDrawable d : ds) {
            assertNull(d.getBitmap());
            // -1 is the intrinsic width when there is no bitmap.
            assertEquals(-1, d.getIntrinsicWidth());
            assertFalse(draws(d));
        }
    }

    @Test
    public void sharedEntryIsCountedAndTheLastReleaseRecyclesIt() {
        // true loads synchronously, so the bitmap is there at once and no task is made.
        ImageDrawable a = hold(ImageDrawable.fromResource(cache, res, DrawableIds.maincover, true, true));
        Bitmap bitmap = a.getBitmap();
        assertNotNull(bitmap);
        assertNull(a.entry.task);
        // Already loaded: a background request shares it at once, without a task.
        ImageDrawable b = hold(ImageDrawable.fromResource(cache, res, DrawableIds.maincover, false, true));
        // The last argument false keeps this entry out of the cache, so it is not shared and
        // cache.entries stays at one.
        ImageDrawable own = hold(ImageDrawable.fromResource(cache, res, DrawableIds.maincover, true, false));
        assertSame(a.entry, b.entry);
        assertEquals(2, a.entry.refCount);
        assertSame(bitmap, b.getBitmap());
        assertNull(b.entry.task);
        assertNotSame(a.entry, own.entry);
        assertEquals(1, cache.entries.size());

        // Releasing one of two references leaves the bitmap alive for b.
        cache.release(a.entry);
        assertSame(bitmap, b.getBitmap());
        assertFalse(bitmap.isRecycled());
        cache.release(b.entry);
        assertTrue(cache.entries.isEmpty());
        // The last release removes the entry and recycles its bitmap, while the unshared entry
        // keeps its own.
        assertTrue(bitmap.isRecycled());
        assertNull(b.getBitmap());
        assertNotNull(own.getBitmap());
    }

    @Test
    public void oneBackgroundTaskPerEntryAndReleaseCancelsIt() throws Exception {
        // Holds the 4 threads of the tasks' pool, so the loads below wait until the gate opens.
        CountDownLatch gate = new CountDownLatch(1);
        for (int i = 0; i < 4; i++) ExecutorProvider.getExecutor().execute(() -> {
            try { gate.await(); } catch (InterruptedException e) { }
        });
        // With all pool threads blocked, this load stays queued, so the checks below see it
        // unfinished.
        ImageDrawable a = hold(ImageDrawable.fromResource(cache, res, DrawableIds.maincover, false, true));
        BackgroundTask<Long, Long, Long> task = a.entry.task;
        ImageDrawable b = hold(ImageDrawable.fromResource(cache, res, DrawableIds.maincover, false, true));
        assertSame(task, b.entry.task);
        assertNull(a.getBitmap());
        ImageDrawable c = hold(ImageDrawable.fromResource(cache, res, DrawableIds.last_slot, false, true));
        BackgroundTask<Long, Long, Long> cTask = c.entry.task;
        // c's entry has only one holder, so releasing it cancels its task before the task can run.
        cache.release(c.entry);
        assertTrue(cTask.isCancelled());
        gate.countDown();
        finish(task);
        // A cancelled task still reaches FINISHED once the pool frees up.
        finish(cTask);
        assertTold(a, b);
        assertNotNull(b.getBitmap());
        // The entry drops its listeners after telling them, and c is never told.
        assertTrue(a.entry.listeners.isEmpty());
        assertNull(c.getBitmap());
        assertNull(c.entry.task);
    }
}
