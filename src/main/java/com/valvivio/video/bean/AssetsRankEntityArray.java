package com.valvivio.video.bean;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class AssetsRankEntityArray {

    public String count;
    private String next;
    private List<Object> receive_rank_list;
    private List<Object> send_rank_list;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getNext() {
        return next;
    }

    public void setNext(String next) {
        this.next = next;
    }

    public List<Object> getReceive_rank_list() {
        return receive_rank_list;
    }

    public void setReceive_rank_list(List<Object> receive_rank_list) {
        this.receive_rank_list = receive_rank_list;
    }

    public List<Object> getSend_rank_list() {
        return send_rank_list;
    }

    public void setSend_rank_list(List<Object> send_rank_list) {
        this.send_rank_list = send_rank_list;
    }
}
