package kr.co.sysavan.ssiap;

/** Texts the app may set; null falls back to the ssiap_ string resources. */
public class IapStrings {
    /** Shown in the progress dialog while restoring. */
    public static String progressMessage;
    /** Asked before a purchase when IapConfig.usePurchaseConfirm is on. */
    public static String purchaseConfirmMessage;
}
