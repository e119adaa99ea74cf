/*
 * Lets a catalog listener queue files; queuing only records them, and fetching happens after the
 * listener returns.
 */
package kr.co.sysavan.sspatcher;

public interface PatchDownloader {
    /**
     * Queues url to be stored as FileStore.getCachedFilePath(fileName) and checked against the
     * MD5 checksum. With overwrite false an existing file is kept as it is; with true it is
     * fetched again unless its checksum already matches.
     */
    void add(String url, String checksum, String fileName, boolean overwrite);
}
