/*
 * Hosts the feedback screen supplied by FeedbackAPI inside this activity and supplies the
 * permission prompts it needs. onCreate initializes the SDK, registers this activity with it,
 * passes two callbacks (one to show the feedback fragment, one to close the screen), fills in user
 * details and registers interrupt handlers for camera, album and audio recording. Each handler
 * opens a dialog through showPermissionDialog, which stores the SDK callback. Cancelling stops the
 * request; returning from the settings screen through the launcher resumes it. onDestroy clears
 * the fragment and activity references held by the SDK.
 */
package com.prirara.renrovia.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.alibaba.sdk.android.feedback.impl.FeedbackAPI
import com.alibaba.sdk.android.feedback.impl.InterruptCallback
import com.brivatix.ui.dialog.CustomCenterDialog
import com.talteren.bridge.activity.XBaseActivity
import com.talteren.bridge.utils.AppLocalConfig
import com.renrovia.common.util.DensityUtil
import com.renrovia.common.util.LoginHelper
import com.prirara.renrovia.R
import com.prirara.renrovia.databinding.ActivityFeedbackBinding
import screen.ScreenAdapter
import org.json.JSONObject

class FeedbackActivity : XBaseActivity() {

    private lateinit var mViewBinding: ActivityFeedbackBinding

    /**
     * Registered in a property initializer so registration happens before the activity is started,
     * which the Activity Result API requires; every result is routed to onPermissionResult.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            onPermissionResult(result)
        }

    // Permission request held back until the user returns from the settings screen
    private var interruptCallback: InterruptCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        // Lets the layout extend underneath the status bar.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN

        mViewBinding = ActivityFeedbackBinding.inflate(layoutInflater)

        setContentView(mViewBinding.root)

        ScreenAdapter.adapt(this)

        FeedbackAPI.init(
            application,
            "YOUR_APP_KEY",
            "YOUR_APP_SECRET"
        )
        // The activity reference given here is released in onDestroy through cleanActivity.
        FeedbackAPI.activity = this

        // The fragment is fetched once here, and this same instance is what replaceFragment puts
        // on screen when the SDK calls the first callback.
        val f  = FeedbackAPI.getFeedbackFragment();

        // First lambda shows the feedback fragment; second closes the activity with its exit
        // transition.
        FeedbackAPI.setFeedbackFragment({
            replaceFragment(f)
        }, {
            finishHost()
        })

        initFeedbackSettings()

        // Camera and album handlers receive the SDK's context, channel and existing permissions,
        // and each shows its own fixed dialog text.
        FeedbackAPI.setPermissionInterrupt("camera") { t, c, s, callback ->
            handleCameraPermission(t, c, s, callback)
        }

        FeedbackAPI.setPermissionInterrupt("album") { t, c, s, callback ->
            handleAlbumPermission(t, c, s, callback)
        }

        FeedbackAPI.setPermissionInterrupt("audio_record") { _, _, _, callback ->
            handleAudioPermission("缺少录音权限", "为了您能在反馈中录音，请授予麦克风权限。", callback)
        }
    }

    /**
     * The title bar height of 50 dp is converted to pixels for the SDK. Without a current user,
     * only these visual settings are applied.
     */
    private fun initFeedbackSettings() {
        FeedbackAPI.setBackIcon(R.mipmap.ic_tool_bar_back_black)
        FeedbackAPI.setTitleBarHeight(DensityUtil.dp2px(applicationContext, 50))
        FeedbackAPI.setHistoryTextSize(15f)
        FeedbackAPI.setTranslucent(false)

        val currentUser = AppLocalConfig.getCurrentUserInfo()
        if (currentUser != null) {
            // Only an auth entry of type "phone" supplies the default contact; if there is none,
            // no contact is set.
            currentUser.auth?.find { "phone" == it.type }?.let {
                FeedbackAPI.setDefaultUserContactInfo(it.token)
            }
            FeedbackAPI.setUserNick(currentUser.nickname)
            // Sends four profile fields to the SDK as extra info in one JSON object.
            FeedbackAPI.setAppExtInfo(JSONObject().apply {
                put("name", currentUser.name)
                put("nickname", currentUser.nickname)
                put("gender", currentUser.sex)
                put("imUser", currentUser.imUser)
            })
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        FeedbackAPI.cleanFeedbackFragment()
        FeedbackAPI.cleanActivity()
    }

    /**
     * Resumes whichever request the last dialog stored; if no dialog has run yet the callback is
     * null and nothing happens.
     */
    private fun onPermissionResult(result: ActivityResult?) {
        interruptCallback?.goOnRequest()
    }

    private fun finishHost() {
        finishAfterTransition()
    }

    private fun showPermissionDialog(
        title: String,
        message: String,
        callback: InterruptCallback,
    ) {
        // Stored before the dialog opens so the launcher result can resume it; a later dialog
        // replaces it.
        interruptCallback = callback
        CustomCenterDialog.Builder(supportFragmentManager)
            .setTitle(title)
            .setMessage(message)
            .setFirstButton("取消") {
                callback.stopRequest()
                it.dismiss()
            }
            .setSecondButton("去授权") {
                // Opens the settings screen; the request continues in onPermissionResult once the
                // user comes back.
                launcher.launch(
                    LoginHelper.getAppSettingsIntent(
                        applicationContext
                    )
                )
                it.dismiss()
            }
            .build().show()
    }

    /**
     * Swaps whatever the frame layout holds for the SDK's fragment and commits right away.
     */
    private fun replaceFragment(feedbackFragment: Fragment) =
        supportFragmentManager.beginTransaction()
            .replace(mViewBinding.frameLayout.id, feedbackFragment)
            .commit()

    private fun handleCameraPermission(
        context: Context?,
        channelId: String?,
        existedPermissions: Array<out String>?,
        callback: InterruptCallback,
    ) {
        showPermissionDialog(
            "缺少相机权限", "为了您能在反馈中拍摄图片，请授予相机权限。", callback
        )
    }

    private fun handleAlbumPermission(
        context: Context?,
        channelId: String?,
        existedPermissions: Array<out String>?,
        callback: InterruptCallback
    ) {
        showPermissionDialog(
            "缺少相册权限", "为了您能在反馈中选择图片，请授予多媒体权限。", callback
        )
    }

    private fun handleAudioPermission(
        title: String,
        message: String,
        callback: InterruptCallback
    ) {
        showPermissionDialog(title, message, callback)
    }


    companion object {
        /**
         * A null context makes this a no-op.
         */
        fun start(context: Context?) {
            context?.run {
                val intent = Intent(context, FeedbackActivity::class.java)
                context.startActivity(intent)
            }
        }
    }

}
