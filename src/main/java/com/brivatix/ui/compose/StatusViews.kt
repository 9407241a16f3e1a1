/*
 * Two full-size placeholders that show small, light-gray, centered status text. One shows a
 * loading message. The other shows a load-failure message and calls the caller's retry callback
 * when tapped.
 */
package com.brivatix.ui.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp

@Composable
fun StatusLoadFailView(
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
) {
    Box(
        modifier = Modifier
            .clickable(remember { MutableInteractionSource() }, null, onClick = onClick)
            .then(modifier)
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            modifier = Modifier,
            text = "加载失败，点击重试",
            color = Color.LightGray,
            fontSize = 12.sp,
        )
    }
}

@Composable
fun StatusLoadingView(
    modifier: Modifier = Modifier,
) {
    // Unlike the failure view, the caller's modifier comes first here, ahead of fillMaxSize, and
    // no click handling is attached.
    Box(
        modifier = modifier
            .fillMaxSize(),
        contentAlignment = Alignment.Center,
    ) {
        Text(
            modifier = Modifier,
            text = "加载中...",
            color = Color.LightGray,
            fontSize = 12.sp,
        )
    }
}
