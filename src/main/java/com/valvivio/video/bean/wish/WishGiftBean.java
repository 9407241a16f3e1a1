/*
 * A gift list as Gson fills it from JSON. giftList holds one WishGift per array element, each with
 * cost, id, name and pic.
 */
package com.valvivio.video.bean.wish;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class WishGiftBean {

    private List<com.valvivio.video.bean.wish.WishGiftBean.WishGift> giftList;

    public List<com.valvivio.video.bean.wish.WishGiftBean.WishGift> getGiftList() {
        return giftList;
    }

    public void setGiftList(List<com.valvivio.video.bean.wish.WishGiftBean.WishGift> giftList) {
        this.giftList = giftList;
    }

    /**
     * Static nested, so Gson can create it without an enclosing WishGiftBean. cost is a String, so
     * a JSON number arrives as text, while id needs a JSON number.
     */
    public static class WishGift {
        private String cost;
        /**
         * Public as well as reachable through getId()/setId().
         */
        public int id;
        private String name;
        private String pic;

        public String getCost() {
            return cost;
        }

        public void setCost(String cost) {
            this.cost = cost;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }
}
