/*
 * Restore outcomes, which tell success with items apart from success without.
 */
package kr.co.sysavan.ssiap;

/** Outcome of IapManager.restore. */
public enum RestoreResult {
    SUCCESS,
    SUCCESS_BUT_NO_PURCHASED_ITEM,
    FAILED
}
