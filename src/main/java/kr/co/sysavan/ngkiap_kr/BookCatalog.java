/*
 * Builds the in-memory catalog from the JSON that PatcherManager fetches. load parses book_list
 * into Book objects, store_list into StoreItem entries and IapProduct records handed to
 * IapManager, and config into key/value pairs. The single instance keeps the book list, lookups by
 * book id and by store id, and the config map, and DownloadManager reads the books and stores from
 * it. After parsing, load marks each store available from IapManager's purchased ids, drops some
 * books from the list, then refreshes each remaining book's download state from disk. Both of
 * those steps need a freshly filled catalog.
 */
package kr.co.sysavan.ngkiap_kr;

import android.app.Application;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.UUID;

import kr.co.sysavan.ssiap.IapManager;
import kr.co.sysavan.ssiap.IapProduct;
import kr.co.sysavan.ssiap.IapProductType;
import kr.co.sysavan.sspatcher.PatcherManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BookCatalog {
	private static BookCatalog instance = null;	
	private ArrayList<Book> books = new ArrayList<Book>();
	/**
	 * Holds only stores whose itemState is 1; a book whose store is missing here is never picked
	 * for automatic download.
	 */
	private HashMap<String, StoreItem> storesById = new HashMap<String, StoreItem>();
	private HashMap<String, Book> booksById = new HashMap<String, Book>();
	/**
	 * Set at the end of a successful load to the last listed store with is_pkg_item above zero and
	 * itemState 1, or to null; clear does not reset it.
	 */
	StoreItem packageItem;
	private HashMap<String, String> configValues = new HashMap<String, String>();
	// BookCatalog()
	private BookCatalog() {
		
	} 
	// getInstance()
	public static BookCatalog getInstance() {
		if (instance == null) {
			instance = new BookCatalog();			
		}
		return instance;
	} // getInstance()
	// getFileName(String urlString)
	public static String getFileName(String urlString) {
		// Keeps the text after the last slash, so "a/b/cover.png" gives "cover.png"; with no
		// slash, lastIndexOf returns -1 and the whole string is kept.
		return urlString.substring(urlString.lastIndexOf("/")+1);
	} 
	// toLocalPath(String urlString)
	public static String toLocalPath(String urlString){
		String session = AppConfig.session;
		// Drops everything up to the session string and the one separator after it, then flattens
		// the remaining slashes: with session "v3", "a/v3/en/book.zip" becomes "en_book.zip". A
		// URL that lacks the session comes back unchanged.
		int offset = urlString.indexOf(session);
		String localPath = urlString;
		if (offset != -1) {
			localPath = 
				urlString.substring(offset + session.length() + 1).replace("/", "_");
		}
		return localPath;
	} // toLocalPath
	// getConfig()
	public String getConfig(String key) {
		return configValues.get(key);
	} // getConfig
	// load(Application application)
	public void load(Application application) {
		// update runs before the result is read. An empty or missing result returns here and
		// leaves the previous catalog, purchase flags and download states untouched.
		PatcherManager.getInstance().init(application);
		PatcherManager.getInstance().update();
		String resultMsg = PatcherManager.getInstance().getResult().data;
		if (resultMsg == null || resultMsg.length() == 0) {
			return;
		}
		try {
			JSONObject JSONRoot = new JSONObject(resultMsg);
			// The catalog and IapManager's products are emptied before parsing, so a JSONException
			// later on leaves them partly filled. The exception is logged and rethrown as
			// IllegalStateException, and the purchase and download refresh at the end is skipped.
			BookCatalog.getInstance().clear();
			IapManager.getInstance().clearProducts();
			// store books
			JSONArray books = JSONRoot.optJSONArray("book_list");
			for (int i = 0; i < books.length(); i++) {
				JSONObject book = books.getJSONObject(i);
				Book bookItem = new Book();
				bookItem.storeId = book.getString("store_id");
				bookItem.bookId = book.getString("book_id");
				bookItem.title = book.getString("title");
				JSONArray images = book.getJSONArray("book_images");
				ArrayList<String> imagesString = new ArrayList<String>(); 
				for (int j = 0; j < images.length(); j++) {
					JSONObject imageItem = images.getJSONObject(j);
					// Only the file name of each image URL is kept.
					String image = getFileName(imageItem.getString("url"));
					imagesString.add(image);
				}
				bookItem.images = imagesString;
				JSONObject bookData = book.getJSONObject("book_data");
				FileInfo data = new FileInfo(bookData);
				bookItem.data = data;
				BookCatalog.getInstance().addBook(bookItem);
			} //for
			// store store items
			JSONArray stores = JSONRoot.getJSONArray("store_list");
			ArrayList<IapProduct> iapProducts = new ArrayList<IapProduct>();
			ArrayList<String> freeIapIds = new ArrayList<String>();
			StoreItem packageItemTemp = null;
			for (int i = 0; i < stores.length(); i++) {
				JSONObject store = stores.getJSONObject(i);
				StoreItem storeItem = new StoreItem();
				storeItem.storeId = store.getString("store_id").trim();
				JSONArray includeBookIds = store.getJSONArray("include_book_ids");
				for (int j = 0; j < includeBookIds.length(); j++) {
					String bookId = includeBookIds.getString(j).trim();
					storeItem.includedBookIds.add(bookId);
				}
				JSONArray previewElements = store.getJSONArray("preview_elements");
				for (int k = 0; k < previewElements.length(); k++) {
					FileInfo one = new FileInfo(previewElements.getJSONObject(k));
					storeItem.previewElements.add(one);
				}
				storeItem.previewText = store.optString("preview_text", "");
				storeItem.itemName = store.getString("item_name");
				storeItem.price = store.optDouble("book_price", 0);
				storeItem.priceDesc = store.optString("book_price_desc", "");
				
				storeItem.iapId = store.optString("iap_id", "").trim();
				storeItem.priceState = store.optInt("price_state", 0);
				// A missing item_state defaults to 2, so such a store is not registered below.
				storeItem.itemState = store.optInt("item_state", 2);
				if (store.has("image")) {
					JSONObject image = store.getJSONObject("image");
					storeItem.image = new FileInfo(image);
				} else {
					storeItem.image = null;
				}

				// Only itemState 1 stores are registered for lookup, but an IAP product is still
				// built below for every store that has an iap id.
				if (storeItem.itemState == 1) {
					BookCatalog.getInstance().addStore(storeItem);
				}
				// Float.MIN_VALUE is the smallest positive float, so a price of 0 or below counts
				// as free. Such an item gets a fresh random UUID as its iap id on each load,
				// replacing any iap_id, and that id is also reported to IapManager as free.
				if (storeItem.price < Float.MIN_VALUE) {
					storeItem.iapId = UUID.randomUUID().toString();
					freeIapIds.add(storeItem.iapId);
				}
				if (storeItem.iapId != null && storeItem.iapId.length() > 0) {
					IapProduct product = new IapProduct(
							storeItem.iapId, 
							storeItem.storeId, 
							storeItem.itemName, 
							storeItem.priceDesc, 
							IapProductType.SINGLE_PERMANENCY_ITEM);
					product.includedIds.addAll(storeItem.includedBookIds);
					iapProducts.add(product);
				}
				// If several stores qualify, the last one listed becomes packageItem.
				if (store.optInt("is_pkg_item", 0) > 0
						&& storeItem.itemState == 1) {
					packageItemTemp = storeItem;
				}
			} //for
			JSONArray config = JSONRoot.optJSONArray("config");
			if (config != null) {
				for(int i = 0; i < config.length(); i++) {
					JSONObject elem = config.getJSONObject(i);
					BookCatalog.getInstance().putConfig(elem.getString("k"), elem.getString("v"));
				}
			}
			IapManager.getInstance().setProducts(iapProducts);
			BookCatalog.getInstance().packageItem = packageItemTemp;
			
			IapManager.getInstance().setFreeProductIds(freeIapIds);					
			
		} catch (JSONException e) {
			Log.e("kkk" , "", e);
			throw new IllegalStateException();
		}
		// Runs only after a full parse. Purchase state comes first, so books dropped from the list
		// are not refreshed.
		BookCatalog.getInstance().updatePurchaseState();
		BookCatalog.getInstance().refreshBooks();
		
	} //load
	// putConfig(String key, String value)
	public void putConfig(String key, String value) {
		configValues.put(key, value);
	}//put Config
    // addBook()
	public void addBook(Book book) {
		books.add(book);
		booksById.put(book.bookId, book);
	}//addBook
    // addStore()
	public void addStore(StoreItem storeItem) {
		storesById.put(storeItem.storeId, storeItem);
	} //addStore
    // getStore()
	public StoreItem getStore(String storeId) {
		return storesById.get(storeId);
	} //getStore
	// clear()
	public void clear() {
		books.clear();
		booksById.clear();
		storesById.clear();
		configValues.clear();
		
	}//clear
	// getBooks()
	public ArrayList<Book> getBooks() {
		return books;
	} // getBooks
	// updatePurchaseState()
	public void updatePurchaseState() {
		ArrayList<Book> temp = new ArrayList<Book>();
		// The purchased ids are copied into a set for quick contains checks over every store.
		HashSet<String> checker = new HashSet<String>(IapManager.getInstance().getPurchasedIds());
		for (StoreItem item : storesById.values()) {
			Boolean available = false;
			if (checker.contains(item.storeId)) {
				available = true;
			} else if (item.includedBookIds.size() > 0) {
				available = checker.containsAll(item.includedBookIds);
			}
			item.available = available;
			if (available) {
				// When an available store includes book id "21" or "22", the book with id "1" or
				// "2" respectively is removed from the list below.
				if (item.includedBookIds.contains("21")) {
					temp.add(booksById.get("1"));
				}
				if (item.includedBookIds.contains("22")) {
					temp.add(booksById.get("2"));
				}
			}
		}
		// Only the list changes, so getBooks and findNextBook no longer see these books while
		// booksById still holds them.
		books.removeAll(temp);
	}//updatePurchaseState
	// refreshBooks()
	public void refreshBooks() {
		for (Book book : books) {
			book.refreshDownloadState();
		}
	} // refreshBooks
}
