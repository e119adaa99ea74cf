/*
 * Holds int constants named for strings, as compile-time constants that callers inline; no two
 * fields share a value. Fields are grouped loosely by prefix, and several similar names carry
 * different numbers, so the exact name matters: yes is 2131099744, ssiap_btn_yes is 2131099684 and
 * confirm_yes is 2131099723.
 */
package kr.co.sysavan.ngkiap_kr;

public final class StringIds {
    
    /**
     * confirm_exit_from_play (2131099719) and confirm_exit_program (2131099720) are separate
     * adjacent values, and exit_program (2131099728) is a third one, so choose by exact name.
     */
    public static final int confirm_exit_from_play = 2131099719;
    public static final int alert_install_bodlebook_song = 2131099714;
    
    /**
     * The ssiap_ fields are declared in four places, yet together they fill 2131099679 to
     * 2131099696, one apart; ssiap_btn_no (2131099683) sits just below ssiap_btn_yes (2131099684).
     */
    public static final int ssiap_btn_yes = 2131099684;
    public static final int ssiap_btn_no = 2131099683;
 
    public static final int app_name = 2131099715;
    public static final int connection_failed = 2131099713;
    public static final int app_terminate = 2131099716;
    
    public static final int ssiap_alert_title_info = 2131099679;
    /**
     * This confirm/cancel pair is separate from ssiap_btn_confirm/ssiap_btn_cancel
     * (2131099682/2131099681) and from confirm/cancel (2131099718/2131099717).
     */
    public static final int sspatcher_dlg_confirm = 2131099699;
    public static final int sspatcher_dlg_cancel = 2131099698;
    
    public static final int exit_program = 2131099728;
    
    public static final int no = 2131099737;
    public static final int yes = 2131099744;
    
    public static final int restore_all_success = 2131099740;
    public static final int restore_all_success_but_nohistory = 2131099741;
    public static final int download_free = 2131099726;
    public static final int download_data = 2131099724;
    public static final int info_ready_to_start = 2131099734;
    public static final int external_storage_exceed_for_download = 2131099730;
    public static final int sspatcher_dlg_update = 2131099702;
    public static final int confirm_exit_program = 2131099720;
    public static final int confirm = 2131099718;
    public static final int cancel = 2131099717;
    public static final int download_data_hold = 2131099725;
    public static final int sspatcher_notice_dlg_title = 2131099710;
    public static final int network_not_connected = 2131099735;
    public static final int notice = 2131099738;
    public static final int threeg_download_alert = 2131099743;
    
    
    public static final int ssiap_check_bought_history = 2131099686;

    public static final int app_jump_message = 2131099712;
    public static final int confirm_no = 2131099721;
    public static final int confirm_notice = 2131099722;
    public static final int confirm_yes = 2131099723;
    public static final int external_storage_exceed = 2131099729;
    public static final int external_storage_not_installed = 2131099731;
    public static final int first_restore_notice = 2131099732;
    public static final int goto_home = 2131099733;
    public static final int network_not_good = 2131099736;
    public static final int package_item_include_other_item_warning = 2131099739;
    public static final int store_buy_freeitem = 2131099742;

    public static final int ssiap_already_purchased = 2131099680;
    public static final int ssiap_btn_cancel = 2131099681;
    public static final int ssiap_btn_confirm = 2131099682;
    public static final int ssiap_canceled_purchase = 2131099685;
    public static final int ssiap_complete_purchase = 2131099687;
    public static final int ssiap_confirm_purchase = 2131099688;
    public static final int ssiap_fail_etc = 2131099689;
    public static final int ssiap_fail_maintenance = 2131099690;
    public static final int ssiap_fail_network = 2131099691;
    public static final int ssiap_fail_restore = 2131099692;
    public static final int ssiap_popup_title_confirm = 2131099693;
    public static final int ssiap_processing_consume = 2131099694;
    public static final int ssiap_processing_purchase = 2131099695;
    public static final int ssiap_succ_restore = 2131099696;

    /**
     * The sspatcher_ fields fill 2131099697 to 2131099711, one apart. Four of them,
     * sspatcher_dlg_confirm, sspatcher_dlg_cancel, sspatcher_dlg_update and
     * sspatcher_notice_dlg_title, are declared further up.
     */
    public static final int sspatcher_check_update = 2131099697;
    public static final int sspatcher_dlg_exit = 2131099700;
    public static final int sspatcher_dlg_retry = 2131099701;
    public static final int sspatcher_fatal_dlg_title = 2131099703;
    public static final int sspatcher_fatal_failed_to_connect_to_server = 2131099704;
    public static final int sspatcher_network_airplane = 2131099705;
    public static final int sspatcher_network_file_invalid = 2131099706;
    public static final int sspatcher_network_file_not_downloaded = 2131099707;
    public static final int sspatcher_network_not_available = 2131099708;
    public static final int sspatcher_network_timeout = 2131099709;
    public static final int sspatcher_patcher_updating_now = 2131099711;
}
