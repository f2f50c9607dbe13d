/*
 * Gives each name a fixed int through public static final fields that other code reads directly.
 * The class has no methods, no instance fields and no mutable state, so there is no call order to
 * keep. Each initializer is a literal, which makes every field a compile-time constant that javac
 * copies into the classes that read it, and lets the names serve as case labels in a switch. In
 * the order listed, each value is larger than the one before, so no two fields share a value.
 */
package app.databinding3;

/**
 * Final, so it cannot be subclassed. No constructor is declared, so Java supplies a public
 * no-argument one, but an instance carries nothing because every field is static. Readers get
 * these numbers inlined at compile time, so changing a value here without recompiling those
 * readers leaves them holding the old number.
 */
public final class DrawableIds {

  /**
   * The first run, from here through abc_vector_test, is contiguous. 2131230813 minus 2131230728
   * is 85, and 85 plus one gives the 86 declarations in that stretch, so each value is exactly one
   * above its predecessor.
   */
  public final static int abc_ab_share_pack_mtrl_alpha = 2131230728;
  public final static int abc_action_bar_item_background_material = 2131230729;
  public final static int abc_btn_borderless_material = 2131230730;
  public final static int abc_btn_check_material = 2131230731;
  public final static int abc_btn_check_material_anim = 2131230732;
  public final static int abc_btn_check_to_on_mtrl_000 = 2131230733;
  public final static int abc_btn_check_to_on_mtrl_015 = 2131230734;
  public final static int abc_btn_colored_material = 2131230735;
  public final static int abc_btn_default_mtrl_shape = 2131230736;
  public final static int abc_btn_radio_material = 2131230737;
  public final static int abc_btn_radio_material_anim = 2131230738;
  public final static int abc_btn_radio_to_on_mtrl_000 = 2131230739;
  public final static int abc_btn_radio_to_on_mtrl_015 = 2131230740;
  public final static int abc_btn_switch_to_on_mtrl_00001 = 2131230741;
  public final static int abc_btn_switch_to_on_mtrl_00012 = 2131230742;
  public final static int abc_cab_background_internal_bg = 2131230743;
  public final static int abc_cab_background_top_material = 2131230744;
  public final static int abc_cab_background_top_mtrl_alpha = 2131230745;
  public final static int abc_control_background_material = 2131230746;
  public final static int abc_dialog_material_background = 2131230747;
  public final static int abc_edit_text_material = 2131230748;
  public final static int abc_ic_ab_back_material = 2131230749;
  public final static int abc_ic_arrow_drop_right_black_24dp = 2131230750;
  public final static int abc_ic_clear_material = 2131230751;
  public final static int abc_ic_commit_search_api_mtrl_alpha = 2131230752;
  public final static int abc_ic_go_search_api_material = 2131230753;
  public final static int abc_ic_menu_copy_mtrl_am_alpha = 2131230754;
  public final static int abc_ic_menu_cut_mtrl_alpha = 2131230755;
  public final static int abc_ic_menu_overflow_material = 2131230756;
  public final static int abc_ic_menu_paste_mtrl_am_alpha = 2131230757;
  public final static int abc_ic_menu_selectall_mtrl_alpha = 2131230758;
  public final static int abc_ic_menu_share_mtrl_alpha = 2131230759;
  public final static int abc_ic_search_api_material = 2131230760;
  public final static int abc_ic_star_black_16dp = 2131230761;
  public final static int abc_ic_star_black_36dp = 2131230762;
  public final static int abc_ic_star_black_48dp = 2131230763;
  public final static int abc_ic_star_half_black_16dp = 2131230764;
  public final static int abc_ic_star_half_black_36dp = 2131230765;
  public final static int abc_ic_star_half_black_48dp = 2131230766;
  public final static int abc_ic_voice_search_api_material = 2131230767;
  public final static int abc_item_background_holo_dark = 2131230768;
  public final static int abc_item_background_holo_light = 2131230769;
  public final static int abc_list_divider_material = 2131230770;
  public final static int abc_list_divider_mtrl_alpha = 2131230771;
  public final static int abc_list_focused_holo = 2131230772;
  public final static int abc_list_longpressed_holo = 2131230773;
  public final static int abc_list_pressed_holo_dark = 2131230774;
  public final static int abc_list_pressed_holo_light = 2131230775;
  /**
   * A declaration split over two lines, as here, is only layout. The literal on the following line
   * is the initializer, and the field stays a constant variable with the next value in sequence,
   * 2131230776.
   */
  public final static int abc_list_selector_background_transition_holo_dark =
      2131230776;
  public final static int abc_list_selector_background_transition_holo_light =
      2131230777;
  public final static int abc_list_selector_disabled_holo_dark = 2131230778;
  public final static int abc_list_selector_disabled_holo_light = 2131230779;
  public final static int abc_list_selector_holo_dark = 2131230780;
  public final static int abc_list_selector_holo_light = 2131230781;
  public final static int abc_menu_hardkey_panel_mtrl_mult = 2131230782;
  public final static int abc_popup_background_mtrl_mult = 2131230783;
  public final static int abc_ratingbar_indicator_material = 2131230784;
  public final static int abc_ratingbar_material = 2131230785;
  public final static int abc_ratingbar_small_material = 2131230786;
  public final static int abc_scrubber_control_off_mtrl_alpha = 2131230787;
  public final static int abc_scrubber_control_to_pressed_mtrl_000 = 2131230788;
  public final static int abc_scrubber_control_to_pressed_mtrl_005 = 2131230789;
  public final static int abc_scrubber_primary_mtrl_alpha = 2131230790;
  public final static int abc_scrubber_track_mtrl_alpha = 2131230791;
  public final static int abc_seekbar_thumb_material = 2131230792;
  public final static int abc_seekbar_tick_mark_material = 2131230793;
  public final static int abc_seekbar_track_material = 2131230794;
  public final static int abc_spinner_mtrl_am_alpha = 2131230795;
  public final static int abc_spinner_textfield_background_material = 2131230796;
  public final static int abc_switch_thumb_material = 2131230797;
  public final static int abc_switch_track_mtrl_alpha = 2131230798;
  public final static int abc_tab_indicator_material = 2131230799;
  public final static int abc_tab_indicator_mtrl_alpha = 2131230800;
  public final static int abc_text_cursor_material = 2131230801;
  public final static int abc_text_select_handle_left_mtrl_dark = 2131230802;
  public final static int abc_text_select_handle_left_mtrl_light = 2131230803;
  public final static int abc_text_select_handle_middle_mtrl_dark = 2131230804;
  public final static int abc_text_select_handle_middle_mtrl_light = 2131230805;
  public final static int abc_text_select_handle_right_mtrl_dark = 2131230806;
  public final static int abc_text_select_handle_right_mtrl_light = 2131230807;
  public final static int abc_textfield_activated_mtrl_alpha = 2131230808;
  public final static int abc_textfield_default_mtrl_alpha = 2131230809;
  public final static int abc_textfield_search_activated_mtrl_alpha = 2131230810;
  public final static int abc_textfield_search_default_mtrl_alpha = 2131230811;
  public final static int abc_textfield_search_material = 2131230812;
  public final static int abc_vector_test = 2131230813;
  /**
   * The values stop being consecutive here. abc_vector_test is 2131230813 and award_note_sign is
   * 2131230816, so no field in this class holds 2131230814 or 2131230815. A lookup should match
   * exact values rather than reach a neighbour by adding one outside a known contiguous run.
   */
  public final static int award_note_sign = 2131230816;
  public final static int award_note_success = 2131230817;
  public final static int bg_common_title_bg_land = 2131230820;
  public final static int bg_dialog_confirm = 2131230821;
  /**
   * bg_start_page jumps from 2131230821 to 2131230830, leaving eight values unassigned in this
   * class. Similar jumps recur through the rest of the list, so the count of fields and the span
   * of values do not agree.
   */
  public final static int bg_start_page = 2131230830;
  public final static int brvah_sample_footer_loading = 2131230834;
  public final static int brvah_sample_footer_loading_progress = 2131230835;
  public final static int btn_checkbox_checked_mtrl = 2131230836;
  public final static int btn_checkbox_checked_to_unchecked_mtrl_animation =
      2131230837;
  public final static int btn_checkbox_unchecked_mtrl = 2131230838;
  public final static int btn_checkbox_unchecked_to_checked_mtrl_animation =
      2131230839;
  public final static int btn_game_again = 2131230840;
  public final static int btn_game_back = 2131230841;
  public final static int btn_game_next = 2131230842;
  /**
   * Skips 2131230843 and 2131230844 after btn_game_next. The radio entries that follow are again
   * one apart, from 2131230845 to 2131230848.
   */
  public final static int btn_radio_off_mtrl = 2131230845;
  public final static int btn_radio_off_to_on_mtrl_animation = 2131230846;
  public final static int btn_radio_on_mtrl = 2131230847;
  public final static int btn_radio_on_to_off_mtrl_animation = 2131230848;
  /**
   * common_button_bg through confirm_top_bg form a contiguous run. It goes from 2131230858 to
   * 2131230873, which is 15 plus one, giving 16 fields on consecutive lines.
   */
  public final static int common_button_bg = 2131230858;
  public final static int common_list_bg = 2131230859;
  public final static int competition_head_default = 2131230860;
  public final static int competition_head_unknow = 2131230861;
  public final static int competition_head_x = 2131230862;
  public final static int competition_match_vs = 2131230863;
  public final static int competition_match_vs_blue = 2131230864;
  public final static int competition_match_vs_red = 2131230865;
  public final static int competition_result_failure_title = 2131230866;
  public final static int competition_result_metal_title = 2131230867;
  public final static int competition_result_vs = 2131230868;
  public final static int competition_result_win_title = 2131230869;
  public final static int competition_score = 2131230870;
  public final static int competition_userdetail_coil = 2131230871;
  public final static int competition_vs = 2131230872;
  public final static int confirm_top_bg = 2131230873;
  public final static int dialog_award_bg = 2131230881;
  public final static int dialog_award_note_level = 2131230882;
  public final static int dialog_award_note_note = 2131230883;
  public final static int dialog_award_note_round = 2131230884;
  public final static int dialog_award_note_signin = 2131230885;
  public final static int exchange_dialog_bg = 2131230886;
  /**
   * From exchange_dialog_bg at 2131230886 to gif_asr at 2131230901 the step is fifteen.
   * gif_tts_playing at 2131230904 skips one more value after gif_playing, so the three gif fields
   * do not form a run.
   */
  public final static int gif_asr = 2131230901;
  public final static int gif_playing = 2131230902;
  public final static int gif_tts_playing = 2131230904;
  public final static int ic_album_update = 2131230914;
  public final static int ic_asr_start = 2131230915;
  public final static int ic_award_victory = 2131230916;
  public final static int ic_common_background = 2131230927;
  public final static int ic_common_light_background = 2131230928;
  public final static int ic_empty_no_bought = 2131230941;
  public final static int ic_empty_no_data = 2131230942;
  public final static int ic_enable_btn_bg = 2131230944;
  public final static int ic_feedback_fail = 2131230949;
  public final static int ic_feedback_success = 2131230951;
  /**
   * This is the largest single jump in the ic_ group. ic_feedback_success is 2131230951 and
   * ic_network_error is 2131231008, a difference of 57, so 56 values between them are unassigned
   * in this class.
   */
  public final static int ic_network_error = 2131231008;
  public final static int ic_new = 2131231009;
  public final static int ic_no_network = 2131231010;
  public final static int ic_note_exchange_cancel = 2131231014;
  public final static int ic_note_exchange_confirm = 2131231015;
  public final static int ic_poem_stage_play = 2131231026;
  public final static int ic_poem_stage_question = 2131231027;
  /**
   * The three ic_search_rank_ fields are 2131231044 to 2131231046, and ic_seekbar_thumb follows at
   * 2131231047, so these four are one apart.
   */
  public final static int ic_search_rank_first = 2131231044;
  public final static int ic_search_rank_second = 2131231045;
  public final static int ic_search_rank_third = 2131231046;
  public final static int ic_seekbar_thumb = 2131231047;
  public final static int ic_signin_award_dialog_title = 2131231049;
  public final static int ic_signin_award_dialog_title_l = 2131231050;
  public final static int ic_signin_dialog_title = 2131231052;
  public final static int ic_voice = 2131231074;
  /**
   * icon_add_content at 2131231080 and icon_album_lock at 2131231081 are adjacent. Later icon_
   * entries jump, for example from icon_lock_home at 2131231107 to icon_timeout_fail at
   * 2131231122, a step of fifteen.
   */
  public final static int icon_add_content = 2131231080;
  public final static int icon_album_lock = 2131231081;
  public final static int icon_download_retry = 2131231091;
  public final static int icon_download_wait = 2131231092;
  public final static int icon_free_home = 2131231096;
  public final static int icon_hot_home = 2131231098;
  public final static int icon_jingpin_home = 2131231099;
  public final static int icon_lock_home = 2131231107;
  public final static int icon_timeout_fail = 2131231122;
  public final static int icon_vip_home = 2131231123;
  /**
   * img_boy_head is 2131231130, six below img_game_fail. From img_game_fail through
   * img_loading_right_top the four values run consecutively from 2131231136 to 2131231139.
   */
  public final static int img_boy_head = 2131231130;
  public final static int img_game_fail = 2131231136;
  public final static int img_girl_head = 2131231137;
  public final static int img_loading_a = 2131231138;
  public final static int img_loading_right_top = 2131231139;
  public final static int img_sold_out = 2131231144;
  public final static int learn_failure_num_bg = 2131231146;
  public final static int learn_success_num_bg = 2131231147;
  public final static int news_tag_bg = 2131231162;
  /**
   * notification_action_background through notify_panel_notification_icon_bg form a contiguous run
   * from 2131231167 to 2131231178. That is 11 plus one, giving twelve values, which matches the
   * twelve declarations on consecutive lines.
   */
  public final static int notification_action_background = 2131231167;
  public final static int notification_bg = 2131231168;
  public final static int notification_bg_low = 2131231169;
  public final static int notification_bg_low_normal = 2131231170;
  public final static int notification_bg_low_pressed = 2131231171;
  public final static int notification_bg_normal = 2131231172;
  public final static int notification_bg_normal_pressed = 2131231173;
  public final static int notification_icon_background = 2131231174;
  public final static int notification_template_icon_bg = 2131231175;
  public final static int notification_template_icon_low_bg = 2131231176;
  public final static int notification_tile_bg = 2131231177;
  public final static int notify_panel_notification_icon_bg = 2131231178;
  public final static int poem_answer_bg = 2131231191;
  /**
   * Split initializers in the poem_ block do not break its ordering. poem_answer_bg at 2131231191
   * through poem_voice_play_bg at 2131231225 is a contiguous run of 34 plus one, or 35 values, one
   * per declaration.
   */
  public final static int poem_answer_error =
      2131231192;
  public final static int poem_answer_right =
      2131231193;
  public final static int poem_answer_spot_bottom_left = 2131231194;
  public final static int poem_answer_spot_top_right = 2131231195;
  public final static int poem_bg = 2131231196;
  public final static int poem_item_level_book_visited = 2131231197;
  public final static int poem_item_level_pass_tips = 2131231198;
  public final static int poem_level_bg = 2131231199;
  public final static int poem_level_bottom_decor = 2131231200;
  public final static int poem_level_completed_decor = 2131231201;
  public final static int poem_level_completed_icon = 2131231202;
  public final static int poem_level_level_decor = 2131231203;
  public final static int poem_level_locked_bg =
      2131231204;
  public final static int poem_level_opened_bg =
      2131231205;
  public final static int poem_level_state_bg = 2131231206;
  public final static int poem_level_title_bg = 2131231207;
  public final static int poem_level_top_decor = 2131231208;
  public final static int poem_list_item_bg = 2131231209;
  public final static int poem_question_item_bg =
      2131231210;
  public final static int poem_question_item_error_bg =
      2131231211;
  public final static int poem_question_item_other_right_bg = 2131231212;
  public final static int poem_question_item_right_bg =
      2131231213;
  public final static int poem_room_bg = 2131231214;
  public final static int poem_room_bottom_decor = 2131231215;
  public final static int poem_room_question_bg = 2131231216;
  public final static int poem_room_stage_title_bg = 2131231217;
  public final static int poem_room_timer_bg = 2131231218;
  public final static int poem_room_title_bg = 2131231219;
  public final static int poem_room_top_decor = 2131231220;
  public final static int poem_stage_title = 2131231221;
  public final static int poem_theme_book = 2131231222;
  public final static int poem_theme_pot1 = 2131231223;
  public final static int poem_theme_pot2 = 2131231224;
  public final static int poem_voice_play_bg = 2131231225;
  /**
   * After the poem_ run the next value, 2131231235, sits ten above 2131231225.
   * selector_dialog_confirm_negative then skips one more, to 2131231237.
   */
  public final static int seekbar_progress_drawable = 2131231235;
  public final static int selector_dialog_confirm_negative = 2131231237;
  public final static int selector_dialog_confirm_positive = 2131231238;
  public final static int shadow_bottom = 2131231247;
  public final static int shadow_left = 2131231248;
  public final static int shadow_right = 2131231249;
  public final static int shape_add_bg = 2131231250;
  /**
   * shape_award_note_bg is 2131231257, seven above shape_add_bg at 2131231250, and
   * shape_award_text_bg directly follows at 2131231258.
   */
  public final static int shape_award_note_bg = 2131231257;
  public final static int shape_award_text_bg = 2131231258;
  /**
   * shape_common_title_bg_land at 2131231277 starts a stretch that reaches
   * shape_competition_userdetail_outside at 2131231292. That is sixteen fields, each one above the
   * last.
   */
  public final static int shape_common_title_bg_land = 2131231277;
  public final static int shape_competition_bg = 2131231278;
  public final static int shape_competition_entrance_bg = 2131231279;
  public final static int shape_competition_head_bg = 2131231280;
  public final static int shape_competition_match_bg = 2131231281;
  public final static int shape_competition_match_btn = 2131231282;
  public final static int shape_competition_question_bg = 2131231283;
  public final static int shape_competition_result_failure_des_bg = 2131231284;
  public final static int shape_competition_result_failure_dialog_bg = 2131231285;
  public final static int shape_competition_result_left = 2131231286;
  public final static int shape_competition_result_right = 2131231287;
  public final static int shape_competition_result_win_des_bg = 2131231288;
  public final static int shape_competition_result_win_dialog_bg = 2131231289;
  public final static int shape_competition_user_head_bg = 2131231290;
  public final static int shape_competition_userdetail_inside = 2131231291;
  public final static int shape_competition_userdetail_outside = 2131231292;
  /**
   * The shape_ entries after the competition run jump again, from 2131231292 to 2131231296. Steps
   * of three, six and four values follow before shape_sign_in_rv_bg at 2131231330.
   */
  public final static int shape_download_background = 2131231296;
  public final static int shape_game_fail_bg = 2131231302;
  public final static int shape_hot_search_bg = 2131231306;
  public final static int shape_sign_in_dialog = 2131231324;
  public final static int shape_sign_in_item_mask_bg = 2131231327;
  public final static int shape_sign_in_rv_bg = 2131231330;
  /**
   * The three splash_ fields are consecutive, 2131231349 to 2131231351. The tooltip_ pair after
   * them starts 32 higher, at 2131231383.
   */
  public final static int splash_icon = 2131231349;
  public final static int splash_slogan = 2131231350;
  public final static int splash_title = 2131231351;
  public final static int tooltip_frame_dark = 2131231383;
  public final static int tooltip_frame_light = 2131231384;
  /**
   * tooltip_frame_light at 2131231384 continues straight into the five trace_ fields, which end at
   * 2131231389 with no gap.
   */
  public final static int trace_checkbox_checked = 2131231385;
  public final static int trace_checkbox_uncheck = 2131231386;
  public final static int trace_close = 2131231387;
  public final static int trace_radio_checked = 2131231388;
  public final static int trace_radio_uncheck = 2131231389;
  /**
   * The two xm_trace_ fields close the list at 2131231408 and 2131231409, the largest values here.
   * The top one is still below Integer.MAX_VALUE, 2147483647, so every literal in the class fits a
   * Java int without overflow.
   */
  public final static int xm_trace_ksh_check_box = 2131231408;
  public final static int xm_trace_ksh_radio = 2131231409;
}
