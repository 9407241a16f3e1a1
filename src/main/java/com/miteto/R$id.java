package com.miteto;

/**
 * Each field is a compile-time constant naming one view id, in the Android resource id layout
 * 0xPPTTEEEE: package byte, type byte, then a 16-bit entry index. Java inlines static final int
 * constants into every class that reads them. So if a value here changes, any class compiled
 * against the old value keeps using it until it is recompiled. Because the values are constants,
 * they can also serve as switch case labels.
 */
public final class R$id {
  /**
   * The first entry is 2131296256 = 0x7F090000, so the package byte is 0x7F, the type byte is 0x09
   * and the entry index is 0. Every later field adds exactly 1, which keeps the whole table inside
   * the 0x7F09 block and below Integer.MAX_VALUE, so every value is positive.
   */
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
   * Fields are ordered by raw character code, not alphabetically ignoring case. Uppercase 'O'
   * (0x4F) sorts before lowercase 'a' (0x61), so BaseQuickAdapter_* comes after BOTTOM_START.
   * Adding a name anywhere in this order shifts the value of every field after it.
   */
  public static final int BaseQuickAdapter_databinding_support = 2131296265;

  public static final int BaseQuickAdapter_dragging_support = 2131296266;

  public static final int BaseQuickAdapter_swiping_support = 2131296267;

  public static final int BaseQuickAdapter_viewholder_support = 2131296268;

  public static final int CENTER = 2131296269;

  public static final int CHINESE_SIMPLIFIED = 2131296270;

  public static final int CHINESE_TRADITIONAL = 2131296271;

  public static final int CTRL = 2131296272;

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
   * FixedBehind follows FUNCTION for the same reason: 'U' (0x55) sorts before 'i' (0x69).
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

  public static final int MatchLayout = 2131296307;

  public static final int MineRecycler_view = 2131296308;

  public static final int NETWORK_LOCALE = 2131296309;

  public static final int NETWORK_LOCALE_SIM = 2131296310;

  public static final int NETWORK_ONLY = 2131296311;

  public static final int NETWORK_SIM = 2131296312;

  public static final int NETWORK_SIM_LOCALE = 2131296313;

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

  public static final int UAN = 2131296356;

  public static final int UKRAINIAN = 2131296357;

  public static final int UNKNOWN = 2131296358;

  public static final int URDU = 2131296359;

  public static final int UZBEK = 2131296360;

  public static final int VIETNAMESE = 2131296361;

  public static final int VOICEMAIL = 2131296362;

  public static final int VOIP = 2131296363;

  /**
   * All uppercase-initial names come before this point. The lowercase run starts here at entry
   * index 0x6C (2131296364 - 2131296256 = 108).
   */
  public static final int a = 2131296364;

  public static final int accelerate = 2131296365;

  public static final int accessibility_action_clickable_span = 2131296366;

  /**
   * The 32 accessibility_custom_action_N ids are ordered as strings, not as numbers, so action_N
   * cannot be computed as action_0 + N. For example, action_10 is 2131296369 and action_2 is
   * 2131296379. Look each one up by its own field.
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
   * Entry _2 comes after _19 here because the character '2' sorts after '1'. The same happens for
   * _3 after _29, and so on.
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
   * appBarLayout, app_bar_layout (next) and appbarLayout (below) are three separate ids. A view
   * lookup with one of them does not find a view declared with another; it returns null or a
   * different view.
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

  /**
   * Names are case-sensitive. both here and BOTH above are distinct ids with different values
   * (2131296628 and 2131296261), so swapping one for the other matches a different view.
   */
  public static final int both = 2131296628;

  /**
   * bottom (2131296629) is likewise distinct from BOTTOM (2131296262).
   */
  public static final int bottom = 2131296629;

  public static final int bottomLayoutContainer = 2131296630;

  public static final int bottomLeft = 2131296631;

  public static final int bottomLine = 2131296632;

  public static final int bottomRight = 2131296633;

  public static final int bottomTipLl = 2131296634;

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
   * bt1 to bt4 are consecutive only because nothing else sorts between them. Code that steps from
   * bt1 by an offset breaks as soon as a name is added that falls in that range.
   */
  public static final int bt1 = 2131296652;

  public static final int bt2 = 2131296653;

  public static final int bt3 = 2131296654;

  public static final int bt4 = 2131296655;

  public static final int bt_chat_extra_send = 2131296656;

  public static final int bt_chat_msg_send = 2131296657;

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

  /**
   * The last entry has index 2131296684 - 2131296256 = 428 (0x7F0901AC), giving 429 ids in total.
   * The 16-bit entry index allows up to 65536 in this block.
   */
  public static final int btn_game_center = 2131296684;
}
