/*
 * Runs one popup button that counts rapid taps and closes itself 1.5 seconds after the last tap.
 * show() inflates a fresh layout into the shared PopupWindow and positions it over the anchor. It
 * then reports true to its callback and counts the opening tap. Each later tap goes through
 * onClick, which reports 1, raises the counter, plays feedback and restarts the countdown. When
 * the countdown completes or fails, the popup is dismissed, and the dismiss listener resets the
 * counter and reports false. All state lives in the object, so only one popup runs at a time.
 */
package com.brivatix.ui.view

import android.animation.ObjectAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.animation.ScaleAnimation
import android.widget.PopupWindow
import com.brivatix.ui.databinding.ViewContinuousClickFloatButtonBinding
import com.renrovia.common.util.log
import com.renrovia.common.util.toPx
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.TimeUnit
import s3.ViewShaker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
object ContinuousClickFloatButton {

    /**
     * Reused across show() calls; only its content view and dismiss listener are replaced each
     * time.
     */
    private val popupWindow = PopupWindow()
    private var feedbackHelper: ViewShaker? = null
    private var binding: ViewContinuousClickFloatButtonBinding? = null
    private var clickCallback: ((Int) -> Unit)? = null
    private var countDownDisposable: Disposable? = null

    /**
     * Taps since the popup opened; set back to 0 on every dismiss.
     */
    private var clickCount = 0

    private fun initView(context: Context) {
        feedbackHelper = ViewShaker(context)
        binding = ViewContinuousClickFloatButtonBinding.inflate(LayoutInflater.from(context))
        popupWindow.apply {
            contentView = binding?.root
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
            isFocusable = true
        }
        binding?.run {
            backgroundImage?.setOnClickListener { onButtonClick(it) }
        }
    }

    private fun onButtonClick(view: View) {
        onClick()
    }

    /**
     * Runs once per tap, including the tap that opens the popup, so the counter reads 1 right
     * after show().
     */
    private fun onClick() {
        clickCallback?.invoke(1)
        clickCount++

        binding?.countText?.text = clickCount.toString()

        feedbackHelper?.shake(10)
        ObjectAnimator.ofFloat(binding?.numberLayout, "translationY", 0f, -20f).apply {
            interpolator = LinearInterpolator()
            duration = 500
            start()
        }
        startCountDownTime()
    }

    private fun resetAndNotify(callback: ((Boolean) -> Unit)) {
        clickCount = 0
        callback.invoke(false)
    }

    private fun startAnimations() {
        RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 1500
            interpolator = LinearInterpolator()
            binding?.backgroundImage?.startAnimation(this)
        }

        ScaleAnimation(1f, 1.2f, 1f, 1.2f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 50
            interpolator = LinearInterpolator()
            binding?.clickTipImage?.startAnimation(this)
        }
    }

    private fun startCountDownTime() {
        startAnimations()
        // Disposing the pending timer means each tap pushes the close back to 1.5 seconds after
        // that tap.
        if (countDownDisposable?.isDisposed == false) {
            countDownDisposable?.dispose()
        }

        // take(1) keeps only the first tick, so the stream completes once after 1500 ms; it is
        // observed on the main thread, where onComplete dismisses the popup.
        countDownDisposable = Observable.interval(1500L, 1500L, TimeUnit.MILLISECONDS)
            .take(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = {
                    log("ContinuousClickFloatButton", "000 it = $it")
                },
                onComplete = {
                    log("ContinuousClickFloatButton", "111")
                    popupWindow.dismiss()
                },
                onError = {
                    log("ContinuousClickFloatButton", "222 ${it.message}")
                    it.printStackTrace()
                    popupWindow.dismiss()
                }
            )
    }

    fun show(anchorView: View, offset: Int, callback: ((Boolean) -> Unit), onClickNumber: (Int) -> Unit) {
        val context = anchorView.context
        initView(context)

        clickCallback = onClickNumber

        popupWindow.setOnDismissListener {
            resetAndNotify(callback)
        }

        // Centers a width of toPx(82) on the anchor: with toPx(82) = 246 and a 100 px wide anchor,
        // x = -(246 - 100) / 2 = -73 using integer division, and the y offset lifts the popup by
        // toPx(150).
        val x = -((anchorView.context.applicationContext.toPx(80 + 2)) - anchorView.measuredWidth) / 2
        popupWindow.showAsDropDown(anchorView, x, -anchorView.context.applicationContext.toPx(150))

        startCountDownTime()
        callback.invoke(true)
        onClick()
    }

}
