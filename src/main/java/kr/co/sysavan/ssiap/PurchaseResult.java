/*
 * The four outcomes a purchase can end in.
 */
package kr.co.sysavan.ssiap;

/** Outcome of IapManager.purchase. */
public enum PurchaseResult {
    SUCCESS,
    CANCELED,
    FAILED,
    ALREADY_PURCHASED
}
