/*
 * Holds three constant int identifiers for boolean resources, one per named setting.
 */
package kr.co.sysavan.sspush.resources;

public final class bool {
    public static final int sspatcher_ssudid_use_external_force = 2131165185;
    public static final int sspatcher_ssipdp_use_check_signature = 2131165184;
    public static final int sspatcher_ssudid_use_external_under_android_m = 2131165186;
}
