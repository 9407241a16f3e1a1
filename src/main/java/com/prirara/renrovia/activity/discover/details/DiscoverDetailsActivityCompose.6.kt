package com.prirara.renrovia.activity.discover.details

import android.graphics.Color
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brivatix.ui.compose.ComposableLifecycle
import com.renrovia.common.util.JsonUtils
import com.renrovia.common.util.LogUtil
import com.renrovia.network.bean.DiscoverItemEntity
import com.prirara.renrovia.activity.discover.DiscoverItemStatusModel
import com.prirara.renrovia.view.DiscoverListItemView
import theme.DiscoverDetailsColors

@Composable
fun DiscoverDetailsTopView(
    model: DiscoverDetailsViewModel = viewModel(),
    discoverDetailsState: DiscoverDetailsState = rememberDiscoverDetailsState()
) {
    // Resolved from the same ViewModelStoreOwner as model, so other composables under that owner
    // share this selection and playback state.
    val discoverItemStatusModel = viewModel<DiscoverItemStatusModel>()

    // Resume selects the item; pause stops voice playback and clears the selection
    ComposableLifecycle { source, event ->
        LogUtil.log("ComposableLifecycle", "source = " + source + "  event = " + event)
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // Position 0 matches the index passed to setData below, so this marks the one
                // shown item as current.
                discoverItemStatusModel.currentId.setValue(0)
            }
            Lifecycle.Event.ON_PAUSE -> {
                discoverItemStatusModel.stopVoicePlay()
                // -1 matches no position. Stopping playback comes first so no voice keeps playing
                // once nothing is selected.
                discoverItemStatusModel.currentId.setValue(-1)
            }
            else -> {}
        }
    }

    // Read in composition so the topic listener and update's lifecycle owner use the composition's
    // context.
    val current = LocalContext.current

    // Factory builds the view and wires its listeners once. Update calls setData at position 0
    // again on each recomposition. A context that is not a LifecycleOwner gives a null owner, and
    // a null item passes the nullable cast.
    AndroidView(
        factory = { context ->
            DiscoverListItemView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, // 宽度
                    ViewGroup.LayoutParams.WRAP_CONTENT // 高度
                )
                setBackgroundColor(Color.WHITE)
                setOnAvatarClickListener(
                    AvatarClickListener(
                        context,
                        model
                    )
                )
                setOnDiscoverLikeStatusChangedListener(
                    DiscoverItemClickListener(
                        model
                    )
                )
                setOnVoiceClickListener(
                    VoicePlayListener(
                        discoverItemStatusModel,
                        model
                    )
                )
                setIDiscoverTopicClickListener(
                    TalkClickListener(
                        current
                    )
                )
                setOnMessageClickListener(
                    MessageClickListener(
                        model,
                        context
                    )
                )
                setOnGiftClickListener(
                    GiftClickListener(
                        model
                    )
                )

            }
        },
        update = { view ->
            val owner = current as? LifecycleOwner
            val value = model.discoverItem.value
            LogUtil.log("discoverItemEntity","DiscoverItemEntity 3 = "+ JsonUtils.toJson(value))
            view.setData(0, owner, discoverItemStatusModel, value as DiscoverItemEntity?)
        }
    )

    DiscoverDetailsUnderline()
}

@Composable
fun DiscoverDetailsUnderline() {
    // A 5dp full-width band that separates this item from the content below.
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(5.dp)
            .background(DiscoverDetailsColors.underline()),
    )
}
