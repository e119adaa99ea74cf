/*
 * Plain data for one store product: the identity and display fields are fixed at construction,
 * while includedIds starts empty and is filled afterwards.
 */
package kr.co.sysavan.ssiap;

import java.util.ArrayList;

/**
 * One product on sale: iapId is its id at the store, storeId the app's shop item, and includedIds
 * the book ids that owning it gives.
 */
public class IapProduct {
    public final String iapId;
    public final String storeId;
    public final String name;
    public final String priceDesc;
    public final IapProductType type;
    /**
     * Public and mutable so callers can add ids after construction; duplicates are not filtered.
     */
    public ArrayList<String> includedIds = new ArrayList<String>();

    public IapProduct(String iapId, String storeId, String name, String priceDesc, IapProductType type) {
        this.iapId = iapId;
        this.storeId = storeId;
        this.name = name;
        this.priceDesc = priceDesc;
        this.type = type;
    }
}
