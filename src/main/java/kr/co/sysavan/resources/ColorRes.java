/*
 * Maps twenty color names to int identifiers under the 0x7f08 prefix. The values are distinct but
 * not in declaration order, so neighbouring fields need not hold neighbouring numbers.
 */
package kr.co.sysavan.resources;

public final class ColorRes {

	/**
	 * The four names without a state suffix take the top entries 0x0010 to 0x0013. Their _default,
	 * _disabled, _focused and _pressed variants fill 0x0000 to 0x000f in blocks of four.
	 */
	public static final int common_google_signin_btn_text_dark = 0x7f080010;

	public static final int common_google_signin_btn_text_dark_default = 0x7f080000;

	public static final int common_google_signin_btn_text_dark_disabled = 0x7f080001;

	public static final int common_google_signin_btn_text_dark_focused = 0x7f080002;

	public static final int common_google_signin_btn_text_dark_pressed = 0x7f080003;

	public static final int common_google_signin_btn_text_light = 0x7f080011;

	public static final int common_google_signin_btn_text_light_default = 0x7f080004;

	public static final int common_google_signin_btn_text_light_disabled = 0x7f080005;

	public static final int common_google_signin_btn_text_light_focused = 0x7f080006;

	public static final int common_google_signin_btn_text_light_pressed = 0x7f080007;

	/**
	 * Each suffixed plus variant sits eight entries after its google match, e.g. 0x7f080000 + 8 =
	 * 0x7f080008 for text_dark_default. The unsuffixed plus names sit two entries after theirs.
	 */
	public static final int common_plus_signin_btn_text_dark = 0x7f080012;

	public static final int common_plus_signin_btn_text_dark_default = 0x7f080008;

	public static final int common_plus_signin_btn_text_dark_disabled = 0x7f080009;

	public static final int common_plus_signin_btn_text_dark_focused = 0x7f08000a;

	public static final int common_plus_signin_btn_text_dark_pressed = 0x7f08000b;

	public static final int common_plus_signin_btn_text_light = 0x7f080013;

	public static final int common_plus_signin_btn_text_light_default = 0x7f08000c;

	public static final int common_plus_signin_btn_text_light_disabled = 0x7f08000d;

	public static final int common_plus_signin_btn_text_light_focused = 0x7f08000e;

	public static final int common_plus_signin_btn_text_light_pressed = 0x7f08000f;
}
