/*
 * Shows live-room banner announcements one at a time. Records arrive through broadcastRunway or
 * broadcastTopRunway, which map them to a LoudspeakerType, wrap them in a LoudspeakerMessage and
 * append them to a first-in-first-out queue. playNext takes the head of the queue only while the
 * view is attached and none of the nine per-type AnimatorSets is running. It fills the matching
 * banner child through a bind method and then starts that type's enter, hold and exit animation.
 * This view listens to every set: start shows the banner, and end or cancel hides all banners and
 * pulls the next message, so the queue drains itself.
 */
package com.brivatix.ui.view

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.ui.bean.RunwayEntity
import com.brivatix.ui.bean.TopRunway
import com.brivatix.ui.databinding.ViewLiveStudioLoudspeakerBinding
import com.talteren.network.util.GiftUtils
import com.renrovia.common.util.ColorTextBuilder
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.NumberUtils

/**
 * The view is its own AnimatorListener, so one instance receives the events of all nine sets and
 * tells them apart by reference in onAnimationStart.
 */
class LiveStudioLoudspeakerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) ,Animator.AnimatorListener{


    /**
     * Set by onAttachedToWindow and cleared by onDetachedFromWindow. playNext returns while this
     * is false, so messages that arrive while detached wait in the queue.
     */
    private var attached: Boolean = false
    /**
     * Inflates the layout straight into this ConstraintLayout. The fields it holds are the nine
     * banner children that the bind methods fill.
     */
    private val mViewBinding: ViewLiveStudioLoudspeakerBinding = ViewLiveStudioLoudspeakerBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Stays null until setOnLoudspeakerClickListener is called. Every action-button lambda uses a
     * safe call, so taps before then do nothing.
     */
    private var clickListener: OnLoudspeakerClickListener? = null

    fun setOnLoudspeakerClickListener(listener: OnLoudspeakerClickListener) {
        this.clickListener = listener
    }

    /**
     * Pending messages in arrival order. Items are removed only by getFirstWithRemoveInQueue, at
     * the moment one is about to be shown.
     */
    private val loudspeakerQueue = ArrayList<LoudspeakerMessage>()
    /**
     * Each set below belongs to exactly one banner child and is created once in init. Replays call
     * start again on the same set instead of building a new one.
     */
    private val gameAnimSet: AnimatorSet
    private val giftAnimSet: AnimatorSet
    private val lotteryAnimSet: AnimatorSet
    private val goddessAnimSet: AnimatorSet // 女神
    private val maleGodAnimSet: AnimatorSet //芙蓉王
    private val luckyGiftAnimSet: AnimatorSet //幸运礼物



    private val guardAnimSet: AnimatorSet
    private val secKillAnimSet: AnimatorSet

    private val likeAnimSet: AnimatorSet

    init {
        // The arguments are the enter, hold and exit durations in milliseconds. Most banners take
        // 1000 + 2000 + 1000 = 4000 ms. The gift banner holds for 5000 ms, so it takes 7000 ms.
        gameAnimSet = createAnimatorSet(mViewBinding.game,1000, 2000, 1000)
        gameAnimSet.addListener(this)
        giftAnimSet = createAnimatorSet(mViewBinding.gift,1000, 5000, 1000)
        giftAnimSet.addListener(this)
        lotteryAnimSet = createAnimatorSet(mViewBinding.lottery,1000, 2000, 1000)
        lotteryAnimSet.addListener(this)
        goddessAnimSet = createAnimatorSet(mViewBinding.goddess,1000, 2000, 1000)
        goddessAnimSet.addListener(this)
        maleGodAnimSet = createAnimatorSet(mViewBinding.maleGod,1000, 2000, 1000)
        maleGodAnimSet.addListener(this)

        luckyGiftAnimSet = createAnimatorSet(mViewBinding.luckyGift,1000, 2000, 1000)
        luckyGiftAnimSet.addListener(this)

        guardAnimSet = createAnimatorSet(mViewBinding.guard,1000, 2000, 1000)
        guardAnimSet.addListener(this)
        secKillAnimSet = createAnimatorSet(mViewBinding.secKill,1000, 2000, 1000)
        secKillAnimSet.addListener(this)

        likeAnimSet = createAnimatorSet(mViewBinding.like,1000,2000,1000)
        likeAnimSet.addListener(this)
    }

    /**
     * 绑定幸运码跑道数据
     *
     * @param data
     */
    private fun bindLotteryChannelView(data: LoudspeakerMessage?) {
        // A null message or a message without a runwayEntity leaves the lottery banner as it was.
        val runwayEntity = data?.runwayEntity ?: return
        data.let { message ->
                runwayEntity.data?.let { entity ->
                        val builder = ColorTextBuilder()
                        // Builds the text from entity.from, "在", entity.room, the formatted number
                        // phrase and entity.prize. The names are highlighted in #FFDB66 and the
                        // joining words are white.
                        builder.append(entity.from, Color.parseColor("#FFDB66"))
                            .append("在", WHITE_COLOR)
                            .append(entity.room,  Color.parseColor("#FFDB66"))
                            .append(String.format("运气爆棚，%s获得", entity.number), WHITE_COLOR)
                            .append(entity.prize, Color.parseColor("#FFDB66"))

                        mViewBinding.lottery.setMessage(builder.build())
                        mViewBinding.lottery.setHourRankTop1(entity.toLogourl)
                        // Anchors see the banner without the action button; all other viewers get
                        // a button that jumps to the lottery.
                        if (!message.isAnchor) {
                            mViewBinding.lottery.setActionButtonVisible(true)
                        } else {
                            mViewBinding.lottery.setActionButtonVisible(false)
                        }
                        // Unlike most banners, the button calls onLotteryClick instead of
                        // onRoomClick.
                        mViewBinding.lottery.setOnActionButtonClickListener { clickListener?.onLotteryClick(entity.vid) }
                    }

        }
    }


    /**
     * 幸运礼物跑道
     */
    private fun bindLuckyGiftChannelView(data: LoudspeakerMessage?) {
        // The lucky-gift banner reads topRunway and not runwayEntity. A null topRunway still gives
        // an empty message and a null gift id.
        val topRunway = data?.topRunway
        val builder = ColorTextBuilder()
        topRunway?.detailHtml?.forEach {
            // Each detailHtml segment carries its own colour string. Any exception from parsing
            // it, for example from a malformed value, keeps the default yellow for that segment
            // only.
            var runTypecolor = YELLOW_COLOR
            try {
                runTypecolor = Color.parseColor(it.color)
            } catch (e: Exception) {
                // 颜色无法解析时使用默认黄色
            }
            builder.append(it.string, runTypecolor)
        }

        mViewBinding.luckyGift.setMessage(builder.build())
        mViewBinding.luckyGift.setGiftId(topRunway?.goodsId)

        // The != true test shows the button when data is null as well as when isAnchor is false.
        if (data?.isAnchor != true) {
            mViewBinding.luckyGift.setActionButtonVisible(true)
        } else {
            mViewBinding.luckyGift.setActionButtonVisible(false)
        }
        mViewBinding.luckyGift.setOnActionButtonClickListener { clickListener?.onRoomClick(topRunway?.vid) }
    }

    /**
     * 绑定芙蓉王跑道数据
     *
     * @param data
     */
    private fun bindMaleGodChannelView(data: LoudspeakerMessage?) {
        data?.runwayEntity?.let { runwayEntity ->
        runwayEntity.data?.let { entity ->
                val builder = ColorTextBuilder()
                // Example: with to = "A" and rank = "1", the text reads 恭喜主播A荣登热门小时榜1，获得芙蓉王称号~
                // with A and 1 in #FFDB66.
                builder.append("恭喜主播", WHITE_COLOR)
                    .append(entity.to, Color.parseColor("#FFDB66"))
                    .append("荣登热门小时榜", WHITE_COLOR)
                    .append(entity.rank, Color.parseColor("#FFDB66"))
                    .append("，获得芙蓉王称号~", WHITE_COLOR)

                mViewBinding.maleGod.setMessage(builder.build())
                mViewBinding.maleGod.setHourRankTop1(entity.toLogourl)
                if (!data.isAnchor) {
                    mViewBinding.maleGod.setActionButtonVisible(true)
                } else {
                    mViewBinding.maleGod.setActionButtonVisible(false)
                }
                mViewBinding.maleGod.setOnActionButtonClickListener { clickListener?.onRoomClick(entity.vid) }
        }
        }
    }

    /**
     * 绑定限时秒杀数据
     *
     * @param data
     */
    private fun bindSecKillChannelView(data: LoudspeakerMessage?) {
        data?.runwayEntity?.let { runwayEntity ->
            val entity = runwayEntity.data?: return
                val builder = ColorTextBuilder()
                // Both names use orange #FF6700. The second segment is entity.to, which names the
                // room owner in the sentence.
                builder.append(entity.from, Color.parseColor("#FF6700"))
                    .append("在", WHITE_COLOR)
                    .append(entity.to, Color.parseColor("#FF6700"))
                    .append("的直播间秒榜成功！", WHITE_COLOR)

                mViewBinding.secKill.setMessage(builder.build())

                if (!data.isAnchor) {
                    mViewBinding.secKill.setActionButtonVisible(true)
                } else {
                    mViewBinding.secKill.setActionButtonVisible(false)
                }
                mViewBinding.secKill.setOnActionButtonClickListener { clickListener?.onRoomClick(entity.vid) }

        }
    }

    /**
     * 绑定守护跑道数据
     *
     * @param data
     */
    private fun bindGuardChannelView(data: LoudspeakerMessage?) {
        data?.runwayEntity?.let { runwayEntity ->
            LogUtil.d("initLikeChannelView", "runwayEntity = $runwayEntity")
            // Takes the text after the last "#to#" marker. "x#to#y" gives "y", a string without
            // the marker gives the whole string, and a null format gives null.
            val runMsgFormat = runwayEntity.runMsgFormat
            val nickname = runMsgFormat?.split("#to#")?.last()
            data.let { message ->
                val builder = ColorTextBuilder()
                // Unlike the other runway banners, the guard banner reads from, to and vid from
                // runwayEntity itself and not from its data payload.
                builder.append(runwayEntity.from, Color.parseColor("#FF6700"))
                    .append("成为", WHITE_COLOR)
                    .append(runwayEntity.to, Color.parseColor("#FF6700"))
                    .append(nickname, WHITE_COLOR)

                mViewBinding.guard.setMessage(builder.build())

                if (!message.isAnchor) {
                    mViewBinding.guard.setActionButtonVisible(true)
                } else {
                    mViewBinding.guard.setActionButtonVisible(false)
                }
                mViewBinding.guard.setOnActionButtonClickListener {
                    clickListener?.onRoomClick(runwayEntity.vid)
                }
            }
        }
    }

    /**
     * 按类型绑定对应跑道的数据
     *
     * @param message
     */
    private fun dispatchItem(message: LoudspeakerMessage) {
        // The type was fixed when the message was built in broadcastRunway or broadcastTopRunway.
        // Types without a branch bind nothing.
        when (message.type) {
            LoudspeakerType.GAME -> bindGameChannelView(message)
            LoudspeakerType.GIFT -> bindGiftChannelView(message)
            LoudspeakerType.LOTTERY -> bindLotteryChannelView(message)
            LoudspeakerType.GODDESS -> bindGoddessChannelView(message)
            LoudspeakerType.MALE_GOD -> bindMaleGodChannelView(message)
            LoudspeakerType.GUARD -> bindGuardChannelView(message)
            LoudspeakerType.LIKE -> bindLikeChannelView(message)
            LoudspeakerType.SECKILL -> bindSecKillChannelView(message)
            LoudspeakerType.LUCKY_GIFT -> bindLuckyGiftChannelView(message)

            else -> {}
        }
    }

    private fun isAnimating(): Boolean {
        // Checks all nine sets, so at most one banner plays at a time, whatever its type.
        return gameAnimSet.isRunning() || giftAnimSet.isRunning() || lotteryAnimSet.isRunning() || goddessAnimSet.isRunning()
                || maleGodAnimSet.isRunning() || likeAnimSet.isRunning() || guardAnimSet.isRunning()
                || secKillAnimSet.isRunning() || luckyGiftAnimSet.isRunning()
    }

    private fun startItemAnimation(message: LoudspeakerMessage) {
        // Raises this view above its siblings in the parent so the banner is not covered while it
        // plays.
        bringToFront()
        when (message.type) {
            LoudspeakerType.GAME -> gameAnimSet.start()
            LoudspeakerType.GIFT -> giftAnimSet.start()
            LoudspeakerType.LOTTERY -> lotteryAnimSet.start()
            LoudspeakerType.GODDESS -> goddessAnimSet.start()
            LoudspeakerType.MALE_GOD -> maleGodAnimSet.start()
            LoudspeakerType.GUARD -> guardAnimSet.start()
            LoudspeakerType.LIKE->likeAnimSet.start()
            LoudspeakerType.SECKILL -> secKillAnimSet.start()
            LoudspeakerType.LUCKY_GIFT -> luckyGiftAnimSet.start()
            else -> {}
        }
    }

    private fun playNext() {
        // The three guards are checked before anything is removed, so a message leaves the queue
        // only when it is actually about to play.
        if (!attached) return
        if (loudspeakerQueue.isEmpty()) return
        if (isAnimating()) return

        val message = getFirstWithRemoveInQueue() ?: return
        // The banner is bound before its animation starts, so the view already holds the new text
        // when onAnimationStart makes it visible.
        dispatchItem(message)
        startItemAnimation(message)

    }

    /**
     * 获取队列中第一个数据,并且将该数据从队列中删除
     * @return
     */
    private fun getFirstWithRemoveInQueue(): LoudspeakerMessage? {
        // Removing through the iterator takes element 0, which gives first-in-first-out order. An
        // empty list gives null.
        val iterator = loudspeakerQueue.iterator()
        if (iterator.hasNext()) {
            val loudspeakerMessage = iterator.next()
            iterator.remove()
            return loudspeakerMessage
        }
        return null
    }

    /**
     * The lock is the view instance, so concurrent enqueue calls add and try to play one after
     * another.
     */
    @Synchronized
    private fun enqueue(message: LoudspeakerMessage) {

        loudspeakerQueue.add(message)
        // If a banner is already running, this call does nothing. The message plays later, when
        // onAnimationEnd calls playNext.
        playNext()
    }


    private fun createAnimatorSet(
        view: View?,
        enterDuration: Long,
        visibilityDuration: Long,
        outDuration: Long
    ): AnimatorSet {
            val animatorSet = AnimatorSet()
        val firstAnimatorSet = AnimatorSet() //组合动画
        // Enter phase: alpha goes from 0 to 1 while translationX falls from 1000 to 0. The eight
        // keyframes are spread evenly over the decelerated fraction, so most of the travel happens
        // early.
        val alpha1 = ObjectAnimator.ofFloat(view, "alpha", 0f, 1f)
        val alpha1TranslationX = ObjectAnimator.ofFloat(
            view,
            "translationX",
            *floatArrayOf(1000f, 500f, 100f, 50f, 30f, 20f, 10f, 0f)
        )

        // Setting the duration and interpolator on the inner set passes them to both of its child
        // animators.
        firstAnimatorSet.setDuration(enterDuration)
        firstAnimatorSet.setInterpolator(DecelerateInterpolator())
        firstAnimatorSet.playTogether(alpha1TranslationX, alpha1)
        // Hold phase: a slow sway of 10 px to each side and back to rest, with the five keyframes
        // about a quarter of visibilityDuration apart.
        val visibilityAnimator = ObjectAnimator.ofFloat(
            view,
            "translationX",
            *floatArrayOf(0f, -10f, 0f, 10f, 0f)
        )
        visibilityAnimator.setInterpolator(AccelerateDecelerateInterpolator())

        visibilityAnimator.setDuration(visibilityDuration)

        val outAnimatorSet = AnimatorSet()
        // Despite their names, outAlphaTranslationX fades alpha from 1 to 0 and outAlpha slides
        // translationX from 0 to -1000, accelerating as it leaves on the left.
        val outAlphaTranslationX = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f)
        val outAlpha = ObjectAnimator.ofFloat(
            view,
            "translationX",
            *floatArrayOf(0f, -50f, -100f, -500f, -1000f)
        )
        outAnimatorSet.setDuration(outDuration)
        outAnimatorSet.setInterpolator(AccelerateInterpolator())
        outAnimatorSet.playTogether(outAlpha, outAlphaTranslationX)
        // The three phases run strictly in order. Only the outer set has this view as listener, so
        // start and end fire once per banner.
        animatorSet.playSequentially(firstAnimatorSet, visibilityAnimator, outAnimatorSet)

        return animatorSet

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // attached is cleared before cancelling, so the playNext calls made by the cancel
        // callbacks return at once and queued messages stay for the next attach.
        this.attached = false
        listOf(gameAnimSet, giftAnimSet, lotteryAnimSet, goddessAnimSet, maleGodAnimSet,
            luckyGiftAnimSet, guardAnimSet, secKillAnimSet, likeAnimSet).forEach { it.cancel() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attached = true
        // Resumes any messages that were queued while detached.
        playNext()
    }

    override fun onAnimationEnd(animation: Animator) {
        // Hiding every banner, not just the finished one, leaves only the next bound child
        // visible.
        hideAllViews()
        playNext()
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    /**
     * A cancel is treated like a normal end, so the banner is hidden and the queue moves on.
     */
    override fun onAnimationCancel(animation: Animator) {
        hideAllViews()
        playNext()
    }

    override fun onAnimationStart(animation: Animator) {
        // Matches by identity against the nine set fields. Any other animator changes nothing.
        when (animation) {
            gameAnimSet -> {
                mViewBinding.game.visibility = View.VISIBLE
            }
            giftAnimSet -> {
                mViewBinding.gift.visibility = View.VISIBLE
            }
            lotteryAnimSet -> { //抽奖
                mViewBinding.lottery.visibility = View.VISIBLE
            }
            goddessAnimSet -> { //女神
                mViewBinding.goddess.visibility = View.VISIBLE
            }
            maleGodAnimSet -> { //芙蓉王
                mViewBinding.maleGod.visibility = View.VISIBLE
            }
            likeAnimSet -> { //热度卡
                mViewBinding.like.visibility = View.VISIBLE
            }
            guardAnimSet -> { //守护
                mViewBinding.guard.visibility = View.VISIBLE
            }

            secKillAnimSet ->{//限时秒杀
                mViewBinding.secKill.visibility = View.VISIBLE
            }
            luckyGiftAnimSet->{ //幸运礼物
                mViewBinding.luckyGift.visibility = View.VISIBLE
            }
        }


    }

    private fun hideAllViews() {
        mViewBinding.game.setVisibility(View.GONE)
        mViewBinding.gift.setVisibility(View.GONE)
        mViewBinding.lottery.setVisibility(View.GONE)
        mViewBinding.goddess.setVisibility(View.GONE)
        mViewBinding.maleGod.setVisibility(View.GONE)
        mViewBinding.like.setVisibility(View.GONE)
        mViewBinding.guard.setVisibility(View.GONE)
        mViewBinding.secKill.setVisibility(View.GONE)
        mViewBinding.luckyGift.setVisibility(View.GONE)

    }

    fun broadcastRunway(isAnchor: Boolean, runwayEntity : RunwayEntity?){
        // A null record is ignored and nothing is queued.
        if (runwayEntity==null)return
        // Entries whose hideAppList contains "renrovia" are dropped without being queued.
        if (runwayEntity.hideAppList?.contains("renrovia") == true){
            LogUtil.d(TAG, "此飘屏对芙蓉App隐藏  runType broadcastLoudspeaker($isAnchor, $runwayEntity)")
            return
        }
        LogUtil.d(TAG, "此飘屏对芙蓉App显示  runType broadcastLoudspeaker($isAnchor, $runwayEntity)  runwayEntity.runType = ${runwayEntity.runType}")
        // A missing, empty or "1" runType counts as a gift. Example: runType "2" skips this branch
        // and becomes a GUARD message below.
        if (runwayEntity.runType.isNullOrEmpty() || "1" == runwayEntity.runType) {
            LogUtil.d(TAG,
                "broadcastLoudspeaker  runwayEntity.runType = ${runwayEntity.runType} - runwayEntity.runType.isNullOrEmpty()")
            // The gift message is queued only when GiftUtils invokes this callback, so it enters
            // the queue at that moment and not at the time of this call.
            GiftUtils.getGiftInfoById(NumberUtils.toInt(runwayEntity.goodsId)) {
                enqueue(LoudspeakerMessage(isAnchor, LoudspeakerType.GIFT, runwayEntity))
            }

        }else{
            LogUtil.d(TAG,
                "broadcastLoudspeaker  runwayEntity.runType = ${runwayEntity.runType} - ${NumberUtils.toInt(runwayEntity.runType)}")
            // runType 3 and 103 both map to SECKILL. Any number without a branch matches nothing
            // and the record is dropped.
            when(NumberUtils.toInt(runwayEntity.runType)){
                2->{//守护
                    enqueue(LoudspeakerMessage(isAnchor, LoudspeakerType.GUARD, runwayEntity))
                }
                3->{//秒杀限时
                    enqueue(LoudspeakerMessage(isAnchor, LoudspeakerType.SECKILL, runwayEntity))
                }
                6->{//热度卡
                    enqueue(LoudspeakerMessage(isAnchor, LoudspeakerType.LIKE, runwayEntity))
                }
                107->{//热门风云榜
                    var data = runwayEntity.data
                    // Only toGender "female" chooses GODDESS. Any other value, or missing data,
                    // chooses MALE_GOD.
                    if ("female"==data?.toGender){
                        enqueue(LoudspeakerMessage(isAnchor, LoudspeakerType.GODDESS, runwayEntity))
                    }else{
                        enqueue(LoudspeakerMessage(isAnchor, LoudspeakerType.MALE_GOD, runwayEntity))

                    }
                }
                103->{
                    enqueue(LoudspeakerMessage(isAnchor, LoudspeakerType.SECKILL, runwayEntity))
                }
                108->{//幸运码跑道
                    enqueue(LoudspeakerMessage(isAnchor, LoudspeakerType.LOTTERY, runwayEntity))
                }
            }

        }

    }

    /**
     * 飘屏  游戏/幸运礼物
     * @param isAnchor
     * @param topRunway
     */
    fun broadcastTopRunway(isAnchor: Boolean, topRunway : TopRunway?){
        if (topRunway==null)return
        // When hibiShow is false, the record is logged and dropped.
        if (!topRunway.hibiShow){
            LogUtil.d(TAG, "此飘屏对芙蓉App隐藏  topRunway broadcastLoudspeaker($isAnchor, $topRunway)")
            return
        }
        LogUtil.d(TAG, "此飘屏对芙蓉App显示  topRunway broadcastLoudspeaker($isAnchor, $topRunway)")
        // Types 1 and 3 both show the game banner and 2 shows the lucky-gift banner. Other types
        // are ignored.
        when(NumberUtils.toInt(topRunway.type)){
            1->{ //游戏
                enqueue(LoudspeakerMessage(isAnchor, LoudspeakerType.GAME, topRunway))
            }
            2->{ //幸运礼物
                enqueue(LoudspeakerMessage(isAnchor, LoudspeakerType.LUCKY_GIFT, topRunway))
            }
            3->{//游戏跑道
                enqueue(LoudspeakerMessage(isAnchor, LoudspeakerType.GAME, topRunway))
            }
        }
    }

    /**
     * 绑定热度卡跑道数据
     *
     * @param data
     */
    private fun bindLikeChannelView(data: LoudspeakerMessage?) {
        data?.runwayEntity?.let { runwayEntity ->
            runwayEntity.data?.let { resultBean ->
                LogUtil.d("initLikeChannelView", "data = $resultBean")
                data.let { message ->
                    var builder = ColorTextBuilder()
                        .append("粉丝点赞送给", WHITE_COLOR)
                        .append(resultBean.toNickname, YELLOW_COLOR)
                        .append("热度卡", WHITE_COLOR)
                        .append("x",YELLOW_COLOR)
                        .append(NumberUtils.toInt(resultBean.number).toString(), YELLOW_COLOR)

                    mViewBinding.like.setMessage(builder.build())

                    // Comparing with true shows the button for every non-anchor viewer.
                    if (message.isAnchor == true) {
                        mViewBinding.like.setActionButtonVisible(false)
                    } else {
                        mViewBinding.like.setActionButtonVisible(true)
                    }
                    mViewBinding.like.setOnActionButtonClickListener { clickListener?.onRoomClick(resultBean.vid) }
                }

            }
        }


    }

    private fun bindGoddessChannelView(data: LoudspeakerMessage?) {
        val runwayEntity = data?.runwayEntity ?: return
        // The goddess banner builds the same sentence as the male-god banner but ends with the
        // goddess title.
        data.let { message ->
            run {
                runwayEntity.data?.let { entity ->
                    val builder = ColorTextBuilder()
                        .append("恭喜主播", WHITE_COLOR)
                        .append(entity.to, Color.parseColor("#FFDB66"))
                        .append("荣登热门小时榜", WHITE_COLOR)
                        .append(entity.rank, Color.parseColor("#FFDB66"))
                        .append("，获得芙蓉女神称号~", WHITE_COLOR)
                    mViewBinding.goddess.setMessage(builder.build())
                    mViewBinding.goddess.setHourRankTop1(entity.toLogourl)

                    if (!message.isAnchor) {
                        mViewBinding.goddess.setActionButtonVisible(true)
                    } else {
                        mViewBinding.goddess.setActionButtonVisible(false)
                    }
                    mViewBinding.goddess.setOnActionButtonClickListener{ clickListener?.onRoomClick(entity.vid) }


                }
            }

        }
    }


    private fun bindGiftChannelView(data: LoudspeakerMessage?) {
        val runwayEntity = data?.runwayEntity ?: return
        data.let { message ->
            run {
                runwayEntity.let { entity ->

                    GiftUtils.getGiftInfoById(NumberUtils.toInt(runwayEntity.goodsId)) { giftItem ->
                        var builder = ColorTextBuilder()
                            .appendClickable(entity.from, YELLOW_COLOR) { }
                            .append("送给", WHITE_COLOR)
                            .append(entity.to, YELLOW_COLOR)
                            .append(entity.number, WHITE_COLOR)
                            .append("个", WHITE_COLOR)
                            .append(giftItem?.name, WHITE_COLOR)
                        mViewBinding.gift.setMessage(builder.build())
                    }


                    // The gift id, button visibility and click target are set directly, without
                    // waiting for the lookup callback.
                    runwayEntity.let { runway -> mViewBinding.gift.setGiftId(runway.goodsId) }
                    if (!message.isAnchor) {
                        mViewBinding.gift.setActionButtonVisible(true)
                    } else {
                        mViewBinding.gift.setActionButtonVisible(false)
                    }
                    mViewBinding.gift.setOnActionButtonClickListener { clickListener?.onRoomClick(entity.vid) }
                }
            }

        }
    }


    private   fun bindGameChannelView(data: LoudspeakerMessage?) {
        val topRunway = data?.topRunway ?: return
        data.let { message ->
            run {

                val colorTextBuilder = ColorTextBuilder()
                val detailHtml = message.topRunway?.detailHtml
                // When no detailHtml segments are present, the text is built from fixed fields,
                // for example nickName在gameName中behavior,winGameCoin. with the names and coin
                // count in yellow.
                if (detailHtml.isNullOrEmpty()) {
                    colorTextBuilder.appendClickable(topRunway.nickName, YELLOW_COLOR) {
                        // 昵称点击回调
                    }
                        .append("在", WHITE_COLOR)
                        .append(topRunway.gameName, YELLOW_COLOR)
                        .append("中", WHITE_COLOR)
                        .append(topRunway.behavior, WHITE_COLOR)
                        .append(",", WHITE_COLOR)
                        .append(topRunway.winGameCoin, YELLOW_COLOR)
                        .append(".", WHITE_COLOR)
                } else {

                    // Uses the same per-segment colour fallback as the lucky-gift banner.
                    detailHtml.forEach {
                        var runTypecolor = YELLOW_COLOR
                        try {
                            runTypecolor = Color.parseColor(it.color)
                        } catch (e: Exception) {
                            // 颜色无法解析时使用默认黄色
                        }

                        colorTextBuilder.append(it.string, runTypecolor)
                    }

                }

                mViewBinding.game.setMessage(colorTextBuilder.build())


                if (!message.isAnchor) {
                    mViewBinding.game.setActionButtonVisible(true)
                } else {
                    mViewBinding.game.setActionButtonVisible(false)
                }


                // The game banner's button opens the game centre; no room id is passed.
                mViewBinding.game.setOnActionButtonClickListener { clickListener?.onLoudspeakerEnterGameCenter() }
            }
        }
    }




    private companion object {
        val TAG = LiveStudioLoudspeakerView::class.java.simpleName
        /**
         * Parsed once and shared by every bind method.
         */
        val WHITE_COLOR = Color.parseColor("#FFFFFF")
        /**
         * The leading FF is full alpha, so this is the same opaque yellow as the "#FFDB66" used
         * inline in several bind methods.
         */
        val YELLOW_COLOR = Color.parseColor("#FFFFDB66")
    }
}
