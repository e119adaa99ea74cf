package kr.co.sysavan.ngkiap_kr;

/**
 * DownloadEntry for storing a task and its book. This entry is used in DownloadManager class.
 * 
 * DownloadEntry는 작업 항목과 책을 저장하는 클래스입니다. DownloadManager 클래스가 사용합니다.
 */

public class DownloadEntry {
    /**
     * Kept in DownloadManager under book.bookId; the task is replaced once Done.
     */
    public Book book = null;
    public DownloadTask task = null;
}
