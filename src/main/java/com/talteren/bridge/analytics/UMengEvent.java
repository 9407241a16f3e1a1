/*
 * Fixed catalogue of analytics events in which each constant pairs a short id string with a
 * human-readable Chinese description. Both values are set once by the constructor and read back
 * through getId and getDesc. Constants are grouped by screen or feature: login and registration,
 * home, personal centre, live room, gift panel, screen-recording shares, social pages and
 * matching. The enum only stores these pairs and computes nothing.
 */
package com.talteren.bridge.analytics;

public enum UMengEvent {
    //登录注册相关
    UMENG_oneclick_login("oneclick_login","一键登录"),
    UMENG_password_login("password_login","密码登录"),
    UMENG_registered("registered","注册"),
    UMENG_reset_Password("reset_Password","忘记密码"),
    UMENG_WeChat_login("WeChat_login","微信登录"),
    UMENG_Weibo_login("Weibo_login","微博登录"),
    UMENG_QQ_login("QQ_login","QQ登录"),

    /**
     * Home-page entries follow; the c_ ids are the category tabs, whose descriptions all begin
     * with 分类.
     */
    UMENG_sign_in("sign_in","签到"),
    UMENG_banner("banner","轮播图"),
    UMENG_switch("switch","切换大小图"),
    UMENG_search("search","搜索"),
    UMENG_h_follow("h_follow","关注"),
    UMENG_c_music("c_music","分类-音乐"),
    UMENG_c_beauty("c_beauty","分类-颜值"),
    UMENG_c_new("c_new","分类-新人"),
    UMENG_c_campus("c_campus","分类-校园"),
    UMENG_c_dance("c_dance","分类-热舞"),
    UMENG_live("live","开直播"),

    /**
     * Personal-centre entries; recharge and recharge_confirm are separate ids, one for opening the
     * page and one for the confirm step.
     */
    UMENG_moment("moment","动态"),
    UMENG_leaderboard("leaderboard","排行榜"),
    UMENG_post("post","发布动态"),
    UMENG_system_message("system_message","系统消息"),
    UMENG_service("service","在线客服"),
    UMENG_task("task","任务"),
    UMENG_noble("noble","贵族"),
    UMENG_my_guard("my_guard","守护"),
    UMENG_my_fansclub("my_fansclub","粉丝团"),
    UMENG_recharge("recharge","账户充值"),
    UMENG_recharge_confirm("recharge_confirm","账户充值-确认充值"),
    UMENG_decoration_Mall("decoration_Mall","装饰商城"),
    UMENG_level("level","我的等级"),
    UMENG_verified("verified","实名认证"),
    UMENG_cover_wall("cover_wall","封面墙"),
    UMENG_edit("edit","资料编辑"),
    UMENG_avatar("avatar","个人设置-头像"),
    UMENG_nickname("nickname","个人设置-昵称"),

    /**
     * Live-room entries: live_follow and live_guard reuse the descriptions of h_follow and
     * my_guard, so only the id tells where the action happened.
     */
    UMENG_contribution_board("contribution_board","贡献榜"),
    UMENG_live_follow("live_follow","关注"),
    UMENG_live_guard("live_guard","守护"),
    UMENG_open_now("open_now","守护-立即开通"),
    UMENG_live_fansclub("live_fansclub","粉丝团"),
    UMENG_fansclub_join("fansclub_join","加入粉丝团"),
    UMENG_hourly_board("hourly_board","热门小时榜"),
    UMENG_throne("throne","抢座"),

    UMENG_comment("comment","评论"),

    UMENG_calls("calls","连麦"),
    UMENG_gift("gift","送礼物"),
    UMENG_turntable("turntable","抽奖"),
    /**
     * The id game is also used by the later constant game, so ids are not unique and a lookup from
     * id back to a constant cannot tell these two apart.
     */
    UMENG_game("game","游戏"),

    /**
     * Gift-panel entries: each id starts with g_ and each description with 礼物面板.
     */
    UMENG_g_recharge("g_recharge","礼物面板-充值"),
    UMENG_g_graffiti("g_graffiti","礼物面板-涂鸦"),
    UMENG_g_exclusive("g_exclusive","礼物面板-专属"),
    UMENG_g_backpack("g_backpack","礼物面板-背包"),
    UMENG_g_noble("g_noble","礼物面板-开通贵族"),
    UMENG_g_noble_open("g_noble_open","礼物面板-开通贵族-开通"),

    UMENG_audience("audience","贡献榜入口（右上角观看人数）"),
    UMENG_catch_up("catch_up","我要秒榜"),
    UMENG_anchor_task("anchor_task","主播任务"),
    UMENG_my_task("my_task","我的任务-宝箱"),
    UMENG_message("message","私信"),
    UMENG_share("share","分享"),
    UMENG_points_mall("points_mall","积分商城"),
    UMENG_clear_screen("clear_screen","清屏"),
    UMENG_screen_recording("screen_recording","录屏"),
    UMENG_screen_recording_record("screen_recording_record","录屏-录制"),
    UMENG_screenshot("screenshot","截屏"),
    //录屏分享
    UMENG_rshare_wechat("rshare_wechat","录屏-分享到微信/朋友圈/QQ/QQ空间/微博/动态/保存本地  r代表录屏 s代表截屏"),
    /**
     * This constant and the other rshare constants carry the same description as rshare_wechat, so
     * only the id suffix names the share target.
     */
    UMENG_rshare_fcircle("rshare_fcircle","录屏-分享到微信/朋友圈/QQ/QQ空间/微博/动态/保存本地  r代表录屏 s代表截屏"),
    UMENG_rshare_qq("rshare_qq","录屏-分享到微信/朋友圈/QQ/QQ空间/微博/动态/保存本地  r代表录屏 s代表截屏"),
    UMENG_rshare_qqzone("rshare_qqzone","录屏-分享到微信/朋友圈/QQ/QQ空间/微博/动态/保存本地  r代表录屏 s代表截屏"),
    UMENG_rshare_weibo("rshare_weibo","录屏-分享到微信/朋友圈/QQ/QQ空间/微博/动态/保存本地  r代表录屏 s代表截屏"),
    UMENG_rshare_moment("rshare_moment","录屏-分享到微信/朋友圈/QQ/QQ空间/微博/动态/保存本地  r代表录屏 s代表截屏"),
    UMENG_rshare_save("rshare_save","录屏-分享到微信/朋友圈/QQ/QQ空间/微博/动态/保存本地  r代表录屏 s代表截屏"),

    //截屏分享
    UMENG_sshare_wechat("sshare_wechat","录屏-分享到微信/朋友圈/QQ/QQ空间/微博/动态/保存本地  r代表录屏 s代表截屏"),
    /**
     * The sshare group repeats that same description text; the leading s rather than r in the id
     * is the only thing separating it from the matching rshare event.
     */
    UMENG_sshare_fcircle("sshare_fcircle","录屏-分享到微信/朋友圈/QQ/QQ空间/微博/动态/保存本地  r代表录屏 s代表截屏"),
    UMENG_sshare_qq("sshare_qq","录屏-分享到微信/朋友圈/QQ/QQ空间/微博/动态/保存本地  r代表录屏 s代表截屏"),
    UMENG_sshare_qqzone("sshare_qqzone","录屏-分享到微信/朋友圈/QQ/QQ空间/微博/动态/保存本地  r代表录屏 s代表截屏"),
    UMENG_sshare_weibo("sshare_weibo","录屏-分享到微信/朋友圈/QQ/QQ空间/微博/动态/保存本地  r代表录屏 s代表截屏"),
    UMENG_sshare_moment("sshare_moment","录屏-分享到微信/朋友圈/QQ/QQ空间/微博/动态/保存本地  r代表录屏 s代表截屏"),
    UMENG_sshare_save("sshare_save","录屏-分享到微信/朋友圈/QQ/QQ空间/微博/动态/保存本地  r代表录屏 s代表截屏"),

    UMENG_newcomer_gift("newcomer_gift","新人福利礼包"),
    UMENG_newcomer_gift_get("newcomer_gift_get","新人福利礼包-立即领取"),
    UMENG_first_recharge("first_recharge","首充"),
    UMENG_first_recharge_confirm("first_recharge_confirm","首充-立即充值"),

    UMENG_lucky_gift_send("lucky_gift_send","幸运礼物-点我连送"),

    /**
     * From here the constant names drop the UMENG_ prefix. In every constant the id equals the
     * name without that prefix, so callers must use getId rather than name() to get the id.
     */
    hotcard("hotcard","热度卡"),
    game("game","玩"),
    golden_egg("golden_egg","砸蛋"),
    crazy_marathon("crazy_marathon","疯狂马拉松"),
    lucky_draw("lucky_draw","幸运转盘"),
    rock_paper_scissors("rock_paper_scissors", "石剪布"),
    dice("dice", "比大小"),


    live_impression_label("live_impression_label","+印象标签"),
    live_hit_on("live_hit_on","私信-搭讪一下"),
    live_chat("live_chat","私信-私信-发起聊天"),
    /**
     * The gift_ ids carry the amount as text; for example, gift_520 is the id for the 520 button,
     * and the enum never parses the number.
     */
    gift_66("gift_66","礼物面板-66"),
    gift_188("gift_188","礼物面板-188"),
    gift_520("gift_520","礼物面板-520"),
    gift_1314("gift_1314","礼物面板-1314"),
    gift_3344("gift_3344","礼物面板-3344"),
    gift_9999("gift_9999","礼物面板-9999"),
    gift_all_in("gift_all_in","礼物面板-all in"),
    invite_friends("invite_friends","邀请好友"),

    my_label_manage("my_label_manage","管理标签"),
    /**
     * my_add_label and live_impression_label share the description +印象标签 and differ only in id.
     */
    my_add_label("my_add_label","+印象标签"),
    exchange("exchange","兑换页面-兑换按钮"),
    exchange_record("exchange_record","兑换页面-兑换记录"),
    recharge_record("recharge_record","充值-交易记录"),
    withdraw_record("withdraw_record","提现-交易记录"),
    blocklist("blocklist","设置-黑名单"),
    strike_up("strike_up","一键搭讪"),
    profile_edit("profile_edit","个人资料-编辑（红包待领取）"),

    /**
     * hit_on and homepage_hit_on share the description 搭讪按钮; the homepage_ prefix is what marks
     * the other-user page.
     */
    hit_on("hit_on","搭讪按钮"),
    filter("filter","筛选按钮"),
    /**
     * Same id, search, as UMENG_search.
     */
    search("search","搜索按钮"),
    social_switch("social_switch","大小图切换按钮"),

    register_reward_open("register_reward_open", "新人注册奖励-拆"),

    //APP-他人主页
    homepage_hit_on("homepage_hit_on","搭讪按钮"),
    homepage_message("homepage_message","私信按钮"),
    homepage_block("homepage_block","拉黑"),
    homepage_report("homepage_report","举报"),

    //APP-私信页面
    message_sayhi("message_sayhi","私信-打招呼"),
    message_report("message_report","私信-举报"),
    message_block("message_block","私信-拉黑"),

    //APP——我的卡券
    my_coupon("my_coupon","我的-我的卡券"),

    //APP——交友页面速配入口
    videomatch("videomatch","交友页面-视频速配"),
    audiomatch("audiomatch","交友页面-语音速配"),
    chatmatch("chatmatch","交友页面-聊天速配"),
    scrollmessage("scrollmessage","交友页面-滚动消息"),
    /**
     * Call events come in threes, a generic call plus _video and _audio variants, both here for
     * the other-user page and below for the message page.
     */
    homepage_call("homepage_call","他人主页-通话按钮"),
    homepage_call_video("homepage_call_video","他人主页-视频通话按钮"),
    homepage_call_audio("homepage_call_audio","他人主页-语音通话按钮"),
    message_call("message_call","私信页面-通话按钮"),
    message_call_video("message_call_video","私信页面-视频通话按钮"),
    message_call_audio("message_call_audio","私信页面-语音通话按钮");

    /**
     * Both fields are final and set only in the constructor, so a constant's strings never change
     * once the enum is loaded.
     */
    private final String desc;
    private final String id;

    /**
     * Arguments are id first, then desc, matching the order inside each constant's parentheses;
     * both are String, so swapped arguments would compile and silently exchange the two.
     */
    UMengEvent(String id,final String desc) {
        this.id =id;
        this.desc = desc;
    }

    public final String getDesc() {
        return desc;
    }

    /**
     * Differs from name() for the prefixed constants; for example, UMENG_sign_in returns sign_in.
     */
    public final String getId() {
        return id;
    }
}
