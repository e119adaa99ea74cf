/*
 * Turns automatic downloading on and, when no book is downloading, starts the next eligible one.
 * The download_data toast shows only if that start succeeded; a running download is left alone and
 * will chain on when it finishes.
 */
package kr.co.sysavan.ngkiap_kr;

import android.widget.Toast;

class DownloadHintRunnable implements Runnable {
    final ItemListView listView;

    DownloadHintRunnable(ItemListView listView) {
        this.listView = listView;
    }

    @Override
    public void run() {
    	DownloadManager downloadManager = DownloadManager.getInstance();
        downloadManager.setAutoDownload(true);
        if (downloadManager.getCurrentBook() == null) {
            if (downloadManager.downloadNext()) {
                Toast.makeText(listView.getContext(), StringIds.download_data, Toast.LENGTH_LONG).show();   
            }
        }
    }
}
