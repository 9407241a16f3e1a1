/*
 * Builds Material Shapes: small and medium components get 4dp corners, large ones get square
 * corners.
 */
package com.prirara.renrovia.activity.ui.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Shapes
import androidx.compose.ui.unit.dp

/**
 * 主题圆角
 */
object FuroShapes {

    fun get() = Shapes(
        small = RoundedCornerShape(4.dp),
        medium = RoundedCornerShape(4.dp),
        large = RoundedCornerShape(0.dp)
    )
}
