/*
 * Holds a flat table of named int resource identifiers as static fields, with no methods or
 * instance state. Other code reads them by field name and passes the numbers on; nothing here
 * looks them up or checks them. Most fields are compile-time constants, while the last four are
 * blank finals filled in by a static initializer, which changes how callers see their values.
 */
package group.deny.snsauth;

/**
 * Being abstract, the class cannot be created with new; it only groups static fields, though the
 * implicit constructor still lets a subclass exist.
 */
public abstract class ResourceIds {
    /**
     * Every initializer in this run is a literal, so each field is a constant variable: javac
     * copies the number into any class that reads it, and a caller compiled against an old value
     * keeps that value until it is recompiled too. Values rise in the same order as the names
     * sort, from 2131951618 here to 2131952903 before the static block, all below
     * Integer.MAX_VALUE of 2147483647.
     */
    public static final int abc_action_bar_home_description = 2131951618;
    public static final int abc_action_bar_up_description = 2131951619;
    public static final int abc_action_menu_overflow_description = 2131951620;
    public static final int abc_action_mode_done = 2131951621;
    public static final int abc_activity_chooser_view_see_all = 2131951622;
    public static final int abc_activitychooserview_choose_application = 2131951623;
    public static final int abc_capital_off = 2131951624;
    public static final int abc_capital_on = 2131951625;
    public static final int abc_menu_alt_shortcut_label = 2131951626;
    public static final int abc_menu_ctrl_shortcut_label = 2131951627;
    public static final int abc_menu_delete_shortcut_label = 2131951628;
    public static final int abc_menu_enter_shortcut_label = 2131951629;
    public static final int abc_menu_function_shortcut_label = 2131951630;
    public static final int abc_menu_meta_shortcut_label = 2131951631;
    public static final int abc_menu_shift_shortcut_label = 2131951632;
    public static final int abc_menu_space_shortcut_label = 2131951633;
    public static final int abc_menu_sym_shortcut_label = 2131951634;
    public static final int abc_prepend_shortcut_label = 2131951635;
    public static final int abc_search_hint = 2131951636;
    public static final int abc_searchview_description_clear = 2131951637;
    public static final int abc_searchview_description_query = 2131951638;
    public static final int abc_searchview_description_search = 2131951639;
    public static final int abc_searchview_description_submit = 2131951640;
    public static final int abc_searchview_description_voice = 2131951641;
    public static final int abc_shareactionprovider_share_with = 2131951642;
    public static final int abc_shareactionprovider_share_with_application = 2131951643;
    public static final int abc_toolbar_collapse_description = 2131951644;
    /**
     * The sequence is not contiguous: the field above holds 2131951644 and this one 2131951685, a
     * jump of 41. No id can be computed by adding an offset to a neighbour; each must be read from
     * its own field.
     */
    public static final int android_credentials_TYPE_PASSWORD_CREDENTIAL = 2131951685;
    /**
     * These two names differ by a single letter before the first underscore and hold consecutive
     * values, 2131951685 and 2131951686. Using the wrong spelling still compiles and silently
     * yields the other id.
     */
    public static final int androidx_credentials_TYPE_PUBLIC_KEY_CREDENTIAL = 2131951686;
    public static final int appbar_scrolling_view_behavior = 2131951690;
    public static final int bottom_sheet_behavior = 2131951782;
    /**
     * This lone field's value, 2131951792, sits directly below the next group's first value,
     * 2131951793. Keeping the ascending order on an insert here would require renumbering that
     * group.
     */
    public static final int btn_line_login = 2131951792;
    /**
     * Seven consecutive values, 2131951793 through 2131951799, one per field with no gaps.
     */
    public static final int call_notification_answer_action = 2131951793;
    public static final int call_notification_answer_video_action = 2131951794;
    public static final int call_notification_decline_action = 2131951795;
    public static final int call_notification_hang_up_action = 2131951796;
    public static final int call_notification_incoming_text = 2131951797;
    public static final int call_notification_ongoing_text = 2131951798;
    public static final int call_notification_screening_text = 2131951799;
    public static final int character_counter_content_description = 2131951806;
    /**
     * One number is skipped here: the field above holds 2131951806 and this one 2131951808, so
     * 2131951807 has no name in this table.
     */
    public static final int character_counter_pattern = 2131951808;
    /**
     * The group starting here runs without gaps from 2131951827 to 2131951849, twenty-three
     * fields. The next group resumes at 2131951872.
     */
    public static final int com_facebook_device_auth_instructions = 2131951827;
    public static final int com_facebook_image_download_unknown_error = 2131951828;
    public static final int com_facebook_internet_permission_error_message = 2131951829;
    public static final int com_facebook_internet_permission_error_title = 2131951830;
    public static final int com_facebook_like_button_liked = 2131951831;
    public static final int com_facebook_like_button_not_liked = 2131951832;
    public static final int com_facebook_loading = 2131951833;
    public static final int com_facebook_loginview_cancel_action = 2131951834;
    public static final int com_facebook_loginview_log_in_button = 2131951835;
    public static final int com_facebook_loginview_log_in_button_continue = 2131951836;
    public static final int com_facebook_loginview_log_in_button_long = 2131951837;
    public static final int com_facebook_loginview_log_out_action = 2131951838;
    public static final int com_facebook_loginview_log_out_button = 2131951839;
    public static final int com_facebook_loginview_logged_in_as = 2131951840;
    public static final int com_facebook_loginview_logged_in_using_facebook = 2131951841;
    public static final int com_facebook_send_button_text = 2131951842;
    public static final int com_facebook_share_button_text = 2131951843;
    public static final int com_facebook_smart_device_instructions = 2131951844;
    public static final int com_facebook_smart_device_instructions_or = 2131951845;
    public static final int com_facebook_smart_login_confirmation_cancel = 2131951846;
    public static final int com_facebook_smart_login_confirmation_continue_as = 2131951847;
    public static final int com_facebook_smart_login_confirmation_title = 2131951848;
    public static final int com_facebook_tooltip_default = 2131951849;
    /**
     * Values from here run consecutively from 2131951872 to 2131951892. The subgroup with the
     * longer shared prefix sits in the middle because its names sort between the two short fields
     * above it and the later ones.
     */
    public static final int common_cancel = 2131951872;
    public static final int common_done = 2131951873;
    public static final int common_google_play_services_enable_button = 2131951874;
    public static final int common_google_play_services_enable_text = 2131951875;
    public static final int common_google_play_services_enable_title = 2131951876;
    public static final int common_google_play_services_install_button = 2131951877;
    public static final int common_google_play_services_install_text = 2131951878;
    public static final int common_google_play_services_install_title = 2131951879;
    public static final int common_google_play_services_notification_channel_name = 2131951880;
    public static final int common_google_play_services_notification_ticker = 2131951881;
    public static final int common_google_play_services_unknown_issue = 2131951882;
    public static final int common_google_play_services_unsupported_text = 2131951883;
    public static final int common_google_play_services_update_button = 2131951884;
    public static final int common_google_play_services_update_text = 2131951885;
    public static final int common_google_play_services_update_title = 2131951886;
    public static final int common_google_play_services_updating_text = 2131951887;
    public static final int common_google_play_services_wear_update_text = 2131951888;
    public static final int common_next = 2131951889;
    public static final int common_open_on_phone = 2131951890;
    public static final int common_signin_button_text = 2131951891;
    public static final int common_signin_button_text_long = 2131951892;
    /**
     * From here the values spread out: 2131951895, 2131951899, 2131951908, then a jump of 206 to
     * 2131952114 on the field after these three.
     */
    public static final int confirm_device_credential_password = 2131951895;
    public static final int copy_toast_msg = 2131951899;
    public static final int default_error_msg = 2131951908;
    public static final int fab_transformation_scrim_behavior = 2131952114;
    public static final int fab_transformation_sheet_behavior = 2131952115;
    public static final int fallback_menu_item_copy_link = 2131952117;
    public static final int fallback_menu_item_open_in_browser = 2131952118;
    public static final int fallback_menu_item_share_link = 2131952119;
    /**
     * Seven consecutive values run from 2131952134 to 2131952140, followed by three more starting
     * at 2131952148 after a gap of eight.
     */
    public static final int fingerprint_dialog_touch_sensor = 2131952134;
    public static final int fingerprint_error_hw_not_available = 2131952135;
    public static final int fingerprint_error_hw_not_present = 2131952136;
    public static final int fingerprint_error_lockout = 2131952137;
    public static final int fingerprint_error_no_fingerprints = 2131952138;
    public static final int fingerprint_error_user_canceled = 2131952139;
    public static final int fingerprint_not_recognized = 2131952140;
    public static final int generic_error_no_device_credential = 2131952148;
    public static final int generic_error_no_keyguard = 2131952149;
    public static final int generic_error_user_canceled = 2131952150;
    /**
     * Large gaps separate the four fields from here: 2131952165, 2131952339, 2131952403 and
     * 2131952495. Their positions only keep the ascending order and say nothing about their
     * neighbours.
     */
    public static final int hide_bottom_view_on_scroll_behavior = 2131952165;
    public static final int messenger_send_button_text = 2131952339;
    public static final int mtrl_chip_close_icon_content_description = 2131952403;
    public static final int open_line = 2131952495;
    /**
     * Thirteen consecutive values, 2131952496 to 2131952508, follow the single field above without
     * a gap.
     */
    public static final int openchat_create_profile_input_guide = 2131952496;
    public static final int openchat_create_profile_input_max_count = 2131952497;
    public static final int openchat_create_profile_input_placeholder = 2131952498;
    public static final int openchat_create_profile_title = 2131952499;
    public static final int openchat_create_room_category = 2131952500;
    public static final int openchat_create_room_category_guide = 2131952501;
    public static final int openchat_create_room_description_guide = 2131952502;
    public static final int openchat_create_room_description_placeholder = 2131952503;
    public static final int openchat_create_room_name_placeholder = 2131952504;
    public static final int openchat_create_room_search = 2131952505;
    public static final int openchat_create_room_search_guide = 2131952506;
    public static final int openchat_create_room_title = 2131952507;
    public static final int openchat_not_agree_with_terms = 2131952508;
    public static final int password_toggle_content_description = 2131952515;
    /**
     * Four consecutive values, 2131952516 to 2131952519, come directly after the field above at
     * 2131952515.
     */
    public static final int path_password_eye = 2131952516;
    public static final int path_password_eye_mask_strike_through = 2131952517;
    public static final int path_password_eye_mask_visible = 2131952518;
    public static final int path_password_strike_through = 2131952519;
    /**
     * A gap from 2131952519 precedes this field, and one number, 2131952717, is skipped before the
     * next field.
     */
    public static final int search_menu_title = 2131952716;
    /**
     * Every use refers to this identifier by its exact spelling, so renaming it here without
     * renaming each use fails to compile.
     */
    public static final int search_no_fiend = 2131952718;
    public static final int search_no_group = 2131952719;
    public static final int search_no_results = 2131952720;
    public static final int select_tab_friends = 2131952726;
    public static final int select_tab_groups = 2131952727;
    public static final int select_target_search_hint = 2131952728;
    public static final int select_target_title = 2131952729;
    /**
     * This is the longest run in the table: forty-six fields from 2131952855 to 2131952900 with no
     * gaps, ordered by name.
     */
    public static final int square_create_category_all = 2131952855;
    public static final int square_create_category_alumnus = 2131952856;
    public static final int square_create_category_ani = 2131952857;
    public static final int square_create_category_art = 2131952858;
    public static final int square_create_category_artculture = 2131952859;
    public static final int square_create_category_baby = 2131952860;
    public static final int square_create_category_beauty = 2131952861;
    public static final int square_create_category_book = 2131952862;
    public static final int square_create_category_car = 2131952863;
    public static final int square_create_category_celebrity = 2131952864;
    public static final int square_create_category_company = 2131952865;
    public static final int square_create_category_economy = 2131952866;
    public static final int square_create_category_entertainer = 2131952867;
    public static final int square_create_category_etc = 2131952868;
    public static final int square_create_category_exercise = 2131952869;
    public static final int square_create_category_family = 2131952870;
    public static final int square_create_category_fan = 2131952871;
    public static final int square_create_category_fashion = 2131952872;
    public static final int square_create_category_finance = 2131952873;
    public static final int square_create_category_food = 2131952874;
    public static final int square_create_category_friend = 2131952875;
    public static final int square_create_category_game = 2131952876;
    public static final int square_create_category_health = 2131952877;
    public static final int square_create_category_history = 2131952878;
    public static final int square_create_category_hobby = 2131952879;
    public static final int square_create_category_it = 2131952880;
    public static final int square_create_category_jpop = 2131952881;
    public static final int square_create_category_kpop = 2131952882;
    public static final int square_create_category_medicine = 2131952883;
    public static final int square_create_category_movies = 2131952884;
    public static final int square_create_category_music = 2131952885;
    public static final int square_create_category_notselected = 2131952886;
    public static final int square_create_category_org = 2131952887;
    public static final int square_create_category_pet = 2131952888;
    public static final int square_create_category_photo = 2131952889;
    public static final int square_create_category_recipe = 2131952890;
    public static final int square_create_category_region = 2131952891;
    public static final int square_create_category_school = 2131952892;
    public static final int square_create_category_science = 2131952893;
    public static final int square_create_category_social = 2131952894;
    public static final int square_create_category_society = 2131952895;
    public static final int square_create_category_sports = 2131952896;
    public static final int square_create_category_study = 2131952897;
    public static final int square_create_category_travel = 2131952898;
    public static final int square_create_category_trending = 2131952899;
    public static final int square_create_category_tv = 2131952900;
    /**
     * This is the last compile-time constant, 2131952903, three above the end of the run above,
     * which leaves 2131952901 and 2131952902 unnamed.
     */
    public static final int status_bar_notification_info_overflow = 2131952903;

    static {
        // Java allows a static final field to be assigned by simple name before its declaration
        // appears, as long as the name is only the target of the assignment; reading it here by
        // simple name would not compile. Each blank final below must be assigned exactly once in
        // this block, or compilation fails.
        update_button_negative = 2131953102;
        update_button_positive = 2131953103;
        update_dialog_message = 2131953104;
        update_dialog_title = 2131953105;
    }

    /**
     * These four get their values in the static initializer, so they are not constant variables.
     * Readers get no inlined copy: each read goes through the field and first triggers this
     * class's initialization. Their values, 2131953102 to 2131953105, continue the ascending order
     * after a jump from 2131952903.
     */
    public static final int update_button_negative;
    public static final int update_button_positive;
    public static final int update_dialog_message;
    public static final int update_dialog_title;
}
