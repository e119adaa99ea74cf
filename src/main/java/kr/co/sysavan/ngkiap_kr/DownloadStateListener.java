/*
 * Receives DownloadManager's per-book status; 1000 means complete.
 */
package kr.co.sysavan.ngkiap_kr;

public interface DownloadStateListener {
	void onStatusChanged(Book book, DownloadStatus status, int progressRatio);
}
