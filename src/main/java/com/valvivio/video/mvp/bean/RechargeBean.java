package com.valvivio.video.mvp.bean;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 * The recharge options of one pay type.
 */
public class RechargeBean {
    private List<RechargeOptionBean> optionlist;

    public List<RechargeOptionBean> getOptionlist() {
        return optionlist;
    }

    public void setOptionlist(List<RechargeOptionBean> optionlist) {
        this.optionlist = optionlist;
    }
}
