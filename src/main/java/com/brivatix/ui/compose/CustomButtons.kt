/*
 * Draws pill-shaped buttons whose horizontal gradient is painted by an inner Box, while the
 * Material Button underneath gets a transparent background, no elevation and no content padding.
 * Each button remembers its own interaction source and passes it to the Button, whose press events
 * drive recomposition. The pressed state, or a disabled button, swaps the gradient for a flat
 * light-gray brush.
 */
package com.brivatix.ui.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

import com.renrovia.common.util.LogUtil

/**
 * Caller-supplied gradients need at least two colors each, or the horizontal gradient has nothing
 * to span; the defaults give pink to violet normally and flat gray when pressed or disabled.
 */
@Composable
fun CustomButton(
    modifier: Modifier = Modifier,
    text: String = "我知道了",
    defaultBackgroundGradientColor: List<Color> = listOf(
        Color(0xfff067b4),
        Color(0xff7367f0)
    ),
    pressBackgroundGradientColor: List<Color> = listOf(
        Color(0xfff2f2f2),
        Color(0xfff2f2f2)
    ),
    defaultTextColor: Color = Color.White,
    pressTextColor: Color = Color.Gray,
    fontSize: TextUnit = TextUnit.Unspecified,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
) {
    val pressBrush = Brush.horizontalGradient(
        colors = pressBackgroundGradientColor
    )
    val brush = Brush.horizontalGradient(
        colors = defaultBackgroundGradientColor
    )
    // Remembering keeps the same source across recompositions, so the pressed state collected from
    // it stays tied to this Button.
    val source = remember { MutableInteractionSource() }
    val isPressed = source.collectIsPressedAsState()

    // A disabled button always shows the press brush, but text color follows only the pressed
    // state, so disabled text stays defaultTextColor.
    val backColor = if (enabled && !isPressed.value) brush else pressBrush
    val textColor = if (isPressed.value) pressTextColor else defaultTextColor
    // Logs on every recomposition, not just when enabled changes.
    LogUtil.log("CustomButtonCustomButton", "enabled = $enabled")

    Button(
        modifier = Modifier
            .then(modifier)
            .fillMaxWidth()
            .height(80.dp)
            .clip(shape = CircleShape)
            .defaultMinSize(minWidth = 1.dp, minHeight = 1.dp),
        onClick = { onClick?.invoke() },
        enabled = enabled,
        interactionSource = source,
        elevation = null,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent
        ),
        contentPadding = PaddingValues()
    ) {
        // Filling the padding-free content area lets the gradient cover the whole circle-clipped
        // button.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(backColor), contentAlignment = Alignment.Center
        ) {
            Text(text = text, color = textColor, fontSize = fontSize)
        }
    }
}

@Composable
fun MainButton(
    modifier: Modifier = Modifier,
    text: String = "",
    fontSize: TextUnit = TextUnit.Unspecified,
    enabled: Boolean = true,
    onClick: (() -> Unit)? = null,
) {
    // Pink-to-red gradient, fixed here rather than passed in.
    val brush = Brush.horizontalGradient(
        colors = listOf(
            Color(0xfffba8eb),
            Color(0xffff1c60)
        )
    )

    val pressBrush = Brush.horizontalGradient(
        colors = listOf(
            Color(0xfff2f2f2),
            Color(0xfff2f2f2)
        )
    )
    val source = remember { MutableInteractionSource() }
    val isPressed = source.collectIsPressedAsState()
    val backColor = if (enabled && !isPressed.value) brush else pressBrush

    Button(
        modifier = Modifier
            .background(Color.Transparent),
        onClick = { onClick?.invoke() },
        enabled = enabled,
        interactionSource = source,
        elevation = null,
        shape = CircleShape,
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.Transparent
        ),
        contentPadding = PaddingValues(0.dp)
    ) {
        Box(
            modifier = Modifier
                .clip(CircleShape)
                .background(backColor)
                .then(modifier),
            contentAlignment = Alignment.Center
        ) {
            // Text stays white even on the light-gray press brush.
            Text(text = text, color = Color.White, fontSize = fontSize)
        }
    }
}
