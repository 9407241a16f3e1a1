package com.prirara.renrovia.activity.discover.details

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brivatix.ui.compose.StatusLoadFailView
import com.brivatix.ui.compose.StatusLoadingView
import com.brivatix.ui.enums.LoadStatus
import com.prirara.renrovia.R
import com.zj.refreshlayout.SwipeRefreshLayout
import kotlinx.coroutines.GlobalScope

@Composable
fun DiscoverDetailsActivityCompose(
    discoverDetailsViewModel: DiscoverDetailsViewModel = viewModel(),
    discoverDetailsState: DiscoverDetailsState = rememberDiscoverDetailsState(),
    isOpenMessageEdit: Boolean = false,
) {
    // Seeded from isOpenMessageEdit only on first composition, so later changes to that parameter
    // are ignored; the flag is cleared after the editor opens or on refresh, so the editor
    // auto-opens at most once.
    val isAutoOpenMessageEdit: MutableState<Boolean> = remember { mutableStateOf(isOpenMessageEdit) }
    val context: Context = LocalContext.current
    // Keyed on Unit, so the first load runs once per composition entry and never again on
    // recomposition.
    LaunchedEffect(Unit) {
        discoverDetailsViewModel.requestDetails()
        discoverDetailsViewModel.requestComments()
    }
    SwipeRefreshLayout(
        discoverDetailsViewModel.refreshingState().value,
        {
            // Clearing the flag here stops a pull-to-refresh from reopening the message editor.
            isAutoOpenMessageEdit.value = false
            discoverDetailsViewModel.requestDetails()
            // The page is reset and the list cleared before requesting, so the reload starts at
            // the first page and no old comments stay on screen.
            discoverDetailsViewModel.resetCommentPage()
            discoverDetailsViewModel.clearComments()
            discoverDetailsViewModel.requestComments()
            // The refreshing flag is cleared right after the requests are issued, not when they
            // finish; the indicator slot is empty anyway.
            discoverDetailsViewModel.refreshingState().value = false
        },
        Modifier.fillMaxSize(),
        indicator = {}
    ) {
        when (discoverDetailsViewModel.loadStatusState().value) {
            LoadStatus.LOADING -> StatusLoadingView()
            // Retry repeats the refresh sequence but leaves the auto-open flag and the refreshing
            // state untouched.
            LoadStatus.FAIL -> StatusLoadFailView(onRetry = {
                discoverDetailsViewModel.requestDetails()
                discoverDetailsViewModel.resetCommentPage()
                discoverDetailsViewModel.clearComments()
                discoverDetailsViewModel.requestComments()
            })
            LoadStatus.SUCCESS -> {
                Box(modifier = Modifier.fillMaxSize()) {
                    Column(
                        modifier = Modifier.fillMaxSize()
                    ) {
                        LazyColumn(
                            modifier = Modifier
                                .fillMaxWidth()
                                .weight(1f)
                                .background(Color.White)
                        ) {
                            item {
                                DiscoverDetailsHeaderInfoView(model = discoverDetailsViewModel, state = discoverDetailsState)
                            }
                            // With no comments, the header is followed by the empty view instead
                            // of the title and list.
                            if (discoverDetailsViewModel.hasComment()) {
                                item {
                                    DiscoverDetailsCommentTitleView(model = discoverDetailsViewModel)
                                }
                                items(discoverDetailsViewModel.listComment) {
                                    DiscoverDetailsCommentItemView(
                                        model = discoverDetailsViewModel,
                                        state = discoverDetailsState,
                                        item = it
                                    )
                                }
                            } else {
                                item {
                                    StatusEmptyView()
                                }
                            }
                        }
                        // Sits below the weighted list, so it keeps its own height and the list
                        // takes the rest.
                        DiscoverDetailsBottomEditView(Modifier, state = discoverDetailsState)
                        // Opens the message editor once when the screen was started for it
                        LaunchedEffect(isAutoOpenMessageEdit.value) {
                            // Clearing the flag below changes the key and relaunches this effect;
                            // this check makes that second run do nothing.
                            if (isAutoOpenMessageEdit.value) {
                                discoverDetailsViewModel.setClickLikeCmtInfo(discoverDetailsViewModel.discoverDetailsInfo)
                                // The editor layer is shown only when the host is a
                                // DiscoverDetailsActivity; elsewhere only the clicked comment info
                                // is set.
                                if (context is DiscoverDetailsActivity) {
                                    context.showEditLayer(discoverDetailsViewModel.discoverDetailsInfo)
                                }
                                isAutoOpenMessageEdit.value = false
                            }
                        }
                    }
                    // Declared after the Column inside the Box, so this inflated header is drawn
                    // on top of the list.
                    AndroidView(
                        modifier = Modifier.align(Alignment.CenterStart),
                        factory = {
                            LayoutInflater.from(it).inflate(R.layout.view_discover_details_list_top, null)
                        },
                        update = {
                            val context = it.context
                            val ivAvatar = it.findViewById<LiveAvatarFrameView>(R.id.ivAvatar)
                            val viewAvatarFollow = it.findViewById<AvatarFollowView>(R.id.viewAvatarFollow)
                            val tvAuthor = it.findViewById<TextView>(R.id.tvAuthor)
                            val tvFollow = it.findViewById<TextView>(R.id.tvFollow)
                            val tvViewNum = it.findViewById<TextView>(R.id.tvViewNum)
                            val vShareClick = it.findViewById<View>(R.id.vShareClick)

                            ivAvatar.setAvatarDecoration(discoverDetailsViewModel.discoverDetailsInfo.userInfo.avatarDecoration)
                            ivAvatar.setOnClickListener {
                                if (context is DiscoverDetailsActivity) {
                                    UserProfileActivity.toActivity(
                                        context,
                                        discoverDetailsViewModel.discoverDetailsInfo.userInfo.uid,
                                        "",
                                        ""
                                    )
                                }
                            }
                            viewAvatarFollow.bindFollowModel(
                                discoverDetailsViewModel.discoverDetailsInfo.userInfo,
                                if (context is DiscoverDetailsActivity) context.lifecycleScope else GlobalScope,
                                context as Activity
                            )

                            tvAuthor.text = discoverDetailsViewModel.discoverDetailsInfo.userInfo.nickName
                            tvAuthor.setOnClickListener {
                                if (context is DiscoverDetailsActivity) {
                                    UserProfileActivity.toActivity(
                                        context,
                                        discoverDetailsViewModel.discoverDetailsInfo.userInfo.uid,
                                        "",
                                        ""
                                    )
                                }
                            }

                            tvFollow.setOnClickListener {
                                val info = discoverDetailsViewModel.discoverDetailsInfo
                                // The follow state is flipped locally first, so both the event
                                // name and handleFollow get the new value.
                                info.isFollow = !info.isFollow
                                val eventName = if (info.isFollow) EventList.follow else EventList.focus
                                if (context is DiscoverDetailsActivity) {
                                    context.handleFollow(discoverDetailsViewModel.discoverDetailsInfo.userInfo, info.isFollow, true)
                                }
                                // Logged on every tap, even when handleFollow is skipped because
                                // the host is not a DiscoverDetailsActivity.
                                LoggerHiidoUtil.hiidoEventLog(context as Activity, eventName, 0)
                            }

                            tvViewNum.text = "${GeneralUtil.getFormatNum(discoverDetailsViewModel.discoverDetailsInfo.info.viewNum)} views"

                            vShareClick.setOnClickListener {
                                if (context is DiscoverDetailsActivity) {
                                    ShareUtil.Builder(context).setSquareId(discoverDetailsViewModel.squareId).setViewId(discoverDetailsViewModel.viewId).build().showShareDialog(
                                        context,
                                        discoverDetailsViewModel.discoverDetailsInfo
                                    )
                                }
                            }
                        }
                    )
                }
            }
        }
    }
}
