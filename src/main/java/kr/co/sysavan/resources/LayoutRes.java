/*
 * Names seventeen layouts with int identifiers 0x7f030000 to 0x7f030010, one per entry in
 * declaration order. As static final constants they are inlined into callers, so a changed value
 * reaches callers only after they are recompiled.
 */
package kr.co.sysavan.resources;

public final class LayoutRes {

	public static final int about = 0x7f030000;

	public static final int about_bottom = 0x7f030001;

	public static final int about_bottom_port = 0x7f030002;

	public static final int about_parent = 0x7f030003;

	public static final int act_store_test = 0x7f030004;

	public static final int banner = 0x7f030005;

	public static final int coverview = 0x7f030006;

	public static final int help = 0x7f030007;

	public static final int intro_view = 0x7f030008;

	public static final int item = 0x7f030009;

	public static final int mainview = 0x7f03000a;

	public static final int more_apps = 0x7f03000b;

	/**
	 * page_indicator here is 0x7f03000c, distinct from the DrawableRes field page_indicator,
	 * 0x7f0200b1.
	 */
	public static final int page_indicator = 0x7f03000c;

	public static final int preview = 0x7f03000d;

	public static final int recommend = 0x7f03000e;

	public static final int ssmovieplayer_test = 0x7f03000f;

	public static final int top_menu = 0x7f030010;
}
