/*
 * Holds a flat set of configuration values (text, links, switches, numeric ids, lists and nested
 * entity objects) and does no processing of its own. Each accessor reads or writes exactly one
 * field, with no checks, so nulls and empty lists pass straight through to whoever reads them.
 * Primitive fields start at 0 or false until something assigns them, and object and list fields
 * start at null. Some fields are public and are reached directly, some are private behind
 * accessors, and a few accessors are named differently from the field they touch.
 */
package com.valvivio.video.bean.serverparam;

import com.renrovia.network.bean.WxAssetEntity;

import com.renrovia.network.bean.ShareEntity;

import com.renrovia.network.bean.RecommendTypeEntity;

import com.keyboard.bean.CommentPreparesBean;
import com.valvivio.video.bean.FirstRechargeEntity;
import com.valvivio.video.bean.UserImageEntity;

import java.util.List;

/**
 * Field and method order has no effect here: several fields are declared after the accessors that
 * use them, and Java resolves them the same way wherever they sit in the class body.
 */
public class ServerParam {
    private SwitchListEntity switchlist;
    /**
     * Public with no accessor in this class, so code that needs this description must read or
     * assign the field directly.
     */
    public String ml_description;
    /**
     * Public and also wrapped by getRank_click and setRank_click, so direct access and the
     * accessors reach the same value.
     */
    public String rank_click;
    /**
     * Stays 0 until set. A caller cannot tell an unset id from a real id of 0, so any check for a
     * configured gift has to treat 0 as a possible value.
     */
    private int quick_gift_id;
    /**
     * Same default as quick_gift_id: 0 until assigned, and nothing here separates 0 from absent.
     */
    private int countdown_gift_id;
    public String room_charge_desc;
    private List<UserImageEntity> user_image_list;
    private String sxhb_desc;
    private String sxzz_desc;
    /**
     * Reached only through getSolo_active and setSolo_active, so a search for a solo_rate accessor
     * finds nothing. Renaming the field or those methods must keep the pair pointing at this
     * field.
     */
    private String solo_rate;
    /**
     * Quantities are kept as strings, so any conversion to numbers is up to the caller, and a
     * blank or non-numeric entry would only fail there.
     */
    private List<String> gift_quantity;
    /**
     * Defaults to false, so the flag read through isShow_game stays off until a true value is
     * assigned.
     */
    private boolean show_game;
    private String pay_pal_desc;
    private String special_share_url;
    private String exchange_ecoin;
    public String cj_pic_path;
    public String fans_club_desc;
    /**
     * Public int with no accessor; it starts at 0 and is used only by direct field access.
     */
    public int trw_lmt;
    /**
     * Public array with no accessor. It is null until assigned, so callers must guard against null
     * before reading its length or elements.
     */
    public int[] live_beauty_opts;
    /**
     * Holds boxed Integers, so a null element would throw when unboxed into an int by a caller,
     * for example int x = getPk_opts().get(0) with a null first entry.
     */
    private List<Integer> pk_opts;
    /**
     * Because an int starts at 0, a value that is never assigned lands on the 0 case of this
     * mapping.
     */
    private int home_page;//直播首页 0:roomlist  1:rank
    /**
     * Kept as a String, not a boolean, so whether it counts as on depends on how callers compare
     * it. A null here is not the same as any particular text.
     */
    private String xiaokabi_switch;
    private String phone_bind;
    private String mic;
    private String pk;
    private String live_auth_desc;
    private String dsp_superb;
    private String yb_android_tag;
    private String ym_android_tag;
    private String goods_luxury;//豪华座驾数据标签
    private String goods_fancy;//通用饰品数据标签
    private String rename_desc;
    private String trend_desc;
    private String pk_guess_desc;
    private String pk_background_pic;
    private String achievements_url;
    private String quests_url;

    public String getRank_click() {
        return rank_click;
    }

    public void setRank_click(String rank_click) {
        this.rank_click = rank_click;
    }

    public String getRoom_charge_desc() {
        return room_charge_desc;
    }

    public void setRoom_charge_desc(String room_charge_desc) {
        this.room_charge_desc = room_charge_desc;
    }

    public String getCj_pic_path() {
        return cj_pic_path;
    }

    public void setCj_pic_path(String cj_pic_path) {
        this.cj_pic_path = cj_pic_path;
    }

    public String getLive_auth_desc() {
        return live_auth_desc;
    }

    public void setLive_auth_desc(String live_auth_desc) {
        this.live_auth_desc = live_auth_desc;
    }

    public String getDsp_superb() {
        return dsp_superb;
    }

    public void setDsp_superb(String dsp_superb) {
        this.dsp_superb = dsp_superb;
    }

    /**
     * Returns the very list object stored in the field, not a copy, so a caller that adds or
     * removes items changes what every later caller sees.
     */
    public List<Integer> getPk_opts() {
        return pk_opts;
    }

    public String getRename_desc() {
        return rename_desc;
    }

    public void setRename_desc(String rename_desc) {
        this.rename_desc = rename_desc;
    }

    /**
     * Stores the given reference as-is. Passing null clears the options, and later getPk_opts
     * calls return null.
     */
    public void setPk_opts(List<Integer> pk_opts) {
        this.pk_opts = pk_opts;
    }

    public String getPk_guess_desc() {
        return pk_guess_desc;
    }

    public void setPk_guess_desc(String pk_guess_desc) {
        this.pk_guess_desc = pk_guess_desc;
    }

    public String getYm_android_tag() {
        return ym_android_tag;
    }

    public int getCountdown_gift_id() {
        return countdown_gift_id;
    }

    public void setCountdown_gift_id(int countdown_gift_id) {
        this.countdown_gift_id = countdown_gift_id;
    }

    public void setYm_android_tag(String ym_android_tag) {
        this.ym_android_tag = ym_android_tag;
    }

    public String getExchange_ecoin() {
        return exchange_ecoin;
    }

    public void setExchange_ecoin(String exchange_ecoin) {
        this.exchange_ecoin = exchange_ecoin;
    }

    /**
     * Declared in the middle of the accessors. It is null until setFirst_recharge runs, so readers
     * need a null check before using it.
     */
    private FirstRechargeEntity first_recharge;

    public FirstRechargeEntity getFirst_recharge() {
        return first_recharge;
    }

    public void setFirst_recharge(FirstRechargeEntity first_recharge) {
        this.first_recharge = first_recharge;
    }

    private String app_withdraw;

    public String getApp_withdraw() {
        return app_withdraw;
    }

    public void setApp_withdraw(String app_withdraw) {
        this.app_withdraw = app_withdraw;
    }

    /**
     * A plain String with no processing, returned exactly as stored.
     */
    private String meiqia_access_key;

    public String getMeiqia_access_key() {
        return meiqia_access_key;
    }

    public void setMeiqia_access_key(String meiqia_access_key) {
        this.meiqia_access_key = meiqia_access_key;
    }

    public String getPay_pal_desc() {
        return pay_pal_desc;
    }

    public void setPay_pal_desc(String pay_pal_desc) {
        this.pay_pal_desc = pay_pal_desc;
    }

    public int getHome_page() {
        return home_page;
    }

    public void setHome_page(int home_page) {
        this.home_page = home_page;
    }

    public String getYb_android_tag() {
        return yb_android_tag;
    }

    public void setYb_android_tag(String yb_android_tag) {
        this.yb_android_tag = yb_android_tag;
    }


    private WxAssetEntity wx_asset;

    public WxAssetEntity getWx_asset() {
        return wx_asset;
    }

    public void setWx_asset(WxAssetEntity wx_asset) {
        this.wx_asset = wx_asset;
    }

    /**
     * One of three GoodsEntity lists, along with goodslist and noble_goods. Each has its own field
     * and accessors, and none is derived from another.
     */
    private List<GoodsEntity> othergoodslist;

    public List<GoodsEntity> getOthergoodslist() {
        return othergoodslist;
    }

    public void setOthergoodslist(List<GoodsEntity> othergoodslist) {
        this.othergoodslist = othergoodslist;
    }

    public String getGoods_luxury() {
        return goods_luxury;
    }

    public void setGoods_luxury(String goods_luxury) {
        this.goods_luxury = goods_luxury;
    }

    public String getGoods_fancy() {
        return goods_fancy;
    }

    public void setGoods_fancy(String goods_fancy) {
        this.goods_fancy = goods_fancy;
    }

    /**
     * A separate field from agora_app_id. Setting one leaves the other untouched, so code that
     * needs both must set both.
     */
    private String ieasy_agora_app_id;

    public String getIeasy_agora_app_id() {
        return ieasy_agora_app_id;
    }

    public void setIeasy_agora_app_id(String ieasy_agora_app_id) {
        this.ieasy_agora_app_id = ieasy_agora_app_id;
    }

    /**
     * Separate list from goodslist and othergoodslist even though it has the same element type.
     */
    private List<GoodsEntity> noble_goods;//贵族数据标签

    public List<GoodsEntity> getNoble_goods() {
        return noble_goods;
    }

    public void setNoble_goods(List<GoodsEntity> noble_goods) {
        this.noble_goods = noble_goods;
    }

    public String getAlipay_switch() {
        return alipay_switch;
    }

    public void setAlipay_switch(String alipay_switch) {
        this.alipay_switch = alipay_switch;
    }

    /**
     * A String switch like xiaokabi_switch rather than a boolean, so callers decide which text
     * means enabled.
     */
    private String alipay_switch;//支付宝支付开关

    public String getXiaokabi_switch() {
        return xiaokabi_switch;
    }

    public String getVideo_check_to_public_desc() {
        return video_check_to_public_desc;
    }

    public void setVideo_check_to_public_desc(String video_check_to_public_desc) {
        this.video_check_to_public_desc = video_check_to_public_desc;
    }

    public String getVideo_check_to_pay_desc() {
        return video_check_to_pay_desc;
    }

    public void setVideo_check_to_pay_desc(String video_check_to_pay_desc) {
        this.video_check_to_pay_desc = video_check_to_pay_desc;
    }

    /**
     * Both description fields are declared after their accessors. Their placement does not affect
     * the accessors above.
     */
    private String video_check_to_public_desc;
    private String video_check_to_pay_desc;

    public void setXiaokabi_switch(String xiaokabi_switch) {
        this.xiaokabi_switch = xiaokabi_switch;
    }

    public String getTrend_desc() {
        return trend_desc;
    }

    public void setTrend_desc(String trend_desc) {
        this.trend_desc = trend_desc;
    }

    public String getSpecial_share_url() {
        return special_share_url;
    }

    public void setSpecial_share_url(String special_share_url) {
        this.special_share_url = special_share_url;
    }

    public String getAchievements_url() {
        return achievements_url;
    }

    public void setAchievements_url(String achievements_url) {
        this.achievements_url = achievements_url;
    }

    public String getQuests_url() {
        return quests_url;
    }

    public void setQuests_url(String quests_url) {
        this.quests_url = quests_url;
    }

    public String getCertifications_url() {
        return certifications_url;
    }

    public void setCertifications_url(String certifications_url) {
        this.certifications_url = certifications_url;
    }

    public String getPk_background_pic() {
        return pk_background_pic;
    }

    public void setPk_background_pic(String pk_background_pic) {
        this.pk_background_pic = pk_background_pic;
    }

    /**
     * Separate from user_certification_url and from the certification list; each has its own
     * accessors and holds its own value.
     */
    private String certifications_url;

    public String getAccount_recharge_protocol() {
        return account_recharge_protocol;
    }

    public void setAccount_recharge_protocol(String account_recharge_protocol) {
        this.account_recharge_protocol = account_recharge_protocol;
    }

    private String account_recharge_protocol;

    public String getPk() {
        return pk;
    }

    public void setPk(String pk) {
        this.pk = pk;
    }

    public String getMic() {
        return mic;
    }

    public void setMic(String mic) {
        this.mic = mic;
    }

    /**
     * Unlike most fields, this name is camelCase, and the accessor names follow it exactly.
     */
    public String getLotteryAvailable() {
        return lotteryAvailable;
    }

    public void setLotteryAvailable(String lotteryAvailable) {
        this.lotteryAvailable = lotteryAvailable;
    }

    /**
     * A String, not a boolean, despite the name; any yes-or-no meaning is left to the caller.
     */
    private String lotteryAvailable;

    public String getSxhb_desc() {
        return sxhb_desc;
    }

    public void setSxhb_desc(String sxhb_desc) {
        this.sxhb_desc = sxhb_desc;
    }

    public String getSxzz_desc() {
        return sxzz_desc;
    }

    public void setSxzz_desc(String sxzz_desc) {
        this.sxzz_desc = sxzz_desc;
    }

    public List<UserImageEntity> getUser_image_list() {
        return user_image_list;
    }

    public void setUser_image_list(List<UserImageEntity> user_image_list) {
        this.user_image_list = user_image_list;
    }

    public int getQuick_gift_id() {
        return quick_gift_id;
    }

    public void setQuick_gift_id(int quick_gift_id) {
        this.quick_gift_id = quick_gift_id;
    }

    public String getLottery_h5_url() {
        return lottery_h5_url;
    }

    public void setLottery_h5_url(String lottery_h5_url) {
        this.lottery_h5_url = lottery_h5_url;
    }

    private String lottery_h5_url;

    /**
     * Returns the solo_rate field: the accessor name and the field name differ.
     */
    public String getSolo_active() {
        return solo_rate;
    }

    /**
     * Writes solo_rate, the same field getSolo_active reads, so the two stay a matched pair.
     */
    public void setSolo_active(String solo_rate) {
        this.solo_rate = solo_rate;
    }

    public List<String> getGift_quantity() {
        return gift_quantity;
    }

    public void setGift_quantity(List<String> gift_quantity) {
        this.gift_quantity = gift_quantity;
    }

    public String getXiaokabi_url() {
        return xiaokabi_url;
    }

    public void setXiaokabi_url(String xiaokabi_url) {
        this.xiaokabi_url = xiaokabi_url;
    }

    private String xiaokabi_url;

    public String getPhone_bind() {
        return phone_bind;
    }

    public void setPhone_bind(String phone_bind) {
        this.phone_bind = phone_bind;
    }

    /**
     * Stores the list reference it is given. Both accessors work on the same object with no copy
     * in between.
     */
    private List<CommentPreparesBean> an_comment;

    public void setAn_comment(List<CommentPreparesBean> an_comment) {
        this.an_comment = an_comment;
    }

    public List<CommentPreparesBean> getAn_comment() {
        return an_comment;
    }

    /**
     * Holds a list of share entries by reference; it is null until setShare is called.
     */
    private List<ShareEntity> share;

    public void setShare(List<ShareEntity> share) {
        this.share = share;
    }

    public List<ShareEntity> getShare() {
        return share;
    }

    /**
     * The nested switch entity is returned as stored; its contents are not checked or defaulted
     * here.
     */
    public SwitchListEntity getSwitchlist() {
        return switchlist;
    }

    public void setSwitchlist(SwitchListEntity switchlist) {
        this.switchlist = switchlist;
    }

    /**
     * Null until setRecommendtype runs; callers must allow for null as well as an empty list.
     */
    private List<RecommendTypeEntity> recommendtype;

    public List<RecommendTypeEntity> getRecommendtype() {
        return recommendtype;
    }

    public void setRecommendtype(List<RecommendTypeEntity> recommendtype) {
        this.recommendtype = recommendtype;
    }

    /**
     * Several separate H5Entity fields share one type. Each getter returns only its own field, so
     * filling one leaves the others null.
     */
    private H5Entity cashoutinfo;
    private H5Entity userlevelinfo;
    private H5Entity freeuserinfo;

    public H5Entity getCashoutinfo() {
        return cashoutinfo;
    }

    public void setCashoutinfo(H5Entity cashoutinfo) {
        this.cashoutinfo = cashoutinfo;
    }

    public H5Entity getUserlevelinfo() {
        return userlevelinfo;
    }

    public void setUserlevelinfo(H5Entity userlevelinfo) {
        this.userlevelinfo = userlevelinfo;
    }

    public H5Entity getFreeuserinfo() {
        return freeuserinfo;
    }

    public void setFreeuserinfo(H5Entity freeuserinfo) {
        this.freeuserinfo = freeuserinfo;
    }

    private H5Entity webchatinfo;

    public H5Entity getWebchatinfo() {
        return webchatinfo;
    }

    public void setWebchatinfo(H5Entity webchatinfo) {
        this.webchatinfo = webchatinfo;
    }

    /**
     * Kept apart from othergoodslist and noble_goods; setting this list does not change either of
     * them.
     */
    private List<GoodsEntity> goodslist;

    public List<GoodsEntity> getGoodslist() {
        return goodslist;
    }

    public void setGoodslist(List<GoodsEntity> goodslist) {
        this.goodslist = goodslist;
    }

    /**
     * Null until assigned, and returned by reference like the other list fields.
     */
    private List<LikePicEntity> likepiclist;

    public List<LikePicEntity> getLikepiclist() {
        return likepiclist;
    }

    public void setLikepiclist(List<LikePicEntity> likepiclist) {
        this.likepiclist = likepiclist;
    }

    private H5Entity inviteinfo;

    public H5Entity getInviteinfo() {
        return inviteinfo;
    }

    public void setInviteinfo(H5Entity inviteinfo) {
        this.inviteinfo = inviteinfo;
    }

    private H5Entity scoreinfo;//积分相关
    private H5Entity contactinfo;//联系客服
    private H5Entity payinfo;//充值固定金额、兑换麒麟币
    private H5Entity assetinfo;//我的资产


    public H5Entity getScoreinfo() {
        return scoreinfo;
    }

    public void setScoreinfo(H5Entity scoreinfo) {
        this.scoreinfo = scoreinfo;
    }

    public H5Entity getContactinfo() {
        return contactinfo;
    }

    public void setContactinfo(H5Entity contactinfo) {
        this.contactinfo = contactinfo;
    }

    public H5Entity getPayinfo() {
        return payinfo;
    }

    public void setPayinfo(H5Entity payinfo) {
        this.payinfo = payinfo;
    }

    public H5Entity getAssetinfo() {
        return assetinfo;
    }

    public void setAssetinfo(H5Entity assetinfo) {
        this.assetinfo = assetinfo;
    }

    /**
     * A list of CertificationEntity values, held apart from the two certification URL strings.
     */
    private List<CertificationEntity> certification;


    public List<CertificationEntity> getCertification() {
        return certification;
    }

    public void setCertification(List<CertificationEntity> certification) {
        this.certification = certification;
    }

    private String user_certification_url;//主播身份认证的h5页


    public String getUser_certification_url() {
        return user_certification_url;
    }

    public void setUser_certification_url(String user_certification_url) {
        this.user_certification_url = user_certification_url;
    }

    /**
     * Key and IV are kept as plain strings with no processing in this class. The getters hand back
     * exactly the values that were set.
     */
    private String encrypt_key;
    private String encrypt_iv;

    public String getEncrypt_key() {
        return encrypt_key;
    }

    public void setEncrypt_key(String encrypt_key) {
        this.encrypt_key = encrypt_key;
    }

    public String getEncrypt_iv() {
        return encrypt_iv;
    }

    public void setEncrypt_iv(String encrypt_iv) {
        this.encrypt_iv = encrypt_iv;
    }

    /**
     * Boolean getter in is-form for show_game; it returns false until setShow_game(true) runs.
     */
    public boolean isShow_game() {
        return show_game;
    }

    public void setShow_game(boolean show_game) {
        this.show_game = show_game;
    }

    /**
     * Kept as text; no conversion of this value is done in this class.
     */
    private String live_im_desc;//直播延迟

    public String getLive_im_desc() {
        return live_im_desc;
    }

    public void setLive_im_desc(String live_im_desc) {
        this.live_im_desc = live_im_desc;
    }


    private String diamond_share_url;
    private String gm_hall_url;
    /**
     * This class has no setter for gm_hall_flag. It is read only through isShow_gm_hall and stays
     * false unless something writes the field directly.
     */
    private boolean gm_hall_flag;

    public String getDiamond_share_url() {
        return diamond_share_url;
    }

    public void setDiamond_share_url(String diamond_share_url) {
        this.diamond_share_url = diamond_share_url;
    }

    public String getGm_hall_url() {
        return gm_hall_url;
    }

    public void setGm_hall_url(String gm_hall_url) {
        this.gm_hall_url = gm_hall_url;
    }

    /**
     * The getter name differs from the field it returns, gm_hall_flag, so anything matching on the
     * name show_gm_hall reaches that field.
     */
    public boolean isShow_gm_hall() {
        return gm_hall_flag;
    }

    /**
     * A separate field from ieasy_agora_app_id, with its own accessors; neither falls back to the
     * other when null.
     */
    private String agora_app_id;

    public String getAgora_app_id() {
        return agora_app_id;
    }

    public void setAgora_app_id(String agora_app_id) {
        this.agora_app_id = agora_app_id;
    }

    /**
     * Returns the filter list declared below these accessors, by reference and possibly null.
     */
    public List<STFilterEntity> getFilter() {
        return filter;
    }

    public void setFilter(List<STFilterEntity> filter) {
        this.filter = filter;
    }

    private List<STFilterEntity> filter;

    private String official_shop_url;

    public String getOfficial_shop_url() {
        return official_shop_url;
    }

    public void setOfficial_shop_url(String official_shop_url) {
        this.official_shop_url = official_shop_url;
    }

    /**
     * Despite the name, this is a boolean. It defaults to false and is read through
     * isAclocation_type.
     */
    private boolean aclocation_type;

    public boolean isAclocation_type() {
        return aclocation_type;
    }

    public void setAclocation_type(boolean aclocation_type) {
        this.aclocation_type = aclocation_type;
    }

    /**
     * Last field in the class; like the other URL strings it is null until set and is returned
     * unchanged.
     */
    private String game_score_shop_url;

    public String getGame_score_shop_url() {
        return game_score_shop_url;
    }

    public void setGame_score_shop_url(String game_score_shop_url) {
        this.game_score_shop_url = game_score_shop_url;
    }
}
