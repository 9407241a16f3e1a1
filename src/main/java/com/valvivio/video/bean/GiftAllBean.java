/*
 * Describes the gift catalogue and the visual resources the server sends with it, as Gson fills
 * them from one JSON reply. GiftsBean and its UnionSetting entries describe each gift; UI, the
 * theme list, the filters and the user images describe the other resources. Gson writes the fields
 * directly, so the setters only matter to code that edits an object after parsing. When a key is
 * missing from the JSON, Gson leaves the matching field at its default: null for lists and
 * strings, 0 for ints and false for booleans.
 */
package com.valvivio.video.bean;

import com.valvivio.video.bean.UserImageEntity;
import com.valvivio.video.bean.serverparam.STFilterEntity;
import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class GiftAllBean {

    /**
     * Both the public fields and the getters are read and written by the same name; the setters
     * add no checks.
     */
    public List<Bottomico> appTheme;
    /**
     * Gson stores canvas and giftMenu as the text it reads, and nothing in this class parses that
     * text into CanvasBean or any other type.
     */
    private String canvas;
    public List<STFilterEntity> filters;
    private String giftMenu;
    /**
     * Stays null, not empty, when the reply has no gifts key, so callers that loop over getGifts()
     * have to check for null first.
     */
    private List<GiftAllBean.GiftsBean> gifts;
    public String levelAni;
    public List<UI> ui;
    public List<UserImageEntity> userImages;

    public List<Bottomico> getAppTheme() {
        return appTheme;
    }

    public void setAppTheme(List<Bottomico> appTheme) {
        this.appTheme = appTheme;
    }

    public String getCanvas() {
        return canvas;
    }

    public void setCanvas(String canvas) {
        this.canvas = canvas;
    }

    public List<STFilterEntity> getFilters() {
        return filters;
    }

    public void setFilters(List<STFilterEntity> filters) {
        this.filters = filters;
    }

    public String getGiftMenu() {
        return giftMenu;
    }

    public void setGiftMenu(String giftMenu) {
        this.giftMenu = giftMenu;
    }

    public List<GiftAllBean.GiftsBean> getGifts() {
        return gifts;
    }

    public void setGifts(List<GiftAllBean.GiftsBean> gifts) {
        this.gifts = gifts;
    }

    public String getLevelAni() {
        return levelAni;
    }

    public void setLevelAni(String levelAni) {
        this.levelAni = levelAni;
    }

    public List<UI> getUi() {
        return ui;
    }

    public void setUi(List<UI> ui) {
        this.ui = ui;
    }

    public List<UserImageEntity> getUserImages() {
        return userImages;
    }

    public void setUserImages(List<UserImageEntity> userImages) {
        this.userImages = userImages;
    }

    /**
     * No field of GiftAllBean has this type, so Gson fills it only where other code asks for
     * CanvasBean directly; the three ints then default to 0 when their keys are absent.
     */
    public static class CanvasBean {
        private int granularity;
        private int maxNum;
        private int minNum;

        public int getGranularity() {
            return granularity;
        }

        public void setGranularity(int granularity) {
            this.granularity = granularity;
        }

        public int getMaxNum() {
            return maxNum;
        }

        public void setMaxNum(int maxNum) {
            this.maxNum = maxNum;
        }

        public int getMinNum() {
            return minNum;
        }

        public void setMinNum(int minNum) {
            this.minNum = minNum;
        }
    }

    /**
     * One gift as the server lists it. The three boolean fields are matched by their own names
     * (isCheck, isHourRank, isUnion), so the JSON keys carry the "is" prefix. The setters
     * setCheck, setHourRank and setUnion have no effect on that mapping.
     */
    public static class GiftsBean {
        /** Sound played with the gift, cached on download. */
        public String audio;
        /** From this many gifts in one send, the evolved animation evolveAni (of type evolveAniType) plays instead. */
        public int evolveNum;
        public String evolveAni;
        public int evolveAniType;
        private String ani;
        private int aniType;
        private int cost;
        private int costType;
        private int gcnt;
        private int guardianLevel;
        private int id;
        /**
         * The only flag here that has a setter meant for local state. Gson sets it to false when
         * the key is missing, so the value can change without any new data from the server.
         */
        private boolean isCheck;
        private boolean isHourRank;
        private boolean isUnion;
        private String name;
        private int nobleLevel;
        private String pic;
        private int tabId;
        private int type;
        /**
         * Only has meaning for gifts whose isUnion flag is set, and is null when the key is
         * absent. Each entry pairs a count with the id of the gift that is sent instead.
         */
        private List<UnionSetting> unionSetting;

        public String getAni() {
            return ani;
        }

        public void setAni(String ani) {
            this.ani = ani;
        }

        public int getAniType() {
            return aniType;
        }

        public void setAniType(int aniType) {
            this.aniType = aniType;
        }

        public int getCost() {
            return cost;
        }

        public void setCost(int cost) {
            this.cost = cost;
        }

        public int getCostType() {
            return costType;
        }

        public void setCostType(int costType) {
            this.costType = costType;
        }

        public int getGcnt() {
            return gcnt;
        }

        public void setGcnt(int gcnt) {
            this.gcnt = gcnt;
        }

        public int getGuardianLevel() {
            return guardianLevel;
        }

        public void setGuardianLevel(int guardianLevel) {
            this.guardianLevel = guardianLevel;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public boolean isCheck() {
            return isCheck;
        }

        public void setCheck(boolean isCheck) {
            this.isCheck = isCheck;
        }

        public boolean isHourRank() {
            return isHourRank;
        }

        public void setHourRank(boolean isHourRank) {
            this.isHourRank = isHourRank;
        }

        public boolean isUnion() {
            return isUnion;
        }

        public void setUnion(boolean isUnion) {
            this.isUnion = isUnion;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getNobleLevel() {
            return nobleLevel;
        }

        public void setNobleLevel(int nobleLevel) {
            this.nobleLevel = nobleLevel;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getTabId() {
            return tabId;
        }

        public void setTabId(int tabId) {
            this.tabId = tabId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public List<UnionSetting> getUnionSetting() {
            return unionSetting;
        }

        public void setUnionSetting(List<UnionSetting> unionSetting) {
            this.unionSetting = unionSetting;
        }

        /** A union gift's replacement: sending number of it sends the gift goodsId instead. */
        public static class UnionSetting {
            private int number;
            private int goodsId;

            public int getNumber() {
                return number;
            }

            public int getGoodsId() {
                return goodsId;
            }
        }
    }

    /** A UI resource of the server parameters: its image, the levels it is for, where and how it shows. */
    public static class UI {
        public int type;
        public int position;
        public List<Integer> level;
        public String url;
        public String color;
        public int width;
        public int height;
    }
}
