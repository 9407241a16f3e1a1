/*
 * Gives fixed int values to names that other code reads as static fields, such as
 * DrawableRes2.refresh, instead of writing the raw numbers. Most fields are set inline with a
 * literal, which makes them compile-time constants: any class that reads one gets the number
 * copied into its own bytecode when it is compiled. Eleven fields are declared without a value and
 * are assigned in the static block at the bottom. Reads of those eleven go through the field at
 * run time, and the first such read makes the JVM initialize this class and run that block. There
 * are no methods and no mutable state.
 */
package app.res;

/**
 * Declared final, so it cannot be subclassed. It declares no constructor, so Java supplies a
 * public no-argument one and the class can still be instantiated, but an instance holds nothing
 * and every field is reached statically.
 */
public final class DrawableRes2 {
    /**
     * An inline literal makes this field a constant variable, and the same holds for every field
     * below whose declaration includes an = sign. A class that reads abc_ab_share_pack_mtrl_alpha
     * has 2131230757 baked in when it compiles. If the value here changes, that class keeps the
     * old number until it is recompiled too.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230757;
    public static final int abc_action_bar_item_background_material = 2131230758;
    public static final int abc_btn_colored_material = 2131230764;
    public static final int abc_btn_default_mtrl_shape = 2131230765;
    public static final int abc_btn_radio_material = 2131230766;
    public static final int abc_ic_ab_back_material = 2131230778;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230779;
    public static final int abc_ic_clear_material = 2131230780;
    public static final int abc_ic_menu_overflow_material = 2131230785;
    public static final int abc_ic_search_api_material = 2131230789;
    public static final int abc_ic_star_black_16dp = 2131230790;
    public static final int abc_ic_star_black_36dp = 2131230791;
    public static final int abc_ic_star_black_48dp = 2131230792;
    public static final int abc_ic_star_half_black_16dp = 2131230793;
    public static final int abc_ic_star_half_black_36dp = 2131230794;
    public static final int abc_ic_star_half_black_48dp = 2131230795;
    public static final int abc_ic_voice_search_api_material = 2131230796;
    public static final int abc_item_background_holo_dark = 2131230797;

    /**
     * Values jump between name groups. After abc_item_background_holo_dark at 2131230797 this
     * field starts at 2131230948. Part of that gap, 2131230798 through 2131230842, is taken by
     * fields declared further down, because where a field is declared has no effect on its value.
     */
    public static final int brvah_sample_footer_loading = 2131230948;
    public static final int brvah_sample_footer_loading_progress = 2131230949;
    /**
     * Continues the run formed by btn_checkbox_checked_mtrl (2131230958) and
     * btn_checkbox_checked_to_unchecked_mtrl_animation (2131230959), which are declared in the
     * lower block. Neighbouring values can therefore sit far apart in the source.
     */
    public static final int btn_checkbox_unchecked_mtrl = 2131230960;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131230961;
    public static final int ccp_down_arrow = 2131230994;
    public static final int ccp_ic_arrow_drop_down = 2131230995;
    public static final int ccp_selectable_bg = 2131230996;
    /**
     * These six fields take the consecutive values 2131231047 through 2131231052, one per line in
     * name order.
     */
    public static final int design_bottom_navigation_item_background = 2131231047;
    public static final int design_fab_background = 2131231048;
    public static final int design_ic_visibility = 2131231049;
    public static final int design_ic_visibility_off = 2131231050;
    public static final int design_password_eye = 2131231051;
    public static final int design_snackbar_background = 2131231052;
    public static final int fastscroll__default_bubble = 2131231197;
    public static final int fastscroll__default_handle = 2131231198;
    /**
     * The flag_ fields rise by exactly one per line. flag_afghanistan is 2131231205 and
     * flag_zimbabwe, 246 lines later, is 2131231451, so the 247 flag_ fields hold 247 consecutive
     * values. Nothing in this class detects two names sharing one int. A field inserted into this
     * run therefore needs a value that no other field here already uses.
     */
    public static final int flag_afghanistan = 2131231205;
    public static final int flag_aland = 2131231206;
    public static final int flag_albania = 2131231207;
    public static final int flag_algeria = 2131231208;
    public static final int flag_american_samoa = 2131231209;
    public static final int flag_andorra = 2131231210;
    public static final int flag_angola = 2131231211;
    public static final int flag_anguilla = 2131231212;
    public static final int flag_antarctica = 2131231213;
    public static final int flag_antigua_and_barbuda = 2131231214;
    public static final int flag_argentina = 2131231215;
    public static final int flag_armenia = 2131231216;
    public static final int flag_aruba = 2131231217;
    public static final int flag_australia = 2131231218;
    public static final int flag_austria = 2131231219;
    public static final int flag_azerbaijan = 2131231220;
    public static final int flag_bahamas = 2131231221;
    public static final int flag_bahrain = 2131231222;
    public static final int flag_bangladesh = 2131231223;
    public static final int flag_barbados = 2131231224;
    public static final int flag_belarus = 2131231225;
    public static final int flag_belgium = 2131231226;
    public static final int flag_belize = 2131231227;
    public static final int flag_benin = 2131231228;
    public static final int flag_bermuda = 2131231229;
    public static final int flag_bhutan = 2131231230;
    public static final int flag_bolivia = 2131231231;
    public static final int flag_bosnia = 2131231232;
    public static final int flag_botswana = 2131231233;
    public static final int flag_brazil = 2131231234;
    public static final int flag_british_indian_ocean_territory = 2131231235;
    public static final int flag_british_virgin_islands = 2131231236;
    public static final int flag_brunei = 2131231237;
    public static final int flag_bulgaria = 2131231238;
    public static final int flag_burkina_faso = 2131231239;
    public static final int flag_burundi = 2131231240;
    public static final int flag_cambodia = 2131231241;
    public static final int flag_cameroon = 2131231242;
    public static final int flag_canada = 2131231243;
    public static final int flag_cape_verde = 2131231244;
    public static final int flag_cayman_islands = 2131231245;
    public static final int flag_central_african_republic = 2131231246;
    public static final int flag_chad = 2131231247;
    public static final int flag_chile = 2131231248;
    public static final int flag_china = 2131231249;
    public static final int flag_christmas_island = 2131231250;
    public static final int flag_cocos = 2131231251;
    public static final int flag_colombia = 2131231252;
    public static final int flag_comoros = 2131231253;
    public static final int flag_cook_islands = 2131231254;
    public static final int flag_costa_rica = 2131231255;
    public static final int flag_cote_divoire = 2131231256;
    public static final int flag_croatia = 2131231257;
    public static final int flag_cuba = 2131231258;
    public static final int flag_curacao = 2131231259;
    public static final int flag_cyprus = 2131231260;
    public static final int flag_czech_republic = 2131231261;
    public static final int flag_democratic_republic_of_the_congo = 2131231262;
    public static final int flag_denmark = 2131231263;
    public static final int flag_djibouti = 2131231264;
    public static final int flag_dominica = 2131231265;
    public static final int flag_dominican_republic = 2131231266;
    public static final int flag_ecuador = 2131231267;
    public static final int flag_egypt = 2131231268;
    public static final int flag_el_salvador = 2131231269;
    public static final int flag_equatorial_guinea = 2131231270;
    public static final int flag_eritrea = 2131231271;
    public static final int flag_estonia = 2131231272;
    public static final int flag_ethiopia = 2131231273;
    public static final int flag_falkland_islands = 2131231274;
    public static final int flag_faroe_islands = 2131231275;
    public static final int flag_fiji = 2131231276;
    public static final int flag_finland = 2131231277;
    public static final int flag_france = 2131231278;
    public static final int flag_french_polynesia = 2131231279;
    public static final int flag_gabon = 2131231280;
    public static final int flag_gambia = 2131231281;
    public static final int flag_georgia = 2131231282;
    public static final int flag_germany = 2131231283;
    public static final int flag_ghana = 2131231284;
    public static final int flag_gibraltar = 2131231285;
    public static final int flag_greece = 2131231286;
    public static final int flag_greenland = 2131231287;
    public static final int flag_grenada = 2131231288;
    public static final int flag_guadeloupe = 2131231289;
    public static final int flag_guam = 2131231290;
    public static final int flag_guatemala = 2131231291;
    public static final int flag_guernsey = 2131231292;
    public static final int flag_guinea = 2131231293;
    public static final int flag_guinea_bissau = 2131231294;
    public static final int flag_guyana = 2131231295;
    public static final int flag_guyane = 2131231296;
    public static final int flag_haiti = 2131231297;
    public static final int flag_honduras = 2131231298;
    public static final int flag_hong_kong = 2131231299;
    public static final int flag_hungary = 2131231300;
    public static final int flag_iceland = 2131231301;
    public static final int flag_india = 2131231302;
    public static final int flag_indonesia = 2131231303;
    public static final int flag_iran = 2131231304;
    public static final int flag_iraq = 2131231305;
    public static final int flag_iraq_new = 2131231306;
    public static final int flag_ireland = 2131231307;
    public static final int flag_isleof_man = 2131231308;
    public static final int flag_israel = 2131231309;
    public static final int flag_italy = 2131231310;
    public static final int flag_jamaica = 2131231311;
    public static final int flag_japan = 2131231312;
    public static final int flag_jersey = 2131231313;
    public static final int flag_jordan = 2131231314;
    public static final int flag_kazakhstan = 2131231315;
    public static final int flag_kenya = 2131231316;
    public static final int flag_kiribati = 2131231317;
    public static final int flag_kosovo = 2131231318;
    public static final int flag_kuwait = 2131231319;
    public static final int flag_kyrgyzstan = 2131231320;
    public static final int flag_laos = 2131231321;
    public static final int flag_latvia = 2131231322;
    public static final int flag_lebanon = 2131231323;
    public static final int flag_lesotho = 2131231324;
    public static final int flag_liberia = 2131231325;
    public static final int flag_libya = 2131231326;
    public static final int flag_liechtenstein = 2131231327;
    public static final int flag_lithuania = 2131231328;
    public static final int flag_luxembourg = 2131231329;
    public static final int flag_macao = 2131231330;
    public static final int flag_macedonia = 2131231331;
    public static final int flag_madagascar = 2131231332;
    public static final int flag_malawi = 2131231333;
    public static final int flag_malaysia = 2131231334;
    public static final int flag_maldives = 2131231335;
    public static final int flag_mali = 2131231336;
    public static final int flag_malta = 2131231337;
    public static final int flag_marshall_islands = 2131231338;
    public static final int flag_martinique = 2131231339;
    public static final int flag_mauritania = 2131231340;
    public static final int flag_mauritius = 2131231341;
    public static final int flag_mexico = 2131231342;
    public static final int flag_micronesia = 2131231343;
    public static final int flag_moldova = 2131231344;
    public static final int flag_monaco = 2131231345;
    public static final int flag_mongolia = 2131231346;
    public static final int flag_montserrat = 2131231347;
    public static final int flag_morocco = 2131231348;
    public static final int flag_mozambique = 2131231349;
    public static final int flag_myanmar = 2131231350;
    public static final int flag_namibia = 2131231351;
    public static final int flag_nauru = 2131231352;
    public static final int flag_nepal = 2131231353;
    public static final int flag_netherlands = 2131231354;
    public static final int flag_netherlands_antilles = 2131231355;
    public static final int flag_new_caledonia = 2131231356;
    public static final int flag_new_zealand = 2131231357;
    public static final int flag_nicaragua = 2131231358;
    public static final int flag_niger = 2131231359;
    public static final int flag_nigeria = 2131231360;
    public static final int flag_niue = 2131231361;
    public static final int flag_norfolk_island = 2131231362;
    public static final int flag_north_korea = 2131231363;
    public static final int flag_northern_mariana_islands = 2131231364;
    public static final int flag_norway = 2131231365;
    public static final int flag_of_montenegro = 2131231366;
    public static final int flag_oman = 2131231367;
    public static final int flag_pakistan = 2131231368;
    public static final int flag_palau = 2131231369;
    public static final int flag_palestine = 2131231370;
    public static final int flag_panama = 2131231371;
    public static final int flag_papua_new_guinea = 2131231372;
    public static final int flag_paraguay = 2131231373;
    public static final int flag_peru = 2131231374;
    public static final int flag_philippines = 2131231375;
    public static final int flag_pitcairn_islands = 2131231376;
    public static final int flag_poland = 2131231377;
    public static final int flag_portugal = 2131231378;
    public static final int flag_puerto_rico = 2131231379;
    public static final int flag_qatar = 2131231380;
    public static final int flag_republic_of_the_congo = 2131231381;
    public static final int flag_romania = 2131231382;
    public static final int flag_russian_federation = 2131231383;
    public static final int flag_rwanda = 2131231384;
    public static final int flag_saint_barthelemy = 2131231385;
    public static final int flag_saint_helena = 2131231386;
    public static final int flag_saint_kitts_and_nevis = 2131231387;
    public static final int flag_saint_lucia = 2131231388;
    public static final int flag_saint_martin = 2131231389;
    public static final int flag_saint_pierre = 2131231390;
    public static final int flag_saint_vicent_and_the_grenadines = 2131231391;
    public static final int flag_samoa = 2131231392;
    public static final int flag_san_marino = 2131231393;
    public static final int flag_sao_tome_and_principe = 2131231394;
    public static final int flag_saudi_arabia = 2131231395;
    public static final int flag_senegal = 2131231396;
    public static final int flag_serbia = 2131231397;
    public static final int flag_serbia_and_montenegro = 2131231398;
    public static final int flag_seychelles = 2131231399;
    public static final int flag_sierra_leone = 2131231400;
    public static final int flag_singapore = 2131231401;
    public static final int flag_sint_maarten = 2131231402;
    public static final int flag_slovakia = 2131231403;
    public static final int flag_slovenia = 2131231404;
    public static final int flag_soloman_islands = 2131231405;
    public static final int flag_somalia = 2131231406;
    public static final int flag_south_africa = 2131231407;
    public static final int flag_south_georgia = 2131231408;
    public static final int flag_south_korea = 2131231409;
    public static final int flag_south_sudan = 2131231410;
    public static final int flag_soviet_union = 2131231411;
    public static final int flag_spain = 2131231412;
    public static final int flag_sri_lanka = 2131231413;
    public static final int flag_sudan = 2131231414;
    public static final int flag_suriname = 2131231415;
    public static final int flag_swaziland = 2131231416;
    public static final int flag_sweden = 2131231417;
    public static final int flag_switzerland = 2131231418;
    public static final int flag_syria = 2131231419;
    public static final int flag_taiwan = 2131231420;
    public static final int flag_tajikistan = 2131231421;
    public static final int flag_tanzania = 2131231422;
    public static final int flag_thailand = 2131231423;
    public static final int flag_tibet = 2131231424;
    public static final int flag_timor_leste = 2131231425;
    public static final int flag_togo = 2131231426;
    public static final int flag_tokelau = 2131231427;
    public static final int flag_tonga = 2131231428;
    /**
     * Sits inside the flag_ run in name order and takes the next consecutive value, 2131231429,
     * like its neighbours. A numeric range test from flag_afghanistan to flag_zimbabwe would
     * include it.
     */
    public static final int flag_transparent = 2131231429;
    public static final int flag_trinidad_and_tobago = 2131231430;
    public static final int flag_tunisia = 2131231431;
    public static final int flag_turkey = 2131231432;
    public static final int flag_turkmenistan = 2131231433;
    public static final int flag_turks_and_caicos_islands = 2131231434;
    public static final int flag_tuvalu = 2131231435;
    public static final int flag_uae = 2131231436;
    public static final int flag_uganda = 2131231437;
    public static final int flag_ukraine = 2131231438;
    public static final int flag_united_kingdom = 2131231439;
    public static final int flag_united_states_of_america = 2131231440;
    public static final int flag_uruguay = 2131231441;
    public static final int flag_us_virgin_islands = 2131231442;
    public static final int flag_uzbekistan = 2131231443;
    public static final int flag_vanuatu = 2131231444;
    public static final int flag_vatican_city = 2131231445;
    public static final int flag_venezuela = 2131231446;
    public static final int flag_vietnam = 2131231447;
    public static final int flag_wallis_and_futuna = 2131231448;
    public static final int flag_yemen = 2131231449;
    public static final int flag_zambia = 2131231450;
    public static final int flag_zimbabwe = 2131231451;
    /**
     * Has no initializer, so as a static final it must be assigned exactly once, and the static
     * block gives it 2131231551. Because of that it is not a constant expression. It cannot be
     * used as a switch case label or an annotation element value, and a read from another class
     * loads the field at run time instead of copying the number.
     */
    public static final int gif_living;

    /**
     * Values are sparse from here on. ic_clear_black_24dp is 2131231713 and the next line is
     * 2131231952. Only the inline fields are fixed at compile time.
     */
    public static final int ic_clear_black_24dp = 2131231713;
    /**
     * ic_mtrl_chip_checked_circle and ic_mtrl_chip_close_circle, declared in the lower block,
     * follow this one at 2131231953 and 2131231954.
     */
    public static final int ic_mtrl_chip_checked_black = 2131231952;
    public static final int icon_tab_indicator_furong = 2131232653;
    public static final int icon_tab_rank_list_indicator_furong = 2131232654;
    public static final int mtrl_tabs_default_indicator = 2131233104;
    public static final int navigation_empty_icon = 2131233109;

    /**
     * Sits in the middle of a notification_ run declared in the lower block.
     * notification_action_background through notification_icon_background hold 2131233114 to
     * 2131233121, and notification_template_icon_low_bg resumes at 2131233123.
     */
    public static final int notification_template_icon_bg = 2131233122;
    public static final int rank_living = 2131233298;
    public static final int refresh = 2131233309;
    public static final int selector_n_fba8eb_ff1c60_p_d8d8d8 = 2131233358;
    public static final int selector_rank_list_toolbar_center_btn = 2131233365;
    public static final int selector_rank_list_toolbar_left_btn = 2131233366;
    public static final int selector_rank_list_toolbar_right_btn = 2131233367;
    public static final int selector_text_color_ff286b_ffffff = 2131233372;
    public static final int selector_text_color_ff296c_9b9b9b = 2131233373;
    /**
     * Within this stretch, shape_33000000 and shape_66000000 keep inline literals, but the four
     * shape_6264ff and shape_ff5382 fields are blank finals. Some reads from this group are
     * therefore inlined at compile time and others resolved through the field once the class is
     * initialized.
     */
    public static final int shape_33000000 = 2131233384;
    /**
     * Assigned 2131233385 in the static block. Together with shape_6264ff_oval (2131233386), it
     * fills the space between shape_33000000 at 2131233384 and shape_66000000 at 2131233387. The
     * values stay unbroken even though two of the four fields are not constants.
     */
    public static final int shape_6264ff;
    public static final int shape_6264ff_oval;
    public static final int shape_66000000 = 2131233387;
    public static final int shape_e5ce9a_c6a061 = 2131233484;
    public static final int shape_f87acd_ff1c60 = 2131233491;
    public static final int shape_fba8eb_f87acd = 2131233493;
    public static final int shape_ff2741_oval_16dp = 2131233495;
    public static final int shape_ff2741_radius_8dp = 2131233496;
    /**
     * Follows the same pattern. The static block supplies 2131233500 here and 2131233501 for
     * shape_ff5382_oval, just before shape_ffa5ee_ff84a9 at 2131233502. The line above,
     * shape_ff2741_radius_8dp, ends at 2131233496.
     */
    public static final int shape_ff5382;
    public static final int shape_ff5382_oval;
    public static final int shape_ffa5ee_ff84a9 = 2131233502;

    public static final int shape_ffffff = 2131233508;
    public static final int shape_ffffff_top_radius_10dp = 2131233510;
    public static final int shape_ffffff_top_radius_15dp = 2131233511;
    public static final int shape_gradient_fba8eb_ff1c60 = 2131233522;
    public static final int shape_oval_ff1e61_8dp = 2131233609;

    /**
     * The three stroke fields hold 2131233664 to 2131233666, and shape_stroke_ffffff below holds
     * 2131233668. No field in this class holds 2131233667.
     */
    public static final int shape_stroke_dfdddd = 2131233664;
    public static final int shape_stroke_eaeaea = 2131233665;
    public static final int shape_stroke_ff2468 = 2131233666;

    public static final int shape_stroke_ffffff = 2131233668;

    /**
     * From here, source order and numeric order differ. start_window (2131233770) and
     * tooltip_frame_dark (2131233787) come before shape_video_cover_bottom_shadow (2131233708), so
     * a value's numeric neighbours cannot be found by reading the source in order.
     */
    public static final int start_window = 2131233770;
    public static final int tooltip_frame_dark = 2131233787;

    /**
     * Its value, 2131233708, is larger than shape_user_level_6_bg's 2131233703 and smaller than
     * shape_white_10dp's 2131233714.
     */
    public static final int shape_video_cover_bottom_shadow = 2131233708;

    public static final int shape_white_10dp = 2131233714;
    /**
     * Takes 2131233788, one more than tooltip_frame_dark above at 2131233787, even though the two
     * are declared apart.
     */
    public static final int tooltip_frame_light = 2131233788;
        /**
         * This indented block is still part of the same class, and its fields are ordinary static
         * finals like those above. Its values fill gaps left earlier. For example,
         * abc_btn_borderless_material through abc_btn_check_to_on_mtrl_015 take 2131230759 to
         * 2131230763, between abc_action_bar_item_background_material (2131230758) and
         * abc_btn_colored_material (2131230764).
         */
        public static final int abc_btn_borderless_material = 2131230759;
        public static final int abc_btn_check_material = 2131230760;
        public static final int abc_btn_check_material_anim = 2131230761;
        public static final int abc_btn_check_to_on_mtrl_000 = 2131230762;
        public static final int abc_btn_check_to_on_mtrl_015 = 2131230763;
        /**
         * Resumes right after abc_btn_radio_material (2131230766). The run continues to
         * 2131230777, then abc_ic_ab_back_material above holds 2131230778.
         */
        public static final int abc_btn_radio_material_anim = 2131230767;
        public static final int abc_btn_radio_to_on_mtrl_000 = 2131230768;
        public static final int abc_btn_radio_to_on_mtrl_015 = 2131230769;
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230770;
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230771;
        public static final int abc_cab_background_internal_bg = 2131230772;
        public static final int abc_cab_background_top_material = 2131230773;
        public static final int abc_cab_background_top_mtrl_alpha = 2131230774;
        public static final int abc_control_background_material = 2131230775;
        public static final int abc_dialog_material_background = 2131230776;
        public static final int abc_edit_text_material = 2131230777;
        /**
         * Fills 2131230781 to 2131230788 around the values above. abc_ic_clear_material holds
         * 2131230780 and abc_ic_menu_overflow_material holds 2131230785, and these fields take the
         * values on either side of them.
         */
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230781;
        public static final int abc_ic_go_search_api_material = 2131230782;
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230783;
        public static final int abc_ic_menu_cut_mtrl_alpha = 2131230784;
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230786;
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230787;
        public static final int abc_ic_menu_share_mtrl_alpha = 2131230788;
        /**
         * These 45 fields hold one unbroken run, 2131230798 through 2131230842. It starts right
         * after abc_item_background_holo_dark at 2131230797 and ends well before
         * brvah_sample_footer_loading at 2131230948.
         */
        public static final int abc_item_background_holo_light = 2131230798;
        public static final int abc_list_divider_material = 2131230799;
        public static final int abc_list_divider_mtrl_alpha = 2131230800;
        public static final int abc_list_focused_holo = 2131230801;
        public static final int abc_list_longpressed_holo = 2131230802;
        public static final int abc_list_pressed_holo_dark = 2131230803;
        public static final int abc_list_pressed_holo_light = 2131230804;
        public static final int abc_list_selector_background_transition_holo_dark = 2131230805;
        public static final int abc_list_selector_background_transition_holo_light = 2131230806;
        public static final int abc_list_selector_disabled_holo_dark = 2131230807;
        public static final int abc_list_selector_disabled_holo_light = 2131230808;
        public static final int abc_list_selector_holo_dark = 2131230809;
        public static final int abc_list_selector_holo_light = 2131230810;
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230811;
        public static final int abc_popup_background_mtrl_mult = 2131230812;
        public static final int abc_ratingbar_indicator_material = 2131230813;
        public static final int abc_ratingbar_material = 2131230814;
        public static final int abc_ratingbar_small_material = 2131230815;
        public static final int abc_scrubber_control_off_mtrl_alpha = 2131230816;
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230817;
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230818;
        public static final int abc_scrubber_primary_mtrl_alpha = 2131230819;
        public static final int abc_scrubber_track_mtrl_alpha = 2131230820;
        public static final int abc_seekbar_thumb_material = 2131230821;
        public static final int abc_seekbar_tick_mark_material = 2131230822;
        public static final int abc_seekbar_track_material = 2131230823;
        public static final int abc_spinner_mtrl_am_alpha = 2131230824;
        public static final int abc_spinner_textfield_background_material = 2131230825;
        public static final int abc_switch_thumb_material = 2131230826;
        public static final int abc_switch_track_mtrl_alpha = 2131230827;
        public static final int abc_tab_indicator_material = 2131230828;
        public static final int abc_tab_indicator_mtrl_alpha = 2131230829;
        public static final int abc_text_cursor_material = 2131230830;
        public static final int abc_text_select_handle_left_mtrl_dark = 2131230831;
        public static final int abc_text_select_handle_left_mtrl_light = 2131230832;
        public static final int abc_text_select_handle_middle_mtrl_dark = 2131230833;
        public static final int abc_text_select_handle_middle_mtrl_light = 2131230834;
        public static final int abc_text_select_handle_right_mtrl_dark = 2131230835;
        public static final int abc_text_select_handle_right_mtrl_light = 2131230836;
        public static final int abc_textfield_activated_mtrl_alpha = 2131230837;
        public static final int abc_textfield_default_mtrl_alpha = 2131230838;
        public static final int abc_textfield_search_activated_mtrl_alpha = 2131230839;
        public static final int abc_textfield_search_default_mtrl_alpha = 2131230840;
        public static final int abc_textfield_search_material = 2131230841;
        public static final int abc_vector_test = 2131230842;
        /**
         * 2131230888 and 2131230889 are not next to any value in the upper block. Their closest
         * values are 2131230842 just above and 2131230948 further on.
         */
        public static final int avd_hide_password = 2131230888;
        public static final int avd_show_password = 2131230889;
        public static final int btn_checkbox_checked_mtrl = 2131230958;
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131230959;
        /**
         * Holds 2131230975 to 2131230978, after the checkbox fields at 2131230958 to 2131230961
         * and before ccp_down_arrow at 2131230994.
         */
        public static final int btn_radio_off_mtrl = 2131230975;
        public static final int btn_radio_off_to_on_mtrl_animation = 2131230976;
        public static final int btn_radio_on_mtrl = 2131230977;
        public static final int btn_radio_on_to_off_mtrl_animation = 2131230978;
        public static final int ic_backspace_black_24dp = 2131231649;
        public static final int ic_mtrl_chip_checked_circle = 2131231953;
        public static final int ic_mtrl_chip_close_circle = 2131231954;
        /**
         * Together with notification_template_icon_bg above, these fields form one consecutive run
         * from 2131233114 to 2131233125. The value 2131233122 is the one declared in the upper
         * block.
         */
        public static final int notification_action_background = 2131233114;
        public static final int notification_bg = 2131233115;
        public static final int notification_bg_low = 2131233116;
        public static final int notification_bg_low_normal = 2131233117;
        public static final int notification_bg_low_pressed = 2131233118;
        public static final int notification_bg_normal = 2131233119;
        public static final int notification_bg_normal_pressed = 2131233120;
        public static final int notification_icon_background = 2131233121;
        public static final int notification_template_icon_low_bg = 2131233123;
        public static final int notification_tile_bg = 2131233124;
        public static final int notify_panel_notification_icon_bg = 2131233125;
        /**
         * These six blank finals are each assigned once in the static block below. Leaving out one
         * assignment, or assigning one twice, fails to compile, because a static final without an
         * initializer must be definitely assigned exactly once by the end of static
         * initialization.
         */
        public static final int shape_user_level_1_bg;
        public static final int shape_user_level_2_bg;
        public static final int shape_user_level_3_bg;
        public static final int shape_user_level_4_bg;
        public static final int shape_user_level_5_bg;
        public static final int shape_user_level_6_bg;

    // Assigned here rather than inline, so these values are not compile-time constants
    static {
        // Each statement writes a different field and none reads another, so the eleven
        // assignments can be reordered without changing any value. The JVM runs this block once,
        // when the class is first initialized, for example on the first read of a field assigned
        // here. Reading an inline-initialized field such as refresh from another class does not by
        // itself start that initialization.
        gif_living = 2131231551;
        shape_6264ff = 2131233385;
        shape_6264ff_oval = 2131233386;
        shape_ff5382 = 2131233500;
        shape_ff5382_oval = 2131233501;
        // The six shape_user_level_ fields get consecutive values. Each value is 2131233698 plus
        // the digit in its name minus one, so shape_user_level_4_bg gets 2131233698 + 3 =
        // 2131233701. The class provides no lookup from that digit to the field.
        shape_user_level_1_bg = 2131233698;
        shape_user_level_2_bg = 2131233699;
        shape_user_level_3_bg = 2131233700;
        shape_user_level_4_bg = 2131233701;
        shape_user_level_5_bg = 2131233702;
        shape_user_level_6_bg = 2131233703;
    }
}
