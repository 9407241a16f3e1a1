/*
 * Holds the custom refresh header as one reusable composable lambda, passing the swipe-refresh
 * state straight through.
 */
package com.prirara.renrovia.activity.discover.details

import androidx.compose.runtime.Composable
import com.brivatix.ui.compose.CustomSwipeRefreshHeader
import com.zj.refreshlayout.SwipeRefreshState

internal val swipeRefreshHeader: @Composable (SwipeRefreshState) -> Unit = { CustomSwipeRefreshHeader(it) }
