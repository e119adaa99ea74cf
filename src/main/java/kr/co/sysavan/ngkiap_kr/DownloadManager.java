/*
 * Runs book downloads one at a time through DownloadTask and checks each finished file.
 * startDownload refuses when free space is below the book size plus 32 MB, then reuses or creates
 * the book's task, keyed by book id, and starts it with autoDownload on. Progress arrives in
 * onDownloadUpdate, which reports to the single DownloadStateListener and, after a good checksum,
 * chains to downloadNext, which picks the first eligible catalog book. currentBook and
 * autoDownload are the shared state, and cancelDownload or an empty queue clears both.
 */
package kr.co.sysavan.ngkiap_kr;

import android.app.Application;
import android.widget.Toast;

import java.util.Hashtable;

import kr.co.sysavan.sspatcher.Analytics;
import kr.co.sysavan.sspatcher.ExecutorProvider;
import kr.co.sysavan.sspatcher.FileStore;

import org.json.JSONException;
import org.json.JSONObject;

public class DownloadManager implements DownloadTaskListener {
	private static DownloadManager instance = null;	
	
	/**
	 * Holds one entry per book id; an entry is replaced only once its task has reached Done.
	 */
	private Hashtable<String, DownloadEntry> tasks = null;
	private DownloadStateListener listener = null;

	private Book currentBook = null;
	/**
	 * While true, each verified download starts the next eligible book.
	 */
	private Boolean autoDownload = false;
	private Application application = null;
	// DownloadManager()
	public DownloadManager() {
		tasks = new Hashtable<String, DownloadEntry>();
	}

	public static DownloadManager getInstance() {
		if (instance == null) {
			instance = new DownloadManager();
		}
		return instance;
	}
	// startDownload()
	public Boolean startDownload(Book book) {
		long storage = FileStore.getInstance().getAvailableBytes();
		// keeps 32 MB free in addition to the file size
		if (book.data.size + 33554432L >storage) {
			try {
                JSONObject logObject = new JSONObject();
                logObject.put("event", "download_fail");
                logObject.put("storage", storage);
                logObject.put("reason", "low_storage");
                logObject.put("time", Analytics.currentTime());
                Analytics.getInstance().log(logObject.toString());
			} catch (JSONException e) {
			}
			Toast.makeText(application, StringIds.external_storage_exceed_for_download, Toast.LENGTH_LONG).show();
			return false;

		} 
		// currentBook is set even if starting fails below; onDownloadUpdate reports against it,
		// not against the task's book id.
		currentBook = book;
		Boolean taskStarted = true;
		DownloadEntry entry = null;
		if (tasks.containsKey(book.bookId)) {
			entry = tasks.get(book.bookId);
			if (entry.task.getState() == DownloadState.Done) {
				entry = null;	
			}			
		}

		if (entry == null) {
			DownloadTask task = new DownloadTask(book.bookId, book.data.url, book.data.fileName);
			entry = new DownloadEntry();
			entry.book = book;
			entry.task = task;            
			tasks.put(book.bookId, entry);
		}
		
		try {
			entry.task.setListener(this);
			entry.task.executeOnExecutor(ExecutorProvider.getExecutor());
			// Any start, even a single manual one, turns chaining on, so later books follow
			// automatically.
			setAutoDownload(true);
		} catch (Exception e) {
			taskStarted = false;
		}
		return taskStarted;
	}
	public void setApplication(Application app){
		application = app;
	}
	//setAutoDownload
	public void setAutoDownload(Boolean value) {
		autoDownload = value;
	}
	// setListener
	public void setListener(DownloadStateListener l) {
		listener = l;
	}
	//onDownloadUpdate
	@Override
	public void onDownloadUpdate(DownloadTask task, String bookId, DownloadState state, long downloadedSize, long totalSize) {
		if (state == DownloadState.Done) {			
			// A Done report with fewer bytes than the total comes from a failed or short download
			// and is ignored here.
			if (downloadedSize == totalSize && currentBook != null) {
				String checksum = FileStore.getInstance().getChecksum(AppConfig.language, currentBook.data.fileName);
				// The stored file's checksum must match the catalog value, ignoring case, before
				// the book counts as downloaded; a progress of 1000 means complete.
				if (checksum.equalsIgnoreCase(currentBook.data.checksum)) {
					currentBook.downloaded = true;
					if (listener != null) {
						listener.onStatusChanged(currentBook, DownloadStatus.DownloadOk, 1000);
					}					
                    try {
                        JSONObject logObject = new JSONObject();
                        logObject.put("event", "download_complete");
                        logObject.put("item_name", currentBook.data.url);
                        logObject.put("item_is_valid", "valid");
                        logObject.put("time", Analytics.currentTime());
                        Analytics.getInstance().log(logObject.toString());
                    } catch (JSONException e) {
                    }                    
					downloadNext();
				} else {
					// A mismatching file is deleted so the next attempt starts from zero.
					// downloadNext is not called here, so currentBook stays set.
					currentBook.downloaded = false;
					FileStore.getInstance().deleteFile(AppConfig.language, currentBook.data.fileName);
                    try {
                        JSONObject logObject = new JSONObject();
                        logObject.put("event", "download_complete");
                        logObject.put("item_name", currentBook.data.url);
                        logObject.put("item_is_valid", "invalid");
                        logObject.put("time", Analytics.currentTime());
                        Analytics.getInstance().log(logObject.toString());
                    } catch (JSONException e) {
                    }
					// checksum error
					if (listener != null) {
						listener.onStatusChanged(currentBook, DownloadStatus.DownloadButInvalid, 0);
					}
				}
			}
		} else if (state == DownloadState.DownloadingNow) {
			// Progress is sent in thousandths: 250 KB of 1000 KB gives 250.
			int ratio = (int) ((downloadedSize / (float) totalSize) * 1000);
			if (listener != null) {
				listener.onStatusChanged(currentBook, DownloadStatus.Downloading, ratio);
			}
		}
	} // onDownloadUpdate
	// downloadNext
	public Boolean downloadNext() {
		if (autoDownload) {
			Book nextBook = findNextBook();
			if (nextBook != null && startDownload(nextBook)) {
				return true;
			} else {
				// With nothing left, or no room for the next book, both flags reset so a later hint
				// can start a fresh chain.
				autoDownload = false;
				currentBook = null;
			}
		}
		return false;
	} // downloadNext
	// cancelDownload
	public void cancelDownload(Book book) {
		if (tasks.containsKey(book.bookId)) {
			DownloadEntry entry = tasks.get(book.bookId);
			// The listener is detached first, so the cancelled task's final Done report never
			// reaches onDownloadUpdate.
			entry.task.setListener(null);
			entry.task.cancel(true);
			
		} //if
		currentBook = null;
		setAutoDownload(false);
		
	} // cancelDownload
	// findNextBook()
	public Book findNextBook() {
		Book result = null;
		for (Book book : BookCatalog.getInstance().getBooks()) {
			StoreItem storeItem= BookCatalog.getInstance().getStore(book.storeId);
			// Skips books whose store is unregistered or not available, books already downloaded,
			// and books without data; the first remaining visible book in catalog order is chosen.
			if (storeItem == null || !storeItem.available || book == null || book.downloaded || book.data.size <= 0) {
				continue;
			}
			if (!book.hidden) {
				result = book;
				break;
			}
		}
		return result;
	} // findNextBook
	// getCurrentBook
	public Book getCurrentBook() {
		return currentBook;
	} // getCurrentBook
} // class
