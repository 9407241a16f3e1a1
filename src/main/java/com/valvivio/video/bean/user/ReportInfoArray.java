package com.valvivio.video.bean.user;

import com.valvivio.video.bean.user.ReportInfoEntity;
import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class ReportInfoArray {

    private List<ReportInfoEntity> list;

    public List<ReportInfoEntity> getList() {
        return list;
    }
}
