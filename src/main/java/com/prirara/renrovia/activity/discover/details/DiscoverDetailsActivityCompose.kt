/*
 * Builds the details screen for one discover post in Compose. A pull-to-refresh wrapper chooses a
 * loading view, a failure view with retry, or the loaded content, based on the view model's
 * loadStatus. The loaded content is a scrolling list above a fixed comment bar. The post header is
 * an Android view embedded through AndroidView, and the gift-rank and like-rank rows reload their
 * data on every resume. Parts that take the default viewModel() argument resolve to the one
 * DiscoverDetailsViewModel scoped to the hosting owner, so they read and write shared state, while
 * clicks either start other activities or call view model methods.
 */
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
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import com.brivatix.ui.compose.DiscoverCommentTextField
import theme.DividerColor
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.sp
import androidx.lifecycle.Lifecycle
import com.brivatix.ui.compose.ComposableLifecycle
import com.brivatix.ui.compose.CoilImage
import com.renrovia.common.util.LogUtil
import com.prirara.renrovia.activity.discover.gift_rank.DiscoverGiftRankListActivity
import com.prirara.renrovia.activity.user.center.UserCenterActivity
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.shape.CircleShape
import androidx.constraintlayout.compose.ConstraintLayout
import theme.iconBackgroundColor
import com.renrovia.common.util.NumberUtils
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import com.renrovia.common.util.JsonUtils
import com.renrovia.network.bean.DiscoverItemEntity
import com.prirara.renrovia.activity.discover.DiscoverItemStatusModel
import com.prirara.renrovia.view.DiscoverListItemView
import theme.DiscoverDetailsColors

/**
 * Root of the screen. Detail and comments are requested once on entry, again on pull to refresh,
 * and again on retry after a failure. The message editor can be opened automatically once the
 * first successful load is shown.
 */
@Composable
fun DiscoverDetailsActivityCompose(
    discoverDetailsViewModel: DiscoverDetailsViewModel = viewModel(),
    discoverDetailsState: DiscoverDetailsState = rememberDiscoverDetailsState(),
    isOpenMessageEdit: Boolean = false,
) {
    // remember has no key, so only the first isOpenMessageEdit value counts, and later changes to
    // the parameter are ignored.
    val isAutoOpenMessageEdit: MutableState<Boolean> = remember { mutableStateOf(isOpenMessageEdit) }
    val context: Context = LocalContext.current
    // The Unit key runs this once when the screen enters composition, not on each recomposition,
    // and it asks for the detail before the comments.
    LaunchedEffect(Unit) {
        discoverDetailsViewModel.loadDetail()
        discoverDetailsViewModel.loadComments()
    }
    // Supplies the refreshing flag to SwipeRefreshLayout; the refresh callback writes it back to
    // false after starting the loads.
    val refreshing = remember { mutableStateOf(false) }
    SwipeRefreshLayout(
        refreshing.value,
        {
            // Clearing the flag first keeps a pull to refresh from asking the editor effect to
            // open the editor again.
            isAutoOpenMessageEdit.value = false
            // The first comment page replaces the list when it arrives, so no old comments stay
            // on screen after the reload.
            discoverDetailsViewModel.loadDetail(false)
            discoverDetailsViewModel.loadComments()
            refreshing.value = false
        },
        Modifier.fillMaxSize(),
        indicator = {}
    ) {
        // Any status other than LOADING, FAIL and SUCCESS draws nothing inside the refresh layout.
        when (discoverDetailsViewModel.loadStatus.value) {
            LoadStatus.LOADING -> StatusLoadingView()
            // Retry repeats the first load but leaves the auto-open flag untouched.
            LoadStatus.FAIL -> StatusLoadFailView(onClick = {
                discoverDetailsViewModel.loadDetail()
                discoverDetailsViewModel.loadComments()
            })
            // The list and the auto-open effect exist only in this branch, so the editor can open
            // only after a successful load. If the status leaves SUCCESS and comes back, the
            // effect re-enters composition and runs again with the flag's current value.
            LoadStatus.SUCCESS -> {
                Column(
                    modifier = Modifier.fillMaxSize()
                ) {
                    // weight(1f) gives the list all the height the bar does not use, so the bar
                    // stays pinned at the bottom while the list scrolls.
                    LazyColumn(
                        modifier = Modifier
                            .fillMaxWidth()
                            .weight(1f)
                            .background(Color.White),
                        content = DiscoverDetailsLazyColumnContent(discoverDetailsViewModel, discoverDetailsState, 0, context)
                    )
                    // Receives the same state object as the list, so both use the same
                    // focusRequester; the view model is not passed and comes from viewModel()
                    // inside.
                    DiscoverDetailsBottomEditView(Modifier, state = discoverDetailsState)
                    // Opens the message editor once when the screen was started for it
                    LaunchedEffect(isAutoOpenMessageEdit.value) {
                        // Clearing the flag below changes the key and relaunches this effect;
                        // autoOpenMessageEdit makes that second run do nothing.
                        autoOpenMessageEdit(isAutoOpenMessageEdit, discoverDetailsViewModel, context)
                        isAutoOpenMessageEdit.value = false
                    }
                }
            }
            else -> {}
        }
    }
}

/**
 * Read-only comment bar. It shows the current comment text, and any tap on it asks the view model
 * to open the comment dialog with a null second argument. Without a state argument it builds its
 * own state and focusRequester.
 */
@Composable
fun DiscoverDetailsBottomEditView(
    modifier: Modifier = Modifier,
    model: DiscoverDetailsViewModel = viewModel(),
    state: DiscoverDetailsState = rememberDiscoverDetailsState()
) {
    val context = LocalContext.current
    // System-bar and keyboard padding are applied before the caller's modifier and the background.
    // The bar therefore sits above the navigation bar and keyboard, and the padded area is left
    // outside the white fill.
    Column(
        modifier = Modifier
            .navigationBarsPadding()
            .imePadding()
            .then(modifier)
            .fillMaxWidth()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A 0.5dp divider drawn along the top edge of the bar.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(0.5.dp)
                .background(DividerColor)
        )

        // remember keeps one interaction source across recompositions, so the click modifier is
        // not rebuilt with a new source each time.
        val interactionSource = remember { MutableInteractionSource() }
        // Tapping the input area is handed to the view model; no ripple is shown.
        val focusModifier = Modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = {
                model.showCommentEditDialog(context, null)
            }
        )
        // Displays model.commentContent, so the bar shows that value whenever it changes
        // elsewhere.
        DiscoverCommentTextField(
            modifier = focusModifier
                .padding(start = 12.5.dp, top = 7.5.dp, end = 12.5.dp, bottom = 7.5.dp)
                .fillMaxWidth()
                .focusRequester(state.focusRequester),
            content = model.commentContent.value,
            onValueChange = { model.commentContent.value = it },
            enabled = false, // the bar only opens the comment box: a tap anywhere on it reaches the click above
            onSendListener = {}
        )
    }
}

/**
 * Gift rank row: the first three rank entries open the user's page, the fourth slot
 * is handled by the view model, and the arrow opens the full gift rank list.
 */
@Composable
fun giftRankListView(model: DiscoverDetailsViewModel = viewModel()) {
    // Only ON_RESUME triggers loadGiftRank, so the ranking is reloaded each time the screen comes
    // back to the front; other events are only logged.
    ComposableLifecycle { source, event ->
        LogUtil.debug("ComposableLifecycle", "source = $source  event = $event")
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                model.loadGiftRank()
            }

            else -> {}
        }
    }

    val context = LocalContext.current

    Row(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White)
            .padding(start = 15.dp, end = 15.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text("礼物榜", color = Color(0xFF989898), fontSize = 14.sp)
        // weight(1f, false) lets the slot row shrink instead of filling. It takes at most the
        // width left after the label, which keeps room for the 30dp arrow box.
        Row(
            modifier = Modifier
                .padding(start = 5.dp)
                .fillMaxHeight()
                .weight(1f, false),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // One modifier is shared by all four slots. Each slot gets up to an equal share of the
            // row and has its corners clipped to 5dp.
            val modifierItem = Modifier
                .fillMaxHeight()
                .weight(1f, false)
                .clip(RoundedCornerShape(5.dp))
            Box(modifier = modifierItem, contentAlignment = Alignment.TopStart) {
                // getOrNull turns a missing entry into null, so with a two-entry list this slot
                // gets null and its tap does nothing, because the name chain stops at null.
                val rankEntry = model.giftRankList.getOrNull(0)
                DiscoverDetailsGiftRankListItemView(0, rankEntry) {
                    rankEntry?.name?.let {
                        UserCenterActivity.start(context, it)
                    }
                }
            }

            Box(modifier = modifierItem, contentAlignment = Alignment.TopStart) {
                val rankEntry = model.giftRankList.getOrNull(1)
                DiscoverDetailsGiftRankListItemView(1, rankEntry) {
                    rankEntry?.name?.let {
                        UserCenterActivity.start(context, it)
                    }
                }
            }

            Box(modifier = modifierItem, contentAlignment = Alignment.TopStart) {
                val rankEntry = model.giftRankList.getOrNull(2)
                DiscoverDetailsGiftRankListItemView(2, rankEntry) {
                    rankEntry?.name?.let {
                        UserCenterActivity.start(context, it)
                    }
                }
            }

            Box(modifier = modifierItem, contentAlignment = Alignment.TopStart) {
                // Unlike the first three slots, this one ignores its entry on tap and always calls
                // showGiftDialog, even when the list has four or more entries.
                DiscoverDetailsGiftRankListItemView(3, model.giftRankList.getOrNull(3)) { model.showGiftDialog(context) }
            }
        }

        // The arrow opens the full list only when giftRankList is not empty. It passes the
        // discoverItem and giftRank values read at click time.
        val interactionSource = remember { MutableInteractionSource() }
        val modifierArrow = Modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = {
                    if (model.giftRankList.isNotEmpty()) {
                        DiscoverGiftRankListActivity.start(
                            context,
                            model.discoverItem.value,
                            model.giftRank.value
                        )
                    }
                }
            )
            .width(30.dp)
            .fillMaxHeight()
        // With an empty list, the icon is not drawn but the box still takes 30dp and still
        // receives taps; the guard in onClick turns them into no-ops.
        Box(modifier = modifierArrow, contentAlignment = Alignment.Center) {
            if (model.giftRankList.isNotEmpty()) {

                CoilImage(
                    modifier = Modifier
                        .width(6.dp)
                        .height(10.dp),
                    model = R.drawable.ic_arrow_right_gray,
                    contentScale = ContentScale.Inside
                )
            }
        }

    }

    // A 5dp separator is placed under the gift row.
    DiscoverDetailsUnderline()

}

// One avatar of the like-rank list; a negative index draws the "more" button instead.
@Composable
fun DiscoverDetailsLikeRankListItemView(
    modifier: Modifier = Modifier,
    index: Int,
    model: DiscoverDetailsViewModel = viewModel()
) {
    // The Box is tied to the parent's top and bottom and kept square by aspectRatio(1f), so each
    // avatar's size follows the height the row gives it.
    val context = LocalContext.current
    ConstraintLayout(Modifier.then(modifier)) {
        val img = createRef()
        Box(Modifier
            .constrainAs(img) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
            }
            .aspectRatio(1f)) {
            if (index < 0) {
                CoilImage(
                    modifier = Modifier
                        .clickable(
                            remember { MutableInteractionSource() },
                            null,
                            onClick = LikeRankOpenAction(context, model)
                        )
                        .matchParentSize()
                        .clip(CircleShape)
                        .background(iconBackgroundColor()),
                    data = R.drawable.ic_discover_more,
                    contentScale = ContentScale.Inside,
                )
            } else {
                // An index past the end of likeList draws nothing, but the empty square still
                // holds its slot, so the other avatars keep their positions.
                model.likeList.getOrNull(index)?.also { like ->
                    CoilImage(modifier = Modifier
                        .clickable(
                            remember { MutableInteractionSource() },
                            null,
                            onClick = LikeRankUserCenterAction(context, like)
                        )
                        .matchParentSize()
                        .clip(CircleShape), data = like.logoUrl
                    )
                }
            }
        }
    }
}

/**
 * Like section, shown only when the post has likes. Its avatars are reloaded by loadLikes on every
 * resume.
 */
@Composable
fun DiscoverDetailsLikeRankListView(model: DiscoverDetailsViewModel = androidx.lifecycle.viewmodel.compose.viewModel()) {
    ComposableLifecycle{ source, event ->
        LogUtil.log("ComposableLifecycle", "source = $source  event = $event")
        if (event == Lifecycle.Event.ON_RESUME) {
            model.loadLikes()
        }
    }
    // likes is converted with NumberUtils.toInt. When the result is zero or less, the section and
    // its underline are both skipped.
    if(NumberUtils.toInt(model.discoverItem.value.likes) > 0){
        Column(modifier = Modifier
            .fillMaxWidth()
            .background(color = Color.White)
            .padding(bottom = 15.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The label shows the raw likes value followed by a fixed suffix, not the converted
            // number.
            Text(text = "${model.discoverItem.value.likes}赞",
                modifier = Modifier.padding(15.dp),
                color = Color(0xFF989898),
                fontSize =14.sp )
            Row(modifier = Modifier.padding(start = 21.dp,end=21.dp).fillMaxSize(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                // Each of the nine slots has weight 1 and 2.5dp padding, so they share the row
                // width equally.
                val modifier = Modifier.padding(2.5.dp).weight(1f)
                // Slots go from index 7 down to 0, then the "more" button. With two likes, the six
                // left slots stay empty, then likeList[1] and likeList[0] appear, followed by
                // "more" on the right.
                DiscoverDetailsLikeRankListItemView(modifier,7)
                DiscoverDetailsLikeRankListItemView(modifier,6)
                DiscoverDetailsLikeRankListItemView(modifier,5)
                DiscoverDetailsLikeRankListItemView(modifier,4)
                DiscoverDetailsLikeRankListItemView(modifier,3)
                DiscoverDetailsLikeRankListItemView(modifier,2)
                DiscoverDetailsLikeRankListItemView(modifier,1)
                DiscoverDetailsLikeRankListItemView(modifier,0)
                DiscoverDetailsLikeRankListItemView(modifier,-1)
            }
        }
        DiscoverDetailsUnderline()
    }
}

/**
 * Post header. The list-item view is reused here for a single item, with its own
 * DiscoverItemStatusModel for voice playback and selection, plus the details view model for user
 * actions.
 */
@Composable
fun DiscoverDetailsTopView(
    model: DiscoverDetailsViewModel = viewModel(),
    discoverDetailsState: DiscoverDetailsState = rememberDiscoverDetailsState()
) {
    // A separate view model from DiscoverDetailsViewModel; it is passed to setData and to the
    // voice listener, so both see the same playback state.
    val discoverItemStatusModel = viewModel<DiscoverItemStatusModel>()

    // Resume selects the item; pause stops voice playback and clears the selection
    ComposableLifecycle { source, event ->
        LogUtil.log("ComposableLifecycle", "source = " + source + "  event = " + event)
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                // The value written here is the same position that update passes to setData.
                discoverItemStatusModel.currentId.value = 0
            }
            Lifecycle.Event.ON_PAUSE -> {
                discoverItemStatusModel.stopVoicePlay()
                discoverItemStatusModel.currentId.value = -1
            }
            else -> {}
        }
    }

    // The composition's context is captured here. TalkClickListener receives it, while the other
    // listeners receive the factory's context parameter. The cast in update requires it to be a
    // LifecycleOwner, or a ClassCastException is thrown when update runs.
    val current = LocalContext.current

    // Factory builds the view and wires its listeners once. Update calls setData at position 0
    // again on each recomposition. The host context is the screen's activity, its lifecycle owner.
    AndroidView(
        factory = { context ->
            DiscoverListItemView(context).apply {
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, // 宽度
                    ViewGroup.LayoutParams.WRAP_CONTENT // 高度
                )
                setBackgroundColor(android.graphics.Color.WHITE)
                // Each listener is an object built from the view models or context available here.
                // Because factory runs only once, these listeners keep those references for the
                // view's whole life.
                setOnAvatarClickListener(
                    TopViewUserCenterAction(
                        context,
                        model
                    )
                )
                setOnDiscoverLikeStatusChangedListener(
                    DiscoverItemClickListener(
                        model
                    )
                )
                setOnVoiceClickListener(
                    VoicePlayListener(
                        discoverItemStatusModel,
                        model
                    )
                )
                setIDiscoverTopicClickListener(
                    TalkClickListener(
                        current
                    )
                )
                setOnMessageClickListener(
                    TopViewMessageEditAction(
                        model,
                        context
                    )
                )
                setOnGiftClickListener(
                    GiftSendCallback(
                        model
                    )
                )

            }
        },
        update = { view ->
            val owner = current as LifecycleOwner
            val value = model.discoverItem.value
            LogUtil.log("discoverItemEntity","DiscoverItemEntity 3 = "+ JsonUtils.toJson(value))
            view.setData(0, owner, discoverItemStatusModel, value)
        }
    )

    // A 5dp separator between the header and the next section.
    DiscoverDetailsUnderline()
}

/**
 * Full-width 5dp spacer in the screen's underline color, placed under the header, the gift row,
 * and the like section.
 */
@Composable
fun DiscoverDetailsUnderline() {
    Spacer(
        modifier = Modifier
            .fillMaxWidth()
            .height(5.dp)
            .background(DiscoverDetailsColors.underline()),
    )
}
