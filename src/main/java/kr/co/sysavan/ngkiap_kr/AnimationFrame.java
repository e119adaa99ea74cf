/*
 * Describes one step of a frame animation: how to draw it, its source and target images, and the
 * bitmap regions to show. Its length is stored in ticks.
 */
package kr.co.sysavan.ngkiap_kr;

import android.graphics.RectF;

import kr.co.sysavan.halib.ImageDrawable;

public class AnimationFrame {
	public final int frameDuration;
	public final RectF fromRect;
	public final RectF toRect;
	public final ImageDrawable fromImage;
	public final ImageDrawable toImage;
	public final TransitionType type;
	public AnimationFrame(TransitionType type, ImageDrawable fromImage,
			float durationInSec, RectF fromRect, RectF toRect, ImageDrawable toImage) {
		this.type = type;
		// Seconds are turned into ticks at the ticker's fps, and the result is never below 2. At
		// 20 fps, 0.5 s gives 10 ticks and 0.05 s gives 2.
		this.frameDuration = Math.max(2, (int)(AnimationTicker.fps * durationInSec));
		this.fromRect = fromRect;
		this.toRect = toRect;
		this.fromImage = fromImage;
		this.toImage = toImage;
	}
}
