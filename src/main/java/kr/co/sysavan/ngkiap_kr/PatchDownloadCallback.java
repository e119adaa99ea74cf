/*
 * Turns the patch catalog JSON into download jobs. For each entry in store_list, every
 * preview_elements item and the optional image become FileInfo objects, which are then queued on
 * the downloader. The LinkedHashSet keeps first-seen order and drops duplicates as judged by
 * FileInfo's equals.
 */
package kr.co.sysavan.ngkiap_kr;

import android.util.Log;

import java.util.LinkedHashSet;

import kr.co.sysavan.sspatcher.PatchDownloader;
import kr.co.sysavan.sspatcher.PatchListListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class PatchDownloadCallback implements PatchListListener {
    final Act_CoverView view;

    PatchDownloadCallback(Act_CoverView view) {
        this.view = view;
    }

    @Override
    public Boolean onPatchInfo(String catalog, String cdnServerUrl, PatchDownloader downloader) {

        // 다운로드 URI 구성하기
        LinkedHashSet<FileInfo> downloadList = new LinkedHashSet<FileInfo>();
    	
        JSONObject json;
		try {
			// Malformed JSON, or a missing store_list or preview_elements array, stops parsing at
			// that point; files collected before it are still queued.
			json = new JSONObject(catalog);

	        JSONArray storeList = json.getJSONArray("store_list");
	        
	        for (int i = 0; i < storeList.length(); i++) { // 스토어 목록
	        	
	        	JSONObject store = storeList.getJSONObject(i);
	        	JSONArray previewElements = store.getJSONArray("preview_elements");
	        	
	        	for (int j = 0; j < previewElements.length(); j++) { // 프리뷰
	        		
	        		JSONObject element = previewElements.getJSONObject(j);
	        		FileInfo f = new FileInfo(element);
	        		downloadList.add(f);
	        	}

	        	// 커버이미지 다운로드
	        	JSONObject image = store.optJSONObject("image");
	        	if(image != null)
	        	{
	        		FileInfo f = new FileInfo(image);
	            	downloadList.add(f);
	        	}
	        }
		} catch (JSONException e) {
			e.printStackTrace();
		}
        
        Log.i("Download", "Patch Download count : " + downloadList.size());
        
        for (FileInfo f : downloadList) {
            // The final true argument is passed for every file.
            downloader.add(f.url, f.checksum, f.fileName, true);
        }

        // Returns true every time, even when parsing failed and nothing was queued.
        return true;
    }
}
