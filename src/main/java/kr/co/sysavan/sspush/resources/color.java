/*
 * Holds 20 constant int identifiers for colour resources named for sign-in button text. They form
 * four families: google and plus, each in dark and light. Every family has default, focused,
 * pressed and disabled entries, plus one bare entry named after the family itself.
 */
package kr.co.sysavan.sspush.resources;

public final class color {
    /**
     * Because these are static final int constants, a class that reads them gets the value copied
     * in when it is compiled, so a changed value reaches it only after it is rebuilt.
     */
    public static final int common_google_signin_btn_text_dark_focused = 2131230722;
    public static final int common_google_signin_btn_text_light = 2131230737;
    public static final int common_google_signin_btn_text_dark_pressed = 2131230723;
    public static final int common_plus_signin_btn_text_dark_default = 2131230728;
    public static final int common_google_signin_btn_text_light_default = 2131230724;
    public static final int common_plus_signin_btn_text_dark_disabled = 2131230729;
    public static final int common_google_signin_btn_text_light_disabled = 2131230725;
    public static final int common_google_signin_btn_text_dark_default = 2131230720;
    public static final int common_google_signin_btn_text_dark = 2131230736;
    public static final int common_plus_signin_btn_text_light_pressed = 2131230735;
    public static final int common_google_signin_btn_text_dark_disabled = 2131230721;
    public static final int common_google_signin_btn_text_light_focused = 2131230726;
    public static final int common_plus_signin_btn_text_dark = 2131230738;
    public static final int common_plus_signin_btn_text_dark_pressed = 2131230731;
    public static final int common_plus_signin_btn_text_light = 2131230739;
    public static final int common_plus_signin_btn_text_light_default = 2131230732;
    public static final int common_plus_signin_btn_text_light_focused = 2131230734;
    public static final int common_plus_signin_btn_text_dark_focused = 2131230730;
    public static final int common_google_signin_btn_text_light_pressed = 2131230727;
    public static final int common_plus_signin_btn_text_light_disabled = 2131230733;
}
