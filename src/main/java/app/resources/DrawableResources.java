/*
 * Maps names to fixed int identifiers: each public static final int field holds one value, and the
 * class has no methods or instance state. Most fields are compile-time constants given their value
 * where declared, while nine are blank finals that the static initializer assigns when the class
 * is first initialized. Taken in declaration order, with the static-block values put into their
 * slots, the values strictly increase, so every name has its own number and no value repeats.
 */
package app.resources;

/**
 * Declared abstract with no abstract members, so it cannot be created with new and is used only
 * through its static fields; a subclass would inherit these same statics and add nothing to them.
 */
abstract public class DrawableResources {
	
	/**
	 * From here down to abc_vector_test the values run without a break, one per field:
	 * abc_ab_share_pack_mtrl_alpha is 2131230796, each next line adds one, and the run ends at
	 * 2131230874. Nothing in the class checks uniqueness or order, so a new or edited value has to
	 * be compared with its neighbours by hand.
	 */
	public static final int abc_ab_share_pack_mtrl_alpha = 2131230796;
	public static final int abc_action_bar_item_background_material = 2131230797;
	public static final int abc_btn_borderless_material = 2131230798;
	public static final int abc_btn_check_material = 2131230799;
	public static final int abc_btn_check_material_anim = 2131230800;
	public static final int abc_btn_check_to_on_mtrl_000 = 2131230801;
	public static final int abc_btn_check_to_on_mtrl_015 = 2131230802;
	public static final int abc_btn_colored_material = 2131230803;
	public static final int abc_btn_default_mtrl_shape = 2131230804;
	public static final int abc_btn_radio_material = 2131230805;
	public static final int abc_btn_radio_material_anim = 2131230806;
	public static final int abc_btn_radio_to_on_mtrl_000 = 2131230807;
	public static final int abc_btn_radio_to_on_mtrl_015 = 2131230808;
	public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230809;
	public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230810;
	public static final int abc_cab_background_internal_bg = 2131230811;
	public static final int abc_cab_background_top_material = 2131230812;
	public static final int abc_cab_background_top_mtrl_alpha = 2131230813;
	public static final int abc_control_background_material = 2131230814;
	public static final int abc_dialog_material_background = 2131230815;
	public static final int abc_edit_text_material = 2131230816;
	public static final int abc_ic_ab_back_material = 2131230817;
	public static final int abc_ic_arrow_drop_right_black_24dp = 2131230818;
	public static final int abc_ic_clear_material = 2131230819;
	public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230820;
	public static final int abc_ic_go_search_api_material = 2131230821;
	public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230822;
	public static final int abc_ic_menu_cut_mtrl_alpha = 2131230823;
	public static final int abc_ic_menu_overflow_material = 2131230824;
	public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230825;
	public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230826;
	public static final int abc_ic_menu_share_mtrl_alpha = 2131230827;
	public static final int abc_ic_search_api_material = 2131230828;
	public static final int abc_ic_voice_search_api_material = 2131230829;
	public static final int abc_item_background_holo_dark = 2131230830;
	public static final int abc_item_background_holo_light = 2131230831;
	public static final int abc_list_divider_material = 2131230832;
	public static final int abc_list_divider_mtrl_alpha = 2131230833;
	public static final int abc_list_focused_holo = 2131230834;
	public static final int abc_list_longpressed_holo = 2131230835;
	public static final int abc_list_pressed_holo_dark = 2131230836;
	public static final int abc_list_pressed_holo_light = 2131230837;
	public static final int abc_list_selector_background_transition_holo_dark = 2131230838;
	public static final int abc_list_selector_background_transition_holo_light = 2131230839;
	public static final int abc_list_selector_disabled_holo_dark = 2131230840;
	public static final int abc_list_selector_disabled_holo_light = 2131230841;
	public static final int abc_list_selector_holo_dark = 2131230842;
	public static final int abc_list_selector_holo_light = 2131230843;
	public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230844;
	public static final int abc_popup_background_mtrl_mult = 2131230845;
	public static final int abc_ratingbar_indicator_material = 2131230846;
	public static final int abc_ratingbar_material = 2131230847;
	public static final int abc_ratingbar_small_material = 2131230848;
	public static final int abc_scrubber_control_off_mtrl_alpha = 2131230849;
	public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230850;
	public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230851;
	public static final int abc_scrubber_primary_mtrl_alpha = 2131230852;
	public static final int abc_scrubber_track_mtrl_alpha = 2131230853;
	public static final int abc_seekbar_thumb_material = 2131230854;
	public static final int abc_seekbar_tick_mark_material = 2131230855;
	public static final int abc_seekbar_track_material = 2131230856;
	public static final int abc_spinner_mtrl_am_alpha = 2131230857;
	public static final int abc_spinner_textfield_background_material = 2131230858;
	public static final int abc_star_black_48dp = 2131230859;
	public static final int abc_star_half_black_48dp = 2131230860;
	public static final int abc_switch_thumb_material = 2131230861;
	public static final int abc_switch_track_mtrl_alpha = 2131230862;
	public static final int abc_tab_indicator_material = 2131230863;
	public static final int abc_tab_indicator_mtrl_alpha = 2131230864;
	public static final int abc_text_cursor_material = 2131230865;
	public static final int abc_text_select_handle_left_mtrl = 2131230866;
	public static final int abc_text_select_handle_middle_mtrl = 2131230867;
	public static final int abc_text_select_handle_right_mtrl = 2131230868;
	public static final int abc_textfield_activated_mtrl_alpha = 2131230869;
	public static final int abc_textfield_default_mtrl_alpha = 2131230870;
	public static final int abc_textfield_search_activated_mtrl_alpha = 2131230871;
	public static final int abc_textfield_search_default_mtrl_alpha = 2131230872;
	public static final int abc_textfield_search_material = 2131230873;
	public static final int abc_vector_test = 2131230874;
	/**
	 * The sequence jumps here from 2131230874 to 2131230930, a gap of 56, and no field in this
	 * class holds any value in between; the two entries here are consecutive.
	 */
	public static final int avd_hide_password = 2131230930;
	public static final int avd_show_password = 2131230931;
	/**
	 * These btn_ names pair a fixed state with a state-to-state animation, taking 2131231341 to
	 * 2131231344 and then 2131231350 to 2131231353, with 2131231345 to 2131231349 held by no field
	 * here.
	 */
	public static final int btn_checkbox_checked_mtrl = 2131231341;
	public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231342;
	public static final int btn_checkbox_unchecked_mtrl = 2131231343;
	public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231344;
	public static final int btn_radio_off_mtrl = 2131231350;
	public static final int btn_radio_off_to_on_mtrl_animation = 2131231351;
	public static final int btn_radio_on_mtrl = 2131231352;
	public static final int btn_radio_on_to_off_mtrl_animation = 2131231353;
	/**
	 * The design_ run covers 2131231423 to 2131231427 without a break, but 2131231426 is not
	 * written on its line because design_password_eye below is a blank final.
	 */
	public static final int design_fab_background = 2131231423;
	public static final int design_ic_visibility = 2131231424;
	public static final int design_ic_visibility_off = 2131231425;
	/**
	 * Blank final with no initializer: Java requires the static block to assign it exactly once,
	 * and it gets 2131231426 there, filling the slot between design_ic_visibility_off at
	 * 2131231425 and design_snackbar_background at 2131231427. Since it is not a constant
	 * variable, other classes read it at run time and cannot use it as a switch case label, unlike
	 * the initialized fields around it.
	 */
	public static final int design_password_eye;
	public static final int design_snackbar_background = 2131231427;
	/**
	 * The ic_ values are mostly scattered, such as 2131231543 here, except the call entries just
	 * below, which run from 2131231580 to 2131231585 with each name followed by its _low variant.
	 */
	public static final int ic_arrow_back_black_24 = 2131231543;
	public static final int ic_call_answer = 2131231580;
	public static final int ic_call_answer_low = 2131231581;
	public static final int ic_call_answer_video = 2131231582;
	public static final int ic_call_answer_video_low = 2131231583;
	public static final int ic_call_decline = 2131231584;
	public static final int ic_call_decline_low = 2131231585;
	public static final int ic_clear_black_24 = 2131231591;
	public static final int ic_clock_black_24dp = 2131231592;
	public static final int ic_keyboard_black_24dp = 2131231674;
	/**
	 * The chip icons fall into two consecutive groups, 2131231687 to 2131231689 for the ic_m3
	 * names and 2131231729 to 2131231732 for the ic_mtrl names.
	 */
	public static final int ic_m3_chip_check = 2131231687;
	public static final int ic_m3_chip_checked_circle = 2131231688;
	public static final int ic_m3_chip_close = 2131231689;
	public static final int ic_mtrl_checked_circle = 2131231729;
	public static final int ic_mtrl_chip_checked_black = 2131231730;
	public static final int ic_mtrl_chip_checked_circle = 2131231731;
	public static final int ic_mtrl_chip_close_circle = 2131231732;
	public static final int ic_search_black_24 = 2131231826;
	public static final int indeterminate_static = 2131231928;
	/**
	 * The m3_ run from 2131231945 to 2131231955 continues without a gap into the material_ names,
	 * which go on from 2131231956 to 2131231965 across the change of prefix.
	 */
	public static final int m3_avd_hide_password = 2131231945;
	public static final int m3_avd_show_password = 2131231946;
	public static final int m3_bottom_sheet_drag_handle = 2131231947;
	public static final int m3_password_eye = 2131231948;
	public static final int m3_popupmenu_background_overlay = 2131231949;
	public static final int m3_radiobutton_ripple = 2131231950;
	public static final int m3_selection_control_ripple = 2131231951;
	public static final int m3_tabs_background = 2131231952;
	public static final int m3_tabs_line_indicator = 2131231953;
	public static final int m3_tabs_rounded_line_indicator = 2131231954;
	public static final int m3_tabs_transparent_background = 2131231955;
	public static final int material_cursor_drawable = 2131231956;
	/**
	 * This field and material_ic_edit_black_24dp take 2131231957 and 2131231959 from the static
	 * block, so the material_ run is only consecutive once those two are counted around
	 * 2131231958.
	 */
	public static final int material_ic_calendar_black_24dp;
	public static final int material_ic_clear_black_24dp = 2131231958;
	public static final int material_ic_edit_black_24dp;
	public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231960;
	public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231961;
	public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231962;
	public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231963;
	public static final int material_ic_menu_arrow_down_black_24dp = 2131231964;
	public static final int material_ic_menu_arrow_up_black_24dp = 2131231965;
	/**
	 * The values jump from 2131231965 to 2131232144, and from this field on, counting the
	 * static-block assignments, they stay consecutive up to 2131232194 on
	 * notify_panel_notification_icon_bg.
	 */
	public static final int mtrl_bottomsheet_drag_handle = 2131232144;
	/**
	 * These three blank finals receive 2131232145, 2131232146 and 2131232147 in the static block,
	 * which is why mtrl_checkbox_button_icon_checked_indeterminate at 2131232148 directly follows
	 * mtrl_bottomsheet_drag_handle at 2131232144 in the sequence.
	 */
	public static final int mtrl_checkbox_button;
	public static final int mtrl_checkbox_button_checked_unchecked;
	public static final int mtrl_checkbox_button_icon;
	public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131232148;
	public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131232149;
	public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131232150;
	public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131232151;
	public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131232152;
	public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131232153;
	public static final int mtrl_checkbox_button_unchecked_checked = 2131232154;
	public static final int mtrl_dialog_background = 2131232155;
	/**
	 * Assigned 2131232156 in the static block, between mtrl_dialog_background at 2131232155 and
	 * mtrl_ic_arrow_drop_down at 2131232157.
	 */
	public static final int mtrl_dropdown_arrow;
	public static final int mtrl_ic_arrow_drop_down = 2131232157;
	public static final int mtrl_ic_arrow_drop_up = 2131232158;
	/**
	 * Assigned 2131232159 in the static block, between mtrl_ic_arrow_drop_up at 2131232158 and
	 * mtrl_ic_check_mark at 2131232160.
	 */
	public static final int mtrl_ic_cancel;
	public static final int mtrl_ic_check_mark = 2131232160;
	public static final int mtrl_ic_checkbox_checked = 2131232161;
	public static final int mtrl_ic_checkbox_unchecked = 2131232162;
	public static final int mtrl_ic_error = 2131232163;
	public static final int mtrl_ic_indeterminate = 2131232164;
	public static final int mtrl_navigation_bar_item_background = 2131232165;
	public static final int mtrl_popupmenu_background = 2131232166;
	public static final int mtrl_popupmenu_background_overlay = 2131232167;
	/**
	 * The thumb names combine checked, unchecked and pressed states, with a two-state name for
	 * each direction of change; they take 2131232168 to 2131232177 in order, and the two track
	 * entries follow at 2131232178 and 2131232179.
	 */
	public static final int mtrl_switch_thumb = 2131232168;
	public static final int mtrl_switch_thumb_checked = 2131232169;
	public static final int mtrl_switch_thumb_checked_pressed = 2131232170;
	public static final int mtrl_switch_thumb_checked_unchecked = 2131232171;
	public static final int mtrl_switch_thumb_pressed = 2131232172;
	public static final int mtrl_switch_thumb_pressed_checked = 2131232173;
	public static final int mtrl_switch_thumb_pressed_unchecked = 2131232174;
	public static final int mtrl_switch_thumb_unchecked = 2131232175;
	public static final int mtrl_switch_thumb_unchecked_checked = 2131232176;
	public static final int mtrl_switch_thumb_unchecked_pressed = 2131232177;
	public static final int mtrl_switch_track = 2131232178;
	public static final int mtrl_switch_track_decoration = 2131232179;
	public static final int mtrl_tabs_default_indicator = 2131232180;
	/**
	 * Assigned 2131232181 in the static block, between mtrl_tabs_default_indicator at 2131232180
	 * and notification_action_background at 2131232182.
	 */
	public static final int navigation_empty_icon;
	public static final int notification_action_background = 2131232182;
	public static final int notification_bg = 2131232183;
	public static final int notification_bg_low = 2131232184;
	public static final int notification_bg_low_normal = 2131232185;
	public static final int notification_bg_low_pressed = 2131232186;
	public static final int notification_bg_normal = 2131232187;
	public static final int notification_bg_normal_pressed = 2131232188;
	public static final int notification_icon_background = 2131232189;
	public static final int notification_oversize_large_icon_bg = 2131232190;
	public static final int notification_template_icon_bg = 2131232191;
	public static final int notification_template_icon_low_bg = 2131232192;
	public static final int notification_tile_bg = 2131232193;
	public static final int notify_panel_notification_icon_bg = 2131232194;
	/**
	 * The sequence jumps from 2131232194 to 2131232256, a gap of 62; the last three fields are
	 * consecutive, and tooltip_frame_light at 2131232258 holds the largest value in the class.
	 */
	public static final int test_level_drawable = 2131232256;
	public static final int tooltip_frame_dark = 2131232257;
	public static final int tooltip_frame_light = 2131232258;

	static {
		// Runs once, when the class is initialized, which happens on the first run-time read of
		// any of the nine fields assigned here, since they are not constant variables; reads of
		// the initialized fields above are resolved at compile time and do not start it. Every
		// blank final above must be assigned exactly once here, or compilation fails. A value
		// changed here reaches callers without recompiling them, while a value changed on a
		// declaration line reaches only code compiled afterwards.
		design_password_eye = 2131231426;
		material_ic_calendar_black_24dp = 2131231957;
		material_ic_edit_black_24dp = 2131231959;
		mtrl_checkbox_button = 2131232145;
		mtrl_checkbox_button_checked_unchecked = 2131232146;
		mtrl_checkbox_button_icon = 2131232147;
		mtrl_dropdown_arrow = 2131232156;
		mtrl_ic_cancel = 2131232159;
		navigation_empty_icon = 2131232181;
	}

}
