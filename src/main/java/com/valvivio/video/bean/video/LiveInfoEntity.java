/*
 * Holds the data for a live session: live id and URLs, chat and hcs server addresses, lucky gift
 * pool data, a permission list, extra text, a title suggestion block and several account fields.
 * Every value is stored and returned as received; no getter computes, defaults or checks anything.
 * SelectTitle is an inner class that groups suggested titles with a nickname.
 */
package com.valvivio.video.bean.video;

import com.renrovia.network.bean.LuckyGiftPoolEntity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class LiveInfoEntity {

    /**
     * Gson fills permissionList from the JSON key show_permissions. It stays null when the key is
     * absent, and its Integer elements are never unboxed inside this class.
     */
    @SerializedName("show_permissions")
    private ArrayList<Integer> permissionList;

    private boolean allowMic;
    private String anchor_mall;
    /**
     * Server address and port are both kept as strings, as is the hcs pair below, so callers must
     * parse a port themselves if they need a number.
     */
    private String chat_server_ip;
    private String chat_server_port;
    private String extra;
    private String getliveurl;
    private String hcs_ip;
    private String hcs_port;
    private int live_id;
    private String live_url;
    private String share_url;
    private String upload_thumb_url;
    private String vid;
    /**
     * Nothing here assigns a default, so this stays null unless it is set or deserialized.
     */
    private LuckyGiftPoolEntity luck_pool_info;
    //实名认证相关
    private int vc_enabled;

    //主播的微博access_token
    private String weibo_access_token;

    /**
     * 可选标题
     */
    private SelectTitle select_titles;

    public String getAnchor_mall() {
        return anchor_mall;
    }

    public String getChat_server_ip() {
        return chat_server_ip;
    }

    public String getChat_server_port() {
        return chat_server_port;
    }

    public String getExtra() {
        return extra;
    }

    public String getGetliveurl() {
        return getliveurl;
    }

    public String getHcs_ip() {
        return hcs_ip;
    }

    public String getHcs_port() {
        return hcs_port;
    }

    public int getLive_id() {
        return live_id;
    }

    public String getLive_url() {
        return live_url;
    }

    public LuckyGiftPoolEntity getLuck_pool_info() {
        return luck_pool_info;
    }

    /**
     * Returns the stored list itself. A caller that edits the returned list changes this entity
     * too.
     */
    public ArrayList<Integer> getPermissionList() {
        return permissionList;
    }

    public SelectTitle getSelect_titles() {
        return select_titles;
    }

    public String getShare_url() {
        return share_url;
    }

    public String getUpload_thumb_url() {
        return upload_thumb_url;
    }

    public int getVc_enabled() {
        return vc_enabled;
    }

    public String getVid() {
        return vid;
    }

    public String getWeibo_access_token() {
        return weibo_access_token;
    }

    public boolean isAllowMic() {
        return allowMic;
    }

    public void setAllowMic(boolean allowMic) {
        this.allowMic = allowMic;
    }

    public void setAnchor_mall(String anchor_mall) {
        this.anchor_mall = anchor_mall;
    }

    public void setChat_server_ip(String chat_server_ip) {
        this.chat_server_ip = chat_server_ip;
    }

    public void setChat_server_port(String chat_server_port) {
        this.chat_server_port = chat_server_port;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public void setGetliveurl(String getliveurl) {
        this.getliveurl = getliveurl;
    }

    public void setHcs_ip(String hcs_ip) {
        this.hcs_ip = hcs_ip;
    }

    public void setHcs_port(String hcs_port) {
        this.hcs_port = hcs_port;
    }

    public void setLive_id(int live_id) {
        this.live_id = live_id;
    }

    public void setLive_url(String live_url) {
        this.live_url = live_url;
    }

    public void setLuck_pool_info(LuckyGiftPoolEntity luck_pool_info) {
        this.luck_pool_info = luck_pool_info;
    }

    public void setPermissionList(ArrayList<Integer> permissionList) {
        this.permissionList = permissionList;
    }

    public void setSelect_titles(SelectTitle select_titles) {
        this.select_titles = select_titles;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public void setUpload_thumb_url(String upload_thumb_url) {
        this.upload_thumb_url = upload_thumb_url;
    }

    public void setVc_enabled(int vc_enabled) {
        this.vc_enabled = vc_enabled;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setWeibo_access_token(String weibo_access_token) {
        this.weibo_access_token = weibo_access_token;
    }

    /**
     * A non-static inner class, so creating one with new requires an enclosing LiveInfoEntity,
     * e.g. info.new SelectTitle().
     */
    public class SelectTitle {
        /**
         * 建议标题
         */
        private List<String> titles;
        /**
         * 用户昵称
         */
        private String nickname;

        public String getNickname() {
            return nickname;
        }

        /**
         * Returns the stored list itself, null if never set.
         */
        public List<String> getTitles() {
            return titles;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setTitles(List<String> titles) {
            this.titles = titles;
        }
    }
}
