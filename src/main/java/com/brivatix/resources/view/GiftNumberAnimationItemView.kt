/*
 * A gift banner row that slides in from the left, counts its "xN" label up to a target, waits,
 * then fades out and hides itself. show stores the params, fills the views and starts the slide;
 * the end of the slide starts the count-up; the end of the count starts a 2.5 s quit timer; that
 * timer starts the fade, whose end hides the view and calls onHidden. updateCount can raise the
 * target while the row is showing, and the count then resumes from the number already on screen.
 * animationParams, count and the two Rx timers are the state shared across these steps.
 */
package com.brivatix.resources.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import com.prirara.renrovia.R
import com.brivatix.resources.databinding.ViewGiftNumberAnimationItemBinding
import com.renrovia.common.util.LogUtil
import imageloader.loadImage
import imageloader.loadImageRes
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 同一个礼物：如果在展示动画的过程中发送相同的礼物，数字累加 startNumberAnimation
 */

@SuppressLint("SetTextI18n")
class GiftNumberAnimationItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    // 滑动出来的时间为 0.5S；

    companion object {

        private val LOG_TAG: String = GiftNumberAnimationItemView::class.java.simpleName

    }

    /**
     * animationParams is cleared at the start of the fade, so later updateCount calls with this
     * gift's gcid no longer match and cannot restart a fading row.
     */
    private fun startFadeOut() {
        animationParams = null
        fadeAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                // count goes back to 1 so the next show counts up from 1 again; show itself never
                // resets it.
                count = 1
                visibility = View.GONE
                listener?.onHidden(this@GiftNumberAnimationItemView)
            }

            override fun onAnimationStart(animation: Animation?) {
            }
        })
        binding.container.startAnimation(fadeAnimation)
    }

    /**
     * Holds the single pending fade-out delay, which is disposed before every restart.
     */
    private var quitTimer: Disposable? = null
    /**
     * Holds the running count-up ticker; a new count disposes the old one first so two tickers
     * never change count together.
     */
    private var numberTimer: Disposable? = null

    private val binding = ViewGiftNumberAnimationItemBinding.inflate(LayoutInflater.from(context), this, true)
    private var animationParams: GiftNumberAnimationView.AnimationParamsEntity? = null
    /**
     * Moves the container from 1.5 times its own width to the left back to its laid-out position
     * over 500 ms.
     */
    private val slideAnimation = TranslateAnimation(
        Animation.RELATIVE_TO_SELF,
        -1.5f,
        Animation.RELATIVE_TO_SELF,
        0.0f,
        Animation.RELATIVE_TO_SELF,
        0.0f,
        Animation.RELATIVE_TO_SELF,
        0.0f
    ).also {
        it.duration = 500
        it.repeatCount = 0
        it.repeatMode = Animation.RESTART
    }

    /**
     * The pivot sits at the left edge and the bottom, so the text grows up and to the right during
     * a 50 ms pop for each number.
     */
    private val scaleAnimation = ScaleAnimation(
        1.0f,
        1.2f,
        1.0f,
        1.2f,
        Animation.RELATIVE_TO_SELF,
        0.0f,
        Animation.RELATIVE_TO_SELF,
        1.0f
    ).also {
        it.duration = 50
        it.repeatCount = 0
        it.repeatMode = Animation.REVERSE
    }

    private val fadeAnimation = AlphaAnimation(
        1.0f,
        0.0f
    ).also {
        it.duration = 500
        it.repeatCount = 0
        it.repeatMode = Animation.RESTART
    }

    /**
     * The number now shown in the label, which is always 1 or more.
     */
    private var count = 1

    // 数字的字体
    private val numberTypeface = Typeface.createFromAsset(context.assets, "FugazOne-Regular.ttf")

    init {
        binding.countText.typeface = numberTypeface
    }

    private var listener: GiftNumberAnimationListener? = null

    /**
     * This only raises the target of the gift now shown: with endCount 5, num 8 sets the target to
     * 8 and counts on; num 3 or a null num is ignored.
     */
    fun updateCount(gcid: String?, num: Int?) {
        LogUtil.d(LOG_TAG, "giftlog-update($gcid, $num)")
        if (animationParams?.gcid == gcid) {
            val endCount = animationParams?.endCount ?: 0
            val newCount = num ?: 0
            if (endCount < newCount) {
                LogUtil.d(LOG_TAG, "giftlog-update  startNumberAnimation endCount = $endCount  num = $newCount")
                animationParams?.endCount = newCount
                startNumberAnimation()
            } else {
                LogUtil.d(LOG_TAG, "giftlog-update  数比上一次的小，忽略  startNumberAnimation endCount = $endCount  num = $newCount")
            }
        }
    }

    /**
     * The params are stored before binding so that getGcid and updateCount match this gift at
     * once.
     */
    fun show(animationParamsEntity: GiftNumberAnimationView.AnimationParamsEntity) {
        this.animationParams = animationParamsEntity
        LogUtil.d(LOG_TAG, "show($animationParamsEntity)    getGcid() = ${getGcid()}")
        visibility = View.VISIBLE
        bindEntity(animationParamsEntity)
        startSlideIn()
    }

    /**
     * onShown fires when the slide begins, and counting starts only when the slide ends.
     */
    private fun startSlideIn() {
        visibility = View.VISIBLE
        slideAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                startNumberAnimation()
            }

            override fun onAnimationStart(animation: Animation?) {
                listener?.onShown(this@GiftNumberAnimationItemView)
            }
        })
        binding.container.startAnimation(slideAnimation)
    }

    private fun startNumberAnimation() {
        // When no params are set, the target of 1 equals the starting count, so nothing is
        // counted.
        val endCount = animationParams?.endCount ?: 1
        // 开始的时候
        // count = 1 endCount = 2
        // steps = 1
        val steps = (endCount - count).let { it ->if (it < 0) 0 else it }
        // The 16 ms per step holds only for jumps above 10; 100 steps take about 1.6 s.
        var time = 16L
        if (steps == 0) {
            binding.countText.text = "x${count}"
            binding.countText.startAnimation(scaleAnimation)
            startQuitTimer()
        } else {
            // 跳变 1~10 个数字时在 1.5S 内走完
            if (steps in 1..10) {
                // Example: count 1 and endCount 4 give 3 steps of 500 ms, so ticks at 0, 500 and
                // 1000 ms show x2, x3 and x4.
                time = 1500L / steps
            }
            // 取消上次的计时
            numberTimer?.let { if (!it.isDisposed) it.dispose() }
            // This stops a fade that is already scheduled from hiding the row in the middle of a
            // new count.
            disposeQuitTimer()
            // The first tick fires at once, and take(steps) gives exactly steps increments, so count lands
            // on endCount.
            numberTimer = Observable.interval( 0, time, TimeUnit.MILLISECONDS)
                .take(steps.toLong())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    startQuitTimer()

                }, onComplete = {
                    count = endCount
                    binding.countText.text = "x${count}"
                    binding.countText.startAnimation(scaleAnimation)
                    startQuitTimer()
                }, onNext = {
                    count += 1
                    binding.countText.text = "x${count}"
                    binding.countText.startAnimation(scaleAnimation)
                })
        }
    }

    private fun disposeQuitTimer() {
        if (quitTimer != null && !quitTimer!!.isDisposed) {
            quitTimer!!.dispose()
        }
    }

    // 停留 2.5S 后渐渐消失
    private fun startQuitTimer() {
        // Each restart moves the fade to 2.5 s after the latest count ends.
        disposeQuitTimer()
        // With take(1), the interval emits once after 2500 ms and then completes, and that
        // completion starts the fade.
        quitTimer = Observable.interval(2500L, 2500L, TimeUnit.MILLISECONDS)
            .take(1)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError = {
                LogUtil.d(LOG_TAG, "onError ${it.message}")
                startFadeOut()

            }, onComplete = {
                LogUtil.d(LOG_TAG, "onComplete")
                startFadeOut()
            }, onNext = {

            })
    }

    private fun bindEntity(dbResourcesGiftbindEntity: GiftNumberAnimationView.AnimationParamsEntity) {
        // When ls is set, a fixed placeholder avatar and nickname take the place of the sender's
        // own.
        if (dbResourcesGiftbindEntity.ls) {
            binding.avatarView.loadImageRes(R.drawable.ic_mystery_man)
            binding.nicknameText.text = "神秘人"
        } else {
            binding.avatarView.loadImage(dbResourcesGiftbindEntity.avatar)
            binding.nicknameText.text = dbResourcesGiftbindEntity.nickname
        }
        binding.giftText.text = "送出${dbResourcesGiftbindEntity.dbResourcesGiftEntity?.name}"
        binding.giftIconView.loadImage(dbResourcesGiftbindEntity.dbResourcesGiftEntity?.iconUrl)
        LogUtil.d(LOG_TAG, "giftlog-update ${dbResourcesGiftbindEntity.gcid} startNumberAnimation lastCount = ${animationParams?.endCount}  animationParamsEntity.endCount = ${dbResourcesGiftbindEntity.endCount}")
        // The label shows the target during the slide; the count-up then rewrites it starting from
        // count + 1.
        binding.countText.text = "x" + dbResourcesGiftbindEntity.endCount
    }

    override fun onDetachedFromWindow() {
        // Both timers are disposed here, so their callbacks stop changing the views once the row
        // leaves the window.
        numberTimer?.let { if (!it.isDisposed) it.dispose() }
        disposeQuitTimer()
        super.onDetachedFromWindow()
    }

    fun getGcid(): String? {
        return animationParams?.gcid
    }

    fun setIGiftNumberAnimationListener(listener: GiftNumberAnimationListener) {
        this.listener = listener
    }

    /**
     * This stays true during the fade and turns false only when the fade ends and the view is set
     * to GONE.
     */
    fun isShowing(): Boolean {
        return visibility == View.VISIBLE
    }

    /**
     * Lets the owner learn when a row starts to show and when it has been hidden and can be used
     * again.
     */
    interface GiftNumberAnimationListener {
        fun onShown(view: GiftNumberAnimationItemView)
        fun onHidden(view: GiftNumberAnimationItemView)
    }
}
