/*
 * Product kinds; only the permanent, buy-once kind exists.
 */
package kr.co.sysavan.ssiap;

/** Kind of product: a permanent item is bought once and owned for good. */
public enum IapProductType {
    SINGLE_PERMANENCY_ITEM
}
