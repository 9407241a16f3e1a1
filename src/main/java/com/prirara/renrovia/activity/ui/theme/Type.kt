/*
 * Builds Material Typography with only body1 set, to the default family at normal weight and 16sp;
 * every other style keeps Material's default.
 */
package com.prirara.renrovia.activity.ui.theme

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * 主题字体：正文 16sp
 */
object FuroTypography {

    fun get() = Typography(
        body1 = TextStyle(
            fontFamily = FontFamily.Default,
            fontWeight = FontWeight.Normal,
            fontSize = 16.sp
        )
    )
}
