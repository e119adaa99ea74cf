/*
 * Holds 46 constant int identifiers for string resources. Thirty-one start with common_ and
 * fifteen with sspatcher_. The declarations are not grouped, so entries of one group are mixed
 * with the other and are found by name only. Like every static final int, each value is copied
 * into a reading class when that class is compiled.
 */
package kr.co.sysavan.sspush.resources;

public final class string {
    /**
     * Twenty-eight of the common_ entries start with common_google_play_services_. Most come as
     * title and text pairs per topic: resolution_required, restricted_profile, unsupported,
     * updating, invalid_account, sign_in_failed and network_error. Enable, update and install also
     * have a button entry.
     */
    public static final int common_google_play_services_resolution_required_title = 2131099662;
    public static final int common_google_play_services_enable_button = 2131099649;
    public static final int common_google_play_services_unknown_issue = 2131099667;
    /**
     * The sspatcher_ entries fall into five dlg_ button labels (update, confirm, retry, cancel,
     * exit) and two dialog titles (notice and fatal). There are also five network_ messages
     * (timeout, not_available, file_invalid, airplane, file_not_downloaded) plus check_update,
     * patcher_updating_now and fatal_failed_to_connect_to_server.
     */
    public static final int sspatcher_dlg_update = 2131099702;
    /**
     * This entry, common_signin_button_text and common_open_on_phone are the three common_ strings
     * outside the google_play_services group.
     */
    public static final int common_signin_button_text_long = 2131099678;
    public static final int common_google_play_services_update_title = 2131099672;
    public static final int sspatcher_dlg_confirm = 2131099699;
    public static final int common_google_play_services_update_button = 2131099670;
    public static final int common_google_play_services_restricted_profile_title = 2131099664;
    public static final int common_google_play_services_unsupported_text = 2131099668;
    public static final int common_google_play_services_updating_text = 2131099673;
    public static final int sspatcher_notice_dlg_title = 2131099710;
    public static final int common_google_play_services_invalid_account_text = 2131099656;
    public static final int sspatcher_dlg_retry = 2131099701;
    public static final int common_open_on_phone = 2131099676;
    public static final int common_google_play_services_update_text = 2131099671;
    public static final int common_google_play_services_api_unavailable_text = 2131099648;
    public static final int sspatcher_fatal_dlg_title = 2131099703;
    public static final int common_google_play_services_enable_text = 2131099650;
    public static final int common_signin_button_text = 2131099677;
    public static final int common_google_play_services_notification_ticker = 2131099660;
    public static final int common_google_play_services_invalid_account_title = 2131099657;
    public static final int sspatcher_network_timeout = 2131099709;
    public static final int common_google_play_services_wear_update_text = 2131099675;
    public static final int common_google_play_services_enable_title = 2131099651;
    public static final int sspatcher_fatal_failed_to_connect_to_server = 2131099704;
    public static final int sspatcher_network_not_available = 2131099708;
    public static final int common_google_play_services_resolution_required_text = 2131099661;
    public static final int common_google_play_services_sign_in_failed_title = 2131099666;
    public static final int sspatcher_network_file_invalid = 2131099706;
    public static final int sspatcher_dlg_cancel = 2131099698;
    public static final int common_google_play_services_updating_title = 2131099674;
    public static final int sspatcher_network_airplane = 2131099705;
    public static final int common_google_play_services_network_error_text = 2131099658;
    public static final int sspatcher_patcher_updating_now = 2131099711;
    public static final int common_google_play_services_restricted_profile_text = 2131099663;
    public static final int sspatcher_check_update = 2131099697;
    public static final int common_google_play_services_unsupported_title = 2131099669;
    public static final int sspatcher_dlg_exit = 2131099700;
    public static final int sspatcher_network_file_not_downloaded = 2131099707;
    public static final int common_google_play_services_sign_in_failed_text = 2131099665;
    public static final int common_google_play_services_network_error_title = 2131099659;
    /**
     * Install is the only topic whose text comes in two forms, a tablet one here and a phone one.
     */
    public static final int common_google_play_services_install_text_tablet = 2131099654;
    public static final int common_google_play_services_install_title = 2131099655;
    public static final int common_google_play_services_install_button = 2131099652;
    public static final int common_google_play_services_install_text_phone = 2131099653;
}
