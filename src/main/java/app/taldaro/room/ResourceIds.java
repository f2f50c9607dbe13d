/*
 * Holds a flat table of named int constants that other code reads by name rather than by number.
 * There are no methods, no mutable state and no required order of calls. Every field is a static
 * final int set from a literal, so javac copies each value into every class that uses it. Editing
 * a number here only reaches callers that are recompiled against it. Names are listed in
 * character-code order, uppercase first, and the values climb with that order but skip numbers in
 * places.
 */
package app.taldaro.room;

/**
 * Declared final, so no subclass can add or hide constants. No constructor is declared, so Java
 * supplies a default public one, and an instance would carry no state of its own. Each field below
 * is a constant variable, so a reference from another class is replaced by its literal at compile
 * time. Reading a field therefore does not make this class load or initialise.
 */
public final class ResourceIds {
  /**
   * The four names sharing this prefix hold the consecutive values 2131296259 through 2131296262,
   * but the next field jumps to 2131296266, a gap of four. Neighbouring names do not promise
   * neighbouring numbers, so each value has to be referenced by its own name rather than reached
   * by stepping from another field.
   */
  public static final int BaseQuickAdapter_databinding_support=2131296259;

  public static final int BaseQuickAdapter_dragging_support=2131296260;

  public static final int BaseQuickAdapter_swiping_support=2131296261;

  public static final int BaseQuickAdapter_viewholder_support=2131296262;

  /**
   * Uppercase letters have lower character codes than lowercase ones, so these uppercase names sit
   * ahead of accelerate and the values still rise: NO_DEBUG is 2131296266, SHOW_ALL 2131296268 and
   * accelerate 2131296274.
   */
  public static final int NO_DEBUG=2131296266;

  public static final int SHOW_ALL=2131296268;

  public static final int SHOW_PATH=2131296269;

  public static final int SHOW_PROGRESS=2131296270;

  /**
   * Like every value here, this one lies above two billion and close to Integer.MAX_VALUE
   * (2147483647). The largest field, wrap_content at 2131297349, is only 16186298 below that
   * limit. Adding two of these values, or adding more than that margin to any one, wraps to a
   * negative int. Differences between two fields stay small and safe.
   */
  public static final int accelerate=2131296274;

  public static final int accessibility_action_clickable_span=2131296275;

  /**
   * The numbered action names sort as text, not as numbers, so _1 is followed by _10 through _19
   * before _2 appears. Values follow that text order: _0 is 2131296276, _1 is 2131296277 and _10
   * is 2131296278. Action n therefore cannot be computed as _0 plus n.
   */
  public static final int accessibility_custom_action_0=2131296276;

  public static final int accessibility_custom_action_1=2131296277;

  public static final int accessibility_custom_action_10=2131296278;

  public static final int accessibility_custom_action_11=2131296279;

  public static final int accessibility_custom_action_12=2131296280;

  public static final int accessibility_custom_action_13=2131296281;

  public static final int accessibility_custom_action_14=2131296282;

  public static final int accessibility_custom_action_15=2131296283;

  public static final int accessibility_custom_action_16=2131296284;

  public static final int accessibility_custom_action_17=2131296285;

  public static final int accessibility_custom_action_18=2131296286;

  public static final int accessibility_custom_action_19=2131296287;

  /**
   * Text order shows up in the numbers here: _2 is 2131296288, eleven above _1 at 2131296277,
   * because the ten names _10 to _19 take the values in between.
   */
  public static final int accessibility_custom_action_2=2131296288;

  public static final int accessibility_custom_action_20=2131296289;

  public static final int accessibility_custom_action_21=2131296290;

  public static final int accessibility_custom_action_22=2131296291;

  public static final int accessibility_custom_action_23=2131296292;

  public static final int accessibility_custom_action_24=2131296293;

  public static final int accessibility_custom_action_25=2131296294;

  public static final int accessibility_custom_action_26=2131296295;

  public static final int accessibility_custom_action_27=2131296296;

  public static final int accessibility_custom_action_28=2131296297;

  public static final int accessibility_custom_action_29=2131296298;

  public static final int accessibility_custom_action_3=2131296299;

  public static final int accessibility_custom_action_30=2131296300;

  public static final int accessibility_custom_action_31=2131296301;

  public static final int accessibility_custom_action_4=2131296302;

  public static final int accessibility_custom_action_5=2131296303;

  public static final int accessibility_custom_action_6=2131296304;

  public static final int accessibility_custom_action_7=2131296305;

  public static final int accessibility_custom_action_8=2131296306;

  /**
   * The 32 names _0 through _31 fill the unbroken run 2131296276 to 2131296307, with _0 lowest and
   * _9 highest. A test of id >= _0 and id <= _9 matches exactly those 32 values. Subtracting _0
   * from an id gives its position in text order, not its suffix: for _10 that is 2131296278 −
   * 2131296276 = 2.
   */
  public static final int accessibility_custom_action_9=2131296307;

  /**
   * action0 comes after the whole accessibility run and before action_bar because the digit 0 has
   * a lower character code than the underscore. Its value 2131296309 is one above the end of that
   * run plus one, leaving 2131296308 unnamed here.
   */
  public static final int action0=2131296309;

  public static final int action_bar=2131296310;

  public static final int action_bar_activity_content=2131296311;

  public static final int action_bar_container=2131296312;

  public static final int action_bar_root=2131296313;

  public static final int action_bar_spinner=2131296314;

  public static final int action_bar_subtitle=2131296315;

  public static final int action_bar_title=2131296316;

  public static final int action_container=2131296317;

  public static final int action_context_bar=2131296318;

  public static final int action_divider=2131296319;

  public static final int action_image=2131296320;

  public static final int action_menu_divider=2131296321;

  public static final int action_menu_presenter=2131296322;

  public static final int action_mode_bar=2131296323;

  public static final int action_mode_bar_stub=2131296324;

  public static final int action_mode_close_button=2131296325;

  public static final int action_text=2131296326;

  public static final int actions=2131296327;

  public static final int activity_chooser_view_content=2131296328;

  public static final int add=2131296329;

  public static final int alertTitle=2131296332;

  public static final int aligned=2131296335;

  public static final int all=2131296336;

  public static final int always=2131296340;

  /**
   * End sorts before Start, so animateToEnd at 2131296341 precedes animateToStart at 2131296342.
   * autoCompleteToEnd/ToStart and jumpToEnd/ToStart follow the same pattern. The pairing is only a
   * side effect of spelling, so one member of a pair cannot be derived from the other.
   */
  public static final int animateToEnd=2131296341;

  public static final int animateToStart=2131296342;

  public static final int answer_bg=2131296343;

  public static final int asConfigured=2131296344;

  public static final int ascending=2131296345;

  public static final int async=2131296346;

  public static final int autoComplete=2131296348;

  public static final int autoCompleteToEnd=2131296349;

  public static final int autoCompleteToStart=2131296350;

  public static final int automatic=2131296351;

  public static final int award_bg=2131296352;

  public static final int award_img=2131296353;

  public static final int award_note_bg=2131296354;

  public static final int award_note_tip_tv=2131296355;

  public static final int award_note_title_iv=2131296356;

  public static final int award_title_tv=2131296357;

  public static final int award_use_time=2131296358;

  public static final int base_view=2131296364;

  public static final int baseline=2131296365;

  public static final int beginning=2131296367;

  public static final int bg=2131296368;

  public static final int blocking=2131296370;

  public static final int bottom=2131296371;

  public static final int bottom_space=2131296374;

  public static final int bounce=2131296375;

  public static final int btn_error_retry=2131296384;

  public static final int btn_left_tv=2131296391;

  public static final int btn_note_exchange_cancel=2131296395;

  public static final int btn_note_exchange_confirm=2131296396;

  public static final int btn_notitle_bottom=2131296398;

  public static final int btn_notitle_top=2131296399;

  public static final int btn_option_confirm=2131296401;

  public static final int btn_option_hint=2131296402;

  public static final int btn_right_tv=2131296407;

  /**
   * Each field is a constant expression, and the values rise strictly from top to bottom, so no
   * two share a number. Any of them can serve as a case label in a switch on int, and the switch
   * compiles because no two labels collide.
   */
  public static final int button=2131296414;

  public static final int buttonPanel=2131296415;

  public static final int cancel_action=2131296432;

  public static final int center=2131296435;

  public static final int chain=2131296438;

  public static final int checkbox=2131296440;

  public static final int checked=2131296441;

  public static final int chronometer=2131296444;

  public static final int collapseActionView=2131296449;

  public static final int common_key_mark_inflate_layout_name=2131296450;

  public static final int common_list=2131296451;

  public static final int common_recommend_list=2131296452;

  public static final int competition_game_bg=2131296455;

  public static final int competition_game_competitor_head=2131296456;

  public static final int competition_game_head=2131296457;

  public static final int competition_game_list=2131296458;

  public static final int competition_game_progress=2131296459;

  public static final int competition_game_question=2131296460;

  public static final int competition_game_score=2131296461;

  public static final int competition_game_vs=2131296462;

  public static final int competition_game_vs_left=2131296463;

  public static final int competition_game_vs_right=2131296464;

  public static final int competition_guideline_center=2131296466;

  public static final int competition_head_titleImg=2131296467;

  public static final int competition_head_unknow=2131296468;

  public static final int competition_loading=2131296469;

  public static final int competition_loading_hint=2131296470;

  public static final int competition_match_LoadingView=2131296471;

  public static final int competition_match_bg=2131296472;

  public static final int competition_match_head=2131296473;

  public static final int competition_match_head_bg=2131296474;

  public static final int competition_match_left_head_titleImg=2131296475;

  public static final int competition_match_level=2131296476;

  public static final int competition_match_loading=2131296477;

  public static final int competition_match_name=2131296478;

  public static final int competition_match_player_left_head=2131296479;

  public static final int competition_match_player_left_name=2131296480;

  public static final int competition_match_player_left_title=2131296481;

  public static final int competition_match_player_right_head=2131296482;

  public static final int competition_match_player_right_name=2131296483;

  public static final int competition_match_player_right_title=2131296484;

  public static final int competition_match_right_head_titleImg=2131296485;

  public static final int competition_match_space=2131296486;

  public static final int competition_match_start=2131296487;

  public static final int competition_match_success_num=2131296488;

  public static final int competition_match_title_img=2131296489;

  public static final int competition_match_top=2131296490;

  public static final int competition_match_vs=2131296491;

  public static final int competition_match_vs_blue=2131296492;

  public static final int competition_match_vs_red=2131296493;

  public static final int competition_userdetail_inside_layout=2131296494;

  public static final int competition_userdetail_outside_layout=2131296495;

  /**
   * content, contentPanel and content_layout show the ordering rule. The shorter name comes first,
   * and uppercase P (80) sorts before the underscore (95). Their values come out as 2131296500,
   * 2131296501 and 2131296503.
   */
  public static final int content=2131296500;

  public static final int contentPanel=2131296501;

  public static final int content_layout=2131296503;

  public static final int cos=2131296505;

  public static final int custom=2131296509;

  public static final int customPanel=2131296510;

  public static final int dataBinding=2131296513;

  public static final int decelerate=2131296515;

  public static final int decelerateAndComplete=2131296516;

  public static final int decor_content_parent=2131296517;

  public static final int default_activity_button=2131296519;

  public static final int deltaRelative=2131296520;

  public static final int descending=2131296522;

  public static final int dialog_button=2131296529;

  public static final int dialog_root_view=2131296530;

  public static final int disableHome=2131296534;

  public static final int dragDown=2131296537;

  public static final int dragEnd=2131296538;

  public static final int dragLeft=2131296539;

  public static final int dragRight=2131296540;

  public static final int dragStart=2131296541;

  public static final int dragUp=2131296542;

  public static final int easeIn=2131296545;

  public static final int easeInOut=2131296546;

  public static final int easeOut=2131296547;

  public static final int edit_query=2131296548;

  public static final int empty_img=2131296549;

  public static final int empty_text=2131296554;

  public static final int end=2131296555;

  public static final int end_padder=2131296556;

  public static final int error_img=2131296559;

  public static final int error_msg=2131296560;

  public static final int expand_activities_button=2131296562;

  public static final int expanded_menu=2131296563;

  public static final int fail_num_bg=2131296565;

  public static final int flip=2131296577;

  public static final int fly_bg=2131296578;

  public static final int fly_in_tips=2131296579;

  public static final int footer_load_fail=2131296580;

  public static final int footer_load_more=2131296581;

  public static final int footer_load_no_more=2131296582;

  public static final int forever=2131296584;

  public static final int fragment_container_view_tag=2131296585;

  public static final int game_fail_bg=2131296586;

  public static final int game_fail_iv=2131296587;

  public static final int game_fail_tv=2131296588;

  public static final int gif_curr_play=2131296592;

  public static final int glide_custom_view_target_tag=2131296594;

  public static final int gone=2131296595;

  public static final int group_divider=2131296601;

  public static final int guide_view=2131296609;

  public static final int hardware=2131296610;

  public static final int home=2131296620;

  public static final int homeAsUp=2131296621;

  public static final int honorRequest=2131296626;

  /**
   * horizontal at 2131296627 and vertical at 2131297325 are 698 apart, because placement depends
   * only on the whole name. Opposites such as these, or checked at 2131296441 and unchecked at
   * 2131297309, cannot be turned into one another by arithmetic.
   */
  public static final int horizontal=2131296627;

  public static final int icon=2131296628;

  public static final int icon_group=2131296629;

  public static final int ifRoom=2131296630;

  public static final int ignore=2131296631;

  public static final int ignoreRequest=2131296632;

  public static final int image=2131296633;

  public static final int info=2131296634;

  public static final int invisible=2131296648;

  public static final int italic=2131296649;

  public static final int item_add_album=2131296650;

  public static final int item_album_new=2131296661;

  public static final int item_album_pic=2131296662;

  public static final int item_album_title=2131296664;

  public static final int item_answer_result=2131296666;

  public static final int item_answer_text=2131296667;

  public static final int item_book=2131296670;

  public static final int item_book_content=2131296671;

  public static final int item_book_lock=2131296672;

  public static final int item_book_title_img=2131296673;

  public static final int item_head_title=2131296704;

  public static final int item_level_text=2131296738;

  public static final int item_question_bg=2131296761;

  public static final int item_theme_book_left=2131296787;

  public static final int item_theme_book_right=2131296788;

  public static final int item_theme_bottom_right=2131296789;

  public static final int item_theme_game_left=2131296790;

  public static final int item_theme_game_right=2131296791;

  public static final int item_theme_game_round=2131296792;

  public static final int item_theme_head_arc=2131296793;

  public static final int item_theme_playing=2131296794;

  public static final int item_theme_top_left=2131296795;

  public static final int item_touch_helper_previous_elevation=2131296798;

  public static final int iv_award_icon=2131296801;

  public static final int iv_background_rotate_view=2131296802;

  public static final int iv_competition_game_score=2131296804;

  public static final int iv_competition_looser=2131296805;

  public static final int iv_competition_looser_titleImg=2131296806;

  public static final int iv_competition_result_bg=2131296807;

  public static final int iv_competition_result_title=2131296808;

  public static final int iv_competition_user_icon=2131296809;

  public static final int iv_competition_winner=2131296810;

  public static final int iv_competition_winner_titleImg=2131296811;

  public static final int iv_listening=2131296827;

  public static final int iv_network_error=2131296830;

  public static final int iv_room_head_bg=2131296836;

  public static final int iv_start_asr=2131296841;

  public static final int iv_voice_back=2131296846;

  public static final int jumpToEnd=2131296848;

  public static final int jumpToStart=2131296849;

  public static final int layout=2131296852;

  public static final int learn_time=2131296866;

  public static final int left=2131296867;

  public static final int line=2131296869;

  /**
   * line1 and line3 hold 2131296870 and 2131296871, only one apart. The digit in a name bears no
   * arithmetic link to its value.
   */
  public static final int line1=2131296870;

  public static final int line3=2131296871;

  public static final int linear=2131296872;

  public static final int list=2131296873;

  public static final int listMode=2131296874;

  public static final int list_core=2131296875;

  public static final int list_item=2131296876;

  public static final int list_recommend_hint_title=2131296877;

  public static final int list_recommend_title=2131296878;

  public static final int list_title=2131296879;

  public static final int list_top_barrier=2131296880;

  public static final int load_more_load_end_view=2131296881;

  public static final int load_more_load_fail_view=2131296882;

  public static final int load_more_loading_view=2131296883;

  public static final int loading_layout=2131296885;

  public static final int loading_progress=2131296887;

  public static final int loading_text=2131296888;

  public static final int loading_view=2131296889;

  public static final int lottie_layer_name=2131296891;

  public static final int media_actions=2131296896;

  public static final int media_controller_compat_view_tag=2131296897;

  public static final int message=2131296898;

  public static final int middle=2131296899;

  public static final int motion_base=2131296910;

  public static final int multiply=2131296931;

  public static final int network_error_layout=2131296934;

  public static final int network_error_root=2131296935;

  public static final int network_error_view_stub=2131296936;

  public static final int never=2131296937;

  public static final int none=2131296940;

  public static final int normal=2131296941;

  public static final int notification_background=2131296945;

  public static final int notification_main_column=2131296946;

  public static final int notification_main_column_container=2131296947;

  /**
   * The doubled underscore is part of the identifier. A reference spelled with a single underscore
   * fails to compile rather than resolving to some other field.
   */
  public static final int np__numberpicker_input=2131296948;

  public static final int off=2131296955;

  public static final int on=2131296956;

  public static final int onAttachStateChangeListener=2131296957;

  public static final int onDateChanged=2131296958;

  public static final int packed=2131296962;

  public static final int parent=2131296964;

  public static final int parentPanel=2131296965;

  public static final int parentRelative=2131296966;

  public static final int path=2131296969;

  public static final int pathRelative=2131296970;

  public static final int percent=2131296974;

  public static final int position=2131296995;

  public static final int postLayout=2131296996;

  public static final int progress_circular=2131296998;

  public static final int progress_horizontal=2131296999;

  public static final int radio=2131297008;

  public static final int rectangles=2131297014;

  public static final int restart=2131297018;

  public static final int reverse=2131297019;

  public static final int reverseSawtooth=2131297020;

  public static final int right=2131297022;

  public static final int right_icon=2131297023;

  public static final int right_side=2131297024;

  public static final int room_play=2131297026;

  public static final int room_question=2131297028;

  public static final int room_title=2131297030;

  public static final int room_tts_play=2131297031;

  public static final int sawtooth=2131297052;

  public static final int screen=2131297054;

  public static final int scrollIndicatorDown=2131297056;

  public static final int scrollIndicatorUp=2131297057;

  public static final int scrollView=2131297058;

  public static final int search_badge=2131297060;

  public static final int search_bar=2131297061;

  public static final int search_button=2131297062;

  public static final int search_close_btn=2131297063;

  public static final int search_edit_frame=2131297064;

  public static final int search_go_btn=2131297065;

  public static final int search_hot_rank=2131297066;

  public static final int search_hot_rank_title=2131297067;

  public static final int search_mag_icon=2131297068;

  public static final int search_plate=2131297069;

  /**
   * search_ranK_iv and search_rank differ only by the case of one letter. Java identifiers are
   * case-sensitive, so both exist side by side with the values 2131297070 and 2131297071, and
   * uppercase K sorts first. Writing one where the other was meant still compiles, so the spelling
   * has to be checked by eye.
   */
  public static final int search_ranK_iv=2131297070;

  public static final int search_rank=2131297071;

  public static final int search_rank_title=2131297072;

  public static final int search_src_text=2131297073;

  public static final int search_voice_btn=2131297074;

  public static final int select_dialog_listview=2131297075;

  public static final int selectedTextAlignCenter=2131297077;

  public static final int selectedTextAlignLeft=2131297078;

  public static final int selectedTextAlignRight=2131297079;

  public static final int shortcut=2131297081;

  public static final int showCustom=2131297082;

  public static final int showHome=2131297083;

  public static final int showTitle=2131297084;

  public static final int side_lines=2131297088;

  public static final int sign_in_title=2131297090;

  public static final int simple_award_root=2131297095;

  public static final int sin=2131297096;

  public static final int sing_in_root=2131297098;

  public static final int software=2131297107;

  public static final int space_book_title=2131297108;

  public static final int spacer=2131297111;

  public static final int spline=2131297115;

  public static final int split_action_bar=2131297116;

  public static final int spread=2131297117;

  public static final int spread_inside=2131297118;

  public static final int square=2131297119;

  public static final int src_atop=2131297120;

  public static final int src_in=2131297121;

  public static final int src_over=2131297122;

  public static final int standard=2131297124;

  public static final int start=2131297125;

  /**
   * start, startHorizontal and startVertical take the consecutive values 2131297125 to 2131297127.
   * A bare name always precedes longer names that begin with it, which keeps such families
   * together in both listing and numbering.
   */
  public static final int startHorizontal=2131297126;

  public static final int startVertical=2131297127;

  public static final int staticLayout=2131297128;

  public static final int staticPostLayout=2131297129;

  public static final int status_bar_latest_event_content=2131297131;

  public static final int stop=2131297132;

  public static final int submenuarrow=2131297136;

  public static final int submit_area=2131297138;

  /**
   * success_num_bg at 2131297139 and fail_num_bg at 2131296565 are 574 apart because order is set
   * by the first letters. Related names must each be referenced directly, never found by offset
   * from a partner.
   */
  public static final int success_num_bg=2131297139;

  public static final int super_scholar_guide_top=2131297140;

  public static final int super_scholar_iv_level=2131297141;

  public static final int super_scholar_loading=2131297142;

  public static final int super_scholar_theme=2131297143;

  public static final int super_scholar_theme_guide=2131297144;

  public static final int super_scholar_theme_root_layout=2131297145;

  public static final int super_scholar_tv_left=2131297146;

  public static final int super_scholar_tv_right=2131297147;

  public static final int super_scholar_tv_top=2131297148;

  public static final int swipe=2131297150;

  public static final int tabMode=2131297153;

  public static final int tag_accessibility_actions=2131297155;

  public static final int tag_accessibility_clickable_spans=2131297156;

  public static final int tag_accessibility_heading=2131297157;

  public static final int tag_accessibility_pane_title=2131297158;

  public static final int tag_screen_reader_focusable=2131297159;

  public static final int tag_transition_group=2131297160;

  public static final int tag_unhandled_key_event_manager=2131297161;

  public static final int tag_unhandled_key_listeners=2131297162;

  public static final int text=2131297166;

  public static final int text2=2131297167;

  public static final int textAlignCenter=2131297168;

  public static final int textAlignLeft=2131297169;

  public static final int textAlignRight=2131297170;

  public static final int textSpacerNoButtons=2131297172;

  public static final int textSpacerNoTitle=2131297173;

  public static final int textWatcher=2131297175;

  public static final int time=2131297181;

  public static final int title=2131297191;

  public static final int titleDividerNoCustom=2131297192;

  public static final int title_template=2131297193;

  public static final int top=2131297195;

  public static final int topPanel=2131297196;

  /**
   * The 23 names beginning with trace_ occupy the unbroken run 2131297199 to 2131297221. A single
   * range check between this field and trace_tv_trace_clear_cache therefore matches exactly those
   * 23 values as listed.
   */
  public static final int trace_choose_trace_environment=2131297199;

  public static final int trace_id_key_bind_data_callback=2131297200;

  public static final int trace_id_key_bind_page_data_callback=2131297201;

  public static final int trace_id_key_bind_trace_data=2131297202;

  public static final int trace_id_key_has_multi_same_sub_view=2131297203;

  public static final int trace_id_key_is_lock_screen=2131297204;

  public static final int trace_id_key_is_same_view=2131297205;

  public static final int trace_id_key_pop_class_name=2131297206;

  public static final int trace_log_tag=2131297207;

  public static final int trace_mark_view_is_page_root_view=2131297208;

  public static final int trace_mark_window_is_dialog_or_pp_view=2131297209;

  public static final int trace_record_fragment_id=2131297210;

  public static final int trace_record_fragment_title=2131297211;

  public static final int trace_record_layout_file_id=2131297212;

  public static final int trace_record_module_type=2131297213;

  public static final int trace_record_page_class_current=2131297214;

  public static final int trace_switch_ksh_trace_data_debug=2131297215;

  public static final int trace_switch_ksh_trace_debug=2131297216;

  public static final int trace_trace_debug=2131297217;

  public static final int trace_trace_release=2131297218;

  public static final int trace_trace_uat=2131297219;

  public static final int trace_tv_close_dialog=2131297220;

  public static final int trace_tv_trace_clear_cache=2131297221;

  public static final int triangle=2131297229;

  public static final int tv1=2131297230;

  public static final int tv2=2131297231;

  public static final int tv_asr=2131297233;

  public static final int tv_asr_state=2131297234;

  public static final int tv_award_desc=2131297235;

  public static final int tv_competition_level=2131297236;

  public static final int tv_competition_looser_name=2131297237;

  public static final int tv_competition_result_des=2131297238;

  public static final int tv_competition_title=2131297239;

  public static final int tv_competition_username=2131297240;

  public static final int tv_competition_victory_count=2131297241;

  public static final int tv_competition_winner_name=2131297242;

  public static final int tv_hint=2131297257;

  public static final int tv_message=2131297265;

  public static final int tv_negative=2131297268;

  public static final int tv_network_error_message=2131297269;

  public static final int tv_network_error_title=2131297270;

  public static final int tv_note_exchange_tip=2131297273;

  public static final int tv_option_content=2131297276;

  public static final int tv_positive=2131297284;

  public static final int tv_prompt=2131297286;

  public static final int tv_query=2131297287;

  public static final int tv_tips=2131297296;

  public static final int tv_title=2131297297;

  public static final int tv_vs=2131297305;

  public static final int unchecked=2131297309;

  public static final int underline=2131297310;

  public static final int uniform=2131297311;

  public static final int up=2131297313;

  public static final int useLogo=2131297320;

  public static final int vertical=2131297325;

  public static final int view_bg=2131297328;

  public static final int visible=2131297333;

  /**
   * visible is 2131297333 and this longer name starting with visible_ is 2131297334. The pair
   * stays adjacent because nothing sorts between a name and its underscore extension here.
   */
  public static final int visible_removing_fragment_view_tag=2131297334;

  public static final int voice_recommend_tip=2131297335;

  public static final int voice_result=2131297336;

  public static final int voice_search_recommend_list=2131297337;

  public static final int voice_search_recommend_view_stub=2131297338;

  public static final int withText=2131297347;

  public static final int wrap=2131297348;

  /**
   * wrap_content holds 2131297349, the largest value in the class. The 477 fields spread across
   * the 1,091 numbers from 2131296259 up to this one, so more than half of that range carries no
   * name here. Using (id − 2131296259) as an array index would need 1,091 slots for 477 entries.
   */
  public static final int wrap_content=2131297349;
}
