/*
 * Builds three fixed-height toolbars with Jetpack Compose. The generic bar uses a ConstraintLayout
 * to pin a tappable start icon, a centred title, caller-supplied end content and a bottom
 * hairline. The two discover bars lay out with Box alignment instead, and their back area calls
 * finishAfterTransition on the hosting Activity. The gift-rank bar overlaps two circular images
 * and joins two names, taking the giver data from the first gift list entry only. No state is
 * shared between them: each call reads only its parameters and the current Context.
 */
package com.brivatix.ui.compose

import android.app.Activity
import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import com.renrovia.network.bean.DiscoverGiftRankListEntity
import com.renrovia.network.bean.DiscoverItemEntity
import com.prirara.renrovia.R
import theme.dividerColor
import theme.textPrimaryColor

/**
 * 自定义标题栏
 * @param modifier 修饰符
 * @param leftIcon 左侧图标
 * @param leftIconClickListener 左侧图标点击监听
 * @param title 标题，此为可选
 * @param titleColor 标题文字颜色，默认#333333
 * @param toolbarHeight 标题栏高度
 * @param underlineColor 工具栏下划线颜色
 * @param rightCustomView 右边自定义布局
 * @param backgroundColor 工具栏背景颜色，默认为白色
 */
@Composable
fun CustomToolBar(
    modifier: Modifier = Modifier,
    @DrawableRes leftIcon: Int = R.drawable.ic_tool_bar_back_black,
    leftIconClickListener: (() -> Unit)? = null,
    title: String? = "标题",
    titleColor: Color = Color(0XFF333333),
    toolbarHeight: Dp = 50.dp,
    underlineColor: Color = Color.Transparent,
    rightCustomView: @Composable () -> Unit = @Composable {
        // The default end content is an empty Box, so the right slot shows nothing unless the
        // caller passes content.
        Box(modifier = Modifier, content = {})
    },
    backgroundColor: Color = Color(0XFFFFFFFF),
) {
    ConstraintLayout(
        modifier = modifier
            .fillMaxWidth()
            .height(toolbarHeight)
    ) {
        // Only these four references exist, one per child, and every child is constrained to the
        // parent rather than to its siblings.
        val (leftIconRef, titleRef, underlineRef, rightRef) = createRefs()
        // fillMaxHeight together with aspectRatio(1f) makes the icon a square as tall as the bar,
        // for example 50dp by 50dp at the default height.
        Image(
            painter = painterResource(id = leftIcon),
            contentDescription = "左侧图标",
            contentScale = ContentScale.Inside,
            modifier = Modifier
                .constrainAs(leftIconRef) {
                    // Linking both top and bottom to the parent centres the icon vertically at the
                    // start edge.
                    start.linkTo(parent.start)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .background(color = Color.Transparent)
                .aspectRatio(1f)
                .pointerInput(leftIconClickListener) {
                    // pointerInput is keyed on leftIconClickListener, so the detector restarts
                    // when the listener changes. The empty onLongPress means a long press does not
                    // count as a tap, and a null listener makes a tap do nothing.
                    detectTapGestures(onLongPress = {}, onTap = {
                        leftIconClickListener?.invoke()
                    })
                }
                .fillMaxHeight(),
        )
        // A null title shows as empty text.
        Text(text = title ?: "", color = titleColor,
            fontSize = 18.sp,
            modifier = Modifier.constrainAs(titleRef) {
                // The title is linked to all four parent edges, so it is centred across the full
                // width regardless of the icon or the right content, and it can overlap them.
                start.linkTo(parent.start)
                top.linkTo(parent.top)
                end.linkTo(parent.end)
                bottom.linkTo(parent.bottom)
            }
        )
        // The right slot is pinned to the end edge and centred vertically; its size comes from
        // whatever rightCustomView draws.
        Box(modifier = Modifier.constrainAs(rightRef) {
            end.linkTo(parent.end)
            top.linkTo(parent.top)
            bottom.linkTo(parent.bottom)
        }) {
            rightCustomView()
        }
        // The underline only has a bottom constraint; fillMaxWidth makes it span the bar. With the
        // default transparent colour it takes up space but is not visible.
        Spacer(modifier = Modifier
            .constrainAs(underlineRef) {
                bottom.linkTo(parent.bottom)
            }
            .fillMaxWidth()
            .height(0.5.dp)
            .background(color = underlineColor))
    }
}

/**
 * Details bar with a fixed "详情" title, a back area at the start and an optional more button at the
 * end, all in a 50dp Box.
 */
@Composable
fun DiscoverDetailsToolBar(modifier: Modifier = Modifier, isShowMoreButton: Boolean = false, onMoreClickListener: () -> Unit) {
    val context = LocalContext.current
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(50.dp)
    ) {
        // This remembered source, together with indication = null below, makes the back area
        // respond to clicks without a ripple.
        val interactionSource = remember { MutableInteractionSource() }
        // The back tap only works when the Context is an Activity; otherwise the safe cast yields
        // null and nothing happens.
        Box(
            modifier = Modifier
                .size(50.dp)
                .clickable(interactionSource = interactionSource, indication = null, onClick = {
                    (context as? Activity)?.finishAfterTransition()
                })
                .align(Alignment.CenterStart),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_tool_bar_back_black),
                contentDescription = "",
                contentScale = ContentScale.Inside
            )
        }
        Text(
            text = "详情", color = textPrimaryColor, fontSize = 18.sp, modifier = Modifier.align(Alignment.Center))
        // The more button is composed only while isShowMoreButton is true, and its interaction
        // source is remembered only in that case.
        if (isShowMoreButton) {
            val moreInteractionSource = remember { MutableInteractionSource() }
            Box(modifier = Modifier
                .size(50.dp)
                .clickable(interactionSource = moreInteractionSource, indication = null) {
                    onMoreClickListener()
                }
                .align(Alignment.CenterEnd),
                contentAlignment = Alignment.Center) {
                Image(painter = painterResource(id = R.drawable.ic_discover_more), contentDescription = "", contentScale = ContentScale.Inside)
            }
        }
    }
}

/**
 * The bar shows the post author and the top gift giver side by side, next to a back area like the
 * one in the details bar.
 */
@Composable
fun DiscoverGiftRankListToolBar(discoverItemEntity: DiscoverItemEntity?, discoverGiftRankListEntity: DiscoverGiftRankListEntity?) {
    val context = LocalContext.current
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
    ) {
        val interactionSource = remember { MutableInteractionSource() }
        Box(
            modifier = Modifier
                .clickable(indication = null, interactionSource = interactionSource, onClick = {
                    (context as? Activity)?.finishAfterTransition()
                })
                .size(50.dp),
            contentAlignment = Alignment.Center
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_tool_bar_back_black),
                contentDescription = "",
                contentScale = ContentScale.Inside
            )
        }
        // Start padding comes before size, so this circle spans 77dp to 116dp. The avatar box
        // below spans 50dp to 89dp and is declared later, so it draws over the first 12dp of this
        // circle.
        Box(
            modifier = Modifier
                .padding(start = 77.dp)
                .align(Alignment.CenterStart)
                .size(39.dp)
                .clip(CircleShape)
                .border(width = 1.dp, color = Color.Black, shape = CircleShape)
        ) {
            // logoUrl is null when either entity, the gift list or its first entry is missing.
            val logoUrl = discoverGiftRankListEntity?.giftList?.firstOrNull()?.logoUrl
            CoilImage(
                modifier = Modifier.matchParentSize(),
                model = logoUrl,
                contentScale = ContentScale.Crop
            )
        }
        Box(
            modifier = Modifier
                .padding(start = 50.dp)
                .align(Alignment.CenterStart)
                .size(39.dp)
                .clip(CircleShape)
                .border(width = 1.dp, brush = Brush.horizontalGradient(colors = listOf(Color(0xFFFBA8EB), Color(0XFFFF1C60))), shape = CircleShape)
        ) {
            CoilImage(
                modifier = Modifier.matchParentSize(),
                model = discoverItemEntity?.userInfo?.avatar,
                contentScale = ContentScale.Crop
            )
        }
        // With both names missing the text reads " & ". It starts at 125dp, 9dp after the right
        // edge of the logo circle.
        val authorName = discoverItemEntity?.userInfo?.nickname ?: ""
        val topGiverName = discoverGiftRankListEntity?.giftList?.firstOrNull()?.nickname ?: ""
        Text(
            text = "${authorName} & ${topGiverName}",
            fontSize = 13.sp,
            fontWeight = FontWeight.Bold,
            color = textPrimaryColor,
            modifier = Modifier
                .padding(start = 125.dp)
                .align(Alignment.CenterStart)
        )
        // The divider is aligned to the bottom of the Box and uses the theme divider colour
        // instead of a parameter.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(color = dividerColor)
                .align(Alignment.BottomCenter)
        )
    }
}
