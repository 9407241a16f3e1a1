/*
 * Saves a finished recording: it hides the recording dialog, then stores the path and duration in
 * the view model.
 */
package com.prirara.renrovia.activity.discover.publish

internal class ShowMakeVoiceDialogSaveAction(
    private val publishDiscoverViewModel: PublishDiscoverViewModel
) : (String, Int) -> Unit {

    override fun invoke(path: String, duration: Int) {
        publishDiscoverViewModel.voiceRecordVisible.value = false
        publishDiscoverViewModel.setVoice(path, duration)
    }
}
