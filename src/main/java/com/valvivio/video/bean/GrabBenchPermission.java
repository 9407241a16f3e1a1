package com.valvivio.video.bean;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class GrabBenchPermission {


    public static class BenchBean {
        private String benchNoList;
        private String endTime;
        private long startTime;

        public String getBenchNoList() {
            return benchNoList;
        }

        public void setBenchNoList(String benchNoList) {
            this.benchNoList = benchNoList;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public long getStartTime() {
            return startTime;
        }

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
    }
}
