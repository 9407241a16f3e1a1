/*
 * Describes one entry decoded from JSON by Gson: text fields for type, nick name, game name,
 * behavior, winGameCoin and a plain detail string, plus detailHtml, a list of Detail pieces that
 * each pair a string with a color string. Getters and setters touch the fields directly and do no
 * validation.
 */
package com.brivatix.ui.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@StabilityInferred(parameters = 0)
public final class TopRunway implements Serializable {

    @SerializedName("type")
    private String type;
    @SerializedName("nick_name")
    private String nickName;
    @SerializedName("vid")
    private String vid;
    @SerializedName("goods_id")
    private String goodsId;
    @SerializedName("behavior")
    private String behavior;
    @SerializedName("game_name")
    private String gameName;
    @SerializedName("win_game_coin")
    private String winGameCoin;
    @SerializedName("detail")
    private String detail;
    /**
     * Starts as true, and the explicit no-argument constructor lets this initializer run, so a
     * JSON object without hibi_show leaves the value true while an explicit false overrides it.
     */
    @SerializedName("hibi_show")
    private boolean hibiShow = true;
    /**
     * Unlike hibiShow, this stays null when the key is absent, so callers must check it before
     * iterating.
     */
    @SerializedName("detail_html")
    private List<Detail> detailHtml;

    public TopRunway() {
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getBehavior() {
        return behavior;
    }

    public void setBehavior(String behavior) {
        this.behavior = behavior;
    }

    public String getWinGameCoin() {
        return winGameCoin;
    }

    public void setWinGameCoin(String winGameCoin) {
        this.winGameCoin = winGameCoin;
    }

    public String getDetail() {
        return detail;
    }

    public String getVid() {
        return vid;
    }

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setDetail(String detail) {
        this.detail = detail;
    }

    public String getGameName() {
        return gameName;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public boolean getHibiShow() {
        return hibiShow;
    }

    public void setHibiShow(boolean hibiShow) {
        this.hibiShow = hibiShow;
    }

    /**
     * Returns the stored list reference itself, so edits made by callers change this object.
     */
    public List<Detail> getDetailHtml() {
        return detailHtml;
    }

    public void setDetailHtml(List<Detail> detailHtml) {
        this.detailHtml = detailHtml;
    }

    /**
     * Omits vid, goodsId and hibiShow, so two objects that print the same can still differ in
     * those fields.
     */
    @Override
    public String toString() {
        return "TopRunway(" +
            "type=" + type +
            ", nickName=" + nickName +
            ", gameName=" + gameName +
            ", behavior=" + behavior +
            ", winGameCoin=" + winGameCoin +
            ", detail=" + detail +
            ", detailHtml=" + detailHtml +
            ")";
    }

    /**
     * Inner rather than static, so each Detail holds a reference to an enclosing TopRunway, and
     * Java serialization of a Detail also writes that TopRunway.
     */
    public final class Detail implements Serializable {
        @SerializedName("string")
        private String string;
        @SerializedName("color")
        private String color;

        public String getString() {
            return string;
        }

        public void setString(String string) {
            this.string = string;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        /**
         * Prints both parts, and a null value appears as null.
         */
        @Override
        public String toString() {
            return "Detail(" +
                "string=" + string +
                ", color=" + color +
                ")";
        }
    }
}
