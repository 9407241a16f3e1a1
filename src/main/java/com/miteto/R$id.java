/*
 * Holds one flat table of named int constants in a final class that cannot be instantiated, and
 * code elsewhere reads them as R$id.name. Nothing in the file computes or calls anything. Most
 * fields get their value in the declaration, some written in decimal and some in hex. A group of
 * 63 fields is declared blank and given values in the static initializer, which runs when the
 * class is first initialized. In every stretch traced below, the values rise as the names are
 * compared character by character: digits, then uppercase letters, then underscore, then
 * lowercase.
 */
package com.miteto;

/**
 * The dollar sign is an ordinary part of the class name, so callers write R$id.x. Being final, the
 * class cannot be subclassed. It has no instance state, and the only constructor is private, so a
 * caller can never hold an instance. All data here is static and read-only after initialization.
 */
public final class R$id {
  public static final int AFRIKAANS = 2131296256;

  public static final int ALT = 2131296257;

  public static final int ARABIC = 2131296258;

  public static final int BENGALI = 2131296259;

  public static final int BLOCK = 2131296260;

  public static final int BOTH = 2131296261;

  public static final int BOTTOM = 2131296262;

  public static final int BOTTOM_END = 2131296263;

  public static final int BOTTOM_START = 2131296264;

  /**
   * This mixed-case name follows BOTTOM_START rather than coming before CENTER. The second
   * character is compared first: 'O' is 79 and 'a' is 97. Every uppercase letter sorts below every
   * lowercase one, which is why all of the four BaseQuickAdapter entries land at 2131296265 to
   * 2131296268.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131296265;

  public static final int BaseQuickAdapter_dragging_support = 2131296266;

  public static final int BaseQuickAdapter_swiping_support = 2131296267;

  public static final int BaseQuickAdapter_viewholder_support = 2131296268;

  public static final int CENTER = 2131296269;

  public static final int CHINESE_SIMPLIFIED = 2131296270;

  public static final int CHINESE_TRADITIONAL = 2131296271;

  public static final int CTRL = 2131296272;

  /**
   * CW270 (2131296273) comes before CW90 (2131296274) because the names are compared as text, not
   * as numbers. At the third character, '2' is below '9'. A new name with a numeric suffix would
   * therefore be placed by its digits one at a time, not by its numeric size.
   */
  public static final int CW270 = 2131296273;

  public static final int CW90 = 2131296274;

  public static final int CZECH = 2131296275;

  public static final int DANISH = 2131296276;

  public static final int DUTCH = 2131296277;

  public static final int ENGLISH = 2131296278;

  public static final int FARSI = 2131296279;

  public static final int FILL = 2131296280;

  public static final int FIXED_LINE = 2131296281;

  public static final int FIXED_LINE_OR_MOBILE = 2131296282;

  public static final int FRENCH = 2131296283;

  public static final int FUNCTION = 2131296284;

  /**
   * FixedBehind (2131296285) comes after FUNCTION (2131296284) and before GERMAN (2131296287). At
   * the second character, uppercase 'U' (85) is below lowercase 'i' (105). FixedFront follows at
   * 2131296286 because 'B' is below 'F'.
   */
  public static final int FixedBehind = 2131296285;

  public static final int FixedFront = 2131296286;

  public static final int GERMAN = 2131296287;

  public static final int GREEK = 2131296288;

  public static final int GUJARATI = 2131296289;

  public static final int HEBREW = 2131296290;

  public static final int HINDI = 2131296291;

  public static final int INDONESIA = 2131296292;

  public static final int ITALIAN = 2131296293;

  public static final int JAPANESE = 2131296294;

  /**
   * JoinRecycler_view comes after JAPANESE (2131296294) and gets 2131296295. Uppercase 'A' sorts
   * below lowercase 'o', so every all-caps J name comes first. KAZAKH then continues the uppercase
   * names at 2131296296.
   */
  public static final int JoinRecycler_view = 2131296295;

  public static final int KAZAKH = 2131296296;

  public static final int KOREAN = 2131296297;

  public static final int LEFT = 2131296298;

  public static final int LOCALE_NETWORK = 2131296299;

  public static final int LOCALE_NETWORK_SIM = 2131296300;

  public static final int LOCALE_ONLY = 2131296301;

  public static final int LOCALE_SIM = 2131296302;

  public static final int LOCALE_SIM_NETWORK = 2131296303;

  public static final int MARATHI = 2131296304;

  public static final int META = 2131296305;

  public static final int MOBILE = 2131296306;

  /**
   * MatchLayout (2131296307) comes after META and MOBILE because 'E' and 'O' are below 'a'.
   * MineRecycler_view comes next at 2131296308 because 'a' is below 'i'. After it, the uppercase N
   * names resume at 2131296309.
   */
  public static final int MatchLayout = 2131296307;

  public static final int MineRecycler_view = 2131296308;

  public static final int NETWORK_LOCALE = 2131296309;

  public static final int NETWORK_LOCALE_SIM = 2131296310;

  public static final int NETWORK_ONLY = 2131296311;

  public static final int NETWORK_SIM = 2131296312;

  public static final int NETWORK_SIM_LOCALE = 2131296313;

  /**
   * NONE (2131296314), NORMAL (2131296315) and NO_DEBUG (2131296316) show where underscore falls.
   * It is 95, above 'N' (78) and 'R' (82), so NO_DEBUG comes after both all-letter names.
   * Underscore is still below lowercase letters, as the lowercase run shows.
   */
  public static final int NONE = 2131296314;

  public static final int NORMAL = 2131296315;

  public static final int NO_DEBUG = 2131296316;

  public static final int PAGER = 2131296317;

  public static final int PERSONAL_NUMBER = 2131296318;

  public static final int POLISH = 2131296319;

  public static final int PORTUGUESE = 2131296320;

  public static final int PREMIUM_RATE = 2131296321;

  public static final int PUNJABI = 2131296322;

  public static final int RIGHT = 2131296323;

  public static final int RUSSIAN = 2131296324;

  /**
   * RbGroup comes after RIGHT and RUSSIAN because 'I' and 'U' are below 'b'. Its value is
   * 2131296325. SELECT then continues the uppercase S names at 2131296326.
   */
  public static final int RbGroup = 2131296325;

  public static final int SELECT = 2131296326;

  public static final int SHARED_COST = 2131296327;

  public static final int SHIFT = 2131296328;

  public static final int SHOW_ALL = 2131296329;

  public static final int SHOW_PATH = 2131296330;

  public static final int SHOW_PROGRESS = 2131296331;

  public static final int SIM_LOCALE = 2131296332;

  public static final int SIM_LOCALE_NETWORK = 2131296333;

  public static final int SIM_NETWORK = 2131296334;

  public static final int SIM_NETWORK_LOCALE = 2131296335;

  public static final int SIM_ONLY = 2131296336;

  public static final int SLOVAK = 2131296337;

  public static final int SLOVENIAN = 2131296338;

  public static final int SPANISH = 2131296339;

  public static final int STROKE = 2131296340;

  public static final int SWEDISH = 2131296341;

  public static final int SYM = 2131296342;

  public static final int Scale = 2131296343;

  public static final int TAGALOG = 2131296344;

  public static final int TOLL_FREE = 2131296345;

  public static final int TOP = 2131296346;

  public static final int TOP_END = 2131296347;

  public static final int TOP_START = 2131296348;

  public static final int TRIANGLE = 2131296349;

  public static final int TURKISH = 2131296350;

  public static final int Translate = 2131296351;

  public static final int TvAgree = 2131296352;

  public static final int TvCheckAgain = 2131296353;

  public static final int TvExit = 2131296354;

  public static final int TvNoAgree = 2131296355;

  /**
   * UAN through VOIP (2131296356 to 2131296363) are the last uppercase-first names. Every name
   * that starts with a lowercase letter follows, starting at 2131296364, because lowercase first
   * letters compare above every uppercase one.
   */
  public static final int UAN = 2131296356;

  public static final int UKRAINIAN = 2131296357;

  public static final int UNKNOWN = 2131296358;

  public static final int URDU = 2131296359;

  public static final int UZBEK = 2131296360;

  public static final int VIETNAMESE = 2131296361;

  public static final int VOICEMAIL = 2131296362;

  public static final int VOIP = 2131296363;

  public static final int a = 2131296364;

  /**
   * accelerate gets 2131296365, directly after the one-letter field at 2131296364. A name that is
   * a prefix of another sorts first, so the lone letter comes before every longer name that begins
   * with it.
   */
  public static final int accelerate = 2131296365;

  public static final int accessibility_action_clickable_span = 2131296366;

  /**
   * The 32 numbered entries take 2131296367 to 2131296398 in text order, not numeric order: _0,
   * _1, _10 to _19, then _2, _20 to _29, then _3, _30, _31, then _4 to _9. The suffix therefore
   * cannot be added to the _0 value. For example, 2131296367 + 2 = 2131296369, which is _10, not
   * _2.
   */
  public static final int accessibility_custom_action_0 = 2131296367;

  public static final int accessibility_custom_action_1 = 2131296368;

  public static final int accessibility_custom_action_10 = 2131296369;

  public static final int accessibility_custom_action_11 = 2131296370;

  public static final int accessibility_custom_action_12 = 2131296371;

  public static final int accessibility_custom_action_13 = 2131296372;

  public static final int accessibility_custom_action_14 = 2131296373;

  public static final int accessibility_custom_action_15 = 2131296374;

  public static final int accessibility_custom_action_16 = 2131296375;

  public static final int accessibility_custom_action_17 = 2131296376;

  public static final int accessibility_custom_action_18 = 2131296377;

  public static final int accessibility_custom_action_19 = 2131296378;

  /**
   * This is the example of the suffix mismatch. The _2 entry is 2131296379, twelve above _0,
   * because _10 through _19 come between them. A loop that builds a value as base plus index would
   * pick the wrong field for any index from 2 upward.
   */
  public static final int accessibility_custom_action_2 = 2131296379;

  public static final int accessibility_custom_action_20 = 2131296380;

  public static final int accessibility_custom_action_21 = 2131296381;

  public static final int accessibility_custom_action_22 = 2131296382;

  public static final int accessibility_custom_action_23 = 2131296383;

  public static final int accessibility_custom_action_24 = 2131296384;

  public static final int accessibility_custom_action_25 = 2131296385;

  public static final int accessibility_custom_action_26 = 2131296386;

  public static final int accessibility_custom_action_27 = 2131296387;

  public static final int accessibility_custom_action_28 = 2131296388;

  public static final int accessibility_custom_action_29 = 2131296389;

  public static final int accessibility_custom_action_3 = 2131296390;

  public static final int accessibility_custom_action_30 = 2131296391;

  public static final int accessibility_custom_action_31 = 2131296392;

  public static final int accessibility_custom_action_4 = 2131296393;

  public static final int accessibility_custom_action_5 = 2131296394;

  public static final int accessibility_custom_action_6 = 2131296395;

  public static final int accessibility_custom_action_7 = 2131296396;

  public static final int accessibility_custom_action_8 = 2131296397;

  /**
   * The _9 entry closes the group at 2131296398. The count checks out: 2131296398 − 2131296367 + 1
   * = 32 values for 32 names, with none skipped or repeated.
   */
  public static final int accessibility_custom_action_9 = 2131296398;

  public static final int accompany_iv = 2131296399;

  public static final int accountNameTv = 2131296400;

  public static final int account_bind_arrow_iv = 2131296401;

  public static final int account_bind_phone_iv = 2131296402;

  public static final int account_bind_qq_iv = 2131296403;

  public static final int account_bind_weibo_iv = 2131296404;

  public static final int account_bind_wexin_iv = 2131296405;

  public static final int account_money = 2131296406;

  public static final int action0 = 2131296407;

  public static final int action_bar = 2131296408;

  public static final int action_bar_activity_content = 2131296409;

  public static final int action_bar_container = 2131296410;

  public static final int action_bar_root = 2131296411;

  public static final int action_bar_spinner = 2131296412;

  public static final int action_bar_subtitle = 2131296413;

  public static final int action_bar_title = 2131296414;

  public static final int action_bottom_bar = 2131296415;

  public static final int action_container = 2131296416;

  public static final int action_context_bar = 2131296417;

  public static final int action_divider = 2131296418;

  public static final int action_image = 2131296419;

  public static final int action_menu_divider = 2131296420;

  public static final int action_menu_presenter = 2131296421;

  public static final int action_mode_bar = 2131296422;

  public static final int action_mode_bar_stub = 2131296423;

  public static final int action_mode_close_button = 2131296424;

  public static final int action_text = 2131296425;

  public static final int action_thumbsup = 2131296426;

  public static final int action_thumbsup_animation = 2131296427;

  public static final int action_tread = 2131296428;

  public static final int action_tread_animation = 2131296429;

  public static final int actionbarLayoutId = 2131296430;

  /**
   * actions (2131296431) follows actionbarLayoutId (2131296430). At the seventh character, 'b'
   * (98) is below 's' (115). Both follow action_tread_animation (2131296429) because underscore is
   * below 'b'.
   */
  public static final int actions = 2131296431;

  public static final int activityRoot = 2131296432;

  public static final int activity_award_tv = 2131296433;

  public static final int activity_chooser_view_content = 2131296434;

  public static final int activity_content = 2131296435;

  public static final int activity_footheels_cancel_btn = 2131296436;

  public static final int activity_footheels_center = 2131296437;

  public static final int activity_footheels_live_tip = 2131296438;

  public static final int activity_footheels_message_unread = 2131296439;

  public static final int activity_footheels_tab_layout = 2131296440;

  public static final int activity_footheels_view_pager = 2131296441;

  public static final int activity_introduction_title_tv = 2131296442;

  public static final int activity_introduction_tv = 2131296443;

  public static final int activity_join_btn = 2131296444;

  public static final int activity_ll = 2131296445;

  public static final int activity_participation_tv = 2131296446;

  public static final int activity_search_et_layout = 2131296447;

  public static final int activity_search_layout = 2131296448;

  public static final int activity_slider = 2131296449;

  public static final int activity_summary_ll = 2131296450;

  public static final int activity_thumb_iv = 2131296451;

  public static final int activity_user_center_layout1 = 2131296452;

  public static final int activity_user_center_view1 = 2131296453;

  public static final int activity_video_summary_tv = 2131296454;

  /**
   * add, add_attention, add_button, add_layout, add_option_tv and add_option_view take 2131296455
   * to 2131296460. Each name that is a prefix of another gets the lower value, and the rest are
   * ordered by the text after the underscore.
   */
  public static final int add = 2131296455;

  public static final int add_attention = 2131296456;

  public static final int add_button = 2131296457;

  public static final int add_layout = 2131296458;

  public static final int add_option_tv = 2131296459;

  public static final int add_option_view = 2131296460;

  public static final int adsorption = 2131296461;

  public static final int album_cover = 2131296462;

  public static final int album_media_count = 2131296463;

  public static final int album_name = 2131296464;

  public static final int alertTitle = 2131296465;

  public static final int alert_message_tv = 2131296466;

  public static final int aligned = 2131296467;

  public static final int alipay_name_tv = 2131296468;

  public static final int alipay_nickname_tv = 2131296469;

  public static final int all = 2131296470;

  public static final int all_channel_gift_onlookers = 2131296471;

  public static final int all_channel_msg_prefix_tv = 2131296472;

  public static final int all_number_image = 2131296473;

  public static final int allow_cb = 2131296474;

  public static final int always = 2131296475;

  public static final int amountOfCashTv = 2131296476;

  public static final int amount_total_ll = 2131296477;

  public static final int anchor_chat_tv = 2131296478;

  public static final int anchor_fans_layout = 2131296479;

  public static final int anchor_guard_layout = 2131296480;

  public static final int anchor_name = 2131296481;

  public static final int anchor_task_iv = 2131296482;

  public static final int android_refresh_layout = 2131296483;

  public static final int anim_iv = 2131296484;

  public static final int animateToEnd = 2131296485;

  public static final int animateToStart = 2131296486;

  public static final int animator_fl = 2131296487;

  public static final int animator_fl_notification = 2131296488;

  /**
   * Three names differ only in case and underscore: appBarLayout (2131296489), app_bar_layout
   * (2131296490) and appbarLayout (2131296495). They are separate fields. At the fourth character,
   * 'B' (66) is below '_' (95), which is below 'b' (98), and that fixes their order.
   */
  public static final int appBarLayout = 2131296489;

  public static final int app_bar_layout = 2131296490;

  public static final int app_update_content_tv = 2131296491;

  public static final int app_update_id_cancel = 2131296492;

  public static final int app_update_id_ok = 2131296493;

  public static final int app_update_version_name_tv = 2131296494;

  public static final int appbarLayout = 2131296495;

  public static final int arrow_iv = 2131296496;

  public static final int asConfigured = 2131296497;

  public static final int ask_for_live_back = 2131296498;

  public static final int ask_for_live_bind_phone = 2131296499;

  public static final int ask_for_live_certification = 2131296500;

  public static final int ask_for_live_content = 2131296501;

  public static final int ask_for_live_description = 2131296502;

  public static final int ask_for_live_title = 2131296503;

  public static final int ask_for_live_video = 2131296504;

  public static final int assetsTv = 2131296505;

  public static final int async = 2131296506;

  public static final int attention_btn_add = 2131296507;

  public static final int attention_change = 2131296508;

  public static final int attention_iv_check = 2131296509;

  public static final int attention_iv_close = 2131296510;

  public static final int attention_iv_head = 2131296511;

  public static final int attention_list = 2131296512;

  public static final int attention_no_more = 2131296513;

  public static final int attention_text = 2131296514;

  public static final int attention_tv_id = 2131296515;

  public static final int attention_tv_name = 2131296516;

  public static final int attention_tv_title = 2131296517;

  public static final int audio_recording_bg_iv = 2131296518;

  public static final int auth_code_et = 2131296519;

  public static final int auth_code_iv = 2131296520;

  public static final int author = 2131296521;

  public static final int author_delete = 2131296522;

  public static final int authsdk_back_btn = 2131296523;

  public static final int authsdk_checkbox_view = 2131296524;

  public static final int authsdk_iv_loading = 2131296525;

  public static final int authsdk_login_view = 2131296526;

  public static final int authsdk_logorl_view = 2131296527;

  public static final int authsdk_nologobg_view = 2131296528;

  public static final int authsdk_number_view = 2131296529;

  public static final int authsdk_progressBar = 2131296530;

  public static final int authsdk_protocol_view = 2131296531;

  public static final int authsdk_switch_view = 2131296532;

  public static final int authsdk_title_rl = 2131296533;

  public static final int authsdk_title_tv = 2131296534;

  public static final int authsdk_title_view = 2131296535;

  /**
   * The authsdk entries take 2131296523 to 2131296536. Fields that share a prefix sit together in
   * value, so a range check over such a group holds only as long as no other name sorts between
   * them.
   */
  public static final int authsdk_webview = 2131296536;

  public static final int auto = 2131296537;

  public static final int autoComplete = 2131296538;

  public static final int autoCompleteToEnd = 2131296539;

  public static final int autoCompleteToStart = 2131296540;

  public static final int av_wave_view = 2131296541;

  public static final int avatar = 2131296542;

  public static final int avatar_item_gift_tv_hint = 2131296543;

  public static final int avatar_iv = 2131296544;

  public static final int avi = 2131296545;

  public static final int award = 2131296546;

  public static final int b = 2131296547;

  public static final int back = 2131296548;

  public static final int back_iv = 2131296549;

  public static final int back_rl = 2131296550;

  public static final int back_tv = 2131296551;

  public static final int background = 2131296552;

  public static final int background_content_image = 2131296553;

  public static final int background_title_image = 2131296554;

  public static final int bad_overtime_btn = 2131296555;

  /**
   * badge_container (2131296556) comes before badges_view (2131296557) because '_' is below 's'.
   * The numbered badges_view_1 to badges_view_3 follow, ending at 2131296560, with the unsuffixed
   * name first.
   */
  public static final int badge_container = 2131296556;

  public static final int badges_view = 2131296557;

  public static final int badges_view_1 = 2131296558;

  public static final int badges_view_2 = 2131296559;

  public static final int badges_view_3 = 2131296560;

  public static final int bank_code_layout = 2131296561;

  public static final int bank_num_tv = 2131296562;

  public static final int bank_recycler_view = 2131296563;

  public static final int bank_type_tv = 2131296564;

  public static final int banner = 2131296565;

  public static final int banner_body = 2131296566;

  public static final int banner_content_root = 2131296567;

  public static final int banner_image = 2131296568;

  public static final int banner_image_only = 2131296569;

  public static final int banner_root = 2131296570;

  public static final int banner_text_container = 2131296571;

  public static final int banner_title = 2131296572;

  public static final int barley_tv = 2131296573;

  /**
   * Each barrage group numbers its copies 2 to 4 and keeps the unsuffixed name first. For example,
   * barrage_content_tv (2131296574) is followed by barrage_content_tv2 to barrage_content_tv4
   * (2131296575 to 2131296577). The ll and rl groups then interleave by letter.
   */
  public static final int barrage_content_tv = 2131296574;

  public static final int barrage_content_tv2 = 2131296575;

  public static final int barrage_content_tv3 = 2131296576;

  public static final int barrage_content_tv4 = 2131296577;

  public static final int barrage_ll2 = 2131296578;

  public static final int barrage_ll3 = 2131296579;

  public static final int barrage_ll4 = 2131296580;

  public static final int barrage_rl = 2131296581;

  public static final int barrage_rl2 = 2131296582;

  public static final int barrage_rl3 = 2131296583;

  public static final int barrage_rl4 = 2131296584;

  public static final int barrage_user_iv = 2131296585;

  public static final int barrage_user_iv2 = 2131296586;

  public static final int barrage_user_iv3 = 2131296587;

  public static final int barrage_user_iv4 = 2131296588;

  public static final int barrage_username_tv = 2131296589;

  public static final int barrage_username_tv2 = 2131296590;

  public static final int barrage_username_tv3 = 2131296591;

  public static final int barrage_username_tv4 = 2131296592;

  public static final int barrier = 2131296593;

  public static final int base_tabpager = 2131296594;

  public static final int baseline = 2131296595;

  public static final int be_you = 2131296596;

  public static final int beauty_btn = 2131296597;

  public static final int beauty_container = 2131296598;

  /**
   * beginOnFirstDraw (2131296599) comes before beginning (2131296600). At the sixth character,
   * uppercase 'O' (79) is below lowercase 'n' (110).
   */
  public static final int beginOnFirstDraw = 2131296599;

  public static final int beginning = 2131296600;

  public static final int bench = 2131296601;

  public static final int bfv = 2131296602;

  public static final int bg = 2131296603;

  public static final int bg_first_recharge = 2131296604;

  public static final int bind_alipay_fail = 2131296605;

  public static final int bind_alipay_success = 2131296606;

  public static final int bind_phone_number_tv = 2131296607;

  public static final int bind_phone_tip_view = 2131296608;

  public static final int bind_phone_tv = 2131296609;

  public static final int bind_qq_tv = 2131296610;

  public static final int bind_weibo_tv = 2131296611;

  public static final int bind_weixin_tv = 2131296612;

  public static final int birthday_et = 2131296613;

  public static final int birthday_iv = 2131296614;

  public static final int birthday_tv = 2131296615;

  public static final int bjrdlayout = 2131296616;

  public static final int blankLayout = 2131296617;

  public static final int blank_name_et = 2131296618;

  public static final int blank_name_tv = 2131296619;

  public static final int blank_num_et = 2131296620;

  public static final int blank_number_tv = 2131296621;

  public static final int blank_type_code_et = 2131296622;

  public static final int blocking = 2131296623;

  public static final int blur_pk = 2131296624;

  public static final int blurry_image_view = 2131296625;

  public static final int board_container = 2131296626;

  public static final int body_rl = 2131296627;

  public static final int both = 2131296628;

  /**
   * bottom (2131296629) is the lowercase counterpart of BOTTOM (2131296262). The camel-case names
   * after it are ordered by the letter after bottom: 'L' for Layout and Left and Line, then 'R',
   * then 'T'. bottom_line follows them all because '_' is above uppercase.
   */
  public static final int bottom = 2131296629;

  public static final int bottomLayoutContainer = 2131296630;

  public static final int bottomLeft = 2131296631;

  public static final int bottomLine = 2131296632;

  public static final int bottomRight = 2131296633;

  public static final int bottomTipLl = 2131296634;

  /**
   * bottom_line (2131296635) and bottomLine (2131296632) differ only in an underscore and the case
   * of one letter. They are still distinct fields. Choosing the wrong one compiles without error
   * and yields a different int.
   */
  public static final int bottom_line = 2131296635;

  public static final int bottom_navigation_view = 2131296636;

  public static final int bottom_rl = 2131296637;

  public static final int bottom_sheet_gridview = 2131296638;

  public static final int bottom_sheet_title = 2131296639;

  public static final int bottom_sheet_title1 = 2131296640;

  public static final int bottom_sheet_title_image = 2131296641;

  public static final int bottom_toolbar = 2131296642;

  public static final int bounce = 2131296643;

  public static final int bp_password_et = 2131296644;

  public static final int bp_submit_btn = 2131296645;

  public static final int bp_time_btn = 2131296646;

  public static final int bp_verification_et = 2131296647;

  public static final int bs_list_image = 2131296648;

  public static final int bs_list_title = 2131296649;

  public static final int bs_main = 2131296650;

  public static final int bs_more = 2131296651;

  /**
   * bt1 to bt4 take 2131296652 to 2131296655. Next comes bt_chat_extra_send (2131296656), because
   * '_' is above the digits, and then btnCancel (2131296658), because '_' is below 'n'.
   */
  public static final int bt1 = 2131296652;

  public static final int bt2 = 2131296653;

  public static final int bt3 = 2131296654;

  public static final int bt4 = 2131296655;

  public static final int bt_chat_extra_send = 2131296656;

  public static final int bt_chat_msg_send = 2131296657;

  /**
   * btnCancel (2131296658) and btn_cancel (2131296669) are separate fields eleven apart. All the
   * btnX names come before the btn_ names because uppercase letters are below '_'.
   */
  public static final int btnCancel = 2131296658;

  public static final int btnCheck = 2131296659;

  public static final int btnConfirm = 2131296660;

  public static final int btnHelpRealizeWish = 2131296661;

  public static final int btnHelpWish = 2131296662;

  public static final int btnMakeWish = 2131296663;

  public static final int btnOk = 2131296664;

  public static final int btn_alipay = 2131296665;

  public static final int btn_auto_login = 2131296666;

  public static final int btn_back_living_room = 2131296667;

  public static final int btn_bind = 2131296668;

  public static final int btn_cancel = 2131296669;

  public static final int btn_cancel_micphone = 2131296670;

  public static final int btn_cash_submit = 2131296671;

  public static final int btn_close = 2131296672;

  public static final int btn_comment = 2131296673;

  public static final int btn_commit = 2131296674;

  public static final int btn_complete_tv = 2131296675;

  public static final int btn_confirm = 2131296676;

  public static final int btn_conform = 2131296677;

  public static final int btn_continuous_send_gift = 2131296678;

  public static final int btn_del_manager_tv = 2131296679;

  public static final int btn_delete = 2131296680;

  public static final int btn_exit_living_room = 2131296681;

  public static final int btn_face = 2131296682;

  public static final int btn_finish = 2131296683;

  public static final int btn_game_center = 2131296684;

    /**
     * The hex literal is an int like the decimal ones. 0x7f090539 = 0x7f090000 + 0x539, and 0x539
     * is 1337, so the value is 2131296256 + 1337 = 2131297593. Hex and decimal entries can be
     * compared by subtracting 2131296256 from the decimal form.
     */
    public static final int item_video_watch_count = 0x7f090539;
    public static final int item_watch_count = 0x7f09053a;
    public static final int item_wifi = 0x7f09053b;
    public static final int itf_comment_tv = 0x7f09053c;
    public static final int itf_living_state_tv = 0x7f09053d;
    public static final int itf_play_icon_iv = 0x7f09053e;
    public static final int itf_screenshot_iv = 0x7f09053f;
    public static final int itf_share_icon = 0x7f090540;
    public static final int its_comment_count_tv = 0x7f090541;
    public static final int its_like_count_tv = 0x7f090542;
    public static final int its_location_tv = 0x7f090543;
    public static final int its_permission_tv = 0x7f090544;
    public static final int its_watch_count_tv = 0x7f090545;
    /**
     * ivArrow (0x7f090546) comes before ivContainer and ivGiftIcon. Like the
     * uppercase-before-lowercase rule elsewhere, the ivX names all sort below iv_ names because
     * uppercase letters are below '_'.
     */
    public static final int ivArrow = 0x7f090546;
    public static final int ivContainer = 0x7f090547;
    public static final int ivCustomerNumClose = 0x7f090548;
    public static final int ivGiftIcon = 0x7f090549;
    public static final int ivImage = 0x7f09054b;
    public static final int ivPicture = 0x7f09054c;
    public static final int ivPlay = 0x7f09054d;
    public static final int ivWishIcon = 0x7f09054e;
    public static final int iv_add_attention = 0x7f09054f;
    public static final int iv_anchor_level = 0x7f090550;
    public static final int iv_anchor_task_unread = 0x7f090551;
    public static final int iv_anim = 0x7f090552;
    public static final int iv_app_logo = 0x7f090553;
    public static final int iv_appoint_delete = 0x7f090554;
    public static final int iv_appoint_left = 0x7f090555;
    public static final int iv_appoint_lightning = 0x7f090556;
    public static final int iv_appoint_right = 0x7f090557;
    public static final int iv_arrow = 0x7f090558;
    public static final int iv_assets_rank_star_left = 0x7f090559;
    public static final int iv_assets_rank_star_right = 0x7f09055a;
    public static final int iv_attention = 0x7f09055b;
    public static final int iv_auhtor = 0x7f09055c;
    public static final int iv_avatar_frame_1 = 0x7f09055e;
    public static final int iv_avatar_frame_2 = 0x7f09055f;
    public static final int iv_avatar_frame_3 = 0x7f090560;
    public static final int iv_award = 0x7f090561;
    public static final int iv_back = 0x7f090562;
    public static final int iv_banner = 0x7f090563;
    public static final int iv_beautiful = 0x7f090564;
    public static final int iv_bg = 0x7f090565;
    public static final int iv_bind_phone_tip = 0x7f090566;
    public static final int iv_boat = 0x7f090567;
    public static final int iv_cancel = 0x7f09056a;
    public static final int iv_cancelWait = 0x7f09056b;
    public static final int iv_car1 = 0x7f09056c;
    public static final int iv_car2 = 0x7f09056d;
    public static final int iv_car_lighter = 0x7f09056e;
    public static final int iv_castle = 0x7f09056f;
    public static final int iv_category_icon = 0x7f090570;
    public static final int iv_chat = 0x7f090571;
    public static final int iv_clearNumber = 0x7f090572;
    public static final int iv_clear_his = 0x7f090573;
    public static final int iv_click_close_mic = 0x7f090574;
    public static final int iv_closeGame = 0x7f090576;
    public static final int iv_close_floating_video = 0x7f090577;
    public static final int iv_close_game = 0x7f090578;
    public static final int iv_close_makeup_option = 0x7f090579;
    public static final int iv_cloud = 0x7f09057a;
    public static final int iv_coconut_tree_1 = 0x7f09057b;
    public static final int iv_coconut_tree_2 = 0x7f09057c;
    public static final int iv_common_back = 0x7f09057d;
    public static final int iv_compose = 0x7f09057e;
    public static final int iv_compose_img = 0x7f09057f;
    public static final int iv_compose_light = 0x7f090580;
    public static final int iv_consecutive_send = 0x7f090581;
    public static final int iv_content = 0x7f090582;
    public static final int iv_contribution_list = 0x7f090583;
    public static final int iv_convert = 0x7f090584;
    public static final int iv_convert_other_photo = 0x7f090585;
    public static final int iv_convert_other_status = 0x7f090586;
    public static final int iv_convert_our_photo = 0x7f090587;
    public static final int iv_convert_our_status = 0x7f090588;
    public static final int iv_convert_tie = 0x7f090589;
    public static final int iv_coop_detail_user_head = 0x7f09058a;
    public static final int iv_coop_detail_user_name = 0x7f09058b;
    public static final int iv_cooperation_image = 0x7f09058c;
    public static final int iv_copyright = 0x7f09058d;
    public static final int iv_delete = 0x7f09058f;
    public static final int iv_dot = 0x7f090590;
    public static final int iv_empty = 0x7f090591;
    public static final int iv_empty_image = 0x7f090592;
    public static final int iv_expression = 0x7f090593;
    public static final int iv_face_options = 0x7f090594;
    public static final int iv_fan = 0x7f090595;
    public static final int iv_fight = 0x7f090596;
    public static final int iv_fire1 = 0x7f090597;
    public static final int iv_fire2 = 0x7f090598;
    public static final int iv_fire3 = 0x7f090599;
    public static final int iv_fire4 = 0x7f09059a;
    public static final int iv_flag = 0x7f09059b;
    public static final int iv_flash_lamp = 0x7f09059c;
    public static final int iv_floating_divider_line = 0x7f09059d;
    public static final int iv_focus = 0x7f09059e;
    public static final int iv_friend_content = 0x7f09059f;
    public static final int iv_friend_gift = 0x7f0905a0;
    public static final int iv_friend_head = 0x7f0905a1;
    public static final int iv_game = 0x7f0905a2;
    public static final int iv_game_top = 0x7f0905a3;
    public static final int iv_get_award = 0x7f0905a4;
    public static final int iv_get_award_url = 0x7f0905a5;
    public static final int iv_gift = 0x7f0905a6;
    public static final int iv_gift1 = 0x7f0905a7;
    public static final int iv_gift2 = 0x7f0905a8;
    public static final int iv_gift_big = 0x7f0905a9;
    public static final int iv_gift_image = 0x7f0905aa;
    public static final int iv_gift_runway = 0x7f0905ab;
    public static final int iv_go_back = 0x7f0905ac;
    public static final int iv_go_to_live = 0x7f0905ad;
    public static final int iv_guanV = 0x7f0905ae;
    public static final int iv_guard = 0x7f0905af;
    public static final int iv_guardBg = 0x7f0905b0;
    public static final int iv_guard_coming = 0x7f0905b1;
    public static final int iv_guard_head = 0x7f0905b2;
    public static final int iv_guard_image = 0x7f0905b3;
    public static final int iv_guarder = 0x7f0905b4;
    public static final int iv_guess_state = 0x7f0905b5;
    public static final int iv_guide_assignment_hand = 0x7f0905b6;
    public static final int iv_guide_assignment_item = 0x7f0905b7;
    public static final int iv_guide_assignment_tip = 0x7f0905b8;
    public static final int iv_guide_pk_item = 0x7f0905b9;
    public static final int iv_guide_pk_tip = 0x7f0905ba;
    public static final int iv_gz = 0x7f0905bb;
    public static final int iv_halo = 0x7f0905bc;
    public static final int iv_halo1 = 0x7f0905bd;
    public static final int iv_halo2 = 0x7f0905be;
    public static final int iv_hand = 0x7f0905bf;
    public static final int iv_hand_1 = 0x7f0905c0;
    public static final int iv_hand_2 = 0x7f0905c1;
    public static final int iv_hand_3 = 0x7f0905c2;
    public static final int iv_hantun1 = 0x7f0905c3;
    public static final int iv_hantun2 = 0x7f0905c4;
    public static final int iv_head = 0x7f0905c5;
    public static final int iv_headBg = 0x7f0905c6;
    public static final int iv_headBg_level = 0x7f0905c7;
    public static final int iv_headDecor = 0x7f0905c8;
    public static final int iv_header = 0x7f0905c9;
    public static final int iv_high_award = 0x7f0905ca;
    public static final int iv_home_more = 0x7f0905cb;
    public static final int iv_home_search = 0x7f0905cc;
    public static final int iv_hot_degree_progress = 0x7f0905cd;
    public static final int iv_house = 0x7f0905ce;
    public static final int iv_icon = 0x7f0905cf;
    public static final int iv_icon_lucky_gift_to_send = 0x7f0905d0;
    public static final int iv_image = 0x7f0905d1;
    public static final int iv_image_logo = 0x7f0905d2;
    public static final int iv_image_thumb = 0x7f0905d3;
    public static final int iv_index = 0x7f0905d4;
    public static final int iv_indicator_gift_wish = 0x7f0905d5;
    public static final int iv_indicator_left = 0x7f0905d6;
    public static final int iv_indicator_right = 0x7f0905d7;
    public static final int iv_indicator_second = 0x7f0905d8;
    public static final int iv_indicator_task = 0x7f0905d9;
    public static final int iv_invite_delete = 0x7f0905db;
    public static final int iv_is_pay = 0x7f0905dc;
    public static final int iv_item_emotion_keyboard_icon = 0x7f0905dd;
    public static final int iv_item_filter = 0x7f0905de;
    public static final int iv_item_sticker = 0x7f0905df;
    public static final int iv_item_waiting_mic_logo = 0x7f0905e0;
    public static final int iv_kick_time_add = 0x7f0905e1;
    public static final int iv_kick_time_reduce = 0x7f0905e2;
    public static final int iv_king = 0x7f0905e3;
    public static final int iv_label_search = 0x7f0905e4;
    public static final int iv_lang = 0x7f0905e5;
    public static final int iv_left_colour_bar = 0x7f0905e6;
    public static final int iv_left_funny_face = 0x7f0905e7;
    public static final int iv_left_get_status = 0x7f0905e8;
    public static final int iv_left_header = 0x7f0905e9;
    public static final int iv_left_icon = 0x7f0905ea;
    public static final int iv_less = 0x7f0905eb;
    public static final int iv_leve3 = 0x7f0905ec;
    public static final int iv_level = 0x7f0905ed;
    public static final int iv_level1 = 0x7f0905ee;
    public static final int iv_level2 = 0x7f0905ef;
    public static final int iv_lianghao = 0x7f0905f0;
    public static final int iv_life_direct = 0x7f0905f1;
    public static final int iv_light = 0x7f0905f2;
    public static final int iv_light1 = 0x7f0905f3;
    public static final int iv_light2 = 0x7f0905f4;
    public static final int iv_light3 = 0x7f0905f5;
    public static final int iv_light4 = 0x7f0905f6;
    public static final int iv_link_microphone = 0x7f0905f7;
    public static final int iv_list1 = 0x7f0905f8;
    public static final int iv_list2 = 0x7f0905f9;
    public static final int iv_list3 = 0x7f0905fa;
    public static final int iv_list4 = 0x7f0905fb;
    public static final int iv_listBg = 0x7f0905fc;
    public static final int iv_live = 0x7f0905fd;
    public static final int iv_liveTip = 0x7f0905fe;
    public static final int iv_live_pay = 0x7f0905ff;
    public static final int iv_live_solo_question = 0x7f090600;
    public static final int iv_live_status = 0x7f090601;
    public static final int iv_living1 = 0x7f090603;
    public static final int iv_living2 = 0x7f090604;
    public static final int iv_living3 = 0x7f090605;
    public static final int iv_living_anim = 0x7f090606;
    public static final int iv_loading = 0x7f090607;
    public static final int iv_location_back = 0x7f090608;
    public static final int iv_location_item_confirm = 0x7f090609;
    public static final int iv_location_not_known = 0x7f09060a;
    public static final int iv_loginQQ = 0x7f09060b;
    public static final int iv_loginWeibo = 0x7f09060c;
    public static final int iv_loginWeixin = 0x7f09060d;
    public static final int iv_logo = 0x7f09060e;
    public static final int iv_lottery_btn = 0x7f09060f;
    public static final int iv_love_direct = 0x7f090610;
    public static final int iv_max = 0x7f090613;
    public static final int iv_message_icon = 0x7f090614;
    public static final int iv_message_photo = 0x7f090615;
    public static final int iv_message_unread = 0x7f090616;
    public static final int iv_mic_tips = 0x7f090617;
    public static final int iv_mick = 0x7f090618;
    public static final int iv_mine_edit = 0x7f090619;
    public static final int iv_mine_share = 0x7f09061a;
    public static final int iv_mirror = 0x7f09061b;
    public static final int iv_mirror_moring = 0x7f09061c;
    public static final int iv_mirror_night = 0x7f09061d;
    public static final int iv_moon = 0x7f09061e;
    public static final int iv_more = 0x7f09061f;
    public static final int iv_next = 0x7f090620;
    public static final int iv_no_video = 0x7f090621;
    public static final int iv_no_waiting_assist = 0x7f090622;
    public static final int iv_noble_level = 0x7f090623;
    public static final int iv_noble_level1 = 0x7f090624;
    public static final int iv_noble_level2 = 0x7f090625;
    public static final int iv_notice_thumb = 0x7f090626;
    public static final int iv_notification_bottom = 0x7f090627;
    public static final int iv_one_dialog_bg = 0x7f090628;
    public static final int iv_one_dialog_close = 0x7f090629;
    public static final int iv_one_dialog_recharge = 0x7f09062a;
    public static final int iv_openFansList = 0x7f09062b;
    public static final int iv_openGuardList = 0x7f09062c;
    public static final int iv_other_icon = 0x7f09062d;
    public static final int iv_otherlist1 = 0x7f09062e;
    public static final int iv_otherlist2 = 0x7f09062f;
    public static final int iv_otherlist3 = 0x7f090630;
    public static final int iv_otherlist4 = 0x7f090631;
    public static final int iv_otherphoto1 = 0x7f090632;
    public static final int iv_otherphoto2 = 0x7f090633;
    public static final int iv_otherphoto3 = 0x7f090634;
    public static final int iv_otherphoto4 = 0x7f090635;
    public static final int iv_oupai_shadow = 0x7f090636;
    public static final int iv_package_send_gift = 0x7f090637;
    public static final int iv_pannel_guanv = 0x7f090638;
    public static final int iv_permission = 0x7f090639;
    public static final int iv_photo = 0x7f09063a;
    public static final int iv_photo1 = 0x7f09063b;
    public static final int iv_photo2 = 0x7f09063c;
    public static final int iv_photo3 = 0x7f09063d;
    public static final int iv_photo4 = 0x7f09063e;
    public static final int iv_pic = 0x7f09063f;
    public static final int iv_pick_photo = 0x7f090640;
    public static final int iv_pk = 0x7f090641;
    public static final int iv_pk_apponit = 0x7f090642;
    public static final int iv_pk_icon = 0x7f090643;
    public static final int iv_pk_k = 0x7f090644;
    public static final int iv_pk_mask = 0x7f090645;
    public static final int iv_pk_p = 0x7f090646;
    public static final int iv_pk_result_bottom_pic = 0x7f090647;
    public static final int iv_pk_waiting = 0x7f090649;
    public static final int iv_pk_win_logo = 0x7f09064a;
    public static final int iv_play = 0x7f09064b;
    public static final int iv_plus = 0x7f09064c;
    public static final int iv_previous = 0x7f09064d;
    public static final int iv_private_chat = 0x7f09064e;
    public static final int iv_private_state = 0x7f09064f;
    public static final int iv_qa = 0x7f090650;
    public static final int iv_question_guard = 0x7f090651;
    public static final int iv_question_my_love_level = 0x7f090652;
    public static final int iv_rankRefresh = 0x7f090653;
    public static final int iv_rank_close = 0x7f090654;
    public static final int iv_rank_rostrum = 0x7f090655;
    public static final int iv_recharge = 0x7f090656;
    public static final int iv_recorder_keyboard_anim = 0x7f090657;
    public static final int iv_red = 0x7f090658;
    public static final int iv_red_car = 0x7f090659;
    public static final int iv_red_point = 0x7f09065a;
    public static final int iv_redirect_queue_anim = 0x7f09065b;
    public static final int iv_refresh = 0x7f09065c;
    public static final int iv_res = 0x7f09065d;
    public static final int iv_reward_dialog_close = 0x7f09065e;
    public static final int iv_reward_dialog_close1 = 0x7f09065f;
    public static final int iv_right_colour_bar = 0x7f090660;
    public static final int iv_right_funny_face = 0x7f090661;
    public static final int iv_right_get_status = 0x7f090662;
    public static final int iv_right_header = 0x7f090663;
    public static final int iv_right_icon = 0x7f090664;
    public static final int iv_robot_avatar = 0x7f090665;
    public static final int iv_sadness = 0x7f090666;
    public static final int iv_sea1 = 0x7f090667;
    public static final int iv_sea2 = 0x7f090668;
    public static final int iv_sea3 = 0x7f090669;
    public static final int iv_seagull_1 = 0x7f09066a;
    public static final int iv_seagull_2 = 0x7f09066b;
    public static final int iv_search_clean = 0x7f09066c;
    public static final int iv_seatHeader1 = 0x7f09066d;
    public static final int iv_seat_init = 0x7f09066e;
    public static final int iv_seePassword = 0x7f09066f;
    public static final int iv_sel = 0x7f090670;
    public static final int iv_send_gift = 0x7f090671;
    public static final int iv_send_state = 0x7f090672;
    public static final int iv_sender_content = 0x7f090673;
    public static final int iv_sender_content_friend = 0x7f090674;
    public static final int iv_sender_head = 0x7f090675;
    public static final int iv_setManager = 0x7f090676;
    public static final int iv_setting = 0x7f090677;
    public static final int iv_sex = 0x7f090678;
    public static final int iv_shadow = 0x7f090679;
    public static final int iv_share = 0x7f09067a;
    public static final int iv_shield = 0x7f09067b;
    public static final int iv_ship = 0x7f09067c;
    public static final int iv_ship2 = 0x7f09067d;
    public static final int iv_sign = 0x7f09067e;
    public static final int iv_silent_direct = 0x7f09067f;
    public static final int iv_skin = 0x7f090680;
    public static final int iv_soloAnchor = 0x7f090681;
    public static final int iv_spacialGift = 0x7f090682;
    public static final int iv_star_1 = 0x7f090683;
    public static final int iv_star_2 = 0x7f090684;
    public static final int iv_star_left = 0x7f090685;
    public static final int iv_star_right = 0x7f090686;
    public static final int iv_store_btn = 0x7f090688;
    public static final int iv_sun = 0x7f090689;
    public static final int iv_sunshine = 0x7f09068a;
    public static final int iv_switch_mic = 0x7f09068b;
    public static final int iv_tab_care_unread = 0x7f09068c;
    public static final int iv_tab_icon = 0x7f09068d;
    public static final int iv_tab_message_unread = 0x7f090696;
    public static final int iv_tag_live = 0x7f090697;
    public static final int iv_take_photo = 0x7f090698;
    public static final int iv_target = 0x7f090699;
    public static final int iv_task = 0x7f09069a;
    public static final int iv_thumb = 0x7f09069b;
    public static final int iv_tip_2 = 0x7f09069c;
    public static final int iv_title = 0x7f09069d;
    public static final int iv_title_clear = 0x7f09069e;
    public static final int iv_title_friends = 0x7f09069f;
    public static final int iv_title_fun = 0x7f0906a0;
    public static final int iv_title_msg = 0x7f0906a1;
    public static final int iv_top_bg = 0x7f0906a2;
    public static final int iv_tyre_left = 0x7f0906a3;
    public static final int iv_tyre_right = 0x7f0906a4;
    public static final int iv_useer_head = 0x7f0906a5;
    public static final int iv_user_add_video = 0x7f0906a6;
    public static final int iv_user_attention = 0x7f0906a7;
    public static final int iv_user_chat = 0x7f0906a8;
    public static final int iv_user_data_edit = 0x7f0906a9;
    public static final int iv_user_fm = 0x7f0906aa;
    public static final int iv_user_guard_follow = 0x7f0906ab;
    public static final int iv_user_guard_recharge = 0x7f0906ac;
    public static final int iv_user_head = 0x7f0906ad;
    public static final int iv_user_image_add = 0x7f0906ae;
    public static final int iv_user_info_back = 0x7f0906af;
    public static final int iv_user_info_location_arrow = 0x7f0906b0;
    public static final int iv_user_level = 0x7f0906b1;
    public static final int iv_user_logo = 0x7f0906b2;
    public static final int iv_user_photo = 0x7f0906b3;
    public static final int iv_user_photp = 0x7f0906b4;
    public static final int iv_user_send_activity = 0x7f0906b5;
    public static final int iv_user_sex = 0x7f0906b6;
    public static final int iv_user_share = 0x7f0906b7;
    public static final int iv_user_solo_req = 0x7f0906b8;
    public static final int iv_user_trends_add = 0x7f0906b9;
    public static final int iv_vertical_screen = 0x7f0906ba;
    public static final int iv_video = 0x7f0906bb;
    public static final int iv_video_image = 0x7f0906bc;
    public static final int iv_video_operation = 0x7f0906bd;
    public static final int iv_video_thumb = 0x7f0906be;
    public static final int iv_vip = 0x7f0906bf;
    public static final int iv_vip_level = 0x7f0906c0;
    public static final int iv_vip_name = 0x7f0906c1;
    public static final int iv_voice_anim = 0x7f0906c2;
    public static final int iv_water = 0x7f0906c4;
    public static final int iv_way1 = 0x7f0906c5;
    public static final int iv_way2 = 0x7f0906c6;
    public static final int iv_way3 = 0x7f0906c7;
    public static final int iv_way4 = 0x7f0906c8;
    public static final int iv_white = 0x7f0906c9;
    public static final int iv_x = 0x7f0906ca;
    public static final int jcameraview = 0x7f0906cb;
    public static final int join_animation_level1 = 0x7f0906cc;
    public static final int join_animation_level1_rl = 0x7f0906cd;
    public static final int join_animation_level2 = 0x7f0906ce;
    public static final int join_animator = 0x7f0906cf;
    public static final int jumpToEnd = 0x7f0906d0;
    public static final int jumpToStart = 0x7f0906d1;
    public static final int key_words_flow = 0x7f0906d2;
    public static final int kick_btn_cancel = 0x7f0906d3;
    public static final int kick_btn_confirm = 0x7f0906d4;
    public static final int kick_forever = 0x7f0906d5;
    public static final int kick_this_live = 0x7f0906d6;
    public static final int ksy_base_beauty = 0x7f0906d7;
    public static final int ksy_textureview = 0x7f0906d8;
    public static final int ksy_view = 0x7f0906d9;
    public static final int labeled = 0x7f0906da;
    public static final int language_setting = 0x7f0906db;
    public static final int largeLabel = 0x7f0906dc;
    public static final int lay_down = 0x7f0906dd;
    public static final int layout = 0x7f0906de;
    public static final int layoutCountDownContainer = 0x7f0906df;
    public static final int layout_aspect_ratio = 0x7f0906e0;
    /**
     * This is the last hex entry. 0x6e1 is 1761, so the field equals 2131296256 + 1761 =
     * 2131298017. The next decimal value in sort order shown, line_invite at 2131298052, is
     * higher, which keeps the rising order across the block boundary.
     */
    public static final int layout_live_room_invite = 0x7f0906e1;

    /**
     * Decimal literals resume here, starting below the previous line's value. In Java, the order
     * of declarations in a class has no effect on constant values. Each field stands alone, so
     * these lines can be reordered without changing any value.
     */
    public static final int btn_get_captcha = 2131296685;
    public static final int btn_login = 2131296692;
    public static final int btn_register = 2131296705;
    public static final int btn_startCall = 2131296710;
    public static final int btn_wechat = 2131296717;
    public static final int camera_turn_btn = 2131296737;
    public static final int cancel = 2131296742;
    public static final int ccp = 2131296796;
    public static final int change_mi_liao_price = 2131296813;
    public static final int check_image = 2131296836;
    public static final int civ_avatar = 2131296848;
    public static final int civ_avatar_1 = 2131296849;
    public static final int civ_avatar_2 = 2131296850;
    public static final int civ_avatar_3 = 2131296851;
    public static final int cl_followed_view = 2131296857;
    public static final int cl_status_connecting = 2131296866;
    public static final int cl_status_normal = 2131296867;
    public static final int cl_un_follow_view = 2131296869;
    public static final int close_btn = 2131296884;
    public static final int comment = 2131296894;
    public static final int comment_text = 2131296901;
    public static final int commit = 2131296902;
    public static final int confirm = 2131296912;
    public static final int connecting_view = 2131296916;
    public static final int content_layout = 2131296931;
    public static final int contribute_photo = 2131296941;
    public static final int contribute_tv = 2131296943;
    public static final int contribute_value = 2131296944;
    public static final int contributor_tv = 2131296946;
    public static final int cover_image = 2131296959;
    public static final int currency = 2131296978;
    public static final int custom_coordinator_layout = 2131296983;
    public static final int detaillayout = 2131297010;
    public static final int emptyLayout = 2131297077;
    public static final int empty_view = 2131297086;
    public static final int et_captcha = 2131297096;
    public static final int et_invite = 2131297110;
    public static final int et_password = 2131297117;
    public static final int et_phone_number = 2131297120;
    public static final int first_living = 2131297168;
    public static final int follow_button_1 = 2131297241;
    public static final int follow_button_2 = 2131297242;
    public static final int follow_button_3 = 2131297243;
    public static final int forget_password_toggle = 2131297250;
    public static final int furong_tab_layout = 2131297287;
    public static final int gift = 2131297293;
    public static final int gl_surface_view = 2131297314;
    public static final int graffitiDrawView = 2131297326;
    public static final int graffiti_close = 2131297327;
    public static final int graffiti_delete = 2131297328;
    public static final int graffiti_revoke = 2131297330;
    public static final int group_tab_1 = 2131297344;
    public static final int group_tab_2 = 2131297345;
    public static final int group_tab_3 = 2131297346;
    public static final int group_tab_4 = 2131297347;
    public static final int head_frame = 2131297391;
    public static final int head_profile = 2131297394;
    public static final int ib_clear = 2131297421;
    public static final int ib_close = 2131297422;
    public static final int ib_friends = 2131297425;
    public static final int ib_login_by_qq = 2131297426;
    public static final int ib_login_by_wechat = 2131297427;
    public static final int ib_login_by_weibo = 2131297428;
    public static final int ib_message = 2131297429;
    public static final int ib_search = 2131297430;
    public static final int ib_start_live = 2131297432;
    public static final int ib_switch_list_mode = 2131297433;
    public static final int image = 2131297469;
    /**
     * ivIcon holds 2131297610, which is 0x7f09054a. It fills the one-value gap between ivGiftIcon
     * and ivImage in the hex block.
     */
    public static final int ivIcon = 2131297610;
    public static final int iv_avatar_frame = 2131297629;
    public static final int iv_call_come_in_answer = 2131297640;
    public static final int iv_call_come_in_refuse = 2131297641;
    public static final int iv_close = 2131297653;
    public static final int iv_cover = 2131297678;
    public static final int iv_inviteTag = 2131297754;
    public static final int iv_living = 2131297794;
    public static final int iv_main_mine_setting = 2131297809;
    public static final int iv_main_mine_share = 2131297810;
    public static final int iv_pk_status = 2131297864;
    public static final int iv_start_icon = 2131297927;
    public static final int iv_tab_icon_normal_1 = 2131297934;
    public static final int iv_tab_icon_normal_2 = 2131297935;
    public static final int iv_tab_icon_normal_3 = 2131297936;
    public static final int iv_tab_icon_normal_4 = 2131297937;
    public static final int iv_tab_icon_press_1 = 2131297938;
    public static final int iv_tab_icon_press_2 = 2131297939;
    public static final int iv_tab_icon_press_3 = 2131297940;
    public static final int iv_tab_icon_press_4 = 2131297941;
    public static final int iv_watch_count = 2131297987;
    public static final int line_invite = 2131298052;
    public static final int living_label = 2131298174;
    public static final int living_start_settings = 2131298179;
    public static final int living_title = 2131298180;
    public static final int loading_view = 2131298335;
    public static final int locate_text_btn = 2131298338;
    public static final int login_page_video_player_view = 2131298354;
    public static final int login_password_toggle = 2131298355;
    public static final int mRecyclerView = 2131298367;
    public static final int mRefreshLayout = 2131298368;
    public static final int mi_liao_mode = 2131298431;
    public static final int mi_liao_price = 2131298432;
    public static final int mine_item_1 = 2131298446;
    public static final int mine_item_2 = 2131298447;
    public static final int mine_item_3 = 2131298448;
    public static final int mine_item_4 = 2131298449;
    public static final int money = 2131298460;
    public static final int name = 2131298527;
    public static final int normalList_ll = 2131298567;
    public static final int not_start_living_back = 2131298573;
    public static final int not_start_living_count = 2131298574;
    public static final int not_start_living_layout = 2131298575;
    public static final int not_start_living_one = 2131298576;
    public static final int not_start_living_rv = 2131298577;
    public static final int not_start_living_three = 2131298578;
    public static final int not_start_living_two = 2131298579;
    public static final int personal_information_view = 2131298666;
    public static final int phone_number_clean = 2131298668;
    public static final int praise = 2131298790;
    public static final int private_notice1 = 2131298800;
    public static final int publish_live = 2131298823;
    public static final int publish_trend = 2131298826;
    public static final int qq = 2131298878;
    public static final int rank_list_top_3 = 2131298894;
    public static final int ranking_iv = 2131298896;
    public static final int ranking_tv = 2131298900;
    public static final int recommend_user_view = 2131298945;
    public static final int recycler_view = 2131298959;
    public static final int recycleradd = 2131298961;
    public static final int refresh_view = 2131299014;
    public static final int register_password_toggle = 2131299019;
    /**
     * root holds 2131299131, and the next line jumps to 2131300170. The values in between belong
     * to the blank finals assigned in the static initializer, from scroll_view (2131299175) to
     * user_vip_level_iv (2131300164). rl_invite and rl_rank_layout come below root because "rl" is
     * below "ro".
     */
    public static final int root = 2131299131;
    public static final int user_vip_noble_first_iv = 2131300170;
    public static final int user_vip_noble_iv = 2131300171;
    public static final int user_vip_noble_second_iv = 2131300172;
    public static final int user_vip_noble_third_iv = 2131300173;
    public static final int username_tv = 2131300174;
    public static final int v21 = 2131300175;
    public static final int vPager = 2131300176;
    public static final int v_face_value = 2131300177;
    public static final int v_left = 2131300178;
    public static final int v_right = 2131300179;
    public static final int v_spit = 2131300180;
    public static final int v_status_space = 2131300181;
    public static final int value = 2131300182;
    public static final int verification_code_et = 2131300183;
    public static final int verification_code_rl = 2131300184;
    public static final int verification_et = 2131300185;
    public static final int verify_code = 2131300186;
    public static final int vertical = 2131300187;
    public static final int video = 2131300188;
    public static final int video_comment_lv = 2131300189;
    public static final int video_desc = 2131300190;
    public static final int video_duration = 2131300191;
    public static final int video_duration_tv = 2131300192;
    public static final int video_img = 2131300193;
    public static final int video_line = 2131300194;
    public static final int video_loaded = 2131300195;
    public static final int video_loading_logo_iv = 2131300196;
    public static final int video_my_user_photo = 2131300197;
    public static final int video_owner_name = 2131300198;
    public static final int video_play_button = 2131300199;
    public static final int video_play_preview = 2131300200;
    public static final int video_player_view = 2131300201;
    public static final int video_preview = 2131300202;
    public static final int video_schedule_countdown_time_tv = 2131300203;
    public static final int video_schedule_detail_et = 2131300204;
    public static final int video_schedule_select_thumb_tv = 2131300205;
    public static final int video_schedule_thumb_iv = 2131300206;
    public static final int video_schedule_title_et = 2131300207;
    public static final int video_start_time_tv = 2131300208;
    public static final int video_status = 2131300209;
    public static final int video_status_container = 2131300210;
    public static final int video_status_title = 2131300211;
    public static final int video_status_tv = 2131300212;
    public static final int video_thumb = 2131300213;
    public static final int video_title_classify = 2131300214;
    public static final int video_title_tv = 2131300215;
    public static final int video_type = 2131300216;
    public static final int video_type_rv = 2131300217;
    public static final int video_view = 2131300218;
    public static final int video_view_stub = 2131300219;
    /**
     * view (2131300220) is the prefix of every name below, so it comes first. The camel-case names
     * (viewBorder to viewSwitcher) come next, then the view_ names from 2131300229, because
     * uppercase letters are below '_'.
     */
    public static final int view = 2131300220;
    public static final int viewBorder = 2131300221;
    public static final int viewClickMask = 2131300222;
    public static final int viewContainer = 2131300223;
    public static final int viewFlipper = 2131300224;
    public static final int viewPager = 2131300225;
    public static final int viewProgressSub = 2131300226;
    public static final int viewProgressTotal = 2131300227;
    public static final int viewSwitcher = 2131300228;
    public static final int view_attention = 2131300229;
    public static final int view_attention_list_card_view = 2131300230;
    public static final int view_bg = 2131300231;
    public static final int view_captcha_bg = 2131300232;
    public static final int view_cash_title_shader = 2131300233;
    public static final int view_count_tag = 2131300234;
    public static final int view_edit_captcha_bg = 2131300235;
    public static final int view_edit_password_bg = 2131300236;
    public static final int view_edit_phone_number_bg = 2131300237;
    public static final int view_eiv = 2131300238;
    public static final int view_epv = 2131300239;
    public static final int view_etv = 2131300240;
    public static final int view_gift_name_ll = 2131300241;
    public static final int view_index_gift = 2131300242;
    public static final int view_index_image = 2131300243;
    public static final int view_index_short_video = 2131300244;
    public static final int view_index_tag = 2131300245;
    public static final int view_index_trends = 2131300246;
    public static final int view_index_video = 2131300247;
    public static final int view_last_item = 2131300248;
    public static final int view_line = 2131300249;
    public static final int view_line_qq = 2131300250;
    public static final int view_line_wechat = 2131300251;
    public static final int view_lucky_gift_wrapper = 2131300252;
    public static final int view_msg_evaluate_level = 2131300253;
    public static final int view_offset_helper = 2131300254;
    public static final int view_overlay = 2131300255;
    /**
     * view_pager (2131300256), viewPager (2131300225) and viewpager (2131300265) are three
     * separate fields. As with the appBarLayout trio, 'P' sorts below '_', which sorts below 'p'.
     */
    public static final int view_pager = 2131300256;
    public static final int view_space = 2131300257;
    public static final int view_spit1 = 2131300258;
    public static final int view_spit2 = 2131300259;
    public static final int view_status = 2131300260;
    public static final int view_status_bar = 2131300261;
    public static final int view_stub_pk = 2131300262;
    public static final int view_tag = 2131300263;
    public static final int view_tool_bar = 2131300264;
    public static final int viewpager = 2131300265;
    public static final int viewpager_gift_pannel = 2131300266;
    public static final int viewpager_user_pannel = 2131300267;
    public static final int vip = 2131300268;
    public static final int vip_already_rebate = 2131300269;
    public static final int vip_end_time = 2131300270;
    public static final int vip_gv = 2131300271;
    public static final int vip_label = 2131300272;
    public static final int vip_level_image = 2131300273;
    public static final int vip_money = 2131300274;
    public static final int vip_open = 2131300275;
    public static final int vip_please_open = 2131300276;
    public static final int vip_rebate = 2131300277;
    public static final int vip_renew = 2131300278;
    public static final int vip_tag = 2131300279;
    public static final int vip_text = 2131300280;
    public static final int visible = 2131300281;
    public static final int vp_category_video = 2131300282;
    public static final int vp_emotion_keyboard_content = 2131300283;
    public static final int vp_gift_rank_pager = 2131300284;
    public static final int vp_identify = 2131300285;
    public static final int vp_noble_pager = 2131300286;
    public static final int vp_rank_award_btn = 2131300287;
    public static final int vs_le_root = 2131300288;
    public static final int vs_lf_loading_fail_txt = 2131300289;
    public static final int vs_lf_root = 2131300290;
    public static final int vs_nn_root = 2131300291;
    public static final int watching_count = 2131300292;
    public static final int watching_count_tip_tv = 2131300293;
    public static final int watching_user_container = 2131300294;
    public static final int watching_user_logo_guard = 2131300295;
    public static final int watching_user_logo_iv = 2131300296;
    public static final int watching_user_logo_iv_one = 2131300297;
    public static final int watching_user_logo_iv_three = 2131300298;
    public static final int watching_user_logo_iv_two = 2131300299;
    public static final int watching_user_rv = 2131300300;
    public static final int we_chat = 2131300301;
    public static final int web_view = 2131300302;
    public static final int web_view_content_layout = 2131300303;
    public static final int web_view_loading = 2131300304;
    public static final int webview = 2131300305;
    public static final int webview_icon_back = 2131300306;
    public static final int wechat_circle = 2131300307;
    public static final int wei_bo = 2131300308;
    public static final int wining_streak_left = 2131300309;
    public static final int wining_streak_right = 2131300310;
    public static final int wish_gift_coin_left = 2131300311;
    public static final int wish_gift_status_tip = 2131300312;
    public static final int wish_gift_time_left = 2131300313;
    public static final int withText = 2131300314;
    public static final int worm = 2131300315;
    /**
     * wrap (2131300316) comes before wrap_content (2131300317) because it is a prefix. The
     * wrapper_ names follow at 2131300318 and up, because '_' (95) is below 'p' (112).
     */
    public static final int wrap = 2131300316;
    public static final int wrap_content = 2131300317;
    public static final int wrapper_controls = 2131300318;
    public static final int wrapper_reset_rotate = 2131300319;
    public static final int wrapper_rotate_by_angle = 2131300320;
    public static final int wrapper_states = 2131300321;
    public static final int wvPopwin = 2131300322;
    public static final int wx_procedure_fee_tv = 2131300323;
    public static final int xTablayout = 2131300324;
    public static final int xiaosb = 2131300325;
    public static final int xsblayout = 2131300326;
    public static final int yb_id_et = 2131300327;
    public static final int year = 2131300328;
    public static final int yuanbao_mall_ll = 2131300329;
    public static final int zdy_frame = 2131300330;
    public static final int zdytx = 2131300331;
    /**
     * zgxTv closes the second consecutive run at 2131300332, the highest value in the file.
     */
    public static final int zgxTv = 2131300332;

    /**
     * These 63 fields are blank finals. They have no initializer here, so each must be definitely
     * assigned exactly once before the static initializer finishes, or compilation fails. Unlike
     * the fields above, they are not constant variables. A read is not inlined into the caller, a
     * read triggers initialization of this class, and none of them can be used as a switch case
     * label.
     */
    public static final int rl_invite;
    public static final int rl_rank_layout;
    public static final int scroll_view;
    public static final int second_living;
    public static final int server_choice_sp;
    public static final int share;
    public static final int show_time_video_player_view;
    public static final int smart_refresh_layout;
    public static final int spannable_text_view;
    public static final int spikeCheck;
    public static final int spikeItem;
    public static final int spikeList_ll;
    public static final int start_live_btn;
    public static final int state_layout;
    public static final int texture_view;
    public static final int third_living;
    public static final int thrower;
    public static final int tip;
    /**
     * title is one of the blank finals. Code that needs a compile-time constant, such as a case
     * label or an annotation value, can use the fields declared with an initializer, but not this
     * one.
     */
    public static final int title;
    public static final int trend_line;
    public static final int trend_recycler_view;
    public static final int triangle_img;
    public static final int try_start_mode;
    public static final int tvTip;
    public static final int tv_age;
    public static final int tv_connecting_age;
    public static final int tv_connecting_nickname;
    public static final int tv_connecting_time;
    public static final int tv_contributor_rank;
    public static final int tv_contributor_value;
    public static final int tv_fans_count;
    public static final int tv_follow_count;
    public static final int tv_followed;
    public static final int tv_forget_password;
    public static final int tv_location;
    public static final int tv_login_by_other_phone_number;
    public static final int tv_name;
    public static final int tv_nickname;
    public static final int tv_nickname_1;
    public static final int tv_nickname_2;
    public static final int tv_nickname_3;
    /**
     * tv_number_1 to tv_number_4 get consecutive values, 2131299840 to 2131299843, in the static
     * initializer. Their neighbors tv_nickname_1 to tv_nickname_3 likewise run from 2131299823 to
     * 2131299825.
     */
    public static final int tv_number_1;
    public static final int tv_number_2;
    public static final int tv_number_3;
    public static final int tv_number_4;
    public static final int tv_price;
    public static final int tv_register;
    public static final int tv_skip;
    public static final int tv_tab_text_1;
    public static final int tv_tab_text_2;
    public static final int tv_tab_text_3;
    public static final int tv_tab_text_4;
    public static final int tv_time;
    public static final int tv_un_follow;
    public static final int tv_user_name;
    public static final int tv_user_name_copy;
    public static final int tv_watch_count;
    public static final int tv_welcome_tip;
    public static final int user_gender_tv;
    public static final int user_header;
    public static final int user_level_tv;
    public static final int user_vip_author_iv;
    /**
     * This is the last blank final. Removing one of the 63 assignments below, or adding a second
     * assignment for the same name, makes the class fail to compile. That keeps the declarations
     * and the initializer in step.
     */
    public static final int user_vip_level_iv;


    // These IDs are declared elsewhere in this class and assigned here.
    static {
        // rl_invite gets 2131299107, below root's 2131299131. The assignments here follow the same
        // order as the declarations above, which makes a missing or extra line easy to spot by
        // comparison.
        rl_invite = 2131299107;
        rl_rank_layout = 2131299120;
        // scroll_view (2131299175) is the first value above root (2131299131). From here on, these
        // assignments fill the range between root and user_vip_noble_first_iv.
        scroll_view = 2131299175;
        second_living = 2131299197;
        server_choice_sp = 2131299228;
        share = 2131299236;
        show_time_video_player_view = 2131299254;
        smart_refresh_layout = 2131299276;
        spannable_text_view = 2131299302;
        spikeCheck = 2131299303;
        spikeItem = 2131299304;
        spikeList_ll = 2131299305;
        start_live_btn = 2131299334;
        state_layout = 2131299336;
        texture_view = 2131299440;
        third_living = 2131299444;
        thrower = 2131299445;
        tip = 2131299453;
        title = 2131299466;
        trend_line = 2131299531;
        trend_recycler_view = 2131299533;
        triangle_img = 2131299535;
        try_start_mode = 2131299537;
        // tvTip (2131299555) comes before tv_age (2131299576) because 'T' (84) is below '_' (95).
        // All of the tv_ names assigned here follow from 2131299576 upward.
        tvTip = 2131299555;
        tv_age = 2131299576;
        tv_connecting_age = 2131299636;
        tv_connecting_nickname = 2131299637;
        tv_connecting_time = 2131299638;
        tv_contributor_rank = 2131299641;
        tv_contributor_value = 2131299642;
        tv_fans_count = 2131299685;
        tv_follow_count = 2131299694;
        tv_followed = 2131299696;
        tv_forget_password = 2131299698;
        tv_location = 2131299773;
        tv_login_by_other_phone_number = 2131299779;
        // tv_name (2131299816) comes before tv_nickname (2131299822), and tv_nickname comes before
        // its numbered forms, 2131299823 to 2131299825. Each name that is a prefix of another gets
        // the lower value.
        tv_name = 2131299816;
        tv_nickname = 2131299822;
        tv_nickname_1 = 2131299823;
        tv_nickname_2 = 2131299824;
        tv_nickname_3 = 2131299825;
        tv_number_1 = 2131299840;
        tv_number_2 = 2131299841;
        tv_number_3 = 2131299842;
        tv_number_4 = 2131299843;
        tv_price = 2131299866;
        tv_register = 2131299897;
        tv_skip = 2131299942;
        tv_tab_text_1 = 2131299951;
        tv_tab_text_2 = 2131299952;
        tv_tab_text_3 = 2131299953;
        tv_tab_text_4 = 2131299954;
        tv_time = 2131299970;
        // tv_un_follow (2131300004) comes after tv_time (2131299970). At the fourth character, 'u'
        // is above 't'. The tv_user_name pair follows at 2131300026 and 2131300027.
        tv_un_follow = 2131300004;
        tv_user_name = 2131300026;
        tv_user_name_copy = 2131300027;
        tv_watch_count = 2131300053;
        tv_welcome_tip = 2131300057;
        user_gender_tv = 2131300107;
        user_header = 2131300111;
        user_level_tv = 2131300145;
        user_vip_author_iv = 2131300161;
        // user_vip_level_iv gets 2131300164, below user_vip_noble_first_iv (2131300170), because
        // 'l' is below 'n'. This assignment finishes the initializer. Once it runs, the 63 fields
        // hold their values, and any read of them afterwards sees those values.
        user_vip_level_iv = 2131300164;
    }

    /**
     * The private constructor stops code outside the class from creating instances. Nothing inside
     * the class calls it, so the class is reached only through its static fields.
     */
    private R$id() {
    }
}
