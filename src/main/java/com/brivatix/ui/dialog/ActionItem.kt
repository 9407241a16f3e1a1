package com.brivatix.ui.dialog

import androidx.annotation.ColorInt

/**
 * 操作列表的一行：文字与文字颜色（为 null 时用布局里的颜色）
 */
class ActionItem(val name: String?, @ColorInt val color: Int?)
