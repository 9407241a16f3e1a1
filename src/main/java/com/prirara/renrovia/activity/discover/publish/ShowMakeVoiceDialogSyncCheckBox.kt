/*
 * Draws a full-width checkbox with a fixed label. Its checked state mirrors the view model's
 * comment flag, and clicking it flips that flag.
 */
package com.prirara.renrovia.activity.discover.publish

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.brivatix.ui.compose.CustomCheckBox

internal class ShowMakeVoiceDialogSyncCheckBox(private val publishDiscoverViewModel: PublishDiscoverViewModel) {

    @Composable
    operator fun invoke() {
        CustomCheckBox(
            modifier = Modifier
                .fillMaxWidth()
                .height(40.dp)
                .padding(start = 20.dp),
            isChecked = publishDiscoverViewModel.commentEnabled.value,
            text = "同步到语音签名",
            onClick = ToggleCommentEnabledAction(publishDiscoverViewModel)
        )
    }
}
