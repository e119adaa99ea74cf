/*
 * Callback contract the patcher uses to announce a run.
 */
package kr.co.sysavan.sspatcher;

public interface PatchStartListener {
    /** Called on the main thread when a patch run starts. */
    void onStart();
}
