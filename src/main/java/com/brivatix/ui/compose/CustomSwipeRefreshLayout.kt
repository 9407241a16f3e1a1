/*
 * Builds a pull-to-refresh list on top of the com.zj.refreshlayout SwipeRefreshLayout. The layout
 * wraps a LazyColumn of caller-drawn rows and shows a custom header whose icon turns with the pull
 * distance, then spins while refreshing. It can also add a footer that asks for more data. Refresh
 * state comes in through the refreshing flag and the library's SwipeRefreshState, and load-more
 * requests go out through onLoadMore when the footer is composed. The caller owns the list and
 * sets isLast to stop further loads.
 */
package com.brivatix.ui.compose

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.zj.refreshlayout.RefreshHeaderState
import com.zj.refreshlayout.SwipeRefreshState
import com.prirara.renrovia.R

@Composable
fun CustomSwipeRefreshFooter(isLast: Boolean = false) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(60.dp),
        contentAlignment = Alignment.Center
    ) {
        // isLast picks the footer text: the no-more-data message when true, the loading label
        // otherwise.
        if (isLast) {
            Text("没有更多数据了")
        } else {
            Text("加载中")
        }

    }
}

@Composable
fun CustomSwipeRefreshHeader(swipeRefreshState: SwipeRefreshState) {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(100.dp),
        contentAlignment = Alignment.TopStart
    ) {
        val transition = rememberInfiniteTransition()
        // Both branches return a State<Float>, so angle.value below reads the same way in every
        // header state.
        val angle = when (swipeRefreshState.refreshHeaderState) {
            // While refreshing, the icon turns from 0 to 360 degrees every 1000 ms and repeats
            // without end.
            RefreshHeaderState.Refreshing -> {
                transition.animateFloat(
                    initialValue = 0f,
                    targetValue = 360f,
                    animationSpec = infiniteRepeatable(
                        animation = keyframes {
                            durationMillis = 1000
                        }
                    )
                )
            }
            RefreshHeaderState.PullDownToRefresh,
            RefreshHeaderState.ReleaseToRefresh -> {
                // While pulling or ready to release, the angle follows the negated indicator
                // offset and is smoothed by animateFloatAsState; an offset of 90 gives a target of
                // -90 degrees.
                animateFloatAsState(targetValue = -swipeRefreshState.indicatorOffset)
            }
        }
        Image(
            painter = painterResource(id = R.drawable.icon_refresh_loading),
            contentDescription = "",
            modifier = Modifier
                .size(50.dp)
                .rotate(angle.value)
                .align(Alignment.Center),
        )
    }
}
@Composable
fun <T> CustomSwipeRefreshLayout(
    modifier: Modifier = Modifier,
    refreshing: Boolean = false,
    isEnableLoadMore: Boolean = false,
    isLast: Boolean = false,
    onRefresh: () -> Unit,
    onLoadMore: (() -> Unit)? = null,
    list: SnapshotStateList<T>,
    emptyView: (@Composable () -> Unit)? = null,
    itemContent: @Composable (item: Int, T) -> Unit
){
    // refreshing and onRefresh go straight to the library layout, which passes its
    // SwipeRefreshState into the header lambda as it.
    com.zj.refreshlayout.SwipeRefreshLayout(
        refreshing = refreshing,
        onRefresh = onRefresh,
        modifier = modifier,
        headerIndicator = {
            CustomSwipeRefreshHeader(
                swipeRefreshState = it,
            )
        }) {
        LazyColumn(modifier = Modifier.fillMaxSize()) {
            // Each row gets its index and item, and changes to the SnapshotStateList recompose the
            // column.
            itemsIndexed(list) { index, item ->
                itemContent(index, item)
            }
            // The empty view is shown only when the list has no items and a view was supplied; the
            // footer can still appear below it.
            if (list.isEmpty() && emptyView != null) {
                item {
                    emptyView()
                }
            }
            // The footer is always the last item, so with an empty list it may be visible at once
            // and request a load straight away.
            if (isEnableLoadMore) {
                item {
                    CustomSwipeRefreshFooter(isLast = isLast)
                    // Runs each time the footer item enters composition, i.e. when it scrolls into
                    // view; scrolling it off and back calls onLoadMore again unless isLast is set.
                    LaunchedEffect(Unit) {
                        // The effect is keyed on Unit, so it reads isLast only once, at the moment
                        // the footer enters composition.
                        if (!isLast) onLoadMore?.invoke()
                    }
                }
            }
        }
    }
}
