/*
 * Holds integer identifiers for twelve animations as public static final int constants. All of
 * them share the 0x7f04 high half and are numbered 0x0000 to 0x000b in declaration order. Callers
 * inline them at compile time, so a changed value reaches callers only after they are recompiled.
 */
package kr.co.sysavan.resources;

public final class AnimRes {

	public static final int activity_fade_in = 0x7f040000;

	public static final int activity_fade_out = 0x7f040001;

	public static final int flip = 0x7f040002;

	public static final int move_bottom = 0x7f040003;

	public static final int move_left = 0x7f040004;

	public static final int move_leftbottom = 0x7f040005;

	public static final int move_lefttop = 0x7f040006;

	public static final int move_right = 0x7f040007;

	public static final int move_rightbottom = 0x7f040008;

	public static final int move_righttop = 0x7f040009;

	public static final int move_top = 0x7f04000a;

	public static final int popup = 0x7f04000b;
}
