/*
 * Holds int id constants as public static final fields, which other code reads directly with no
 * lookup. Most are initialized inline, so they are compile-time constants copied into the code
 * that uses them. Seven are blank finals assigned in the static initializer, which makes them
 * ordinary static fields read at run time.
 */
package app.apk.update;

/**
 * ResourceIds
 *
 * <p>资源 ID 集合。</p>
 */
public final class ResourceIds {

    /**
     * Inline-initialized fields are constant variables: code that uses them embeds the value when
     * it is compiled, so changing one here means recompiling its users. They can also serve as
     * switch case labels.
     */
    public static final int action_bar = 2131296310;
    public static final int action_bar_activity_content = 2131296311;
    public static final int action_bar_container = 2131296312;
    public static final int action_bar_root = 2131296313;
    public static final int action_bar_spinner = 2131296314;
    public static final int action_bar_subtitle = 2131296315;
    public static final int action_bar_title = 2131296316;
    public static final int action_container = 2131296317;
    public static final int action_context_bar = 2131296318;
    public static final int action_divider = 2131296319;
    public static final int action_image = 2131296320;
    public static final int action_menu_divider = 2131296321;
    public static final int action_menu_presenter = 2131296322;
    public static final int action_mode_bar = 2131296323;
    public static final int action_mode_bar_stub = 2131296324;
    public static final int action_mode_close_button = 2131296325;
    public static final int action_text = 2131296326;
    public static final int actions = 2131296327;
    public static final int activity_chooser_view_content = 2131296328;
    public static final int add = 2131296329;
    public static final int alertTitle = 2131296332;
    public static final int async = 2131296346;
    public static final int blocking = 2131296370;
    public static final int bottom = 2131296371;
    /**
     * Declared without a value; the static block below must assign it exactly once, or the class
     * does not compile.
     */
    public static final int btn_cancel;
    public static final int btn_ok;
    public static final int buttonPanel = 2131296415;
    public static final int checkbox = 2131296440;
    public static final int chronometer = 2131296444;
    public static final int contentPanel = 2131296501;
    public static final int custom = 2131296509;
    public static final int customPanel = 2131296510;
    public static final int decor_content_parent = 2131296517;
    public static final int default_activity_button = 2131296519;
    public static final int edit_query = 2131296548;
    public static final int end = 2131296555;
    public static final int expand_activities_button = 2131296562;
    public static final int expanded_menu = 2131296563;
    public static final int forever = 2131296584;
    public static final int home = 2131296620;
    public static final int icon = 2131296628;
    public static final int icon_group = 2131296629;
    public static final int image = 2131296633;
    public static final int info = 2131296634;
    public static final int italic = 2131296649;
    public static final int left = 2131296867;
    public static final int line1 = 2131296870;
    public static final int line3 = 2131296871;
    public static final int listMode = 2131296874;
    public static final int list_item = 2131296876;
    public static final int message = 2131296898;
    public static final int multiply = 2131296931;
    public static final int none = 2131296940;
    public static final int normal = 2131296941;
    public static final int notification_background = 2131296945;
    public static final int notification_main_column = 2131296946;
    public static final int notification_main_column_container = 2131296947;
    public static final int parentPanel = 2131296965;
    /**
     * Another blank final set in the static block; unlike its neighbours, it is not a compile-time
     * constant and cannot be used as a case label.
     */
    public static final int progress_bar;
    public static final int progress_circular = 2131296998;
    public static final int progress_horizontal = 2131296999;
    public static final int radio = 2131297008;
    public static final int right = 2131297022;
    public static final int right_icon = 2131297023;
    public static final int right_side = 2131297024;
    public static final int screen = 2131297054;
    public static final int scrollIndicatorDown = 2131297056;
    public static final int scrollIndicatorUp = 2131297057;
    public static final int scrollView = 2131297058;
    public static final int search_badge = 2131297060;
    public static final int search_bar = 2131297061;
    public static final int search_button = 2131297062;
    public static final int search_close_btn = 2131297063;
    public static final int search_edit_frame = 2131297064;
    public static final int search_go_btn = 2131297065;
    public static final int search_mag_icon = 2131297068;
    public static final int search_plate = 2131297069;
    public static final int search_src_text = 2131297073;
    public static final int search_voice_btn = 2131297074;
    public static final int select_dialog_listview = 2131297075;
    public static final int shortcut = 2131297081;
    public static final int spacer = 2131297111;
    public static final int split_action_bar = 2131297116;
    public static final int src_atop = 2131297120;
    public static final int src_in = 2131297121;
    public static final int src_over = 2131297122;
    public static final int start = 2131297125;
    public static final int submenuarrow = 2131297136;
    public static final int submit_area = 2131297138;
    public static final int tabMode = 2131297153;
    public static final int tag_transition_group = 2131297160;
    public static final int text = 2131297166;
    public static final int text2 = 2131297167;
    public static final int textSpacerNoButtons = 2131297172;
    public static final int textSpacerNoTitle = 2131297173;
    public static final int time = 2131297181;
    public static final int title = 2131297191;
    public static final int titleDividerNoCustom = 2131297192;
    public static final int title_template = 2131297193;
    public static final int top = 2131297195;
    public static final int topPanel = 2131297196;
    /**
     * tv_progress through tv_version_name are also blank finals, so their values are read from the
     * field at run time instead of being inlined into callers.
     */
    public static final int tv_progress;
    public static final int tv_title;
    public static final int tv_version_desc;
    public static final int tv_version_name;
    public static final int uniform = 2131297311;
    public static final int up = 2131297313;
    public static final int view_tip_voice = 2131297332;
    public static final int wrap_content = 2131297349;

    static {
        // Runs once when the class is initialized, before any read of these seven fields; each is
        // assigned here exactly once, as Java requires for a blank static final.
        btn_cancel = 2131296378;
        btn_ok = 2131296400;
        progress_bar = 2131296997;
        tv_progress = 2131297285;
        tv_title = 2131297297;
        tv_version_desc = 2131297301;
        tv_version_name = 2131297302;
    }
}
