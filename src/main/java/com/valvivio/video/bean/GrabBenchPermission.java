/*
 * Holds the server's answer on whether the user may take a bench, with a status code and the bench
 * round that applies. BenchBean carries the open time window and the list of bench numbers, whose
 * type comes from the live studio module. Gson fills every field, and bench is null when the reply
 * has no bench object.
 */
package com.valvivio.video.bean;

import com.lorvedor.module.livestudio.bean.message.GrabBenchList;

import java.util.List;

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
        private List<GrabBenchList> benchNoList;
        /**
         * startTime and endTime are kept as raw longs; this class does no unit conversion and does
         * not check that start comes before end.
         */
        private long endTime;
        private long startTime;

        public List<GrabBenchList> getBenchNoList() {
            return benchNoList;
        }

        public void setBenchNoList(List<GrabBenchList> benchNoList) {
            this.benchNoList = benchNoList;
        }

        public long getEndTime() {
            return endTime;
        }

        public void setEndTime(long endTime) {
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
