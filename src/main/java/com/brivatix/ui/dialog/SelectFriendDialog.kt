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

class SelectFriendDialog(
    private val builder: Builder
) : BaseBottomDialog(
    fragmentManager = builder.getFragmentManager()
) {

    /**
     * The framework recreates fragments through a no-argument constructor. Such an instance has a
     * null fragment manager and no select listener, so picking a friend only dismisses.
     */
    constructor() : this(Builder(null))

    /**
     * The dialog asks this builder for the listener at each pick rather than copying it at build,
     * so a later setSelectListener call still takes effect.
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
        // Content is built in Compose inside a ComposeView. The back icon dismisses without
        // calling the listener, and a pick calls the listener first and then dismisses.
        return ComposeView(requireContext()).apply {
            setContent {
                // Only the top corners are rounded, matching a sheet that rises from the bottom
                // edge.
                Scaffold(
                    modifier = Modifier
                        .fillMaxSize()
                        .clip(RoundedCornerShape(topStart = 14.dp, topEnd = 14.dp))
                        .background(Color.White),
                    topBar = {
                        CustomToolBar(
                            icon = R.drawable.ic_tool_bar_back_black,
                            onIconClick = { dismiss() },
                            title = "选择好友",
                            bkgColor = ThemeColors.toolbarBackground(),
                        )
                    },
                    content = {
                        it.toString()
                        val onSelectListener = { userInfoEntity: UserInfoEntity ->
                            builder.getSelectListener()?.invoke(userInfoEntity)
                            dismiss()
                        }

                        SelectFriendDialogCompose(
                            onSelectListener = onSelectListener,
                        )
                    },
                )
            }
        }
    }
}
