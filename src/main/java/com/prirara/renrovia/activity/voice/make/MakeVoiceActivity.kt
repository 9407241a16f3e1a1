/*
 * Runs a screen for recording and uploading a voice signature, built entirely in Compose inside a
 * Scaffold with a toolbar. MakeVoiceActivityCompose reports a recorded file path and duration,
 * which go to the view model's updateVoiceSignature; only its success callback shows a toast and
 * closes the screen. A checkbox passed in as content toggles the view model's visible flag, and
 * Uploading is composed alongside the Scaffold.
 */
package com.prirara.renrovia.activity.voice.make

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.ui.compose.CustomCheckBox
import com.brivatix.ui.compose.CustomToolBar
import com.talteren.bridge.activity.XBaseActivity
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil2
import theme.AppColors

class MakeVoiceActivity : XBaseActivity() {

    /**
     * Resolved lazily through ViewModelProvider, so the view model is first created when the
     * composition reads it and is then kept by the provider across configuration changes.
     */
    private val viewModel: MakeVoiceViewModel by lazy { ViewModelProvider(this).get(MakeVoiceViewModel::class.java) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The toolbar's back icon and a successful upload both leave through
        // finishAfterTransition, so any shared-element exit transition still runs.
        setContent {
            Scaffold(
                modifier = Modifier
                    .background(Color.White)
                    .fillMaxSize()
                    .statusBarsPadding(),
                topBar = {
                    CustomToolBar(
                        leftIconClickListener = { finishAfterTransition() },
                        title = "语音签名",
                        backgroundColor = AppColors.toolbarBackground()
                    )
                },
                backgroundColor = Color.Transparent,
                content = { paddingValues ->
                    paddingValues.toString()
                    val modifier = Modifier
                        .fillMaxSize()
                    MakeVoiceActivityCompose(supportFragmentManager, modifier, content = {
                        CustomCheckBox(
                            Modifier
                                .fillMaxWidth()
                                .height(40.dp)
                                .padding(start = 20.dp),
                            viewModel.visible.value,
                            "同步到动态广场",
                            {
                                // Inverts the same value that is passed above as the checkbox's
                                // checked argument, so each tap switches the displayed state.
                                viewModel.visible.value = !viewModel.visible.value
                            }
                        )
                    }, onVoiceFile = { filePath, duration ->
                        LogUtil.log("MakeVoiceActivityCompose", "onVoiceFile filePath = $filePath duration = $duration")
                        viewModel.updateVoiceSignature(filePath, duration, onUpdateSuccessListener = {
                            ToastUtil2.show(EVBaseNetworkClient.instanceLazy, "上传成功")
                            finishAfterTransition()
                        })

                    })

                }
            )

            // Composed after the Scaffold at the same root level of setContent, so it is drawn
            // over the screen content.
            Uploading()

        }
    }

    companion object {
        /**
         * A null context makes this a no-op; otherwise it opens the screen with no extras.
         */
        fun start(context: Context?) {
            context?.run {
                startActivity(Intent(this, MakeVoiceActivity::class.java))
            }
        }
    }
}
