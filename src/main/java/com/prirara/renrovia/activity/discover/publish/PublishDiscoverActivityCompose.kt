package com.prirara.renrovia.activity.discover.publish

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.common.util.ToastUtil2
import com.luck.picture.lib.entity.LocalMedia
import theme.hintTextColor

// The publish screen: content input, length counter, location, talk chooser,
// the preview for the selected media type and the bottom bar.
@Composable
fun PublishDiscoverActivityCompose(
    publishDiscoverViewModel: PublishDiscoverViewModel = viewModel(),
    onSelectVideoCoverClickListener: (LocalMedia) -> Unit,
    onSelectTalkClickListener: () -> Unit
) {
    val state = rememberScrollState()

    // Reset the media type once the selected media of the current type is gone
    LaunchedEffect(publishDiscoverViewModel.pictures.size) {
        // Keyed on the list size, so this re-runs only when items are added or removed, including
        // the first composition.
        if (publishDiscoverViewModel.pictures.size == 0) {
            publishDiscoverViewModel.mediaType.value = PublishDiscoverViewModel.MediaType.NONE
        }
    }
    LaunchedEffect(publishDiscoverViewModel.videos.size) {
        if (publishDiscoverViewModel.videos.size == 0) {
            publishDiscoverViewModel.mediaType.value = PublishDiscoverViewModel.MediaType.NONE
        }
    }
    // Keyed on the path string. An empty path means no recording is kept.
    LaunchedEffect(publishDiscoverViewModel.voicePath.value) {
        if (publishDiscoverViewModel.voicePath.value.isEmpty()) {
            publishDiscoverViewModel.mediaType.value = PublishDiscoverViewModel.MediaType.NONE
        }
    }
    // Keyed on Unit, so release() runs exactly once, when this screen leaves composition, not on
    // recomposition.
    DisposableEffect(Unit) {
        onDispose {
            publishDiscoverViewModel.release()
        }
    }

    Box(Modifier.fillMaxSize()) {
        Column(Modifier.fillMaxWidth().verticalScroll(state)) {
            PublishDiscoverContentInput(Modifier.fillMaxWidth().height(115.dp))
            // The length is counted in UTF-16 chars, e.g. "12/" followed by maxContentLength.
            Text(
                String.format("%s/%s", publishDiscoverViewModel.content.value.length, publishDiscoverViewModel.maxContentLength),
                modifier = Modifier.padding(end = 15.dp).align(Alignment.End),
                color = hintTextColor,
                fontSize = 12.sp
            )
            Spacer(Modifier.height(10.dp))
            showLocation()
            PublishDiscoverChooseTalkView {
                // Picking a talk is capped at three. With three already chosen, the toast shows
                // and the chooser is never opened. Two or fewer open it.
                if (3 <= publishDiscoverViewModel.talks.size) {
                    ToastUtil2.show(EVBaseNetworkClient.getAppContext(), "最多可添加3个话题")
                    return@PublishDiscoverChooseTalkView
                }
                onSelectTalkClickListener()
            }
            // NONE draws no preview.
            when (publishDiscoverViewModel.mediaType.value) {
                PublishDiscoverViewModel.MediaType.IMAGE -> PublishDiscoverImagePreview()
                PublishDiscoverViewModel.MediaType.VIDEO -> PublishDiscoverVideoPreview(onSelectVideoCoverClickListener = onSelectVideoCoverClickListener)
                PublishDiscoverViewModel.MediaType.VOICE -> PublishDiscoverVoicePreview()
                PublishDiscoverViewModel.MediaType.NONE -> {}
                else -> {}
            }
        }
        // Declared after the Column inside the Box, so it draws on top of the scrolling content.
        // imePadding keeps it above the keyboard.
        PublishDiscoverBottomBar(
            Modifier.navigationBarsPadding().imePadding().fillMaxWidth().height(50.dp).align(Alignment.BottomCenter)
        )
    }
}
