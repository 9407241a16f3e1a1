/*
 * Renders a gift ranking screen in Jetpack Compose: a white card with rounded top corners holding
 * a scrollable ranked list, a bottom bar with the current user's standing and a send-gift button,
 * and an overlaid gift-count animation. The screen and the bottom bar each get their view model
 * through viewModel(), so under the same owner they share one instance and read the same
 * giftRankListState. The animation overlay consumes giftNumberAnimationState. It plays once when
 * that state holds a gift and a positive count, then writes back an empty state so the same event
 * is not replayed.
 */
package com.prirara.renrovia.activity.discover.gift_rank

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brivatix.resources.view.GiftNumberAnimationView
import com.brivatix.ui.compose.CoilImage
import com.brivatix.ui.compose.MainButton
import com.talteren.bridge.utils.AppLocalConfig
import com.renrovia.network.bean.DiscoverGiftRankListItemEntity
import com.prirara.renrovia.R
import session.UserSession
import r3.TextColors2

/**
 * Root screen; the default argument resolves the view model from the nearest ViewModelStoreOwner,
 * and callers may pass one instead.
 */
@Composable
fun DiscoverGiftRankListActivityCompose(
    discoverGiftRankListViewModel: DiscoverGiftRankListViewModel = viewModel()
) {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top,
        ) {
            // weight(1f) gives the card all height left after the bottom bar, which keeps the bar
            // pinned to the bottom; clip comes before background so the white fill follows the
            // rounded top corners.
            Surface(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = 15.dp, end = 15.dp, top = 25.dp)
                    .fillMaxWidth()
                    .clip(
                        shape = RoundedCornerShape(
                            topStart = 10.dp,
                            topEnd = 10.dp
                        )
                    )
                    .background(Color.White)
            ) {
                val list = discoverGiftRankListViewModel.giftRankListState.value.giftList
                // A null or empty list leaves the card blank, with no placeholder.
                if (list?.isNotEmpty() == true) {
                    LazyColumn(modifier = Modifier.fillMaxSize()) {
                        // The index is passed down so each row can show its rank, where index 0 is
                        // first place.
                        itemsIndexed(list) { index, it ->
                            DiscoverGiftRankListItemView(index, it)
                        }
                    }
                }
            }
            DiscoverGiftRankListActivityBottomView(modifier = Modifier)
        }
        // Declared after the Column inside the Box, so it draws on top of the list at the vertical
        // centre of the start edge. The update block runs again when the state it reads changes.
        AndroidView(
            factory = { GiftNumberAnimationView(it) },
            modifier = Modifier.align(Alignment.CenterStart)
        ) { giftNumberAnimationView ->
            discoverGiftRankListViewModel.giftNumberAnimationState.value.let {
                val gift = it.dbResourcesGiftEntity
                val count = it.count
                // Nothing plays without a gift or with a count of zero or less, which is also the
                // state written back below.
                if (gift != null && count > 0) {
                    // Session values are only fallbacks; when getCurrentUserInfo returns non-null,
                    // its avatar and name replace them and a null nickname becomes "".
                    var avatar = UserSession.avatar
                    var name = UserSession.name
                    var nickname = ""
                    AppLocalConfig.getCurrentUserInfo()?.let {
                        avatar = it.avatar
                        name = it.name
                        nickname = it.nickname ?: ""
                    }
                    giftNumberAnimationView.show(
                        null,
                        false,
                        avatar,
                        name,
                        nickname,
                        gift.id,
                        count
                    )
                    // Clears the event after it has been shown; without this write, a later run of
                    // the update block would play the same gift again.
                    discoverGiftRankListViewModel.giftNumberAnimationState.value =
                        discoverGiftRankListViewModel.giftNumberAnimationState.value.copy(dbResourcesGiftEntity = null, count = 0)
                }
            }
        }
    }
}

/**
 * One 60dp row: rank badge, round avatar, nickname filling the middle, and amount at the end.
 */
@Composable
fun DiscoverGiftRankListItemView(index: Int, discoverGiftRankListItemEntity: DiscoverGiftRankListItemEntity) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Box(modifier = Modifier
            .fillMaxHeight()
            .width(60.dp), contentAlignment = Alignment.Center) {
            // Indices 0, 1 and 2 get their own images; from index 3 on, the rank is printed as
            // index + 1, so index 3 shows "4".
            when (index) {
                0 -> {
                    val idDrawable = R.mipmap.ic_discover_gift_rank_list_1
                    Image(painter = painterResource(idDrawable), contentDescription = "")
                }

                1 -> {
                    val idDrawable = R.mipmap.ic_discover_gift_rank_list_2
                    Image(painter = painterResource(idDrawable), contentDescription = "")
                }

                2 -> {
                    val idDrawable = R.mipmap.ic_discover_gift_rank_list_3
                    Image(painter = painterResource(idDrawable), contentDescription = "")
                }

                else -> {
                    Text(
                        text = (index + 1).toString(),
                        color = TextColors2.primary(),
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Bold,
                    )
                }
            }
        }

        // size comes before clip, so the crop is a 47.5dp circle.
        CoilImage(
            modifier = Modifier
                .size(47.5.dp)
                .clip(CircleShape),
            discoverGiftRankListItemEntity.logoUrl,
            contentScale = ContentScale.Crop,
        )

        // weight(1f) takes the remaining width, so a long nickname is cut with an ellipsis and the
        // amount stays at the end of the row.
        Text(
            text = discoverGiftRankListItemEntity.nickname ?: "",
            fontWeight = FontWeight.Bold,
            fontSize = 14.sp,
            color = TextColors2.primary(),
            modifier = Modifier
                .weight(1f)
                .padding(start = 15.dp, end = 15.dp),
            maxLines = 1,
            overflow = TextOverflow.Ellipsis
        )

        // The amount is shown as the string supplied; null falls back to the literal default text.
        Text(
            text = discoverGiftRankListItemEntity.riceroll ?: "0花蜜",
            modifier = Modifier.padding(end = 15.dp),
            maxLines = 1,
            fontSize = 14.sp,
            color = TextColors2.primary(),
        )
    }
}

/**
 * Reads the same giftRankListState as the list through its own viewModel() lookup.
 */
@Composable
fun DiscoverGiftRankListActivityBottomView(
    modifier: Modifier,
    discoverGiftRankListViewModel: DiscoverGiftRankListViewModel = viewModel(),
) {
    // Read during composition because the click lambda runs outside it, where LocalContext is not
    // available.
    val context = LocalContext.current

    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(62.dp)
            .background(Color.White),
        contentAlignment = Alignment.TopStart
    ) {
        // A 0.5dp strip in the divider colour at the top edge of the bar.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(TextColors2.divider())
        )

        Row(
            modifier = modifier
                .fillMaxWidth()
                .height(62.dp)
                .background(Color.White),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            CoilImage(
                modifier = modifier
                    .padding(start = 15.dp)
                    .size(32.dp)
                    .clip(CircleShape),
                data = UserSession.avatar,
                contentScale = ContentScale.Crop,
            )

            Spacer(modifier = Modifier.size(7.dp))

            val nickname = discoverGiftRankListViewModel.giftRankListState.value.nickname
            // ranking is compared as a string. "0" selects the not-ranked text and "1" the
            // first-place text. Any other value, such as "4", selects the gap-to-first text
            // followed by diffRiceroll, or the default amount when that is null.
            val groundingText = when (discoverGiftRankListViewModel.giftRankListState.value.ranking) {
                "0" -> "未上榜"
                "1" -> "第1名"
                else -> "距第一名差" +
                        (discoverGiftRankListViewModel.giftRankListState.value.diffRiceroll ?: "0花蜜")
            }

            // Shrinks the font until the text fits on a single line
            var fontSize by remember { mutableStateOf(13f) }

            // Nickname and ranking text are joined by two spaces; a null nickname becomes "", so
            // the line then starts with the spaces.
            Text(
                text = String.format("%s  %s", nickname ?: "", groundingText),
                color = TextColors2.primary(),
                fontSize = fontSize.sp,
                modifier = Modifier.weight(1f),
                maxLines = 1,
                overflow = TextOverflow.Visible,
                onTextLayout = {
                    if (it.hasVisualOverflow) {
                        // Each layout that overflows cuts the size by 10% and causes a new layout:
                        // 13 → 11.7 → 10.53 and so on, until it fits. The size is remembered, so
                        // it stays reduced if the text later gets shorter.
                        fontSize *= 0.9f
                    }
                }
            )

            Spacer(modifier = Modifier.size(7.dp))

            Box(
                modifier = Modifier.padding(end = 15.dp),
                contentAlignment = Alignment.TopStart
            ) {
                MainButton(
                    modifier = Modifier
                        .height(27.dp)
                        .padding(start = 15.dp, end = 15.dp),
                    text = "送Ta礼物",
                    fontSize = 12.sp,
                ) {
                    // Uses the context captured above to open the gift dialog.
                    discoverGiftRankListViewModel.showGiftDialog(context)
                }
            }
        }
    }
}
