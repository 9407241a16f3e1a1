package com.valvivio.video.bean;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class AssetsRankEntityArray {

    public int count;
    private int next;
    private List<com.valvivio.video.bean.user.RankUserEntity> receive_rank_list;
    private List<com.valvivio.video.bean.user.RankUserEntity> send_rank_list;

    public int getCount() {
        return count;
    }

    public int getNext() {
        return next;
    }

    public List<com.valvivio.video.bean.user.RankUserEntity> getReceive_rank_list() {
        return receive_rank_list;
    }

    public List<com.valvivio.video.bean.user.RankUserEntity> getSend_rank_list() {
        return send_rank_list;
    }
}
