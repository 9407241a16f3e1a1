package com.prirara.renrovia.activity.discover.publish

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.prirara.renrovia.R

/**
 * The default viewModel() returns the instance scoped to the nearest ViewModelStoreOwner, shared
 * with other callers there.
 */
@Composable
fun PublishDiscoverVoicePreview(model: PublishDiscoverViewModel = viewModel()) {
    Row(modifier = Modifier
        .padding(start = 15.dp,top = 10.dp)
        .height(44.dp), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically)
    {
        discoverVoiceView(model.voicePlaying.value, model.voiceDuration.value.toInt(),0){
            // The state is read at click time, so each tap toggles between playing and stopped.
            if (model.voicePlaying.value){
                model.stopVoice()
            }else{
                model.startVoicePlay()
            }
        }

        Box(modifier = Modifier
            .clickable(
                interactionSource = remember {
                    MutableInteractionSource()
                },
                indication = null
            ) {
                // Playback is stopped before voicePath is cleared, so nothing keeps playing for a
                // recording the preview no longer shows.
                model.stopVoice()
                model.voicePath.value = ""
            }
            .size(44.dp), contentAlignment = Alignment.Center)
        {
            Image(
                painter = painterResource(id = R.drawable.ic_discover_media_delete), contentDescription = ""
            )
        }
    }
}
