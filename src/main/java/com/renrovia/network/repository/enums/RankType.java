/*
 * Ranking list keys sent as strings: ALL is "all", and each group joins a period prefix (year,
 * month, week) with all, income or consume, so I_MONTH is "monthincome" and O_WEEK is
 * "weekconsume".
 */
package com.renrovia.network.repository.enums;

public enum RankType {
    ALL("all"),
    ALL_YEAR("yearall"),
    ALL_MONTH("monthall"),
    ALL_WEEK("weekall"),

    I_ALL("income"),
    I_YEAR("yearincome"),
    I_MONTH("monthincome"),
    I_WEEK("weekincome"),

    O_ALL("consume"),
    O_YEAR("yearconsume"),
    O_MONTH("monthconsume"),
    O_WEEK("weekconsume");

    private final String type;

    RankType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
