/*
 * Builds an About screen entirely in Jetpack Compose: a toolbar with a back action, the app logo,
 * name and a version label, then a list of tappable rows that each show a short toast. onCreate
 * sets window and screen options, then hands the view tree to Content, which lays out the page and
 * calls Item once per row. Only the version label is held in Compose state, and nothing shown here
 * changes it after it starts.
 */
package com.prirara.renrovia.activity

import android.os.Bundle
import android.view.View
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.brivatix.ui.compose.CustomToolBar
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.renrovia.common.util.ToastUtil
import com.renrovia.common.util.ToastUtil2
import com.prirara.renrovia.R
import screen.ScreenAdapter

/**
 * Holds no fields of its own; all UI state lives inside the composables.
 */
class ComposeAboutActivity : ComponentActivity() {

    companion object {

    }

    /**
     * The opt-in is needed because combinedClickable, used on the logo, is marked as experimental
     * foundation API.
     */
    @OptIn(ExperimentalFoundationApi::class)
    @Composable
    private fun Content() {
        // remember keeps this state object across recompositions, so the label is not reset to its
        // starting string every time Content runs again.
        val versionName = remember { mutableStateOf("2.9.7") }
        val context = LocalContext.current
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color(0xFFFFFFFF)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // With the layout-fullscreen flag set in onCreate, content starts at the very top of
            // the window, so this fixed 25 dp gap keeps the toolbar from sitting under the status
            // bar area.
            Spacer(modifier = Modifier.height(25.dp))
            // The back icon calls finishAfterTransition, which closes the activity and runs an
            // exit transition if one is set.
            CustomToolBar(
                leftIconClickListener = {
                    finishAfterTransition()
                },
                title = "关于芙蓉啦",
                toolbarHeight = 50.dp
            )
            // This fills the space left under the toolbar with a light grey background. The 1 dp
            // spacers between the white rows let that grey show through as divider lines.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color(0xFFF8F8F8))
                    .padding(start = 0.dp, top = 40.dp, end = 0.dp, bottom = 40.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // A tap and a long press on the logo give different toasts. indication = null
                // removes the ripple, so neither gesture shows any visual feedback.
                Image(
                    painter = painterResource(id = R.mipmap.app_logo),
                    contentDescription = "",
                    modifier = Modifier
                        .size(57.dp)
                        .combinedClickable(
                            indication = null,
                            interactionSource = remember {
                                // This is remembered so the same interaction source is reused
                                // across recompositions instead of a new one being made on each
                                // pass.
                                MutableInteractionSource()
                            },
                            onLongClick = {
                                ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "onLongClick")
                            },
                            onClick = {
                                ToastUtil2.show(EVBaseNetworkClient.getInstanceLazy(), "onClick")
                            }
                        )
                )
                Spacer(modifier = Modifier.height(5.dp))
                // This reads the app name from the activity's own resources rather than from the
                // local context value above.
                Text(
                    text = getString(R.string.app_name),
                    color = Color(0xFF5D5D5D),
                    fontSize = 18.sp
                )
                Spacer(modifier = Modifier.height(10.dp))
                Text(
                    text = versionName.value,
                    color = Color(0xFF333333),
                    fontSize = 15.sp
                )
                Spacer(modifier = Modifier.height(40.dp))
                // Each row passes a lambda that shows a toast with the row's own title. The first
                // argument to the toast helper is whatever EVBaseNetworkClient.getInstanceLazy()
                // returns.
                Item(
                    title = "关于芙蓉",
                    click = {
                        ToastUtil.show(EVBaseNetworkClient.getInstanceLazy(), "关于芙蓉")
                    }
                )
                // This 1 dp gap shows the grey parent background, which forms the divider between
                // this row and the next.
                Spacer(modifier = Modifier.height(1.dp))
                Item(
                    title = "版权说明",
                    click = {
                        ToastUtil.show(EVBaseNetworkClient.getInstanceLazy(), "版权说明")
                    }
                )
                Spacer(modifier = Modifier.height(1.dp))
                Item(
                    title = "封号处理准则",
                    click = {
                        ToastUtil.show(EVBaseNetworkClient.getInstanceLazy(), "封号处理准则")
                    }
                )
                Spacer(modifier = Modifier.height(1.dp))
                Item(
                    title = "用户协议",
                    click = {
                        ToastUtil.show(EVBaseNetworkClient.getInstanceLazy(), "用户协议")
                    }
                )
                Spacer(modifier = Modifier.height(1.dp))
                Item(
                    title = "隐私处理",
                    click = {
                        ToastUtil.show(EVBaseNetworkClient.getInstanceLazy(), "隐私处理")
                    }
                )
            }
        }
    }

    /**
     * Draws one full-width white row, 54 dp tall, with the title on the left and an arrow icon on
     * the right. click defaults to null, and in that case a tap does nothing because the handler
     * only calls it through a safe call.
     */
    @Composable
    private fun Item(
        title: String = "",
        click: (() -> Unit)? = null,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(54.dp)
                .background(Color.White)
                .padding(start = 20.dp, top = 0.dp, end = 20.dp, bottom = 0.dp)
                .clickable(
                    indication = null,
                    interactionSource = remember {
                        MutableInteractionSource()
                    },
                    onClick = {
                        click?.invoke()
                    }
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // weight(1f) gives the title all the width the arrow does not use, which pushes the
            // arrow to the row's right edge.
            Text(
                text = title,
                modifier = Modifier.weight(1f),
                color = Color(0xFF333333),
                fontSize = 13.sp
            )
            // The image takes the row's full 54 dp height. ContentScale.Inside scales the icon
            // down only if it is too large and never scales it up.
            Image(
                painter = painterResource(id = R.mipmap.ic_arrow_right_gray),
                contentDescription = "",
                modifier = Modifier.fillMaxHeight(),
                contentScale = ContentScale.Inside
            )
        }
    }

    /**
     * Window flags and ScreenAdapter.adapt are called before setContent, so they have both run
     * before the first composition.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The assignment replaces every other system UI flag with this single one. It lets the
        // layout extend behind the status bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        ScreenAdapter.adapt(this)

        setContent {
            Content()
        }
    }
}
