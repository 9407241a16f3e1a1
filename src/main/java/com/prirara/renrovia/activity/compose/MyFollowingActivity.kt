/*
 * Shows the signed-in user's follow list as a Compose screen with pull-to-refresh and paging.
 * MyFollowingActivity only hosts MyFollowingActivityCompose inside the app theme. That composable
 * reads FollowingVModel's users, endReached and nextPage: a refresh reloads page 0, and load-more
 * requests nextPage, 20 entries each time. Each row is drawn by FollowingItem, which gets the same
 * activity-scoped FollowingVModel through viewModel() and calls followUser or unfollowUser with
 * the row's index. Tapping a row opens UserCenterActivity for that user's name.
 */
package com.prirara.renrovia.activity.compose

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.talteren.bridge.activity.BaseComponentActivity
import com.prirara.renrovia.activity.ui.theme.RenroViaTheme
import android.app.Activity
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brivatix.ui.compose.CustomAvatarView
import com.brivatix.ui.compose.CustomSwipeRefreshLayout
import com.brivatix.ui.compose.CustomToolBar
import com.brivatix.ui.compose.GenderView
import com.brivatix.ui.compose.PersonalSignatureText
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.talteren.bridge.model.FollowingVModel
import com.talteren.network.bean.FollowUserInfoEntity
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil
import com.prirara.renrovia.R
import com.prirara.renrovia.activity.user.center.UserCenterActivity
import kotlinx.coroutines.delay
import session.UserSession
import theme.AppColors
import theme.TextStyles

class MyFollowingActivity : BaseComponentActivity() {
    companion object {
        /**
         * A null context makes this a no-op.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, MyFollowingActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            RenroViaTheme {
                Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
                    MyFollowingActivityCompose()
                }
            }
        }
    }
}

@Composable
fun FollowingItem(
    index: Int = 0,
    followUserInfoEntity: FollowUserInfoEntity? = null,
) {
    // Logs on every composition of a row, not only when its data changes.
    LogUtil.log(
        "FollowingVModel",
        "FollowingItem  followUserInfoEntity = $followUserInfoEntity"
    )
    // viewModel() resolves against the hosting activity here as in MyFollowingActivityCompose, so
    // rows and list share one FollowingVModel.
    val model = viewModel<FollowingVModel>()
    val context = LocalContext.current
    // The whole 70dp row is clickable and passes the entity's name, which may be null when the
    // entity is null.
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { UserCenterActivity.Companion.start(context, followUserInfoEntity?.name) }
            .height(70.dp)
    ) {
        // Creates references for the three composables
        // in the ConstraintLayout's body
        val (avatar, nickname, action) = createRefs()
        val guideline = createGuidelineFromStart(70.dp)
        CustomAvatarView(
            modifier = Modifier.constrainAs(avatar) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(guideline)
                bottom.linkTo(parent.bottom)
            },
            size = 48.dp,
            url = followUserInfoEntity?.logoUrl
        )
        // fillToConstraints on both axes stretches the column from 10dp past the guideline to the
        // action icon and over the full 70dp height, so SpaceEvenly spreads the name row and
        // signature vertically.
        Column(
            modifier = Modifier.constrainAs(nickname) {
                start.linkTo(guideline, margin = 10.dp)
                top.linkTo(parent.top)
                end.linkTo(action.start)
                bottom.linkTo(parent.bottom)
                width = Dimension.fillToConstraints
                height = Dimension.fillToConstraints
            },
            verticalArrangement = Arrangement.SpaceEvenly,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Capped at 200dp with single-line ellipsis, so the gender icon after the 5dp
                // spacer stays beside a long nickname.
                Text(
                    text = followUserInfoEntity?.nickname.toString(),
                    modifier = Modifier.widthIn(min = 0.dp, max = 200.dp),
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = TextStyles.nicknameStyle()
                )
                Spacer(
                    modifier = Modifier.width(5.dp)
                )
                GenderView(
                    gender = followUserInfoEntity?.gender
                )
            }
            PersonalSignatureText(
                modifier = Modifier
                    .fillMaxWidth(),
                text = followUserInfoEntity?.signature
            )
        }
        // A null entity or null flag counts as false, so such a row shows the add-follow icon.
        val followed = followUserInfoEntity?.followed ?: false
        val faned = followUserInfoEntity?.faned ?: false
        // Both flags true gives the mutual icon, and followed alone gives the followed icon. For
        // example, followed=false and faned=true gives the add-follow icon.
        Image(
            painter = painterResource(
                when {
                    (followed && faned) -> R.drawable.ic_both_attentioned
                    followed -> R.drawable.ic_user_attentioned
                    else -> R.drawable.ic_user_add_attention
                }
            ),
            contentDescription = "",
            modifier = Modifier
                .constrainAs(action) {
                    end.linkTo(parent.end,20.dp)
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                }
                .width(50.dp)
                .height(25.dp)
                .clickable {
                    // The current followed flag picks the call, so a tap toggles the relationship;
                    // the row index is passed along with the entity.
                    if (followed) {
                        model.unfollowUser(index, followUserInfoEntity)
                    } else {
                        model.followUser(index, followUserInfoEntity)
                    }
                }
        )
    }
}

@Composable
fun MyFollowingActivityCompose() {
    val model = viewModel<FollowingVModel>()
    val context = LocalContext.current
    // Local state that only drives the refresh indicator; it is not tied to when loading finishes.
    var refreshing by remember { mutableStateOf(false) }
    Scaffold(modifier = Modifier
        .fillMaxSize()
        .statusBarsPadding(),
        topBar = {
            CustomToolBar(
                leftIconClickListener = {
                    (context as? Activity)?.finishAfterTransition()
                },
                title = "关注",
                backgroundColor = AppColors.toolbarBackground()
            )
        }
    ) {
        it.toString()
        // Ends the refresh indicator half a second after it was started
        LaunchedEffect(refreshing) {
            if (refreshing) {
                delay(500L)
                refreshing = false
            }
        }
        // Reads the model's users directly, so the list recomposes from whatever the follow,
        // unfollow and load calls leave in it.
        val list = model.users
        // Refresh requests page 0 and load-more requests model.nextPage, both with 20 items for
        // the current UserSession user name. isLast from endReached tells the layout to stop
        // offering load-more, and each index and item are forwarded to FollowingItem.
        CustomSwipeRefreshLayout(
            modifier = Modifier
                .fillMaxSize(),
            refreshing = refreshing,
            isEnableLoadMore = true,
            isLast = model.endReached.value,
            onRefresh = {
                refreshing = true
                model.loadFollowers(UserSession.UserInfo.getUserName(), 0, 20)
                ToastUtil.show(
                    EVBaseNetworkClient.instanceLazy, "下拉刷新"
                )
            },
            onLoadMore = {
                ToastUtil.show(
                    EVBaseNetworkClient.instanceLazy, "加载更多"
                )
                model.loadFollowers(UserSession.UserInfo.getUserName(), model.nextPage.value, 20)

            },
            list = list,
            itemContent = { index, item ->
                FollowingItem(index, item)
            }
        )
    }
}
