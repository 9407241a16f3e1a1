package com.valvivio.video.bean;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class GrabBenchPermission {

    private int status;
    private BenchBean bench;

    public int getStatus() {
        return status;
    }

    public BenchBean getBench() {
        return bench;
    }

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
