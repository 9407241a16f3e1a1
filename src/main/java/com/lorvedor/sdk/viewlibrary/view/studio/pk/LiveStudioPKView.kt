/*
 * Hosts a two-sided PK display made of a battle view, a guess view and a start animation, and
 * drives them from timestamps the caller puts into its public fields. The caller fills the anchor,
 * time and mode fields, then calls playStartAnimation, which pushes those fields into the child
 * views. logPkTimes, given a server time, derives two delays and starts a one-second RxJava
 * countdown. Each tick, on the main thread, rewrites the time text and shows or hides the guess
 * panel; near the main and final end times it posts delayed runnables that report to the
 * PKViewListener. showPkResult, updatePkStatus and reset change shared state such as mPkResult and
 * the pending runnables, and the click setters read the fields only when clicked.
 */
package com.lorvedor.sdk.viewlibrary.view.studio.pk

import android.animation.ObjectAnimator
import android.content.Context
import android.content.res.TypedArray
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.lorvedor.sdk.viewlibrary.databinding.ViewLiveStudioPkBinding
import com.lorvedor.sdk.viewlibrary.view.studio.pk.bean.LiveStudioPKContributionUserEntity
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * The action comes from the layout attribute read in init; with null attrs the attribute lookup
 * yields its default of 0, so the view starts as WATCHER unless action is set later.
 */
class LiveStudioPKView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
) : ConstraintLayout(context, attrs) {

    /**
     * Inflating with this as parent attaches the layout to this ConstraintLayout, so battleView,
     * guessView and startAnimationView are children from construction on.
     */
    private val binding = ViewLiveStudioPkBinding.inflate(LayoutInflater.from(context), this)
    /**
     * Holds the single running countdown; startCountdownTime disposes the previous one before
     * assigning a new one, so two intervals do not update the views at once.
     */
    private var countdownDisposable: Disposable? = null

    /**
     * PK双方主播的vid：左边 VS 右边
     */
    var leftVid: String? = null
    /**
     * rightVid is what the enter-right-studio click passes out; reset nulls both vids.
     */
    var rightVid: String? = null

    /**
     * PK模式
     */
    var pkMode:Int=0

    /**
     * PK ID
     */
    var pkId: String? = null

    /**
     * Only cleared by reset here; showPkResult takes its own revenge argument instead of reading
     * this field.
     */
    var revenge: Boolean = false

    /**
     * PK开始时间
     */
    var pkStartTime : Long = 0

    /**
     * PK竞猜结束时间
     */
    var pkGuessEndTime : Long = 0

    /**
     * PK主流程结束时间
     */
    var pkMainEndTime : Long = 0

    /**
     * PK主流程延迟结束时间
     */
    var pkDelayMainEndTime : Long = 0


    /**
     * PK结束时间
     */
    var pkEndTime : Long = 0

    /**
     * PK结束延迟时间
     */
    var pkDelayEndTime : Long = 0

    /**
     * In playStartAnimation, true shows the battle view at once without a fade and false fades it
     * in after the start animation; battleView.bind receives the inverse as showAnimation.
     */
    var hidePk  : Boolean = false

    /**
     * 左边主播信息
     */
    var leftAnchorName: String? = null
    /**
     * Nicknames and avatars feed the battle and start animation views, while the name fields are
     * what the click callbacks pass out.
     */
    var leftAnchorNickname: String? = null
    var leftAnchorAvatar: String? = null

    /**
     * 右边主播信息
     */
    var rightAnchorName: String? = null
    var rightAnchorNickname: String? = null
    var rightAnchorAvatar: String? = null

    /**
     * May stay unset; the countdown and the delayed runnables then skip their callbacks through
     * the safe call.
     */
    private var iPKViewListener:PKViewListener?=null

    /**
     * Read only by updateAllViews, so changes appear after the next playStartAnimation;
     * updateGuessScores updates the guess view directly instead.
     */
    var leftGuessScore: Int = 0
    var rightGuessScore: Int = 0

    /**
     * Set by showPkResult and set back to null by reset and by updatePkStatus for any status other
     * than "5"; the final countdown phase shows "平局" for 0 and "惩罚" for anything else, null
     * included.
     */
    var mPkResult: Int?=null

    /**
     * PK场内的角色
     */
    var action = PKViewAction.WATCHER

    /**
     * Main-phase and end-phase callbacks use separate runnables so showPkResult and reset can
     * remove each one independently.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private val mainRunnable = Runnable {
        notifyPkMainDelayed()
    }

    private fun notifyPkMainDelayed(){
        iPKViewListener?.onPkMainDelayed()
    }

    private val delayHandler = Handler(Looper.getMainLooper())
    private val delayRunnable = Runnable {
        notifyPkEndDelayed()
    }

    private fun notifyPkEndDelayed(){
        iPKViewListener?.onPkEndDelayed()
    }


    /**
     * Always makes the battle view visible; with isAnim it also fades alpha from 0 to 1 over 300
     * ms, and only status "5" together with isAnim calls further into battleView.
     */
    private fun animatePkStatus(status:String?, isAnim:Boolean) {
        binding.battleView.visibility = View.VISIBLE
        if(isAnim){
            ObjectAnimator.ofFloat(binding.battleView, "alpha", 0f, 1f).apply {
                duration = 300
                start()
            }
        }

        when(status){
            "5"->{
                if(isAnim){
                    binding.battleView.doNothing()
                }
            }
        }
    }

    /**
     * Ticks once per second from the start and stops after (endTime - serverTime) / 1000 ticks;
     * tick n becomes serverTime + (n + 1) * 1000, so serverTime 1000 and endTime 11000 emit 2000
     * through 11000. A value equal to endTime matches neither time branch below. The two delay
     * arguments are extra waits in ms before the listener is told.
     */
    private fun startCountdownTime(serverTime:Long,guessEndTime:Long,mainEndTime:Long,delayMainTime:Long,endTime:Long,delayEndTime:Long) {
        disposeCountdown()
        // A serverTime below 0 or at or past endTime skips the countdown and reports
        // onCountdownCancelled; after reset zeroes the times this range is empty, so every
        // serverTime takes that branch.
        if(serverTime in 0..(endTime-1)){
            countdownDisposable = Observable.interval(0, 1000, TimeUnit.MILLISECONDS)
                .take((endTime-serverTime)/1000)
                .subscribeOn(Schedulers.io())
                .map {
                    LogUtil.log(logTag(),"startCountdownTime = $it")
                    // Adding 1 makes the first value one second past serverTime, so the display
                    // starts from the next second.
                    serverTime+ (it + 1L)*1000
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onError = {

                    },
                    onComplete = {
                        ToastUtil.show(EVBaseNetworkClient.instanceLazy,"倒计时结束")
                    },
                    onNext = {
                        LogUtil.log(logTag(),"startCountdownTime  realTime = $it")
                        if(it in 0..(mainEndTime- 1)){
                            // Integer division floors the remaining seconds and the text adds one
                            // back: mainEndTime 6000 and a value of 1500 leave 4500 ms, giving 4
                            // and the text "PK5s".
                            val contentTime = (mainEndTime-it)/1000
                            binding. battleView.setTimeText(String.format("PK%ss", 1+contentTime))

                            // Only a value less than one second before mainEndTime yields 0;
                            // values are a second apart, so each countdown posts mainRunnable at
                            // most once, delayMainTime ms later.
                            if(0L == contentTime){
                                mainHandler.postDelayed(mainRunnable,delayMainTime)
                            }

                        }else if(it in (mainEndTime..(endTime - 1))){
                            // The final phase counts down to endTime in the same floor-plus-one
                            // way.
                            val contentTime = (endTime-it)/1000

                            val status :String = when(mPkResult){
                                0->{
                                    "平局"
                                }
                                1->{
                                    "惩罚"
                                }
                                else->{
                                    "惩罚"
                                }
                            }
                            binding. battleView.setTimeText(String.format("%s%ss", status,1+contentTime))

                             // In the same way, a value less than a second before endTime posts
                             // delayRunnable once, delayEndTime ms later.
                             if(0L == contentTime){
                                 delayHandler.postDelayed(delayRunnable,delayEndTime)
                             }
                        }


                        /**
                         * 竞猜倒计时
                         */
                        if(it < guessEndTime){
                            // This check runs apart from the phase branches, so the guess panel
                            // can show during the main phase; the second argument is true only
                            // when the view acts as ANCHOR.
                            val guessTime = (guessEndTime-it)/1000

                            LogUtil.log(logTag(),"startCountdownTime  竞猜倒计时 = $guessTime")
                            binding.guessView.visibility = View.VISIBLE

                            binding. guessView.updateGuessState(guessTime,action == PKViewAction.ANCHOR)

                            /**
                             * 如果正在播放开场动画，则在动画结束后调用，否则立即调用
                             */
                            if(binding.startAnimationView.isAnimating()){
                                // The finish listener is registered again on every tick while the
                                // start animation is playing.
                                binding.startAnimationView.setOnAnimationFinishListener {
                                    binding.guessView.showGuessViews()
                                }
                            }else{
                                binding.guessView.showGuessViews()
                            }


                        }else{
                            LogUtil.log(logTag(),"startCountdownTime  隐藏竞猜 realTime = $it  pkGuessEndTime = $guessEndTime")
                            // Once values reach guessEndTime, every later tick hides the guess
                            // views again.
                            binding. guessView.hideGuessViews()
                        }
                    }
                )
        }else{
            binding.battleView.setTimeText("连接中")
            iPKViewListener?.onCountdownCancelled()
        }
    }

    /**
     * A null or already disposed countdown leaves nothing to do.
     */
    private fun disposeCountdown() {
        if (countdownDisposable?.isDisposed == false) {
            countdownDisposable?.dispose()
        }
    }

    /**
     * Stops the interval when the view leaves the window, so no further ticks update the child
     * views.
     */
    override fun onDetachedFromWindow() {
        disposeCountdown()
        super.onDetachedFromWindow()
    }

    /**
     * onCountdownCancelled fires synchronously from startCountdownTime, while the other two arrive
     * on the main looper after the derived delays.
     */
    interface PKViewListener{
        fun onCountdownCancelled()
        fun onPkMainDelayed()
        fun onPkEndDelayed()
    }

    init {
        initAttributes(context, attrs)
    }


    private fun initAttributes(context: Context, attrs: AttributeSet?) {
        val typedArray: TypedArray = context.obtainStyledAttributes(attrs,
            com.prirara.renrovia.R.styleable.LiveStudioPKView)
        // Unknown attribute values fall back to WATCHER, the same as 0.
        action = when (typedArray.getInt(
            com.prirara.renrovia.R.styleable.LiveStudioPKView_live_studio_pk_view_action,
            0
        )) {
            0 -> PKViewAction.WATCHER
            1 -> PKViewAction.ANCHOR
            else -> PKViewAction.WATCHER // 默认观众
        }

        LogUtil.log(logTag(),"initAttribute action = $action")

        // Recycling releases the TypedArray, so it has to come after the last read.
        typedArray.recycle()

    }

    /**
     * Copies the current field values into the child views; its only caller is playStartAnimation,
     * so later field changes reach the views only through the direct update methods.
     */
    private fun updateAllViews(){
        binding.battleView.bind(
            action = action,
            showAnimation = !hidePk,
            leftNickname = leftAnchorNickname,
            leftAvatarUrl = leftAnchorAvatar,
            rightNickname = rightAnchorNickname,
            rightAvatarUrl = rightAnchorAvatar
        )

        binding.battleView.setActionMode(action, pkMode)


        binding.guessView.apply {
            // Guess duration in whole seconds: pkStartTime 0 and pkGuessEndTime 30000 give 30.
            setGuessTime((pkGuessEndTime-pkStartTime)/1000)
            // The label calls this view's updateGuessScores, which turns nulls into 0, rather than
            // a guessView method.
            this@LiveStudioPKView.updateGuessScores(leftGuessScore,rightGuessScore)
            bindPkViewAction(action,pkMode)
        }

    }

    /**
     * When hidePk is true the battle view appears before the start animation plays; otherwise it
     * fades in only in the completion block, after completeListener has run.
     */
    fun playStartAnimation(pkStatus:String?,completeListener:()->Unit){
        this@LiveStudioPKView.updateAllViews()

        if(hidePk){
            animatePkStatus(status = pkStatus,false)
        }

        binding.startAnimationView.playAnimation(
            leftNickname = leftAnchorNickname,
            leftAvatarUrl = leftAnchorAvatar,
            rightNickname = rightAnchorNickname,
            rightAvatarUrl = rightAnchorAvatar,
        ){
            completeListener()
            if(!hidePk){
                animatePkStatus(status = pkStatus, true)
            }
        }
    }

    /**
     * Removing mainRunnable means a result that comes before the delayed main callback suppresses
     * onPkMainDelayed; delayRunnable stays posted.
     */
    fun showPkResult(result: Int,resultAction:Int,resultS:Int, curAction:Int, curS:Int,revenge:Int) {
        mainHandler.removeCallbacks(mainRunnable)
        mPkResult=result
        binding.battleView.showResult(result, resultAction, resultS, curAction, curS, revenge)
    }

    /**
     * Mode 0 refreshes the mode view and any other mode shows the PK progress; the guess view is
     * shown in both cases.
     */
    fun applyPkMode(mode:Int) {
        this.pkMode = mode

        if (mode == 0) {
            binding.battleView.refreshModeView()
            binding.guessView.show()
        }else {
            binding.battleView.showPkProgress()
            binding.guessView.show()
        }
    }

    /**
     * Any status other than "5" clears the stored result, so the final phase falls back to "惩罚"
     * until showPkResult runs again.
     */
    fun updatePkStatus(status: String?) {
        if(status != "5"){
            mPkResult=null
        }
        binding.battleView.setStatusText(status)
    }

    /**
     * 打印PK和竞猜的时长日志，并开始倒计时
     */
    fun logPkTimes(serverTime:Long) {
        // Each delay is the gap between a delayed end time and its plain end time: pkMainEndTime
        // 60000 and pkDelayMainEndTime 63000 give 3000 ms before onPkMainDelayed. All six time
        // fields must be set before this call.
        val forcePkMainDeviationTime = pkDelayMainEndTime - pkMainEndTime
        val forcePkEndDeviationTime = pkDelayEndTime - pkEndTime

        LogUtil.log(logTag(), "kongqweeff\u250f\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        LogUtil.log(logTag(), "kongqweeff┃ 服务器时间：$serverTime")
        LogUtil.log(logTag(), "kongqweeff┃ 手机时间：${System.currentTimeMillis()}")
        LogUtil.log(logTag(), "kongqweeff┃ 时间误差：${System.currentTimeMillis() - serverTime}")
        LogUtil.log(logTag(), "kongqweeff\u2523\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        LogUtil.log(logTag(), "kongqweeff┃ pkStartTime = $pkStartTime")
        LogUtil.log(logTag(), "kongqweeff┃ pkGuessEndTime = $pkGuessEndTime")
        LogUtil.log(logTag(), "kongqweeff┃ pkMainEndTime = $pkMainEndTime")
        LogUtil.log(logTag(), "kongqweeff┃ pkDelayMainEndTime = $pkDelayMainEndTime")
        LogUtil.log(logTag(), "kongqweeff┃ pkEndTime = $pkEndTime")
        LogUtil.log(logTag(), "kongqweeff┃ pkDelayEndTime = $pkDelayEndTime")
        LogUtil.log(logTag(), "kongqweeff\u2523\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        // Durations are logged in whole seconds by integer division.
        LogUtil.log(logTag(), "kongqweeff┃ 竞猜时间：${(pkGuessEndTime - pkStartTime) / 1000}秒")
        LogUtil.log(logTag(), "kongqweeff┃ PK时间：${(pkMainEndTime - pkStartTime) / 1000}秒")
        LogUtil.log(logTag(), "kongqweeff┃ 惩罚时间：${(pkEndTime - pkMainEndTime) / 1000}秒")
        LogUtil.log(logTag(), "kongqweeff\u2523\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")
        LogUtil.log(logTag(), "kongqweeff┃ 强制刷新PK结果延迟时间：$forcePkMainDeviationTime")
        LogUtil.log(logTag(), "kongqweeff┃ 强制结束PK延迟时间：$forcePkEndDeviationTime")
        LogUtil.log(logTag(), "kongqweeff\u2517\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501\u2501")

        // The times are passed as values, so changing the fields after this call does not alter
        // the running countdown.
        startCountdownTime(
            serverTime, pkGuessEndTime,
            pkMainEndTime, forcePkMainDeviationTime,
            pkEndTime, forcePkEndDeviationTime,
        )

    }

    /**
     * Both pending delayed callbacks are removed first, so neither fires into a reset view.
     * leftAnchorName, rightAnchorName, pkMode and guess scores are not touched here.
     */
    fun reset(){
        mainHandler.removeCallbacks(mainRunnable)
        delayHandler.removeCallbacks(delayRunnable)
        disposeCountdown()
        binding.battleView.reset()
        binding.battleView.visibility = View.GONE

        binding.guessView.reset()
        binding.guessView.visibility = View.GONE

        binding.startAnimationView.cancel()

        leftVid = null
        rightVid = null
        pkId = null
        revenge = false

        // With pkEndTime back at 0, a later logPkTimes that has no new times takes the cancelled
        // branch.
        pkStartTime  = 0
        pkGuessEndTime  = 0
        pkMainEndTime  = 0
        pkDelayMainEndTime  = 0
        pkEndTime  = 0
        pkDelayEndTime  = 0
        hidePk  = false

        leftAnchorNickname = null
        leftAnchorAvatar = null
        rightAnchorNickname  = null
        rightAnchorAvatar  = null

        mPkResult=null
    }

    fun updateContributionLists(leftList:ArrayList<LiveStudioPKContributionUserEntity>?,rightList:ArrayList<LiveStudioPKContributionUserEntity>?) {
        binding.battleView.setContributionLists(leftList, rightList)
    }

    /**
     * Nulls become 0 here, whereas updatePkScores passes nulls through to the battle view.
     */
    fun updateGuessScores(left: Int?, right: Int?) {
        binding.guessView.setScores(left?:0, right?:0)
    }

    fun updatePkScores(left:Int?,right:Int?) {
        binding.battleView.setScoreProgress(left,right)
    }

    fun updateGuessBar(left:Int?,right:Int?) {
        binding.battleView.setScoreValues(left?:0, right?:0)
    }

    /**
     * isLoading is passed unchanged as the follow button's visibility flag.
     */
    fun setLoading(isLoading:Boolean) {
        binding.battleView.setFollowButtonVisible(isLoading)
    }

    fun setIPKViewListener(listener: PKViewListener) {
        iPKViewListener = listener
    }

    /**
     * pkId and the left anchor fields are read at click time, so the callback gets values set
     * after registration or cleared by reset.
     */
    fun setGuessLeftBetsClickListener(listener:(pkId:String?,anchorName:String?,anchorNickname:String?,anchorAvatar:String?)->Unit){
        binding.guessView.setOnLeftButtonClickListener {
            listener.invoke(pkId,leftAnchorName,leftAnchorNickname,leftAnchorAvatar)
        }
    }

    fun setGuessRightBetsClickListener(listener:(pkId:String?,anchorName:String?,anchorNickname:String?,anchorAvatar:String?)->Unit){
        binding.guessView.setOnRightButtonClickListener {
            listener.invoke(pkId,rightAnchorName,rightAnchorNickname,rightAnchorAvatar)
        }
    }

    fun setLeftContributionListClickListener(listener:(anchorName:String?,pkId:String?)->Unit){
        binding.battleView.setLeftContributionListClickListener {
            listener.invoke(leftAnchorName,pkId)
        }
    }

    /**
     * Passes rightVid, the only vid field any click callback passes out.
     */
    fun setOnEnterRightLiveStudioClickListener(listener:(anchorVid:String?)->Unit){
        binding.battleView.setOnEnterRightLiveStudioClickListener {
            listener.invoke(rightVid)
        }
    }

    fun setOnGuessExplainClickListener(listener:()->Unit){
        binding.guessView.setOnGuessExplainClickListener {
            listener.invoke()
        }
    }

    fun setOnLeftAnchorInfoClickListener(listener:(anchorName:String?)->Unit) {
        binding.battleView.setOnLeftAnchorInfoClickListener {
            listener.invoke(leftAnchorName)
        }
    }

    fun setOnPkRuleClickListener(listener:()->Unit) {
        binding.battleView.setOnPkRuleClickListener {
            listener.invoke()
        }
    }


    /**
     * Passes rightAnchorName under the anchorVid label, as the follow-button setter below also
     * does.
     */
    fun setOnRightAnchorInfoClickListener(listener:(anchorVid:String?)->Unit) {
        binding.battleView.setOnRightAnchorInfoClickListener {
            listener.invoke(rightAnchorName)
        }
    }

    fun setOnRightFollowButtonClickListener(listener:(anchorVid:String?)->Unit) {
        binding.battleView.setOnRightFollowButtonClickListener {
            listener.invoke(rightAnchorName)
        }
    }

    fun setRightContributionListClickListener(listener:(anchorName:String?,pkId:String?)->Unit) {
        binding.battleView.setRightContributionListClickListener {
            listener.invoke(rightAnchorName,pkId)
        }
    }

    /**
     * The listener goes straight to the battle view without using any field of this view.
     */
    fun setSwitchPKModeListener(listener: (pkMode:Int?)->Unit){
        binding.battleView.setSwitchPKModeListener(listener)
    }

    /**
     * The tag is the runtime class's simple name, so a subclass logs under its own name.
     */
    private fun logTag(): String = javaClass.simpleName

}
