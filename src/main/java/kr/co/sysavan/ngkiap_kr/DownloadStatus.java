/*
 * Statuses DownloadManager reports: progress, verified file, or checksum mismatch.
 */
package kr.co.sysavan.ngkiap_kr;

public enum DownloadStatus {
	Downloading,
	DownloadOk,
	DownloadButInvalid
}
