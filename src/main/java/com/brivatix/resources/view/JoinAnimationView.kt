/*
 * Plays a queued "user entered" banner for each watching user, one at a time, inside this
 * FrameLayout. addWatchingUsers appends users to watchingUsers and, when no run is active, posts
 * pendingRunnable. That runnable shows the user at currentIndex either as the level-one banner or,
 * when the user has a matching UserImageEntity, as the level-two banner with an image. Each banner
 * is moved by animateView, which starts a property animation and posts the next step as a delayed
 * message to AnimationHandler, so every stage is a message number chained to the next. The last
 * message of a chain calls the listener, which reposts pendingRunnable for the next user or resets
 * the queue.
 */
package com.brivatix.resources.view

import android.animation.AnimatorSet
import android.content.Context
import android.graphics.Point
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.prirara.renrovia.R
import com.brivatix.resources.bean.UserImageEntity
import com.brivatix.resources.bean.WatchingUserEntity
import com.renrovia.common.util.LogUtil
import com.nineoldandroids.view.ViewPropertyAnimator

import java.lang.ref.SoftReference

/**
 * 加入房间动画
 */
class JoinAnimationView : FrameLayout {
    private var levelOneView: View? = null
    private var levelOneLayout: View? = null
    private var levelTwoLayout: RelativeLayout? = null
    private var levelOneNameText: TextView? = null
    private var levelOneLevelIcon: ImageView? = null
    private var levelTwoNameText: TextView? = null
    private var levelTwoUserLevelText: TextView? = null
    private var levelTwoLevelIcon: ImageView? = null
    private var levelOneBackground: View? = null
    private var levelTwoBackground: View? = null
    private var levelImage: ImageView? = null
    private var levelImage1: ImageView? = null
    /**
     * Main-looper handler that drives every animation stage; it is created in init before any
     * message is sent.
     */
    protected var mHandler: AnimationHandler? = null
    private var viewWidth: Int = 0
    /**
     * Queue of users to announce; entries before currentIndex have already been shown, and the
     * list is cleared only once all of them are shown.
     */
    private val watchingUsers = mutableListOf<WatchingUserEntity>()
    private var listener: JoinAnimationListener? = null
    /**
     * The listener actually in use: initListener assigns it and nothing in this class replaces it.
     */
    private val defaultListener: JoinAnimationListener = DefaultJoinAnimationListener(this)
    /**
     * Zero means no run is active, so the next addWatchingUsers call starts one; otherwise it
     * holds the queue size recorded after the last add.
     */
    private var queuedCount = 0
    private var callCount = 0
    /**
     * Index of the next user pendingRunnable will show; advanced after each show and reset to 0
     * when the queue drains.
     */
    private var currentIndex = 0
    /**
     * Stripped of listeners, cancelled and cleared when the view is detached.
     */
    var animatorSet: AnimatorSet? = null
    private var mContext: Context? = null
    /**
     * Built once per run by scheduleAnimation and reposted for each later user, so it keeps the
     * image list and callback passed when the run began.
     */
    private var pendingRunnable: Runnable? = null
    private var displayWidth: Int = 0
    private var animatorContainer: FrameLayout? = null
    private var levelOneUserLevelText: TextView? = null
    private var levelOneNobleIcon: ImageView? = null
    private var levelTwoNobleIcon: ImageView? = null
    private var joinBackground: LinearLayout? = null
    private var userNameText: TextView? = null
    private var levelIcon: ImageView? = null
    private var nobleIcon: ImageView? = null

    /**
     * Runs the stage machine: each message number either moves a banner and queues the next
     * number, swaps which banner is visible, or ends the current entry. The view is held through a
     * SoftReference, so once it has been reclaimed, queued messages do nothing.
     */
    protected class AnimationHandler(joinAnimationView: JoinAnimationView) : Handler(Looper.getMainLooper()) {
        private var viewRef: SoftReference<JoinAnimationView>

        init {
            viewRef = SoftReference(joinAnimationView)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val joinAnimationView = viewRef.get() ?: return
            when (msg.what) {
                // 222 to 226 follow the slide-out: levelOneView jumps to x 1200 in 3 ms, and 30 ms
                // later the matching finish message 227 to 231 fires.
                222 -> joinAnimationView.animateView(joinAnimationView.levelOneView, 3, 1200, 227, 30)
                223 -> joinAnimationView.animateView(joinAnimationView.levelOneView, 3, 1200, 228, 30)
                224 -> joinAnimationView.animateView(joinAnimationView.levelOneView, 3, 1200, 229, 30)
                225 -> joinAnimationView.animateView(joinAnimationView.levelOneView, 3, 1200, 230, 30)
                226 -> joinAnimationView.animateView(joinAnimationView.levelOneView, 3, 1200, 231, 30)
                // Level-two chain: 232 slides the banner to x -850 over 1000 ms, 233 then parks it
                // at x 1200, and 297 ends the entry.
                232 -> joinAnimationView.animateView(joinAnimationView.levelTwoLayout, 1000, -850, 233, 1000)
                233 -> joinAnimationView.animateView(joinAnimationView.levelTwoLayout, 3, 1200, 297, 30)
                // End of a level-one entry: hide the banner and its container, then tell the
                // listener so the next user can start.
                227, 228, 229, 230, 231, 295, 296 -> {
                    joinAnimationView.levelOneView?.visibility = View.INVISIBLE
                    joinAnimationView.levelOneLayout?.visibility = View.GONE
                    joinAnimationView.listener?.onAnimationFinished()
                }
                // End of a level-two entry, the same as above but for levelTwoLayout.
                297 -> {
                    joinAnimationView.levelTwoLayout?.visibility = View.INVISIBLE
                    joinAnimationView.levelOneLayout?.visibility = View.GONE
                    joinAnimationView.listener?.onAnimationFinished()
                }
                // Guard chains: 292 slides out over 1000 ms, then 294 parks the banner at x 1200
                // and 296 finishes; 293, sent straight after the hold for guard level 3, parks it
                // and goes to 295.
                291 -> joinAnimationView.animateView(joinAnimationView.levelOneView, 1000, -850, 293, 1000)
                292 -> joinAnimationView.animateView(joinAnimationView.levelOneView, 1000, -850, 294, 1000)
                293 -> joinAnimationView.animateView(joinAnimationView.levelOneView, 3, 1200, 295, 30)
                294 -> joinAnimationView.animateView(joinAnimationView.levelOneView, 3, 1200, 296, 30)
                // First exit stage for VIP bands: after the 3000 ms hold, 190 to 194 slide
                // levelOneView to x -850 over 1000 ms and then send 222 to 226.
                190 -> joinAnimationView.animateView(joinAnimationView.levelOneView, 1000, -850, 222, 1000)
                191 -> joinAnimationView.animateView(joinAnimationView.levelOneView, 1000, -850, 223, 1000)
                192 -> joinAnimationView.animateView(joinAnimationView.levelOneView, 1000, -850, 224, 1000)
                193 -> joinAnimationView.animateView(joinAnimationView.levelOneView, 1000, -850, 225, 1000)
                194 -> joinAnimationView.animateView(joinAnimationView.levelOneView, 1000, -850, 226, 1000)
                // 300 and 301 pick which banner is visible; each is sent 100 ms after a slide-in
                // starts.
                300 -> joinAnimationView.showLevelOnePanel()
                301 -> joinAnimationView.showLevelTwoPanel()
            }
        }

    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        init(context)
    }


    /**
     * Fills the level-one banner and starts its chain. callback renders each badge by type: 1 is
     * the user level on a text view, 2 the VIP level and 5 the noble level on image views; a badge
     * whose level is 0 or less is hidden. The VIP band picks the label image and the exit message,
     * and a guard value of 2 or 3 overrides both the background and the message.
     */
    private fun showLevelOne(userLevel: Int, vipLevel: Int, nickname: String?, isGuard: Int, nobleLevel: Int, callback: (type: Int, level: Int, view: View?) -> Unit) {
        levelOneNameText?.text = nickname
        LogUtil.log("executeZipGiftAnimation", " 昵称：$nickname vip等级：$vipLevel 守护等级：$isGuard 贵族等级：$nobleLevel")
        var what = -1
        if (userLevel > 0) {
            levelOneUserLevelText?.visibility = View.VISIBLE
            levelOneUserLevelText?.setText(userLevel.toString() + "")
            levelOneUserLevelText?.let { callback.invoke(1, userLevel, it) }
        } else {
            levelOneUserLevelText?.visibility = View.GONE
        }
        if (vipLevel > 0) {
            levelOneLevelIcon?.visibility = View.VISIBLE
            levelOneLevelIcon?.let { callback.invoke(2, vipLevel, it) }
        } else {
            levelOneLevelIcon?.visibility = View.GONE
        }

        if (nobleLevel > 0) {
            levelOneNobleIcon?.visibility = View.VISIBLE
            levelOneNobleIcon?.let { callback.invoke(5, nobleLevel, it) }
        } else {
            levelOneNobleIcon?.visibility = View.GONE
        }

        // Cleared first so a label or background from the previous user does not remain when this
        // user's VIP level sets none.
        levelImage1?.setImageResource(0)
        levelOneBackground?.setBackgroundResource(0)
        setLevelBackground(vipLevel, levelOneBackground)

        // Bands: VIP 3-5 sends 190, 6-10 sends 191, 11-15 sends 192, and 16-30 all send 193, each
        // band with its own label. Example: VIP 12 with guard 0 picks the 11-15 label and 192, so
        // the banner slides in over 1500 ms, at 3000 ms slides out, then 224 and 229 finish it
        // about 4030 ms after the start.
        if (3 <= vipLevel && vipLevel < 6) {
            levelImage1?.setImageResource(R.drawable.icon_join_vip_label_3_5)
            what = 190
        } else if (6 <= vipLevel && vipLevel < 11) {
            levelImage1?.setImageResource(R.drawable.icon_join_vip_label_6_10)
            what = 191
        } else if (11 <= vipLevel && vipLevel < 16) {
            levelImage1?.setImageResource(R.drawable.icon_join_vip_label_11_15)
            what = 192
        } else if (16 <= vipLevel && vipLevel < 21) {
            levelImage1?.setImageResource(R.drawable.icon_join_vip_label_16_20)
            what = 193
        } else if (21 <= vipLevel && vipLevel < 26) {
            levelImage1?.setImageResource(R.drawable.icon_join_vip_label_21_25)
            what = 193
        } else if (26 <= vipLevel && vipLevel < 31) {
            levelImage1?.setImageResource(R.drawable.icon_join_vip_label_26_30)
            what = 193
        }
        // Guard 2 leads to 292 and the full slide-out; guard 3 leads to 293, which skips the
        // slide-out and parks the banner right after the 3000 ms hold.
        when (isGuard) {
            2 -> {
                levelOneBackground?.setBackgroundResource(R.drawable.bg_join_vip_level_1)
                what = 292
            }
            3 -> {
                levelOneBackground?.setBackgroundResource(R.drawable.bg_join_vip_level_1)
                what = 293
            }
        }

        // Shows the level-one banner and hides level two shortly after the slide-in begins.
        mHandler?.sendEmptyMessageDelayed(300, 100)
        // Outside VIP 3..30 with guard below 2, nothing is animated and `what` stays -1; only the
        // 300 panel message and the 295 finish message are queued.
        if (3 <= vipLevel && vipLevel < 31 ||
                isGuard >= 2) {
            levelOneLayout?.visibility = View.VISIBLE
            // A guard value above 3 keeps the VIP band's message, or uses 292 when the VIP level
            // is outside every band.
            animateView(levelOneView, 1500, 0, if (what == -1) 292 else what, 3000)
        } else {
            mHandler?.sendEmptyMessageDelayed(295, 100)
        }
    }


    /**
     * Fills the level-two banner with the same badge callback codes as showLevelOne and starts its
     * chain, waiting for smallImg to load first when one is given.
     */
    private fun showLevelTwo(smallImg: String?, nickname: String?, userLevel: Int, vipLevel: Int, isGuard: Int, nobleLevel: Int, callback: (type: Int, level: Int, view: View?) -> Unit) {
        LogUtil.log("executeZipGiftAnimation", "1  昵称：$nickname vip等级：$vipLevel  userLevel：$userLevel gt：$isGuard  noble：$nobleLevel")
        if (userLevel > 0) {
            levelTwoUserLevelText?.visibility = View.VISIBLE
            levelTwoUserLevelText?.setText(userLevel.toString() + "")
            levelTwoUserLevelText?.let { callback.invoke(1, userLevel, it) }
        } else {
            levelTwoUserLevelText?.visibility = View.GONE
        }
        levelTwoNameText?.text = nickname
        if (vipLevel > 0) {
            levelTwoLevelIcon?.visibility = View.VISIBLE
            levelTwoLevelIcon?.let { callback.invoke(2, vipLevel, it) }
        } else {
            levelTwoLevelIcon?.visibility = View.GONE
        }
        if (nobleLevel > 0) {
            levelTwoNobleIcon?.visibility = View.VISIBLE
            levelTwoNobleIcon?.let { callback.invoke(5, nobleLevel, it) }
        } else {
            levelTwoNobleIcon?.visibility = View.GONE
        }
        // Any guard value above 0 uses the level-1 background instead of the VIP-level one.
        if (isGuard > 0) {
            levelTwoBackground?.setBackgroundResource(R.drawable.bg_join_vip_level_1)
        } else {
            setLevelBackground(vipLevel, levelTwoBackground)
        }
        if (TextUtils.isEmpty(smallImg)) {
            startLevelTwoAnimation()
            levelImage?.visibility = View.GONE
        } else {
            levelImage?.visibility = View.VISIBLE
            context?.run {
                levelImage?.let { imageView ->
                    Glide.with(this)
                            .load(smallImg)
                            .dontAnimate()
                            .listener(object : RequestListener<Drawable> {
                                // Returning false lets Glide still set the drawable on imageView;
                                // posting the start makes it run after that.
                                override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                    post { startLevelTwoAnimation() }
                                    return false
                                }

                                // A failed load still starts the chain, so the queue keeps moving.
                                override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                    startLevelTwoAnimation()
                                    return false
                                }
                            }).into(imageView)
                }
            }
        }
    }

    /**
     * 301 shows level two 100 ms in; the banner slides to x 0 over 1500 ms, and 232 begins the
     * exit after 3000 ms.
     */
    private fun startLevelTwoAnimation() {
        mHandler?.sendEmptyMessageDelayed(301, 100)
        animateView(levelTwoLayout, 1500, 0, 232, 3000)
    }

    private fun getScreenWidth(mContext: Context): Int {
        val dm = DisplayMetrics()
        val mWindowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mWindowManager.defaultDisplay.getMetrics(dm)
        return dm.widthPixels
    }

    /**
     * Runs from both constructors: creates the handler, inflates the banner layout, adds it as a
     * child and attaches the default listener.
     */
    private fun init(context: Context) {
        displayWidth = getScreenWidth(context)
        mContext = context
        mHandler = AnimationHandler(this)
        // Inflated with no parent, so the root's layout params are dropped and addView below gives
        // it this FrameLayout's default params.
        val view = LayoutInflater.from(context).inflate(R.layout.animation_module_view_join_animation_view, null)
        animatorContainer = view.findViewById(R.id.join_animator)
        levelOneView = view.findViewById(R.id.join_animation_level1)
        levelTwoLayout = view.findViewById(R.id.join_animation_level2)
        levelOneLayout = view.findViewById(R.id.join_animation_level1_rl)
        levelOneNameText = view.findViewById(R.id.level1_tv1)
        levelOneUserLevelText = view.findViewById(R.id.tv_user_level)
        levelOneLevelIcon = view.findViewById(R.id.iv_level1)
        levelOneNobleIcon = view.findViewById(R.id.iv_noble_level1)
        levelTwoNameText = view.findViewById(R.id.level1_tv2)
        levelTwoUserLevelText = view.findViewById(R.id.tv_user_level2)
        levelTwoLevelIcon = view.findViewById(R.id.iv_level2)
        levelTwoNobleIcon = view.findViewById(R.id.iv_noble_level2)

        levelOneBackground = view.findViewById(R.id.ll_animator1)
        levelTwoBackground = view.findViewById(R.id.ll_animator)

        levelImage = view.findViewById(R.id.level_image)
        levelImage1 = view.findViewById(R.id.level_image1)

        joinBackground = view.findViewById(R.id.ll_join_bg)
        userNameText = view.findViewById(R.id.tv_user_name)
        levelIcon = view.findViewById(R.id.iv_level)
        nobleIcon = view.findViewById(R.id.iv_noble_level)


        val size = Point()
        (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.getSize(size)
        viewWidth = size.x
        addView(view)
        initListener()
    }

    /**
     * Maps a VIP level to a drawable by name: levels 1 to 30 use their own number and anything
     * else uses 1. Example: 12 gives bg_join_vip_level_12, while 0 or 40 give bg_join_vip_level_1.
     * If no drawable has that name, getIdentifier returns 0 and the background is left as it was.
     */
    private fun setLevelBackground(level: Int, view: View?) {
        val resourcesStr = if (1 <= level && level < 31) String.format("bg_join_vip_level_%s", level) else String.format("bg_join_vip_level_%s", 1)
        val resources = resources.getIdentifier(resourcesStr, "drawable", mContext?.packageName)
        if (resources != 0 && view != null) {
            view.setBackgroundResource(resources)
        }
    }

    /**
     * Starts a property animation moving the view's x to offset over length ms and separately
     * posts message what after delay ms; the delay is not tied to the animation's end. Length 3
     * with delay 30 is the near-instant park offscreen at x 1200.
     */
    private fun animateView(view: View?, length: Int, offset: Int, what: Int, delay: Int) {
        ViewPropertyAnimator.animate(view).setDuration(length.toLong()).x(offset.toFloat())
        mHandler?.sendEmptyMessageDelayed(what, delay.toLong())
    }

    /**
     * Target of message 300: level one shown, level two hidden.
     */
    private fun showLevelOnePanel() {
        levelOneLayout?.visibility = View.VISIBLE
        levelOneView?.visibility = View.VISIBLE
        levelTwoLayout?.visibility = View.INVISIBLE
    }

    /**
     * Target of message 301: the container stays visible, and only the level-two banner shows
     * inside it.
     */
    private fun showLevelTwoPanel() {
        levelOneLayout?.visibility = View.VISIBLE
        levelOneView?.visibility = View.INVISIBLE
        levelTwoLayout?.visibility = View.VISIBLE
    }

    /**
     * Linear search returning the first entry whose id equals id; a null list is treated as empty,
     * and no match gives null.
     */
    private fun findImageEntity(list: ArrayList<UserImageEntity>?, id: String): UserImageEntity? {
        for (entity in list ?: arrayListOf<UserImageEntity>()) {
            if (entity.id == id) {
                return entity
            }
        }
        return null
    }

    /**
     * Builds and posts the runnable that shows one user each time it runs. The list and callback
     * captured here are reused for every user until the queue resets.
     */
    private fun scheduleAnimation(list: ArrayList<UserImageEntity>, level: Int, callback: (type: Int, level: Int, view: View?) -> Unit) {
        pendingRunnable = Runnable {
            kotlin.run {
                try {
                    if (currentIndex < watchingUsers.size) {
                        val entity = watchingUsers[currentIndex]
                        // Stealth users are announced under a fixed anonymous nickname with every
                        // level set to 0, changing the queued entity itself, so no badges show.
                        if (entity.isLiveStealth) {
                            entity.nickname = "神秘人"
                            entity.user_level = 0
                            entity.vip_level = 0
                            entity.gt = 0
                            entity.noble_level = 0
                        }
                        val uuid = entity.uiid
                        var current: UserImageEntity? = null
                        // Users without a uiid, or with no matching image entity, get the
                        // level-one banner.
                        if (uuid != null) {
                            current = findImageEntity(list, uuid)
                        }
                        if (current != null) {
                            LogUtil.log("进场动画", " aniType = ${current.aniType}")
                            // animation types 3 and 5 are not shown by this view
                            if (current.aniType != 3 && current.aniType != 5) {
                                showLevelTwo(current.url, entity.nickname, entity.user_level, entity.vip_level, entity.gt,entity.noble_level, callback)
                            } else {
                                mHandler?.sendEmptyMessage(295)
                            }
                        } else {
                            showLevelOne(entity.user_level, entity.vip_level, entity.nickname, entity.gt,entity.noble_level, callback)
                        }
                        // Advanced right after the show starts, so the next run takes the next
                        // user; the entry itself ends later through the handler.
                        currentIndex++
                    } else {
                        // Nothing left, so the listener resets the queue.
                        listener?.onAnimationFinished()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // Posted rather than run directly, so the first show happens on a later main-loop pass.
        post(pendingRunnable)
    }

    /**
     * Cancels the shared AnimatorSet, if one is set, and drops it.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        if (null != animatorSet) {
            animatorSet?.removeAllListeners()
            animatorSet?.cancel()
            animatorSet = null
        }
    }

    /**
     * Entry point: appends users (null adds nothing) and starts a run only when none is active.
     * Example: 2 users added to an idle view start the run and set queuedCount to 2; a call with 3
     * more during that run only appends, giving 5, all shown in the same run.
     */
    fun addWatchingUsers(users: List<WatchingUserEntity>?, imageJson: ArrayList<UserImageEntity>, level: Int, callback: (type: Int, level: Int, view: View?) -> Unit) {
        try {
            callCount++
            users?.let { watchingUsers.addAll(it) }
            if (queuedCount == 0) {
                scheduleAnimation(imageJson, level, callback)
            }
            // Recorded after scheduling, so the check above sees 0 only for the first call of a
            // run.
            queuedCount = watchingUsers.size
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun initListener() {
        listener = defaultListener
    }

    /**
     * Calling onAnimationFinished on the returned listener advances or resets the queue the same
     * way the handler's finish messages do.
     */
    fun getJoinAnimationViewListener(): JoinAnimationListener {
        return defaultListener
    }

    /**
     * Callback fired when one entry's animation chain ends.
     */
    interface JoinAnimationListener {
        fun onAnimationFinished()
    }

    /**
     * 一条进场动画放完：还有排队的用户就放下一条，否则清空队列，下一批用户到来时重新开始
     */
    private class DefaultJoinAnimationListener(private val view: JoinAnimationView) : JoinAnimationListener {
        override fun onAnimationFinished() {
            // currentIndex already points past the user just shown, so this holds only when later
            // users were queued.
            if (view.currentIndex < view.watchingUsers.size) {
                view.pendingRunnable?.let { view.post(it) }
            } else {
                view.watchingUsers.clear()
                view.currentIndex = 0
                view.queuedCount = 0
            }
        }
    }
}
