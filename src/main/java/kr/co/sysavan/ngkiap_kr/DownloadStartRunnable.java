/*
 * Starts the download for one book through DownloadManager and shows the download_data toast only
 * when the start succeeded; a refusal for lack of space shows its own toast instead.
 */
package kr.co.sysavan.ngkiap_kr;

import android.widget.Toast;

class DownloadStartRunnable implements Runnable{
    final ItemListView listView;
    final Book book;
    
    DownloadStartRunnable(ItemListView listView, Book book) {
        this.listView = listView;
        this.book = book;
    }        
    @Override
    public void run() {            
        if (DownloadManager.getInstance().startDownload(book)) {                    
            Toast.makeText(listView.getContext(), StringIds.download_data, 
                    Toast.LENGTH_LONG).show();                    
        }            
    }
    
    
}
