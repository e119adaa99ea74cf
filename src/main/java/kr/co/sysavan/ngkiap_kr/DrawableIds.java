/*
 * Gathers named int constants in one final class with no methods or state, so callers can write
 * DrawableIds.name instead of a bare number. Every field is public static final and set from an
 * int literal, which makes each one a compile-time constant. The compiler copies the number into
 * every class that reads it, so a value changed here only takes effect in classes that are
 * recompiled. Fields are grouped by name prefix, but numeric order does not follow declaration
 * order, so code must not assume that a later field holds a larger value.
 */
package kr.co.sysavan.ngkiap_kr;

public final class DrawableIds {

    public static final int maincover = 2130837673;
    public static final int last_slot = 2130837672;
    public static final int mask_after = 2130837676;
    public static final int ic_ngk = 2130837664;
    /**
     * intro1280 here is 2130837665, while RawIds.intro1280 is 2131034116; the same simple name
     * means different numbers in different id classes, so the class qualifier decides which value
     * is used.
     */
    public static final int intro1280 = 2130837665;
    public static final int mainview_bg = 2130837674;
    public static final int mainview_bg_top = 2130837675;
        
    /**
     * fong0033 is declared ahead of fong0001 but holds the highest number of the series. fong0001
     * through fong0033 form an unbroken run starting at 2130837620, so fongN equals fong0001 + N -
     * 1; for example, fong0010 = 2130837620 + 9 = 2130837629.
     */
    public static final int fong0033 = 2130837652;
    public static final int fong0001 = 2130837620;
    public static final int fong0002 = 2130837621;
    public static final int fong0003 = 2130837622;
    public static final int fong0004 = 2130837623;
    public static final int fong0005 = 2130837624;
    public static final int fong0006 = 2130837625;
    public static final int fong0007 = 2130837626;
    public static final int fong0008 = 2130837627;
    public static final int fong0009 = 2130837628;
    public static final int fong0010 = 2130837629;
    public static final int fong0011 = 2130837630;
    public static final int fong0012 = 2130837631;
    public static final int fong0013 = 2130837632;
    public static final int fong0014 = 2130837633;
    public static final int fong0015 = 2130837634;
    public static final int fong0016 = 2130837635;
    public static final int fong0017 = 2130837636;
    public static final int fong0018 = 2130837637;
    public static final int fong0019 = 2130837638;
    public static final int fong0020 = 2130837639;
    public static final int fong0021 = 2130837640;
    public static final int fong0022 = 2130837641;
    public static final int fong0023 = 2130837642;
    public static final int fong0024 = 2130837643;
    public static final int fong0025 = 2130837644;
    public static final int fong0026 = 2130837645;
    public static final int fong0027 = 2130837646;
    public static final int fong0028 = 2130837647;
    public static final int fong0029 = 2130837648;
    public static final int fong0030 = 2130837649;
    public static final int fong0031 = 2130837650;
    public static final int fong0032 = 2130837651;
    
    public static final int title = 2130837689;
    public static final int page_01 = 2130837679;
    public static final int page_02 = 2130837680;
    /**
     * page_01 and page_02 are consecutive (2130837679, 2130837680) and page_indicator follows at
     * 2130837681; LayoutIds.page_indicator is a different number, 2130903052.
     */
    public static final int page_indicator = 2130837681;
    
    public static final int banner_gradation = 2130837559;
    /**
     * banner_img01 to banner_img06 run from 2130837560 to 2130837565, one apart, so banner_imgN =
     * banner_img01 + N - 1; banner_gradation sits just below at 2130837559.
     */
    public static final int banner_img01 = 2130837560;
    public static final int banner_img02 = 2130837561;
    public static final int banner_img03 = 2130837562;
    public static final int banner_img04 = 2130837563;
    public static final int banner_img05 = 2130837564;
    public static final int banner_img06 = 2130837565;
    
    public static final int help_bg = 2130837653;
    public static final int help_content1 = 2130837654;
    public static final int help_content2 = 2130837655;
    public static final int help_content3 = 2130837656;
    
    public static final int item0 = 2130837666;
    /**
     * item_bg_top (2130837669) is declared before item_bg_bottom (2130837668) but holds the larger
     * number.
     */
    public static final int item_bg_top = 2130837669;
    public static final int item_bg_bottom = 2130837668;
    public static final int item_badge = 2130837667;
    public static final int item_border = 2130837670;
    public static final int item_logo= 2130837671;
    public static final int mask_before = 2130837677;
    public static final int border_select = 2130837566;
    
    public static final int btn_bg_top_bar = 2130837567;

    /**
     * The help_menu_text entries form _off/_on pairs, one apart with _off first: text1 is
     * 2130837657/2130837658, text2 is 2130837659/2130837660 and text3 is 2130837661/2130837662, so
     * textN_on = textN_off + 1.
     */
    public static final int help_menu_text1_off = 2130837657;
    public static final int help_menu_text1_on = 2130837658;
    public static final int help_menu_text2_off = 2130837659;
    public static final int help_menu_text2_on = 2130837660;
    public static final int help_menu_text3_off = 2130837661;
    public static final int help_menu_text3_on = 2130837662;
    
    public static final int preview_bg = 2130837682;
    public static final int btn_preview_price = 2130837572;
    
    public static final int btn_reinstall = 2130837577;
    public static final int btn_recommend = 2130837574;
    /**
     * btn_help here is 2130837569, while ViewIds.btn_help is 2131427407; btn_qa, btn_reinstall,
     * btn_recommend and btn_bodlebook likewise share their names with ViewIds fields that hold
     * other values.
     */
    public static final int btn_help = 2130837569;
    public static final int btn_qa = 2130837573;
    public static final int btn_bodlebook = 2130837568;
    public static final int btn_helpapp = 2130837570;
    public static final int btn_helpapp_over = 2130837571;
    public static final int btn_recommendapp = 2130837575;
    public static final int btn_recommendapp_over = 2130837576;
    public static final int menu_close = 2130837678;
    
    public static final int ic_launcher = 2130837663;
    public static final int sysavan_logo = 2130837683;
    public static final int ssmoreapp_back = 2130837684;
    public static final int ssmoreapp_close = 2130837685;
    public static final int ssmoreapp_top = 2130837686;
    public static final int ssmoreapp_top_moreapp = 2130837687;
    public static final int ssmovieplayer_test_launcher = 2130837688;
    
    // About 관련 이미지
    public static final int about_bottom_bar = 2130837504;
    public static final int about_bottom_bar_port = 2130837505;
    public static final int about_btn_back = 2130837506;
    public static final int about_btn_back_normal = 2130837507;
    public static final int about_btn_close = 2130837508;
    public static final int about_btn_close_new = 2130837509;
    public static final int about_btn_faq_normal = 2130837510;
    public static final int about_btn_faq_press = 2130837513;
    public static final int about_btn_faq_port_normal = 2130837511;
    public static final int about_btn_faq_port_press = 2130837512;
    /**
     * about_btn_notice, _recommend, _smartbooks, _ssbooks and _staff each have six forms, numbered
     * in the order base, _normal, _port, _port_normal, _port_press, _press, even though _press is
     * declared third. For notice that gives 2130837514 through 2130837519, with _press last at
     * 2130837519.
     */
    public static final int about_btn_notice = 2130837514;
    public static final int about_btn_notice_normal = 2130837515;
    public static final int about_btn_notice_press = 2130837519;
    public static final int about_btn_notice_port = 2130837516;
    public static final int about_btn_notice_port_normal = 2130837517;
    public static final int about_btn_notice_port_press = 2130837518;
    public static final int about_btn_recommend = 2130837520;
    public static final int about_btn_recommend_normal = 2130837521;
    public static final int about_btn_recommend_press = 2130837525;
    public static final int about_btn_recommend_port = 2130837522;
    public static final int about_btn_recommend_port_normal = 2130837523;
    public static final int about_btn_recommend_port_press = 2130837524;
    public static final int about_btn_smartbooks = 2130837526;
    public static final int about_btn_smartbooks_normal = 2130837527;
    public static final int about_btn_smartbooks_press = 2130837531;
    public static final int about_btn_smartbooks_port = 2130837528;
    public static final int about_btn_smartbooks_port_normal = 2130837529;
    public static final int about_btn_smartbooks_port_press = 2130837530;
    public static final int about_btn_ssbooks = 2130837532;
    public static final int about_btn_ssbooks_normal = 2130837533;
    public static final int about_btn_ssbooks_press = 2130837537;
    public static final int about_btn_ssbooks_port = 2130837534;
    public static final int about_btn_ssbooks_port_normal = 2130837535;
    public static final int about_btn_ssbooks_port_press = 2130837536;
    public static final int about_btn_staff = 2130837538;
    public static final int about_btn_staff_normal = 2130837539;
    public static final int about_btn_staff_press = 2130837543;
    public static final int about_btn_staff_port = 2130837540;
    public static final int about_btn_staff_port_normal = 2130837541;
    public static final int about_btn_staff_port_press = 2130837542;
    public static final int about_title_bar = 2130837544;
    public static final int about_title_bar_new = 2130837545;
    public static final int about_title_help = 2130837546;
    public static final int about_title_notice = 2130837547;
    /**
     * The _en/_ko title pairs sit one apart with _en first: notice is 2130837548/2130837549,
     * privacy is 2130837550/2130837551 and terms is 2130837556/2130837557.
     */
    public static final int about_title_notice_en = 2130837548;
    public static final int about_title_notice_ko = 2130837549;
    public static final int about_title_privacy_en = 2130837550;
    public static final int about_title_privacy_ko = 2130837551;
    public static final int about_title_recommend = 2130837552;
    public static final int about_title_smartbooks = 2130837553;
    public static final int about_title_ssbooks = 2130837554;
    public static final int about_title_staff = 2130837555;
    public static final int about_title_terms_en = 2130837556;
    public static final int about_title_terms_ko = 2130837557;
    public static final int about_title_to_parent = 2130837558;
}
