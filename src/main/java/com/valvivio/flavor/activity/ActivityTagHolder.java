/*
 * Exposes the simple class name of BaseFuRongActivity as a constant tag string.
 */
package com.valvivio.flavor.activity;

public final class ActivityTagHolder {
    private static final String tag = BaseFuRongActivity.class.getSimpleName();

    public static final String getTag() {
        return tag;
    }

}
