/*
 * Cycles through the added ImageDrawables, one image per tick of the shared AnimationTicker, which
 * it joins when constructed. Each tick moves index forward and invalidates, and draw stretches the
 * current image over this drawable's bounds.
 */
package kr.co.sysavan.ngkiap_kr;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;

import kr.co.sysavan.halib.ImageDrawable;

public class SlideshowDrawable extends Drawable implements Drawable.Callback, AnimationTickListener {
	int index, startIndex, tickCount;
	ArrayList<ImageDrawable> images;
	Rect bounds;
	RectF tempRect;
	static Paint paint;
	static {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	}
	public SlideshowDrawable() {
		this.startIndex = this.index = 0;
		this.images = new ArrayList<ImageDrawable>();
		this.bounds = new Rect();
		this.tempRect = new RectF();
		AnimationTicker.getInstance().addListener(this);
	}
	@Override public int getOpacity() { return 255; }
	@Override public void invalidateDrawable(Drawable dr) { invalidateSelf(); }
	@Override public void scheduleDrawable(Drawable who, Runnable what, long when) { }
	@Override public void setAlpha(int alpha) { }
	@Override public void setColorFilter(ColorFilter cf) { }
	@Override public void unscheduleDrawable(Drawable who, Runnable what) { }
	/**
	 * The tick count is ignored, so the image changes on every tick (every 50 ms at 20 fps) and
	 * wraps to 0 after the last one. An empty list keeps index at 0.
	 */
	@Override public void onTick(int index) {
		if (this.index+1 < this.images.size()) {
			this.index++;
		} else {
			this.index = 0;
		}
		this.invalidateSelf();
	}
	public void addImage(ImageDrawable image) {
		this.images.add(image);
	}
	@Override public void draw(Canvas canvas) {
		this.copyBounds(this.bounds);
		// This check leaves an empty slideshow blank.
		if (this.index < this.images.size()) {
			ImageDrawable image = this.images.get(this.index);
			// The image's bounds are reset on every draw so the image follows this drawable's
			// current size.
			image.setBounds(this.bounds);
			image.draw(canvas);
		}
	}
}
