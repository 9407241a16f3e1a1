package com.valvivio.video.bean;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class AnchorShoppingEntityArray {

    public int count;
    private List<AnchorShoppingEntity> goodlist;
    private int next;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<AnchorShoppingEntity> getGoodlist() {
        return goodlist;
    }

    public void setGoodlist(List<AnchorShoppingEntity> goodlist) {
        this.goodlist = goodlist;
    }

    public int getNext() {
        return next;
    }

    public void setNext(int next) {
        this.next = next;
    }
}
