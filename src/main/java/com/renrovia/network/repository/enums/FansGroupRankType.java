/*
 * Fan group ranking scope codes: ALL is 1 and MONTH is 2.
 */
package com.renrovia.network.repository.enums;

public enum FansGroupRankType {
    ALL(1), MONTH(2);

    private final int type;

    FansGroupRankType(int type) {
        this.type = type;
    }

    public final int getType() {
        return type;
    }
}
