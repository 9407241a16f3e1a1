/*
 * Shows a reward popup that plays a GIF, counts up an accumulated reward through multiNumber, and
 * hides itself 8 seconds after the most recent show call. reset returns the popup to hidden with a
 * zero total, and addReward adds to whatever total has built up since then.
 */
package com.brivatix.ui.view.luckyreward

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.brivatix.ui.databinding.ViewLuckyRewardReceiveLayoutBinding
import pl.droidsonroids.gif.GifDrawable
import com.prirara.renrovia.R
/**
 * 领取福袋弹窗
 */
class RewardReceiveView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {

    private val binding = ViewLuckyRewardReceiveLayoutBinding.inflate(LayoutInflater.from(context), this, true)
    private var showing = false
    private var totalReward = 0
    private val handler: Handler = Handler(Looper.getMainLooper())
    private val hideRunnable = Runnable { reset() }

    init {
        visibility = GONE
        try {
            // Any failure to load the GIF, including an Error such as running out of memory, is
            // printed, and the view is built without it.
            binding.gift.setImageDrawable(GifDrawable(context.resources, R.raw.reward))
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Error) {
            e.printStackTrace()
        }
        addReward(totalReward)
        reset()
    }

    /*
        更新领取福袋弹窗数据
     */
    fun addReward(reward: Int) {
        // Passes the old and new totals, e.g. a total of 30 plus 20 calls updateNumber(30, 50).
        val startValue = totalReward
        this.totalReward = startValue + reward
        binding.multiNumber.updateNumber(startValue, totalReward)
    }

    /*
        隐藏福袋弹窗
     */
    fun reset(){
        visibility = GONE
        showing = false
        // The total goes back to zero, but the shown number is only redrawn by the next addReward.
        totalReward = 0
        binding.coinAnimator.visibility = GONE
    }

    /*
        展示福袋弹窗并设置倒计时
     */
    fun show(){
        visibility = VISIBLE
        showing = true
        binding.coinAnimator.visibility = VISIBLE
        // Removing the pending hide first makes each repeated show restart the 8 s countdown, so
        // an earlier post can't hide the popup early.
        handler.removeCallbacks(hideRunnable)
        handler.postDelayed(hideRunnable, 8000L)
    }

    fun setGoldCoinEnable(enable: Boolean) {
        binding.coinAnimator.setAnimation(enable)
    }

    fun setShowing(showing: Boolean) {
        this.showing = showing
    }

}
