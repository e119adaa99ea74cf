/*
 * Callback that inspects the catalog and decides whether the patcher downloads anything.
 */
package kr.co.sysavan.sspatcher;

public interface PatchListListener {
    /**
     * Called on the patcher's background thread with the server's catalog; the listener queues
     * the files to fetch on downloader. The queued files are downloaded only when it returns true.
     */
    Boolean onPatchInfo(String catalog, String cdnServerUrl, PatchDownloader downloader);
}
