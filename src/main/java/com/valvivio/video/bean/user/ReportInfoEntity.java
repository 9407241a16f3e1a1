package com.valvivio.video.bean.user;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class ReportInfoEntity {
    private String report_name;

    public String getReport_name() {
        return report_name;
    }
}
