/*
 * Shows a live anchor's header (duration text, ID or praise count, avatar, follow icon, level
 * views) and drives a timed multi-stage effect over it. startLive plays a launch set whose end
 * callbacks chain into a ten-second progress countdown with rising rings, then the burst in
 * playBomberAnimation. If tryFinishCountDown is called first, the countdown unwinds and the status
 * image is shown instead; both paths end in dismissPanel. The flags started, interrupted, bombing
 * and stopping are shared by these callbacks to decide which next step may run, and dismissPanel
 * resets them so startLive can run again. Animator sets are built once with their listeners and
 * restarted on later runs.
 */
package com.lorvedor.sdk.viewlibrary.view.studio

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.BounceInterpolator
import android.view.animation.LinearInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioAuthorBinding
import com.brivatix.ui.util.glide.GlideUtil
import com.renrovia.common.lifecycle.ImpLifeCycleObserver
import com.renrovia.common.lifecycle.LifecycleObserverAdapter
import com.renrovia.common.util.CountdownTimer
import com.renrovia.common.util.NumberUtils
import com.lorvedor.module.livestudio.view.CommentEditorListener
import com.prirara.renrovia.R
class LiveStudioAuthorView : ConstraintLayout, ImpLifeCycleObserver {
    companion object {
        /**
         * A follow value of true sends a cancel request; false or null (not yet set) sends a
         * follow request. The stored state itself only changes through setFollow or
         * updateFollowIcon.
         */
        private fun onFollowButtonClick(view: LiveStudioAuthorView, btn: View) {
            if (view.follow == true) {
                view.followGuardianListener?.onCancelFollow()
            } else {
                view.followGuardianListener?.onFollow()
            }
        }

        /**
         * Passes the id last given to setUserInfo, which is null until that call.
         */
        private fun onUserInfoButtonClick(view: LiveStudioAuthorView, btn: View) {
            view.userInfoClickListener?.onUserInfoClick(view.userId)
        }
    }

    /**
     * Inflated with attachToParent true, so the layout's views become children of this view before
     * the constructor body runs.
     */
    private val binding: ViewLiveStudioAuthorBinding =
        ViewLiveStudioAuthorBinding.inflate(LayoutInflater.from(context), this, true)

    interface OnSuccessListener {
        fun onSuccess(count: Int)
    }

    interface GuardianClickListener {
        fun onFollow()
        fun onCancelFollow()
    }

    private var userId: String? = null
    /**
     * Null until setFollow or updateFollowIcon runs; the follow click treats null like false.
     */
    private var follow: Boolean? = null
    /**
     * Launch set, built on the first startLive and restarted afterwards; finishCountDown and
     * release cancel it.
     */
    var animatorSet: AnimatorSet? = null
    var animatorSet2: AnimatorSet? = null
    // burst animation played after a successful launch
    var ssfullxx: AnimatorSet? = null
    /**
     * True while the early wind-down from finishCountDown runs. It blocks further
     * tryFinishCountDown calls until dismissPanel clears it through setStopIng(false).
     */
    private var stopping: Boolean = false
    /**
     * Shared by the forward and reverse countdowns; each start is preceded by cancel, so only one
     * callback writes to dzHdPr at a time.
     */
    var countDown: CountdownTimer = CountdownTimer()
    private var authorListener: OnSuccessListener? = null
    private var followGuardianListener: GuardianClickListener? = null
    private var userInfoClickListener: CommentEditorListener? = null
    /**
     * Set by startLive and cleared only when dismissPanel's shrink ends, so startLive is ignored
     * during a run and countSuccess counts only within one.
     */
    private var started: Boolean = false
    /**
     * Set before any cancel because Android also fires onAnimationEnd on cancel; the end callbacks
     * check it and skip their follow-on steps. Each startLive resets it.
     */
    private var interrupted: Boolean = false
    /**
     * True from the start of the burst until dismissPanel finishes, which keeps tryFinishCountDown
     * from interrupting a burst already playing.
     */
    private var bombing: Boolean = false
    private var successCount = 0
    /**
     * headWd, lef_tdp and rt_dp are dp sizes used only to compute the pixel offsets in the
     * constructor; the scale factors are also used as scale targets in startLive.
     */
    var lef_tdp: Int = 0
    var rt_dp: Int = 0
    var left_scaleBs: Float = 0f
    var rt_scaleBs: Float = 0f
    var headWd: Float = 0f
    /**
     * Launch timeline in ms: the icons' flight length and the delay before the background grows
     * and the wobble starts.
     */
    var doTime: Long = 0
    // pixel offsets the left / right icons fly to
    var dz_hd_x_left_X_py: Float = 0f
    var dz_hd_x_left_Y_py: Float = 0f
    var dz_hd_x_rt_X_py: Float = 0f
    var dz_hd_x_rt_Y_py: Float = 0f

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        binding.ivFollow.setOnClickListener { onFollowButtonClick(this, it) }
        binding.playerUserLogoIv.setOnClickListener { onUserInfoButtonClick(this, it) }

        headWd = 30f
        lef_tdp = 5
        rt_dp = 5
        left_scaleBs = 2f
        rt_scaleBs = 3f
        doTime = 800

        // lef_tdp is an Int, so lef_tdp / 2 with 5 gives 2. X is 15 - 5 - 2 = 8 dp and Y is 15 -
        // 5*2/2 + 2 = 12 dp; at density 3 these are 24 and 36 px.
        dz_hd_x_left_X_py = dpToPx(headWd / 2 - lef_tdp - lef_tdp / 2).toFloat()
        dz_hd_x_left_Y_py = dpToPx(headWd / 2 - lef_tdp * left_scaleBs / 2 + lef_tdp / 2).toFloat()
        // The right icon moves left by half the head width minus 1 dp, each rounded separately,
        // and down by 30 - 5 = 25 dp.
        dz_hd_x_rt_X_py = -(dpToPx(headWd / 2) - dpToPx(1f)).toFloat()
        dz_hd_x_rt_Y_py = dpToPx(headWd - rt_dp).toFloat()
    }

    fun setFollow(follow: Boolean?) {
        this.follow = follow
    }

    /**
     * dismissPanel writes false here, which re-enables tryFinishCountDown; writing true blocks it.
     */
    fun setStopIng(stopIng: Boolean) {
        stopping = stopIng
    }

    fun setLiveStudioAuthorListener(listener: OnSuccessListener?) {
        authorListener = listener
    }

    fun setFollowGuardianOnClickListener(listener: GuardianClickListener?) {
        followGuardianListener = listener
    }

    fun setLiveStudioUserInfoClickListener(listener: CommentEditorListener) {
        userInfoClickListener = listener
    }

    /* 设置直播时长 */
    fun setTitleStr(msg: String) {
        binding.playerDurationTv.text = msg
    }

    /* 设置进度 */
    fun setBgProgress(progress: Int) {
        binding.playerAnchorLogoRl.progress = progress
    }

    /* 更新关注按钮 */
    fun updateFollowIcon(follow: Boolean) {
        // Both branches keep the button at this view's own current visibility and differ only in
        // the icon: guard when following, attention otherwise.
        if (follow) {
            this.follow = follow
            binding.ivFollow.visibility = visibility
            binding.ivFollow.setImageResource(R.drawable.live_icon_guard)
        } else {
            this.follow = follow
            binding.ivFollow.visibility = visibility
            binding.ivFollow.setImageResource(R.drawable.ic_attention)
        }
    }

    /* 设置是否vip */
    fun setIsVip(isVip: Boolean) {
    }

    /* 设置主播用户信息： 用户id， 用户名称， 用户头像 */
    fun setUserInfo(userId: String?, name: String?, icon: String?) {
        this.userId = userId
        // A null or empty name falls back to the id. With both null, String.format prints
        // "ID:null". setPraiseNum writes to the same TextView, so whichever call comes later
        // decides the text.
        binding.playerWatchInfoCountTv.text = String.format("ID:%s", name.takeUnless { it.isNullOrEmpty() } ?: userId)
        GlideUtil.loadUrl(binding.playerUserLogoIv, icon)
    }


    /*---------------秒爆动画---------------*/


    fun startLive() {
        // Ignores a second start while a run is in progress; started stays true until
        // dismissPanel's shrink ends.
        if (started) {
            return
        }
        started = true
        successCount = 0
        // Puts every stage view back to its pre-launch state so a later run looks like the first.
        // The background stays hidden until the left icon lands.
        binding.dzHdPr.progress = 0
        binding.xxdzImg.visibility = View.GONE
        binding.dzHdXTt.visibility = View.GONE
        binding.dzHdPr.visibility = View.GONE
        binding.dzHdXLeft.visibility = View.VISIBLE
        binding.dzHdXRt.visibility = View.VISIBLE
        binding.dzBgLayout.visibility = View.GONE
        interrupted = false
        // A reused set keeps the listeners attached when it was first built, so the whole chain
        // below runs again.
        if (animatorSet != null) {
            animatorSet!!.start()
        } else {
            animatorSet = AnimatorSet()

            // Left x icon
            val leftTranslationX = createTranslationXAnimator(
                binding.dzHdXLeft, 0f, dz_hd_x_left_X_py, doTime, 0
            )

            // bg
            binding.dzBgLayout.pivotX = 0f
            // The background grows from its left edge (pivotX 0) over 400 ms after an 800 ms
            // delay, so it reaches full width at 1200 ms.
            val bgScaleX = createFloatAnimator(
                binding.dzBgLayout, "scaleX", 0.0f, 1f, 400, doTime
            )
            // dzHdXTt swings toward 20° for 65 ms per swing. With 10000 / 65 = 153 repeats that is
            // 154 swings, about 10010 ms after the 800 ms delay, so the set ends near 10.8 s and
            // starts the burst.
            val topAnimator =
                createRotationAnimator(binding.dzHdXTt, 65, doTime, 20f)

            // All children start together and their delays order the stages. Each icon flies and
            // scales for 800 ms; a 1 ms fade-in at 0 shows it and a 1 ms fade-out at 800 ms hides
            // it on landing.
            animatorSet!!.play(leftTranslationX)
                .with(
                    createTranslationYAnimator(
                        binding.dzHdXLeft,
                        0f,
                        dz_hd_x_left_Y_py, doTime, 0
                    )
                )
                .with(createFloatAnimator(binding.dzHdXLeft, "scaleX", 1f, left_scaleBs, doTime, 0))
                .with(createFloatAnimator(binding.dzHdXLeft, "scaleY", 1f, left_scaleBs, doTime, 0))
                .with(createAlphaAnimator(binding.dzHdXLeft, 0f, 1f, 1, 0))
                .with(createAlphaAnimator(binding.dzHdXLeft, 1f, 0f, 1, doTime))
                .with(
                    createTranslationXAnimator(
                        binding.dzHdXRt,
                        0f,
                        dz_hd_x_rt_X_py, doTime, 0
                    )
                )
                .with(
                    createTranslationYAnimator(
                        binding.dzHdXRt,
                        0f, dz_hd_x_rt_Y_py, doTime, 0
                    )
                )
                .with(createFloatAnimator(binding.dzHdXRt, "scaleX", 1f, rt_scaleBs, doTime, 0))
                .with(createFloatAnimator(binding.dzHdXRt, "scaleY", 1f, rt_scaleBs, doTime, 0))
                .with(createAlphaAnimator(binding.dzHdXRt, 0f, 1f, 1, 0))
                .with(createAlphaAnimator(binding.dzHdXRt, 1f, 0f, 1, doTime))
                .with(bgScaleX)
                .with(topAnimator)

            animatorSet!!.start()
            // When the left icon lands at 800 ms, the background is made visible just as its
            // growth begins.
            leftTranslationX.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    binding.dzBgLayout.visibility = View.VISIBLE
                }
            })
            // At 1200 ms, unless interrupted, this starts the countdown and the rings and shows
            // dzHdXTt for its wobble.
            bgScaleX.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (!interrupted) {
                        startCountDown()
                        playRingAnimation()
                        binding.dzHdXTt.visibility = View.VISIBLE
                    }
                }
            })
            // An early finish sets interrupted before cancelling, so the burst only follows a
            // wobble that ran to the end.
            topAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (!interrupted) {
                        playBomberAnimation()
                    }
                }
            })
            // The set ends with its longest child, the wobble. Clearing only on a natural end
            // leaves the views untouched after a cancel.
            animatorSet!!.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    if (!interrupted) {
                        clearAnimations()
                    }
                }
            })
        }
    }

    // 发起次数
    fun countSuccess() {
        // Calls made before startLive or after dismissPanel are dropped.
        if (started) {
            successCount++
        }
    }

    fun tryFinishCountDown() {
        // Any one of these makes the call a no-op: no run in progress, a burst already playing, or
        // a wind-down under way. As a result, finishCountDown starts at most once per run.
        if (started && !bombing && !stopping) {
            finishCountDown()
        }
    }

    // 三个圆圈向上扩散的动画
    private fun playRingAnimation() {
        // The rings are made visible here and never hidden. Each one's last alpha animator ends at
        // 0, which leaves it invisible after each play.
        binding.dzHdXCt1.visibility = View.VISIBLE
        binding.dzHdXCt2.visibility = View.VISIBLE
        binding.dzHdXCt3.visibility = View.VISIBLE
        if (animatorSet2 != null) {
            animatorSet2!!.start()
        } else {
            // Built once. Each ring grows to 1.5x and rises over 500 ms: 15 dp for the first two,
            // 13 dp plus a 3 dp drift right for the third. Each fades in to 0.8 during the first
            // 100 ms and out again from 400 to 500 ms.
            animatorSet2 = AnimatorSet()
            animatorSet2!!.play(
                createTranslationYAnimator(
                    binding.dzHdXCt1,
                    0f,
                    (-dpToPx(15f)).toFloat(),
                    500,
                    0
                )
            )
                .with(
                    createAlphaAnimator(
                        binding.dzHdXCt1,
                        0f,
                        0.8f,
                        100,
                        0
                    )
                )
                .with(
                    createAlphaAnimator(
                        binding.dzHdXCt1,
                        0.8f,
                        0f,
                        100,
                        400
                    )
                )
                .with(
                    createFloatAnimator(
                        binding.dzHdXCt1,
                        "scaleX",
                        1f,
                        1.5f,
                        500,
                        0
                    )
                )
                .with(
                    createFloatAnimator(
                        binding.dzHdXCt1,
                        "scaleY",
                        1f,
                        1.5f,
                        500,
                        0
                    )
                )
                .with(
                    createTranslationYAnimator(
                        binding.dzHdXCt2,
                        0f,
                        (-dpToPx(15f)).toFloat(),
                        500,
                        0
                    )
                )
                .with(
                    createAlphaAnimator(
                        binding.dzHdXCt2,
                        0f,
                        0.8f,
                        100,
                        0
                    )
                )
                .with(
                    createAlphaAnimator(
                        binding.dzHdXCt2,
                        0.8f,
                        0f,
                        100,
                        400
                    )
                )
                .with(
                    createFloatAnimator(
                        binding.dzHdXCt2,
                        "scaleX",
                        1f,
                        1.5f,
                        500,
                        0
                    )
                )
                .with(
                    createFloatAnimator(
                        binding.dzHdXCt2,
                        "scaleY",
                        1f,
                        1.5f,
                        500,
                        0
                    )
                )
                .with(
                    createTranslationYAnimator(
                        binding.dzHdXCt3,
                        0f,
                        (-dpToPx(13f)).toFloat(),
                        500,
                        0
                    )
                )
                .with(
                    createTranslationXAnimator(
                        binding.dzHdXCt3,
                        0f,
                        dpToPx(3f).toFloat(),
                        500,
                        0
                    )
                )
                .with(
                    createAlphaAnimator(
                        binding.dzHdXCt3,
                        0f,
                        0.8f,
                        100,
                        0
                    )
                )
                .with(
                    createAlphaAnimator(
                        binding.dzHdXCt3,
                        0.8f,
                        0f,
                        100,
                        400
                    )
                )
                .with(
                    createFloatAnimator(
                        binding.dzHdXCt3,
                        "scaleX",
                        1f,
                        1.5f,
                        500,
                        0
                    )
                )
                .with(
                    createFloatAnimator(
                        binding.dzHdXCt3,
                        "scaleY",
                        1f,
                        1.5f,
                        500,
                        0
                    )
                )
            animatorSet2!!.start()
        }
    }

    // 显示状态图片
    private fun showStatusImage() {
        binding.dzHdPr.visibility = View.GONE
        binding.xxdzImg.setImageResource(R.drawable.dz_hd_xxdz)
        binding.xxdzImg.visibility = View.VISIBLE
        binding.dzHdXTt.visibility = View.GONE
        // Animates scaleX from 1 to 1, so nothing visibly changes; it only acts as a 1000 ms delay
        // before dismissPanel.
        val scanAnim: Animator = createFloatAnimator(
            binding.xxdzImg,
            "scaleX",
            1.0f,
            1.0f,
            1000,
            0
        )
        scanAnim.start()
        scanAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                dismissPanel()
            }
        })
    }

    /**
     * Final stage shared by the burst and early-finish paths: it hides the stage views at once,
     * shrinks the background toward its left edge, then resets the run.
     */
    private fun dismissPanel() {
        binding.dzHdPr.visibility = View.GONE
        binding.dzHdXTt.visibility = View.GONE
        binding.bomber1.visibility = View.GONE
        binding.bomber2.visibility = View.GONE
        binding.bomber3.visibility = View.GONE
        val bgAnim: Animator = createFloatAnimator(
            binding.dzBgLayout,
            "scaleX",
            1.0f,
            0.0f,
            400,
            0
        )
        bgAnim.start()
        // The run flags are cleared only after the 400 ms shrink, so startLive and
        // tryFinishCountDown stay blocked until the panel has closed.
        bgAnim.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                started = false
                setStopIng(false)
                bombing = false
                clearAnimations()
            }
        })
        // A 100 ms ValueAnimator used as a timer that hides the status image shortly after the
        // shrink begins.
        val scanAnim = ValueAnimator.ofFloat(0f, 1f)
        scanAnim.setDuration(100)
        scanAnim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                binding.xxdzImg.visibility = View.GONE
            }

            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
        })
        scanAnim.start()
    }

    // 倒计时控制
    private val countDownDuration = 10L
    private fun startCountDown() {
        // Cancel first so a timer left over from earlier can't keep writing to the bar.
        countDown.cancel()
        binding.dzHdPr.max = ((countDownDuration * 1000).toInt())
        binding.dzHdPr.visibility = View.VISIBLE
        countDown.start(countDownDuration * 1000, 1L, object : CountdownTimer.Callback {
            override fun onTick(remainingTime: Long, minutes: Long, seconds: Long) {
                // Progress rises as the remaining time falls: with 7500 ms left, the bar is at
                // 2500 of 10000.
                binding.dzHdPr.progress = ((10000 - remainingTime).toInt())
            }

            override fun onFinish() {}
        })
    }

    /**
     * Reached only through tryFinishCountDown. interrupted is set before cancelling the launch
     * set, so the end listeners that the cancel fires skip the countdown, the rings and the burst.
     */
    private fun finishCountDown() {
        countDown.cancel()
        stopping = true
        interrupted = true
        // Not null here: tryFinishCountDown needs started, and only startLive sets started, right
        // after creating this set.
        animatorSet!!.cancel()
        // Restarts the timer from the bar's current value in ms, and each tick writes the
        // remaining time back. The bar therefore runs on from where it stopped, and the status
        // image follows when the timer finishes.
        countDown.start(
            binding.dzHdPr.progress.toLong(),
            1L,
            object : CountdownTimer.Callback {
                override fun onTick(remainingTime: Long, minutes: Long, seconds: Long) {
                    binding.dzHdPr.progress = (remainingTime.toInt())
                }

                    override fun onFinish() {
                    showStatusImage()
                }
            })
    }

    // 发起成功
    private fun playBomberAnimation() {
        // Set first so tryFinishCountDown can no longer cut in. The listener receives successCount
        // as it stands at this moment.
        bombing = true
        binding.dzHdPr.visibility = View.GONE
        binding.xxdzImg.setImageResource(R.drawable.dz_hd_dzbyt)
        binding.xxdzImg.visibility = View.VISIBLE
        binding.bomber1.visibility = View.VISIBLE
        binding.bomber2.visibility = View.VISIBLE
        binding.bomber3.visibility = View.VISIBLE
        authorListener?.onSuccess(successCount)

        if (ssfullxx == null) {
            ssfullxx = AnimatorSet()
            // Nine keyframes over 3000 ms give four 1x-to-2x pulses of 750 ms each on dzHdXTt.
            val phaseAnimDuration: Long = 3000
            val scrollAnim1 = ObjectAnimator.ofFloat(
                binding.dzHdXTt,
                "scaleX",
                *floatArrayOf(1f, 2f, 1f, 2f, 1f, 2f, 1f, 2f, 1f)
            )
            scrollAnim1.interpolator = LinearInterpolator()
            scrollAnim1.startDelay = 0
            scrollAnim1.duration = phaseAnimDuration
            val scrollAnim2 = ObjectAnimator.ofFloat(
                binding.dzHdXTt,
                "scaleY",
                *floatArrayOf(1f, 2f, 1f, 2f, 1f, 2f, 1f, 2f, 1f)
            )
            scrollAnim2.interpolator = LinearInterpolator()
            scrollAnim2.startDelay = 0
            scrollAnim2.duration = phaseAnimDuration
            // The three bombers fly outward for 300 ms from 2666 ms, landing at 2966 ms, just
            // before the pulses end.
            ssfullxx!!.play(scrollAnim1).with(scrollAnim2)
                .with(
                    createTranslationXAnimator(
                        binding.bomber1,
                        0f,
                        (-dpToPx(15f)).toFloat(), 300, 2666
                    )
                )
                .with(
                    createTranslationYAnimator(
                        binding.bomber1,
                        0f,
                        (-dpToPx(30f)).toFloat(), 300, 2666
                    )
                )
                .with(
                    createTranslationXAnimator(
                        binding.bomber2,
                        0f,
                        dpToPx(2f).toFloat(), 300, 2666
                    )
                )
                .with(
                    createTranslationYAnimator(
                        binding.bomber2,
                        0f,
                        (-dpToPx(22f)).toFloat(), 300, 2666
                    )
                )
                .with(
                    createTranslationXAnimator(
                        binding.bomber3,
                        0f,
                        dpToPx(15f).toFloat(), 300, 2666
                    )
                )
                .with(
                    createTranslationYAnimator(
                        binding.bomber3,
                        0f,
                        (-dpToPx(30f)).toFloat(), 300, 2666
                    )
                )
            ssfullxx!!.start()
            // When the pulses end the panel closes, unless release set interrupted.
            scrollAnim1.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    binding.dzHdXTt.clearAnimation()
                    if (!interrupted) {
                        dismissPanel()
                    }
                }
            })
            // Hides the bombers whenever the set ends, including on cancel from release.
            ssfullxx!!.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    binding.bomber1.visibility = View.GONE
                    binding.bomber2.visibility = View.GONE
                    binding.bomber3.visibility = View.GONE
                }
            })
        } else {
            ssfullxx!!.start()
        }
    }

    // 清除动效
    fun clearAnimations() {
        // Runs View.clearAnimation on each stage view. dzHdXTt is not in the list; release and the
        // pulse end clear it themselves.
        binding.dzHdXLeft.clearAnimation()
        binding.dzHdXCt1.clearAnimation()
        binding.dzHdXCt2.clearAnimation()
        binding.dzHdXCt3.clearAnimation()
        binding.dzHdXRt.clearAnimation()
        binding.dzBgLayout.clearAnimation()
        binding.xxdzImg.clearAnimation()
        binding.bomber1.clearAnimation()
        binding.bomber2.clearAnimation()
        binding.bomber3.clearAnimation()
    }

    // 释放资源
    fun release() {
        // Set first so the end callbacks fired by the cancels below skip dismissPanel and the
        // burst. Nulling the listener stops any later onSuccess report.
        interrupted = true
        countDown.cancel()
        animatorSet?.cancel()
        ssfullxx?.cancel()
        binding.dzHdXTt.clearAnimation()
        clearAnimations()
        authorListener = null
    }

    private fun createRotationAnimator(
        item: View, time: Long, startTime: Long, rotationAfterHSV: Float
    ): ObjectAnimator {
        // With a single value, ObjectAnimator goes from the view's current rotation to
        // rotationAfterHSV, and REVERSE repeats swing it back and forth.
        val rotationAnim = ObjectAnimator.ofFloat(
            item,
            "rotation",
            rotationAfterHSV
        )
        rotationAnim.interpolator = BounceInterpolator()
        rotationAnim.startDelay = startTime
        rotationAnim.repeatMode = ValueAnimator.REVERSE
        // Repeats fill about 10 s: 10000 / time with integer division. time must be above 0, or
        // the division throws ArithmeticException.
        rotationAnim.repeatCount = (1000 * 10 / time).toInt()
        rotationAnim.duration = time
        return rotationAnim
    }


    private fun createFloatAnimator(
        item: View,
        propertyName: String,
        from: Float,
        to: Float,
        time: Long,
        startTime: Long
    ): ObjectAnimator {
        val alphaAnim = ObjectAnimator.ofFloat(item, propertyName, from, to)
        alphaAnim.interpolator = LinearInterpolator()
        alphaAnim.startDelay = startTime
        alphaAnim.duration = time
        return alphaAnim
    }


    private fun createTranslationXAnimator(
        item: View,
        from: Float,
        to: Float,
        time: Long,
        startTime: Long
    ): ObjectAnimator {
        val translationAnim = ObjectAnimator.ofFloat(item, "translationX", from, to)
        // X moves accelerate while Y moves are linear, so an icon moving on both axes follows a
        // curve.
        translationAnim.interpolator = AccelerateInterpolator()
        translationAnim.startDelay = startTime
        translationAnim.duration = time
        return translationAnim
    }

    // 拉高y轴
    private fun createTranslationYAnimator(
        item: View,
        from: Float,
        to: Float,
        time: Long,
        startTime: Long
    ): ObjectAnimator {
        val translationAnim = ObjectAnimator.ofFloat(item, "translationY", from, to)
        translationAnim.interpolator = LinearInterpolator()
        translationAnim.startDelay = startTime
        translationAnim.duration = time
        return translationAnim
    }

    private fun createAlphaAnimator(
        item: View,
        from: Float,
        to: Float,
        time: Long,
        startTime: Long
    ): ObjectAnimator {
        val alphaAnim = ObjectAnimator.ofFloat(item, "alpha", from, to)
        alphaAnim.interpolator = LinearInterpolator()
        alphaAnim.startDelay = startTime
        alphaAnim.duration = time
        return alphaAnim
    }

    /**
     * 直播状态开始
     */
    fun setIsRecording(isRecording: Boolean) {
        // The follow icon is picked from the recording flag, so true shows the guard icon. The red
        // background is set only on true; false leaves any earlier background.
        updateFollowIcon(isRecording)
        if (isRecording) {
            binding.playerDurationTv.setBackgroundResource(R.drawable.live_point_red_shape)
        }
    }

    private var praiseNum: Int = 0 //本场点赞总数
    /**
     * 点赞数设置
     */
    fun setPraiseNum(count: Int) {
        // Keeps the largest count seen. A lower count leaves praiseNum unchanged but still
        // refreshes the text, so 120 then 90 still shows 120.
        if (praiseNum <= count) {
            praiseNum = count
        }
        binding.playerWatchInfoCountTv.text =
            String.format("%s本场点赞", NumberUtils.formatCount(praiseNum))
    }

    /**
     * 点赞数增加
     */
    fun addPraiseNum(count: Int) {
        // The sum is passed on as is, so it always passes the max check; a negative count lowers
        // the total.
        praiseNum += count
        setPraiseNum(praiseNum)
    }

    private fun dpToPx(dp: Float): Int {
        val scale: Float = context.resources.displayMetrics.density
        // Adds 0.5 before truncating to round to the nearest pixel: 1 dp at density 2.625 gives
        // 3.125, which truncates to 3.
        return (dp * scale + 0.5f).toInt()
    }

    fun bindLifecycle(lifecycleOwner: LifecycleOwner?) {
        // A null owner registers nothing. With an owner, only onDestroy acts, and it calls
        // release.
        lifecycleOwner?.lifecycle?.addObserver(LifecycleObserverAdapter(lifecycleOwner, this))
    }

    override fun onCreate(owner: LifecycleOwner?) {

    }


    override fun onStart(owner: LifecycleOwner?) {
    }

    override fun onResume(owner: LifecycleOwner?) {
    }

    override fun onPause(owner: LifecycleOwner?) {
    }

    override fun onStop(owner: LifecycleOwner?) {
    }

    override fun onDestroy(owner: LifecycleOwner?) {
        release()
    }

    /**
     * 主播等级担任显示隐藏
     */
    fun setLevelVisible(progressVisible: Boolean) {
        binding.anchorLiveStatusView.visibility = if (progressVisible) View.VISIBLE else View.GONE
    }

    /**
     * 主播等级状态显示
     */
    fun setLevelState(liveState: Boolean) {
        binding.anchorLiveStatusView.setStatusColor(liveState)
    }

    /**
     * 主播等级设置
     */
    fun setAnchorLevel(level: Int) {
        binding.anchorLevelProgressView.setProgress(level)
    }

    /**
     * 开始升级
     */
    fun startLevelAnimation(upgradeCaption: Boolean, doneSoFarLevel: Long) {
        // Sets the level progress straight to the value, cast from Long to Int.
        binding.anchorLevelProgressView.setProgress(doneSoFarLevel.toInt())
    }

    /**
     * 结束升级
     */
    fun stopLevelAnimation(upgradeCaption: Boolean, currentLevel: Long) {
        binding.anchorLevelProgressView.setProgress(currentLevel.toInt())
    }
}
