package com.miteto;

/**
 * Generated view id constants.
 */
public final class R$id {
    /**
     * Every field is an int id that views are looked up by. Two fields must never hold the same
     * value, or a lookup by one name could return the view meant for the other.
     */
    public static final int ivIcon;
    public static final int iv_avatar_frame;
    public static final int iv_call_come_in_answer;
    public static final int iv_call_come_in_refuse;
    public static final int iv_close;
    public static final int iv_cover;
    public static final int iv_inviteTag;
    public static final int iv_living;
    public static final int iv_main_mine_setting;
    public static final int iv_main_mine_share;
    public static final int iv_pk_status;
    public static final int iv_start_icon;
    public static final int iv_tab_icon_normal_1;
    public static final int iv_tab_icon_normal_2;
    public static final int iv_tab_icon_normal_3;
    public static final int iv_tab_icon_normal_4;
    public static final int iv_tab_icon_press_1;
    public static final int iv_tab_icon_press_2;
    public static final int iv_tab_icon_press_3;
    public static final int iv_tab_icon_press_4;
    public static final int iv_watch_count;
    /**
     * Each field with a literal initializer is a compile-time constant. javac copies the literal
     * into every class that reads it, so changing a value here does nothing for classes already
     * compiled against the old one. Those classes still carry the old number until they are
     * rebuilt too.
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
     * Ids rise in the order of the names compared by character code. Camel-case names come before
     * iv_ names because 'A' to 'Z' (0x41 to 0x5A) sort below '_' (0x5F). That is why ivWishIcon is
     * 0x7f09054e and iv_add_attention follows it at 0x7f09054f.
     */
    public static final int ivArrow = 0x7f090546;
    public static final int ivContainer = 0x7f090547;
    public static final int ivCustomerNumClose = 0x7f090548;
    public static final int ivGiftIcon = 0x7f090549;
    /**
     * The value 0x7f09054a is not used between ivGiftIcon (0x7f090549) and ivImage (0x7f09054b).
     * Ids are not dense, so no code should derive one id from another by adding an offset.
     */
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
    /**
     * Callers refer to iv_auhtor by this exact spelling. A rename here must be made in the same
     * change as every use, or those uses stop compiling.
     */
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
    /**
     * iv_leve3 sorts before iv_level because '3' (0x33) is below 'l' (0x6C) at the eighth
     * character. So it takes 0x7f0905ec, just ahead of iv_level at 0x7f0905ed. The name is
     * referenced exactly as spelled, so renaming it means changing every reader in step.
     */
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
    /**
     * iv_photo through iv_photo4 are consecutive (0x7f09063a to 0x7f09063e) only because their
     * names sort next to each other. Code that walks the four photo slots should list the fields
     * by name rather than compute iv_photo1 + i.
     */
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
    /**
     * iv_useer_head is a separate id from iv_user_head (0x7f0906ad), with a different value. The
     * two names are not interchangeable.
     */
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
    /**
     * iv_user_photp and iv_user_photo (0x7f0906b3) are two separate ids. Swapping one name for the
     * other selects a different view.
     */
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
    /**
     * The numbering runs straight on from iv_x (0x7f0906ca) to jcameraview (0x7f0906cb). A name
     * prefix does not reserve a numeric range of its own.
     */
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
    /**
     * layout (0x7f0906de) comes first because it is a prefix of the names after it.
     * layoutCountDownContainer then precedes layout_aspect_ratio because 'C' (0x43) is below '_'
     * (0x5F).
     */
    public static final int layoutCountDownContainer = 0x7f0906df;
    public static final int layout_aspect_ratio = 0x7f0906e0;
    public static final int layout_live_room_invite = 0x7f0906e1;
}
