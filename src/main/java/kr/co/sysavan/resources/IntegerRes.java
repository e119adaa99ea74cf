/*
 * Single integer-resource identifier, 0x7f090000, inlined into each caller at compile time.
 */
package kr.co.sysavan.resources;

public final class IntegerRes {

	public static final int google_play_services_version = 0x7f090000;
}
