/*
 * Receives a DownloadTask's decoded state, byte count and total, where -1 means unknown.
 */
package kr.co.sysavan.ngkiap_kr;

public interface DownloadTaskListener {
    void onDownloadUpdate(
            DownloadTask task, 
            String id,
            DownloadState state, 
            long downloadedBytes, 
            long totalBytes);
}
