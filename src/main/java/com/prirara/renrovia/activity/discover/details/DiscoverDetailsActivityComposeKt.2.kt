package com.prirara.renrovia.activity.discover.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.ui.compose.CoilImage
import com.brivatix.ui.compose.nicknameText
import com.renrovia.common.util.NumberUtils
import com.renrovia.common.util.ToastUtil
import com.prirara.renrovia.R
import datetime.DateTimeUtil
import theme.c191023
import theme.c723261

// One comment row: avatar, names, text, time, reply action, delete action and praise count.
@Composable
fun DiscoverDetailsCommentItemView(
    level: Int = 1,
    index: Int,
    name: String,
    toName: String? = null,
    avatar: String,
    nickname: String,
    toNickname: String? = null,
    content: String?,
    publishTime: String?,
    isPraise: Boolean = false,
    isSelf: Boolean = false,
    praiseCount: Int = 0,
    onReplyListener: () -> Unit,
    onCommentPraiseListener: () -> Unit,
    onCommentDeleteListener: () -> Unit
) {

    // Background comes before padding, so white also fills the indent and the top and bottom
    // padding.
    Row(
        modifier = Modifier
            .background(color = Color.White)
            .padding(
                start = if (level == 1) {
                    // Only level 1 counts as a top-level comment. Every other level, including 0
                    // or 3, gets the 50 dp reply indent.
                    15.dp
                } else {
                    50.dp
                }, top = 10.dp, bottom = 10.dp
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
    ) {
        CoilImage(
            Modifier
                .size(
                    if (level == 1) {
                        // Top-level avatar is 34 dp. Replies use 24 dp.
                        34.dp
                    } else {
                        24.dp
                    }
                )
                .clip(CircleShape),
            data = avatar,
            contentScale = ContentScale.Crop
        )
        // Weight 1 gives this column all width left after the avatar and the 48 dp praise column,
        // so long text wraps instead of pushing praise off screen.
        Column(
            modifier = Modifier
                .padding(
                    start = 5.dp, end = 5.dp
                )
                .weight(1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 名称
                nicknameText(
                    nickname = nickname,
                    fontSize = 12.sp,
                    color = Color(0xFF8295B4),
                )

                // 关于谁回复
                if (!toNickname.isNullOrEmpty()) {
                    // The arrow and target name appear only when toNickname is neither null nor
                    // empty.
                    Image(
                        modifier = Modifier.padding(
                            start = 5.dp, end = 5.dp
                        ),
                        painter = painterResource(id = R.drawable.ic_discover_comment_arrow_reply),
                        contentDescription = "",
                        contentScale = ContentScale.Fit,
                    )
                    nicknameText(
                        nickname = toNickname,
                        fontSize = 12.sp,
                        color = Color(0xFF8295B4),
                    )
                }
            }

            Spacer(modifier = Modifier.size(5.dp))

            // 文本
            Text(
                text = "${content ?: ""}",
                color = c191023,
                fontSize = 14.sp
            )

            Spacer(modifier = Modifier.size(5.dp))

            // publishTime is parsed as a Long. A null result from getSimpleTime shows as empty
            // text. Tapping reply shows a toast before calling onReplyListener.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 时间
                Text(
                    text = "${
                        DateTimeUtil.getSimpleTime(
                            context = EVBaseNetworkClient.instanceLazy,
                            day = NumberUtils.parseLong(publishTime)
                        ) ?: ""
                    }",
                    color = c723261,
                    fontSize = 12.sp,
                )
                // 空
                Spacer(modifier = Modifier.size(10.dp))
                // 回复
                Text(
                    text = "回复",
                    color = c723261,
                    fontSize = 12.sp,
                    modifier = Modifier.clickable(
                        onClick = {
                            ToastUtil.showToast(EVBaseNetworkClient.instanceLazy, "回复")
                            onReplyListener.invoke()
                        }
                    ))
                if (isSelf) {
                    // Padding comes before clickable, so only the icon area takes the delete tap,
                    // not the 10 dp margins. Shown only for the user's own comment.
                    Box(
                        modifier = Modifier
                            .padding(
                                start = 10.dp,
                                end = 10.dp
                            )
                            .clickable(onClick = onCommentDeleteListener),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Image(
                            painter = painterResource(id = R.drawable.ic_discover_comment_delete),
                            contentDescription = ""
                        )
                    }
                }
            }
        }

        // Remembered so the same interaction source is kept across recompositions. With indication
        // set to null, tapping praise shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // Fixed 48 by 50 dp tap area, far larger than the 17.5 by 15 dp icon, so praise is easy to
        // hit.
        Column(
            modifier = Modifier
                .clickable(
                    indication = null,
                    interactionSource = interactionSource,
                    onClick = onCommentPraiseListener
                )
                .width(48.dp)
                .height(50.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The placeholder is always the unliked icon, so while the checked icon loads, the row
            // briefly looks unpraised.
            CoilImage(
                Modifier
                    .width(17.5.dp)
                    .height(15.dp),
                data = if (isPraise) R.drawable.ic_discover_comment_like_checked else R.drawable.ic_discover_comment_like,
                contentScale = ContentScale.Fit,
                placeholder = R.drawable.ic_discover_comment_like
            )
            Spacer(modifier = Modifier.size(3.dp))
            // praiseCount is shown raw, with no abbreviation or clamping.
            Text(
                text = "$praiseCount",
                color = c723261,
                fontSize = 11.sp
            )
        }
    }
}
