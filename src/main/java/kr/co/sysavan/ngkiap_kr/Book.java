/*
 * Holds one catalog book and whether its data file is complete on disk, found by comparing the
 * stored file's size with data.size; a file larger than data.size is deleted.
 */
package kr.co.sysavan.ngkiap_kr;

import java.util.ArrayList;

import kr.co.sysavan.sspatcher.FileStore;

public class Book {
	public String storeId;
	public String bookId;
	public String title;
	public ArrayList<String> images;
	public FileInfo data;
	
	public boolean hidden = false;
	public boolean downloaded = false;
	

	public Book() {
	}
	// refreshDownloadState 
	public void refreshDownloadState() {

		downloaded = false;
		String fileName = data.fileName;

		if (!FileStore.getInstance().exists(AppConfig.language, fileName)) {
			return;
		}

		int fileSize = FileStore.getInstance().getFileSize(AppConfig.language, fileName);
		
		if (fileSize == data.size) {
			downloaded = true;
		} else if (fileSize > data.size) {
			FileStore.getInstance().deleteFile(AppConfig.language, fileName);
		}
	} //refreshDownloadState
}
