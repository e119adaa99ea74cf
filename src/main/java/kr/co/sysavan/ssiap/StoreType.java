/*
 * The selling stores the app can be built for.
 */
package kr.co.sysavan.ssiap;

/** The store the app sells through (AppConfig.store). */
public enum StoreType {
    SKTStore,
    GoogleStoreV3,
    SamsungStore,
    AmazonStore
}
