/*
 * Profile text helpers: a nickname cut to one ellipsized line, and a signature that falls back to
 * a fixed placeholder.
 */
package com.brivatix.ui.compose

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.TextUnit

import theme.TextStyles

/**
 * 昵称
 */
@Composable
fun NicknameText(
    modifier: Modifier = Modifier,
    nickname: String? = null,
    fontSize: TextUnit = TextUnit.Unspecified,
    color: Color = Color(0XFF222222),
) {
    // A null nickname renders as empty. An unspecified fontSize falls back to the style's size.
    Text(
        text = nickname ?: "",
        modifier = Modifier.then(modifier),
        color = color,
        fontSize = fontSize,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = TextStyles.nicknameStyle()
    )
}

/**
 * 个性签名 ，默认 签名为空
 */
@Composable
fun PersonalSignatureText(
    modifier: Modifier = Modifier,
    text: String? = null,
) {
    // Null and "" both show the placeholder, but whitespace-only text is shown as given.
    Text(
        text = if (text.isNullOrEmpty()) "Ta很懒，什么都没写" else text,
        modifier = Modifier.then(modifier),
        style = TextStyles.signatureStyle()
    )
}
