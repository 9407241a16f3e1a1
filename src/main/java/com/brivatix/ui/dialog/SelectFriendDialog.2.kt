package com.brivatix.ui.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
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
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel

import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.ui.compose.CoilImage
import com.brivatix.ui.compose.nicknameText
import com.brivatix.ui.view.EmptyView
import com.renrovia.network.bean.UserInfoEntity
import com.zj.refreshlayout.a

import com.prirara.renrovia.R

@Composable
fun SelectFriendDialogCompose(
    model: SelectFriendViewModel = viewModel(),
    onClick: (UserInfoEntity) -> Unit
) {
    //首次加载数据
    LaunchedEffect(key1 = Unit, block = {
        model.loadFriends()
    })

    // loading is set before loadFriends so the refreshing flag passed in is already true on the
    // next recomposition.
    a(
        refreshing = model.loading.value, onRefresh = {
            model.loading.value = true
            model.loadFriends(true)
        }, modifier = Modifier.fillMaxSize(),
        indicator = {}
    ) {
        // While the list is empty and a load is in flight nothing is drawn. The empty view appears
        // only once loading is false.
        if (model.friends.isNotEmpty()) {
            //有数据直接展示
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                items(model.friends) { item ->
                    SelectFriendListItem(item) {
                        onClick.invoke(item)
                    }
                }
                item {
                    // When hasMore is false the footer composes nothing, so paging stops.
                    if (model.hasMore.value) {
                        // Runs when this footer item enters composition, which happens once the
                        // list is scrolled to its end. With key Unit it fires once per entry, so
                        // scrolling away and back requests another page while hasMore stays true.
                        LaunchedEffect(key1 = Unit, block = {
                            model.loadFriends()
                        })
                    }
                }
            }
        } else if (!model.loading.value) {
            //首次加载如果什么都没有 显示空布局
            AndroidView(
                factory = {
                    EmptyView(EVBaseNetworkClient.getInstanceLazy(), R.drawable.ic_empty_friend_list, "暂无互关好友")
                }, modifier = Modifier.fillMaxSize()
            )
        }
    }
}


/**
 * 好友列表item
 */
@Composable
fun SelectFriendListItem(userInfoEntity: UserInfoEntity, onClick: () -> Unit) {
    // Remembered so the same source survives recomposition. With indication null the row shows no
    // press feedback.
    val interactionSource = remember { MutableInteractionSource() }

    Row(
        modifier = Modifier
            .clickable(
                indication = null, interactionSource = interactionSource, onClick = onClick
            )
            .fillMaxWidth()
            .height(70.dp)
            .padding(horizontal = 17.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        CoilImage(
            modifier = Modifier
                .size(54.dp)
                .clip(CircleShape), loadUrl = userInfoEntity.avatar,
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.size(10.dp))
        nicknameText(text = userInfoEntity.nickname, fontSize = 17.sp)
    }
}
