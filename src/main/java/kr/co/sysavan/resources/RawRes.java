/*
 * Five raw-resource identifiers, 0x7f050000 to 0x7f050004, assigned in declaration order and
 * inlined where read.
 */
package kr.co.sysavan.resources;

public final class RawRes {

	public static final int bgm = 0x7f050000;

	public static final int book01 = 0x7f050001;

	public static final int book02 = 0x7f050002;

	public static final int bt = 0x7f050003;

	public static final int intro1280 = 0x7f050004;
}
