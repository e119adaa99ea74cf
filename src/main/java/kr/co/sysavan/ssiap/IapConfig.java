/*
 * Static settings that IapManager reads when it uses them: checkSignature and base64PublicKey on
 * each verify, and usePurchaseConfirm on each purchase. A change applies from the next call.
 */
package kr.co.sysavan.ssiap;

/** Store settings, set by the application before IapManager.init. */
public class IapConfig {
    /** App id and secret at stores that need them (SKT, Samsung); Google Play needs neither. */
    public static String storeAppId = "";
    public static String storeAppSecret = "";
    /** When true each purchase's signature is verified against base64PublicKey; a failed check refuses it. */
    public static boolean checkSignature = true;
    /** The app's Google Play licence key (base64 of an X.509 RSA public key). */
    public static String base64PublicKey = "";
    /** When true purchase() asks the user first with IapStrings.purchaseConfirmMessage. */
    public static boolean usePurchaseConfirm = false;
}
