/*
 * Three Compose text inputs built on BasicTextField: a rounded comment bar with a send action, a
 * multi-line preview box and a search bar with a clear icon. Each one is stateless: it shows the
 * `content` it is given and reports edits through `onValueChange`, so the caller must store the
 * new string and pass it back. Each one caps edits at `maxLength`. Each one draws a hint Text over
 * the field while `content` is empty.
 */
package com.brivatix.ui.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.prirara.renrovia.R
import theme.AppColors

/**
 * Single-line comment input in a 41dp pill whose keyboard shows a Send key. With the default
 * `onValueChange = {}`, nothing is stored, so the field keeps showing the same `content` however
 * the user types.
 */
@Composable
fun DiscoverCommentTextField(
    modifier: Modifier = Modifier,
    content: String,
    onValueChange: (String) -> Unit = {},
    maxLength: Int = 200,
    enabled: Boolean = true,
    onSendListener: () -> Unit,
    hint: String = "友好评论哦～"
) {
    // `clip` comes before `background`, so the fill takes the CircleShape pill form. `padding`
    // comes last, so the 15dp inset moves the text and hint without shrinking the filled area.
    Box(Modifier.then(modifier)
        .fillMaxWidth()
        .height(41.dp)
        .clip(CircleShape)
        .background(AppColors.panelBackground())
        .padding(start = 15.dp, end = 15.dp),
        contentAlignment = Alignment.CenterStart) {
        // The Send key only calls `onSendListener`. It neither reads nor clears `content`, so the
        // caller must do both.
        val keyboardActions = KeyboardActions(onSend = { onSendListener() })
        val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Send)
        val textStyle = TextStyle(fontSize = 14.sp, color = Color.Black)
        val cursorColor = Color(0xFFFF2468)

        // Over-long edits are truncated, not rejected. With `maxLength` 200, pasting until the
        // text is 250 characters reports only the first 200. An edit of 200 or fewer characters
        // passes through unchanged.
        BasicTextField(
            value = content,
            onValueChange = { text ->
                val trimText = if (text.length > maxLength) text.substring(0, maxLength) else text
                onValueChange(trimText)
            },
            modifier = Modifier.fillMaxWidth(),
            enabled = enabled,
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = true,
            onTextLayout = {},
            cursorBrush = SolidColor(cursorColor)
        )
        // Box stacks its children, and this Text is declared after the field, so the hint draws on
        // top of it. The hint disappears once the caller passes back non-empty `content`.
        if (content.isEmpty()) {
            Text(
                text = hint,
                modifier = Modifier.align(Alignment.CenterStart),
                color = AppColors.commentHint(),
                fontSize = 12.sp
            )
        }
    }
}

/**
 * Multi-line variant with no fixed height or clip, so its size comes from the caller's `modifier`
 * and the Box content.
 */
@Composable
fun MakeVoiceContentPreviewTextField(
    modifier: Modifier = Modifier,
    content: String,
    onValueChange: (String) -> Unit = {},
    maxLength: Int = 200,
    enabled: Boolean = true
) {
    Box(Modifier.then(modifier)
        .fillMaxWidth()
        .background(AppColors.panelBackground())
        .padding(15.dp),
        contentAlignment = Alignment.TopStart) {

        // ImeAction.Done is paired with KeyboardActions.Default, so no caller code runs when Done
        // is pressed.
        val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done)
        val textStyle = TextStyle(fontSize = 14.sp, color = Color.Black)
        val cursorColor = Color(0xFFFF2468)

        // `matchParentSize` makes the field as large as the padded Box, so its tap area covers the
        // panel rather than just the typed lines.
        BasicTextField(
            value = content,
            onValueChange = { text ->
                val trimText = if (text.length > maxLength) text.substring(0, maxLength) else text
                onValueChange(trimText)
            },
            modifier = Modifier.matchParentSize(),
            enabled = enabled,
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            keyboardActions = KeyboardActions.Default,
            singleLine = false,
            onTextLayout = {},
            cursorBrush = SolidColor(cursorColor)
        )
        // Unlike the other two fields, this hint text is fixed and cannot be passed in.
        if (content.isEmpty()) {
            Text(
                text = "你可以自由发挥，也可输入或复制一段文章/歌词/台词照着读哦～",
                modifier = Modifier.align(Alignment.TopStart),
                color = AppColors.previewHint(),
                fontSize = 14.sp
            )
        }
    }
}

/**
 * Search bar laid out as a Row: a leading icon, the text area, then a clear icon that appears only
 * while there is text.
 */
@Composable
fun TalkSearchTextField(
    modifier: Modifier = Modifier,
    content: String,
    hint: String = "话题搜索",
    onValueChange: (String) -> Unit = {},
    maxLength: Int = 20,
    onClearClickListener: () -> Unit = {}
) {
    Row(
        Modifier.then(modifier)
            .fillMaxWidth()
            .height(36.dp)
            .clip(CircleShape)
            .background(AppColors.searchBackground()),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top)
    {
        // Fixed 35dp slot for the leading icon, centred vertically. The Row itself aligns its
        // children to Top.
        CoilImage(modifier = Modifier
            .width(35.dp)
            .fillMaxHeight()
            .align(Alignment.CenterVertically),data = R.drawable.ic_talk_search, contentScale = ContentScale.Inside)

        // `weight(1f)` gives this Box whatever width the two icons leave. `fillMaxSize` then fills
        // that share.
        Box(
            Modifier
                .fillMaxSize()
                .weight(1f),
            contentAlignment = Alignment.CenterStart
        ) {
            val keyboardActions = KeyboardActions.Default
            val keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done)
            val textStyle = TextStyle(fontSize = 14.sp, color = Color.Black)
            val cursorColor = Color(0xFFFF2468)

            // No `enabled` argument is passed, so this field uses BasicTextField's default and
            // cannot be disabled through this function.
            BasicTextField(
                value = content,
                onValueChange = { text ->
                    val trimText = if (text.length > maxLength) text.substring(0, maxLength) else text
                    onValueChange(trimText)
                },
                modifier = Modifier.fillMaxWidth(),
                textStyle = textStyle,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = true,
                onTextLayout = {},
                cursorBrush = SolidColor(cursorColor)
            )

            if (content.isEmpty()) {
                Text(
                    text = hint,
                    modifier = Modifier.align(Alignment.CenterStart),
                    color = Color(0xFFB0B2B3),
                    fontSize = 14.sp
                )
            }
        }

        // The clear icon animates in and out as `content` becomes non-empty or empty. A click only
        // calls `onClearClickListener`, so the caller must reset `content` to empty for the icon
        // and text to go away. Passing `null` as the indication gives no press ripple. The
        // interaction source is remembered so it survives recomposition.
        AnimatedVisibility(visible = content.isNotEmpty()) {
            CoilImage(modifier = Modifier
                .clickable(
                    remember { MutableInteractionSource() },
                    null,
                    onClick = onClearClickListener
                )
                .width(46.dp)
                .fillMaxHeight()
                .align(Alignment.CenterVertically),data = R.drawable.ic_search_talk_clear, contentScale = ContentScale.Inside)
        }
    }
}
