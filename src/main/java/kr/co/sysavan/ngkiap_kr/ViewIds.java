/*
 * Holds int constants named for views, as compile-time constants like the other id classes. No two
 * fields share a value: together they fill 2131427337 to 2131427407 without a gap. Declaration
 * order differs from numeric order; wv_main, for example, is declared first but is 2131427390.
 * Several names, such as btn_help, btn_qa, item_badge and about_btn_back, also appear in
 * DrawableIds with other numbers.
 */
package kr.co.sysavan.ngkiap_kr;

public final class ViewIds {
    public static final int wv_main = 2131427390;
    
    /**
     * about_root_layout through about_title_bar are consecutive in declaration order, 2131427337
     * to 2131427349.
     */
    public static final int about_root_layout = 2131427337;
    public static final int about_top_layout = 2131427338;
    public static final int about_btn_back = 2131427339;
    public static final int about_title = 2131427340;
    public static final int about_bottom_layout = 2131427341;
    public static final int about_inc_bottom_layout_port = 2131427342;
    public static final int about_inc_bottom_layout = 2131427343;
    public static final int about_web = 2131427344;
    public static final int about_btn_smartbooks = 2131427345;
    public static final int about_btn_notice = 2131427346;
    public static final int about_btn_staff = 2131427347;
    public static final int about_btn_ssbooks = 2131427348;
    public static final int about_title_bar = 2131427349;
    
    // test
    public static final int btn_test_1 = 2131427350;
    public static final int btn_test_2 = 2131427351;
    
    /**
     * rl_banner_frame (2131427383) sits apart from the other banner fields, which run from
     * 2131427352 to 2131427354.
     */
    public static final int rl_banner_frame = 2131427383;
    public static final int iv_banner = 2131427352;
    public static final int iv_banner_mask = 2131427353;
    public static final int iv_banner_text = 2131427354;
    
    public static final int rl_root = 2131427355;
    public static final int iv_cover = 2131427356;
    public static final int layout_help_main = 2131427357;
    public static final int layout_help_top_menu = 2131427358;
    /**
     * btn_help_sub1..3 are 2131427359..2131427361 and layout_help_content_sub1..3 are
     * 2131427364..2131427366, so each content id is its button id + 5; for sub2, 2131427360 + 5 =
     * 2131427365.
     */
    public static final int btn_help_sub1 = 2131427359;
    public static final int btn_help_sub2 = 2131427360;
    public static final int btn_help_sub3 = 2131427361;
    public static final int layout_help_content = 2131427363;
    public static final int layout_help_content_sub1 = 2131427364;
    public static final int layout_help_content_sub2 = 2131427365;
    public static final int layout_help_content_sub3 = 2131427366;
    /**
     * btn_help_close is declared after the content fields, but its number, 2131427362, falls
     * between btn_help_sub3 (2131427361) and layout_help_content (2131427363).
     */
    public static final int btn_help_close = 2131427362;
    public static final int btn_qa = 2131427367;
    public static final int btn_reinstall = 2131427368;
    
    public static final int item_title = 2131427373;
    public static final int iv_item_pic = 2131427369;
    public static final int iv_item_mask = 2131427370;
    public static final int iv_item_border = 2131427380;
    public static final int layout_single_item = 2131427371;
    public static final int layout_single_item_top = 2131427372;
    public static final int item_badge = 2131427374;
    public static final int layout_single_item_bottom = 2131427375;
    public static final int rl_download = 2131427377;
    public static final int item_price = 2131427376;
    public static final int pb_spin = 2131427378;
    public static final int tv_download_percent = 2131427379;
    public static final int layout_main_root = 2131427381;
    public static final int rl_top_menu = 2131427382;
    public static final int rl_main = 2131427386;
    public static final int rl_navigate = 2131427387;
    public static final int layout_item_list = 2131427384;
    public static final int v_blackcutton = 2131427385;
    
    public static final int preview_pager = 2131427394;
    public static final int btn_preview_close = 2131427393;
    public static final int layout_preview_main = 2131427391;
    public static final int preview_title = 2131427392;
    public static final int layout_page_indicator = 2131427395;
    public static final int preview_text_info = 2131427396;
    public static final int preview_price = 2131427397;
    

    public static final int layout_recommend = 2131427398;
    /**
     * These three are declared in descending order, from 2131427407 down to 2131427405.
     */
    public static final int btn_help = 2131427407;
    public static final int btn_recommend = 2131427406;
    public static final int btn_bodlebook = 2131427405;
    
    public static final int iv_back = 2131427388;
    public static final int iv_close = 2131427389;

    /**
     * The ssmovieplayer_ fields run from 2131427399 to 2131427404 in declaration order.
     */
    public static final int ssmovieplayer_sv_holder = 2131427399;
    public static final int ssmovieplayer_seekbar = 2131427400;
    public static final int ssmovieplayer_btn_play = 2131427401;
    public static final int ssmovieplayer_btn_pause = 2131427402;
    public static final int ssmovieplayer_btn_prev = 2131427403;
    public static final int ssmovieplayer_btn_next = 2131427404;
}
