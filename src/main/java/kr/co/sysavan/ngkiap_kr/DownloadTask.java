/*
 * Downloads one book file over HTTP into FileStore in the background and appends to any partial
 * file already there. doInBackground opens the file, asks for the missing byte range, works out
 * the total, checks free space, then copies the stream in 64 KB reads until it ends or the task is
 * cancelled. Progress and the final Done state travel through publishProgress as Long triples of
 * state ordinal, bytes so far and total, and onProgressUpdate decodes them for the listener. The
 * result gives Ok, Canceled or the kind of failure, and getResult polls it without waiting.
 */
package kr.co.sysavan.ngkiap_kr;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CancellationException;
import java.util.concurrent.TimeUnit;

import kr.co.sysavan.sspatcher.BackgroundTask;
import kr.co.sysavan.sspatcher.FileStore;

import org.apache.http.conn.ConnectTimeoutException;

public class DownloadTask extends BackgroundTask<Long, Long, DownloadResult> {
    static final String TAG = "DownloadTask";
    
    static final int BUFFER_SIZE = 65536;

    public static final int FLAG_NONE =             0x00;
    public static final int FLAG_RESUME =           0x01;
    
    private long totalBytes = 0;
    private long downloadedBytes = 0; 
    
    private URL url = null;
    private HttpURLConnection connection = null;
    private InputStream input = null;
    private RandomAccessFile file = null;
    
    private String urlString = null;
    private String fileName = null;
    
    private DownloadTaskListener listener = null;
          
    /**
     * DownloadManager reads this through getState; Done makes it build a new task for the book.
     */
    private DownloadState state = DownloadState.Pending;

    private final String bookId;
    
    public DownloadTask(String bookId, String urlString, String fileName) {
        this.bookId = bookId;
        this.urlString = urlString;
        this.fileName = fileName;
    }
    // reportState()
    private void reportState(DownloadState state, long downloadedBytes, long totalBytes) {
        // The state is sent as its ordinal, so onProgressUpdate must decode it with
        // DownloadState.values() in the same order.
        publishProgress(new Long[] {(long)state.ordinal(), downloadedBytes, totalBytes });	
    }
    // closeResources()
    private void closeResources() {
        // Each field is nulled after closing, so repeat calls do nothing; a throw from the stream's
        // close still lets the file and connection close.
        try {
            if (input != null) {
                input.close();
                input = null;
            }
        } catch (Exception ex) {
        	
        }
        try {
            if (file != null) {
                file.close();
                file = null;
            }

            if (connection != null) {
                connection.disconnect();
                connection = null;
            }
        } catch (Exception ex) {
        	
        }
    }
    //doInBackground()
    @Override
    protected DownloadResult doInBackground(Long... params) {
    	// decrease priority
        Thread.currentThread().setPriority(Thread.MIN_PRIORITY + 1);
        // AnimationTicker stays paused for the whole download and is resumed just before the
        // single return.
        AnimationTicker.getInstance().pause();
        DownloadResult result = DownloadResult.Ok;
        if (isCancelled()) {
            result = DownloadResult.Canceled;
        } else {
            try {
                file = new RandomAccessFile(
                    FileStore.getInstance().getFile(AppConfig.language, fileName), "rw");
                // The existing file length is the resume offset: 0 for a new file, otherwise the
                // number of bytes already stored.
                downloadedBytes = file.length();
                url = new URL(urlString);
                connection = (HttpURLConnection) url.openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(5000);
                connection.setUseCaches(false);                
            	// Writing continues at the end of the partial file, and the Range header asks only
            	// for the remainder.
            	if (downloadedBytes > 0) {
            		file.seek(downloadedBytes);
            		connection.addRequestProperty("Range", String.format("bytes=%d-", downloadedBytes));
            	}
                connection.connect();
                int responseCode = connection.getResponseCode();
                // A server that ignores the Range request sends the whole file (200), which then
                // replaces the partial one.
                if (downloadedBytes > 0 && responseCode == HttpURLConnection.HTTP_OK) {
                    file.setLength(0);
                    downloadedBytes = 0;
                }
                // With a Range request this is the remaining length, so the total is offset plus
                // remaining: 300 KB on disk plus 700 KB sent gives 1000 KB. 416 (range not
                // satisfiable) means the file on disk is already whole, so nothing remains. An
                // unknown length (-1) leaves the total at -1 until the stream ends.
                int fileSize = responseCode == 416 ? 0 : connection.getContentLength();
                totalBytes = fileSize < 0 ? -1 : downloadedBytes + fileSize;
                state = DownloadState.Done_GetfileSize;
                reportState(state, downloadedBytes, totalBytes);
                Boolean externalStorageAvailable = FileStore.getInstance().isExternalStorageAvailable();
                
                // Only the remaining bytes must fit, and an unknown length of -1 always passes;
                // unavailable external storage fails whatever the size.
                if (fileSize > FileStore.getInstance().getAvailableBytes() || !externalStorageAvailable) {
                	result = DownloadResult.StorageFailed;
                } else {
                	// For 416 an empty stream makes the loop end at once, totalBytes then equals
                	// downloadedBytes, and the result stays Ok.
                	input = responseCode == 416 ? new ByteArrayInputStream(new byte[0]) : connection.getInputStream();
                }
            } catch (ConnectTimeoutException e) {
                result = DownloadResult.ConnectionFailed;
            } catch (IOException e) {
                result = DownloadResult.ConnectionFailed;
            } catch (Exception e) {
                result = DownloadResult.UnknownFailed;
            }
            
            if (result == DownloadResult.ConnectionFailed) {
            } else if (result == DownloadResult.UnknownFailed) {
            }
        }
        
        if (result == DownloadResult.Ok && !isCancelled()) {
            byte[] buffer = new byte[BUFFER_SIZE];   
            int prevRatio = -1;
            // Cancellation is checked before each read, so a cancel stops the copy after the
            // current read.
            while (!isCancelled()) {
                int bytesRead = -1;
                try {
                    bytesRead = input.read(buffer, 0, buffer.length);
                    if (bytesRead == -1) {
                        // With an unknown length, the total becomes whatever was received, so the
                        // size check below passes.
                        if (totalBytes < 0) {
                            totalBytes = downloadedBytes;
                        }
                        break;
                    }
                    
                    file.write(buffer, 0, bytesRead);

                    
                    downloadedBytes += bytesRead;
                    
                    // Thousandths are used only to throttle reports, so at most about 1001 are
                    // sent however many reads occur. An unknown total sends none.
                    int ratio = totalBytes > 0 ? (int)((downloadedBytes * 1000) / totalBytes) : prevRatio; 
                    
                    if (prevRatio != ratio) {
                    	state = DownloadState.DownloadingNow;
                    	reportState(state, downloadedBytes, totalBytes);
                    	prevRatio = ratio;
                    }
                    
                } catch (ConnectTimeoutException e) {
                    result = DownloadResult.ConnectionFailed;
                    break;
                } catch (IOException e) {
                    result = DownloadResult.ConnectionFailed;
                    break;
                } catch (Exception e) {
                    result = DownloadResult.UnknownFailed;
                    break;
                }
                
                if (result == DownloadResult.ConnectionFailed) {
                } else if (result == DownloadResult.UnknownFailed) {
                }
            }
        }
        // Resources are closed on every path before the final report.
        closeResources();
        
        if (isCancelled()) {
            result = DownloadResult.Canceled;
        } else if (result == DownloadResult.Ok && downloadedBytes != totalBytes) {
        	result = DownloadResult.UnknownFailed;
        }  
	    state = DownloadState.Done;
	    reportState(state, downloadedBytes, totalBytes);
	    AnimationTicker.getInstance().resume();
	    return result;
    }
    //getState()
    public DownloadState getState() {
    	return state;
    }
    //setListener()
    public void setListener(DownloadTaskListener l) {
    	listener = l;
    }
    //onCancelled()
    @Override
    protected void onCancelled() {
    	super.onCancelled();
	    // Reports Done, so any listener still attached also hears that a cancelled task has ended.
	    state = DownloadState.Done;
	    reportState(state, downloadedBytes, totalBytes);	           
    }
    //onProgressUpdate()
    @Override
    protected void onProgressUpdate(Long... params) {
    	super.onProgressUpdate(params);
    	if (listener != null) {
    		// Unpacks the triple from reportState: state ordinal, bytes so far, total.
    		listener.onDownloadUpdate(this, bookId, DownloadState.values()[params[0].intValue()], params[1], params[2]);
    	}
    }
    //getResult()
    public DownloadResult getResult(){
    	DownloadResult result = DownloadResult.NotFinished;
    	try {
    		// A zero timeout makes this a poll that does not wait; cancellation gives Canceled and
    		// any other exception gives NotFinished.
    		result = super.get(0, TimeUnit.MICROSECONDS);
    	} catch (CancellationException e) {
    		result = DownloadResult.Canceled;
    	} catch (Exception e) {
    		result = DownloadResult.NotFinished;
    	}
    	return result;
    }
}
