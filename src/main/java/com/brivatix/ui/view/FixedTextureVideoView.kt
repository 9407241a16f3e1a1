package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

/**
 * 视频播放控件：在 [VideoView] 上记下画面是否裁剪填满（[mCrop]），由子类在准备播放时读取
 */
open class FixedTextureVideoView(context: Context, attrs: AttributeSet?) : VideoView(context, attrs) {

    protected var mCrop = false

    private var fixedWidth = 0
    private var fixedHeight = 0

    /**
     * Fixes the view's size in px; until it is set the view measures as a plain VideoView.
     */
    fun setVideoSize(width: Int, height: Int) {
        fixedWidth = width
        fixedHeight = height
        requestLayout()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (fixedWidth > 0 && fixedHeight > 0) {
            setMeasuredDimension(fixedWidth, fixedHeight)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }
}
