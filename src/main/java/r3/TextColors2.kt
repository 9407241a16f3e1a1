package r3

import androidx.compose.ui.graphics.Color

/**
 * 榜单页文字与分隔线颜色
 */
object TextColors2 {

    /**
     * Each function returns a fixed, fully opaque ARGB Compose Color.
     */
    fun primary() = Color(0xFF333333)

    fun divider() = Color(0xFFEEEEEE)
}
