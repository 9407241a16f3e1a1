/*
 * Shows a small auto-rotating pager of corner cards with a row of dot indicators under it. The
 * constructor inflates the layout, builds four card views and adds them through the inner adapter,
 * and each add rebuilds the dots. It also routes each card's clicks to a LiveCornerCallback, which
 * attachCallback supplies later. Page changes from swipes, the timer or goToPage restyle the dots
 * through highlightIndicator. onCreate starts the timer, and onDestroy disposes it, empties the
 * pager and nulls the card references, so the ?.-based update methods do nothing afterwards.
 */
package com.lorvedor.module.livestudio.view.livecorner

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.prirara.renrovia.R
import com.lorvedor.module.livestudio.adapter.OnPageChangeListenerAdapter
import com.renrovia.common.lifecycle.ImpLifeCycleObserver
import com.renrovia.common.lifecycle.LifecycleObserverAdapter
import com.renrovia.common.util.DensityUtil
import com.renrovia.network.bean.GiftWeeklyEntity
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
class LiveCornerView : LinearLayout, ImpLifeCycleObserver {
    /**
     * The last page reported by the pager. rebuildIndicators reads it so that a fresh row of dots
     * keeps the current page highlighted.
     */
    private var selectedIndex = 0
    private val pager: ViewPager
    private val indicatorView: LinearLayout
    private var giftRankLayout: GiftRankLayout? = null
    var awardBurstLayout: AwardBurstLayout? = null
    var fansTaskLayout: FansTaskLayout? = null
    var praisePdLayout: PraisePdLayout? = null
    private val pagerAdapter: LiveViewPagerAdapter
    /**
     * Ticks left before the pager auto-advances. Each timer tick decrements it, and it goes back
     * to 5 after a page turn or any touch on the pager, so a page stays for about five seconds
     * when untouched.
     */
    private var countdown = 5
    /**
     * Stays null until attachCallback runs, so card clicks before then are dropped by the ?.
     * calls.
     */
    private var callback: LiveCornerCallback? = null
    /**
     * The handle of the auto-advance timer, captured in onSubscribe so that disposeCountdown can
     * stop it.
     */
    private var disposable: Disposable? = null

    /**
     * Receives clicks from the cards. onFansTimeClick gets the fans task card's time, or 0 once
     * that card reference is null.
     */
    interface LiveCornerCallback {
        fun onGiftRankClick()
        fun onAwardBurstClick()
        fun onFansTaskClick()
        fun onFansTimeClick(time: Long)
        fun onNoTaskClick()
    }

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context,
        attrs,
        defStyleAttr,
        0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        // Inflating into this view must come first, because the two requireViewById lookups below
        // throw if the layout lacks those ids.
        LayoutInflater.from(getContext())
            .inflate(R.layout.live_corner_view, this)
        indicatorView = requireViewById<LinearLayout>(R.id.indicatorView)
        pager = requireViewById<ViewPager>(R.id.pager)
        pagerAdapter = LiveViewPagerAdapter()
        pager.adapter = pagerAdapter
        // Keeps the dots and selectedIndex in step with the page, whether a swipe, the timer or
        // goToPage changed it.
        pager.addOnPageChangeListener(object : OnPageChangeListenerAdapter() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                highlightIndicator(position)
            }
        })

        giftRankLayout = GiftRankLayout(context)
        awardBurstLayout = AwardBurstLayout(context)
        fansTaskLayout = FansTaskLayout(context)
        praisePdLayout = PraisePdLayout(context)

        // Each addPage notifies the pager and rebuilds the dots, so after these four calls there
        // are four dots, with the one at selectedIndex 0 highlighted.
        pagerAdapter.addPage(giftRankLayout!!)
        pagerAdapter.addPage(awardBurstLayout!!)
        pagerAdapter.addPage(fansTaskLayout!!)
        pagerAdapter.addPage(praisePdLayout!!)

        giftRankLayout!!.setBtClick { callback?.onGiftRankClick() }
        awardBurstLayout!!.setBtClick { callback?.onAwardBurstClick() }
        // The first lambda handles the task click and the second the time click. The time is read
        // when the click happens, not captured here.
        fansTaskLayout!!.setTaskClickListeners({ callback?.onFansTaskClick() },
            { callback?.onFansTimeClick(fansTaskLayout?.time ?: 0L) })
        fansTaskLayout!!.setBtClickDashang { callback?.onFansTimeClick(fansTaskLayout?.time ?: 0L) }
        fansTaskLayout!!.setNoTaskClickListener { callback?.onNoTaskClick() }
    }

    /**
     * Restyles every dot: the one at position gets the selected drawable at 8×5 dp, and the others
     * get the normal drawable at 5×5 dp. It reuses each dot's LinearLayout params, which
     * rebuildIndicators assigned.
     */
    private fun highlightIndicator(position: Int) {
        selectedIndex = position
        val childCount = indicatorView.childCount
        for (i in 0 until childCount) {
            val view = indicatorView.getChildAt(i)
            val lp = view.layoutParams as LayoutParams
            if (position == i) {
                view.setBackgroundResource(R.drawable.cir_ind_bg_selc)
                lp.width = DensityUtil.dp2px(context, 8)
                lp.height = DensityUtil.dp2px(context, 5)
                view.layoutParams = lp
                view.postInvalidate()
            } else {
                view.setBackgroundResource(R.drawable.cir_ind_bg_norm)
                lp.width = DensityUtil.dp2px(context, 5)
                lp.height = DensityUtil.dp2px(context, 5)
                view.layoutParams = lp
                view.postInvalidate()
            }
        }
    }

    /**
     * Ignores out-of-range indexes; with no pages, even index 0 is out of range, so nothing
     * happens.
     */
    private fun goToPage(index: Int) {
        if (index in 0 until pagerAdapter.pageCount) {
            pager.currentItem = index
        }
    }

    // Ticks every second and moves to the next page once the countdown runs out
    private fun startCountdown() {
        // repeat re-subscribes after each delayed emission, which gives roughly one tick per
        // second with no end. Ticks move to the main thread because onNext changes the pager.
        Observable.just("").delay(1, TimeUnit.SECONDS).repeat()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<String> {
                override fun onSubscribe(d: Disposable) {
                    // onSubscribe is called once for the whole repeated chain, so this single
                    // handle stops all later ticks.
                    disposable = d
                }

                override fun onNext(t: String) {
                    countdown--
                    if (0 >= countdown) {
                        // Wraps from the last page to the first without animation. For example,
                        // with 4 pages, index 3 jumps to 0, while index 1 animates to 2.
                        if (pager.currentItem == pagerAdapter.pageCount - 1) {
                            pager.setCurrentItem(0, false)
                        } else {
                            pager.currentItem = pager.currentItem + 1
                        }
                        countdown = 5
                    }
                }

                override fun onComplete() {
                }

                override fun onError(e: Throwable) {
                }
            })
    }

    /**
     * Replaces all dots with size new ones: 5×5 dp with a 2 dp left margin, and the dot at
     * selectedIndex widened to 8 dp and selected. With a size of 0 or 1, the row stays empty, so a
     * single page shows no dots.
     */
    private fun rebuildIndicators(size: Int) {
        indicatorView.removeAllViews()
        if (size <= 1) {
            return
        }
        for (i in 0 until size) {
            val indicator = View(context)
            indicator.setBackgroundResource(R.drawable.cir_ind_bg_norm)
            // Adding the dot first lets the LinearLayout give it default params, which the cast on
            // the next line needs.
            indicatorView.addView(indicator)
            val lp = indicator.layoutParams as LayoutParams
            lp.width = DensityUtil.dp2px(context, 5)
            lp.height = DensityUtil.dp2px(context, 5)
            lp.leftMargin = DensityUtil.dp2px(context, 2)
            if (selectedIndex == i) {
                indicator.setBackgroundResource(R.drawable.cir_ind_bg_selc)
                lp.width = DensityUtil.dp2px(context, 8)
                lp.height = DensityUtil.dp2px(context, 5)
            }
            indicator.layoutParams = lp
            indicator.postInvalidate()
        }
        indicatorView.requestLayout()
    }

    /**
     * Backs the pager with the card views themselves. Each change to the page list notifies the
     * pager and rebuilds the dots together.
     */
    inner class LiveViewPagerAdapter : PagerAdapter() {
        private var pages = ArrayList<CornerPage>()

        fun addPage(view: CornerPage) {
            pages.add(view)
            notifyDataSetChanged()
            if (pages.size == 0) {
                goToPage(0)
            }
            rebuildIndicators(pages.size)
        }

        fun removePage(view: CornerPage) {
            pages.remove(view)
            notifyDataSetChanged()
            if (pages.size == 0) {
                goToPage(0)
            }
            rebuildIndicators(pages.size)
        }

        fun setPages(pages: ArrayList<CornerPage>) {
            this.pages.clear()
            this.pages.addAll(pages)
            notifyDataSetChanged()
            if (this.pages.size == 0) {
                goToPage(0)
            }
            rebuildIndicators(this.pages.size)
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Cards go to the pager directly as their own views, so every CornerPage added here
            // must be a View or this cast throws.
            val view = pages[position] as View
            container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT))
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }

        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            // An identity check is enough because instantiateItem returns the view itself as the
            // page key.
            return view === `object`
        }

        override fun getCount(): Int {
            return pages.size
        }

        /**
         * Gives the same value as getCount, for use by the outer class.
         */
        val pageCount: Int
            get() = pages.size
    }

    /**
     * Stops the timer, empties the pager and the dots, drops the card references and the callback,
     * and then removes this view's own children.
     */
    override fun onDestroy(mLifecycleOwner: LifecycleOwner?) {
        pagerAdapter.setPages(ArrayList())
        disposeCountdown()
        giftRankLayout = null
        awardBurstLayout = null
        fansTaskLayout = null
        praisePdLayout = null
        callback = null
        removeAllViews()
    }

    override fun onResume(mLifecycleOwner: LifecycleOwner?) {

    }

    override fun onPause(mLifecycleOwner: LifecycleOwner?) {
    }

    /**
     * The only place the auto-advance timer starts; onDestroy is where it is disposed.
     */
    override fun onCreate(mLifecycleOwner: LifecycleOwner?) {
        startCountdown()
    }


    override fun onStop(mLifecycleOwner: LifecycleOwner?) {
    }

    override fun onStart(mLifecycleOwner: LifecycleOwner?) {

    }

    /**
     * Only a true argument does anything: it removes the fans task card and its dot. A false
     * argument does not add the card back.
     */
    fun setHideFansTask(isLittle: Boolean) {
        if (isLittle) {
            if (fansTaskLayout != null)
                pagerAdapter.removePage(fansTaskLayout as CornerPage)
            pagerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * A true argument reduces the pager to the gift rank card alone, and since that leaves one
     * page, the dot row ends up empty. A false argument changes nothing.
     */
    fun setIsKnock(isKnowcka: Boolean) {
        if (isKnowcka) {
            pagerAdapter.setPages(ArrayList())
            pagerAdapter.addPage(giftRankLayout!!)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    fun attachCallback(owner: LifecycleOwner?, callback: LiveCornerCallback) {
        // Registers this view with the owner's lifecycle. A null owner skips the registration, but
        // the callback and the touch listener are still set.
        owner?.lifecycle?.addObserver(LifecycleObserverAdapter(owner, this))
        this.callback = callback
        // Touching the pager restarts the auto-advance countdown
        pager.setOnTouchListener(OnTouchListener { _, event ->
            countdown = 5
            // Returning false leaves the touch unconsumed, so the pager still handles swipes
            // itself.
            false
        })
    }

    private fun disposeCountdown() {
        disposable?.dispose()
    }

    /**
     * A null entity is ignored and the old ranking stays on screen. The last flag passed to the
     * card is the inverse of isAnchor.
     */
    fun updateGiftRank(entity: GiftWeeklyEntity?,
                       isGiftSVIP: Boolean,
                       isAnchor: Boolean) {
        if (entity == null) return
        giftRankLayout?.bindWeeklyRank(
            entity, isGiftSVIP, !isAnchor)

    }

    /**
     * The flag is inverted: passing true for recording gives false to the award burst card.
     */
    fun setIsRecording(b: Boolean) {
        awardBurstLayout?.updateVisibility(!b)
    }

    fun updateAwardBurst(notProgressData: Boolean, mWaitEdit: Int) {
        awardBurstLayout?.refreshAwardBurstData(notProgressData, mWaitEdit)
    }

    /**
     * Declares no members; the adapter's casts mean that whatever implements it must also be a
     * View.
     */
    interface CornerPage
}
