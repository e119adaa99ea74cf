/*
 * Gives view identifiers as int constants under the 0x7f0b prefix. The 80 fields hold each value
 * from 0x0000 to 0x004f exactly once, but they are declared by name, not by value. Because the
 * values are duplicate-free compile-time constants, one switch can use any of them as case labels.
 */
package kr.co.sysavan.resources;

public final class IdRes {

	/**
	 * The about_* identifiers fill 0x0009 to 0x0015 with no other field among them.
	 */
	public static final int about_bottom_layout = 0x7f0b000d;

	/**
	 * about_btn_back is 0x7f0b000b here, while DrawableRes.about_btn_back is 0x7f020002: same
	 * name, different identifier.
	 */
	public static final int about_btn_back = 0x7f0b000b;

	public static final int about_btn_notice = 0x7f0b0012;

	public static final int about_btn_smartbooks = 0x7f0b0011;

	public static final int about_btn_ssbooks = 0x7f0b0014;

	public static final int about_btn_staff = 0x7f0b0013;

	public static final int about_inc_bottom_layout = 0x7f0b000f;

	public static final int about_inc_bottom_layout_port = 0x7f0b000e;

	public static final int about_root_layout = 0x7f0b0009;

	public static final int about_title = 0x7f0b000c;

	public static final int about_title_bar = 0x7f0b0015;

	public static final int about_top_layout = 0x7f0b000a;

	public static final int about_web = 0x7f0b0010;

	/**
	 * adjust_height and adjust_width hold the two lowest values, 0x0000 and 0x0001. none,
	 * icon_only, standard, wide, auto, dark and light then fill 0x0002 to 0x0008 in that numeric
	 * order.
	 */
	public static final int adjust_height = 0x7f0b0000;

	public static final int adjust_width = 0x7f0b0001;

	public static final int auto = 0x7f0b0006;

	/**
	 * btn_bodlebook, btn_recommend and btn_help take the three highest values: 0x004d, 0x004e and
	 * 0x004f.
	 */
	public static final int btn_bodlebook = 0x7f0b004d;

	public static final int btn_help = 0x7f0b004f;

	/**
	 * The help block runs from 0x001d to 0x0026, but btn_help itself sits outside it. Each
	 * layout_help_content_subN value is its btn_help_subN value plus 5, e.g. 0x7f0b001f + 5 =
	 * 0x7f0b0024 for sub1.
	 */
	public static final int btn_help_close = 0x7f0b0022;

	public static final int btn_help_sub1 = 0x7f0b001f;

	public static final int btn_help_sub2 = 0x7f0b0020;

	public static final int btn_help_sub3 = 0x7f0b0021;

	public static final int btn_preview_close = 0x7f0b0041;

	public static final int btn_qa = 0x7f0b0027;

	public static final int btn_recommend = 0x7f0b004e;

	public static final int btn_reinstall = 0x7f0b0028;

	public static final int btn_test_1 = 0x7f0b0016;

	public static final int btn_test_2 = 0x7f0b0017;

	public static final int dark = 0x7f0b0007;

	public static final int icon_only = 0x7f0b0003;

	public static final int item_badge = 0x7f0b002e;

	public static final int item_price = 0x7f0b0030;

	public static final int item_title = 0x7f0b002d;

	public static final int iv_back = 0x7f0b003c;

	public static final int iv_banner = 0x7f0b0018;

	public static final int iv_banner_mask = 0x7f0b0019;

	public static final int iv_banner_text = 0x7f0b001a;

	public static final int iv_close = 0x7f0b003d;

	public static final int iv_cover = 0x7f0b001c;

	public static final int iv_item_border = 0x7f0b0034;

	public static final int iv_item_mask = 0x7f0b002a;

	/**
	 * The single-item identifiers run from 0x0029 to 0x0034. They interleave iv_item_*, item_*,
	 * layout_single_item*, rl_download, pb_spin and tv_download_percent.
	 */
	public static final int iv_item_pic = 0x7f0b0029;

	public static final int layout_help_content = 0x7f0b0023;

	public static final int layout_help_content_sub1 = 0x7f0b0024;

	public static final int layout_help_content_sub2 = 0x7f0b0025;

	public static final int layout_help_content_sub3 = 0x7f0b0026;

	public static final int layout_help_main = 0x7f0b001d;

	public static final int layout_help_top_menu = 0x7f0b001e;

	public static final int layout_item_list = 0x7f0b0038;

	public static final int layout_main_root = 0x7f0b0035;

	public static final int layout_page_indicator = 0x7f0b0043;

	public static final int layout_preview_main = 0x7f0b003f;

	public static final int layout_recommend = 0x7f0b0046;

	public static final int layout_single_item = 0x7f0b002b;

	public static final int layout_single_item_bottom = 0x7f0b002f;

	public static final int layout_single_item_top = 0x7f0b002c;

	public static final int light = 0x7f0b0008;

	public static final int none = 0x7f0b0002;

	public static final int pb_spin = 0x7f0b0032;

	/**
	 * The preview identifiers occupy 0x003f to 0x0045. This range includes btn_preview_close at
	 * 0x0041 and layout_page_indicator at 0x0043.
	 */
	public static final int preview_pager = 0x7f0b0042;

	public static final int preview_price = 0x7f0b0045;

	public static final int preview_text_info = 0x7f0b0044;

	public static final int preview_title = 0x7f0b0040;

	public static final int rl_banner_frame = 0x7f0b0037;

	public static final int rl_download = 0x7f0b0031;

	public static final int rl_main = 0x7f0b003a;

	public static final int rl_navigate = 0x7f0b003b;

	public static final int rl_root = 0x7f0b001b;

	public static final int rl_top_menu = 0x7f0b0036;

	/**
	 * The six ssmovieplayer_* identifiers are 0x0047 to 0x004c. In numeric order they are
	 * sv_holder, seekbar, play, pause, prev, next.
	 */
	public static final int ssmovieplayer_btn_next = 0x7f0b004c;

	public static final int ssmovieplayer_btn_pause = 0x7f0b004a;

	public static final int ssmovieplayer_btn_play = 0x7f0b0049;

	public static final int ssmovieplayer_btn_prev = 0x7f0b004b;

	public static final int ssmovieplayer_seekbar = 0x7f0b0048;

	public static final int ssmovieplayer_sv_holder = 0x7f0b0047;

	public static final int standard = 0x7f0b0004;

	public static final int tv_download_percent = 0x7f0b0033;

	public static final int v_blackcutton = 0x7f0b0039;

	public static final int wide = 0x7f0b0005;

	public static final int wv_main = 0x7f0b003e;
}
