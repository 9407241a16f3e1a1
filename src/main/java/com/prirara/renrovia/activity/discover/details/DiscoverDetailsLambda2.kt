/*
 * Lazy-list item lambda that draws the gift rank list view once.
 */
package com.prirara.renrovia.activity.discover.details

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal val giftRankListItem: @Composable LazyItemScope.() -> Unit = {
    giftRankListView()
}
