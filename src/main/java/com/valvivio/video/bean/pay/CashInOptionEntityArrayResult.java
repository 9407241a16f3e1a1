package com.valvivio.video.bean.pay;

import com.renrovia.network.bean.CashInOptionEntityArray;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class CashInOptionEntityArrayResult {

    private CashInOptionEntityArray retinfo;

    public CashInOptionEntityArray getRetinfo() {
        return retinfo;
    }
}
