/*
 * Receives each AnimationTicker tick, along with this listener's own tick count.
 */
package kr.co.sysavan.ngkiap_kr;

public interface AnimationTickListener {
	public void onTick(int index);
}
