/*
 * Builds a Compose developer menu whose rows open other screens. start launches the activity, and
 * onCreate hosts the composable inside the app theme on a white, full-size surface. The composable
 * takes the current context and a MessageJumpModel from viewModel. It lays out a Scaffold with a
 * toolbar whose back icon finishes the host activity, plus a column of DeveloperItem rows. One row
 * opens MyFollowingActivity directly, while the other asks the model to find the system message
 * group and opens SystemMessageActivity from the model's callback.
 */
package com.prirara.renrovia.activity.developer.compose

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.talteren.bridge.activity.BaseComponentActivity
import com.prirara.renrovia.activity.ui.theme.RenroViaTheme
import android.app.Activity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.brivatix.ui.compose.DeveloperItem
import com.brivatix.ui.compose.CustomToolBar
import com.renrovia.common.util.LogUtil
import com.prirara.renrovia.activity.compose.MyFollowingActivity
import com.prirara.renrovia.activity.compose.SystemMessageActivity
import com.prirara.renrovia.module.MessageJumpModel

class DeveloperComposePreviewActivity : BaseComponentActivity() {

    companion object {
        /**
         * Does nothing when context is null.
         */
        fun start(context: Context?) {
            context?.startActivity(Intent(context, DeveloperComposePreviewActivity::class.java))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            RenroViaTheme {
                // The 25dp top padding leaves a fixed gap above the toolbar that the Scaffold
                // draws.
                Surface(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 25.dp),
                    color = Color.White
                ) {
                    DeveloperComposePreviewActivityCompose()
                }
            }
        }
    }
}

/**
 * Takes no parameters and reads everything it needs from composition locals and the view model.
 */
@Composable
fun DeveloperComposePreviewActivityCompose(

) {
    val context = LocalContext.current
    // viewModel scopes the model to the nearest ViewModelStoreOwner, here the activity, so
    // recomposition reuses the same instance.
    val messageJumpModel = viewModel<MessageJumpModel>()
    // This line runs on every recomposition, so the log can repeat.
    LogUtil.log("DeveloperComposePreviewActivity", "context = $context")
    // The back icon only works when the context is an Activity; otherwise the safe cast yields
    // null and the click does nothing.
    Scaffold(modifier = Modifier.fillMaxSize(), topBar = {
        CustomToolBar(
            leftIconClickListener = {
                (context as? Activity)?.finishAfterTransition()
            },
            title = "Compose 试验预览",
        )
    }, content = {
        it.toString()
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Color(0xFFF2F2F2)
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            DeveloperItem(Modifier, "我关注的人") {
                MyFollowingActivity.start(context)
            }
            DeveloperItem(Modifier, "系统消息-小秘书") {
                // Navigation is deferred to the callback passed to findGroupItem, so the activity
                // opens only if and when the model invokes it with the found item's id and icon.
                messageJumpModel.findGroupItem(type = MessageJumpModel.MessageType.SYSTEM_MESSAGE) {
                    SystemMessageActivity.start(context, it.id, it.icon)
                }
            }
        }
    })
}
