/*
 * Immutable value with four doubles, an anchor x and y plus an x and y. They are set once by the
 * constructor and then only read through getters, so one instance can be shared without being
 * altered.
 */
package com.brivatix.resources.bean.resources;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class PositionX implements Serializable {
    public static final int $stable = 0;

    private final double anchorPointX;

    private final double anchorPointY;

    private final double x;

    private final double y;

    public final double getAnchorPointX() {
        return this.anchorPointX;
    }

    public final double getAnchorPointY() {
        return this.anchorPointY;
    }

    public final double getX() {
        return this.x;
    }

    public final double getY() {
        return this.y;
    }

    /**
     * Takes the values in anchor x, anchor y, x, y order. Because every parameter is a double, a
     * call with x and anchorPointX swapped still compiles and yields another point.
     */
    public PositionX(double anchorPointX, double anchorPointY, double x, double y) {
        this.anchorPointX = anchorPointX;
        this.anchorPointY = anchorPointY;
        this.x = x;
        this.y = y;
    }
}
