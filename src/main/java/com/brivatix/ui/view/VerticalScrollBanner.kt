/*
 * Implements a two-row ticker that keeps sliding the next entry up into view, fed from
 * FriendRepository.verticalScrollList while its lifecycle is resumed. Nothing here registers it as
 * an observer, so its owner must deliver lifecycle events to onStateChanged.
 * setAutoScrollEnabled(true) must also come before data arrives, or setData keeps the view hidden.
 * Data flows fetchEntities → setData → showFirstEntity → ScrollTask. Every intervalDelay the task
 * picks the current and next entity, loads the next one into bottomItem and runs slideItems. The
 * two item views then swap roles. The main-thread handler, the resumed flag and the entities list
 * are shared by all of these steps.
 */
package com.brivatix.ui.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.brivatix.ui.databinding.ViewScrollBannerBinding
import com.renrovia.common.util.DensityUtil
import com.renrovia.network.bean.VerticalScrollEntity
import com.renrovia.network.cache.AppConfigCache
import com.renrovia.network.repository.hibi.FriendRepository
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class VerticalScrollBanner @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs), LifecycleEventObserver {
    private val binding = ViewScrollBannerBinding.inflate(
        LayoutInflater.from(context),
        this,
        true,
    )

    private val scrollTask = ScrollTask()
    private val entities = ArrayList<VerticalScrollEntity>()
    private val animDuration = 500L
    /**
     * Posts are 2500 ms apart: a 2000 ms pause plus the 500 ms slide, so each entry rests about 2
     * s.
     */
    private val intervalDelay = 2000L + animDuration

    private val handler = Handler(Looper.getMainLooper())

    /**
     * These start as the binding's views and swap after every slide, so topItem always names the
     * item currently in view.
     */
    private var topItem = binding.topItem
    private var bottomItem = binding.bottomItem
    private var currentIndex = 0
    /**
     * This is the distance each item travels per slide. context must be non-null here despite the
     * nullable parameter.
     */
    private var offsetPx = DensityUtil.dpToPx(context!!, 50)
    private var itemClickListener: ((VerticalScrollEntity) -> Unit)? = null
    private var autoScrollEnabled = false

    private var currentEntity: VerticalScrollEntity? = null
    private var nextEntity: VerticalScrollEntity? = null

    private var disposable: Disposable? = null
    private var resumed = false

    init {
        // Stays hidden until setData receives a non-empty list. Only the layout preview shows it
        // at once.
        visibility = GONE
        if (isInEditMode) {
            visibility = VISIBLE
        }
        // The listeners are bound to the concrete views, not to topItem or bottomItem. Each view
        // therefore reports the entity it currently holds, whichever slot it is in. A view with
        // null content ignores clicks.
        binding.topItem.setOnClickListener {
            binding.topItem.content?.let { itemClickListener?.invoke(it) }
        }
        binding.bottomItem.setOnClickListener {
            binding.bottomItem.content?.let { itemClickListener?.invoke(it) }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> {
                resumed = true
                if (entities.isNotEmpty()) {
                    // Removing the queued task first keeps a single scroll loop if one is still
                    // pending.
                    stopScheduledScroll()
                    handler.postDelayed(scrollTask, intervalDelay)
                }
                // A fetch runs on every resume. Its success calls setData, which restarts the loop
                // from index 0.
                fetchEntities()
            }
            Lifecycle.Event.ON_PAUSE -> {
                resumed = false
                // The pending ScrollTask returns without re-posting while paused, which ends the
                // loop; ON_RESUME or the next setData restarts it.
                cancelRequest()
            }
            else -> Unit
        }
    }

    private val animatorListener = object : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) = Unit
        override fun onAnimationRepeat(animation: Animator) = Unit
        override fun onAnimationEnd(animation: Animator) {
            // Swaps the references once the outgoing item has left, so the next ScrollTask writes
            // into the item that is now off-screen.
            topItem = bottomItem.also { bottomItem = topItem }
        }

        override fun onAnimationCancel(animation: Animator) = Unit
    }

    fun setData(list: ArrayList<VerticalScrollEntity>?) {
        // When auto scroll is off or the list is empty, the banner only hides. The queued loop and
        // the current entries are left as they are.
        if (!autoScrollEnabled || list.isNullOrEmpty()) {
            visibility = GONE
            return
        }
        visibility = VISIBLE
        // Cancelling the queued task before resetting prevents two loops from posting at once.
        stopScheduledScroll()
        entities.clear()
        entities.addAll(list)
        currentIndex = 0
        showFirstEntity()
    }

    fun fetchEntities() {
        // Requests are made only while resumed, which also ends the 10-second retry chain after a
        // pause.
        if (!resumed) return
        FriendRepository.verticalScrollList
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : ResponseObserver<ArrayList<VerticalScrollEntity>, Any>() {
                override fun onSuccess(entities: ArrayList<VerticalScrollEntity>) {
                    // The cache is updated even when the list is empty or auto scroll is off.
                    AppConfigCache.setVerticalScrollList(entities)
                    setData(entities)
                }

                override fun onFail(error: FailResponse<Any>?) {
                }

                override fun onException(throwable: Throwable) = Unit

                override fun onSubscribe(d: Disposable) {
                    super.onSubscribe(d)
                    disposable = d
                }

                override fun onFinish() {
                    super.onFinish()
                    // 列表为空时重试
                    if (entities.isEmpty()) {
                        // Here entities is the view's list, not the onSuccess parameter. The retry
                        // therefore also repeats after a failure, an empty result, or a list that
                        // setData refused because auto scroll is off.
                        postDelayed({ fetchEntities() }, 10000L)
                    }
                }
            })
    }

    private fun slideItems() {
        topItem.isVisible = true
        bottomItem.isVisible = true

        // The explicit start values matter. The item reused as bottomItem still sits at -offsetPx
        // from its previous slide, so starting at offsetPx drops it below before it rises. Only
        // the top animation carries the listener, so the swap happens once per slide.
        ObjectAnimator.ofFloat(topItem, "translationY", 0f, -offsetPx.toFloat())
            .apply { addListener(animatorListener) }
            .apply { duration = animDuration }
            .start()
        ObjectAnimator.ofFloat(bottomItem, "translationY", offsetPx.toFloat(), 0f)
            .apply { duration = animDuration }
            .start()
    }

    /**
     * Shows entry 0 right away, without animation. The first ScrollTask then slides in entry 1, or
     * entry 0 again for a one-item list.
     */
    private fun showFirstEntity() {
        entities.firstOrNull()?.let {
            currentEntity = it
            topItem.isVisible = true
            topItem.content = it
        }
        handler.postDelayed(scrollTask, intervalDelay)
    }

    inner class ScrollTask : Runnable {
        override fun run() {
            if (!resumed) return
            if (entities.isEmpty()) {
                currentEntity = null
                nextEntity = null
                currentIndex = 0
                handler.postDelayed(scrollTask, intervalDelay)
                return
            }

            // With three entries, index 0 shows e0→e1 and becomes 1, then e1→e2 and becomes 2.
            // Because size == index+1, the next step is e2→e0 and the index resets to 0. A single
            // entry slides onto itself each cycle.
            if (1 == entities.size) {
                currentEntity = entities.first()
                nextEntity = entities.first()
                currentIndex = 0
            } else if (entities.size > (currentIndex + 1)) {
                currentEntity = entities[currentIndex]
                nextEntity = entities[currentIndex + 1]
                currentIndex++
            } else if (entities.size == (currentIndex + 1)) {
                currentEntity = entities[currentIndex]
                nextEntity = entities[0]
                currentIndex = 0
            }

            // A refresh is requested after the step that lands on the last index, and on every
            // step for a one-item list. If the refresh succeeds, its setData resets the loop to
            // index 0.
            if (currentIndex == entities.size - 1) {
                fetchEntities()
            }

            bottomItem.content = nextEntity
            slideItems()

            handler.postDelayed(scrollTask, intervalDelay)
        }
    }

    fun cancelRequest() {
        // Disposes only the most recent request. A retry queued with postDelayed stays queued but
        // stops at the resumed check.
        if (disposable != null && !disposable!!.isDisposed) {
            disposable!!.dispose()
        }
    }

    private fun stopScheduledScroll() {
        // Removes only pending ScrollTask posts. A running slide animation and queued fetch
        // retries are not affected.
        handler.removeCallbacks(scrollTask)
    }

    fun setOnItemClickListener(listener: (VerticalScrollEntity) -> Unit) {
        itemClickListener = listener
    }

    fun setAutoScrollEnabled(enabled: Boolean) {
        // Must be true before setData for the banner to appear. Turning it off later does not stop
        // a loop that is already running.
        this.autoScrollEnabled = enabled
    }
}
