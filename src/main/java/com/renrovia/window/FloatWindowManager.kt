/*
 * Shows a draggable overlay window and turns taps on it into opening the live room. show() binds
 * the view and adds it with overlay layout params at the last saved position. onTouch moves the
 * window while dragging, saves its position on release, and treats short or motionless presses as
 * clicks. hide() unbinds and removes the view. Drags only move the window after show(), because
 * layoutParams stays null until then.
 */
package com.renrovia.window

import android.content.Context
import android.content.SharedPreferences
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.compose.runtime.internal.StabilityInferred
import kotlin.math.abs

/**
 * 悬浮窗口相关的管理
 */
@StabilityInferred(parameters = 0)
class FloatWindowManager(private val context: Context) : View.OnTouchListener {

    /**
     * The safe cast means every window call below is skipped if the service is not a
     * WindowManager.
     */
    private val windowManager: WindowManager? = context.getSystemService(Context.WINDOW_SERVICE) as? WindowManager
    private val preferences: SharedPreferences = context.getSharedPreferences(
        "FloatWindowManager", Context.MODE_PRIVATE
    )
    /**
     * Touches on the view come back to onTouch, and its close action goes to FloatWindowManager2.
     */
    private val windowView: FloatWindowView = FloatWindowView(context).apply {
        this.setOnTouchListener(this@FloatWindowManager)
        this.setCloseListener {
            FloatWindowManager2.closeWindow()
        }
    }
    private var layoutParams: WindowManager.LayoutParams? = null
    // 当前是否有点击事件
    private var clickDetected = false

    private var downX = 0F
    private var downY = 0F
    private var downTime = 0L
    private var upTime = 0L


    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        event ?: return true
        val x = event.rawX.toInt()
        val y = event.rawY.toInt()
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                clickDetected = false
                // 捕获手指触摸按下动作
                downX = event.x // 获取触摸位置相对于视图的X坐标
                downY = event.y
                downTime = System.currentTimeMillis()
            }

            MotionEvent.ACTION_MOVE -> {
                val nowX = event.x
                val nowY = event.y
                val changeX = abs(downX - nowX)
                val changeY = abs(downY - nowY)
                // Moves of 3 pixels or less from the press point are ignored so a tap does not
                // jitter the window. The new origin is the raw screen point minus the press offset
                // inside the view: raw x 500 with a down x of 40 puts the window at x 460.
                if (changeX > 3 || changeY > 3) {
                    layoutParams?.x = (x - downX).toInt()
                    layoutParams?.y = (y - downY).toInt()
                    windowManager?.updateViewLayout(windowView, layoutParams)
                }

            }

            MotionEvent.ACTION_UP -> {
                val nowX = event.x
                val nowY = event.y
                upTime = System.currentTimeMillis()
                // 点击持续时间小于或等于预定义的阈值（小于100毫秒）认为是一次点击事件，或者手指的位置没有发生变化
                clickDetected = 100 >= (upTime - downTime) || nowX == downX && nowY == downY
                // The position is saved on every release, click or not, so the next show() reopens
                // the window there.
                preferences.edit()
                    .putInt("x", layoutParams?.x ?: 0)
                    .putInt("y", layoutParams?.y ?: 0)
                    .apply()
            }

            else -> {}
        }


        // The flag is cleared on ACTION_DOWN and set only on ACTION_UP, so a click is reported at
        // release.
        if (clickDetected) {
            reportClick()
        }
        // Returning true consumes every event, including a null one, so the view gets no other
        // touch handling.
        return true
    }

    private fun reportClick() {
        FloatWindowManager2.openLiveRoom()
        FloatWindowManager2.dismissFloat()
    }

    fun show(vid: String?, url: String?, anchorAvatar: String?) {
        windowView.bind(vid, url, anchorAvatar)
        layoutParams = WindowManager.LayoutParams().also {
            it.type =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) // 各个版本对于 type 的要求不一样
                    (WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
                else
                    (WindowManager.LayoutParams.TYPE_PHONE)
            it.format = PixelFormat.RGBA_8888
            // FLAG_NOT_FOCUSABLE leaves key input with the window behind the overlay.
            it.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
            it.gravity = Gravity.START or Gravity.TOP //使其始于左上角
            // 设置x，y初始值
            it.x = preferences.getInt("x", 0)
            it.y = preferences.getInt("y", 0)
            // 设置悬浮窗口长宽数据
            it.width = WindowManager.LayoutParams.WRAP_CONTENT
            it.height = WindowManager.LayoutParams.WRAP_CONTENT
        }
        // 显示悬浮窗口视图
        windowManager?.addView(windowView, layoutParams)
    }

    fun hide() {
        windowView.unbind()
        windowManager?.removeView(windowView)
    }
}
