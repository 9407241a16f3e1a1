/*
 * Embeds a GSY standard video player with its own layout, the IJK playback engine, touch gestures
 * turned off and a full-size red thumbnail view. resolveUIState is replaced by logging only, so
 * state changes do not drive the base class's UI.
 */
package com.brivatix.ui.player

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.lifecycle.LifecycleObserver
import com.renrovia.common.util.LogUtil
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.shuyu.gsyvideoplayer.player.IjkPlayerManager
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.prirara.renrovia.R
class DiscoverVideoPlayer(context: Context, attr: AttributeSet?) : StandardGSYVideoPlayer(context, attr),
    LifecycleObserver {


    private val thumbView = AppCompatImageView(context).apply {
        layoutParams = FrameLayout.LayoutParams(-1, -1)
        setBackgroundColor(Color.RED)
    }

    init {

        // A static call, so it sets the engine for every player the factory creates afterwards,
        // not just this one.
        PlayerFactory.setPlayManager(IjkPlayerManager::class.java)
        setIsTouchWiget(false)
        setThumbImageView(thumbView)
    }

    override fun getLayoutId(): Int = R.layout.view_video_media_player

    override fun touchSurfaceMoveFullLogic(max: Float, total: Float) {
        super.touchSurfaceMoveFullLogic(max, total)





        // Clears the flags the base call may have set, so a swipe on the surface never changes
        // volume, seeks or changes brightness.
        this.mChangeVolume = false
        this.mChangePosition = false
        this.mBrightness = false
    }

    /**
     * Does not call super, so a state change only writes a log line; a code with no case is logged
     * with its number.
     */
    override fun resolveUIState(state: Int) {
        when (state) {
            0 -> LogUtil.log(TAG, "resolveUIState 默认状态")
            1 -> LogUtil.log(TAG, "resolveUIState 加载中")
            2 -> LogUtil.log(TAG, "resolveUIState 播放中")
            3 -> LogUtil.log(TAG, "resolveUIState 开始缓冲")
            5 -> LogUtil.log(TAG, "resolveUIState 暂停")
            6 -> LogUtil.log(TAG, "resolveUIState 播放完了")
            7 -> LogUtil.log(TAG, "resolveUIState 播放错误")
            else -> LogUtil.log(TAG, "resolveUIState($state)")
        }
    }

    companion object {
        private val TAG = DiscoverVideoPlayer::class.java.simpleName
    }
}
