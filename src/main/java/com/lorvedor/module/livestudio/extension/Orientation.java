package com.lorvedor.module.livestudio.extension;

/**
 * 横竖屏
 */
public enum Orientation {

    /**
     * 左上角的按钮位于左，上，下
     */
    LEFT_TOP_BOTTOM,
    /**
     * 左上角的按钮位于上，左，右
     */
    TOP_LEFT_RIGHT,
    /**
     * 左上角的按钮位于右，上，下
     */
    RIGHT_TOP_BOTTOM,
    /**
     * 左上角的按钮位于下，左，右
     */
    BOTTOM_LEFT_RIGHT,
    /**
     * 左上角的按钮位于除右下外的三个方位
     */
    ALL

}
