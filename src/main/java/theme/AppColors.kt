/*
 * Shared Compose colours and text styles, exposed as top-level values and as functions grouped in
 * objects. ThemeColors reuses AppColors and textPrimaryColor, so a change to either source reaches
 * both.
 */
package theme

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/*
 * Compose 页面共用的颜色与文字样式：标题栏、输入面板、提示、性别标签
 */

val textPrimaryColor = Color(0xFF333333)

val dividerColor = Color(0xFFF2F2F2)

/**
 * Returns the same value as the dividerColor property above.
 */
fun dividerColor() = dividerColor

object AppColors {

    fun toolbarBackground() = Color.White

    fun titleColor() = textPrimaryColor

    fun panelBackground() = Color.White

    fun searchBackground() = Color(0xFFF5F5F5)

    fun commentHint() = Color(0xFF999999)

    fun previewHint() = Color(0xFFB0B2B3)

    fun maleColor() = Color(0xFF5AB0FF)

    fun femaleColor() = Color(0xFFFF6A9E)
}

object ThemeColors {

    fun toolbarBackground() = AppColors.toolbarBackground()

    fun textPrimary() = textPrimaryColor

    fun textSecondary() = Color(0xFF999999)
}

object TextStyles {

    /**
     * The nickname style uses its own darker colour rather than textPrimaryColor.
     */
    fun nicknameStyle() = TextStyle(fontSize = 15.sp, fontWeight = FontWeight.Bold, color = Color(0xFF222222))

    fun signatureStyle() = TextStyle(fontSize = 12.sp, color = Color(0xFF999999))
}
