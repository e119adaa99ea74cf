/*
 * Runs one tick of the shared ticker. It hands each listener its current count, increments that
 * count, and then reposts itself on the attached view after frameIntervalMs.
 */
package kr.co.sysavan.ngkiap_kr;

import java.util.Map;

class AnimationTickRunnable implements Runnable {
	final AnimationTicker ticker;
	AnimationTickRunnable(AnimationTicker ticker) { this.ticker = ticker; }
    @Override public void run() {
        // Once running is false, the runnable is not reposted, so the chain of ticks lapses until
        // resume posts it again.
        if (this.ticker.running) {
            for (Map.Entry<AnimationTickListener, Integer> entry : this.ticker.listeners.entrySet()) {
            	AnimationTickListener listener = entry.getKey();
            	final int ticks = entry.getValue();
                listener.onTick(ticks);
                // Counts start at 0 in addListener, so a listener's first onTick receives 0.
                entry.setValue(ticks+1);
            }
            if (this.ticker.attachedView != null) {
            	this.ticker.attachedView.postDelayed(this.ticker.tickRunnable, this.ticker.frameIntervalMs);
            }
        }
    }
}
