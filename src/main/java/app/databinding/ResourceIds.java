/*
 * Holds integer resource ids that the app refers to by name, as static final int fields of a final
 * class. Most fields get their value where they are declared, which makes them compile-time
 * constants that javac copies into each class reading them. The six fields left blank are assigned
 * in the static block at the end, so they are read from this class at run time and cannot be
 * switch case labels. Across the whole list, names sort in ASCII order and values rise strictly in
 * the same order, though not always by one.
 */
package app.databinding;

public final class ResourceIds {
    /**
     * ASCII order puts uppercase before lowercase, which is why UserAgreement comes ahead of every
     * lowercase name and holds the lowest value, 2131099648.
     */
    public static final int UserAgreement = 2131099648;
    public static final int abc_background_cache_hint_selector_material_dark = 2131099649;
    public static final int abc_background_cache_hint_selector_material_light = 2131099650;
    public static final int abc_btn_colored_borderless_text_material = 2131099651;
    public static final int abc_btn_colored_text_material = 2131099652;
    public static final int abc_color_highlight_material = 2131099653;
    public static final int abc_decor_view_status_guard = 2131099654;
    public static final int abc_decor_view_status_guard_light = 2131099655;
    public static final int abc_hint_foreground_material_dark = 2131099656;
    public static final int abc_hint_foreground_material_light = 2131099657;
    public static final int abc_primary_text_disable_only_material_dark = 2131099658;
    public static final int abc_primary_text_disable_only_material_light = 2131099659;
    public static final int abc_primary_text_material_dark = 2131099660;
    public static final int abc_primary_text_material_light = 2131099661;
    public static final int abc_search_url_text = 2131099662;
    public static final int abc_search_url_text_normal = 2131099663;
    public static final int abc_search_url_text_pressed = 2131099664;
    public static final int abc_search_url_text_selected = 2131099665;
    public static final int abc_secondary_text_material_dark = 2131099666;
    public static final int abc_secondary_text_material_light = 2131099667;
    public static final int abc_tint_btn_checkable = 2131099668;
    public static final int abc_tint_default = 2131099669;
    public static final int abc_tint_edittext = 2131099670;
    public static final int abc_tint_seek_thumb = 2131099671;
    public static final int abc_tint_spinner = 2131099672;
    public static final int abc_tint_switch_track = 2131099673;
    /**
     * Values run without a gap from 2131099648 up to cardview_shadow_start_color at 2131099694.
     */
    public static final int accent_material_dark = 2131099674;
    public static final int accent_material_light = 2131099675;
    public static final int androidx_core_ripple_material_light = 2131099676;
    public static final int androidx_core_secondary_text_default_material_light = 2131099677;
    public static final int background_floating_material_dark = 2131099678;
    public static final int background_floating_material_light = 2131099679;
    public static final int background_material_dark = 2131099680;
    public static final int background_material_light = 2131099681;
    public static final int bg_blue = 2131099682;
    public static final int bright_foreground_disabled_material_dark = 2131099683;
    public static final int bright_foreground_disabled_material_light = 2131099684;
    public static final int bright_foreground_inverse_material_dark = 2131099685;
    public static final int bright_foreground_inverse_material_light = 2131099686;
    public static final int bright_foreground_material_dark = 2131099687;
    public static final int bright_foreground_material_light = 2131099688;
    public static final int button_material_dark = 2131099689;
    public static final int button_material_light = 2131099690;
    public static final int cardview_dark_background = 2131099691;
    public static final int cardview_light_background = 2131099692;
    public static final int cardview_shadow_end_color = 2131099693;
    public static final int cardview_shadow_start_color = 2131099694;
    /**
     * No field here holds 2131099695, so neighbouring names need not differ by exactly one.
     */
    public static final int colorAccent = 2131099696;
    public static final int colorPrimary = 2131099697;
    public static final int colorPrimaryDark = 2131099698;
    /**
     * Within the color_ group, digits sort before uppercase letters and uppercase before
     * lowercase, so color_button_bg follows color_FFF8ED and also has a higher value.
     */
    public static final int color_05082A = 2131099700;
    public static final int color_131255 = 2131099702;
    public static final int color_1B1E42 = 2131099704;
    public static final int color_636363 = 2131099716;
    public static final int color_73341C = 2131099718;
    public static final int color_75FFFFFF = 2131099719;
    public static final int color_80FFFFFF = 2131099722;
    public static final int color_8D8D8D = 2131099730;
    public static final int color_8F7B6C = 2131099731;
    public static final int color_979797 = 2131099735;
    /**
     * These two are blank finals. Java requires each to be assigned exactly once before class
     * initialization ends, and the static block does this with 2131099738 and 2131099740. Those
     * values still fall between color_979797 and color_C96920.
     */
    public static final int color_A95415;
    public static final int color_ADFFFFFF;
    public static final int color_C96920 = 2131099748;
    public static final int color_D5D5D5 = 2131099753;
    public static final int color_D9EDF6 = 2131099754;
    public static final int color_F7B500 = 2131099762;
    public static final int color_FA6400 = 2131099765;
    public static final int color_FF500E = 2131099768;
    public static final int color_FFB943 = 2131099782;
    public static final int color_FFD43D = 2131099786;
    public static final int color_FFE3A9 = 2131099790;
    public static final int color_FFEECB = 2131099796;
    public static final int color_FFF8DB = 2131099800;
    public static final int color_FFF8ED = 2131099801;
    public static final int color_button_bg = 2131099804;
    public static final int color_button_bg_selected = 2131099805;
    public static final int color_button_bg_unselected = 2131099806;
    public static final int color_half_white = 2131099830;
    public static final int color_list_title = 2131099831;
    public static final int dim_foreground_disabled_material_dark = 2131099870;
    public static final int dim_foreground_disabled_material_light = 2131099871;
    public static final int dim_foreground_material_dark = 2131099872;
    public static final int dim_foreground_material_light = 2131099873;
    public static final int error_color_material_dark = 2131099875;
    public static final int error_color_material_light = 2131099876;
    public static final int foreground_material_dark = 2131099879;
    public static final int foreground_material_light = 2131099880;
    public static final int highlighted_text_material_dark = 2131099882;
    public static final int highlighted_text_material_light = 2131099883;
    public static final int material_blue_grey_800 = 2131099886;
    public static final int material_blue_grey_900 = 2131099887;
    public static final int material_blue_grey_950 = 2131099888;
    public static final int material_deep_teal_200 = 2131099889;
    public static final int material_deep_teal_500 = 2131099890;
    public static final int material_grey_100 = 2131099891;
    public static final int material_grey_300 = 2131099892;
    public static final int material_grey_50 = 2131099893;
    public static final int material_grey_600 = 2131099894;
    public static final int material_grey_800 = 2131099895;
    public static final int material_grey_850 = 2131099896;
    public static final int material_grey_900 = 2131099897;
    public static final int notification_action_color_filter = 2131099959;
    public static final int notification_icon_bg_color = 2131099960;
    public static final int primary_dark_material_dark = 2131099968;
    public static final int primary_dark_material_light = 2131099969;
    public static final int primary_material_dark = 2131099970;
    public static final int primary_material_light = 2131099971;
    public static final int primary_text_default_material_dark = 2131099972;
    public static final int primary_text_default_material_light = 2131099973;
    public static final int primary_text_disabled_material_dark = 2131099974;
    public static final int primary_text_disabled_material_light = 2131099975;
    public static final int ripple_material_dark = 2131099976;
    public static final int ripple_material_light = 2131099977;
    public static final int secondary_text_default_material_dark = 2131099978;
    public static final int secondary_text_default_material_light = 2131099979;
    public static final int secondary_text_disabled_material_dark = 2131099980;
    public static final int secondary_text_disabled_material_light = 2131099981;
    /**
     * These four seekbar_ fields are blank finals too, assigned 2131099982 to 2131099985 in the
     * static block. Those values sit right after secondary_text_disabled_material_light and before
     * switch_thumb_disabled_material_dark.
     */
    public static final int seekbar_inner_progress_background_color;
    public static final int seekbar_outer_progress_background_color;
    public static final int seekbar_progress_color_1;
    public static final int seekbar_progress_color_2;
    /**
     * Values jump here from 2131099985 to 2131100000, and no field in this class holds the numbers
     * in between.
     */
    public static final int switch_thumb_disabled_material_dark = 2131100000;
    public static final int switch_thumb_disabled_material_light = 2131100001;
    public static final int switch_thumb_material_dark = 2131100002;
    public static final int switch_thumb_material_light = 2131100003;
    public static final int switch_thumb_normal_material_dark = 2131100004;
    public static final int switch_thumb_normal_material_light = 2131100005;
    public static final int tooltip_background_dark = 2131100008;
    public static final int tooltip_background_light = 2131100009;
    /**
     * transparent is the last name and holds the highest value, 2131100010.
     */
    public static final int transparent = 2131100010;

    static {
        // The order of these assignments does not matter. A missing or second assignment to a
        // blank final is a compile error.
        seekbar_inner_progress_background_color = 2131099982;
        seekbar_outer_progress_background_color = 2131099983;
        seekbar_progress_color_1 = 2131099984;
        seekbar_progress_color_2 = 2131099985;
        color_A95415 = 2131099738;
        color_ADFFFFFF = 2131099740;
    }
}
