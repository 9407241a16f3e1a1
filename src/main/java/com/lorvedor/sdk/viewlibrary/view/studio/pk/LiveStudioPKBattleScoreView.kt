/*
 * Drives a PK score bar made of two score labels and a seek bar whose progress shows how the
 * scores split between the two sides. setScores first cancels any running scroll. It then updates
 * each label, with a scale pulse when the value changed, and animates the seek bar from its
 * current progress to the position computed from the new scores. Progress is kept within 200..800,
 * where 500 means a tie. setPkScoreBg and resetProgressDrawable only swap the bar's drawable.
 */
package com.lorvedor.sdk.viewlibrary.view.studio.pk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioPkBattleScoreBinding
import com.renrovia.common.util.AppLogger
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import com.prirara.renrovia.R

class LiveStudioPKBattleScoreView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    companion object {
        private val TAG: String = LiveStudioPKBattleScoreView::class.java.simpleName
    }

    private val binding: ViewLiveStudioPkBattleScoreBinding = ViewLiveStudioPkBattleScoreBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Width of the 200..800 band that the score share is mapped onto.
     */
    private val progressRange = 600
    private var myScore = 0
    private var opponentScore = 0
    /**
     * Pulses the left label to 1.5x in 200 ms, pivoting on its bottom-left corner.
     */
    private val myScoreAnimation = ScaleAnimation(
            1f,
            1.5f,
            1f,
            1.5f,
            ScaleAnimation.RELATIVE_TO_SELF,
            0f,
            ScaleAnimation.RELATIVE_TO_SELF,
            1f
    ).apply {
        repeatMode = Animation.RESTART
        duration = 200
    }
    /**
     * The same pulse for the right label, pivoting on its bottom-right corner.
     */
    private val opponentScoreAnimation = ScaleAnimation(
            1f,
            1.5f,
            1f,
            1.5f,
            ScaleAnimation.RELATIVE_TO_SELF,
            1f,
            ScaleAnimation.RELATIVE_TO_SELF,
            1f
    ).apply {
        repeatMode = Animation.RESTART
        duration = 200
    }

    private var scoreDisposable: Disposable? = null

    init {
        binding.seekBar.thumb
    }

    private fun computePosition(my: Int, opponent: Int): Int {
        AppLogger.log(TAG, "computePosition($my, $opponent)")
        // Equality is tested first, so 0 vs 0 gives the centre 500, not 200; a zero on only one
        // side pins the bar to 200 or 800.
        val position = when (my) {
            opponent -> {
                500
            }
            0 -> {
                200
            }
            else -> {
                if (opponent == 0) {
                    800
                } else {
                    // Float division; for example, 30 vs 10 gives 0.75, and the position is 200 +
                    // 600 × 0.75 = 650.
                    val percentage = my / (opponent + my.toFloat())
                    AppLogger.log(TAG, "computePosition($my, $opponent)  percentage = $percentage")
                    val position = (200 + progressRange * percentage).toInt()
                    AppLogger.log(TAG, "computePosition($my, $opponent)  position = $position")
                    position
                }
            }
        }
        return position
    }


    private fun smoothScroll(from: Int, to: Int, duration: Int = 500) {
        var newFrom = from
        AppLogger.log("LiveStudioPKBattleView", "smoothScroll($from, $to, $duration)")
        // Both ends are clamped to 200..800 so the animation stays inside the range
        // computePosition produces.
        if (newFrom < 200) {
            newFrom = 200
        } else if (from > 800) {
            newFrom = 800
        }
        var newTo = to
        if (newTo < 200) {
            newTo = 200
        } else if (to > 800) {
            newTo = 800
        }
        // One step per 16 ms frame: 500 ms gives 31 steps, so scrolling from 500 to 650 moves
        // about 4.84 per step.
        val steps = (duration / 16f).toLong()
        val step = (newTo - newFrom) / steps.toFloat()
        // Ticks 0..steps-1 are timed on io and applied on the main thread. The last tick stops one
        // step short, so onComplete sets the exact target. The disposable is kept so that
        // cancelScroll can stop the scroll.
        scoreDisposable = Observable
                .interval(0, 16, TimeUnit.MILLISECONDS)
                .take(steps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = { error ->
                    error.printStackTrace()
                }, onComplete = {
                    binding.seekBar.progress = newTo
                }, onNext = {
                    val position = (newFrom + step * it).toInt()
                    AppLogger.log("LiveStudioPKBattleView", "smoothScroll  it = $it  progress = $position")
                    binding.seekBar.progress = position
                })
    }

    private fun updateMyScore(from: Int, score: Int, duration: Int = 500) {
        // Skips the label text and the pulse when the value is unchanged.
        if (myScore == score) {
            return
        }
        binding.tvLeft.text = "我方${score}"
        binding.tvLeft.startAnimation(myScoreAnimation)
        myScore = score
    }

    private fun updateOpponentScore(from: Int, score: Int, duration: Int = 500) {
        if (opponentScore == score) {
            return
        }
        binding.tvRight.text = "${score}对方"
        binding.tvRight.startAnimation(opponentScoreAnimation)
        opponentScore = score
    }

    private fun cancelScroll() {
        // Disposes only a live subscription; after completion or an earlier cancel it does
        // nothing.
        if (scoreDisposable != null && scoreDisposable?.isDisposed == false) {
            scoreDisposable?.dispose()
        }
    }


    fun setPkScoreBg(winner: Int) {
        // Maps winner 1 and 2 to the two win drawables, and any other value to the default bar
        // drawable.
        binding.seekBar.progressDrawable = when (winner) {
            1 -> {
                AppCompatResources.getDrawable(context, R.drawable.layer_list_live_studio_pk_battle_right_win_bg)
            }
            2 -> {
                AppCompatResources.getDrawable(context, R.drawable.layer_list_live_studio_pk_battle_left_win_bg)
            }
            else -> {
                AppCompatResources.getDrawable(context, R.drawable.layer_list_live_studio_pk_battle_bg)
            }
        }
    }


    fun setScores(myScore: Int, opponentScore: Int) {
        // Cancelling first keeps an older scroll from writing progress over the new one.
        cancelScroll()
        //先更新分数
        updateMyScore(this.myScore, myScore)
        updateOpponentScore(this.opponentScore, opponentScore)
        //开始动画
        smoothScroll(currentSeekBarPosition, computePosition(myScore, opponentScore))

    }

    /**
     * Reads the live progress, so a new scroll starts where a cancelled one stopped.
     */
    private val currentSeekBarPosition: Int
        get() {
            return binding.seekBar.progress
        }

    /**
     * Restores the same default drawable that setPkScoreBg uses for unknown winners.
     */
    fun resetProgressDrawable() {
        binding.seekBar.progressDrawable = AppCompatResources.getDrawable(context, R.drawable.layer_list_live_studio_pk_battle_bg)
    }

}
