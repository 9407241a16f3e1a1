/*
 * Bottom sheet that lists friends from SelectFriendViewModel in a Compose list with
 * pull-to-refresh and automatic paging. A Builder carries the fragment manager and the select
 * callback. The dialog renders a toolbar whose back icon dismisses it. When a row is tapped, the
 * dialog passes that user to the callback and then dismisses. The list composable starts the first
 * load, a refresh restarts from the first page, and reaching the list's end requests the next page
 * while the model reports more.
 */
package com.brivatix.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.compose.CustomToolBar
import com.renrovia.network.bean.UserInfoEntity
import com.prirara.renrovia.R
import theme.ThemeColors
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.viewmodel.compose.viewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.ui.compose.CoilImage
import com.brivatix.ui.compose.NicknameText
import com.brivatix.ui.view.EmptyView
import com.zj.refreshlayout.SwipeRefreshLayout

class SelectFriendDialog(
    private val builder: Builder
) : BaseBottomDialog(
    manager = builder.getFragmentManager()
) {

    /**
     * Used for the fragment manager's restore: this Builder has no fragment manager or select
     * listener, so tapping a friend only dismisses.
     */
    constructor() : this(Builder(null))

    /**
     * build hands over the Builder itself, and the listener is read at tap time, so a listener set
     * after build still takes effect.
     */
    class Builder(
        private val fragmentManager: FragmentManager?
    ) {
        private var selectListener: ((UserInfoEntity) -> Unit)? = null
        fun setSelectListener(selectListener: ((UserInfoEntity) -> Unit)?): Builder {
            this.selectListener = selectListener
            return this
        }

        fun build(): SelectFriendDialog {
            return SelectFriendDialog(this)
        }

        internal fun getFragmentManager() = fragmentManager
        internal fun getSelectListener() = selectListener
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return ComposeView(requireContext()).apply {
            setContent {
                Scaffold(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp))
                        .background(Color.White),
                    topBar = {
                        CustomToolBar(
                            leftIcon = R.drawable.ic_tool_bar_back_black,
                            leftIconClickListener = { dismiss() },
                            title = "选择好友",
                            backgroundColor = ThemeColors.toolbarBackground(),
                        )
                    },
                    content = {
                        it.toString()
                        val onSelectListener = { userInfoEntity: UserInfoEntity ->
                            builder.getSelectListener()?.invoke(userInfoEntity)
                            dismiss()
                        }

                        SelectFriendDialogCompose(
                            onClick = onSelectListener,
                        )
                    },
                )
            }
        }
    }
}

/**
 * The Unit-keyed effect runs the first load once when this enters composition, not on every
 * recomposition.
 */
@Composable
fun SelectFriendDialogCompose(
    model: SelectFriendViewModel = viewModel(),
    onClick: (UserInfoEntity) -> Unit
) {
    //首次加载数据
    LaunchedEffect(key1 = Unit, block = {
        model.loadFriends()
    })

    // Pull-to-refresh sets loading at once, then reloads from page 0, which replaces the list when
    // the response arrives.
    SwipeRefreshLayout(
        refreshing = model.loading.value, onRefresh = {
            model.loading.value = true
            model.loadFriends(true)
        }, modifier = Modifier.fillMaxSize(),
        indicator = {}
    ) {
        // Existing rows stay visible during a refresh until new data replaces them. If there are
        // no rows, nothing is drawn while loading, and the empty view appears only after loading
        // ends.
        if (model.friends.isNotEmpty()) {
            //有数据直接展示
            LazyColumn(modifier = Modifier.fillMaxSize()) {
                items(model.friends) { item ->
                    SelectFriendListItem(item) {
                        onClick.invoke(item)
                    }
                }
                // The trailing item is composed only when scrolled near the viewport. While more
                // pages exist, its effect requests the stored next page, for example page 1 after
                // the first response returned next = 1, and appends it.
                item {
                    if (model.hasMore.value) {
                        LaunchedEffect(key1 = Unit, block = {
                            model.loadFriends(false)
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
    // A remembered interaction source with a null indication makes row taps show no ripple.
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
        // The avatar is cropped to fill a 54 dp circle inside the 70 dp row.
        CoilImage(
            modifier = Modifier
                .size(54.dp)
                .clip(CircleShape), data = userInfoEntity.avatar,
            contentScale = ContentScale.Crop
        )
        Spacer(modifier = Modifier.size(10.dp))
        NicknameText(nickname = userInfoEntity.nickname, fontSize = 17.sp)
    }
}
