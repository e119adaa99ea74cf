/*
 * The four connection states the patcher acts on.
 */
package kr.co.sysavan.sspatcher;

/** The connection state PatcherManager.getNetworkType reads from the system. */
public enum NetworkType {
    Wifi,
    ThreeG,
    Airplane,
    None
}
