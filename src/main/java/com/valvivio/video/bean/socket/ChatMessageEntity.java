/*
 * Models one incoming message as a single object whose fields each hold the payload for one
 * message key, such as chat barrage, runway broadcasts, PK events, video calls, mic linking, bench
 * grabbing, hourly ranks, fan groups and wishes. The @SerializedName annotations tie the class to
 * Gson, which fills fields by name, so a field's name, or its annotation value, is the JSON key it
 * reads. A key missing from a message leaves its field null, so readers test each getter for null
 * before use. The nested types are plain payload holders. WishInfo and WishReward.Reward also
 * implement Parcelable, writing and reading their fields in one fixed order.
 */
package com.valvivio.video.bean.socket;

import com.lorvedor.module.livestudio.bean.message.GuardianUpgradeEntity;

import com.lorvedor.module.livestudio.bean.message.ExplosionlotteryEntity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.valvivio.video.bean.HourUser;
import com.lorvedor.module.livestudio.bean.message.NobleOpenMessageEntity;
import com.lorvedor.module.livestudio.bean.message.TaskMessageEntity;
import com.lorvedor.module.livestudio.bean.message.KickUserMessage;
import com.lorvedor.module.livestudio.bean.message.ShutupMsgEntity;
import com.valvivio.video.bean.guess.PkGuessEndEntity;
import com.valvivio.video.bean.guess.PkGuessPushEntity;
import com.valvivio.video.bean.link_mic.MicApplyEntity;
import com.valvivio.video.bean.link_mic.MicAssistConfirmEntity;
import com.valvivio.video.bean.link_mic.MicChannelEntity;
import com.valvivio.video.bean.link_mic.MicStartEntity;
import com.valvivio.video.bean.link_mic.MicStopEntity;
import com.renrovia.network.bean.pk.pk.PkAssignConfirmTimeout;
import com.renrovia.network.bean.pk.pk.PkAssignReject;
import com.valvivio.video.bean.pk.PkCanncelPulishEntity;
import com.valvivio.video.bean.pk.PkChannelEntity;
import com.valvivio.video.bean.pk.PkEndEntity;
import com.valvivio.video.bean.pk.PkExeceptionEntity;
import com.valvivio.video.bean.pk.PkInfoEntity;
import com.renrovia.network.bean.pk.pk.PkChipReward;
import com.renrovia.network.bean.pk.pk.PkMatchEntity;
import com.renrovia.network.bean.pk.pk.PkRefuseEntity;
import com.renrovia.network.bean.pk.pk.PkResultEntity;
import com.renrovia.network.bean.pk.pk.PkRevengeAcceptEntity;
import com.renrovia.network.bean.pk.pk.PkRevengeApplyEntity;
import com.renrovia.network.bean.pk.pk.PkScoreEntity;
import com.renrovia.network.bean.pk.pk.PkTimeoutEntity;
import com.renrovia.network.bean.pk.pk.PkToggleMode;
import com.valvivio.video.bean.pk.PunishScoreEntity;
import com.lorvedor.module.livestudio.bean.message.GrabBenchList;
import com.lorvedor.module.livestudio.bean.message.HtmlStyleEntity;
import com.talteren.network.bean.OneToOneEntity;
import com.valvivio.video.bean.video.SeatInfoEntity;
import com.lorvedor.module.livestudio.bean.message.VideoSwitchEntity;

import java.util.List;

/**
 * Several nested payload types are inner (non-static) classes. Building one of those by hand needs
 * an enclosing instance, as in outer.new AuthorMsg(). The static ones can be built with plain new
 * from anywhere.
 */
public class ChatMessageEntity {

    //普通消息
    private BarrageEntity barrage;

    //广播
    private RunwayEntity runway;
    /**
     * TopRunway declares TYPE_GAME, TYPE_LUCKY and TYPE_FULL_GAME (1, 2, 3) next to its own int
     * type field, so a handler can branch on getTop_runway().getType().
     */
    private TopRunway top_runway;

    /**
     * The JSON key is the field name giftaward, all lowercase. Its accessors are spelled
     * getGiftAward and setGiftAward, and Gson binds fields rather than accessors, so that
     * capitalization does not change the key.
     */
    private GiftAwardEntity giftaward;

    private ShutupMsgEntity shutup;

    private VideoSwitchEntity videoswitch;

    private KickUserMessage kicked_out_room;

    //大结果
    private PkResultEntity pk_result;
    //异常结果
    private PkExeceptionEntity pk_end_exception;
    //pk邀请
    private PkMatchEntity pk_match;
    //pk信息
    private PkInfoEntity pk_info;
    //指派匹配成功
    private PkMatchEntity pk_assign_invite;
    /**
     * pk_assign_invite above reuses PkMatchEntity, the same type as pk_match. The two messages
     * share one shape and are told apart only by the key they arrived under.
     */
    private PkAssignReject pk_assign_reject;
    private PkAssignConfirmTimeout pk_assign_confirm_timeout;
    //PK反邀请
    private PkRevengeApplyEntity pk_revenge_apply;

    //PK反邀请通过
    private PkRevengeAcceptEntity pk_revenge_accept;

    //pk匹配超时；
    private PkTimeoutEntity pk_match_timeout;

    //pk分数更新
    private PkScoreEntity pk_score;

    //pk开始
    private PkChannelEntity pk_channel;

    private PkEndEntity pk_end;

    private PkToggleMode pk_toggle_mode;//切换竖屏或者横屏

    private OneToOneEntity solo_inform;//1v1通知--邀请匹配

    //刷新任务
    private RefreshAnchorTaskEntity refresh_anchor_task;

    //主播任务成功的定时
    private AnchorTaskEntity anchor_task;

    //主播（站位）抢线 结果
    private SeatInfoEntity grab_seat;

    //grab_bench  点击抢线实体

    private GrabBenchResult bench_info;
    /**
     * bench_info above and bench_result share GrabBenchResult, which has a bench id and a list of
     * GrabBenchList entries. bench_start uses GrabBenchStart, which adds boxed start and end
     * times.
     */
    private GrabBenchStart bench_start;
    private GrabBenchResult bench_result;

    /**
     * Holds a PkRefuseEntity under the key pk_reject. The field name, not the type name, decides
     * which key fills it.
     */
    private PkRefuseEntity pk_reject;

    /**
     * The six videocall fields each read their own key with their own payload type. Only the
     * request payload overrides equals, and it compares requests by requestname.
     */
    private VideocallrequestEntity videocallrequest;
    private VideocallCancelEntity videocallcancel;
    private VideocallconnectedEntity videocallconnected;
    private VideocallacceptEntity videocallaccept;
    private VideoCallDecline videocalldecline;
    private VideocallEndEntity videocallend;

    private FollowEntity follow;
    private UserjoinEntity userjoin;
    /**
     * A public field with no getter or setter, unlike its neighbours, so code reads and writes
     * popular_redpack directly.
     */
    public PopularRedPackEntity popular_redpack; //人气红包
    private PkGuessPushEntity pk_guess_push;

    private PkGuessEndEntity pk_guess_end;

    private PunishScoreEntity pk_punish_score;
    /**
     * Unlike the pk_ fields around it, this key has no prefix, so it is read from cancel_punish
     * exactly as spelled.
     */
    private PkCanncelPulishEntity cancel_punish;
    /**
     * Also a public field without accessors; pk_guess_reward is accessed directly.
     */
    public PkChipReward pk_guess_reward;

    private NobleOpenMessageEntity buy_noble_msg;//开通贵族消息
    @SerializedName("mic_apply")
    private MicApplyEntity micApplyEntity;
    @SerializedName("mic_assist_confirm")
    private MicAssistConfirmEntity micAssistConfirmEntity;
    @SerializedName("mic_start")
    private MicStartEntity micStartEntity;
    /**
     * This key is stop_mic_result rather than following the mic_ prefix of the other four. The
     * annotation value has to stay spelled this way for those messages to fill the field.
     */
    @SerializedName("stop_mic_result")
    private MicStopEntity micStopEntity;
    @SerializedName("mic_channel")
    private MicChannelEntity micChannelEntity;

    private SoloQuestionEntity soloquestion; //1对1提问

    private LevelMessageEntity level_msg; //等级消息
    private BroadcastEntity broadcast_tool;  //广播送礼

    /**
     * AuthorMsg wraps a single msg string read from the authormsg key.
     */
    private AuthorMsg authormsg;
    /**
     * hour_rank_top carries a time window, a Living block and a user. hour_rank_cancel carries
     * only a name.
     */
    private HourRankTop hour_rank_top;
    private HourRankCancel hour_rank_cancel;
    /**
     * fans_group_task carries two long timing values, and fans_group_join carries a type and a
     * name.
     */
    private FansGroupTaskEntity fans_group_task;
    private FansGroupJoin fans_group_join;
    /**
     * This field is exposed through two accessor pairs, getGuardInfo/setGuardInfo and
     * getBecomeguardian/setBecomeguardian, which read and write it alike. The JSON key stays
     * becomeguardian whichever pair code uses.
     */
    private GuardInfo becomeguardian;
    private ExplosionlotteryEntity explosionlottery;

    /**
     * The field and the only field of its payload class are both named nianprogress, so the JSON
     * nests the key inside itself, as in {"nianprogress":{"nianprogress":"..."}}.
     */
    private NianProgressEntity nianprogress; //年兽PK的当前血量
    private GuardianUpgradeEntity guardian_upgrade;
    private WishInfo wish_info;//实愿信息
    private WishReward wish_reward;//实愿礼物通知
    private TaskMessageEntity task_complete; //主播或观众任务完成消息

    public PkGuessEndEntity getPk_guess_end() {
        return pk_guess_end;
    }

    public void setPk_guess_end(PkGuessEndEntity pk_guess_end) {
        this.pk_guess_end = pk_guess_end;
    }

    public PkGuessPushEntity getPk_guess_push() {
        return pk_guess_push;
    }

    public void setPk_guess_push(PkGuessPushEntity pk_guess_push) {
        this.pk_guess_push = pk_guess_push;
    }

    public PkCanncelPulishEntity getCancel_punish() {
        return cancel_punish;
    }

    public AuthorMsg getAuthormsg() {
        return authormsg;
    }

    public LevelMessageEntity getLevel_msg() {
        return level_msg;
    }

    public void setLevel_msg(LevelMessageEntity level_msg) {
        this.level_msg = level_msg;
    }

    public UserjoinEntity getUserjoin() {
        return userjoin;
    }

    public void setUserjoin(UserjoinEntity userjoin) {
        this.userjoin = userjoin;
    }

    public SoloQuestionEntity getSoloquestion() {
        return soloquestion;
    }

    public void setSoloquestion(SoloQuestionEntity soloquestion) {
        this.soloquestion = soloquestion;
    }

    public NobleOpenMessageEntity getBuy_noble_msg() {
        return buy_noble_msg;
    }

    /**
     * A static payload held in RunwayEntity.data. level, number, tool_logo and tool_name are
     * public with no accessors, while the rest sit behind getters and setters. It does not
     * override toString, so when a RunwayEntity is printed, data shows as the class name and a
     * hash code.
     */
    public static class SurpassEntity {

        private String from;
        private String fromLogourl;
        public int level;

        private boolean living;
        public int number;
        private int rank;
        private int rankType;
        private String rankTypeText;
        /**
         * RunwayEntity has its own run_msg_format too. The two are separate values read from
         * different nesting levels of the message, and nothing here copies one into the other.
         */
        private String run_msg_format;
        private boolean stealth;
        private String to;
        public String tool_logo;
        public String tool_name;
        private String vid;
        private int video_permission;

        public SurpassEntity() {
        }

        public String getFrom() {
            return from;
        }

        public String getFromLogourl() {
            return fromLogourl;
        }

        public int getRank() {
            return rank;
        }

        public int getRankType() {
            return rankType;
        }

        public String getRankTypeText() {
            return rankTypeText;
        }

        public String getRun_msg_format() {
            return run_msg_format;
        }

        /**
         * This boolean getter uses the get prefix, while living next to it uses isLiving. Callers
         * must use getStealth, as no isStealth exists.
         */
        public boolean getStealth() {
            return stealth;
        }

        public String getTo() {
            return to;
        }

        public String getVid() {
            return vid;
        }

        public int getVideo_permission() {
            return video_permission;
        }

        public boolean isLiving() {
            return living;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setFromLogourl(String fromLogourl) {
            this.fromLogourl = fromLogourl;
        }

        public void setLiving(boolean living) {
            this.living = living;
        }

        public void setRank(int rank) {
            this.rank = rank;
        }

        public void setRankType(int rankType) {
            this.rankType = rankType;
        }

        public void setRankTypeText(String rankTypeText) {
            this.rankTypeText = rankTypeText;
        }

        public void setRun_msg_format(String run_msg_format) {
            this.run_msg_format = run_msg_format;
        }

        public void setStealth(boolean stealth) {
            this.stealth = stealth;
        }

        public void setTo(String to) {
            this.to = to;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public void setVideo_permission(int video_permission) {
            this.video_permission = video_permission;
        }
    }

    /**
     * A static payload for the runway key. mIsRecording, svid, hide_app_list and level are public,
     * and hide_app_list and level have no accessors at all. The setters for mIsRecording and svid
     * return this so they can be chained.
     */
    public static class RunwayEntity {

        public static final int TYPE_GUARD = 2;

        /**
         * This nested SurpassEntity stays null when a message omits it. Callers must null-check
         * getData() before reading rank or from.
         */
        private SurpassEntity data;
        private String from;
        private int goodsid;
        private int number;
        /**
         * run_msg and run_msg_format are stored side by side, and no method here derives one from
         * the other.
         */
        private String run_msg;
        private String run_msg_format;
        private int run_type;
        private String to;
        private int type;
        private String vid;
        private String isroom;
        private int video_permission;
        /**
         * These three fields are public. mIsRecording and svid also have chaining setters, while
         * hide_app_list is read and written only as a field.
         */
        public boolean mIsRecording;
        public String svid;
        public String hide_app_list;
        //等级
        public int level;
        public RunwayEntity() {
        }

        /**
         * Builds a one-line dump for logs, including the public extras mIsRecording, svid and
         * hide_app_list. String concatenation prints a null field as "null". A non-null data
         * prints as SurpassEntity's class name and hash code rather than its contents.
         */
        @Override
        public String toString() {
            return "RunwayEntity{" +
                    "run_type=" + run_type +
                    ", run_msg='" + run_msg + '\'' +
                    ", from='" + from + '\'' +
                    ", to='" + to + '\'' +
                    ", goodsid=" + goodsid +
                    ", number=" + number +
                    ", level=" + level +
                    ", vid='" + vid + '\'' +
                    ", isroom='" + isroom + '\'' +
                    ", run_msg_format='" + run_msg_format + '\'' +
                    ", type=" + type +
                    ", video_permission=" + video_permission +
                    ", data=" + data +
                    ", hide_app_list='" + hide_app_list + '\'' +
                    ", mIsRecording=" + mIsRecording +
                    ", svid='" + svid + '\'' +
                    '}';
        }

        public SurpassEntity getData() {
            return data;
        }

        public String getFrom() {
            return from;
        }

        public int getGoodsid() {
            return goodsid;
        }

        public String getIsroom() {
            return isroom;
        }

        public int getNumber() {
            return number;
        }

        public String getRun_msg() {
            return run_msg;
        }

        public String getRun_msg_format() {
            return run_msg_format;
        }

        public int getRun_type() {
            return run_type;
        }

        public String getTo() {
            return to;
        }

        public int getType() {
            return type;
        }

        public String getVid() {
            return vid;
        }

        public int getVideo_permission() {
            return video_permission;
        }

        public void setData(SurpassEntity data) {
            this.data = data;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setGoodsid(int goodsid) {
            this.goodsid = goodsid;
        }

        public void setIsroom(String isroom) {
            this.isroom = isroom;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setRun_msg(String run_msg) {
            this.run_msg = run_msg;
        }

        public void setRun_msg_format(String run_msg_format) {
            this.run_msg_format = run_msg_format;
        }

        public void setRun_type(int run_type) {
            this.run_type = run_type;
        }

        public void setTo(String to) {
            this.to = to;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public void setVideo_permission(int video_permission) {
            this.video_permission = video_permission;
        }

        /**
         * Returns this so calls chain. For example, runway.setmIsRecording(true).setSvid(id) sets
         * both fields in one expression and still yields the same RunwayEntity.
         */
        public RunwayEntity setmIsRecording(boolean mIsRecording) {
            this.mIsRecording = mIsRecording;
            return this;
        }

        public RunwayEntity setSvid(String svid) {
            this.svid = svid;
            return this;
        }
    }

    /**
     * To tell whether a barrage goes only to the barrage list, compare getOnly_barrage() with
     * BARRAGE_ONLY_SHOW. A missing key leaves only_barrage at 0, which does not match.
     */
    public static class BarrageEntity {
        /**
         * 仅仅显示在弹幕列表中
         */
        public static final int BARRAGE_ONLY_SHOW = 1;
        /**
         * Four separate level ints (anchor_level, level, noble_level, vip_level) are read
         * independently, and none is computed from another in this class.
         */
        private int anchor_level;
        private String color;
        private String content;
        private int guardian_type;
        private int level;
        private boolean live_stealth;
        private String logo; //头像
        private String name; //别名
        private String nickname; //昵称
        private int noble_level;
        private int only_barrage; //值为1时表示仅在弹幕列表中显示
        private int vip_level;

        public int getAnchor_level() {
            return anchor_level;
        }

        public String getColor() {
            return color;
        }

        public String getContent() {
            return content;
        }

        public int getGuardian_type() {
            return guardian_type;
        }

        public int getLevel() {
            return level;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public int getNoble_level() {
            return noble_level;
        }

        public int getOnly_barrage() {
            return only_barrage;
        }

        public int getVip_level() {
            return vip_level;
        }

        public boolean isLive_stealth() {
            return live_stealth;
        }

        public void setAnchor_level(int anchor_level) {
            this.anchor_level = anchor_level;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setGuardian_type(int guardian_type) {
            this.guardian_type = guardian_type;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLive_stealth(boolean live_stealth) {
            this.live_stealth = live_stealth;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setNoble_level(int noble_level) {
            this.noble_level = noble_level;
        }

        public void setOnly_barrage(int only_barrage) {
            this.only_barrage = only_barrage;
        }

        public void setVip_level(int vip_level) {
            this.vip_level = vip_level;
        }

        /**
         * Leaves out guardian_type, live_stealth, noble_level and only_barrage, so log lines from
         * this method do not show whether a barrage was list-only.
         */
        @Override
        public String toString() {
            return "BarrageEntity{" +
                    "name='" + name + '\'' +
                    ", nickname='" + nickname + '\'' +
                    ", logo='" + logo + '\'' +
                    ", content='" + content + '\'' +
                    ", level=" + level +
                    ", vip_level=" + vip_level +
                    ", anchor_level=" + anchor_level +
                    ", color='" + color + '\'' +
                    '}';
        }
    }

    /**
     * An inner payload for giftaward. ecoin and multiple are text, percentage is an int and
     * explosion is a boolean, and no arithmetic on them happens here.
     */
    public class GiftAwardEntity {

        private String ecoin;//中奖力度："50倍. 获得牛币：500000000"
        private boolean explosion;
        /**
         * Typed as String despite the is_ prefix, so callers compare its text rather than test a
         * boolean.
         */
        private String is_show_comment;
        private String multiple;//中奖力度的倍数
        private String name;//礼物名称
        private int percentage;

        public String getEcoin() {
            return ecoin;
        }

        public String getIs_show_comment() {
            return is_show_comment;
        }

        public String getMultiple() {
            return multiple;
        }

        public String getName() {
            return name;
        }

        public int getPercentage() {
            return percentage;
        }

        public boolean isExplosion() {
            return explosion;
        }

        public void setEcoin(String ecoin) {
            this.ecoin = ecoin;
        }

        public void setExplosion(boolean explosion) {
            this.explosion = explosion;
        }

        public void setIs_show_comment(String is_show_comment) {
            this.is_show_comment = is_show_comment;
        }

        public void setMultiple(String multiple) {
            this.multiple = multiple;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPercentage(int percentage) {
            this.percentage = percentage;
        }
    }

    /**
     * An inner payload for top_runway. Plain detail text and the styled detail_html list are
     * separate fields. The Javadoc sample shows type 1, matching TYPE_GAME.
     */
    public class TopRunway {

        /**
         * Compile-time int constants are allowed in an inner class, so these can be read as
         * TopRunway.TYPE_GAME without any enclosing instance.
         */
        public static final int TYPE_GAME = 1;
        public static final int TYPE_LUCKY = 2;
        public static final int TYPE_FULL_GAME = 3;

        /**
         * behavior : 全屏在参与了：
         * detail :
         * game_name :
         * nick_name :
         * type : 1
         * win_game_coin : 1234567890
         * detail_html : [{"string":"什么水平呀？你怎么赢的？就离谱好不好？","color":"#ffffff"}]
         */
        private String behavior;
        /**
         * This detail is independent of detail_html. Code choosing between them has to check which
         * one is non-null and non-empty.
         */
        private String detail;
        private String game_name;
        private String nick_name;
        private int type;
        /**
         * Kept as a String, as in the sample 1234567890. Numeric use needs parsing, and
         * Integer.parseInt throws once the digits exceed 2147483647, so a long parse gives more
         * headroom.
         */
        private String win_game_coin;
        /**
         * An ordered list of text pieces, each with its own color string such as #ffffff. It stays
         * null when the key is absent, so iterate only after a null check.
         */
        private List<Detail> detail_html;

        public String getBehavior() {
            return behavior;
        }

        public String getDetail() {
            return detail;
        }

        public String getGame_name() {
            return game_name;
        }

        public String getNick_name() {
            return nick_name;
        }

        public int getType() {
            return type;
        }

        public String getWin_game_coin() {
            return win_game_coin;
        }

        public List<Detail> getDetail_html() {
            return detail_html;
        }

        public void setBehavior(String behavior) {
            this.behavior = behavior;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setWin_game_coin(String win_game_coin) {
            this.win_game_coin = win_game_coin;
        }

        public void setDetail_html(List<Detail> detail_html) {
            this.detail_html = detail_html;
        }

        /**
         * An inner class of an inner class, so building one by hand needs a TopRunway instance, as
         * in topRunway.new Detail().
         */
        public class Detail {
            /**
             * string : 什么水平呀？你怎么赢的？就离谱好不好？
             * color : #ffffff
             */
            private String color;
            private String string;

            public String getColor() {
                return color;
            }

            public String getString() {
                return string;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setString(String string) {
                this.string = string;
            }
        }
    }

    public class AuthorMsg {
        private String msg;

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }
    }

    /**
     * An inner payload for broadcast_tool. number here is a String while RunwayEntity.number is an
     * int, so comparing the two needs a conversion. msg_format is stored as received, and no
     * method here fills it in.
     */
    public class BroadcastEntity {

        private String from;
        private String icon_url;
        private String msg_format;
        private String number;
        private int permission;
        private String to;
        private String tool_name;
        private String vid;

        public String getFrom() {
            return from;
        }

        public String getIcon_url() {
            return icon_url;
        }

        public String getMsg_format() {
            return msg_format;
        }

        public String getNumber() {
            return number;
        }

        public int getPermission() {
            return permission;
        }

        public String getTo() {
            return to;
        }

        public String getTool_name() {
            return tool_name;
        }

        public String getVid() {
            return vid;
        }

        public void setFrom(String from) {
            this.from = from;
        }

        public void setIcon_url(String icon_url) {
            this.icon_url = icon_url;
        }

        public void setMsg_format(String msg_format) {
            this.msg_format = msg_format;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setPermission(int permission) {
            this.permission = permission;
        }

        public void setTo(String to) {
            this.to = to;
        }

        public void setTool_name(String tool_name) {
            this.tool_name = tool_name;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }
    }

    /**
     * A static payload for videocallrequest. isSelect has its own accessor pair, isSelect and
     * setSelect. equals ignores it along with logo, nickname and version.
     */
    public static class VideocallrequestEntity {
        private String logo;
        private String nickname;
        private String requestname;
        private boolean isSelect;
        private int version;

        public String getLogo() {
            return logo;
        }

        public String getNickname() {
            return nickname;
        }

        public String getRequestname() {
            return requestname;
        }

        public int getVersion() {
            return version;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setRequestname(String requestname) {
            this.requestname = requestname;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * Two requests are equal when they are the same object, or when this one's requestname is
         * non-empty and equals the other's. Requests with requestname "a" match each other. Two
         * requests with null or empty names match only if they are the same object. List lookups
         * such as contains, indexOf or remove therefore match on requestname alone.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            // instanceof is false for null, so equals(null) returns false here without further
            // checks.
            if (!(o instanceof VideocallrequestEntity)) return false;
            VideocallrequestEntity that = (VideocallrequestEntity) o;
            // TextUtils.isEmpty is true for both null and "". That check runs first, so
            // this.requestname.equals is never called on a null name. A null that.requestname
            // makes String.equals return false.
            return !TextUtils.isEmpty(this.requestname) && this.requestname.equals(that.requestname);
        }
    }

    /**
     * This class is inner, as are the accept, end and decline payloads below. The request and
     * connected payloads are static. Only the static ones can be built with plain new outside
     * ChatMessageEntity.
     */
    public class VideocallCancelEntity {
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class VideocallconnectedEntity {
        /**
         * "logourl": "xxxx",
         * "name": "xxxx",
         * "nickname": "xxxx"
         */

        private String logourl;
        private String name;
        private String nickname;

        public String getLogourl() {
            return logourl;
        }

        public String getName() {
            return name;
        }

        public String getNickname() {
            return nickname;
        }

        public void setLogourl(String logourl) {
            this.logourl = logourl;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }
    }

    /**
     * Carries callid alongside requestname and version. The end payload also has a callid, which
     * is the value the two share.
     */
    public class VideocallacceptEntity {

        private String callid;
        private String requestname;
        private int version;

        public String getCallid() {
            return callid;
        }

        public String getRequestname() {
            return requestname;
        }

        public int getVersion() {
            return version;
        }

        public void setCallid(String callid) {
            this.callid = callid;
        }

        public void setRequestname(String requestname) {
            this.requestname = requestname;
        }

        public void setVersion(int version) {
            this.version = version;
        }
    }

    public class VideocallEndEntity {
        private String callid;
        private String name;

        public String getCallid() {
            return callid;
        }

        public String getName() {
            return name;
        }

        public void setCallid(String callid) {
            this.callid = callid;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public class VideoCallDecline {
        private String name;


        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * A static payload for soloquestion. price is an int, so it holds whole amounts only.
     */
    public static class SoloQuestionEntity {

        private String content;
        private int price;
        private String title;
        private String user;

        public String getContent() {
            return content;
        }

        public int getPrice() {
            return price;
        }

        public String getTitle() {
            return title;
        }

        public String getUser() {
            return user;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUser(String user) {
            this.user = user;
        }
    }


    /**
     * A static payload for level_msg. msg_html holds styled HtmlStyleEntity pieces, while
     * animation and whole_room are booleans read through isAnimation and isWhole_room.
     */
    public static class LevelMessageEntity {

        private boolean animation;
        private int level;
        private int level_type;
        /**
         * Stays null when the key is missing, so check it before iterating.
         */
        private List<HtmlStyleEntity> msg_html;
        private String name;
        private boolean whole_room;

        public int getLevel() {
            return level;
        }

        public int getLevel_type() {
            return level_type;
        }

        public List<HtmlStyleEntity> getMsg_html() {
            return msg_html;
        }

        public String getName() {
            return name;
        }

        public boolean isAnimation() {
            return animation;
        }

        public boolean isWhole_room() {
            return whole_room;
        }

        public void setAnimation(boolean animation) {
            this.animation = animation;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLevel_type(int level_type) {
            this.level_type = level_type;
        }

        public void setMsg_html(List<HtmlStyleEntity> msg_html) {
            this.msg_html = msg_html;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setWhole_room(boolean whole_room) {
            this.whole_room = whole_room;
        }
    }

    /**
     * The fields here are declared after the accessors. Declaration order within a class affects
     * neither Gson binding nor Java access.
     */
    public class FansGroupJoin {
        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setType(int type) {
            this.type = type;
        }

        private int type;
        private String name;
    }

    /**
     * duration and expireAt are both longs with no unit fixed in this class. Any arithmetic
     * between them must use whatever unit the message carries, consistently.
     */
    public class FansGroupTaskEntity{

        private long duration;
        private long expireAt;

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public long getExpireAt() {
            return expireAt;
        }

        public void setExpireAt(long expireAt) {
            this.expireAt = expireAt;
        }
    }

    /**
     * An inner payload for becomeguardian, returned by both getGuardInfo and getBecomeguardian on
     * the outer class.
     */
    public class GuardInfo{

        private String anchor_name;
        private String detail;
        private String guardian_title;
        private int guardian_type;
        private int level;
        private String nickname;
        private String user_name;

        public String getAnchor_name() {
            return anchor_name;
        }

        public void setAnchor_name(String anchor_name) {
            this.anchor_name = anchor_name;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getGuardian_title() {
            return guardian_title;
        }

        public void setGuardian_title(String guardian_title) {
            this.guardian_title = guardian_title;
        }

        public int getGuardian_type() {
            return guardian_type;
        }

        public void setGuardian_type(int guardian_type) {
            this.guardian_type = guardian_type;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }
    }


    /**
     * A static payload for hour_rank_top. startTime and endTime are primitive longs, so a missing
     * key reads as 0 rather than null. broadcast is a public field with no accessors.
     */
    public static class HourRankTop{

        private long endTime;
        private Living living;
        private long startTime;
        private HourUser user;
        public String broadcast;

        public long getEndTime() {
            return endTime;
        }

        public Living getLiving() {
            return living;
        }

        public long getStartTime() {
            return startTime;
        }

        public HourUser getUser() {
            return user;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public void setLiving(Living living) {
            this.living = living;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setUser(HourUser user) {
            this.user = user;
        }


        /**
         * A static nested class with public fields and no accessors, so callers read permission,
         * vid and living directly.
         */
        public static class Living{
            public int permission;
            public String vid;
            public boolean living;
        }

    }

    /**
     * Only a public name field exists. Gson skips keys that match no field, so any other data in
     * this payload is dropped.
     */
    public static class HourRankCancel{
        public String name;
    }


    /**
     * A static payload for refresh_anchor_task. balance and cost are both ints, so any arithmetic
     * on them stays in whole numbers.
     */
    public static class RefreshAnchorTaskEntity{


        /**
         * balance : 5999.0
         * cost : 1
         */

        private int balance;
        private int cost;

        public int getBalance() {
            return balance;
        }

        public int getCost() {
            return cost;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public void setCost(int cost) {
            this.cost = cost;
        }
    }

    public static class AnchorTaskEntity{
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * nick and content are read separately. FollowEntity below carries nick alone.
     */
    public static class UserjoinEntity {
        private String content;
        private String nick;

        public String getContent() {
            return content;
        }

        public String getNick() {
            return nick;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }
    }

    public static class FollowEntity {
        private String nick;

        public String getNick() {
            return nick;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }
    }


    public SeatInfoEntity getGrab_seat() {
        return grab_seat;
    }

    public void setGrab_seat(SeatInfoEntity grab_seat) {
        this.grab_seat = grab_seat;
    }

    public RefreshAnchorTaskEntity getRefresh_anchor_task() {
        return refresh_anchor_task;
    }

    public void setRefresh_anchor_task(RefreshAnchorTaskEntity refresh_anchor_task) {
        this.refresh_anchor_task = refresh_anchor_task;
    }

    public AnchorTaskEntity getAnchor_task() {
        return anchor_task;
    }

    public void setAnchor_task(AnchorTaskEntity anchor_task) {
        this.anchor_task = anchor_task;
    }

    public OneToOneEntity getSolo_inform() {
        return solo_inform;
    }

    public void setSolo_inform(OneToOneEntity solo_inform) {
        this.solo_inform = solo_inform;
    }

    public void setAuthormsg(AuthorMsg authormsg) {
        this.authormsg = authormsg;
    }

    public void setRunway(RunwayEntity runway) {
        this.runway = runway;
    }


    public VideoSwitchEntity getVideoswitch() {
        return videoswitch;
    }

    public PkToggleMode getPk_toggle_mode() {
        return pk_toggle_mode;
    }

    public void setPk_toggle_mode(PkToggleMode pk_toggle_mode) {
        this.pk_toggle_mode = pk_toggle_mode;
    }

    public KickUserMessage getKicked_out_room() {
        return kicked_out_room;
    }

    public PkChannelEntity getPk_channel() {
        return pk_channel;
    }

    public PkExeceptionEntity getPk_end_exception() {
        return pk_end_exception;
    }

    public void setPk_channel(PkChannelEntity pk_channel) {
        this.pk_channel = pk_channel;
    }

    public PkEndEntity getPk_end() {
        return pk_end;
    }

    public void setPk_end(PkEndEntity pk_end) {
        this.pk_end = pk_end;
    }

    public void setPk_end_exception(PkExeceptionEntity pk_end_exception) {
        this.pk_end_exception = pk_end_exception;
    }

    public void setKicked_out_room(KickUserMessage kicked_out_room) {
        this.kicked_out_room = kicked_out_room;
    }

    public void setVideoswitch(VideoSwitchEntity videoswitch) {
        this.videoswitch = videoswitch;
    }

    public void setShutup(ShutupMsgEntity shutup) {
        this.shutup = shutup;
    }

    /**
     * Writes giftaward; the field comment explains why the key stays lowercase despite the
     * accessor's spelling.
     */
    public void setGiftAward(GiftAwardEntity giftaward) {
        this.giftaward = giftaward;
    }

    public void setBarrage(BarrageEntity barrage) {
        this.barrage = barrage;
    }

    public RunwayEntity getRunway() {
        return runway;
    }

    public TopRunway getTop_runway() {
        return top_runway;
    }

    public void setTop_runway(TopRunway top_runway) {
        this.top_runway = top_runway;
    }

    public GiftAwardEntity getGiftAward() {
        return giftaward;
    }

    public BarrageEntity getBarrage() {
        return barrage;
    }

    public ShutupMsgEntity getShutup() {
        return shutup;
    }

    public PkResultEntity getPk_result() {
        return pk_result;
    }

    public void setPk_result(PkResultEntity pk_result) {
        this.pk_result = pk_result;
    }

    public PkMatchEntity getPk_match() {
        return pk_match;
    }

    public void setPk_match(PkMatchEntity pk_match) {
        this.pk_match = pk_match;
    }

    /**
     * Returns the same PkMatchEntity type as getPk_match, so one handler shape serves both keys.
     */
    public PkMatchEntity getPk_assign_invite() {
        return pk_assign_invite;
    }

    public void setPk_assign_invite(PkMatchEntity pk_assign_invite) {
        this.pk_assign_invite = pk_assign_invite;
    }

    public PkAssignReject getPk_assign_reject() {
        return pk_assign_reject;
    }

    public void setPk_assign_reject(PkAssignReject pk_assign_reject) {
        this.pk_assign_reject = pk_assign_reject;
    }

    public PkAssignConfirmTimeout getPk_assign_confirm_timeout() {
        return pk_assign_confirm_timeout;
    }

    public void setPk_assign_confirm_timeout(PkAssignConfirmTimeout pk_assign_confirm_timeout) {
        this.pk_assign_confirm_timeout = pk_assign_confirm_timeout;
    }

    public PkScoreEntity getPk_score() {
        return pk_score;
    }

    public PkInfoEntity getPk_info() {
        return pk_info;
    }

    public void setPk_score(PkScoreEntity pk_score) {
        this.pk_score = pk_score;
    }

    public void setPk_info(PkInfoEntity pk_info) {
        this.pk_info = pk_info;
    }

    public void setPk_punish_score(PunishScoreEntity score) {
        this.pk_punish_score = score;
    }

    public PunishScoreEntity getPk_punish_score() {
        return pk_punish_score;
    }

    public PkRefuseEntity getPk_reject() {
        return pk_reject;
    }

    public void setPk_reject(PkRefuseEntity pk_reject) {
        this.pk_reject = pk_reject;
    }

    public VideocallrequestEntity getVideocallrequest() {
        return videocallrequest;
    }

    public void setVideocallrequest(VideocallrequestEntity videocallrequest) {
        this.videocallrequest = videocallrequest;
    }

    public PkRevengeApplyEntity getPk_revenge_apply() {
        return pk_revenge_apply;
    }

    public void setPk_revenge_apply(PkRevengeApplyEntity pk_revenge_apply) {
        this.pk_revenge_apply = pk_revenge_apply;
    }

    public PkRevengeAcceptEntity getPk_revenge_accept() {
        return pk_revenge_accept;
    }

    public void setPk_revenge_accept(PkRevengeAcceptEntity pk_revenge_accept) {
        this.pk_revenge_accept = pk_revenge_accept;
    }

    public PkTimeoutEntity getPk_match_timeout() {
        return pk_match_timeout;
    }

    public void setPk_match_timeout(PkTimeoutEntity pk_match_timeout) {
        this.pk_match_timeout = pk_match_timeout;
    }

    public VideocallCancelEntity getVideocallcancel() {
        return videocallcancel;
    }

    public void setVideocallcancel(VideocallCancelEntity videocallcancel) {
        this.videocallcancel = videocallcancel;
    }

    public VideocallacceptEntity getVideocallaccept() {
        return videocallaccept;
    }

    public void setVideocallaccept(VideocallacceptEntity videocallaccept) {
        this.videocallaccept = videocallaccept;
    }

    public VideocallconnectedEntity getVideocallconnected() {
        return videocallconnected;
    }

    public void setVideocallconnected(VideocallconnectedEntity videocallconnected) {
        this.videocallconnected = videocallconnected;
    }


    public VideocallEndEntity getVideocallend() {
        return videocallend;
    }

    public void setVideocallend(VideocallEndEntity videocallend) {
        this.videocallend = videocallend;
    }

    public VideoCallDecline getVideocalldecline() {
        return videocalldecline;
    }

    public void setVideocalldecline(VideoCallDecline videocalldecline) {
        this.videocalldecline = videocalldecline;
    }

    public FollowEntity getFollow() {
        return follow;
    }

    public void setFollow(FollowEntity follow) {
        this.follow = follow;
    }

    public void setGuardian_upgrade(GuardianUpgradeEntity guardianUpgradeEntity) {
        this.guardian_upgrade = guardianUpgradeEntity;
    }

    public GuardianUpgradeEntity getGuardian_upgrade() {
        return guardian_upgrade;
    }

    public BroadcastEntity getBroadcast_tool() {
        return broadcast_tool;
    }

    public void setBroadcast_tool(BroadcastEntity broadcast_tool) {
        this.broadcast_tool = broadcast_tool;
    }
    public NianProgressEntity getNianprogress() {
        return nianprogress;
    }

    public void setNianprogress(NianProgressEntity nianprogress) {
        this.nianprogress = nianprogress;
    }

    /**
     * A static payload whose one field shares the outer key's name. Its value is text, so numeric
     * use needs parsing.
     */
    public static class NianProgressEntity{
        /**
         * 剩余年兽血量
         */

        private String nianprogress;

        public String getNianprogress() {
            return nianprogress;
        }

        public void setNianprogress(String nianprogress) {
            this.nianprogress = nianprogress;
        }
    }
    /**
     * Returns the same GrabBenchResult type as getBench_result. The two differ only in the key
     * they were read from.
     */
    public GrabBenchResult getBench_info() {
        return bench_info;
    }

    public GrabBenchStart getBench_start() {
        return bench_start;
    }

    public GrabBenchResult getBench_result() {
        return bench_result;
    }

    /**
     * An inner payload for bench_start. benchId is a primitive int, benchNoList a list of
     * GrabBenchList items, and the two times are boxed Longs.
     */
    public class GrabBenchStart{
        /**
         * benchId  ：线路ID  2  3    1：pk竞猜线路2   2：星座抽牌线路3
         *
         *
         benchNoList   ： 【3,4】 可抢线路  3 号码牌      4 对钩

         */

        public int benchId;  //1: pk竞猜线路2    2: 星座抽牌线路3
        public List<GrabBenchList> benchNoList;
        /**
         * These boxed Longs stay null when their keys are missing. Assigning one to a long unboxes
         * it and throws NullPointerException on null, so check first.
         */
        public Long startTime;
        public Long endTime;

    }
    /**
     * Same benchId and benchNoList as GrabBenchStart, but without times. The outer class uses it
     * for both bench_info and bench_result.
     */
    public class GrabBenchResult{
        /**
         * benchId  ：线路ID  2
         *
         benchNoList   ： 【3,4】 可抢线路  3 号码牌      4 对钩

         */

        public int benchId;  //1: pk竞猜线路2    2: 星座抽牌线路3
        /**
         * Stays null when the key is missing, so iterate only after a null check.
         */
        public List<GrabBenchList> benchNoList;


    }

    public MicApplyEntity getMicApplyEntity() {
        return micApplyEntity;
    }

    public void setMicApplyEntity(MicApplyEntity micApplyEntity) {
        this.micApplyEntity = micApplyEntity;
    }

    public MicAssistConfirmEntity getMicAssistConfirmEntity() {
        return micAssistConfirmEntity;
    }

    public void setMicAssistConfirmEntity(MicAssistConfirmEntity micAssistConfirmEntity) {
        this.micAssistConfirmEntity = micAssistConfirmEntity;
    }

    public MicStartEntity getMicStartEntity() {
        return micStartEntity;
    }

    public void setMicStartEntity(MicStartEntity micStartEntity) {
        this.micStartEntity = micStartEntity;
    }

    public MicStopEntity getMicStopEntity() {
        return micStopEntity;
    }

    public void setMicStopEntity(MicStopEntity micStopEntity) {
        this.micStopEntity = micStopEntity;
    }

    public MicChannelEntity getMicChannelEntity() {
        return micChannelEntity;
    }

    public void setMicChannelEntity(MicChannelEntity micChannelEntity) {
        this.micChannelEntity = micChannelEntity;
    }

    public void setBuy_noble_msg(NobleOpenMessageEntity buy_noble_msg) {
        this.buy_noble_msg = buy_noble_msg;
    }

    public HourRankTop getHour_rank_top() {
        return hour_rank_top;
    }

    public void setHour_rank_top(HourRankTop hour_rank_top) {
        this.hour_rank_top = hour_rank_top;
    }

    public HourRankCancel getHour_rank_cancel() {
        return hour_rank_cancel;
    }

    public void setHour_rank_cancel(HourRankCancel hour_rank_cancel) {
        this.hour_rank_cancel = hour_rank_cancel;
    }
    public FansGroupTaskEntity getFans_group_task() {
        return fans_group_task;
    }

    public void setFans_group_task(FansGroupTaskEntity fans_group_task) {
        this.fans_group_task = fans_group_task;
    }

    public FansGroupJoin getFans_group_join() {
        return fans_group_join;
    }

    public TaskMessageEntity getTask_complete() {
        return task_complete;
    }

    public void setTask_complete(TaskMessageEntity task_complete) {
        this.task_complete = task_complete;
    }

    public void setFans_group_join(FansGroupJoin fans_group_join) {
        this.fans_group_join = fans_group_join;
    }

    public void setCancel_punish(PkCanncelPulishEntity cancel_punish) {
        this.cancel_punish = cancel_punish;
    }

    /**
     * Reads the becomeguardian field, the same one getBecomeguardian returns.
     */
    public GuardInfo getGuardInfo() {
        return becomeguardian;
    }

    /**
     * Writes the same field as setBecomeguardian, so whichever of the two is called last wins.
     */
    public void setGuardInfo(GuardInfo becomeguardian) {
        this.becomeguardian = becomeguardian;
    }

    public GuardInfo getBecomeguardian() {
        return becomeguardian;
    }

    public void setBecomeguardian(GuardInfo becomeguardian) {
        this.becomeguardian = becomeguardian;
    }

    public WishInfo getWish_info() {
        return wish_info;
    }

    public void setWish_info(WishInfo wish_info) {
        this.wish_info = wish_info;
    }

    public WishReward getWish_reward() {
        return wish_reward;
    }

    public void setWish_reward(WishReward wish_reward) {
        this.wish_reward = wish_reward;
    }

    public ExplosionlotteryEntity getExplosionlottery() {
        return explosionlottery;
    }

    public void setExplosionlottery(ExplosionlotteryEntity explosionlottery) {
        this.explosionlottery = explosionlottery;
    }

    /**
     * A static payload for wish_info that can also travel inside an Android Parcel, for example in
     * an Intent or Bundle extra. writeToParcel and the Parcel constructor must list the fields in
     * the same order with matching types. Otherwise every value after the first mismatch is read
     * from the wrong bytes.
     */
    public static class WishInfo implements Parcelable {
        int wishId;//实愿id
        long expireAt;//过期时间戳
        String giftName;//礼物名称
        String giftPic;//礼物图片url
        String giftPrice;//礼物单价
        long totalNum;//目标数量
        long currentNum;//当前数量
        int boostPeople;//助力人数
        /**
         * boostPeople is a separate count. Nothing here keeps it equal to this list's size, so the
         * two can disagree and the list can be null.
         */
        List<String> boostPeopleList;//助力人列表
        boolean active;//是否支持助力   true 可以助力

        /**
         * Declaring the Parcel constructor removes Java's implicit no-arg constructor. This
         * explicit one keeps new WishInfo() and no-arg reflective creation working.
         */
        public WishInfo() {
        }

        public int getWishId() {
            return wishId;
        }

        public void setWishId(int wishId) {
            this.wishId = wishId;
        }

        public long getExpireAt() {
            return expireAt;
        }

        public void setExpireAt(long expireAt) {
            this.expireAt = expireAt;
        }

        public String getGiftName() {
            return giftName;
        }

        public void setGiftName(String giftName) {
            this.giftName = giftName;
        }

        public String getGiftPic() {
            return giftPic;
        }

        public void setGiftPic(String giftPic) {
            this.giftPic = giftPic;
        }

        public String getGiftPrice() {
            return giftPrice;
        }

        public void setGiftPrice(String giftPrice) {
            this.giftPrice = giftPrice;
        }

        public long getTotalNum() {
            return totalNum;
        }

        public void setTotalNum(long totalNum) {
            this.totalNum = totalNum;
        }

        public long getCurrentNum() {
            return currentNum;
        }

        public void setCurrentNum(long currentNum) {
            this.currentNum = currentNum;
        }

        public int getBoostPeople() {
            return boostPeople;
        }

        public void setBoostPeople(int boostPeople) {
            this.boostPeople = boostPeople;
        }

        public List<String> getBoostPeopleList() {
            return boostPeopleList;
        }

        public void setBoostPeopleList(List<String> boostPeopleList) {
            this.boostPeopleList = boostPeopleList;
        }

        public boolean isActive() {
            return active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }

        /**
         * Returns 0 because none of the written values is a file descriptor, which is what this
         * bitmask flags.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes ten values in a fixed order: int, long, three strings, two longs, int, string
         * list, and finally active as a single byte. The flags argument does not affect what is
         * written.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.wishId);
            dest.writeLong(this.expireAt);
            dest.writeString(this.giftName);
            dest.writeString(this.giftPic);
            dest.writeString(this.giftPrice);
            dest.writeLong(this.totalNum);
            dest.writeLong(this.currentNum);
            dest.writeInt(this.boostPeople);
            // Paired with createStringArrayList in the constructor, which rebuilds the list as an
            // ArrayList.
            dest.writeStringList(this.boostPeopleList);
            // The boolean goes out as one byte, 1 for true and 0 for false. The constructor turns
            // any non-zero byte back into true.
            dest.writeByte(this.active ? (byte) 1 : (byte) 0);
        }

        /**
         * Reads the fields back in exactly the order writeToParcel wrote them. A new field must be
         * added to both methods at the same position.
         */
        protected WishInfo(Parcel in) {
            this.wishId = in.readInt();
            this.expireAt = in.readLong();
            this.giftName = in.readString();
            this.giftPic = in.readString();
            this.giftPrice = in.readString();
            this.totalNum = in.readLong();
            this.currentNum = in.readLong();
            this.boostPeople = in.readInt();
            this.boostPeopleList = in.createStringArrayList();
            this.active = in.readByte() != 0;
        }

        /**
         * Android looks up this public static field named CREATOR to rebuild WishInfo objects and
         * arrays from a Parcel. Without it, unparceling fails.
         */
        public static final Parcelable.Creator<WishInfo> CREATOR = new Parcelable.Creator<WishInfo>() {
            @Override
            public WishInfo createFromParcel(Parcel source) {
                // Delegates to the Parcel constructor, which consumes the values in write order.
                return new WishInfo(source);
            }

            @Override
            public WishInfo[] newArray(int size) {
                return new WishInfo[size];
            }
        };

        /**
         * Prints every field, including the whole boostPeopleList, so a long list makes a long log
         * line.
         */
        @Override
        public String toString() {
            return "WishInfo{" +
                    "wishId=" + wishId +
                    ", expireAt=" + expireAt +
                    ", giftName='" + giftName + '\'' +
                    ", giftPic='" + giftPic + '\'' +
                    ", giftPrice='" + giftPrice + '\'' +
                    ", totalNum=" + totalNum +
                    ", currentNum=" + currentNum +
                    ", boostPeople=" + boostPeople +
                    ", boostPeopleList=" + boostPeopleList +
                    ", active=" + active +
                    '}';
        }
    }

    /**
     * A static payload for wish_reward: one Reward plus a list of user strings. Reward is
     * Parcelable, but this holder does not implement Parcelable itself.
     */
    public static class WishReward {
        private Reward reward;
        private List<String> users;

        public Reward getReward() {
            return reward;
        }

        public void setReward(Reward reward) {
            this.reward = reward;
        }

        public List<String> getUsers() {
            return users;
        }

        public void setUsers(List<String> users) {
            this.users = users;
        }

        /**
         * Nests Reward's own toString, giving output like WishReward{reward=Reward{name='...',
         * number=3, thumb='...'}, users=[...]}. A null reward or list prints as null.
         */
        @Override
        public String toString() {
            return "WishReward{" +
                    "reward=" + reward +
                    ", users=" + users +
                    '}';
        }

        /**
         * Parcelable like WishInfo. Its only declared constructor is the protected Parcel one, so
         * Reward has no no-arg constructor and new Reward() does not compile.
         */
        public static class Reward  implements Parcelable {
            private String name;//礼物名称
            private int number;//礼物数量
            private String thumb;//图片url

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getNumber() {
                return number;
            }

            public void setNumber(int number) {
                this.number = number;
            }

            public String getThumb() {
                return thumb;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            @Override
            public String toString() {
                return "Reward{" +
                        "name='" + name + '\'' +
                        ", number=" + number +
                        ", thumb='" + thumb + '\'' +
                        '}';
            }

            /**
             * Zero, as for WishInfo, since no file descriptors are written.
             */
            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * Writes name, number and thumb in that order. The Parcel constructor reads them back
             * in the same order, so the two methods have to change together.
             */
            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.name);
                dest.writeInt(this.number);
                dest.writeString(this.thumb);
            }

            protected Reward(Parcel in) {
                this.name = in.readString();
                this.number = in.readInt();
                this.thumb = in.readString();
            }

            /**
             * Android needs this field to read a Reward back from a Parcel. It is the route to the
             * protected Parcel constructor from outside the class.
             */
            public static final Parcelable.Creator<Reward> CREATOR = new Parcelable.Creator<Reward>() {
                @Override
                public Reward createFromParcel(Parcel source) {
                    return new Reward(source);
                }

                @Override
                public Reward[] newArray(int size) {
                    return new Reward[size];
                }
            };


        }
    }
}
