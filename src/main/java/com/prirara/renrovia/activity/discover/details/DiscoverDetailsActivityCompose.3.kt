package com.prirara.renrovia.activity.discover.details

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brivatix.ui.compose.ComposableLifecycle
import com.brivatix.ui.compose.CoilImage
import com.renrovia.common.util.LogUtil
import com.prirara.renrovia.R
import com.prirara.renrovia.activity.discover.gift_rank.DiscoverGiftRankListActivity
import com.prirara.renrovia.activity.user.center.UserCenterActivity

/**
 * Gift rank row: the first three rank entries open the user's page, the fourth slot
 * is handled by the view model, and the arrow opens the full gift rank list.
 */
@Composable
fun giftRankListView(model: DiscoverDetailsViewModel = viewModel()) {
    ComposableLifecycle { source, event ->
        LogUtil.debug("ComposableLifecycle", "source = $source  event = $event")
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // The list reloads on every resume, so returning from a user page or the full rank
                // list shows fresh data.
                model.refreshGiftRankList()
            }

            else -> {}
        }
    }

    val context = LocalContext.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(start = 15.dp, end = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text("礼物榜", color = Color(0xFF989898), fontSize = 14.sp)
        // A non-filling weight lets this row take the space left after the label and the 30dp
        // arrow without pushing the arrow out.
        Row(
            modifier = Modifier
                .padding(start = 5.dp)
                .fillMaxHeight()
                .weight(1f, false),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // One immutable modifier shared by all four slots; the non-filling weight caps each
            // slot at an equal share without forcing it to stretch.
            val modifierItem = Modifier
                .fillMaxHeight()
                .weight(1f, false)
                .clip(RoundedCornerShape(5.dp))
            Box(modifier = modifierItem, contentAlignment = Alignment.TopStart) {
                val temp = model.giftRankItems().getOrNull(0)
                GiftRankListItemView(0, temp) {
                    // An empty slot or an entry with a null name ignores the tap; the name is what
                    // identifies the user to open.
                    temp?.name?.let {
                        UserCenterActivity.start(context, it)
                    }
                }
            }

            Box(modifier = modifierItem, contentAlignment = Alignment.TopStart) {
                val temp = model.giftRankItems().getOrNull(1)
                GiftRankListItemView(1, temp) {
                    temp?.name?.let {
                        UserCenterActivity.start(context, it)
                    }
                }
            }

            Box(modifier = modifierItem, contentAlignment = Alignment.TopStart) {
                val temp = model.giftRankItems().getOrNull(2)
                GiftRankListItemView(2, temp) {
                    temp?.name?.let {
                        UserCenterActivity.start(context, it)
                    }
                }
            }

            Box(modifier = modifierItem, contentAlignment = Alignment.TopStart) {
                // Unlike the first three slots, a tap on the fourth slot is handed to the view
                // model instead of opening a user page, and it still fires when index 3 is empty.
                GiftRankListItemView(3, model.giftRankItems().getOrNull(3)) { model.onGiftRankMoreClick(context) }
            }
        }

        // Kept across recompositions; with a null indication the arrow tap shows no ripple.
        val interactionSource = remember { MutableInteractionSource() }
        val modifierArrow = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    if (model.giftRankItems().isNotEmpty()) {
                        // A tap with no rank entries does nothing, matching the arrow icon being
                        // hidden in that case.
                        DiscoverGiftRankListActivity.start(
                            context,
                            model.discoverItem().value,
                            model.giftRankList().value
                        )
                    }
                }
            )
            .width(30.dp)
            .fillMaxHeight()
        Box(modifier = modifierArrow, contentAlignment = Alignment.Center) {
            if (model.giftRankItems().isNotEmpty()) {

                CoilImage(
                    modifier = Modifier
                        .width(6.dp)
                        .height(10.dp),
                    model = R.drawable.ic_arrow_right_gray,
                    contentScale = ContentScale.Inside
                )
            }
        }

    }

    DiscoverDetailsUnderline()

}
