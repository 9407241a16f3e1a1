/*
 * Text layout callback for the publish editor that ignores every layout result.
 */
package com.prirara.renrovia.activity.discover.publish

import androidx.compose.ui.text.TextLayoutResult

internal object PublishDiscoverEditViewLayoutCallback : (TextLayoutResult) -> Unit {
    override fun invoke(layoutResult: TextLayoutResult) {

    }
}
