/*
 * Assigns each drawable name a distinct int identifier; the 186 constants share the 0x7f02 prefix
 * and run without gaps from 0x0000 to 0x00b9 in declaration order. As compile-time constants they
 * are copied into every class that reads them, so renumbering here reaches callers only after they
 * are recompiled. They can also serve directly as switch case labels.
 */
package kr.co.sysavan.resources;

public final class DrawableRes {

	public static final int about_bottom_bar = 0x7f020000;

	public static final int about_bottom_bar_port = 0x7f020001;

	/**
	 * about_btn_back and about_btn_back_normal are adjacent entries 0x0002 and 0x0003. Back has no
	 * _press or _port forms here, unlike the button groups further on.
	 */
	public static final int about_btn_back = 0x7f020002;

	public static final int about_btn_back_normal = 0x7f020003;

	public static final int about_btn_close = 0x7f020004;

	public static final int about_btn_close_new = 0x7f020005;

	/**
	 * The faq group has only the four suffixed forms, _normal, _port_normal, _port_press and
	 * _press, and no bare about_btn_faq entry. Its values 0x0006 to 0x0009 are ordered by name
	 * rather than by state.
	 */
	public static final int about_btn_faq_normal = 0x7f020006;

	public static final int about_btn_faq_port_normal = 0x7f020007;

	public static final int about_btn_faq_port_press = 0x7f020008;

	public static final int about_btn_faq_press = 0x7f020009;

	/**
	 * Each group from notice to staff spans six consecutive entries in the order base, _normal,
	 * _port, _port_normal, _port_press, _press. Notice runs 0x000a to 0x000f and recommend 0x0010
	 * to 0x0015. The _press form therefore always sits five past its base, e.g. about_btn_staff
	 * 0x7f020022 + 5 = 0x7f020027.
	 */
	public static final int about_btn_notice = 0x7f02000a;

	public static final int about_btn_notice_normal = 0x7f02000b;

	public static final int about_btn_notice_port = 0x7f02000c;

	public static final int about_btn_notice_port_normal = 0x7f02000d;

	public static final int about_btn_notice_port_press = 0x7f02000e;

	public static final int about_btn_notice_press = 0x7f02000f;

	public static final int about_btn_recommend = 0x7f020010;

	public static final int about_btn_recommend_normal = 0x7f020011;

	public static final int about_btn_recommend_port = 0x7f020012;

	public static final int about_btn_recommend_port_normal = 0x7f020013;

	public static final int about_btn_recommend_port_press = 0x7f020014;

	public static final int about_btn_recommend_press = 0x7f020015;

	public static final int about_btn_smartbooks = 0x7f020016;

	public static final int about_btn_smartbooks_normal = 0x7f020017;

	public static final int about_btn_smartbooks_port = 0x7f020018;

	public static final int about_btn_smartbooks_port_normal = 0x7f020019;

	public static final int about_btn_smartbooks_port_press = 0x7f02001a;

	public static final int about_btn_smartbooks_press = 0x7f02001b;

	public static final int about_btn_ssbooks = 0x7f02001c;

	public static final int about_btn_ssbooks_normal = 0x7f02001d;

	public static final int about_btn_ssbooks_port = 0x7f02001e;

	public static final int about_btn_ssbooks_port_normal = 0x7f02001f;

	public static final int about_btn_ssbooks_port_press = 0x7f020020;

	public static final int about_btn_ssbooks_press = 0x7f020021;

	public static final int about_btn_staff = 0x7f020022;

	public static final int about_btn_staff_normal = 0x7f020023;

	public static final int about_btn_staff_port = 0x7f020024;

	public static final int about_btn_staff_port_normal = 0x7f020025;

	public static final int about_btn_staff_port_press = 0x7f020026;

	public static final int about_btn_staff_press = 0x7f020027;

	/**
	 * The about_title_* entries run from 0x0028 to 0x0036. Several come in _en and _ko pairs at
	 * adjacent values, such as privacy at 0x002e and 0x002f and terms at 0x0034 and 0x0035.
	 */
	public static final int about_title_bar = 0x7f020028;

	public static final int about_title_bar_new = 0x7f020029;

	public static final int about_title_help = 0x7f02002a;

	public static final int about_title_notice = 0x7f02002b;

	public static final int about_title_notice_en = 0x7f02002c;

	public static final int about_title_notice_ko = 0x7f02002d;

	public static final int about_title_privacy_en = 0x7f02002e;

	public static final int about_title_privacy_ko = 0x7f02002f;

	public static final int about_title_recommend = 0x7f020030;

	public static final int about_title_smartbooks = 0x7f020031;

	public static final int about_title_ssbooks = 0x7f020032;

	public static final int about_title_staff = 0x7f020033;

	public static final int about_title_terms_en = 0x7f020034;

	public static final int about_title_terms_ko = 0x7f020035;

	public static final int about_title_to_parent = 0x7f020036;

	public static final int banner_gradation = 0x7f020037;

	/**
	 * banner_img01 to banner_img06 are contiguous from 0x0038, so banner_imgNN equals banner_img01
	 * plus NN minus 1. For example, banner_img04 = 0x7f020038 + 3 = 0x7f02003b.
	 */
	public static final int banner_img01 = 0x7f020038;

	public static final int banner_img02 = 0x7f020039;

	public static final int banner_img03 = 0x7f02003a;

	public static final int banner_img04 = 0x7f02003b;

	public static final int banner_img05 = 0x7f02003c;

	public static final int banner_img06 = 0x7f02003d;

	public static final int border_select = 0x7f02003e;

	public static final int btn_bg_top_bar = 0x7f02003f;

	public static final int btn_bodlebook = 0x7f020040;

	public static final int btn_help = 0x7f020041;

	/**
	 * btn_helpapp and btn_recommendapp each have an _over form in the very next entry: 0x0043
	 * after 0x0042, and 0x0048 after 0x0047.
	 */
	public static final int btn_helpapp = 0x7f020042;

	public static final int btn_helpapp_over = 0x7f020043;

	public static final int btn_preview_price = 0x7f020044;

	public static final int btn_qa = 0x7f020045;

	public static final int btn_recommend = 0x7f020046;

	public static final int btn_recommendapp = 0x7f020047;

	public static final int btn_recommendapp_over = 0x7f020048;

	public static final int btn_reinstall = 0x7f020049;

	public static final int common_full_open_on_phone = 0x7f02004a;

	/**
	 * The common_google_signin_btn_* drawables come in five-entry blocks: the base first, then
	 * _disabled, _focused, _normal and _pressed. icon_dark starts at 0x004b, icon_light at 0x0050,
	 * text_dark at 0x0055 and text_light at 0x005a. The text names match ColorRes fields, but
	 * those hold 0x7f08 values, so the two are not interchangeable.
	 */
	public static final int common_google_signin_btn_icon_dark = 0x7f02004b;

	public static final int common_google_signin_btn_icon_dark_disabled = 0x7f02004c;

	public static final int common_google_signin_btn_icon_dark_focused = 0x7f02004d;

	public static final int common_google_signin_btn_icon_dark_normal = 0x7f02004e;

	public static final int common_google_signin_btn_icon_dark_pressed = 0x7f02004f;

	public static final int common_google_signin_btn_icon_light = 0x7f020050;

	public static final int common_google_signin_btn_icon_light_disabled = 0x7f020051;

	public static final int common_google_signin_btn_icon_light_focused = 0x7f020052;

	public static final int common_google_signin_btn_icon_light_normal = 0x7f020053;

	public static final int common_google_signin_btn_icon_light_pressed = 0x7f020054;

	public static final int common_google_signin_btn_text_dark = 0x7f020055;

	public static final int common_google_signin_btn_text_dark_disabled = 0x7f020056;

	public static final int common_google_signin_btn_text_dark_focused = 0x7f020057;

	public static final int common_google_signin_btn_text_dark_normal = 0x7f020058;

	public static final int common_google_signin_btn_text_dark_pressed = 0x7f020059;

	public static final int common_google_signin_btn_text_light = 0x7f02005a;

	public static final int common_google_signin_btn_text_light_disabled = 0x7f02005b;

	public static final int common_google_signin_btn_text_light_focused = 0x7f02005c;

	public static final int common_google_signin_btn_text_light_normal = 0x7f02005d;

	public static final int common_google_signin_btn_text_light_pressed = 0x7f02005e;

	public static final int common_ic_googleplayservices = 0x7f02005f;

	/**
	 * The common_plus_signin_btn_* blocks repeat that layout 21 entries after the matching google
	 * block, e.g. 0x7f02004b + 21 = 0x7f020060 for icon_dark. common_ic_googleplayservices sits
	 * between the two sets at 0x005f.
	 */
	public static final int common_plus_signin_btn_icon_dark = 0x7f020060;

	public static final int common_plus_signin_btn_icon_dark_disabled = 0x7f020061;

	public static final int common_plus_signin_btn_icon_dark_focused = 0x7f020062;

	public static final int common_plus_signin_btn_icon_dark_normal = 0x7f020063;

	public static final int common_plus_signin_btn_icon_dark_pressed = 0x7f020064;

	public static final int common_plus_signin_btn_icon_light = 0x7f020065;

	public static final int common_plus_signin_btn_icon_light_disabled = 0x7f020066;

	public static final int common_plus_signin_btn_icon_light_focused = 0x7f020067;

	public static final int common_plus_signin_btn_icon_light_normal = 0x7f020068;

	public static final int common_plus_signin_btn_icon_light_pressed = 0x7f020069;

	public static final int common_plus_signin_btn_text_dark = 0x7f02006a;

	public static final int common_plus_signin_btn_text_dark_disabled = 0x7f02006b;

	public static final int common_plus_signin_btn_text_dark_focused = 0x7f02006c;

	public static final int common_plus_signin_btn_text_dark_normal = 0x7f02006d;

	public static final int common_plus_signin_btn_text_dark_pressed = 0x7f02006e;

	public static final int common_plus_signin_btn_text_light = 0x7f02006f;

	public static final int common_plus_signin_btn_text_light_disabled = 0x7f020070;

	public static final int common_plus_signin_btn_text_light_focused = 0x7f020071;

	public static final int common_plus_signin_btn_text_light_normal = 0x7f020072;

	public static final int common_plus_signin_btn_text_light_pressed = 0x7f020073;

	/**
	 * fong0001 to fong0033 form one unbroken run from 0x0074 to 0x0094, so an index n from 1 to 33
	 * maps to 0x7f020074 + n - 1. For example, n = 10 gives 0x7f02007d, which is fong0010. Any n
	 * outside 1 to 33 lands on an unrelated drawable; n = 34 gives help_bg.
	 */
	public static final int fong0001 = 0x7f020074;

	public static final int fong0002 = 0x7f020075;

	public static final int fong0003 = 0x7f020076;

	public static final int fong0004 = 0x7f020077;

	public static final int fong0005 = 0x7f020078;

	public static final int fong0006 = 0x7f020079;

	public static final int fong0007 = 0x7f02007a;

	public static final int fong0008 = 0x7f02007b;

	public static final int fong0009 = 0x7f02007c;

	public static final int fong0010 = 0x7f02007d;

	public static final int fong0011 = 0x7f02007e;

	public static final int fong0012 = 0x7f02007f;

	public static final int fong0013 = 0x7f020080;

	public static final int fong0014 = 0x7f020081;

	public static final int fong0015 = 0x7f020082;

	public static final int fong0016 = 0x7f020083;

	public static final int fong0017 = 0x7f020084;

	public static final int fong0018 = 0x7f020085;

	public static final int fong0019 = 0x7f020086;

	public static final int fong0020 = 0x7f020087;

	public static final int fong0021 = 0x7f020088;

	public static final int fong0022 = 0x7f020089;

	public static final int fong0023 = 0x7f02008a;

	public static final int fong0024 = 0x7f02008b;

	public static final int fong0025 = 0x7f02008c;

	public static final int fong0026 = 0x7f02008d;

	public static final int fong0027 = 0x7f02008e;

	public static final int fong0028 = 0x7f02008f;

	public static final int fong0029 = 0x7f020090;

	public static final int fong0030 = 0x7f020091;

	public static final int fong0031 = 0x7f020092;

	public static final int fong0032 = 0x7f020093;

	public static final int fong0033 = 0x7f020094;

	public static final int help_bg = 0x7f020095;

	/**
	 * help_content1 to help_content3 take 0x0096 to 0x0098. Each help_menu_textN has _off then _on
	 * at consecutive values, with _off at 0x0099 + 2(N-1). For example, help_menu_text3_off is
	 * 0x009d and help_menu_text3_on is 0x009e.
	 */
	public static final int help_content1 = 0x7f020096;

	public static final int help_content2 = 0x7f020097;

	public static final int help_content3 = 0x7f020098;

	public static final int help_menu_text1_off = 0x7f020099;

	public static final int help_menu_text1_on = 0x7f02009a;

	public static final int help_menu_text2_off = 0x7f02009b;

	public static final int help_menu_text2_on = 0x7f02009c;

	public static final int help_menu_text3_off = 0x7f02009d;

	public static final int help_menu_text3_on = 0x7f02009e;

	public static final int ic_launcher = 0x7f02009f;

	public static final int ic_ngk = 0x7f0200a0;

	/**
	 * intro1280 here is 0x7f0200a1, while RawRes holds a field of the same name as 0x7f050004. The
	 * class the name is read from decides which identifier a caller gets.
	 */
	public static final int intro1280 = 0x7f0200a1;

	/**
	 * The item entries take 0x00a2 to 0x00a7. item_badge also names an IdRes field, 0x7f0b002e,
	 * which is a separate identifier.
	 */
	public static final int item0 = 0x7f0200a2;

	public static final int item_badge = 0x7f0200a3;

	public static final int item_bg_bottom = 0x7f0200a4;

	public static final int item_bg_top = 0x7f0200a5;

	public static final int item_border = 0x7f0200a6;

	public static final int item_logo = 0x7f0200a7;

	public static final int last_slot = 0x7f0200a8;

	public static final int maincover = 0x7f0200a9;

	public static final int mainview_bg = 0x7f0200aa;

	public static final int mainview_bg_top = 0x7f0200ab;

	public static final int mask_after = 0x7f0200ac;

	public static final int mask_before = 0x7f0200ad;

	public static final int menu_close = 0x7f0200ae;

	/**
	 * page_01 and page_02 are adjacent at 0x00af and 0x00b0, and page_indicator follows at 0x00b1.
	 * LayoutRes has its own page_indicator with the different value 0x7f03000c.
	 */
	public static final int page_01 = 0x7f0200af;

	public static final int page_02 = 0x7f0200b0;

	public static final int page_indicator = 0x7f0200b1;

	public static final int preview_bg = 0x7f0200b2;

	public static final int sysavan_logo = 0x7f0200b3;

	public static final int ssmoreapp_back = 0x7f0200b4;

	public static final int ssmoreapp_close = 0x7f0200b5;

	public static final int ssmoreapp_top = 0x7f0200b6;

	public static final int ssmoreapp_top_moreapp = 0x7f0200b7;

	public static final int ssmovieplayer_test_launcher = 0x7f0200b8;

	/**
	 * title holds the highest value in the class, 0x7f0200b9, which is 185 past the first entry,
	 * about_bottom_bar.
	 */
	public static final int title = 0x7f0200b9;
}
