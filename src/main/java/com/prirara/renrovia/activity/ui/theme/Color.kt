/*
 * Gives the theme's fixed colors as ARGB values, creating a new Color on each call.
 */
package com.prirara.renrovia.activity.ui.theme

import androidx.compose.ui.graphics.Color

/**
 * 主题色：粉色主色与紫色辅色（与按钮渐变、协议链接同色）
 */
object FuroColors {

    fun lightPrimary() = Color(0xFFFF296C)

    fun darkPrimary() = Color(0xFFFF74AA)

    fun primaryVariant() = Color(0xFFF067B4)

    fun secondary() = Color(0xFF7367F0)
}
