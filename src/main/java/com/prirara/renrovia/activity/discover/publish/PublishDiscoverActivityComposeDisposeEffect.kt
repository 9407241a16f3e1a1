/*
 * Stops voice playback in the view model when the disposable effect leaves composition.
 */
package com.prirara.renrovia.activity.discover.publish

import androidx.compose.runtime.DisposableEffectResult

class PublishDiscoverActivityComposeDisposeEffect(
    private val model: PublishDiscoverViewModel
) : DisposableEffectResult {
    override fun dispose() {
        model.stopVoice()
    }
}
