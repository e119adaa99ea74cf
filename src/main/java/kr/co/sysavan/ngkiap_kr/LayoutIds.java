/*
 * Holds int constants named for layouts, as compile-time constants that are inlined into callers.
 * page_indicator here is 2130903052, unlike DrawableIds.page_indicator (2130837681), so keep the
 * class qualifier.
 */
package kr.co.sysavan.ngkiap_kr;

public final class LayoutIds {
    /**
     * mainview (2130903050) is declared first, while coverview (2130903046) and banner
     * (2130903045) hold lower numbers.
     */
    public static final int mainview = 2130903050;
    public static final int coverview = 2130903046;
    
    public static final int banner = 2130903045;
    
    public static final int top_menu = 2130903056;
    public static final int help = 2130903047;
    public static final int item = 2130903049;
    public static final int page_indicator = 2130903052;
    public static final int intro_view = 2130903048;

    
    public static final int preview = 2130903053;
    public static final int recommend = 2130903054;
    
    // About 관련 Layout
    public static final int about = 2130903040;
    public static final int about_bottom = 2130903041;
    public static final int about_bottom_port = 2130903042;
    public static final int about_parent = 2130903043;
    public static final int more_apps = 2130903051;
    
    public static final int act_store_test = 2130903044;
    public static final int ssmovieplayer_test = 2130903055;
}
