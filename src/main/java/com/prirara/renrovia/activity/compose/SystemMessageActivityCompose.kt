/*
 * Shows the system message list in a Compose scaffold, with paging driven by the view model's
 * nextCursor state. Messages fill a reversed LazyColumn, and one trailing item reacts to the
 * cursor. A value of -1 shows nothing, -2 shows a tap-to-retry text, and any other value shows a
 * loading text while a keyed effect asks the model for the next 20 messages. Each message row is
 * drawn by SystemMessageListItem, with the avatar in a fixed 60dp column and the timestamp above
 * the card.
 */
package com.prirara.renrovia.activity.compose

import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brivatix.ui.compose.CustomAvatarView
import com.brivatix.ui.compose.CustomToolBar
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.NewMessageItemEntityArray
import com.prirara.renrovia.module.SystemMessageModel

@Composable
fun SystemMessageActivityCompose(groupId: String? = null,systemIcon:String? = null) {
    val context = LocalContext.current
    // viewModel() returns the instance held by the nearest ViewModelStoreOwner, so messages and
    // cursor outlive recomposition instead of being recreated each time.
    val viewModel: SystemMessageModel = viewModel()
    Scaffold(modifier = Modifier.fillMaxSize(),
        topBar = {
            CustomToolBar(leftIconClickListener = {
                (context as? Activity)?.finishAfterTransition()
            }, title = "小秘书")
        }
    ) { innerPadding ->
        innerPadding.toString() // 仅引用 innerPadding，不参与布局
        // With reverseLayout = true, item 0 sits at the bottom and the status item, emitted last,
        // sits at the top. Because the column is lazy, that item is only composed once scrolling
        // brings it near view.
        LazyColumn(modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFFF2F2F2)), reverseLayout = true) {
            // Rows recompose when viewModel.messages changes, as the model updates it after each
            // load.
            itemsIndexed(viewModel.messages) { index, message ->
                SystemMessageListItem(systemIcon,index, message)
            }

            item {
                Box(modifier = Modifier.fillMaxWidth()) {
                    // Reading nextCursor.value here subscribes this item to the state, so the
                    // branch switches whenever loadMessages updates the cursor.
                    when (viewModel.nextCursor.value) {
                        -1 -> {

                        }
                        -2 -> {
                            Text(
                                text = "加载异常，点击重试。",
                                modifier = Modifier
                                    .height(60.dp)
                                    .align(Alignment.Center)
                                    .clickable {
                                        ToastUtil2.show(
                                            EVBaseNetworkClient.getInstanceLazy(),
                                            "点击重试"
                                        )
                                        // The retry reuses the cursor currently held in state and
                                        // the same page size as the automatic load.
                                        viewModel.loadMessages(
                                            groupId,
                                            viewModel.nextCursor.value,
                                            20
                                        )
                                    },
                                color = Color.Gray,
                                fontSize = 15.sp
                            )
                        }
                        else -> {
                            Text(
                                text = "加载中",
                                modifier = Modifier
                                    .height(60.dp)
                                    .align(Alignment.Center),
                                color = Color.Gray,
                                fontSize = 15.sp
                            )
                            // Keyed on the cursor, this load runs once each time this branch enters
                            // composition or the cursor changes, not on every recomposition.
                            LaunchedEffect(viewModel.nextCursor.value) {
                                ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "加载")
                                // Page size is fixed at 20. A load that sets a new cursor restarts
                                // this effect for the next page, and a cursor of -1 or -2 removes
                                // the effect, stopping the chain.
                                viewModel.loadMessages(groupId, viewModel.nextCursor.value, 20)
                            }
                        }
                    }

                }
            }
        }
    }
}

/**
 * Lays out a single message row. A null item or null fields fall back to empty text, so the row
 * still has the same layout.
 */
@Composable
fun SystemMessageListItem(systemIcon:String? = null,index: Int = 0, item: NewMessageItemEntityArray.ItemsEntity? = null) {
    ConstraintLayout(modifier = Modifier.fillMaxWidth()) {
        val guidelineAvatar = createGuidelineFromStart(60.dp)
        val (imgAvatar, spaceAvatar, time, cardContent) = createRefs()

        // 占位View
        Spacer(
            modifier = Modifier
                .constrainAs(spaceAvatar) {
                    // The 40dp spacer is linked to both parent start and the guideline, so it
                    // centres in the 60dp column, 30dp below the row top. It anchors the other
                    // views.
                    start.linkTo(parent.start)
                    end.linkTo(guidelineAvatar)
                    top.linkTo(parent.top, 30.dp)
                }
                .size(40.dp))

        // 头像
        CustomAvatarView(
            modifier = Modifier.constrainAs(imgAvatar) {
                // The avatar is linked to all four sides of the spacer, so it takes the spacer's
                // position exactly.
                start.linkTo(spaceAvatar.start)
                end.linkTo(spaceAvatar.end)
                top.linkTo(spaceAvatar.top)
                bottom.linkTo(spaceAvatar.bottom)
            }, size = 40.dp, url = systemIcon
        )

        // 卡片
        Box(modifier = Modifier
            .constrainAs(cardContent) {
                // The card starts at the guideline with its top level with the avatar top.
                start.linkTo(guidelineAvatar)
                top.linkTo(spaceAvatar.top)
            }
            .widthIn(10.dp, 200.dp)
            .background(color = Color.White),
            contentAlignment = Alignment.TopStart) {
            Text(text = item?.content?.data?.text ?: "", color = Color.Gray, fontSize = 13.sp)
        }

        // 时间
        Text(
            text = item?.time ?: "",
            modifier = Modifier.constrainAs(time) {
                start.linkTo(guidelineAvatar)
                // The time's bottom is 3dp above the avatar top, inside the 30dp top margin.
                bottom.linkTo(spaceAvatar.top, 3.dp)
            },
            color = Color.Gray,
            fontSize = 13.sp
        )
    }


}
