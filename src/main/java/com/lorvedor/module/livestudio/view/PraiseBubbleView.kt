/*
 * Floats short-lived image bubbles up from the bottom centre of this layout as a praise animation.
 * While the bound lifecycle is resumed, a handler loop adds a bubble every animDuration / 5 ms.
 * showBubble adds one on demand and, from time to time, a second bubble with the current user's
 * avatar. Each bubble takes a pooled or new ImageView and picks its image: an explicit url or
 * resource, else themed images fetched on resume, else built-in drawables. It then runs a rise,
 * sway and fade animation and goes back to a weak pool. bindLifecycle must be called for the
 * start, stop and cleanup callbacks to run.
 */
package com.lorvedor.module.livestudio.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.LifecycleOwner
import com.prirara.renrovia.R
import com.brivatix.ui.util.glide.GlideUtil
import com.talteren.bridge.utils.AppLocalConfig
import com.renrovia.common.lifecycle.ImpLifeCycleObserver
import com.renrovia.common.lifecycle.LifecycleObserverAdapter
import com.renrovia.common.util.MediaSaveUtils
import com.renrovia.network.cache.AppResources
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.ThreadLocalRandom

/**
 * Implements ImpLifeCycleObserver so the lifecycle callbacks at the end drive the auto loop; the
 * view itself is the parent of every bubble.
 */
open class PraiseBubbleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) :
    RelativeLayout(context, attrs, defStyleAttr, defStyleRes), ImpLifeCycleObserver {
    /**
     * Fallback bubble images, cycled in order while no themed images are loaded.
     */
    private val likeResIds = intArrayOf(
        R.drawable. dz_a,
        R.drawable. dz_bql,R.drawable. dz_dz,R.drawable. dz_frh,R.drawable. dz_x
        ,R.drawable. dz_xx
    )
    private var likeResIndex = 0
    private var zanImageIndex = 0
    /**
     * Advances before returning, so with six entries the first call yields 1 and the sequence runs
     * 1..5, 0, 1, ...
     */
    private fun nextLikeResIndex(): Int {
        likeResIndex++
        if (likeResIndex >= likeResIds.size) {
            likeResIndex = 0
        }
        return likeResIndex
    }


    private var running = false
    /**
     * Defaults until the first layout; the listener in init replaces riseDistance and swayRange
     * from the measured size.
     */
    private var riseDistance = dpToPx(270).toFloat()
    private var swayRange = dpToPx(60) - 50
    /**
     * Length of one bubble's flight in ms; it also sets the auto loop period (2000 / 5 = 400 ms)
     * and the fade timings in addBubble.
     */
    private var animDuration: Long = 2000
    private var bubbleSize = dpToPx(30)

    private var zanImageUrls=ArrayList<String>()
    /**
     * While running, adds a default-image bubble and reposts itself. After five such bubbles with
     * isCanHeadGo false, it re-arms isCanHeadGo so the next showBubble also sends the avatar
     * bubble.
     */
    private val runnable: Runnable by lazy {
        object : Runnable {
            override fun run() {
                if (running) {
                    addBubble(null, -1)
                    dzNum++
                    if(dzNum>=5&&!isCanHeadGo){
                        isCanHeadGo=true
                        dzNum=0
                    }
                    myHandler.postDelayed(this, animDuration / 5)
                }
            }
        }
    }
    /**
     * Created without a looper argument, so it posts to the constructing thread's looper, where
     * the loop and its view changes then run.
     */
    val myHandler= Handler()
    /**
     * dzNum counts auto bubbles since the last avatar bubble; isCanHeadGo marks that the next
     * showBubble adds an avatar bubble.
     */
    var dzNum=0
    var isCanHeadGo=false
    init {
        viewTreeObserver
            .addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    // Waits for a non-zero size, then detaches so the values are set once.
                    // Example: 300 px tall, 1080 px wide, 90 px bubble gives riseDistance 210 and
                    // swayRange 495.
                    if (height > 0 && width > 0) {
                        viewTreeObserver.removeOnGlobalLayoutListener(this)
                        riseDistance = (height - bubbleSize).toFloat()
                        swayRange = (width - bubbleSize) / 2
                    }
                }
            })
        // Starts armed so the first showBubble call also shows the avatar.
        isCanHeadGo=true
    }

    private fun dpToPx(dp: Int): Int {
        val scale: Float = context.getResources().getDisplayMetrics().density
        // Rounds to the nearest pixel: 30 dp at density 3.0 gives 90.5, truncated to 90.
        return (dp * scale + 0.5f).toInt()
    }

    /**
     * Pool of finished bubble views held weakly, so unused ones can still be collected; filled in
     * addBubble's end listener and cleared in onDestroy.
     */
    var weakReferenceQueue: Queue<WeakReference<ImageView?>> = LinkedList<WeakReference<ImageView?>>()
    private val img: ImageView
        private get() {
            // Polls at most the current queue size, dropping cleared references, and returns the
            // first live view; each polled entry leaves the queue. A new ImageView is made when
            // none survives.
            val index: Int = weakReferenceQueue.size
            var img: ImageView? = null
            for (i in 0 until index) {
                val view: WeakReference<ImageView?>? = weakReferenceQueue.poll()
                img = view?.get()
                if (img != null) break
            }
            if (img == null)
                return ImageView(context)
            return img
        }

    private fun startAnimating() {
        running = true
        // The first auto bubble appears 200 ms after start.
        myHandler.postDelayed(runnable, 200)
    }

    private fun stopAnimating() {
        running = false
        // removeCallbacks drops the queued post, and running = false keeps any later run from
        // adding bubbles.
        myHandler.removeCallbacks(runnable)
    }

    //点赞有多个图片，获取当前位置索引
    private fun nextZanImageIndex():Int{
        // Same pre-increment cycle as nextLikeResIndex; it is called only when zanImageUrls is
        // non-empty, and with one url it returns 0.
        zanImageIndex++
        if (zanImageIndex >= zanImageUrls.size) {
            zanImageIndex = 0
        }
        return zanImageIndex
    }
    private fun fetchZanImages(){
        // After a non-empty result, later resumes skip the lookup; an empty result is looked up
        // again on the next resume.
        if(zanImageUrls.isNotEmpty()){
            return
        }
        Observable.create<ArrayList<String>> {
                var themeList = ArrayList<String>()
                var getData    = AppResources.instance.getAppThemes()
                if(!getData.isNullOrEmpty()) {
                    for(it in getData) {
                       // Only type 3 themes whose start/end window contains the current time are
                       // used.
                       if(it.type !=3){
                           continue
                       }
                       var nowTime = System.currentTimeMillis()
                       if(nowTime >= it.startTime && nowTime <= it.endTime){
                           //获取点赞
                           if(it.kind ==1){
                               themeList =loadZanImages(it.dirName)
                               continue
                           }else{
                               it.url?.let {
                                   themeList.add(it)
                               }
                           }
                       }
                    }

                }
                // The list is built on the io scheduler and delivered on the main thread, where
                // onNext replaces zanImageUrls wholesale.
                it.onNext(themeList)
                it.onComplete()
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<ArrayList<String>> {
                override fun onNext(t:ArrayList<String>) {
                    zanImageUrls.clear()
                    zanImageUrls.addAll(t)
                }

                // Failures are ignored; zanImageUrls stays empty, so addBubble keeps using the
                // built-in drawables.
                override fun onError(e: Throwable) {

                }

                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {

                }

            })
    }//查找文件夹
    /**
     * Resolves dirName to a local folder and returns the paths of the files MediaSaveUtils reports
     * as images. Any exception is printed, and the paths gathered so far are returned.
     */
    private fun loadZanImages(dirName:String):ArrayList<String>{
        var file =AppResources.instance.getResourceFile(dirName)
        var zanList = ArrayList<String>()
        try {
            if(file.exists()){
                var files =file.listFiles()
                for(it in files.indices){
                    var file = files[it].path
                    if(MediaSaveUtils.isImageFile(file))
                        zanList.add(files[it].path)
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

        return zanList
    }

    /**
     * Adds the requested bubble. When isCanHeadGo is set, it also adds a bubble with the current
     * user's avatar, then disarms and resets the auto counter; a null avatar falls back to the
     * default images.
     */
    fun showBubble(url: String?, resId: Int) {
        addBubble(url, resId)
        if(isCanHeadGo){
            var userInfoEntity = AppLocalConfig.getCurrentUserInfo()
            addBubble(userInfoEntity?.avatar, -1)
            isCanHeadGo = false
            dzNum = 0
        }

    }

    private fun addBubble(url: String?, resId: Int) {
        // Layout params and alpha are set on every use, whether the view is pooled or new.
        val bubble = img
        val layoutParams = LayoutParams(bubbleSize, bubbleSize)
        layoutParams.addRule(ALIGN_PARENT_BOTTOM)
        layoutParams.addRule(CENTER_HORIZONTAL)
        bubble.layoutParams = layoutParams
        bubble.setAlpha(0.7f)
        bubble.bringToFront()

        // Order of choice: a non-empty url (an http prefix loads from the network, anything else
        // as a file path), then a positive resId, then themed images if fetched, else the built-in
        // cycle. The auto loop's null and -1 reach the last branch.
        if(!TextUtils.isEmpty(url)||resId>0){
            if(!url.isNullOrEmpty()){
                if (url!!.startsWith("http"))
                    GlideUtil.loadUrlWithOptions(bubble, url!!)
                else
                    GlideUtil.loadFile(bubble, url!!)
            }else{
                bubble.setImageResource(resId)
            }

        }else{
            if(zanImageUrls.isEmpty()){
                bubble.setImageResource(likeResIds.get(nextLikeResIndex()))
            }else{
                //loadUrl
                GlideUtil.loadUrl(bubble,zanImageUrls.get(nextZanImageIndex()))

            }

        }

        // The four animators run together. X passes linearly through 0 and three random offsets in
        // [-swayRange, swayRange), which needs swayRange above 0. Y rises riseDistance px. Alpha
        // goes 0 to 0.7 over the first third (about 667 ms), then 0.7 to 0 in the last 200 ms,
        // starting at 1800 ms.
        val animatorSet = AnimatorSet()
        animatorSet.play(
            createTranslationXAnimator(
                bubble,
                0f,
                ThreadLocalRandom.current().nextInt(-swayRange, swayRange).toFloat(),
                ThreadLocalRandom.current().nextInt(-swayRange, swayRange).toFloat(),
                ThreadLocalRandom.current().nextInt(-swayRange, swayRange).toFloat(),
                animDuration,
                0
            )
        )
            .with(createTranslationYAnimator(bubble, 0f, -riseDistance, animDuration, 0))
            .with(createAlphaAnimator(bubble, 0f, 0.7f, animDuration / 3, 0))
            .with(createAlphaAnimator(bubble, 0.7f, 0f, 200, animDuration - 200))
        addView(bubble)
        animatorSet.start()
        // Added after start, but it still gets the end event. removeViewInLayout skips a layout
        // pass, and the view goes to the weak pool for a later bubble.
        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                removeViewInLayout(bubble)
                weakReferenceQueue.add(WeakReference(bubble))
                bubble.clearAnimation()
            }
        })
    }

    private fun createAlphaAnimator(
        target: View?,
        alphaFrom: Float,
        alphaTo: Float,
        duration: Long,
        delay: Long
    ): ObjectAnimator {
        val alphaAnimator = ObjectAnimator.ofFloat(target, "alpha", alphaFrom, alphaTo)
        alphaAnimator.interpolator = LinearInterpolator()
        alphaAnimator.startDelay = delay
        alphaAnimator.duration = duration
        return alphaAnimator
    }

    /**
     * Four keyframes spread evenly over the duration give a zig-zag sway.
     */
    private fun createTranslationXAnimator(
        target: View?,
        translateFromX: Float,
        translatePeakX: Float,
        translatePeakXTemp: Float,
        translateToX: Float,
        duration: Long,
        delay: Long
    ): ObjectAnimator {
        val translationXAnimator =
            ObjectAnimator.ofFloat(target, "translationX", translateFromX, translatePeakX,
                translatePeakXTemp, translateToX )
        translationXAnimator.interpolator = LinearInterpolator()
        translationXAnimator.startDelay = delay
        translationXAnimator.duration = duration
        return translationXAnimator
    }

    private fun createTranslationYAnimator(
        target: View?,
        translateFromY: Float,
        translateToY: Float,
        duration: Long,
        delay: Long
    ): ObjectAnimator {
        val translationYAnimator =
            ObjectAnimator.ofFloat(target, "translationY", translateFromY, translateToY)
        translationYAnimator.interpolator = LinearInterpolator()
        translationYAnimator.startDelay = delay
        translationYAnimator.duration = duration
        return translationYAnimator
    }

    /**
     * Must be called for the lifecycle callbacks below to run; the owner is wrapped with this view
     * in a LifecycleObserverAdapter.
     */
    fun bindLifecycle(owner: LifecycleOwner) {
        attachLifecycle(owner)
    }

    private fun attachLifecycle(owner: LifecycleOwner?) {
        owner?.lifecycle?.addObserver(LifecycleObserverAdapter(owner, this))
    }


    override fun onCreate(mLifecycleOwner: LifecycleOwner?) {
    }

    override fun onStart(mLifecycleOwner: LifecycleOwner?) {
    }

    /**
     * Ends the loop and drops pooled and showing bubbles; removeAllViews also requests layout and
     * redraw.
     */
    override fun onDestroy(mLifecycleOwner: LifecycleOwner?) {
        stopAnimating()
        weakReferenceQueue.clear()
        removeAllViewsInLayout()
        removeAllViews()
    }

    /**
     * Resume starts the auto loop and the themed image lookup; pause only stops the loop.
     */
    override fun onResume(mLifecycleOwner: LifecycleOwner?) {
        startAnimating()
        fetchZanImages()
    }

    override fun onPause(mLifecycleOwner: LifecycleOwner?) {
        stopAnimating()
    }

    override fun onStop(mLifecycleOwner: LifecycleOwner?) {
    }
}
