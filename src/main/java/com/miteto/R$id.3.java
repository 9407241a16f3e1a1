package com.miteto;

/**
 * Holds the view ID constants as int values. Each name maps to a distinct value, and no two
 * constants in this class share one.
 */
public final class R$id {
    /**
     * Each constant has a literal initializer, so it is a compile-time constant. Java copies the
     * value into every class that reads it. If a value changes here, any class compiled against
     * the old value keeps using it until that class is recompiled.
     */
    public static final int add_attention = 2131296456;
    public static final int app_bar_layout = 2131296490;
    public static final int avatar = 2131296542;
    public static final int award = 2131296546;
    /**
     * The numbered variants _1 to _3 get consecutive values, 2131296557 to 2131296560, only
     * because their names sort next to each other. Code that works out one ID by adding an offset
     * to another relies on that ordering, and the offset breaks if a name is added between them.
     */
    public static final int badges_view = 2131296557;
    public static final int badges_view_1 = 2131296558;
    public static final int badges_view_2 = 2131296559;
    public static final int badges_view_3 = 2131296560;
    public static final int banner = 2131296565;
    public static final int beauty_btn = 2131296597;
    public static final int beauty_container = 2131296598;
    public static final int bind_phone_tip_view = 2131296608;
    public static final int blurry_image_view = 2131296625;
    public static final int bottom_navigation_view = 2131296636;
    public static final int btn_alipay = 2131296665;
    public static final int btn_auto_login = 2131296666;
    public static final int btn_back_living_room = 2131296667;
    public static final int btn_bind = 2131296668;
    public static final int btn_conform = 2131296677;
    public static final int btn_exit_living_room = 2131296681;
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
    /**
     * The order compares raw character codes, not a case-insensitive one. Here 'L' is 76 and '_'
     * is 95, so "emptyLayout" (2131297077) comes before "empty_view" (2131297086).
     */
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
     * Upper-case letters sort before '_'. That puts "ivIcon" at 2131297610, ahead of every "iv_"
     * name.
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
    /**
     * There are four normal icons, values 2131297934 to 2131297937, followed by four pressed
     * icons, 2131297938 to 2131297941. The shared prefix means each group's indices 1 to 4 sit
     * next to each other, not paired with the matching entry in the other group.
     */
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
    /**
     * Because 'R' is 82 and 'i' is 105, "mRecyclerView" (2131298367) comes before "mi_liao_mode"
     * (2131298431).
     */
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
    public static final int root = 2131299131;
    public static final int user_vip_noble_first_iv = 2131300170;
    public static final int user_vip_noble_iv = 2131300171;
    public static final int user_vip_noble_second_iv = 2131300172;
    public static final int user_vip_noble_third_iv = 2131300173;
    public static final int username_tv = 2131300174;
    /**
     * Digits sort before upper-case letters, so "v21" (2131300175) comes before "vPager"
     * (2131300176). Both come before "v_face_value" (2131300177).
     */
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
    public static final int zgxTv = 2131300332;

    // These IDs are declared elsewhere in this class and assigned here.
    static {
        // These assignments continue the same ascending order. The range runs from "rl_invite" at
        // 2131299107 up to "user_vip_level_iv" at 2131300164. That is below
        // "user_vip_noble_first_iv" at 2131300170, the first field declared above that follows it
        // in name order.
        rl_invite = 2131299107;
        rl_rank_layout = 2131299120;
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
        tv_un_follow = 2131300004;
        tv_user_name = 2131300026;
        tv_user_name_copy = 2131300027;
        tv_watch_count = 2131300053;
        tv_welcome_tip = 2131300057;
        user_gender_tv = 2131300107;
        user_header = 2131300111;
        user_level_tv = 2131300145;
        user_vip_author_iv = 2131300161;
        user_vip_level_iv = 2131300164;
    }

    /**
     * The private constructor means the class is never instantiated. Every member is static and is
     * reached through the class name.
     */
    private R$id() {
    }
}
