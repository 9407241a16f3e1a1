package com.prirara.renrovia.activity.discover.publish

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp
import theme.ThemeColors

// Placeholder hint shown inside the AnimatedVisibility of the publish editor.
val hintTextLambda = @Composable { scope: AnimatedVisibilityScope ->
    Text(
        text = "写点什么会吸引更多观看哦～",
        modifier = Modifier,
        color = ThemeColors.textSecondary(),
        fontSize = 14.sp
    )
}
