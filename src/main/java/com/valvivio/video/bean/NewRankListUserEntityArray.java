/*
 * Holds the two rank lists of one reply, income and consume, each as a RankPage. A page holds its
 * entries, a count and the next value for paging. Each entry wraps a NewAssetsRankUserEntity with
 * its rank value and index, both as strings.
 */
package com.valvivio.video.bean;

import java.util.List;

/**
 * Server data of the older screens, read from JSON by Gson; fields follow the JSON keys.
 */
public class NewRankListUserEntityArray {

    private RankPage consume;
    private RankPage income;

    public RankPage getConsume() {
        return consume;
    }

    public void setConsume(RankPage consume) {
        this.consume = consume;
    }

    public RankPage getIncome() {
        return income;
    }

    public void setIncome(RankPage income) {
        this.income = income;
    }

    /** One page of a rank list (income or consume). */
    public static class RankPage {
        private List<NewAssetsRankListUserEntity> list;
        /**
         * next and count default to 0 when their keys are missing; this class does not decide
         * whether another page exists.
         */
        private int next;
        private int count;

        public List<NewAssetsRankListUserEntity> getList() {
            return list;
        }

        public int getNext() {
            return next;
        }

        public int getCount() {
            return count;
        }
    }

    public static class NewAssetsRankListUserEntity {
        private NewAssetsRankUserEntity user;
        /**
         * value and index are kept as text, so showing them needs no conversion, but comparing
         * them as numbers requires parsing first.
         */
        private String value;
        private String index;

        public NewAssetsRankUserEntity getUser() {
            return user;
        }

        public String getValue() {
            return value;
        }

        public String getIndex() {
            return index;
        }
    }
}
