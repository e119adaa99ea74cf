/*
 * Three boolean-resource identifiers as inlined int constants, numbered 0x7f070000 to 0x7f070002
 * in declaration order.
 */
package kr.co.sysavan.resources;

public final class BoolRes {

	public static final int sspatcher_ssipdp_use_check_signature = 0x7f070000;

	public static final int sspatcher_ssudid_use_external_force = 0x7f070001;

	public static final int sspatcher_ssudid_use_external_under_android_m = 0x7f070002;
}
