/*
 * Describes one downloadable file from catalog JSON: its size, checksum, URL and the local name
 * derived by BookCatalog.toLocalPath. Equality compares URL, local name and checksum but not size,
 * and hashCode uses the checksum alone, which equal objects share.
 */
package kr.co.sysavan.ngkiap_kr;

import org.json.JSONException;
import org.json.JSONObject;

public class FileInfo {
	public long size;
	public String checksum;
	public String url;
	public String fileName;

	public FileInfo() {

	}
    public FileInfo(JSONObject raw) throws JSONException {
        checksum = raw.getString("checksum");
        size = raw.getLong("size");
        url = raw.getString("url");
        fileName = BookCatalog.toLocalPath(url);
    }
    @Override
    public boolean equals(Object object) {
    	FileInfo item = (FileInfo)object;
    	return item.url.equals(url) && 
    			item.fileName.equals(fileName) && 
    			item.checksum.equals(checksum);
    }
    @Override
    public int hashCode() {
    	return checksum.hashCode();    	
    }
}
