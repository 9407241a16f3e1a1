/*
 * Calls the view model's loadPage from a coroutine when this list item is composed.
 */
package com.prirara.renrovia.activity.discover.talk

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

class SelectTalkSearchResultEffect(private val selectTalkViewModel: SelectTalkViewModel) {
    // Runs once when the trailing list item is composed
    @Composable
    operator fun invoke(lazyItemScope: LazyItemScope) {
        // The Unit key never changes, so loadPage runs again only if the item is recomposed from
        // scratch.
        LaunchedEffect(Unit) {
            selectTalkViewModel.loadPage()
        }
    }
}
