/*
 * Maps drawable names to fixed int identifiers, one public static final field per drawable, with
 * nothing else in the class. Most fields are initialised where they are declared, which makes them
 * compile-time constants. Thirteen fields are declared without a value and are given their numbers
 * in the static block at the end, so those are not constants in the language's sense. Read in
 * declaration order, the numbers increase as the names run alphabetically, and some neighbouring
 * values skip numbers.
 */
package app.databinding;

/**
 * The class is final, so it cannot be subclassed, and it declares no constructor, so the compiler
 * supplies a public no-argument one. An instance would carry no state, because every field is
 * static and read through the class name.
 */
public final class DrawableRes {
    /**
     * An initialised static final int is a constant variable, so javac copies its value into the
     * class files that read it. If this number changes, every class that uses the field must be
     * recompiled, or it keeps the old value. Constants like this one can be used in switch case
     * labels and annotation arguments.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230728;
    public static final int abc_action_bar_item_background_material = 2131230729;
    public static final int abc_btn_borderless_material = 2131230730;
    public static final int abc_btn_check_material = 2131230731;
    public static final int abc_btn_check_material_anim = 2131230732;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230733;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230734;
    public static final int abc_btn_colored_material = 2131230735;
    public static final int abc_btn_default_mtrl_shape = 2131230736;
    public static final int abc_btn_radio_material = 2131230737;
    public static final int abc_btn_radio_material_anim = 2131230738;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230739;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230740;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230741;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230742;
    public static final int abc_cab_background_internal_bg = 2131230743;
    public static final int abc_cab_background_top_material = 2131230744;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230745;
    public static final int abc_control_background_material = 2131230746;
    public static final int abc_dialog_material_background = 2131230747;
    public static final int abc_edit_text_material = 2131230748;
    public static final int abc_ic_ab_back_material = 2131230749;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230750;
    public static final int abc_ic_clear_material = 2131230751;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230752;
    public static final int abc_ic_go_search_api_material = 2131230753;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230754;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230755;
    public static final int abc_ic_menu_overflow_material = 2131230756;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230757;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230758;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230759;
    public static final int abc_ic_search_api_material = 2131230760;
    public static final int abc_ic_star_black_16dp = 2131230761;
    public static final int abc_ic_star_black_36dp = 2131230762;
    public static final int abc_ic_star_black_48dp = 2131230763;
    public static final int abc_ic_star_half_black_16dp = 2131230764;
    public static final int abc_ic_star_half_black_36dp = 2131230765;
    public static final int abc_ic_star_half_black_48dp = 2131230766;
    public static final int abc_ic_voice_search_api_material = 2131230767;
    public static final int abc_item_background_holo_dark = 2131230768;
    public static final int abc_item_background_holo_light = 2131230769;
    public static final int abc_list_divider_material = 2131230770;
    public static final int abc_list_divider_mtrl_alpha = 2131230771;
    public static final int abc_list_focused_holo = 2131230772;
    public static final int abc_list_longpressed_holo = 2131230773;
    public static final int abc_list_pressed_holo_dark = 2131230774;
    public static final int abc_list_pressed_holo_light = 2131230775;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230776;
    public static final int abc_list_selector_background_transition_holo_light = 2131230777;
    public static final int abc_list_selector_disabled_holo_dark = 2131230778;
    public static final int abc_list_selector_disabled_holo_light = 2131230779;
    public static final int abc_list_selector_holo_dark = 2131230780;
    public static final int abc_list_selector_holo_light = 2131230781;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230782;
    public static final int abc_popup_background_mtrl_mult = 2131230783;
    public static final int abc_ratingbar_indicator_material = 2131230784;
    public static final int abc_ratingbar_material = 2131230785;
    public static final int abc_ratingbar_small_material = 2131230786;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230787;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230788;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230789;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230790;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230791;
    public static final int abc_seekbar_thumb_material = 2131230792;
    public static final int abc_seekbar_tick_mark_material = 2131230793;
    public static final int abc_seekbar_track_material = 2131230794;
    public static final int abc_spinner_mtrl_am_alpha = 2131230795;
    public static final int abc_spinner_textfield_background_material = 2131230796;
    public static final int abc_switch_thumb_material = 2131230797;
    public static final int abc_switch_track_mtrl_alpha = 2131230798;
    public static final int abc_tab_indicator_material = 2131230799;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230800;
    public static final int abc_text_cursor_material = 2131230801;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131230802;
    public static final int abc_text_select_handle_left_mtrl_light = 2131230803;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131230804;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131230805;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131230806;
    public static final int abc_text_select_handle_right_mtrl_light = 2131230807;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230808;
    public static final int abc_textfield_default_mtrl_alpha = 2131230809;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230810;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230811;
    public static final int abc_textfield_search_material = 2131230812;
    /**
     * The next value is 2131230816, so 2131230814 and 2131230815 belong to no field here; the
     * numbering in this class has gaps.
     */
    public static final int abc_vector_test = 2131230813;
    /**
     * This is the first name after the abc_ group, and its number continues upward from that
     * group, following the alphabetical run.
     */
    public static final int award_note_sign = 2131230816;
    public static final int award_note_success = 2131230817;
    public static final int bg_common_title_bg_land = 2131230820;
    public static final int bg_dialog_confirm = 2131230821;
    public static final int bg_start_page = 2131230830;
    public static final int brvah_sample_footer_loading = 2131230834;
    public static final int brvah_sample_footer_loading_progress = 2131230835;
    public static final int btn_checkbox_checked_mtrl = 2131230836;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230837;
    public static final int btn_checkbox_unchecked_mtrl = 2131230838;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230839;
    public static final int btn_game_again = 2131230840;
    public static final int btn_game_back = 2131230841;
    public static final int btn_game_next = 2131230842;
    public static final int btn_radio_off_mtrl = 2131230845;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131230846;
    public static final int btn_radio_on_mtrl = 2131230847;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131230848;
    public static final int common_button_bg = 2131230858;
    public static final int common_list_bg = 2131230859;
    public static final int competition_head_default = 2131230860;
    public static final int competition_head_unknow = 2131230861;
    public static final int competition_head_x = 2131230862;
    public static final int competition_match_vs = 2131230863;
    public static final int competition_match_vs_blue = 2131230864;
    public static final int competition_match_vs_red = 2131230865;
    public static final int competition_result_failure_title = 2131230866;
    public static final int competition_result_metal_title = 2131230867;
    public static final int competition_result_vs = 2131230868;
    public static final int competition_result_win_title = 2131230869;
    public static final int competition_score = 2131230870;
    public static final int competition_userdetail_coil = 2131230871;
    public static final int competition_vs = 2131230872;
    public static final int confirm_top_bg = 2131230873;
    /**
     * This is a blank final: the declaration has no initializer, and the static block assigns
     * 2131230881. Since it is not a constant variable, callers read it from this class when they
     * run instead of having it copied in, and it cannot serve as a switch case label.
     */
    public static final int dialog_award_bg;
    public static final int dialog_award_note_level;
    public static final int dialog_award_note_note;
    /**
     * This field sits between blank finals, yet it has its own initializer. Its value of
     * 2131230884 falls between dialog_award_note_note (2131230883) and dialog_award_note_signin
     * (2131230885), both assigned in the static block, so numeric order holds across the two kinds
     * of field.
     */
    public static final int dialog_award_note_round = 2131230884;
    public static final int dialog_award_note_signin;
    public static final int exchange_dialog_bg = 2131230886;
    public static final int ic_album_update = 2131230914;
    /**
     * This is a blank final, assigned 2131230916 in the static block. That places it between
     * ic_album_update (2131230914) and ic_common_background (2131230927).
     */
    public static final int ic_award_victory;
    public static final int ic_common_background = 2131230927;
    public static final int ic_common_light_background = 2131230928;
    public static final int ic_empty_no_bought = 2131230941;
    /**
     * This is a blank final, assigned 2131230942 in the static block. That is one more than
     * ic_empty_no_bought and two less than ic_enable_btn_bg.
     */
    public static final int ic_empty_no_data;
    public static final int ic_enable_btn_bg = 2131230944;
    public static final int ic_feedback_fail = 2131230949;
    public static final int ic_feedback_success = 2131230951;
    public static final int ic_network_error = 2131231008;
    public static final int ic_new = 2131231009;
    public static final int ic_no_network = 2131231010;
    public static final int ic_note_exchange_cancel = 2131231014;
    public static final int ic_note_exchange_confirm = 2131231015;
    /**
     * This is a blank final, assigned 2131231047 in the static block. Because its value is fetched
     * at run time, reading it first causes DrawableRes to be initialised.
     */
    public static final int ic_seekbar_thumb;
    public static final int ic_signin_award_dialog_title = 2131231049;
    public static final int ic_signin_award_dialog_title_l = 2131231050;
    public static final int ic_signin_dialog_title = 2131231052;
    public static final int icon_add_content = 2131231080;
    /**
     * This is a blank final whose value, 2131231081, comes from the static block. It is one more
     * than icon_add_content, the field just before it.
     */
    public static final int icon_album_lock;
    public static final int icon_download_retry = 2131231091;
    public static final int icon_download_wait = 2131231092;
    public static final int icon_free_home;
    public static final int icon_jingpin_home;
    public static final int icon_lock_home = 2131231107;
    public static final int icon_timeout_fail = 2131231122;
    public static final int icon_vip_home;
    public static final int img_boy_head = 2131231130;
    public static final int img_game_fail = 2131231136;
    public static final int img_girl_head = 2131231137;
    public static final int img_loading_a = 2131231138;
    public static final int img_loading_right_top = 2131231139;
    /**
     * This is a blank final, assigned 2131231144 in the static block. It sits between
     * img_loading_right_top (2131231139) and learn_failure_num_bg (2131231146).
     */
    public static final int img_sold_out;
    public static final int learn_failure_num_bg = 2131231146;
    public static final int learn_success_num_bg = 2131231147;
    public static final int news_tag_bg = 2131231162;
    public static final int notification_action_background = 2131231167;
    public static final int notification_bg = 2131231168;
    public static final int notification_bg_low = 2131231169;
    public static final int notification_bg_low_normal = 2131231170;
    public static final int notification_bg_low_pressed = 2131231171;
    public static final int notification_bg_normal = 2131231172;
    public static final int notification_bg_normal_pressed = 2131231173;
    public static final int notification_icon_background = 2131231174;
    public static final int notification_template_icon_bg = 2131231175;
    public static final int notification_template_icon_low_bg = 2131231176;
    public static final int notification_tile_bg = 2131231177;
    public static final int notify_panel_notification_icon_bg = 2131231178;
    public static final int seekbar_progress_drawable = 2131231235;
    public static final int selector_dialog_confirm_negative = 2131231237;
    public static final int selector_dialog_confirm_positive = 2131231238;
    public static final int shadow_bottom = 2131231247;
    public static final int shadow_left = 2131231248;
    public static final int shadow_right = 2131231249;
    public static final int shape_add_bg = 2131231250;
    public static final int shape_award_note_bg = 2131231257;
    /**
     * This is a blank final, assigned 2131231258 in the static block. That is one more than
     * shape_award_note_bg, the field above it.
     */
    public static final int shape_award_text_bg;
    public static final int shape_common_title_bg_land = 2131231277;
    public static final int shape_competition_bg = 2131231278;
    public static final int shape_competition_entrance_bg = 2131231279;
    public static final int shape_competition_head_bg = 2131231280;
    public static final int shape_competition_match_bg = 2131231281;
    public static final int shape_competition_match_btn = 2131231282;
    public static final int shape_competition_question_bg = 2131231283;
    public static final int shape_competition_result_failure_des_bg = 2131231284;
    public static final int shape_competition_result_failure_dialog_bg = 2131231285;
    public static final int shape_competition_result_left = 2131231286;
    public static final int shape_competition_result_right = 2131231287;
    public static final int shape_competition_result_win_des_bg = 2131231288;
    public static final int shape_competition_result_win_dialog_bg = 2131231289;
    public static final int shape_competition_user_head_bg = 2131231290;
    public static final int shape_competition_userdetail_inside = 2131231291;
    public static final int shape_competition_userdetail_outside = 2131231292;
    public static final int shape_download_background = 2131231296;
    public static final int shape_game_fail_bg = 2131231302;
    public static final int shape_sign_in_dialog = 2131231324;
    public static final int shape_sign_in_item_mask_bg = 2131231327;
    public static final int shape_sign_in_rv_bg = 2131231330;
    public static final int splash_icon = 2131231349;
    public static final int splash_slogan = 2131231350;
    public static final int splash_title = 2131231351;
    public static final int tooltip_frame_dark = 2131231383;
    public static final int tooltip_frame_light = 2131231384;
    public static final int trace_checkbox_checked = 2131231385;
    public static final int trace_checkbox_uncheck = 2131231386;
    public static final int trace_close = 2131231387;
    public static final int trace_radio_checked = 2131231388;
    public static final int trace_radio_uncheck = 2131231389;
    public static final int xm_trace_ksh_check_box = 2131231408;
    /**
     * This field, at 2131231409, has the highest number in the class. A new name that sorts after
     * it would take a larger value if it follows the ordering used throughout.
     */
    public static final int xm_trace_ksh_radio = 2131231409;

    static {
        // The static initializer runs once, when the class is initialised. By JLS rules, reading a
        // constant variable such as dialog_award_note_round does not initialise the class, while
        // the first read of any field assigned here does. Each blank final must be assigned
        // exactly once in this block: leaving one out, or assigning it twice, is a compile error.
        dialog_award_bg = 2131230881;
        dialog_award_note_level = 2131230882;
        dialog_award_note_note = 2131230883;
        dialog_award_note_signin = 2131230885;
        ic_award_victory = 2131230916;
        ic_empty_no_data = 2131230942;
        ic_seekbar_thumb = 2131231047;
        icon_album_lock = 2131231081;
        icon_free_home = 2131231096;
        icon_jingpin_home = 2131231099;
        // This value, 2131231123, is one more than icon_timeout_fail's 2131231122, even though the
        // two fields are declared on adjacent lines and only one of them is assigned here.
        icon_vip_home = 2131231123;
        img_sold_out = 2131231144;
        // This is the last assignment, and it completes the thirteen blank finals. Nothing runs
        // after it, so once initialisation finishes every field in the class holds its final
        // value.
        shape_award_text_bg = 2131231258;
    }
}
