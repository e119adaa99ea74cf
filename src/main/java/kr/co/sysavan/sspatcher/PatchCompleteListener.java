/*
 * Callback contract the patcher uses to report a finished run.
 */
package kr.co.sysavan.sspatcher;

public interface PatchCompleteListener {
    /** Called on the main thread once the patch run is kept. */
    void onComplete();
}
