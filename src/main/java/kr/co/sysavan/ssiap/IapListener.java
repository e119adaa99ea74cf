/*
 * IapManager calls onRestored after a purchase succeeds, not after a restore.
 */
package kr.co.sysavan.ssiap;

/** Told on the main thread once after the owned items changed through a purchase. */
public interface IapListener {
    void onRestored();
}
