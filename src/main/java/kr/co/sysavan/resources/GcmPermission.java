/*
 * Permission name string whose prefix repeats BuildConfig.APPLICATION_ID literally, not by
 * reference.
 */
package kr.co.sysavan.resources;

public final class GcmPermission {

	public static final String C2D_MESSAGE_PERMISSION = "kr.co.sysavan.ngkiap_kr_android_googlemarket.permission.C2D_MESSAGE";
}
