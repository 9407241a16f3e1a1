/*
 * Holds a TXCloudVideoView, handed out through getTXCloudVideoView for a player to render into,
 * and switches its layout on request. FULL fills the parent, and HORIZONTAL stretches the view
 * between the top and bottom anchor views inside contentLayout.
 */
package com.brivatix.live.watcher.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.live.databinding.EvLiveSdkViewLiveStudioWatcherBinding
import com.tencent.rtmp.ui.TXCloudVideoView

class LiveStudioWatcherView : ConstraintLayout {

    private val binding = EvLiveSdkViewLiveStudioWatcherBinding.inflate(LayoutInflater.from(context), this, true)

    private var screenMode : ScreenMode? = null
    enum class ScreenMode {
        /**
         * 全屏播放
         */
        FULL,
        /**
         * 填充播放
         */
        HORIZONTAL,
    }
    private var screenFlag : Int ?= null

    fun getTXCloudVideoView(): TXCloudVideoView = binding.txCloudVideoView

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        screenFlag = 1
    }

    /**
     * 设置约束布局
     */
    private fun updateLayoutParams(width: Int?, height: Int?) {
        // Both dimensions are match-constraint, so the size comes entirely from the constraints.
        // With a width and height, an "H,w:h" ratio sets the height. Without them, the view spans
        // down to bottomAnchorView. Only the null form is called here.
        binding.txCloudVideoView.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
        ).apply {
            topToTop = binding.topAnchorView.id
            startToStart = binding.contentLayout.id
            endToEnd = binding.contentLayout.id
            if (width != null && height != null) {
                dimensionRatio =  String.format("H,%s:%s", width, height)
            } else {
                bottomToBottom = binding.bottomAnchorView.id
            }
        }
    }

    /**
     * 设置播放模式
     */
    fun setScreenMode(screenMode: ScreenMode) {
        this.screenMode = screenMode
        // The view is made visible whatever the mode, then each branch picks its layout.
        binding.txCloudVideoView.visibility = View.VISIBLE
        when (screenMode) {
            ScreenMode.FULL -> {
                binding.txCloudVideoView.visibility = View.VISIBLE
                setFullScreenLayout()
            }
            ScreenMode.HORIZONTAL -> {
                binding.txCloudVideoView.visibility = View.VISIBLE
                updateLayoutParams(width = null, height = null)
            }
        }
    }

    /**
     * Params without constraints and at MATCH_PARENT size replace the anchor constraints, filling
     * the whole parent.
     */
    private fun setFullScreenLayout() {
        binding.txCloudVideoView.layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.MATCH_PARENT,
        )
    }
}
