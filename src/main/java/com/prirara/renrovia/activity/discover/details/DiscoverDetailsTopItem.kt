/*
 * Lazy list item that draws the details header by handing the shared DiscoverDetailsState to
 * DiscoverDetailsTopView.
 */
package com.prirara.renrovia.activity.discover.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

class DiscoverDetailsTopItem(private val discoverDetailsState: DiscoverDetailsState) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The leading focus requester parameter keeps its default
        DiscoverDetailsTopView(discoverDetailsState = discoverDetailsState)
    }
}
