package com.prirara.renrovia.activity.discover.details

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.aspectRatio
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
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import com.brivatix.ui.compose.CoilImage
import com.renrovia.network.bean.DiscoverGiftRankListItemEntity
import com.prirara.renrovia.R
import theme.ThemeColors

@Composable
fun DiscoverDetailsGiftRankListItemView(
    index: Int = 0,
    discoverGiftRankListItemEntity: DiscoverGiftRankListItemEntity? = null,
    onClickListener: () -> Unit,
) {
    val interactionSource = remember {
        MutableInteractionSource()
    }

    // Clicks use a remembered interaction source with no indication, so tapping shows no ripple
    // and the same source survives recomposition.
    ConstraintLayout(
        modifier = Modifier
            .clickable(
                onClick = { onClickListener() },
                indication = null,
                interactionSource = interactionSource,
            )
            .fillMaxWidth()
    ) {
        val (avatarBoxId, titleId, flagId) = createRefs()
        // Index 3 is the fixed "get on the list" slot, so it gets its own pink background.
        val avatarBoxBackground = if (3 == index) Color(0xFFFEE5ED) else Color(0xFFF6F7F9)
        Box(
            modifier = Modifier
                .constrainAs(avatarBoxId) {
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
            // Index 3 is checked before the null entity, so that slot shows the gift icon even
            // when an entity is supplied.
            if (3 == index) {
                Image(
                    painter = painterResource(id = R.mipmap.ic_discover_gift),
                    contentDescription = "",
                    contentScale = ContentScale.Inside
                )
            } else if (null == discoverGiftRankListItemEntity) {
                // A null entity marks an open rank position and shows the empty placeholder image.
                Image(
                    painter = painterResource(id = R.drawable.ic_discover_gift_rank_list_empty),
                    contentDescription = "",
                    contentScale = ContentScale.Inside
                )
            } else {
                // The logo fills the circular box and is cropped to it.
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
        // Only indexes 0 to 2 get a crown; every other index passes 0 as the image data.
        val crownDrawable = when (index) {
            0 -> R.mipmap.ic_discover_gift_rank_list_crown_1
            1 -> R.mipmap.ic_discover_gift_rank_list_crown_2
            2 -> R.mipmap.ic_discover_gift_rank_list_crown_3
            else -> 0
        }
        CoilImage(
            modifier = Modifier
                .constrainAs(flagId) {
                    // The crown sits in a band from 3dp above to 15dp below the avatar top, biased
                    // toward the end edge, so it overlaps the upper corner.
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
