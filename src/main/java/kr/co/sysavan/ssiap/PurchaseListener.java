/*
 * Callback contract for reporting a purchase outcome to the app.
 */
package kr.co.sysavan.ssiap;

/** Told the result of a purchase on the main thread; returning true lets IapManager show its own message. */
public interface PurchaseListener {
    boolean onResult(PurchaseResult result);
}
