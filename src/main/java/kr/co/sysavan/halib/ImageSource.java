/*
 * Describes an image by either a resource id or a file path. decode turns it into a bitmap, and
 * toString gives the key under which ImageCache shares entries.
 */
package kr.co.sysavan.halib;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Where an entry's bitmap comes from: a drawable resource (resources, resId) or a file (path).
 */
public class ImageSource {
    public final Resources resources;
    public final int resId;
    public final String path;

    public ImageSource(Resources resources, int resId) {
        this.resources = resources;
        this.resId = resId;
        this.path = null;
    }

    public ImageSource(String path) {
        this.resources = null;
        this.resId = 0;
        this.path = path;
    }

    /**
     * Decodes the image at its own pixel size, without density scaling, because the app lays its
     * frames out in image pixels. Returns null when the resource or file is missing or unreadable.
     */
    public Bitmap decode() {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inScaled = false;
        // When a path is set it takes precedence over the resource pair.
        Bitmap bitmap = path != null
                ? BitmapFactory.decodeFile(path, opts)
                : BitmapFactory.decodeResource(resources, resId, opts);
        if (bitmap != null) {
            bitmap.setDensity(Bitmap.DENSITY_NONE);
        }
        return bitmap;
    }

    @Override
    public String toString() {
        // The prefixes keep file and resource keys apart: path "12" gives "file:12" and id 12
        // gives "res:12".
        return path != null ? "file:" + path : "res:" + resId;
    }
}
