package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.VideoView

/**
 * 视频播放控件：在 [VideoView] 上记下画面是否裁剪填满（[mCrop]），由子类在准备播放时读取
 */
open class FixedTextureVideoView(context: Context, attrs: AttributeSet?) : VideoView(context, attrs) {

    protected var mCrop = false
}
