/*
 * Close handler for the voice recording dialog: it hides the dialog only when nothing is recording
 * or playing and no voice path is set.
 */
package com.prirara.renrovia.activity.discover.publish

import com.prirara.renrovia.activity.voice.make.MakeVoiceViewModel

internal class ShowMakeVoiceDialogCloseAction(
    private val makeVoiceViewModel: MakeVoiceViewModel,
    private val publishDiscoverViewModel: PublishDiscoverViewModel
) : () -> Unit {
    override fun invoke() {
        val isRecording = makeVoiceViewModel.recording.value
        val isPlaying = makeVoiceViewModel.playing.value
        // If any check fails, the dialog stays visible. For example, a finished recording with a
        // path keeps it open.
        if (!isRecording && !isPlaying && makeVoiceViewModel.voicePath.value.isEmpty()) {
            publishDiscoverViewModel.voiceRecordVisible.value = false
        }
    }
}
