/*
 * Lets the user pick a cover for a video whose path arrives in the launch intent, then returns the
 * saved cover's path to the caller. Callers launch with getIntent and read the result with
 * getCoverFilePath, and these two share the extra keys used here. onCreate validates the path and
 * hands it to the view model. It then composes a toolbar whose confirm button saves the cover
 * through the view model and finishes with the result.
 */
package com.prirara.renrovia.activity.discover.cover

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Scaffold
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import com.brivatix.ui.compose.CustomButton
import com.brivatix.ui.compose.CustomToolBar
import com.talteren.bridge.activity.XBaseActivity
import com.renrovia.common.util.LogUtil
import com.prirara.renrovia.R
import screen.ScreenAdapter
import java.io.File

class SelectDiscoverVideoCoverActivity : XBaseActivity() {

    companion object {

        private val TAG = SelectDiscoverVideoCoverActivity::class.java.simpleName

        /**
         * The path goes under EXTRA_FILE_PATH, the key onCreate reads; a null or empty path makes
         * the activity finish at once.
         */
        fun getIntent(context: Context?, filePath: String?): Intent {
            LogUtil.log(TAG, "getIntent($context, $filePath)")
            return Intent(context, SelectDiscoverVideoCoverActivity::class.java)
                .putExtra("EXTRA_FILE_PATH", filePath)
        }

        /**
         * Yields the cover path only for RESULT_OK; closing through the toolbar or back, or
         * launching with an empty path, leaves the default canceled result, so this returns null.
         */
        fun getCoverFilePath(activityResult: ActivityResult): String? =
            if (activityResult.resultCode == Activity.RESULT_OK) activityResult.data?.getStringExtra("EXTRA_COVER_FILE_PATH") else null
    }

    /**
     * Activity-scoped through ViewModelProvider, so the same view model, with its file path and
     * seek position, survives configuration changes.
     */
    private val mSelectDiscoverVideoCoverViewModel by lazy { ViewModelProvider(this).get(SelectDiscoverVideoCoverViewModel::class.java) }

    private var mFilePath: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ScreenAdapter.adapt(this)
        mFilePath = intent.getStringExtra("EXTRA_FILE_PATH")
        LogUtil.log(TAG, "mFilePath = $mFilePath")
        // With a null or empty path, the activity finishes before setContent, so nothing is
        // composed and the caller receives no cover.
        if (mFilePath.isNullOrEmpty()) {
            finishAfterTransition()
            return
        }
        // The path is set before composing so that filePath already holds it by the time the
        // confirm handler can run.
        mSelectDiscoverVideoCoverViewModel.setFilePath(mFilePath!!)
        setContent {
            // On confirm, the cover name is the video file name without its extension, plus '_'
            // and the seek position as a double. For example, clip.mp4 at seekPosition 1500 gives
            // clip_1500.0, so covers taken from different positions in one video get distinct
            // names.
            Scaffold(
                modifier = Modifier
                    .background(Color(0XFF111111))
                    .fillMaxSize()
                    .statusBarsPadding(),
                topBar = {
                    CustomToolBar(
                        modifier = Modifier.background(Color(0XFF111111)),
                        leftIcon = R.drawable.ic_toolbar_close_white,
                        leftIconClickListener = { finishAfterTransition() },
                        title = "选封面",
                        titleColor = Color.White,
                        backgroundColor = Color(0),
                        underlineColor = Color.Transparent,
                        rightCustomView = {
                            CustomButton(
                                modifier = Modifier
                                    .padding(end = 15.dp)
                                    .width(54.dp)
                                    .height(27.dp),
                                text = "确定",
                                defaultTextColor = Color.White,
                                pressTextColor = Color.White,
                                fontSize = 12.sp,
                                defaultBackgroundGradientColor = listOf(Color(0XFFFBA8EB), Color(0XFFFF1C60)),
                                onClick = {
                                    val coverName = File(mSelectDiscoverVideoCoverViewModel.filePath.value).nameWithoutExtension +
                                        '_' + mSelectDiscoverVideoCoverViewModel.seekPosition.value.toDouble()
                                    mSelectDiscoverVideoCoverViewModel.saveCover(coverName) { filePath ->
                                        setResult(RESULT_OK, intent.putExtra("EXTRA_COVER_FILE_PATH", filePath))
                                        // Runs only inside saveCover's callback, after the
                                        // returned path has been put on the launch intent and set
                                        // as the RESULT_OK data, so the result is in place before
                                        // the activity closes.
                                        finishAfterTransition()
                                    }
                                }
                            )
                        }
                    )
                },
                content = {
                    it.toString()
                    SelectDiscoverVideoCoverActivityCompose()
                }
            )
        }
    }
}
