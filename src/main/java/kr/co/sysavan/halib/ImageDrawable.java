/*
 * A Drawable over an ImageCache entry. create acquires the entry and lets the cache load it,
 * registering the drawable for a background load. The drawable paints whatever bitmap the entry
 * holds at draw time. When the LoadTask finishes it invalidates the drawable, which makes the host
 * redraw with the bitmap. finalize gives the reference back so the cache can free the entry.
 */
package kr.co.sysavan.halib;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import kr.co.sysavan.ngkiap_kr.DrawableIds;

/**
 * Shows one cached bitmap scaled into its bounds, and nothing while it loads or when the image
 * is missing. Each factory takes (sync, shared): sync loads the bitmap now on the calling thread
 * instead of in the background, shared reuses the cache's entry for the same image instead of a
 * private one. The drawable holds one reference on its entry until it is collected.
 */
public class ImageDrawable extends Drawable {
    final ImageCache cache;
    final ImageCacheEntry entry;
    /**
     * Anti-aliasing and bitmap filtering smooth the image when draw scales it to the bounds.
     */
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    ImageDrawable(ImageCache cache, ImageCacheEntry entry) {
        this.cache = cache;
        this.entry = entry;
    }

    static ImageDrawable create(ImageCache cache, ImageSource source, boolean sync, boolean shared) {
        // The entry is acquired first because load needs it; load registers this drawable as a
        // listener only for an async load that is not yet done.
        ImageDrawable drawable = new ImageDrawable(cache, cache.acquire(source, shared));
        cache.load(drawable.entry, drawable, sync);
        return drawable;
    }

    public static ImageDrawable fromResource(ImageCache cache, Resources res, int id, boolean sync, boolean shared) {
        return create(cache, new ImageSource(res, id), sync, shared);
    }

    /** The app's drawable named fileName without its extension ("cover01.png" gives cover01). */
    public static ImageDrawable fromResourceName(ImageCache cache, Resources res, String fileName, boolean sync, boolean shared) {
        int dot = fileName.lastIndexOf('.');
        String name = dot < 0 ? fileName : fileName.substring(0, dot);
        // The package is the one that owns DrawableIds.maincover, and getIdentifier returns 0 when
        // no drawable has that name.
        int id = res.getIdentifier(name, "drawable", res.getResourcePackageName(DrawableIds.maincover));
        return fromResource(cache, res, id, sync, shared);
    }

    public static ImageDrawable fromFile(ImageCache cache, String path, boolean sync, boolean shared) {
        return create(cache, new ImageSource(path), sync, shared);
    }

    /** Null until loaded, and for a missing image. */
    public Bitmap getBitmap() {
        return entry.bitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap bitmap = getBitmap();
        if (bitmap != null) {
            // A null source rect stretches the whole bitmap into the bounds; the aspect ratio is
            // kept only when the bounds already match it.
            canvas.drawBitmap(bitmap, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        Bitmap bitmap = getBitmap();
        // -1 tells the host there is no intrinsic size while the image loads or when it is
        // missing.
        return bitmap != null ? bitmap.getWidth() : -1;
    }

    @Override
    public int getIntrinsicHeight() {
        Bitmap bitmap = getBitmap();
        return bitmap != null ? bitmap.getHeight() : -1;
    }

    @Override
    public int getOpacity() {
        // Translucent because the bitmap may have transparent pixels, and nothing is drawn until
        // it loads.
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        paint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    protected void finalize() throws Throwable {
        // Runs only when the garbage collector finalizes the drawable, so the entry's count drops
        // after collection, not when a view stops using it.
        cache.release(entry);
        super.finalize();
    }
}
