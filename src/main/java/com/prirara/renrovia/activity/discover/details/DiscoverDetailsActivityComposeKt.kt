/*
 * Compose pieces for a discover detail screen: the rows that expand and collapse a comment's
 * replies, a single comment row, and one slot of a gift ranking strip. The expand and collapse
 * rows are the only ones here that touch DiscoverDetailsViewModel. Expanding calls
 * loadChildComments(cid, count), and collapsing removes the cid entry from childComments, so the
 * reply list shown for a comment follows that collection. The comment row and the gift slot hold
 * no state of their own: they draw what they are passed and hand each tap to a caller callback, so
 * any visible change after a tap depends on the caller recomposing with new values.
 */
package com.prirara.renrovia.activity.discover.details

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.common.util.ToastUtil
import com.prirara.renrovia.R
import theme.DividerColor
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.draw.clip
import com.brivatix.ui.compose.CoilImage
import com.brivatix.ui.compose.NicknameText
import com.renrovia.common.util.NumberUtils
import com.valvivio.video.utils.DateTimeUtil
import theme.c191023
import theme.c723261
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.ui.text.style.TextOverflow
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.renrovia.network.bean.DiscoverGiftRankListItemEntity
import theme.ThemeColors

// Row that collapses the reply list of a comment.
@Composable
fun DiscoverDetailsComment2ListClose(
    discoverDetailsViewModel: DiscoverDetailsViewModel = viewModel(),
    cid: String,
    count: Int
) {
    // Remembered so the same interaction source survives recomposition. It is paired with
    // indication = null below, so tapping the row shows no ripple.
    val onClick = remember {
        MutableInteractionSource()
    }

    Row(
        modifier = Modifier
            .clickable(interactionSource = onClick, indication = null) {

                // A toast with the row's own label comes first. Removing cid from childComments
                // then drops the replies that loadChildComments brought in for this comment, and
                // the open row is expected to take this row's place.
                ToastUtil.show(EVBaseNetworkClient.instanceLazy, "收起")
                discoverDetailsViewModel.childComments.remove(cid)
            }
            .padding(start = 54.dp)
            .height(26.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        // A short 18dp by 0.5dp rule in the divider color, drawn before the label to mark the row
        // as nested under its parent comment.
        Spacer(
            Modifier
                .width(18.dp)
                .height(0.5.dp)
                .background(DividerColor)

        )
        // Same 5dp gaps on both sides of the label as in the open row, so toggling between the two
        // rows does not shift the layout.
        Spacer(modifier = Modifier.size(5.dp))


        Text(
            text = "收起",
            color = Color(0xFF8295B4),
            fontSize = 12.sp


        )
        Spacer(modifier = Modifier.size(5.dp))


        Image(
            painter = painterResource(R.drawable.ic_discover_comment_arrow_close),
            contentDescription = "",
            contentScale = ContentScale.Fit

        )
    }


}

// Row that expands the reply list of a comment, showing how many replies it has.
@Composable
fun DiscoverDetailsComment2ListOpen(
    discoverDetailsViewModel: DiscoverDetailsViewModel = viewModel(),
    cid: String,
    count: Int
) {

    // As in the close row, this is a remembered source with no indication, so the tap has no
    // ripple.
    val onClick = remember {
        MutableInteractionSource()
    }

    Row(
        modifier = Modifier
            .clickable(interactionSource = onClick, indication = null) {

                ToastUtil.show(EVBaseNetworkClient.instanceLazy, "展开")
                // Both the comment id and its reply count go to the view model. The count is the
                // same value shown in this row's label.
                discoverDetailsViewModel.loadChildComments(cid, count)
            }
            .padding(start = 54.dp)
            .height(26.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        Spacer(
            Modifier
                .width(18.dp)
                .height(0.5.dp)
                .background(DividerColor)

        )
        Spacer(modifier = Modifier.size(5.dp))


        // The count is joined straight into the label. For example, count 3 gives "展开3条回复", and
        // count 0 still renders a label with 0 in it.
        Text(
            text = "展开" + count + "条回复",
            color = Color(0xFF8295B4),
            fontSize = 12.sp


        )
        Spacer(modifier = Modifier.size(5.dp))


        Image(
            painter = painterResource(R.drawable.ic_discover_comment_arrow_open),
            contentDescription = "",
            contentScale = ContentScale.Fit

        )
    }


}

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

    // Level is only compared with 1. Level 1 gets 15dp start padding and a 34dp avatar, while
    // every other level (2, 3 and so on) gets 50dp padding and a 24dp avatar, so all replies share
    // one indent.
    Row(
        modifier = Modifier
            .background(color = Color.White)
            .padding(
                start = if (level == 1) {
                    15.dp
                } else {
                    50.dp
                }, top = 10.dp, bottom = 10.dp
            )
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
    ) {
        // The avatar URL is drawn with Crop and clipped to a circle, so non-square images fill the
        // circle instead of leaving gaps.
        CoilImage(
            Modifier
                .size(
                    if (level == 1) {
                        34.dp
                    } else {
                        24.dp
                    }
                )
                .clip(CircleShape),
            data = avatar,
            contentScale = ContentScale.Crop
        )
        // weight(1f) gives this column all width left after the avatar and the fixed 48dp praise
        // column, which keeps the praise column pinned to the end edge however long the text is.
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
                NicknameText(
                    nickname = nickname,
                    fontSize = 12.sp,
                    color = Color(0xFF8295B4),
                )

                // 关于谁回复
                if (!toNickname.isNullOrEmpty()) {
                    // The arrow and target nickname appear only when toNickname is neither null
                    // nor empty, so both null and "" show the author's name alone.
                    Image(
                        modifier = Modifier.padding(
                            start = 5.dp, end = 5.dp
                        ),
                        painter = painterResource(id = R.drawable.ic_discover_comment_arrow_reply),
                        contentDescription = "",
                        contentScale = ContentScale.Fit,
                    )
                    NicknameText(
                        nickname = toNickname,
                        fontSize = 12.sp,
                        color = Color(0xFF8295B4),
                    )
                }
            }

            // The 5dp spacers above and below the content text set the vertical rhythm of name,
            // text and time.
            Spacer(modifier = Modifier.size(5.dp))

            // 文本
            Text(
                text = "${content ?: ""}",
                color = c191023,
                fontSize = 14.sp
            )

            Spacer(modifier = Modifier.size(5.dp))

            // publishTime is parsed as a Long. A null result from formatTimeAgo shows as empty
            // text. Tapping reply shows a toast before calling onReplyListener.
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // 时间
                Text(
                    text = "${
                        DateTimeUtil.formatTimeAgo(
                            EVBaseNetworkClient.instanceLazy,
                            NumberUtils.parseLong(publishTime)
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
                // The delete icon is only composed for the author's own comments. Its Box uses the
                // default clickable, so unlike the praise column it shows a ripple.
                if (isSelf) {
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

        // A separate remembered source for the praise column, which also disables indication so
        // tapping praise shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // The fixed 48dp by 50dp column keeps the praise tap target the same size whether the
        // count has one digit or several.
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
            // The icon follows isPraise. The placeholder is always the unpressed icon, so the
            // unpressed heart shows until the chosen resource loads.
            CoilImage(
                Modifier
                    .width(17.5.dp)
                    .height(15.dp),
                data = if (isPraise) R.drawable.ic_discover_comment_like_checked else R.drawable.ic_discover_comment_like,
                contentScale = ContentScale.Fit,
                placeholder = R.drawable.ic_discover_comment_like
            )
            Spacer(modifier = Modifier.size(3.dp))
            // The count is shown as passed; a tap only invokes onCommentPraiseListener. For
            // example, tapping with praiseCount 4 keeps showing 4 until the caller supplies 5 and
            // isPraise true.
            Text(
                text = "$praiseCount",
                color = c723261,
                fontSize = 11.sp
            )
        }
    }
}

/**
 * One slot in the gift ranking strip, with three display states. Index 3 is always the
 * call-to-action slot (gift icon, pink circle, "送礼上榜") whatever the entity. Any other index with a
 * null entity shows the empty icon and "虚位以待". Otherwise the slot shows the entity's logo and
 * nickname.
 */
@Composable
fun DiscoverDetailsGiftRankListItemView(
    index: Int = 0,
    discoverGiftRankListItemEntity: DiscoverGiftRankListItemEntity? = null,
    onClickListener: () -> Unit,
) {
    // The whole slot is one click target with no ripple, and onClickListener gets no argument, so
    // the caller must know which slot it bound.
    val interactionSource = remember {
        MutableInteractionSource()
    }

    ConstraintLayout(
        modifier = Modifier
            .clickable(
                onClick = { onClickListener() },
                indication = null,
                interactionSource = interactionSource,
            )
            .fillMaxWidth()
    ) {
        // Three references link the avatar circle, the title below it and the crown overlay.
        val (avatarBoxId, titleId, flagId) = createRefs()
        // Only the index 3 slot gets the pink background; every other state, including the empty
        // one, uses the gray background.
        val avatarBoxBackground = if (3 == index) Color(0xFFFEE5ED) else Color(0xFFF6F7F9)
        Box(
            modifier = Modifier
                .constrainAs(avatarBoxId) {
                    // Linking both start and end to the parent centers the avatar horizontally,
                    // with its top flush to the slot's top.
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)
                    horizontalChainWeight = 26f
                    verticalChainWeight = 64f

                    height = Dimension.ratio("0.5:1")
                    width = Dimension.wrapContent
                }
                .aspectRatio(1f)
                .clip(CircleShape)
                .background(avatarBoxBackground),
            contentAlignment = Alignment.Center
        ) {
            if (3 == index) {
                Image(
                    painter = painterResource(id = R.mipmap.ic_discover_gift),
                    contentDescription = "",
                    contentScale = ContentScale.Inside
                )
            } else if (null == discoverGiftRankListItemEntity) {
                Image(
                    painter = painterResource(id = R.drawable.ic_discover_gift_rank_list_empty),
                    contentDescription = "",
                    contentScale = ContentScale.Inside
                )
            } else {
                // matchParentSize fills the already clipped circle, so the cropped logo takes the
                // circle's shape.
                CoilImage(
                    modifier = Modifier.matchParentSize(),
                    data = discoverGiftRankListItemEntity.logoUrl,
                    contentScale = ContentScale.Crop,
                )
            }
        }
        Text(
            modifier = Modifier
                .constrainAs(titleId) {
                    // The title sits 4dp below the avatar and 8dp above the slot bottom, centered.
                    // With maxLines 1 and ellipsis, long names are cut, and a null nickname shows
                    // empty.
                    top.linkTo(avatarBoxId.bottom, 4.dp)
                    bottom.linkTo(parent.bottom, 8.dp)
                    start.linkTo(parent.start)
                    end.linkTo(parent.end)

                    height = Dimension.wrapContent
                    width = Dimension.ratio("1:3")
                },
            text = if (3 == index) {
                "送礼上榜"
            } else if (null == discoverGiftRankListItemEntity) {
                "虚位以待"
            } else discoverGiftRankListItemEntity.nickname ?: "",
            fontSize = 10.sp,
            color = ThemeColors.textPrimary(),
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
        // Indices 0, 1 and 2 map to the first, second and third crown. Every other index,
        // including the index 3 call-to-action slot, gets 0, the same value passed as placeholder.
        val crownDrawable = when (index) {
            0 -> R.mipmap.ic_discover_gift_rank_list_crown_1
            1 -> R.mipmap.ic_discover_gift_rank_list_crown_2
            2 -> R.mipmap.ic_discover_gift_rank_list_crown_3
            else -> 0
        }
        CoilImage(
            modifier = Modifier
                .constrainAs(flagId) {
                    // The crown is anchored around the avatar's top edge, 3dp above it and at most
                    // 15dp below. horizontalBias 0.84 pushes it toward the end side of the
                    // avatar's width rather than centering it.
                    top.linkTo(avatarBoxId.top, (-3).dp)
                    bottom.linkTo(avatarBoxId.top, 15.dp)
                    start.linkTo(avatarBoxId.start)
                    end.linkTo(avatarBoxId.end)
                    horizontalBias = 0.84f

                    height = Dimension.wrapContent
                    width = Dimension.wrapContent
                }
                .width(20.dp)
                .height(18.dp),
            data = crownDrawable,
            contentScale = ContentScale.Inside,
            placeholder = 0
        )
    }
}
