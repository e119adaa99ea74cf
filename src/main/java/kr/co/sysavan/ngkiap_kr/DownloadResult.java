package kr.co.sysavan.ngkiap_kr;

/**
 * DownloadResult represents the outcome of a download task.
 */



public enum DownloadResult {
	/**
	 * doInBackground never returns NotFinished; it comes only from getResult.
	 */
	NotFinished, 
	ConnectionFailed,
	StorageFailed,
	UnknownFailed,
	Canceled,
	Ok
}
