/*
 * Shows a pull-to-refresh, paged list of like-rank entries held by DiscoverLikeRankListViewModel,
 * twenty per page. The screen asks for the first page once, reloads from the start on pull, and
 * asks for the next page when the list's trailing item is composed while hasMore is true. Each row
 * shows an avatar and nickname and opens UserCenterActivity for that entry's name.
 */
package com.prirara.renrovia.activity.discover.like_rank

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brivatix.ui.compose.CoilImage
import com.brivatix.ui.compose.NicknameText
import com.renrovia.network.bean.DiscoverLikeEntity
import com.prirara.renrovia.activity.user.center.UserCenterActivity
import com.zj.refreshlayout.SwipeRefreshLayout

@Composable
fun DiscoverLikeRankListActivityCompose(discoverLikeRankListViewModel: DiscoverLikeRankListViewModel = viewModel()) {
    // Keyed on Unit, this runs once when the screen enters composition, not on each recomposition.
    LaunchedEffect(Unit) { discoverLikeRankListViewModel.loadPage(isRefresh = true, pageSize = 20) }
    // The spinner follows the view model's loading state. onRefresh sets loading to true before it
    // calls loadPage, so the indicator appears at once.
    SwipeRefreshLayout(
        isRefreshing = discoverLikeRankListViewModel.loading.value,
        onRefresh = { discoverLikeRankListViewModel.loading.value = true; discoverLikeRankListViewModel.loadPage(true, 20) },
        modifier = Modifier.fillMaxSize(),
        indicator = { CircularProgressIndicator() }
    ) {
        LazyColumn(Modifier.fillMaxSize()) {
            items(discoverLikeRankListViewModel.likeList) { item -> DiscoverLikeRankListItemView(item) }
            item {
                // Reaching the footer loads the next page while more data is available
                if (discoverLikeRankListViewModel.hasMore.value) {
                    // This runs each time the footer enters composition with hasMore true.
                    // Scrolling it off screen and back, or hasMore turning false then true, asks
                    // for a page again.
                    LaunchedEffect(Unit) { discoverLikeRankListViewModel.loadPage(false, 20) }
                }
            }
        }
    }
}

@Composable
fun DiscoverLikeRankListItemView(discoverLikeEntity: DiscoverLikeEntity) {
    val ctx = LocalContext.current
    // indication = null removes the press ripple. The remembered interaction source persists
    // across recompositions.
    Row(Modifier.clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null
    ) {
        // The entry's name, not its nickname, is what identifies the user here.
        UserCenterActivity.start(ctx, discoverLikeEntity.name)
    }.fillMaxWidth().height(60.dp).padding(start = 15.dp, end = 15.dp),
        Arrangement.Start, Alignment.CenterVertically) {
        // Clips the 34dp avatar to a circle, with crop filling it.
        CoilImage(Modifier.size(34.dp).clip(CircleShape), data = discoverLikeEntity.logoUrl, contentScale = ContentScale.Crop)
        Spacer(Modifier.size(15.5.dp))
        NicknameText(nickname = discoverLikeEntity.nickname, fontSize = 13.sp)
    }
}
