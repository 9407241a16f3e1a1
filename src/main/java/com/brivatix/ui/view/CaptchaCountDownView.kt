/*
 * A text view that serves as a get-captcha button: a click only calls the registered callback, and
 * startCountDown disables the view and counts down from 120 seconds, one label update per second,
 * until it re-enables itself. The running countdown lives in one CompositeDisposable, which is
 * cleared on reset, on a new countdown, on the observed lifecycle's ON_DESTROY and on detach. The
 * lifecycle methods run only if the view is added as an observer to some lifecycle.
 */
package com.brivatix.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit

class CaptchaCountDownView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs), LifecycleObserver {
    private val disposables: CompositeDisposable = CompositeDisposable()
    // 获取验证码点击回调
    private var onGetCaptchaClickListener: ((CaptchaCountDownView) -> Unit)? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    private fun onFatherCreate() {
        // ON_CREATE of the observed lifecycle puts back the enabled idle label and drops any
        // running countdown.
        resetState()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    private fun onFatherDestroy() {
        disposables.clear()
    }

    override fun onDetachedFromWindow() {
        // Stops pending ticks once the view leaves the window, so none of them sets text
        // afterwards.
        disposables.clear()
        super.onDetachedFromWindow()
    }

    init {
        Rect().apply {

        }
        resetState()
        gravity = Gravity.CENTER
        setOnClickListener {
            // Clicks only reach the listener; the countdown starts only when startCountDown is
            // called.
            onGetCaptchaClickListener?.invoke(this)
        }
    }

    fun setOnGetCaptchaClickListener(listener: (CaptchaCountDownView) -> Unit) {
        onGetCaptchaClickListener = listener
    }

    private fun resetState() {
        // clear disposes the countdown but keeps the container usable, so later countdowns can
        // still be added to it.
        disposables.clear()
        isEnabled = true
        text = "获取验证码"
    }

    fun startCountDown() {
        // Clearing first makes a repeated call restart the countdown instead of running two at
        // once.
        disposables.clear()
        isEnabled = false
        // The full 120 is shown at once because interval emits its first value only after one
        // second.
        String.format("%s秒", COUNT_DOWN_TIME / 1000).apply {
            text = this
        }
        // interval emits 0, 1, 2… once a second, and take lets 121 of them through before
        // completing; tick 0 arrives after 1 s and shows 120 - 0 - 1 = 119.
        val countDown: Observable<Long> = Observable.interval(1, TimeUnit.SECONDS)
            .take((COUNT_DOWN_TIME / 1000) + 1)
            .observeOn(AndroidSchedulers.mainThread())
        // Both an error and normal completion end in resetState, which re-enables the view.
        countDown.subscribeBy({
            it.printStackTrace()
            resetState()
        }, {
            resetState()
        }) {
            String.format("%s秒", (COUNT_DOWN_TIME / 1000) - it - 1).apply {
                text = this
            }
        }.addTo(disposables)
    }

    companion object {
        //倒计时 120秒
        private const val COUNT_DOWN_TIME = 120 * 1000L
        private val colorDisable = Color.parseColor("#9B9B9B")
        private val colorDisable1 = Color.parseColor("#9B9B9B")
        private val colorStart = Color.parseColor("#FC43D7")
        private val colorEnd = Color.parseColor("#7301FF")
    }
}
