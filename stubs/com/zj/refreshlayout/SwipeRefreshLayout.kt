// Stand-in for the com.zj.refreshlayout Compose pull-to-refresh (not served): pulling the content down past
// the threshold while it is at its top calls onRefresh; the header shows the state while pulling or refreshing.
package com.zj.refreshlayout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.unit.Velocity

/**
 * Pull-to-refresh over nested scrolling: downward drag the content leaves unused at its top grows
 * indicatorOffset by half its distance, and an upward scroll first takes the offset back (offset
 * 30, scroll -50: 30 is consumed, offset 0). pull() switches the header to ReleaseToRefresh at 200
 * px. At the fling step a ReleaseToRefresh pull starts the refresh, and any other pull resets the
 * offset. When refreshing turns false, the composable resets both.
 */
enum class RefreshHeaderState { PullDownToRefresh, ReleaseToRefresh, Refreshing }

class SwipeRefreshState {
    var refreshHeaderState by mutableStateOf(RefreshHeaderState.PullDownToRefresh)
    /** how far the content is pulled down, in px */
    var indicatorOffset by mutableStateOf(0f)
}

private const val TRIGGER_PX = 200f

@Composable
fun SwipeRefreshLayout(
    refreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    indicator: @Composable () -> Unit = {},
    headerIndicator: (@Composable (SwipeRefreshState) -> Unit)? = null,
    content: @Composable () -> Unit
) {
    val state = remember { SwipeRefreshState() }
    if (refreshing) {
        state.refreshHeaderState = RefreshHeaderState.Refreshing
    } else if (state.refreshHeaderState == RefreshHeaderState.Refreshing) {
        state.refreshHeaderState = RefreshHeaderState.PullDownToRefresh
        state.indicatorOffset = 0f
    }
    val connection = remember(onRefresh) { PullConnection(state, onRefresh) }
    Column(modifier.nestedScroll(connection)) {
        if (refreshing || state.indicatorOffset > 0f) {
            if (headerIndicator != null) headerIndicator(state) else indicator()
        }
        Box { content() }
    }
}

@Composable
fun SwipeRefreshLayout(
    isRefreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    indicator: @Composable () -> Unit,
    content: @Composable () -> Unit
) = SwipeRefreshLayout(refreshing = isRefreshing, onRefresh = onRefresh, modifier = modifier,
    indicator = indicator, headerIndicator = null, content = content)

private class PullConnection(val state: SwipeRefreshState, val onRefresh: () -> Unit) : NestedScrollConnection {
    override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
        // pushing back up first takes back the pull
        if (available.y < 0 && state.indicatorOffset > 0f) {
            val used = maxOf(available.y, -state.indicatorOffset)
            pull(state.indicatorOffset + used)
            return Offset(0f, used)
        }
        return Offset.Zero
    }

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        // what the content could not scroll at its top pulls the header down
        if (available.y > 0 && source == NestedScrollSource.Drag && state.refreshHeaderState != RefreshHeaderState.Refreshing) {
            pull(state.indicatorOffset + available.y / 2)
            return Offset(0f, available.y)
        }
        return Offset.Zero
    }

    override suspend fun onPreFling(available: Velocity): Velocity {
        if (state.refreshHeaderState == RefreshHeaderState.ReleaseToRefresh) {
            state.refreshHeaderState = RefreshHeaderState.Refreshing
            onRefresh()
        }
        if (state.refreshHeaderState != RefreshHeaderState.Refreshing) state.indicatorOffset = 0f
        return Velocity.Zero
    }

    private fun pull(offset: Float) {
        state.indicatorOffset = offset
        state.refreshHeaderState =
            if (offset >= TRIGGER_PX) RefreshHeaderState.ReleaseToRefresh else RefreshHeaderState.PullDownToRefresh
    }
}
