/*
 * Data holder for one store_list entry, filled by BookCatalog.load. An itemState of 1 registers it
 * for lookup, and available is set by updatePurchaseState from the purchased ids.
 */
package kr.co.sysavan.ngkiap_kr;

import java.util.ArrayList;

public class StoreItem {
    public String storeId;
    public String iapId;
    public ArrayList<String> includedBookIds = new ArrayList<String>();
    public ArrayList<FileInfo> previewElements = new ArrayList<FileInfo>();
    public String previewText;
    public String itemName;
    public double price;
    public String priceDesc;
    public int priceState;
    public boolean owned;
    public int itemState;
    public FileInfo image;
    
    public boolean available = false;
    public StoreItem() {
        
    }
}
