/*
 * Provides a process-wide tick source as a lazily created singleton. It keeps reposting
 * AnimationTickRunnable on an attached View every frameIntervalMs and keeps a tick count per
 * listener. Ticking needs both a non-null attached view and running set to true. attachView moves
 * the chain to another view, pause lets it lapse, and resume restarts it.
 */
package kr.co.sysavan.ngkiap_kr;

import android.view.View;

import java.util.WeakHashMap;

public class AnimationTicker {
	/**
	 * The constructor reads this once to set the interval (1000 / 20 = 50 ms). AnimationFrame and
	 * FrameAnimationDrawable also read it to convert seconds into ticks.
	 */
	public static int fps = 20;
	public int frameIntervalMs;
	public volatile boolean running;
	/**
	 * Keys are weak, so registering a listener does not keep it alive. Each value is that
	 * listener's tick count.
	 */
	WeakHashMap<AnimationTickListener, Integer> listeners;
	View attachedView;
	Runnable tickRunnable;
	private static AnimationTicker sInstance;
	private AnimationTicker() {
		this.frameIntervalMs = 1000 / fps;
		this.running = true;
		this.listeners = new WeakHashMap<AnimationTickListener, Integer>();
		this.tickRunnable = new AnimationTickRunnable(this);
	}
	public static AnimationTicker getInstance() {
		if (sInstance == null) {
			sInstance = new AnimationTicker();
		}
		return sInstance;
	}
	public void attachView(View view) {
		if (this.attachedView != null) {
			this.attachedView.removeCallbacks(this.tickRunnable);
		}
		this.attachedView = view;
		if (this.attachedView != null) {
			this.attachedView.postDelayed(this.tickRunnable, this.frameIntervalMs);
		}
	}
	public void addListener(AnimationTickListener listener) {
		// Re-adding a listener that is already registered resets its count to 0.
		this.listeners.put(listener, 0);
	}
	public void resume() {
		this.running = true;
		if (this.attachedView != null) {
			// Pending callbacks are removed before posting, so that resume leaves only one tick
			// chain scheduled.
			this.attachedView.removeCallbacks(this.tickRunnable);
			this.attachedView.postDelayed(this.tickRunnable, this.frameIntervalMs);
		}
	}
	public void removeListener(AnimationTickListener listener) {
		this.listeners.remove(listener);
	}
	public void pause() {
		this.running = false;
	}
}
