/*
 * Callback contract for reporting a restore outcome to the app.
 */
package kr.co.sysavan.ssiap;

/** Told the result of a restore on the main thread; returning true lets IapManager show its own message. */
public interface RestoreListener {
    boolean onRestoreResult(RestoreResult result);
}
