package com.renrolio.aidiwms;

/**
 * Every field below is a static final int set from a literal, so each is a compile-time constant.
 * It can be used in switch case labels and annotation values, and its value is copied into any
 * class that reads it. Changing a number here therefore takes effect only in classes compiled
 * again after the change.
 */
public final class R2 {
    /**
     * Holds 56 ids, from 2747 to 2802 (2802 - 2747 + 1 = 56), one per line with no gaps.
     */
    public static final class dimen {
        /**
         * Lowest id in this class; the rest count up from it by one.
         */
        public static final int abc_action_bar_content_inset_material = 2747;
        public static final int abc_action_bar_content_inset_with_nav = 2748;
        public static final int abc_action_bar_default_height_material = 2749;
        public static final int abc_action_bar_default_padding_end_material = 2750;
        public static final int abc_action_bar_default_padding_start_material = 2751;
        public static final int abc_action_bar_elevation_material = 2752;
        public static final int abc_action_bar_icon_vertical_padding_material = 2753;
        public static final int abc_action_bar_overflow_padding_end_material = 2754;
        public static final int abc_action_bar_overflow_padding_start_material = 2755;
        public static final int abc_action_bar_stacked_max_height = 2756;
        public static final int abc_action_bar_stacked_tab_max_width = 2757;
        public static final int abc_action_bar_subtitle_bottom_margin_material = 2758;
        public static final int abc_action_bar_subtitle_top_margin_material = 2759;
        public static final int abc_action_button_min_height_material = 2760;
        public static final int abc_action_button_min_width_material = 2761;
        public static final int abc_action_button_min_width_overflow_material = 2762;
        public static final int abc_alert_dialog_button_bar_height = 2763;
        public static final int abc_alert_dialog_button_dimen = 2764;
        public static final int abc_button_inset_horizontal_material = 2765;
        public static final int abc_button_inset_vertical_material = 2766;
        public static final int abc_button_padding_horizontal_material = 2767;
        public static final int abc_button_padding_vertical_material = 2768;
        public static final int abc_cascading_menus_min_smallest_width = 2769;
        /**
         * Mixed-case name kept as written. An uppercase letter sorts before every lowercase
         * letter, but the entries around it differ earlier ("config" after "cascading", before
         * "control"), so the order holds.
         */
        public static final int abc_config_prefDialogWidth = 2770;
        public static final int abc_control_corner_material = 2771;
        public static final int abc_control_inset_material = 2772;
        public static final int abc_control_padding_material = 2773;
        public static final int abc_dialog_corner_radius_material = 2774;
        public static final int abc_dialog_fixed_height_major = 2775;
        public static final int abc_dialog_fixed_height_minor = 2776;
        public static final int abc_dialog_fixed_width_major = 2777;
        public static final int abc_dialog_fixed_width_minor = 2778;
        public static final int abc_dialog_list_padding_bottom_no_buttons = 2779;
        public static final int abc_dialog_list_padding_top_no_title = 2780;
        public static final int abc_dialog_min_width_major = 2781;
        public static final int abc_dialog_min_width_minor = 2782;
        public static final int abc_dialog_padding_material = 2783;
        public static final int abc_dialog_padding_top_material = 2784;
        public static final int abc_dialog_title_divider_material = 2785;
        public static final int abc_disabled_alpha_material_dark = 2786;
        public static final int abc_disabled_alpha_material_light = 2787;
        public static final int abc_dropdownitem_icon_width = 2788;
        public static final int abc_dropdownitem_text_padding_left = 2789;
        public static final int abc_dropdownitem_text_padding_right = 2790;
        public static final int abc_edit_text_inset_bottom_material = 2791;
        public static final int abc_edit_text_inset_horizontal_material = 2792;
        public static final int abc_edit_text_inset_top_material = 2793;
        public static final int abc_floating_window_z = 2794;
        public static final int abc_list_item_height_large_material = 2795;
        public static final int abc_list_item_height_material = 2796;
        public static final int abc_list_item_height_small_material = 2797;
        public static final int abc_list_item_padding_horizontal_material = 2798;
        public static final int abc_panel_menu_list_width = 2799;
        public static final int abc_progress_bar_height_material = 2800;
        public static final int abc_search_view_preferred_height = 2801;
        /**
         * Highest id in this class, 2802. It stays below the first id in the class after it
         * (3524), so the two ranges never overlap.
         */
        public static final int abc_search_view_preferred_width = 2802;
    }

    /**
     * Holds 340 ids, from 3524 to 3863 (3863 - 3524 + 1 = 340), one per line with no gaps.
     */
    public static final class drawable {
        /**
         * Lowest id in this class. Each later entry is this value plus its distance from this
         * line, so the last entry is 3524 + 339 = 3863.
         */
        public static final int abc_ab_share_pack_mtrl_alpha = 3524;
        public static final int abc_action_bar_item_background_material = 3525;
        public static final int abc_btn_borderless_material = 3526;
        public static final int abc_btn_check_material = 3527;
        public static final int abc_btn_check_material_anim = 3528;
        /**
         * Digits compare as characters, so the "_000" entry comes before the "_015" entry. The
         * same holds for the zero-padded frame numbers further down.
         */
        public static final int abc_btn_check_to_on_mtrl_000 = 3529;
        public static final int abc_btn_check_to_on_mtrl_015 = 3530;
        public static final int abc_btn_colored_material = 3531;
        public static final int abc_btn_default_mtrl_shape = 3532;
        public static final int abc_btn_radio_material = 3533;
        public static final int abc_btn_radio_material_anim = 3534;
        public static final int abc_btn_radio_to_on_mtrl_000 = 3535;
        public static final int abc_btn_radio_to_on_mtrl_015 = 3536;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 3537;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 3538;
        public static final int abc_cab_background_internal_bg = 3539;
        public static final int abc_cab_background_top_material = 3540;
        public static final int abc_cab_background_top_mtrl_alpha = 3541;
        public static final int abc_control_background_material = 3542;
        public static final int abc_dialog_material_background = 3543;
        public static final int abc_edit_text_material = 3544;
        public static final int abc_ic_ab_back_material = 3545;
        public static final int abc_ic_arrow_drop_right_black_24dp = 3546;
        public static final int abc_ic_clear_material = 3547;
        public static final int abc_ic_commit_search_api_mtrl_alpha = 3548;
        public static final int abc_ic_go_search_api_material = 3549;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 3550;
        public static final int abc_ic_menu_cut_mtrl_alpha = 3551;
        public static final int abc_ic_menu_overflow_material = 3552;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 3553;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 3554;
        public static final int abc_ic_menu_share_mtrl_alpha = 3555;
        public static final int abc_ic_search_api_material = 3556;
        public static final int abc_ic_voice_search_api_material = 3557;
        public static final int abc_item_background_holo_dark = 3558;
        public static final int abc_item_background_holo_light = 3559;
        public static final int abc_list_divider_material = 3560;
        public static final int abc_list_divider_mtrl_alpha = 3561;
        public static final int abc_list_focused_holo = 3562;
        public static final int abc_list_longpressed_holo = 3563;
        public static final int abc_list_pressed_holo_dark = 3564;
        public static final int abc_list_pressed_holo_light = 3565;
        public static final int abc_list_selector_background_transition_holo_dark = 3566;
        public static final int abc_list_selector_background_transition_holo_light = 3567;
        public static final int abc_list_selector_disabled_holo_dark = 3568;
        public static final int abc_list_selector_disabled_holo_light = 3569;
        public static final int abc_list_selector_holo_dark = 3570;
        public static final int abc_list_selector_holo_light = 3571;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 3572;
        public static final int abc_popup_background_mtrl_mult = 3573;
        public static final int abc_ratingbar_indicator_material = 3574;
        public static final int abc_ratingbar_material = 3575;
        public static final int abc_ratingbar_small_material = 3576;
        public static final int abc_scrubber_control_off_mtrl_alpha = 3577;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 3578;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 3579;
        public static final int abc_scrubber_primary_mtrl_alpha = 3580;
        public static final int abc_scrubber_track_mtrl_alpha = 3581;
        public static final int abc_seekbar_thumb_material = 3582;
        public static final int abc_seekbar_tick_mark_material = 3583;
        public static final int abc_seekbar_track_material = 3584;
        public static final int abc_spinner_mtrl_am_alpha = 3585;
        public static final int abc_spinner_textfield_background_material = 3586;
        public static final int abc_star_black_48dp = 3587;
        public static final int abc_star_half_black_48dp = 3588;
        public static final int abc_switch_thumb_material = 3589;
        public static final int abc_switch_track_mtrl_alpha = 3590;
        public static final int abc_tab_indicator_material = 3591;
        public static final int abc_tab_indicator_mtrl_alpha = 3592;
        public static final int abc_text_cursor_material = 3593;
        public static final int abc_text_select_handle_left_mtrl = 3594;
        public static final int abc_text_select_handle_middle_mtrl = 3595;
        public static final int abc_text_select_handle_right_mtrl = 3596;
        public static final int abc_textfield_activated_mtrl_alpha = 3597;
        public static final int abc_textfield_default_mtrl_alpha = 3598;
        public static final int abc_textfield_search_activated_mtrl_alpha = 3599;
        public static final int abc_textfield_search_default_mtrl_alpha = 3600;
        public static final int abc_textfield_search_material = 3601;
        public static final int abc_vector_test = 3602;
        public static final int avd_hide_password = 3603;
        public static final int avd_show_password = 3604;
        /**
         * A name that is a prefix of another sorts first, so "back" (3605) comes before "back_bg"
         * (3606).
         */
        public static final int back = 3605;
        public static final int back_bg = 3606;
        public static final int background_radius_5 = 3607;
        public static final int bg_splash = 3608;
        public static final int btn_bg = 3609;
        public static final int btn_checkbox_checked_mtrl = 3610;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 3611;
        public static final int btn_checkbox_unchecked_mtrl = 3612;
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 3613;
        public static final int btn_radio_off_mtrl = 3614;
        public static final int btn_radio_off_to_on_mtrl_animation = 3615;
        public static final int btn_radio_on_mtrl = 3616;
        public static final int btn_radio_on_to_off_mtrl_animation = 3617;
        public static final int btprintsetting = 3618;
        public static final int button_default_selector = 3619;
        public static final int button_default_shape = 3620;
        public static final int button_default_shape_press = 3621;
        public static final int button_normal_selector = 3622;
        public static final int button_normal_shape = 3623;
        public static final int button_normal_shape_press = 3624;
        public static final int button_warn_selector = 3625;
        public static final int button_warn_shape = 3626;
        public static final int button_warn_shape_press = 3627;
        public static final int companyinfo = 3628;
        public static final int custom_icon_tabbar_component_selected = 3629;
        public static final int custom_icon_tabbar_expand_selected = 3630;
        public static final int custom_icon_tabbar_util_selected = 3631;
        public static final int custom_selector_icon_tabbar_component = 3632;
        public static final int custom_selector_icon_tabbar_expand = 3633;
        public static final int custom_selector_icon_tabbar_util = 3634;
        public static final int ddm_ic_arrow_down = 3635;
        public static final int ddm_ic_arrow_up = 3636;
        public static final int delete = 3637;
        public static final int design_fab_background = 3638;
        public static final int design_ic_visibility = 3639;
        public static final int design_ic_visibility_off = 3640;
        public static final int design_password_eye = 3641;
        public static final int design_snackbar_background = 3642;
        /**
         * The underscore sorts before every lowercase letter. That puts "efp__ic_file" ahead of
         * all the "efp_dark__" and "efp_light__" entries.
         */
        public static final int efp__ic_file = 3643;
        public static final int efp__ic_folder = 3644;
        public static final int efp__ic_up = 3645;
        public static final int efp_dark__ic_action_cancel = 3646;
        public static final int efp_dark__ic_action_deselect = 3647;
        public static final int efp_dark__ic_action_exit = 3648;
        public static final int efp_dark__ic_action_grid = 3649;
        public static final int efp_dark__ic_action_invert_selection = 3650;
        public static final int efp_dark__ic_action_list = 3651;
        public static final int efp_dark__ic_action_new_folder = 3652;
        public static final int efp_dark__ic_action_ok = 3653;
        public static final int efp_dark__ic_action_select_all = 3654;
        public static final int efp_dark__ic_action_sort = 3655;
        public static final int efp_light__ic_action_cancel = 3656;
        public static final int efp_light__ic_action_deselect = 3657;
        public static final int efp_light__ic_action_grid = 3658;
        public static final int efp_light__ic_action_invert_selection = 3659;
        public static final int efp_light__ic_action_list = 3660;
        public static final int efp_light__ic_action_new_folder = 3661;
        public static final int efp_light__ic_action_ok = 3662;
        public static final int efp_light__ic_action_select_all = 3663;
        public static final int efp_light__ic_action_sort = 3664;
        public static final int enter_right = 3665;
        /**
         * For the same reason, every "ic_" entry precedes the "ico_" entries, and every "ico_"
         * entry precedes the "icon_" entries.
         */
        public static final int ic_arrow_down_24dp = 3666;
        public static final int ic_baseline_chevron_left_24 = 3667;
        public static final int ic_bluetooth = 3668;
        public static final int ic_clock_black_24dp = 3669;
        public static final int ic_keyboard_black_24dp = 3670;
        public static final int ic_launcher = 3671;
        public static final int ic_launcher_background = 3672;
        public static final int ic_launcher_foreground = 3673;
        public static final int ic_mtrl_checked_circle = 3674;
        public static final int ic_mtrl_chip_checked_black = 3675;
        public static final int ic_mtrl_chip_checked_circle = 3676;
        public static final int ic_mtrl_chip_close_circle = 3677;
        public static final int ic_navigation_back_white = 3678;
        /**
         * The "ico_store_in" entries run 1 to 4 (3679-3682) and the "ico_store_out" entries run 1
         * to 3 (3683-3685). The numeric suffix is compared as text, which matches numeric order
         * only while suffixes stay a single digit.
         */
        public static final int ico_store_in_1 = 3679;
        public static final int ico_store_in_2 = 3680;
        public static final int ico_store_in_3 = 3681;
        public static final int ico_store_in_4 = 3682;
        public static final int ico_store_out_1 = 3683;
        public static final int ico_store_out_2 = 3684;
        public static final int ico_store_out_3 = 3685;
        public static final int icon_clear = 3686;
        public static final int icon_more = 3687;
        public static final int icon_tabbar_about = 3688;
        public static final int icon_tabbar_component = 3689;
        public static final int icon_tabbar_component_selected = 3690;
        public static final int icon_tabbar_expand = 3691;
        public static final int icon_tabbar_expand_selected = 3692;
        public static final int icon_tabbar_logout = 3693;
        public static final int icon_tabbar_util = 3694;
        public static final int icon_tabbar_util_selected = 3695;
        public static final int item_bg_selector = 3696;
        public static final int item_list_bg_selector = 3697;
        public static final int lfile_back_bg = 3698;
        public static final int lfile_btn_bg = 3699;
        public static final int logo = 3700;
        public static final int material_cursor_drawable = 3701;
        public static final int material_ic_calendar_black_24dp = 3702;
        public static final int material_ic_clear_black_24dp = 3703;
        public static final int material_ic_edit_black_24dp = 3704;
        public static final int material_ic_keyboard_arrow_left_black_24dp = 3705;
        public static final int material_ic_keyboard_arrow_next_black_24dp = 3706;
        public static final int material_ic_keyboard_arrow_previous_black_24dp = 3707;
        public static final int material_ic_keyboard_arrow_right_black_24dp = 3708;
        public static final int material_ic_menu_arrow_down_black_24dp = 3709;
        public static final int material_ic_menu_arrow_up_black_24dp = 3710;
        /**
         * A name followed by the same name plus "_dark" keeps the shorter one first:
         * "md_btn_selected" is 3711 and "md_btn_selected_dark" is 3712.
         */
        public static final int md_btn_selected = 3711;
        public static final int md_btn_selected_dark = 3712;
        public static final int md_btn_selector = 3713;
        public static final int md_btn_selector_dark = 3714;
        public static final int md_item_selected = 3715;
        public static final int md_item_selected_dark = 3716;
        public static final int md_selector = 3717;
        public static final int md_selector_dark = 3718;
        public static final int md_transparent = 3719;
        public static final int menu_button = 3720;
        public static final int mlet_selector_bg = 3721;
        public static final int ms_background_selector = 3722;
        public static final int ms_drop_down_bg = 3723;
        public static final int ms_drop_down_bg_radius = 3724;
        public static final int ms_ic_arrow_down = 3725;
        public static final int ms_ic_arrow_up = 3726;
        public static final int mtrl_dialog_background = 3727;
        public static final int mtrl_dropdown_arrow = 3728;
        public static final int mtrl_ic_arrow_drop_down = 3729;
        public static final int mtrl_ic_arrow_drop_up = 3730;
        public static final int mtrl_ic_cancel = 3731;
        public static final int mtrl_ic_error = 3732;
        public static final int mtrl_navigation_bar_item_background = 3733;
        public static final int mtrl_popupmenu_background = 3734;
        public static final int mtrl_popupmenu_background_dark = 3735;
        public static final int mtrl_tabs_default_indicator = 3736;
        public static final int navigation_empty_icon = 3737;
        public static final int notification_action_background = 3738;
        public static final int notification_bg = 3739;
        public static final int notification_bg_low = 3740;
        public static final int notification_bg_low_normal = 3741;
        public static final int notification_bg_low_pressed = 3742;
        public static final int notification_bg_normal = 3743;
        public static final int notification_bg_normal_pressed = 3744;
        public static final int notification_icon_background = 3745;
        public static final int notification_template_icon_bg = 3746;
        public static final int notification_template_icon_low_bg = 3747;
        public static final int notification_tile_bg = 3748;
        public static final int notify_panel_notification_icon_bg = 3749;
        public static final int pe_ic_remove = 3750;
        public static final int pe_rounded_border_tv = 3751;
        public static final int pet_icon_visibility_24dp = 3752;
        public static final int pet_icon_visibility_off_24dp = 3753;
        public static final int preference_list_divider_material = 3754;
        public static final int rb_bg_disabled = 3755;
        public static final int rb_bg_normal = 3756;
        public static final int rb_bg_pressed = 3757;
        public static final int rb_bg_selector = 3758;
        public static final int search = 3759;
        public static final int selector_icon_tabbar_component = 3760;
        public static final int selector_icon_tabbar_expand = 3761;
        public static final int selector_icon_tabbar_util = 3762;
        public static final int srb_ic_empty = 3763;
        public static final int srb_ic_filled = 3764;
        public static final int stf_ic_empty = 3765;
        public static final int stf_ic_error = 3766;
        public static final int stf_ic_location_off = 3767;
        public static final int stf_ic_offline = 3768;
        public static final int storeconfig = 3769;
        public static final int stv_btn_selector_white = 3770;
        public static final int swb_md_thumb = 3771;
        public static final int tcv_left_option = 3772;
        public static final int tcv_left_option_selected = 3773;
        public static final int tcv_middle_option = 3774;
        public static final int tcv_middle_option_selected = 3775;
        public static final int tcv_right_option = 3776;
        public static final int tcv_right_option_selected = 3777;
        public static final int test_custom_background = 3778;
        public static final int tooltip_frame_dark = 3779;
        public static final int tooltip_frame_light = 3780;
        public static final int vcet_shape_bg_focus = 3781;
        public static final int vcet_shape_bg_normal = 3782;
        public static final int vcet_shape_divider = 3783;
        public static final int xpage_ic_navigation_back_white = 3784;
        /**
         * "xtoast" precedes "xui" because 't' sorts before 'u' at the second letter.
         */
        public static final int xtoast_frame = 3785;
        public static final int xtoast_ic_check_white_24dp = 3786;
        public static final int xtoast_ic_clear_white_24dp = 3787;
        public static final int xtoast_ic_error_outline_white_24dp = 3788;
        public static final int xtoast_ic_info_outline_white_24dp = 3789;
        public static final int xui_bg_bubble_blue = 3790;
        public static final int xui_bg_center_popwindow = 3791;
        public static final int xui_config_bg_blue_btn = 3792;
        public static final int xui_config_bg_button_corner_black = 3793;
        public static final int xui_config_bg_button_corner_white = 3794;
        public static final int xui_config_bg_dialog_radius_black = 3795;
        public static final int xui_config_bg_dialog_radius_white = 3796;
        public static final int xui_config_bg_edittext = 3797;
        public static final int xui_config_bg_primary_btn = 3798;
        public static final int xui_config_bg_spinner = 3799;
        public static final int xui_config_bg_spinner_normal = 3800;
        public static final int xui_config_bg_spinner_touch = 3801;
        public static final int xui_config_bg_splash = 3802;
        public static final int xui_config_border_separator_light = 3803;
        public static final int xui_config_color_blue_btn_disable = 3804;
        public static final int xui_config_color_blue_btn_normal = 3805;
        public static final int xui_config_color_blue_btn_touch = 3806;
        public static final int xui_config_color_edittext_disable = 3807;
        public static final int xui_config_color_edittext_error = 3808;
        public static final int xui_config_color_edittext_normal = 3809;
        public static final int xui_config_color_edittext_touch = 3810;
        public static final int xui_config_color_primary_btn_normal = 3811;
        public static final int xui_config_color_primary_btn_touch = 3812;
        public static final int xui_config_list_divider = 3813;
        public static final int xui_config_list_item_selector = 3814;
        public static final int xui_config_list_item_transparent_selector = 3815;
        public static final int xui_config_popup_divider = 3816;
        public static final int xui_config_preview_window = 3817;
        public static final int xui_config_selectable_item_selector = 3818;
        public static final int xui_default_flow_tag_bg_rect_round = 3819;
        public static final int xui_divider = 3820;
        public static final int xui_divider_top_bitmap = 3821;
        public static final int xui_ic_action_navigation_arrow_back = 3822;
        public static final int xui_ic_action_navigation_clear = 3823;
        public static final int xui_ic_action_voice_search = 3824;
        public static final int xui_ic_arrow_down_black = 3825;
        public static final int xui_ic_default_clear_btn = 3826;
        public static final int xui_ic_default_img = 3827;
        public static final int xui_ic_default_tip_btn = 3828;
        public static final int xui_ic_expand_arrow_down = 3829;
        public static final int xui_ic_expand_arrow_up = 3830;
        public static final int xui_ic_expand_less_black_12dp = 3831;
        public static final int xui_ic_expand_more_black_12dp = 3832;
        public static final int xui_ic_navigation_back_white = 3833;
        public static final int xui_ic_no_img = 3834;
        public static final int xui_ic_slider_icon = 3835;
        public static final int xui_ic_suggestion = 3836;
        public static final int xui_icon_check_mark = 3837;
        public static final int xui_icon_checkbox = 3838;
        public static final int xui_icon_checkbox_checked = 3839;
        public static final int xui_icon_checkbox_normal = 3840;
        public static final int xui_icon_chevron = 3841;
        public static final int xui_icon_switch_off = 3842;
        public static final int xui_icon_switch_on = 3843;
        public static final int xui_icon_switch_selector = 3844;
        public static final int xui_icon_tip_new = 3845;
        public static final int xui_icon_video = 3846;
        /**
         * For each border variant, the plain, "_pressed" and "_selector" names sit on consecutive
         * ids, in that order, because each longer name extends the shorter one.
         */
        public static final int xui_list_item_bg_with_border_bottom = 3847;
        public static final int xui_list_item_bg_with_border_bottom_pressed = 3848;
        public static final int xui_list_item_bg_with_border_bottom_selector = 3849;
        public static final int xui_list_item_bg_with_border_double = 3850;
        public static final int xui_list_item_bg_with_border_double_pressed = 3851;
        public static final int xui_list_item_bg_with_border_double_selector = 3852;
        public static final int xui_list_item_bg_with_border_none_selector = 3853;
        public static final int xui_list_item_bg_with_border_top = 3854;
        public static final int xui_list_item_bg_with_border_top_pressed = 3855;
        public static final int xui_list_item_bg_with_border_top_selector = 3856;
        public static final int xui_popup_arrow_down = 3857;
        public static final int xui_popup_arrow_up = 3858;
        public static final int xui_popup_bg = 3859;
        public static final int xui_shape_transparent = 3860;
        public static final int xui_sign_count_view_bg = 3861;
        public static final int xui_tips_point = 3862;
        /**
         * Highest id in this class, 3863. A new name sorting after it would take 3864 without
         * shifting any existing value.
         */
        public static final int xutil_bg_black_circular_10 = 3863;
    }
}
