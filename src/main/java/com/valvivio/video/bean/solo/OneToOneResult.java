package com.valvivio.video.bean.solo;

import com.talteren.network.bean.OneToOneEntity;
import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class OneToOneResult {

    private List<OneToOneEntity> retinfo;

    public List<OneToOneEntity> getRetinfo() {
        return retinfo;
    }

    public void setRetinfo(List<OneToOneEntity> retinfo) {
        this.retinfo = retinfo;
    }
}
