/*
 * Plays a looping list of AnimationFrames as a Drawable, driven by the shared AnimationTicker it
 * registers with when constructed. On each tick, onTick advances currentFrameTicks and moves to
 * the next frame, wrapping to the first, once the count passes frameDuration, then invalidates.
 * draw renders the current frame according to its TransitionType, using currentFrameTicks /
 * frameDuration as progress. setFramesWithDelay makes this drawable the callback of the frame
 * images, so their invalidations redraw it.
 */
package kr.co.sysavan.ngkiap_kr;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

import kr.co.sysavan.halib.ImageDrawable;

public class FrameAnimationDrawable extends Drawable implements Drawable.Callback, AnimationTickListener {
	ArrayList<AnimationFrame> frames;
	int frameIndex;
	int currentFrameTicks;
	int delayTicks;
	/**
	 * bounds and frameRect are scratch objects reused on every draw.
	 */
	Rect bounds;
	RectF frameRect;
	/**
	 * This paint is shared by every instance, so any alpha change must be undone after drawing.
	 */
	static Paint bitmapPaint;
	static {
		bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	}
	public FrameAnimationDrawable() {
		frames = new ArrayList<AnimationFrame>();
		frameIndex = 0;
		bounds = new Rect();
		frameRect = new RectF();
		AnimationTicker.getInstance().addListener(this);
	}
	@Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
	@Override public void invalidateDrawable(Drawable dr) { invalidateSelf(); }
	@Override public void scheduleDrawable(Drawable who, Runnable what, long when) { }
	@Override public void setAlpha(int alpha) { }
	@Override public void setColorFilter(ColorFilter cf) { }
	@Override public void unscheduleDrawable(Drawable who, Runnable what) { }
	/**
	 * Linear interpolation in float: cur 0 gives a and cur equal to total gives b. For example,
	 * interpolate(0, 100, 5, 20) = 25.
	 */
	float interpolate(float a, float b, int cur, int total) {
		return a + (b-a) * cur / total;
	}
	void interpolateRect(RectF ret, RectF from, RectF to, int cur, int total) {
		ret.left = this.interpolate(from.left, to.left, cur, total);
		ret.top = this.interpolate(from.top, to.top, cur, total);
		ret.bottom = this.interpolate(from.bottom, to.bottom, cur, total);
		ret.right = this.interpolate(from.right, to.right, cur, total);
	}
	AnimationFrame currentFrame() {
		// Returns null for an empty list, which turns both onTick and draw into no-ops.
		return this.frameIndex < this.frames.size() ? this.frames.get(this.frameIndex) : null; 
	}
	@Override public void onTick(int index) {
		AnimationFrame frame = this.currentFrame();
		// index is the ticker's count since the constructor's addListener, not since the frames
		// were set. Nothing advances before delayTicks.
		if (frame != null && index >= this.delayTicks) {
			// The frame advances only after the count has reached frameDuration. With
			// frameDuration 2, the count goes 0, 1, 2 and then wraps, so each frame lasts
			// frameDuration + 1 ticks.
			if (frame.frameDuration < this.currentFrameTicks + 1) {
				// The list is non-empty here because frame is not null, so the modulo is always
				// defined.
				this.frameIndex = (this.frameIndex + 1) % this.frames.size();
				this.currentFrameTicks = 0;
			} else {
				this.currentFrameTicks += 1;
			}
			this.invalidateSelf();
		}
	}
	public void setFrames(List<AnimationFrame> frames) {
		this.setFramesWithDelay(frames, 0);
	}
	/**
	 * Old images lose their callback before the new ones get it, so stale images no longer
	 * invalidate this drawable. fromImage must be non-null in every frame; toImage may be null.
	 * frameIndex and currentFrameTicks are kept unless frameIndex is past the new list's end.
	 */
	public void setFramesWithDelay(List<AnimationFrame> frames, float delay) {
		for (AnimationFrame frame : this.frames) {
			frame.fromImage.setCallback(null);
			if (frame.toImage != null) {
				frame.toImage.setCallback(null);
			}
		}
		this.frames.clear();
		this.frames.addAll(frames);
		// A list too short for the frame reached starts again from its first frame.
		if (this.frameIndex >= this.frames.size()) {
			this.frameIndex = 0;
			this.currentFrameTicks = 0;
		}
		for (AnimationFrame frame : this.frames) {
			frame.fromImage.setCallback(this);
			if (frame.toImage != null) {
				frame.toImage.setCallback(this);
			}
		}
		// Converts the delay from seconds to ticks. For example, 1.5 s at 20 fps gives 30.
		this.delayTicks = (int)(AnimationTicker.fps * delay);
	}
	@Override public void draw(Canvas canvas) {
		AnimationFrame frame = this.currentFrame();
		if (frame == null) {
			return;
		}
		Bitmap fromBitmap = frame.fromImage.getBitmap();
		Bitmap toBitmap = frame.toImage != null ? frame.toImage.getBitmap() : null;
		
		this.copyBounds(this.bounds);
		// This save pairs with the final restore and undoes every transform below, including the
		// target branch of the fade, which has no save of its own.
		canvas.save();
		if (frame.type == TransitionType.Moving) {
			// Moving slides a crop window from fromRect to toRect and draws only fromBitmap.
			this.interpolateRect(this.frameRect, frame.fromRect, frame.toRect, this.currentFrameTicks, frame.frameDuration);
			// The scale maps the crop window onto the bounds size. For example, bounds 400 wide
			// and a window 200 wide give xScale 2.
			final float xScale = this.bounds.width() / this.frameRect.width();
			final float yScale = this.bounds.height() / this.frameRect.height();

			canvas.scale(xScale, yScale);
			// Because the scale is already applied, this translation is in bitmap units and puts
			// the window's top-left corner at the canvas origin.
			canvas.translate(-this.frameRect.left, -this.frameRect.top);
			if (fromBitmap != null) {
				canvas.drawBitmap(fromBitmap, 0, 0, bitmapPaint);
			}
		} else if (frame.type == TransitionType.FadeInOut) {
			// The source alpha fades from 255 to 0. With total 20 and cur 5, it is 255 − 255·5/20
			// = 191.25, truncated to 191.
			final int alpha = Math.max(0, (int)this.interpolate(255, 0, this.currentFrameTicks, frame.frameDuration));
			if (alpha > 0) {
				// The inner save isolates the source transform, so the target is drawn from a
				// fresh transform.
				canvas.save();
				this.frameRect.set(frame.fromRect);
				final float xScale = this.bounds.width() / this.frameRect.width();
				final float yScale = this.bounds.height() / this.frameRect.height();

				canvas.scale(xScale, yScale);
				canvas.translate(-this.frameRect.left, -this.frameRect.top);

				if (fromBitmap != null) {
					bitmapPaint.setAlpha(alpha);
					canvas.drawBitmap(fromBitmap, 0, 0, bitmapPaint);
				}
				
				canvas.restore();
			}
			// The target alpha is the complement of the source alpha. For example, 191 gives 64,
			// so the two layers cross-fade.
			final int targetAlpha = 255 - alpha;
			if (targetAlpha > 0) {
				this.frameRect.set(frame.toRect);
				final float xScale = this.bounds.width() / this.frameRect.width();
				final float yScale = this.bounds.height() / this.frameRect.height();

				canvas.scale(xScale, yScale);
				canvas.translate(-this.frameRect.left, -this.frameRect.top);

				if (alpha != 255 && toBitmap != null) {
					bitmapPaint.setAlpha(targetAlpha);
					canvas.drawBitmap(toBitmap, 0, 0, bitmapPaint);
				}
			}
			// Resets the shared paint to full opacity for other frames and instances.
			bitmapPaint.setAlpha(255);
		} else if (frame.type == TransitionType.Flips) {
			// Progress from 0 to 100. Up to 50 the source folds away, and after 50 the target
			// unfolds.
			final float angle = this.interpolate(0, 100, this.currentFrameTicks, frame.frameDuration);
			if (angle <= 50) {
				this.frameRect.set(frame.fromRect);
				final float xScale = this.bounds.width() / this.frameRect.width();
				final float yScale = this.bounds.height() / this.frameRect.height();
				// 0) 다음 이미지를 배경으로 그려줌
				canvas.save();
				canvas.scale(xScale, yScale);
				canvas.translate(-this.frameRect.left, -this.frameRect.top);
				if (toBitmap != null) {
					canvas.drawBitmap(toBitmap, 0, 0, bitmapPaint);
				}
				canvas.restore();
				// 1) 왼쪽 반쪽: 현재 이미지
				canvas.save();
				// The clip is set before scaling, so it is in bounds-sized coordinates and covers
				// the left half of the drawn area.
				canvas.clipRect(0, 0, this.bounds.width()/2, this.bounds.height());
				canvas.scale(xScale, yScale);
				canvas.translate(-this.frameRect.left, -this.frameRect.top);
				if (fromBitmap != null) {
					canvas.drawBitmap(fromBitmap, 0, 0, bitmapPaint);
				}
				canvas.restore();
				// 2) 오른쪽 반쪽: 가운데로 접히는 현재 이미지
				canvas.save();
				canvas.clipRect(this.bounds.width()/2, 0, this.bounds.width(), this.bounds.height());
				// The right half shrinks as progress rises. For example, progress 25 gives 0.5,
				// and at 50 the scale is 0, exposing the target background.
				final float foldScale = (50-angle) / 50; 
				// Scaling around the horizontal midpoint squeezes the half toward the centre line.
				canvas.scale(foldScale, 1, this.bounds.width()/2, 0);
				canvas.scale(xScale, yScale);
				canvas.translate(-this.frameRect.left, -this.frameRect.top);
				if (fromBitmap != null) {
					canvas.drawBitmap(fromBitmap, 0, 0, bitmapPaint);
				}
				canvas.restore();
			} else {
				// Both images are cropped to fromRect in this half as well, so toRect is not used
				// by Flips.
				this.frameRect.set(frame.fromRect);
				final float xScale = this.bounds.width() / this.frameRect.width();
				final float yScale = this.bounds.height() / this.frameRect.height();
				// 0) 현재 이미지를 배경으로 그려줌
				canvas.save();
				canvas.scale(xScale, yScale);
				canvas.translate(-this.frameRect.left, -this.frameRect.top);
				if (fromBitmap != null) {
					canvas.drawBitmap(fromBitmap, 0, 0, bitmapPaint);
				}
				canvas.restore();
				// 1) 오른쪽 반쪽: 다음 이미지
				canvas.save();
				canvas.clipRect(this.bounds.width()/2, 0, this.bounds.width(), this.bounds.height());
				canvas.scale(xScale, yScale);
				canvas.translate(-this.frameRect.left, -this.frameRect.top);
				if (toBitmap != null) {
					canvas.drawBitmap(toBitmap, 0, 0, bitmapPaint);
				}
				canvas.restore();
				// 2) 왼쪽 반쪽: 가운데에서 펼쳐지는 다음 이미지
				canvas.save();
				// The left half grows back. For example, progress 75 gives 0.5 and progress 100
				// gives full width.
				final float unfoldScale = (angle-50) / 50; 
				canvas.clipRect(0, 0, this.bounds.width()/2, this.bounds.height());
				canvas.scale(unfoldScale, 1, this.bounds.width()/2, 0);
				canvas.scale(xScale, yScale);
				canvas.translate(-this.frameRect.left, -this.frameRect.top);
				if (toBitmap != null) {
					canvas.drawBitmap(toBitmap, 0, 0, bitmapPaint);
				}
				canvas.restore();
			}
		}
		canvas.restore();
	}
}
