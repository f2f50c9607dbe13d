/*
 * Holds a fixed table of drawable names and their int IDs as public static final fields of a final
 * class. There are no methods and no mutable state, so callers simply read a field by name. Most
 * fields carry their value in the declaration, which makes them compile-time constants that javac
 * copies into any class that reads them. Eleven fields are declared blank and assigned once in the
 * static initializer at the end, so reads of those go through this class at run time. In
 * declaration order the values strictly increase, so each ID appears once.
 */
package app.res.drawable;

/**
 * Drawable resource IDs.
 */
public final class DrawableRes {
  /**
   * Every value in this class has 0x7f08 as its upper 16 bits and differs only in the low 16 bits.
   * The abc_ entries from here through abc_vector_test form an unbroken run: 86 fields covering
   * 0x7f080008 to 0x7f08005d, each one greater than the field above it.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f080008;
  public static final int abc_action_bar_item_background_material = 0x7f080009;
  public static final int abc_btn_borderless_material = 0x7f08000a;
  public static final int abc_btn_check_material = 0x7f08000b;
  public static final int abc_btn_check_material_anim = 0x7f08000c;
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08000d;
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f08000e;
  public static final int abc_btn_colored_material = 0x7f08000f;
  public static final int abc_btn_default_mtrl_shape = 0x7f080010;
  public static final int abc_btn_radio_material = 0x7f080011;
  public static final int abc_btn_radio_material_anim = 0x7f080012;
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080013;
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080014;
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080015;
  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080016;
  public static final int abc_cab_background_internal_bg = 0x7f080017;
  public static final int abc_cab_background_top_material = 0x7f080018;
  public static final int abc_cab_background_top_mtrl_alpha = 0x7f080019;
  public static final int abc_control_background_material = 0x7f08001a;
  public static final int abc_dialog_material_background = 0x7f08001b;
  public static final int abc_edit_text_material = 0x7f08001c;
  public static final int abc_ic_ab_back_material = 0x7f08001d;
  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f08001e;
  public static final int abc_ic_clear_material = 0x7f08001f;
  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080020;
  public static final int abc_ic_go_search_api_material = 0x7f080021;
  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080022;
  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080023;
  public static final int abc_ic_menu_overflow_material = 0x7f080024;
  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080025;
  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080026;
  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080027;
  public static final int abc_ic_search_api_material = 0x7f080028;
  public static final int abc_ic_star_black_16dp = 0x7f080029;
  public static final int abc_ic_star_black_36dp = 0x7f08002a;
  public static final int abc_ic_star_black_48dp = 0x7f08002b;
  public static final int abc_ic_star_half_black_16dp = 0x7f08002c;
  public static final int abc_ic_star_half_black_36dp = 0x7f08002d;
  public static final int abc_ic_star_half_black_48dp = 0x7f08002e;
  public static final int abc_ic_voice_search_api_material = 0x7f08002f;
  public static final int abc_item_background_holo_dark = 0x7f080030;
  public static final int abc_item_background_holo_light = 0x7f080031;
  public static final int abc_list_divider_material = 0x7f080032;
  public static final int abc_list_divider_mtrl_alpha = 0x7f080033;
  public static final int abc_list_focused_holo = 0x7f080034;
  public static final int abc_list_longpressed_holo = 0x7f080035;
  public static final int abc_list_pressed_holo_dark = 0x7f080036;
  public static final int abc_list_pressed_holo_light = 0x7f080037;
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080038;
  public static final int abc_list_selector_background_transition_holo_light = 0x7f080039;
  public static final int abc_list_selector_disabled_holo_dark = 0x7f08003a;
  public static final int abc_list_selector_disabled_holo_light = 0x7f08003b;
  public static final int abc_list_selector_holo_dark = 0x7f08003c;
  public static final int abc_list_selector_holo_light = 0x7f08003d;
  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08003e;
  public static final int abc_popup_background_mtrl_mult = 0x7f08003f;
  public static final int abc_ratingbar_indicator_material = 0x7f080040;
  public static final int abc_ratingbar_material = 0x7f080041;
  public static final int abc_ratingbar_small_material = 0x7f080042;
  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080043;
  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080044;
  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080045;
  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080046;
  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080047;
  public static final int abc_seekbar_thumb_material = 0x7f080048;
  public static final int abc_seekbar_tick_mark_material = 0x7f080049;
  public static final int abc_seekbar_track_material = 0x7f08004a;
  public static final int abc_spinner_mtrl_am_alpha = 0x7f08004b;
  public static final int abc_spinner_textfield_background_material = 0x7f08004c;
  public static final int abc_switch_thumb_material = 0x7f08004d;
  public static final int abc_switch_track_mtrl_alpha = 0x7f08004e;
  public static final int abc_tab_indicator_material = 0x7f08004f;
  public static final int abc_tab_indicator_mtrl_alpha = 0x7f080050;
  public static final int abc_text_cursor_material = 0x7f080051;
  public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080052;
  public static final int abc_text_select_handle_left_mtrl_light = 0x7f080053;
  public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080054;
  public static final int abc_text_select_handle_middle_mtrl_light = 0x7f080055;
  public static final int abc_text_select_handle_right_mtrl_dark = 0x7f080056;
  public static final int abc_text_select_handle_right_mtrl_light = 0x7f080057;
  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080058;
  public static final int abc_textfield_default_mtrl_alpha = 0x7f080059;
  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08005a;
  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f08005b;
  public static final int abc_textfield_search_material = 0x7f08005c;
  public static final int abc_vector_test = 0x7f08005d;
  /**
   * Numbering is not contiguous past this point. The value jumps from 0x7f08005d above to
   * 0x7f080060 here, and later from 0x7f080065 to 0x7f08006e. A new entry therefore cannot take
   * its value by adding one to its neighbour; keeping values increasing in declaration order is
   * only the pattern the existing fields follow.
   */
  public static final int award_note_sign = 0x7f080060;
  public static final int award_note_success = 0x7f080061;
  public static final int bg_common_title_bg_land = 0x7f080064;
  public static final int bg_dialog_confirm = 0x7f080065;
  public static final int bg_start_page = 0x7f08006e;
  public static final int brvah_sample_footer_loading = 0x7f080072;
  public static final int brvah_sample_footer_loading_progress = 0x7f080073;
  /**
   * These four btn_checkbox IDs and the four btn_radio ones below run back to back, 0x7f080074 to
   * 0x7f080077 and 0x7f08007d to 0x7f080080, with the btn_game entries in between filling
   * 0x7f080078 to 0x7f08007a.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f080074;
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080075;
  public static final int btn_checkbox_unchecked_mtrl = 0x7f080076;
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f080077;
  public static final int btn_game_again = 0x7f080078;
  public static final int btn_game_back = 0x7f080079;
  public static final int btn_game_next = 0x7f08007a;
  public static final int btn_radio_off_mtrl = 0x7f08007d;
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08007e;
  public static final int btn_radio_on_mtrl = 0x7f08007f;
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080080;
  public static final int common_button_bg = 0x7f08008a;
  public static final int common_list_bg = 0x7f08008b;
  /**
   * The competition_ entries take the consecutive values 0x7f08008c through 0x7f080098, thirteen
   * IDs in alphabetical order of name.
   */
  public static final int competition_head_default = 0x7f08008c;
  public static final int competition_head_unknow = 0x7f08008d;
  public static final int competition_head_x = 0x7f08008e;
  public static final int competition_match_vs = 0x7f08008f;
  public static final int competition_match_vs_blue = 0x7f080090;
  public static final int competition_match_vs_red = 0x7f080091;
  public static final int competition_result_failure_title = 0x7f080092;
  public static final int competition_result_metal_title = 0x7f080093;
  public static final int competition_result_vs = 0x7f080094;
  public static final int competition_result_win_title = 0x7f080095;
  public static final int competition_score = 0x7f080096;
  public static final int competition_userdetail_coil = 0x7f080097;
  public static final int competition_vs = 0x7f080098;
  public static final int confirm_top_bg = 0x7f080099;
  public static final int dialog_award_bg = 0x7f0800a1;
  public static final int dialog_award_note_level = 0x7f0800a2;
  public static final int dialog_award_note_note = 0x7f0800a3;
  public static final int dialog_award_note_round = 0x7f0800a4;
  public static final int dialog_award_note_signin = 0x7f0800a5;
  public static final int exchange_dialog_bg = 0x7f0800a6;
  public static final int gif_asr = 0x7f0800b5;
  public static final int gif_playing = 0x7f0800b6;
  public static final int gif_tts_playing = 0x7f0800b8;
  public static final int ic_album_update = 0x7f0800c2;
  public static final int ic_asr_start = 0x7f0800c3;
  public static final int ic_award_victory = 0x7f0800c4;
  public static final int ic_common_background = 0x7f0800cf;
  public static final int ic_common_light_background = 0x7f0800d0;
  public static final int ic_empty_no_bought = 0x7f0800dd;
  public static final int ic_empty_no_data = 0x7f0800de;
  public static final int ic_enable_btn_bg = 0x7f0800e0;
  public static final int ic_feedback_fail = 0x7f0800e5;
  public static final int ic_feedback_success = 0x7f0800e7;
  public static final int ic_history_back = 0x7f0800ea;
  /**
   * Blank final: with no initializer this field is not a constant variable, and its value,
   * 0x7f0800eb, comes from the static block. Code elsewhere cannot use it as a switch case label
   * or an annotation element value, both of which need a constant expression; an if/else
   * comparison works instead.
   */
  public static final int ic_history_background_decorate;
  /**
   * Also blank, it receives 0x7f0800ec. Together with ic_history_back (0x7f0800ea) above and
   * ic_history_bg (0x7f0800ed) below, the run stays in order even though two of its values are set
   * elsewhere.
   */
  public static final int ic_history_background_decorate2;
  public static final int ic_history_bg = 0x7f0800ed;
  public static final int ic_history_chapter_bg = 0x7f0800ee;
  public static final int ic_history_dynasty_pin = 0x7f0800ef;
  public static final int ic_history_footprint = 0x7f0800f0;
  /**
   * Blank final set to 0x7f0800f1 in the static block, slotting between ic_history_footprint
   * (0x7f0800f0) and ic_history_question_decorate (0x7f0800f2).
   */
  public static final int ic_history_question_correct;
  public static final int ic_history_question_decorate = 0x7f0800f2;
  /**
   * Blank final set to 0x7f0800f3. Reading it, unlike reading ic_history_question_decorate,
   * triggers initialization of DrawableRes if that has not happened yet, because only access to a
   * non-constant static field makes the class initialize.
   */
  public static final int ic_history_question_fault;
  public static final int ic_history_route = 0x7f0800f4;
  public static final int ic_history_route_left = 0x7f0800f5;
  public static final int ic_history_route_right = 0x7f0800f6;
  public static final int ic_history_xiaoya = 0x7f0800f7;
  public static final int ic_learning_title = 0x7f080111;
  public static final int ic_network_error = 0x7f080120;
  public static final int ic_new = 0x7f080121;
  public static final int ic_no_network = 0x7f080122;
  public static final int ic_note_exchange_cancel = 0x7f080126;
  public static final int ic_note_exchange_confirm = 0x7f080127;
  public static final int ic_search_rank_first = 0x7f080144;
  public static final int ic_search_rank_second = 0x7f080145;
  public static final int ic_search_rank_third = 0x7f080146;
  public static final int ic_seekbar_thumb = 0x7f080147;
  public static final int ic_signin_award_dialog_title = 0x7f080149;
  public static final int ic_signin_award_dialog_title_l = 0x7f08014a;
  public static final int ic_signin_dialog_title = 0x7f08014c;
  public static final int ic_voice = 0x7f080162;
  public static final int icon_add_content = 0x7f080168;
  public static final int icon_album_lock = 0x7f080169;
  public static final int icon_download_retry = 0x7f080173;
  public static final int icon_download_wait = 0x7f080174;
  public static final int icon_free_home = 0x7f080178;
  public static final int icon_hot_home = 0x7f08017a;
  public static final int icon_jingpin_home = 0x7f08017b;
  public static final int icon_lock_home = 0x7f080183;
  public static final int icon_timeout_fail = 0x7f080192;
  public static final int icon_vip_home = 0x7f080193;
  public static final int img_boy_head = 0x7f08019a;
  public static final int img_game_fail = 0x7f0801a0;
  public static final int img_girl_head = 0x7f0801a1;
  public static final int img_loading_a = 0x7f0801a2;
  public static final int img_loading_right_top = 0x7f0801a3;
  public static final int img_sold_out = 0x7f0801a8;
  public static final int learn_failure_num_bg = 0x7f0801aa;
  public static final int learn_success_num_bg = 0x7f0801ab;
  public static final int news_tag_bg = 0x7f0801ba;
  /**
   * The notification_ and notify_ entries take the twelve consecutive values 0x7f0801bf through
   * 0x7f0801ca.
   */
  public static final int notification_action_background = 0x7f0801bf;
  public static final int notification_bg = 0x7f0801c0;
  public static final int notification_bg_low = 0x7f0801c1;
  public static final int notification_bg_low_normal = 0x7f0801c2;
  public static final int notification_bg_low_pressed = 0x7f0801c3;
  public static final int notification_bg_normal = 0x7f0801c4;
  public static final int notification_bg_normal_pressed = 0x7f0801c5;
  public static final int notification_icon_background = 0x7f0801c6;
  public static final int notification_template_icon_bg = 0x7f0801c7;
  public static final int notification_template_icon_low_bg = 0x7f0801c8;
  public static final int notification_tile_bg = 0x7f0801c9;
  public static final int notify_panel_notification_icon_bg = 0x7f0801ca;
  public static final int seekbar_progress_drawable = 0x7f080203;
  public static final int selector_dialog_confirm_negative = 0x7f080205;
  public static final int selector_dialog_confirm_positive = 0x7f080206;
  public static final int shadow_bottom = 0x7f08020f;
  public static final int shadow_left = 0x7f080210;
  public static final int shadow_right = 0x7f080211;
  public static final int shape_add_bg = 0x7f080212;
  public static final int shape_award_note_bg = 0x7f080219;
  public static final int shape_award_text_bg = 0x7f08021a;
  public static final int shape_chapter_bought_track_tag_bg = 0x7f080228;
  /**
   * The three shape_chapter_*_btn_bg fields here are blank finals assigned 0x7f080229, 0x7f08022a
   * and 0x7f08022b. They continue from shape_chapter_bought_track_tag_bg at 0x7f080228 and lead
   * into shape_chapter_vip_track_tag_bg at 0x7f08022c.
   */
  public static final int shape_chapter_practice_btn_bg;
  public static final int shape_chapter_review_btn_bg;
  public static final int shape_chapter_track_btn_bg;
  public static final int shape_chapter_vip_track_tag_bg = 0x7f08022c;
  public static final int shape_common_title_bg_land = 0x7f08022d;
  public static final int shape_competition_bg = 0x7f08022e;
  public static final int shape_competition_entrance_bg = 0x7f08022f;
  public static final int shape_competition_head_bg = 0x7f080230;
  public static final int shape_competition_match_bg = 0x7f080231;
  public static final int shape_competition_match_btn = 0x7f080232;
  public static final int shape_competition_question_bg = 0x7f080233;
  public static final int shape_competition_result_failure_des_bg = 0x7f080234;
  public static final int shape_competition_result_failure_dialog_bg = 0x7f080235;
  public static final int shape_competition_result_left = 0x7f080236;
  public static final int shape_competition_result_right = 0x7f080237;
  public static final int shape_competition_result_win_des_bg = 0x7f080238;
  public static final int shape_competition_result_win_dialog_bg = 0x7f080239;
  public static final int shape_competition_user_head_bg = 0x7f08023a;
  public static final int shape_competition_userdetail_inside = 0x7f08023b;
  public static final int shape_competition_userdetail_outside = 0x7f08023c;
  public static final int shape_download_background = 0x7f080240;
  public static final int shape_dynasty_bg = 0x7f080241;
  /**
   * Blank finals assigned 0x7f080242 and 0x7f080243, right after shape_dynasty_bg (0x7f080241).
   * The next inline value, shape_game_fail_bg, skips to 0x7f080246.
   */
  public static final int shape_dynasty_normal_bg;
  public static final int shape_dynasty_selected_bg;
  public static final int shape_game_fail_bg = 0x7f080246;
  public static final int shape_hot_search_bg = 0x7f08024a;
  /**
   * Blank finals that the static block gives 0x7f08024f and 0x7f080255. These are not adjacent,
   * and both sit in the gap between shape_hot_search_bg (0x7f08024a) and shape_sign_in_dialog
   * (0x7f08025c).
   */
  public static final int shape_question_corrent_bg;
  public static final int shape_question_normal_bg;
  public static final int shape_sign_in_dialog = 0x7f08025c;
  public static final int shape_sign_in_item_mask_bg = 0x7f08025f;
  public static final int shape_sign_in_rv_bg = 0x7f080262;
  public static final int splash_icon = 0x7f080275;
  public static final int splash_slogan = 0x7f080276;
  public static final int splash_title = 0x7f080277;
  /**
   * From here to the end the values keep rising, ending at 0x7f0802b1, the largest ID in the
   * class.
   */
  public static final int tooltip_frame_dark = 0x7f080297;
  public static final int tooltip_frame_light = 0x7f080298;
  public static final int trace_checkbox_checked = 0x7f080299;
  public static final int trace_checkbox_uncheck = 0x7f08029a;
  public static final int trace_close = 0x7f08029b;
  public static final int trace_radio_checked = 0x7f08029c;
  public static final int trace_radio_uncheck = 0x7f08029d;
  public static final int xm_trace_ksh_check_box = 0x7f0802b0;
  public static final int xm_trace_ksh_radio = 0x7f0802b1;

  // Assigned here so these IDs are not compile-time constants.
  static {
    // Each blank final above must be assigned exactly once in this block; leaving one out or
    // assigning it twice is a compile error. Until the block runs the eleven fields hold 0, but
    // nothing here reads them first. A read from another class waits for initialization to finish,
    // so it sees the assigned values.
    ic_history_background_decorate = 0x7f0800eb;
    ic_history_background_decorate2 = 0x7f0800ec;
    ic_history_question_correct = 0x7f0800f1;
    ic_history_question_fault = 0x7f0800f3;
    // Assignment order here does not matter, because none of these values depends on another
    // field. They follow the declaration order, which keeps each value easy to check against its
    // neighbours above.
    shape_chapter_practice_btn_bg = 0x7f080229;
    shape_chapter_review_btn_bg = 0x7f08022a;
    shape_chapter_track_btn_bg = 0x7f08022b;
    shape_dynasty_normal_bg = 0x7f080242;
    shape_dynasty_selected_bg = 0x7f080243;
    // These values are read at run time rather than copied into callers. Changing a number in this
    // block therefore takes effect for other classes without recompiling them, whereas a change to
    // any inline value above needs every class that reads it rebuilt.
    shape_question_corrent_bg = 0x7f08024f;
    shape_question_normal_bg = 0x7f080255;
  }
}
