/*
 * Immutable pair of a relative height and width stored as doubles, so fractional values are kept.
 * Both come from the constructor and are only read afterwards.
 */
package com.brivatix.resources.bean.resources;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class SizeX implements Serializable {
    public static final int $stable = 0;
    private final double relativeHeight;
    private final double relativeWidth;

    /**
     * Height is the first argument, width the second.
     */
    public SizeX(double relativeHeight, double relativeWidth) {
        this.relativeHeight = relativeHeight;
        this.relativeWidth = relativeWidth;
    }

    public final double getRelativeHeight() {
        return this.relativeHeight;
    }

    public final double getRelativeWidth() {
        return this.relativeWidth;
    }
}
