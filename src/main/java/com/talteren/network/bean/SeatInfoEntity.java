/*
 * Holds three SingleSeatInfoEntity slots, level1 to level3, each read and replaced through its own
 * getter and setter. Nothing ties the slots together.
 */
package com.talteren.network.bean;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class SeatInfoEntity implements Serializable {
    /**
     * Starts null, so getLevel1 returns null until setLevel1 assigns it; level2 and level3 behave
     * the same way.
     */
    private SingleSeatInfoEntity level1;
    private SingleSeatInfoEntity level2;
    private SingleSeatInfoEntity level3;

    public static final int $stable = 8;

    public final SingleSeatInfoEntity getLevel1() {
        return level1;
    }

    public final SingleSeatInfoEntity getLevel2() {
        return level2;
    }

    public final SingleSeatInfoEntity getLevel3() {
        return level3;
    }

    public final void setLevel1(SingleSeatInfoEntity singleSeatInfoEntity) {
        this.level1 = singleSeatInfoEntity;
    }

    public final void setLevel2(SingleSeatInfoEntity singleSeatInfoEntity) {
        this.level2 = singleSeatInfoEntity;
    }

    public final void setLevel3(SingleSeatInfoEntity singleSeatInfoEntity) {
        this.level3 = singleSeatInfoEntity;
    }
}
