/*
 * Immutable point made of an anchor pair and an x, y pair, all doubles fixed in the constructor.
 * No setters exist, so a changed position needs a new instance. Every field is a primitive, so
 * Java serialization of it needs nothing further.
 */
package com.brivatix.resources.bean.resources;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class Position implements Serializable {
    public static final int $stable = 0;

    private final double anchorPointX;

    private final double anchorPointY;

    private final double x;

    private final double y;

    /**
     * Arguments go anchor x, anchor y, x, y. All four are double, so swapped pairs still compile
     * and give a different point.
     */
    public Position(double anchorPointX, double anchorPointY, double x, double y) {
        this.anchorPointX = anchorPointX;
        this.anchorPointY = anchorPointY;
        this.x = x;
        this.y = y;
    }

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
}
