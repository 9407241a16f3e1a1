/*
 * Immutable size record with an aspect ratio as a double and a relative height and width as ints.
 * All three are fixed at construction and readable only through getters.
 */
package com.brivatix.resources.bean.resources;

import androidx.compose.runtime.internal.StabilityInferred;

import java.io.Serializable;

@StabilityInferred(parameters = 0)
public final class Size implements Serializable {
    public static final int $stable = 0;
    private final double aspectRatio;
    private final int relativeHeight;
    private final int relativeWidth;

    /**
     * Height comes before width. No relation between aspectRatio and the two ints is enforced, so
     * the three values are stored exactly as passed.
     */
    public Size(double aspectRatio, int relativeHeight, int relativeWidth) {
        this.aspectRatio = aspectRatio;
        this.relativeHeight = relativeHeight;
        this.relativeWidth = relativeWidth;
    }

    public final double getAspectRatio() {
        return this.aspectRatio;
    }

    public final int getRelativeHeight() {
        return this.relativeHeight;
    }

    public final int getRelativeWidth() {
        return this.relativeWidth;
    }
}
