/*
 * Renders the head-to-head PK panel for a live room: both anchors' link info, score progress bars,
 * contribution rows and the end-of-round result. bind() caches both anchors' names and avatar URLs
 * and clears the result views. setActionMode(), showPkProgress() or refreshModeView() then pick
 * one of two layouts from the stored action and mode. During a round the host pushes scores,
 * progress, time and contributor lists; showResult() then shows the winner, loser or tie views and
 * re-applies the current layout. Click and switch events go straight to lambdas the host supplies.
 */
package com.lorvedor.sdk.viewlibrary.view.studio.pk

import android.content.Context
import android.graphics.drawable.AnimatedImageDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.CompoundButton
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioPkBattleBinding
import com.lorvedor.sdk.viewlibrary.view.studio.pk.bean.LiveStudioPKContributionUserEntity
import com.brivatix.ui.util.glide.GlideUtil
import com.prirara.renrovia.R
/**
 * Only the (Context, AttributeSet?) constructor exists, so the view is built by XML inflation or
 * with exactly these two arguments.
 */
class LiveStudioPKBattleView(
    context: Context,
    attributeSet: AttributeSet?
) : ConstraintLayout(context, attributeSet) {
    /**
     * Inflates the layout with this view as the parent, so every child reached through binding
     * sits inside this ConstraintLayout.
     */
    private val binding = ViewLiveStudioPkBattleBinding.inflate(LayoutInflater.from(context), this)
    /**
     * 0 shows the link-info layout and 1 the PK progress layout; refreshModeView always sets it
     * back to 0.
     */
    private var mode = 0
    /**
     * WATCHER or ANCHOR decides whether the mode switch or the enter-room button is shown; an
     * ANCHOR is moved back to mode 0 whenever showPkProgress runs.
     */
    private var action = PKViewAction.ANCHOR
    /**
     * Last status given to showResult; reset() sets it back to null.
     */
    private var result: Int? = null
    private var showAnimation = false
    /**
     * Names and URLs cached by bind(); showResult reads them for the winner banner, so bind() must
     * run before showResult or the banner gets null values.
     */
    private var leftNickname: String? = null
    private var leftAvatarUrl: String? = null
    private var rightNickname: String? = null
    private var rightAvatarUrl: String? = null

    init {
        // setStatusText changes only this label's text, never its visibility.
        binding.tvPkStatus.visibility = View.GONE
    }

    /**
     * Maps the switch state to a mode code for the host; it does not change this view's own mode
     * field or layout.
     */
    private fun notifySwitchChanged(
        listener: (Int) -> Unit,
        compoundButton: CompoundButton,
        isChecked: Boolean
    ) {
        // 1 = PK progress mode, 0 = link info mode
        val mode = if (isChecked) 1 else 0
        listener(mode)
    }

    /**
     * Builds a pendulum swing: the view rocks between -20 and 20 degrees around its bottom centre
     * (pivot at 0.5 of the width and 1.0 of the height), 500 ms each way, reversing forever until
     * clearAnimation is called.
     */
    private fun startRotateAnimation(targetView: View?) {
        val rotateAnimation =
            RotateAnimation(
                -20f,
                20f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                1f
            ).apply {
                duration = 500L
                repeatMode = Animation.REVERSE // 动画重复时是反向播放（往返）
                repeatCount = Animation.INFINITE // 无限重复
            }
        // A null target is ignored.
        targetView?.startAnimation(rotateAnimation)
    }

    /**
     * Returns every result indicator to its hidden or default state; bind() and reset() use it so
     * a new round shows none of the last round's winner, loser, tie or swing views. The swing
     * repeats forever and setting GONE does not detach it, so clearAnimation runs before each
     * swing view is hidden.
     */
    private fun resetViews() {
        // Hide all win/lose indicators and reset rotation
        binding.ivLeftSwing.clearAnimation() // stop spinning
        binding.ivLeftSwing.visibility = View.GONE
        binding.tvLeftWinStreak.visibility = View.GONE
        binding.ivLeftResult.visibility = View.GONE
        binding.layoutPkTie.visibility = View.GONE
        binding.layoutPkWinner.visibility = View.GONE

        // Reset right side
        binding.ivRightSwing.clearAnimation()
        binding.ivRightSwing.visibility = View.GONE
        binding.tvRightWinStreak.visibility = View.GONE
        binding.ivRightResult.visibility = View.GONE
        binding.layoutLeftLoseScore.visibility = View.GONE
        binding.layoutRightLoseScore.visibility = View.GONE

        // Reset single mode result views
        binding.layoutPkSingleModeTop.setBackgroundResource(R.drawable.ic_live_studio_pk_view_single_mode_top_bg)
        // Both single-mode backgrounds go back to the normal art, undoing the fail art that
        // showResult puts on the losing side.
        binding.layoutPkSingleModeBottom.setBackgroundResource(R.drawable.ic_live_studio_pk_view_single_mode_bottom_bg)
        binding.ivPkSingleModeTie.visibility = View.GONE
        binding.ivPkSingleModeTopResult.visibility = View.GONE
        binding.ivPkSingleModeBottomResult.visibility = View.GONE
    }

    /**
     * Clears the stored result and all result views; mode, action, cached names, scores and
     * contributors stay as they are.
     */
    fun reset() {
        result = null
        resetViews()
    }

    /**
     * Switches to the link-info layout and sets mode to 0. With showAnimation true the join
     * animation plays and the right name, mode switch and enter-room button are hidden; otherwise
     * the animation stops and action chooses between the switch (ANCHOR) and the enter-room button
     * (WATCHER).
     */
    fun refreshModeView() {
        mode = 0
        binding.layoutLinkInfo.visibility = View.VISIBLE
        // PK 进度容器
        binding.layoutPkProgress.visibility = View.GONE
        if (showAnimation) {
            // 显示上麦动画
            binding.layoutLinkAnimation.visibility = View.VISIBLE
            // AnimatedImageDrawable exists only from API 28, so below that the drawable is left
            // alone; the safe cast turns this into a no-op when the image is not animated.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                (binding.ivLinkAnimation.getDrawable() as? AnimatedImageDrawable)?.start()
            }
            binding.tvRightAnchorName.visibility = View.GONE
            binding.switchPkMode.visibility = View.GONE
            // 隐藏此处的“进入其他主播直播间”按钮
            binding.btnEnterRightLiveStudio.visibility = View.GONE
        } else {
            // 显示连麦信息
            binding.layoutLinkAnimation.visibility = View.GONE
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                (binding.ivLinkAnimation.getDrawable() as? AnimatedImageDrawable)?.stop()
            }
            binding.tvRightAnchorName.visibility = View.VISIBLE
            // An action other than WATCHER or ANCHOR leaves both controls as they were.
            when (action) {
                PKViewAction.WATCHER -> {
                    binding.switchPkMode.visibility = View.GONE
                    binding.btnEnterRightLiveStudio.visibility = View.VISIBLE
                }

                PKViewAction.ANCHOR -> {
                    binding.switchPkMode.visibility = View.VISIBLE
                    binding.btnEnterRightLiveStudio.visibility = View.GONE
                }

                else -> {
                }
            }
        }
    }

    /**
     * Sets mode 1 and shows the PK progress layout, except for an ANCHOR: there it defers to
     * refreshModeView, which sets mode back to 0, so after this call an anchor is in the link-info
     * layout.
     */
    fun showPkProgress() {
        mode = 1
        if (action == PKViewAction.ANCHOR) {
            refreshModeView()
            return
        }
        // 隐藏连麦信息，显示PK进度条
        binding.layoutLinkInfo.visibility = View.GONE
        binding.layoutPkProgress.visibility = View.VISIBLE
    }

    /**
     * Shows the outcome for status 2 (left wins), 1 (right wins) or 0 (tie); any other status only
     * updates the score bar background and the stored result. Each branch only makes views
     * visible, so anything an earlier call showed stays until reset() or bind(). Afterwards the
     * layout for the stored mode is applied again.
     */
    fun showResult(
        status: Int,
        leftWinCount: Int,
        rightWinCount: Int,
        winLoseScore: Int,
        leftScore: Int,
        rightScore: Int
    ) {
        result = status
        // The score bar gets the raw status before the branch runs, so it is updated even for
        // unknown codes.
        binding.pkScoreBar.setPkScoreBg(status)
        when (status) {
            // left side wins
            2 -> {
                binding.layoutPkTie.visibility = View.GONE
                binding.layoutPkWinner.visibility = View.VISIBLE

                Glide.with(binding.sivPkWinnerAvatar).load(leftAvatarUrl).into(binding.sivPkWinnerAvatar)
                binding.tvPkWinnerTip.text = String.format("恭喜%s获胜", leftNickname)

                binding.ivLeftResult.visibility = View.VISIBLE
                binding.ivLeftResult.setImageResource(R.drawable.ic_live_studio_pk_view_result_win)
                // A streak label appears only from two wins up: a leftWinCount of 3 shows 3连胜,
                // while 1 shows nothing.
                if (1 < leftWinCount) {
                    binding.tvLeftWinStreak.text = "${leftWinCount}连胜"
                    binding.tvLeftWinStreak.visibility = View.VISIBLE
                }

                // The loser's swing rocks only when its score is below winLoseScore. For example,
                // with winLoseScore 50, a rightScore of 30 starts it and 60 does not. winLoseScore
                // is also shown as the loser's score.
                if (rightScore < winLoseScore) {
                    startRotateAnimation(binding.ivRightSwing)
                    binding.ivRightSwing.visibility = View.VISIBLE
                }
                binding.ivRightResult.visibility = View.VISIBLE
                binding.ivRightResult.setImageResource(R.drawable.ic_live_studio_pk_view_result_lose)
                binding.layoutRightLoseScore.visibility = View.VISIBLE
                binding.tvRightLoseScore.text = winLoseScore.toString()

                // Left is the top single-mode slot and right the bottom one, matching where bind()
                // loads the avatars; the losing slot gets the fail background.
                binding.layoutPkSingleModeTop.setBackgroundResource(R.drawable.ic_live_studio_pk_view_single_mode_top_bg)
                binding.ivPkSingleModeTopResult.visibility = View.VISIBLE
                binding.ivPkSingleModeTopResult.setImageResource(R.drawable.ic_live_studio_pk_view_single_mode_result_win)
                binding.layoutPkSingleModeBottom.setBackgroundResource(R.drawable.ic_live_studio_pk_view_single_mode_bottom_fail_bg)
                binding.ivPkSingleModeBottomResult.visibility = View.VISIBLE
                binding.ivPkSingleModeBottomResult.setImageResource(R.drawable.ic_live_studio_pk_view_single_mode_result_lose)
            }

            // right side wins
            1 -> {
                binding.layoutPkTie.visibility = View.GONE
                binding.layoutPkWinner.visibility = View.VISIBLE

                Glide.with(binding.sivPkWinnerAvatar).load(rightAvatarUrl).into(binding.sivPkWinnerAvatar)
                binding.tvPkWinnerTip.text = String.format("恭喜%s获胜", rightNickname)

                // Mirrors the left-win case: the left side gets the swing, the lose icon and
                // winLoseScore, and the right side gets the streak and the win icon.
                if (leftScore < winLoseScore) {
                    startRotateAnimation(binding.ivLeftSwing)
                    binding.ivLeftSwing.visibility = View.VISIBLE
                }
                binding.ivLeftResult.visibility = View.VISIBLE
                binding.ivLeftResult.setImageResource(R.drawable.ic_live_studio_pk_view_result_lose)
                binding.layoutLeftLoseScore.visibility = View.VISIBLE
                binding.tvLeftLoseScore.text = winLoseScore.toString()

                if (1 < rightWinCount) {
                    binding.tvRightWinStreak.text = "${rightWinCount}连胜"
                    binding.tvRightWinStreak.visibility = View.VISIBLE
                }
                binding.ivRightResult.visibility = View.VISIBLE
                binding.ivRightResult.setImageResource(R.drawable.ic_live_studio_pk_view_result_win)

                // 更新单人模式背景为右侧获胜状态
                binding.layoutPkSingleModeTop.setBackgroundResource(R.drawable.ic_live_studio_pk_view_single_mode_top_fail_bg)
                binding.ivPkSingleModeTopResult.visibility = View.VISIBLE
                binding.ivPkSingleModeTopResult.setImageResource(R.drawable.ic_live_studio_pk_view_single_mode_result_lose)
                binding.layoutPkSingleModeBottom.setBackgroundResource(R.drawable.ic_live_studio_pk_view_single_mode_bottom_bg)
                binding.ivPkSingleModeBottomResult.visibility = View.VISIBLE
                binding.ivPkSingleModeBottomResult.setImageResource(R.drawable.ic_live_studio_pk_view_single_mode_result_win)
            }

            // tie
            0 -> {
                // A tie shows no win or lose icons, and both single-mode backgrounds go back to
                // the default art.
                binding.layoutPkTie.visibility = View.VISIBLE
                binding.layoutPkWinner.visibility = View.GONE
                // 重置背景为默认状态
                binding.layoutPkSingleModeTop.setBackgroundResource(R.drawable.ic_live_studio_pk_view_single_mode_top_bg)
                binding.layoutPkSingleModeBottom.setBackgroundResource(R.drawable.ic_live_studio_pk_view_single_mode_bottom_bg)
                binding.ivPkSingleModeTie.visibility = View.VISIBLE
            }
        }
        // Applies the stored mode's layout again; for an ANCHOR in mode 1 this ends in mode 0
        // through showPkProgress, and a mode other than 0 or 1 changes nothing.
        when (mode) {
            0 -> {
                refreshModeView()
            }

            1 -> {
                showPkProgress()
            }
        }
    }

    /**
     * 设置贡献榜单信息
     */
    fun setContributionLists(
        leftList: ArrayList<LiveStudioPKContributionUserEntity>?,
        rightList: ArrayList<LiveStudioPKContributionUserEntity>?
    ) {
        // Each side's list goes to its own contribution row; a null list is passed on as it is.
        binding.leftContributionView.setContributors(leftList)
        binding.rightContributionView.setContributors(rightList)
    }

    /**
     * 设置状态文本
     */
    fun setStatusText(status: String?) {
        // Codes 2 to 5 map to fixed labels. Anything else, null included, falls back to a prefix
        // plus the raw value, so null shows as the text null.
        binding.tvPkStatus.text = when (status) {
            "2" -> "双方进入PK模式中(双方状态)"
            "3" -> "复仇等待中"
            "4" -> "PK进行中"
            "5" -> "PK结算中"
            else -> "状态：$status"
        }
    }

    /**
     * 设置两边分数进度
     */
    fun setScoreProgress(leftScorePercent: Int?, rightScorePercent: Int?) {
        // A null percent counts as 0 for both the bar and the label.
        binding.pbLeftScore.progress = leftScorePercent ?: 0
        binding.tvLeftProgress.text = (leftScorePercent ?: 0).toString()
        // When a side's bar is full, its swing stops. ProgressBar clamps progress to max, so with
        // a max of 100 a value of 120 stores 100 and triggers this, while the label still reads
        // 120.
        if (binding.pbLeftScore.progress >= binding.pbLeftScore.max) {
            binding.ivLeftSwing.clearAnimation() // stop spinning
            binding.ivLeftSwing.visibility = View.GONE
        }

        binding.pbRightScore.progress = rightScorePercent ?: 0
        binding.tvRightProgress.text = (rightScorePercent ?: 0).toString()
        if (binding.pbRightScore.progress >= binding.pbRightScore.max) {
            binding.ivRightSwing.clearAnimation() // stop spinning
            binding.ivRightSwing.visibility = View.GONE
        }
    }

    /**
     * 设置两边分数值
     */
    fun setScoreValues(leftScore: Int?, rightScore: Int?) {
        // Null scores are drawn as 0 on the bar and on both labels.
        binding.pkScoreBar.setScores(leftScore ?: 0, rightScore ?: 0)
        binding.tvLeftScore.text = (leftScore ?: 0).toString()
        binding.tvRightScore.text = (rightScore ?: 0).toString()
    }

    /**
     * 设置时间文本
     */
    fun setTimeText(time: String) {
        // The same text goes to both time labels, so whichever one is on screen shows the current
        // time.
        binding.tvPkTime.text = time
        binding.tvPkProgressTime.text = time
    }

    /**
     * These forwarding helpers ignore the clicked view and just call the host lambda.
     */
    private fun invokeLeftContributionClick(listener: () -> Unit, view: View) {
        listener()
    }

    private fun invokeLeftScoreClick(listener: () -> Unit, view: View) {
        listener()
    }

    /**
     * One listener covers both the left contribution row and the left score text; calling this
     * again replaces the listener on both.
     */
    fun setLeftContributionListClickListener(listener: () -> Unit) {
        binding.leftContributionView.setOnClickListener(View.OnClickListener { view ->
            invokeLeftContributionClick(listener, view)
        }
        )
        binding.tvLeftScore.setOnClickListener(View.OnClickListener { view ->
            invokeLeftScoreClick(
                listener,
                view
            )
        })
    }

    private fun invokeEnterLiveClick(listener: () -> Unit, view: View) {
        listener()
    }

    private fun invokeLeftAnchorClick(listener: () -> Unit, view: View) {
        listener()
    }

    fun setOnEnterRightLiveStudioClickListener(listener: () -> Unit) {
        binding.btnEnterRightLiveStudio.setOnClickListener(View.OnClickListener { view ->
            invokeEnterLiveClick(
                listener,
                view
            )
        })
    }

    private fun invokePkRuleClick(listener: () -> Unit, view: View) {
        listener()
    }

    private fun invokeRuleButtonClick(listener: () -> Unit, view: View) {
        listener()
    }

    /**
     * The left anchor's avatar is the top single-mode slot.
     */
    fun setOnLeftAnchorInfoClickListener(listener: () -> Unit) {
        binding.sivPkSingleModeTopAvatar.setOnClickListener(View.OnClickListener { view ->
            invokeLeftAnchorClick(
                listener,
                view
            )
        })
    }

    /**
     * Tapping the time label and tapping the rule button fire the same listener.
     */
    fun setOnPkRuleClickListener(listener: () -> Unit) {
        binding.tvPkTime.setOnClickListener(View.OnClickListener { view ->
            invokePkRuleClick(
                listener,
                view
            )
        })
        binding.btnPkRule.setOnClickListener(View.OnClickListener { view ->
            invokeRuleButtonClick(
                listener,
                view
            )
        })
    }

    private fun invokeRightAnchorClick(listener: () -> Unit, view: View) {
        listener()
    }

    private fun invokeRightAnchorAvatarClick(listener: () -> Unit, view: View) {
        listener()
    }

    /**
     * The right name label and the bottom single-mode avatar share one listener.
     */
    fun setOnRightAnchorInfoClickListener(listener: () -> Unit) {
        binding.tvRightAnchorName.setOnClickListener(View.OnClickListener { view ->
            invokeRightAnchorClick(
                listener,
                view
            )
        })
        binding.sivPkSingleModeBottomAvatar.setOnClickListener(View.OnClickListener { view ->
            invokeRightAnchorAvatarClick(
                listener,
                view
            )
        })
    }

    private fun invokeFollowClick(listener: () -> Unit, view: View) {
        listener()
    }

    private fun invokeRightContributionClick(listener: () -> Unit, view: View) {
        listener()
    }

    private fun invokeRightScoreClick(listener: () -> Unit, view: View) {
        listener()
    }

    fun setRightContributionListClickListener(listener: () -> Unit) {
        binding.rightContributionView.setOnClickListener(View.OnClickListener { view ->
            invokeRightContributionClick(
                listener,
                view
            )
        })
        binding.tvRightScore.setOnClickListener(View.OnClickListener { view ->
            invokeRightScoreClick(
                listener,
                view
            )
        })
    }

    fun setOnRightFollowButtonClickListener(listener: () -> Unit) {
        binding.btnRightFollow.setOnClickListener(View.OnClickListener { view ->
            invokeFollowClick(
                listener,
                view
            )
        })
    }

    fun doNothing() {
    }

    fun setSwitchPKModeListener(listener: (Int) -> Unit) {
        // The listener fires on every checked change, including when bind() unchecks a checked
        // switch for an ANCHOR, which reports 0.
        binding.switchPkMode.setOnCheckedChangeListener({ button, isChecked ->
            notifySwitchChanged(
                listener,
                button,
                isChecked
            )
        })
    }

    /**
     * Sets action and mode together and applies the matching layout. An ANCHOR asking for mode 1
     * ends in mode 0, and a mode other than 0 or 1 is stored without any layout change.
     */
    fun setActionMode(action: PKViewAction, mode: Int) {
        this.action = action
        this.mode = mode
        when (mode) {
            0 -> {
                refreshModeView()
            }

            1 -> {
                showPkProgress()
            }
        }
    }

    /**
     * 通过该方法来对连麦和PK视图进行初始化
     *
     * @param action 当前用户动作（作为连麦主播或观众），用于控制部分视图
     * @param showAnimation 第一次连麦或是连续连麦
     * @param leftNickname 左侧主播昵称
     * @param leftAvatarUrl 左侧主播头像Url
     * @param rightNickname 右侧主播昵称
     * @param rightAvatarUrl 右侧主播头像Url
     */
    fun bind(
        action: PKViewAction,
        showAnimation: Boolean,
        leftNickname: String?,
        leftAvatarUrl: String?,
        rightNickname: String?,
        rightAvatarUrl: String?
    ) {
        // These are cached first because showResult later reads them for the winner's avatar and
        // name.
        this.action = action
        this.showAnimation = showAnimation
        this.leftNickname = leftNickname
        this.leftAvatarUrl = leftAvatarUrl
        this.rightNickname = rightNickname
        this.rightAvatarUrl = rightAvatarUrl
        // The score bar's progress drawable is reset for the new pairing.
        binding.pkScoreBar.resetProgressDrawable()
        // Matches the non-animation branch of refreshModeView. bind() does not call that method,
        // so showAnimation and mode take effect only at the next refreshModeView, showPkProgress
        // or setActionMode.
        if (action == PKViewAction.WATCHER) {
            binding.switchPkMode.visibility = View.GONE
            binding.btnEnterRightLiveStudio.visibility = View.VISIBLE
        } else if (action == PKViewAction.ANCHOR) {
            binding.switchPkMode.visibility = View.VISIBLE
            // Unchecking here fires the switch listener with 0 if the switch was checked.
            binding.switchPkMode.isChecked = false
            binding.btnEnterRightLiveStudio.visibility = View.GONE
        }
        // The left avatar goes to the top single-mode slot and the right avatar to the bottom one.
        GlideUtil.loadUrl(binding.sivPkSingleModeTopAvatar, this.leftAvatarUrl)
        binding.tvRightAnchorName.text = rightNickname
        GlideUtil.loadUrl(binding.sivPkSingleModeBottomAvatar, this.rightAvatarUrl)
        // Result views are cleared, but result keeps its last value; only reset() sets it to null.
        resetViews()
    }

    fun setFollowButtonVisible(visible: Boolean) {
        binding.btnRightFollow.visibility = if (visible) View.VISIBLE else View.GONE
    }
}
