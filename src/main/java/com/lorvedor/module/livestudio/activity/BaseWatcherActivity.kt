/*
 * Decides how a viewer leaves a live room: it either finishes outright, hands playback to a
 * floating window, or first asks for overlay permission. A back press goes through an exit dialog
 * into exitLiveStudio. That method picks a path from the live flag, the stream URL and the stored
 * float-window settings. A result with request code 10066 either resumes openStudioWindow or
 * finishes. A companion registry records each created instance: onCreate adds it, onDestroy
 * removes it, and clearRegistry finishes every one still listed. One game dialog is reused per
 * game URL and is tied to the subclass's minimize button.
 */
package com.lorvedor.module.livestudio.activity

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.module.livestudio.dialog.GameLaunchDialog
import com.lorvedor.module.livestudio.model.NewUserAwardModel
import com.lorvedor.module.livestudio.view.GameMinimizeFloatButton
import com.brivatix.ui.dialog.CustomCenterDialog
import com.talteren.bridge.LiveStudioParams
import com.talteren.bridge.dialog.ExitStudioDialog
import com.talteren.bridge.model.FollowModel
import com.talteren.bridge.utils.AppLocalConfig
import com.renrovia.common.util.LoginHelper
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ScreenUtils
import com.renrovia.common.util.ToastUtil
import com.renrovia.network.bean.GameEntity
import com.renrovia.window.FloatWindowManager2

abstract class BaseWatcherActivity : BaseRoomActivity() {

    /**
     * The list is shared by all instances in the process. Entries stay until removeRoomActivity or
     * clearRegistry drops them.
     */
    companion object StudioRegistry {
        private val studioList = ArrayList<BaseRoomActivity>()

        /**
         * The contains check keeps the list free of duplicates, so adding the same activity twice
         * stores it once.
         */
        fun addRoomActivity(baseRoomActivity: BaseRoomActivity) {
            if (!studioList.contains(baseRoomActivity)) {
                LogUtil.log("BaseWatcherActivity", "addRoomActivity(" + baseRoomActivity + ")")
                studioList.add(baseRoomActivity)
            }
        }

        fun clearRegistry() {
            // Removing through the iterator keeps the loop valid while the list shrinks. When
            // onDestroy later calls removeRoomActivity, the activity is already gone, so that
            // call does nothing.
            val iterator = studioList.iterator()
            while (iterator.hasNext()) {
                val studioActivity = iterator.next()
                LogUtil.log("BaseWatcherActivity", "finish() - $studioActivity")
                studioActivity.finish()
                iterator.remove()
            }
        }

        /**
         * Removing an activity that is not listed does nothing, so onDestroy can safely run after
         * clearRegistry.
         */
        fun removeRoomActivity(baseRoomActivity: BaseRoomActivity) {
            if (studioList.contains(baseRoomActivity)) {
                LogUtil.log("BaseWatcherActivity", "removeRoomActivity(" + baseRoomActivity + ")")
                studioList.remove(baseRoomActivity)
            }
        }
    }

    /**
     * Cached dialog, reused while the requested game's URL equals its gameUrl.
     */
    private var gameDialog: GameLaunchDialog? = null

    /**
     * Created on first use, which is the follow-and-exit button, and scoped to this activity
     * through ViewModelProvider.
     */
    private val mFollowModel by lazy {
        ViewModelProvider(this).get<FollowModel>(FollowModel::class.java)
    }

    private fun openStudioWindow() {
        // With the overlay permission the small window opens and the room is left; without it,
        // only the request is made (onActivityResult comes back here).
        if (LoginHelper.hasPermission(applicationContext)) {
            //直接显示浮层
            val liveStudioParams = getLiveStudioParams()
            FloatWindowManager2.showFloatWindow(
                this,
                liveStudioParams?.vid,
                liveStudioParams?.streamerUrl,
                liveStudioParams?.anchorAvatar
            )
            finish()
        } else {
            LoginHelper.requestPermission(this)
        }
    }

    fun exitLiveStudio() {
        val liveStudioParams = getLiveStudioParams()
        // A null params object counts as not living, so it also leads straight to finish.
        if (liveStudioParams?.isLiving != true) {
            //未开播，直接退出
            finish()
        } else {
            // With the float switch on, a null or empty stream URL finishes the activity, and any
            // other URL goes to openStudioWindow.
            if (AppLocalConfig.isFloatWindowSwitchOpen) {
                //开启了浮层播放
                if (liveStudioParams.streamerUrl.isNullOrEmpty()) {
                    //当前无法播放，直接退出
                    finish()
                    return
                }
                //直接显示浮层
                openStudioWindow()
                return
            }
            //弹框提醒进入小窗播放
            if (AppLocalConfig.isShowOpenFloatWindowTip
                && !LoginHelper.hasPermission(applicationContext)
            ) {
                //首次退出时，进入设置界面
                AppLocalConfig.showOpenFloatWindowTip=false
                // The tip flag is cleared before the dialog is shown, so it is offered only on the
                // first qualifying exit. The first button turns the switch off and finishes. The
                // second requests permission and leaves the activity open for onActivityResult.
                CustomCenterDialog.Builder(supportFragmentManager)
                    .setMessage("进入小窗播放模式")
                    .setFirstButton("暂不开启") {
                        it.dismiss()
                        AppLocalConfig.floatWindowSwitch = false
                        finish()
                    }
                    .setSecondButton("前去设置") {
                        it.dismiss()
                        LoginHelper.requestPermission(this)
                    }
                    .build()
                    .show()
            } else {
                // Reached when the tip was already shown or permission already exists, while the
                // float switch is off.
                finish()
            }
        }
    }

    fun openGameDialog(gameEntity: GameEntity?) {

        // A null entity is ignored and leaves the button and the dialog untouched.
        if (gameEntity == null) {
            return
        }
        val button = getMinimizeButton()
        button.hideGame(gameEntity)
        // The listener is set on every call, so tapping the minimized game reopens it through this
        // same method.
        button.setOnMinimizeGameClickListener {
            openGameDialog(it)
        }
        // Example: open game A, then B, and a new dialog is built for B; open B again and the
        // cached dialog is shown again. The callback shows the game on the button when true and
        // clears the button when false.
        if (gameDialog == null || gameEntity.gameUrl != gameDialog?.gameUrl) {
            gameDialog = GameLaunchDialog(this, gameEntity.gameUrl) {
                if (it) {
                    getMinimizeButton().showGame(gameEntity)
                } else {
                    getMinimizeButton().clear()
                }
            }
        }
        gameDialog?.show()
    }

    abstract fun getMinimizeButton(): GameMinimizeFloatButton

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If permission was granted, the switch is saved on and the window path runs. If not, the
        // switch is saved off and the activity finishes.
        if (requestCode == 10066) {
            if (LoginHelper.hasPermission(applicationContext)) {
                //设置允许开启小窗播放
                AppLocalConfig.floatWindowSwitch = true
                openStudioWindow()
            } else {
                AppLocalConfig.floatWindowSwitch = false
                //退出
                finish()
            }
        }
    }

    override fun onBackPressed() {
        // In landscape, back only rotates to portrait and stops there; the exit dialog needs a
        // second press.
        if (ScreenUtils.getScreenRotation(this) == ScreenUtils.ScreenRotation.LANDSCAPE) {
            setPortrait()
            return
        }
        //弹框提示是否添加到订阅列表
        val liveStudioParams = getLiveStudioParams()
        // Every listener ends in exitLiveStudio. The cancel listener first follows anchorName,
        // which may be null.
        ExitStudioDialog.Builder(supportFragmentManager)
            .setShowReminder(liveStudioParams?.isFollowed)
            .setOnExitListener {
                //已经关注
                ToastUtil.show(applicationContext, "已关注或已经设置了不再提醒")
                exitLiveStudio()
            }
            .setOnConfirmListener {
                //直接退出
                it.dismiss()
                ToastUtil.show(applicationContext, "直接退出")
                exitLiveStudio()
            }.setOnCancelListener {
                //关注并退出
                it.dismiss()
                ToastUtil.show(applicationContext, "关注并退出")
                mFollowModel.follow(liveStudioParams?.anchorName)
                exitLiveStudio()
            }
            .build()
            .dismissIfAllowed()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        LogUtil.log("BaseWatcherActivity", "onConfigurationChanged(" + newConfig + ")")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registration happens right after super.onCreate, before the award auto-show starts.
        StudioRegistry.addRoomActivity(this)
        newUserAwardModel.startAutoShow(supportFragmentManager)
    }

    override fun onDestroy() {
        // Unregistering before super.onDestroy keeps the registry from holding a destroyed
        // activity.
        StudioRegistry.removeRoomActivity(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Coming back to a room hides any floating window that is showing.
        FloatWindowManager2.hideFloatWindow()
    }

    /**
     * Open so subclasses can change how the room returns from landscape.
     */
    open fun setPortrait() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }
}
