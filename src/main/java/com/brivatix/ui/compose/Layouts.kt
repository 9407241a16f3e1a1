/*
 * Wraps composable content so that scrollable containers inside it get a null overscroll
 * configuration and so draw no overscroll effect.
 */
package com.brivatix.ui.compose

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.LocalOverscrollConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

/**
 * 不需要越界阴影效果
 */
@ExperimentalFoundationApi
@Composable
fun OverscrollNever(content: @Composable () -> Unit) {
    CompositionLocalProvider(
        LocalOverscrollConfiguration provides null
    ) { content() }
}
