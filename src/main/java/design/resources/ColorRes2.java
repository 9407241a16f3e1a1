/*
 * Holds fixed int identifiers for named colour entries as public static final fields, with no
 * methods and no shared state beyond these constants. The values rise strictly in the same order
 * as the names sort, so an entry's neighbours by name are its neighbours by value. Runs of related
 * names share contiguous numbers, with gaps between runs. Most fields are set where declared; a
 * few are left blank there and assigned in the static block at the end, with values that still
 * fill their slot in the ascending sequence.
 */
package design.resources;

public final class ColorRes2 {
    /**
     * The abc_ run spans 2131099654 to 2131099678, with 2131099659 and 2131099660 not used by any
     * field here.
     */
    public static final int abc_background_cache_hint_selector_material_dark = 2131099654;
    public static final int abc_background_cache_hint_selector_material_light = 2131099655;
    public static final int abc_btn_colored_borderless_text_material = 2131099656;
    public static final int abc_btn_colored_text_material = 2131099657;
    public static final int abc_color_highlight_material = 2131099658;
    /**
     * Names ending in _dark and _light come in adjacent pairs where the _dark entry is one lower,
     * since dark sorts before light; here they are 2131099661 and 2131099662.
     */
    public static final int abc_hint_foreground_material_dark = 2131099661;
    public static final int abc_hint_foreground_material_light = 2131099662;
    public static final int abc_primary_text_disable_only_material_dark = 2131099663;
    public static final int abc_primary_text_disable_only_material_light = 2131099664;
    public static final int abc_primary_text_material_dark = 2131099665;
    public static final int abc_primary_text_material_light = 2131099666;
    /**
     * The four search_url entries take 2131099667 to 2131099670, with the bare name first because
     * a prefix sorts before its longer forms.
     */
    public static final int abc_search_url_text = 2131099667;
    public static final int abc_search_url_text_normal = 2131099668;
    public static final int abc_search_url_text_pressed = 2131099669;
    public static final int abc_search_url_text_selected = 2131099670;
    public static final int abc_secondary_text_material_dark = 2131099671;
    public static final int abc_secondary_text_material_light = 2131099672;
    /**
     * Six tint entries run 2131099673 to 2131099678 without gaps.
     */
    public static final int abc_tint_btn_checkable = 2131099673;
    public static final int abc_tint_default = 2131099674;
    public static final int abc_tint_edittext = 2131099675;
    public static final int abc_tint_seek_thumb = 2131099676;
    public static final int abc_tint_spinner = 2131099677;
    public static final int abc_tint_switch_track = 2131099678;
    /**
     * accent_ ends this block at 2131099680; the next field, background_floating_material_dark,
     * jumps to 2131099700, leaving 19 values unused here.
     */
    public static final int accent_material_dark = 2131099679;
    public static final int accent_material_light = 2131099680;
    /**
     * Two dark/light pairs take 2131099700 to 2131099703; the bright_ run after them begins at
     * 2131099734.
     */
    public static final int background_floating_material_dark = 2131099700;
    public static final int background_floating_material_light = 2131099701;
    public static final int background_material_dark = 2131099702;
    public static final int background_material_light = 2131099703;
    /**
     * Three dark/light pairs fill 2131099734 to 2131099739 contiguously.
     */
    public static final int bright_foreground_disabled_material_dark = 2131099734;
    public static final int bright_foreground_disabled_material_light = 2131099735;
    public static final int bright_foreground_inverse_material_dark = 2131099736;
    public static final int bright_foreground_inverse_material_light = 2131099737;
    public static final int bright_foreground_material_dark = 2131099738;
    public static final int bright_foreground_material_light = 2131099739;
    /**
     * 2131099752 and 2131099753, followed after a gap of two by cardview_ at 2131099756.
     */
    public static final int button_material_dark = 2131099752;
    public static final int button_material_light = 2131099753;
    /**
     * The four cardview entries occupy 2131099756 to 2131099759.
     */
    public static final int cardview_dark_background = 2131099756;
    public static final int cardview_light_background = 2131099757;
    public static final int cardview_shadow_end_color = 2131099758;
    public static final int cardview_shadow_start_color = 2131099759;
    /**
     * The next value after this one is 2131099847, a jump of 85.
     */
    public static final int checkbox_themeable_attribute_color = 2131099762;
    /**
     * Left blank here and assigned 2131099847 in the static block, one below
     * design_box_stroke_color, so it still follows the ascending order.
     */
    public static final int design_bottom_navigation_shadow_color;
    public static final int design_box_stroke_color = 2131099848;
    /**
     * Thirteen design_dark_default_ entries run 2131099849 to 2131099861, ordered by sorted suffix
     * from background to surface.
     */
    public static final int design_dark_default_color_background = 2131099849;
    public static final int design_dark_default_color_error = 2131099850;
    public static final int design_dark_default_color_on_background = 2131099851;
    public static final int design_dark_default_color_on_error = 2131099852;
    public static final int design_dark_default_color_on_primary = 2131099853;
    public static final int design_dark_default_color_on_secondary = 2131099854;
    public static final int design_dark_default_color_on_surface = 2131099855;
    public static final int design_dark_default_color_primary = 2131099856;
    public static final int design_dark_default_color_primary_dark = 2131099857;
    public static final int design_dark_default_color_primary_variant = 2131099858;
    public static final int design_dark_default_color_secondary = 2131099859;
    public static final int design_dark_default_color_secondary_variant = 2131099860;
    public static final int design_dark_default_color_surface = 2131099861;
    /**
     * The design_default_ run repeats the same thirteen suffixes in the same order, so each value
     * is exactly 13 above its dark counterpart: background 2131099849 becomes 2131099862, and
     * surface 2131099861 becomes 2131099874.
     */
    public static final int design_default_color_background = 2131099862;
    public static final int design_default_color_error = 2131099863;
    public static final int design_default_color_on_background = 2131099864;
    public static final int design_default_color_on_error = 2131099865;
    public static final int design_default_color_on_primary = 2131099866;
    public static final int design_default_color_on_secondary = 2131099867;
    public static final int design_default_color_on_surface = 2131099868;
    public static final int design_default_color_primary = 2131099869;
    public static final int design_default_color_primary_dark = 2131099870;
    public static final int design_default_color_primary_variant = 2131099871;
    public static final int design_default_color_secondary = 2131099872;
    public static final int design_default_color_secondary_variant = 2131099873;
    public static final int design_default_color_surface = 2131099874;
    /**
     * Assigned 2131099875 in the static block, which closes the gap between
     * design_default_color_surface at 2131099874 and design_fab_shadow_end_color at 2131099876.
     */
    public static final int design_error;
    /**
     * end, mid and start follow alphabetical order, taking 2131099876 to 2131099878.
     */
    public static final int design_fab_shadow_end_color = 2131099876;
    public static final int design_fab_shadow_mid_color = 2131099877;
    public static final int design_fab_shadow_start_color = 2131099878;
    /**
     * These four stroke fields receive 2131099879 to 2131099882 in the static block, filling the
     * run up to design_icon_tint at 2131099883.
     */
    public static final int design_fab_stroke_end_inner_color;
    public static final int design_fab_stroke_end_outer_color;
    public static final int design_fab_stroke_top_inner_color;
    public static final int design_fab_stroke_top_outer_color;
    /**
     * design_icon_tint at 2131099883 and design_snackbar_background_color at 2131099884 close the
     * design_ run that began at 2131099847.
     */
    public static final int design_icon_tint = 2131099883;
    public static final int design_snackbar_background_color = 2131099884;
    /**
     * Four dim_ entries take 2131099885 to 2131099888; error_color_material_dark then jumps to
     * 2131099917.
     */
    public static final int dim_foreground_disabled_material_dark = 2131099885;
    public static final int dim_foreground_disabled_material_light = 2131099886;
    public static final int dim_foreground_material_dark = 2131099887;
    public static final int dim_foreground_material_light = 2131099888;
    /**
     * The error_color pair is 2131099917 and 2131099918; foreground_ then jumps to 2131099930.
     */
    public static final int error_color_material_dark = 2131099917;
    public static final int error_color_material_light = 2131099918;
    public static final int foreground_material_dark = 2131099930;
    public static final int foreground_material_light = 2131099931;
    /**
     * 2131099952 and 2131099953; the material_ run starts 19 later at 2131099972.
     */
    public static final int highlighted_text_material_dark = 2131099952;
    public static final int highlighted_text_material_light = 2131099953;
    /**
     * material_ entries form one unbroken run of 21 values, 2131099972 to 2131099992. The grey
     * shades follow string order, so 50 sits between 300 and 600 at 2131099979.
     */
    public static final int material_blue_grey_800 = 2131099972;
    public static final int material_blue_grey_900 = 2131099973;
    public static final int material_blue_grey_950 = 2131099974;
    public static final int material_deep_teal_200 = 2131099975;
    public static final int material_deep_teal_500 = 2131099976;
    public static final int material_grey_100 = 2131099977;
    public static final int material_grey_300 = 2131099978;
    public static final int material_grey_50 = 2131099979;
    public static final int material_grey_600 = 2131099980;
    public static final int material_grey_800 = 2131099981;
    public static final int material_grey_850 = 2131099982;
    public static final int material_grey_900 = 2131099983;
    /**
     * Three groups of three, for background, primary and surface, each ordered disabled,
     * emphasis_high_type, emphasis_medium.
     */
    public static final int material_on_background_disabled = 2131099984;
    public static final int material_on_background_emphasis_high_type = 2131099985;
    public static final int material_on_background_emphasis_medium = 2131099986;
    public static final int material_on_primary_disabled = 2131099987;
    public static final int material_on_primary_emphasis_high_type = 2131099988;
    public static final int material_on_primary_emphasis_medium = 2131099989;
    public static final int material_on_surface_disabled = 2131099990;
    public static final int material_on_surface_emphasis_high_type = 2131099991;
    public static final int material_on_surface_emphasis_medium = 2131099992;
    /**
     * From here to mtrl_textinput_hovered_box_stroke_color the values are unbroken, 2131100049 to
     * 2131100100, 52 entries counting those set in the static block.
     */
    public static final int mtrl_bottom_nav_colored_item_tint = 2131100049;
    public static final int mtrl_bottom_nav_colored_ripple_color = 2131100050;
    public static final int mtrl_bottom_nav_item_tint = 2131100051;
    public static final int mtrl_bottom_nav_ripple_color = 2131100052;
    public static final int mtrl_btn_bg_color_selector = 2131100053;
    public static final int mtrl_btn_ripple_color = 2131100054;
    public static final int mtrl_btn_stroke_color_selector = 2131100055;
    public static final int mtrl_btn_text_btn_bg_color_selector = 2131100056;
    public static final int mtrl_btn_text_btn_ripple_color = 2131100057;
    public static final int mtrl_btn_text_color_disabled = 2131100058;
    public static final int mtrl_btn_text_color_selector = 2131100059;
    public static final int mtrl_btn_transparent_bg_color = 2131100060;
    public static final int mtrl_calendar_item_stroke_color = 2131100061;
    public static final int mtrl_calendar_selected_range = 2131100062;
    public static final int mtrl_card_view_foreground = 2131100063;
    public static final int mtrl_card_view_ripple = 2131100064;
    public static final int mtrl_chip_background_color = 2131100065;
    public static final int mtrl_chip_close_icon_tint = 2131100066;
    public static final int mtrl_chip_ripple_color = 2131100067;
    public static final int mtrl_chip_surface_color = 2131100068;
    public static final int mtrl_chip_text_color = 2131100069;
    public static final int mtrl_choice_chip_background_color = 2131100070;
    public static final int mtrl_choice_chip_ripple_color = 2131100071;
    public static final int mtrl_choice_chip_text_color = 2131100072;
    public static final int mtrl_error = 2131100073;
    public static final int mtrl_extended_fab_bg_color_selector = 2131100074;
    public static final int mtrl_extended_fab_ripple_color = 2131100075;
    public static final int mtrl_extended_fab_text_color_selector = 2131100076;
    public static final int mtrl_fab_ripple_color = 2131100077;
    /**
     * Set to 2131100078 in the static block, between mtrl_fab_ripple_color at 2131100077 and
     * mtrl_filled_icon_tint at 2131100079.
     */
    public static final int mtrl_filled_background_color;
    public static final int mtrl_filled_icon_tint = 2131100079;
    public static final int mtrl_filled_stroke_color = 2131100080;
    public static final int mtrl_indicator_text_color = 2131100081;
    public static final int mtrl_navigation_item_background_color = 2131100082;
    public static final int mtrl_navigation_item_icon_tint = 2131100083;
    public static final int mtrl_navigation_item_text_color = 2131100084;
    public static final int mtrl_on_primary_text_btn_text_color_selector = 2131100085;
    public static final int mtrl_outlined_icon_tint = 2131100086;
    public static final int mtrl_outlined_stroke_color = 2131100087;
    public static final int mtrl_popupmenu_overlay_color = 2131100088;
    public static final int mtrl_scrim_color = 2131100089;
    public static final int mtrl_tabs_colored_ripple_color = 2131100090;
    public static final int mtrl_tabs_icon_color_selector = 2131100091;
    public static final int mtrl_tabs_icon_color_selector_colored = 2131100092;
    public static final int mtrl_tabs_legacy_text_color_selector = 2131100093;
    public static final int mtrl_tabs_ripple_color = 2131100094;
    public static final int mtrl_text_btn_text_color_selector = 2131100095;
    /**
     * The textinput run mixes both styles: 2131100096, 2131100097 and 2131100100 come from the
     * static block, while 2131100098 and 2131100099 are set where declared.
     */
    public static final int mtrl_textinput_default_box_stroke_color;
    public static final int mtrl_textinput_disabled_color;
    public static final int mtrl_textinput_filled_box_default_background_color = 2131100098;
    public static final int mtrl_textinput_focused_box_stroke_color = 2131100099;
    public static final int mtrl_textinput_hovered_box_stroke_color;
    /**
     * notification_ values are 2131100108 and 2131100109; primary_ then starts at 2131100160.
     */
    public static final int notification_action_color_filter = 2131100108;
    public static final int notification_icon_bg_color = 2131100109;
    /**
     * Four dark/light pairs fill 2131100160 to 2131100167.
     */
    public static final int primary_dark_material_dark = 2131100160;
    public static final int primary_dark_material_light = 2131100161;
    public static final int primary_material_dark = 2131100162;
    public static final int primary_material_light = 2131100163;
    public static final int primary_text_default_material_dark = 2131100164;
    public static final int primary_text_default_material_light = 2131100165;
    public static final int primary_text_disabled_material_dark = 2131100166;
    public static final int primary_text_disabled_material_light = 2131100167;
    /**
     * ripple_ takes 2131100192 and 2131100193; 2131100194 is skipped before secondary_ begins.
     */
    public static final int ripple_material_dark = 2131100192;
    public static final int ripple_material_light = 2131100193;
    /**
     * Two pairs, default then disabled, across 2131100195 to 2131100198.
     */
    public static final int secondary_text_default_material_dark = 2131100195;
    public static final int secondary_text_default_material_light = 2131100196;
    public static final int secondary_text_disabled_material_dark = 2131100197;
    public static final int secondary_text_disabled_material_light = 2131100198;
    /**
     * Three switch_thumb pairs run 2131100209 to 2131100214.
     */
    public static final int switch_thumb_disabled_material_dark = 2131100209;
    public static final int switch_thumb_disabled_material_light = 2131100210;
    public static final int switch_thumb_material_dark = 2131100211;
    public static final int switch_thumb_material_light = 2131100212;
    public static final int switch_thumb_normal_material_dark = 2131100213;
    public static final int switch_thumb_normal_material_light = 2131100214;
    /**
     * The selected variant is one above the base name: 2131100218 and 2131100219.
     */
    public static final int test_mtrl_calendar_day = 2131100218;
    public static final int test_mtrl_calendar_day_selected = 2131100219;
    /**
     * The last and largest values in this class, 2131100274 and 2131100275.
     */
    public static final int tooltip_background_dark = 2131100274;
    public static final int tooltip_background_light = 2131100275;

    static {
        // Runs once when the class initializes, before any of its fields can be read. Fields
        // assigned here are not compile-time constants, so referencing classes read them at run
        // time. Inline-initialized fields are copied into referencing classes, and those classes
        // must be rebuilt when such a value changes.
        design_bottom_navigation_shadow_color = 2131099847;
        design_error = 2131099875;
        design_fab_stroke_end_inner_color = 2131099879;
        design_fab_stroke_end_outer_color = 2131099880;
        design_fab_stroke_top_inner_color = 2131099881;
        design_fab_stroke_top_outer_color = 2131099882;
        mtrl_filled_background_color = 2131100078;
        mtrl_textinput_default_box_stroke_color = 2131100096;
        mtrl_textinput_disabled_color = 2131100097;
        mtrl_textinput_hovered_box_stroke_color = 2131100100;
    }
}
