/*
 * Lists sixteen attribute identifiers as inlined int constants with the 0x7f01 prefix, numbered
 * 0x0000 through 0x000f in declaration order.
 */
package kr.co.sysavan.resources;

public final class AttrRes {

	public static final int imageAspectRatioAdjust = 0x7f010000;

	public static final int imageAspectRatio = 0x7f010001;

	public static final int circleCrop = 0x7f010002;

	/**
	 * The six progressDrawable_ entries form the unbroken range 0x7f010003 to 0x7f010008, so an
	 * offset from progressDrawable_el selects one of them. For example, el plus 4 gives
	 * 0x7f010007, which is progressDrawable_fm.
	 */
	public static final int progressDrawable_el = 0x7f010003;

	public static final int progressDrawable_em = 0x7f010004;

	public static final int progressDrawable_er = 0x7f010005;

	public static final int progressDrawable_fl = 0x7f010006;

	public static final int progressDrawable_fm = 0x7f010007;

	public static final int progressDrawable_fr = 0x7f010008;

	public static final int tintNormal = 0x7f010009;

	public static final int tintTouch = 0x7f01000a;

	public static final int tintDisabled = 0x7f01000b;

	public static final int tintSelected = 0x7f01000c;

	public static final int buttonSize = 0x7f01000d;

	public static final int colorScheme = 0x7f01000e;

	public static final int scopeUris = 0x7f01000f;
}
