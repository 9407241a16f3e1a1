/*
 * Draws a five-tab bottom bar in which each tab stacks a normal icon, a pressed icon and a title,
 * and selectTab puts one tab at a time into the pressed, selected-color state. Icons, titles and
 * colors come from XML attributes. Theme items from AppResources that are active right now can
 * replace a tab's icons with image files from a folder. Taps on a tab's group, icon or title all
 * go through onClick, which calls selectTab and then checks a separate 500 ms double-tap window
 * for that tab. selectTab notifies the select listener on every call, and only the fourth tab
 * carries an unread-count badge.
 */
package com.brivatix.flavor.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.bumptech.glide.Glide
import com.brivatix.video.view.AnimImageView
import com.renrovia.common.util.AppLogger
import com.renrovia.network.cache.AppResources
import com.prirara.renrovia.R
import com.prirara.renrovia.databinding.ViewBottomNavigationFuRongBinding
import java.io.File

/**
 * The view is its own click listener for all five groups and implements LifecycleEventObserver, so
 * it can be added to a lifecycle directly.
 */
class BottomNavigationView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), LifecycleEventObserver,
    View.OnClickListener {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * ConstraintLayout. It runs before init, so init can reach every binding view.
     */
    private val binding = ViewBottomNavigationFuRongBinding.inflate(
        LayoutInflater.from(context),
        this, true
    )

    /**
     * Index last passed to selectTab; it starts at 0. Nothing checks the range, so an index
     * outside 0 to 4 is stored and reported as given.
     */
    private var currentTab = 0

    /**
     * Static icons from the bnv_tabN_icon_normal attributes; null when an attribute is absent.
     */
    private var tabIconNormal1: Drawable? = null
    private var tabIconNormal2: Drawable? = null
    private var tabIconNormal3: Drawable? = null
    private var tabIconNormal4: Drawable? = null
    private var tabIconNormal5: Drawable? = null

    /**
     * Pressed icons. Besides init, selectTab reapplies them on every call with animate false,
     * which puts back an AnimationDrawable that playIconAnimation had swapped for its last frame.
     */
    private var tabIconPressed1: Drawable? = null
    private var tabIconPressed2: Drawable? = null
    private var tabIconPressed3: Drawable? = null
    private var tabIconPressed4: Drawable? = null
    private var tabIconPressed5: Drawable? = null

    /**
     * Titles from the bnv_tabN_title attributes; null when absent.
     */
    private var tabTitle1: String? = null
    private var tabTitle2: String? = null
    private var tabTitle3: String? = null
    private var tabTitle4: String? = null
    private var tabTitle5: String? = null

    /**
     * Defaults. readStyledAttributes overwrites both colors and falls back to these same values
     * when an attribute is missing.
     */
    @ColorInt
    private var normalTextColor = Color.parseColor("#666666")

    @ColorInt
    private var selectedTextColor = Color.parseColor("#FF558F")

    /**
     * Set through setOnTabSelectListener. It is told of every selectTab call, including a repeat
     * of the current tab.
     */
    private var mTabSelectListener: OnTabSelectListener? = null

    /**
     * Millisecond time of each tab's last tap, from System.currentTimeMillis. Starting at 0 makes
     * the first tap on any tab a single tap.
     */
    private var lastClickTimeTab1: Long = 0
    private var lastClickTimeTab2: Long = 0
    private var lastClickTimeTab3: Long = 0
    private var lastClickTimeTab4: Long = 0
    private var lastClickTimeTab5: Long = 0
    /**
     * May be null; double taps then only select the tab.
     */
    private var doubleClickListener: OnTabDoubleClickListener? = null

    init {
        // Order matters. Theme images must be set before the setTabIcon calls below, because
        // setTabIcon checks hasImages to choose between the first theme image and the attribute
        // drawable.
        readStyledAttributes(context, attrs)
        setAppResourceIcon()

        binding.ivTabIconNormal1.setTabIcon(tabIconNormal1)
        binding.ivTabIconNormal2.setTabIcon(tabIconNormal2)
        binding.ivTabIconNormal3.setTabIcon(tabIconNormal3)
        binding.ivTabIconNormal4.setTabIcon(tabIconNormal4)
        binding.ivTabIconNormal5.setTabIcon(tabIconNormal5)

        binding.ivTabIconPress1.setTabIcon(tabIconPressed1)
        binding.ivTabIconPress2.setTabIcon(tabIconPressed2)
        binding.ivTabIconPress3.setTabIcon(tabIconPressed3)
        binding.ivTabIconPress4.setTabIcon(tabIconPressed4)
        binding.ivTabIconPress5.setTabIcon(tabIconPressed5)

        binding.tvTabText1.text = tabTitle1
        binding.tvTabText2.text = tabTitle2
        binding.tvTabText3.text = tabTitle3
        binding.tvTabText4.text = tabTitle4
        binding.tvTabText5.text = tabTitle5

        // All titles start in the normal color; selectTab(0, true) below then colors the first
        // one.
        binding.tvTabText1.setTextColor(normalTextColor)
        binding.tvTabText2.setTextColor(normalTextColor)
        binding.tvTabText3.setTextColor(normalTextColor)
        binding.tvTabText4.setTextColor(normalTextColor)
        binding.tvTabText5.setTextColor(normalTextColor)

        // onClick compares against these Group views, and the per-part listeners below forward to
        // the same groups.
        binding.groupTab1.setOnClickListener(this)
        binding.groupTab2.setOnClickListener(this)
        binding.groupTab3.setOnClickListener(this)
        binding.groupTab4.setOnClickListener(this)
        binding.groupTab5.setOnClickListener(this)
        // A Group has no size of its own to tap: a tap on a tab's icon or title counts as one on its group.
        listOf(
            binding.groupTab1 to listOf(binding.ivTabIconNormal1, binding.ivTabIconPress1, binding.tvTabText1),
            binding.groupTab2 to listOf(binding.ivTabIconNormal2, binding.ivTabIconPress2, binding.tvTabText2),
            binding.groupTab3 to listOf(binding.ivTabIconNormal3, binding.ivTabIconPress3, binding.tvTabText3),
            binding.groupTab4 to listOf(binding.ivTabIconNormal4, binding.ivTabIconPress4, binding.tvTabText4),
            binding.groupTab5 to listOf(binding.ivTabIconNormal5, binding.ivTabIconPress5, binding.tvTabText5)
        ).forEach { (group, parts) -> parts.forEach { it.setOnClickListener { onClick(group) } } }
        // This runs before any select listener can exist, so nobody hears of this first selection.
        // setOnTabSelectListener makes up for it by reporting currentTab at once.
        selectTab(0, true)
    }

    private fun setAppResourceIcon() {
        // Each item that is active now and has type 1 supplies a folder of image files to every
        // tab whose name fragment appears in the item's name.
        val list = AppResources.instance.getAppThemes()
        if (list.isNotEmpty()) {
            val currentTime = System.currentTimeMillis()
            list.forEachIndexed { index, resItem ->
                if (currentTime in resItem.startTime..resItem.endTime) {
                    if (resItem.type == 1) {
                        val imagePath = resItem.path ?: ""
                        val folder = File(imagePath)
                        // walk descends into subfolders too. Only files are kept, and they are
                        // sorted as path strings, so frames named 1.png, 2.png and 10.png come out
                        // as 1.png, 10.png, 2.png.
                        val filePaths = folder.walk().filter { it.isFile }.map { it.path }.sorted().toList()

                        // The five checks are independent. One name holding several fragments sets
                        // several tabs, and a later list item overwrites an earlier one for the
                        // same tab. The normal and pressed views get the same file list.
                        if (resItem.name.contains("交友")) {
                            binding.ivTabIconNormal1.setImages(filePaths)
                            binding.ivTabIconPress1.setImages(filePaths)
                        }

                        if (resItem.name.contains("直播")) {
                            binding.ivTabIconNormal2.setImages(filePaths)
                            binding.ivTabIconPress2.setImages(filePaths)
                        }

                        if (resItem.name.contains("发现")) {
                            binding.ivTabIconNormal3.setImages(filePaths)
                            binding.ivTabIconPress3.setImages(filePaths)
                        }

                        if (resItem.name.contains("消息")) {
                            binding.ivTabIconNormal4.setImages(filePaths)
                            binding.ivTabIconPress4.setImages(filePaths)
                        }

                        if (resItem.name.contains("我的")) {
                            binding.ivTabIconNormal5.setImages(filePaths)
                            binding.ivTabIconPress5.setImages(filePaths)
                        }
                    }
                }
            }
        }
    }

    private fun readStyledAttributes(context: Context?, attrs: AttributeSet?) {
        // All values are copied into fields before recycle, so the TypedArray is not read again
        // after it.
        context?.obtainStyledAttributes(attrs, R.styleable.BottomNavigationView)?.let {
            tabIconNormal1 = it.getDrawable(R.styleable.BottomNavigationView_bnv_tab1_icon_normal)
            tabIconNormal2 = it.getDrawable(R.styleable.BottomNavigationView_bnv_tab2_icon_normal)
            tabIconNormal3 = it.getDrawable(R.styleable.BottomNavigationView_bnv_tab3_icon_normal)
            tabIconNormal4 = it.getDrawable(R.styleable.BottomNavigationView_bnv_tab4_icon_normal)
            tabIconNormal5 = it.getDrawable(R.styleable.BottomNavigationView_bnv_tab5_icon_normal)

            tabIconPressed1 = it.getDrawable(R.styleable.BottomNavigationView_bnv_tab1_icon_pressed)
            tabIconPressed2 = it.getDrawable(R.styleable.BottomNavigationView_bnv_tab2_icon_pressed)
            tabIconPressed3 = it.getDrawable(R.styleable.BottomNavigationView_bnv_tab3_icon_pressed)
            tabIconPressed4 = it.getDrawable(R.styleable.BottomNavigationView_bnv_tab4_icon_pressed)
            tabIconPressed5 = it.getDrawable(R.styleable.BottomNavigationView_bnv_tab5_icon_pressed)

            tabTitle1 = it.getString(R.styleable.BottomNavigationView_bnv_tab1_title)
            tabTitle2 = it.getString(R.styleable.BottomNavigationView_bnv_tab2_title)
            tabTitle3 = it.getString(R.styleable.BottomNavigationView_bnv_tab3_title)
            tabTitle4 = it.getString(R.styleable.BottomNavigationView_bnv_tab4_title)
            tabTitle5 = it.getString(R.styleable.BottomNavigationView_bnv_tab5_title)

            normalTextColor = it.getColor(R.styleable.BottomNavigationView_bnv_normal_text_color, Color.parseColor("#666666"))
            selectedTextColor = it.getColor(R.styleable.BottomNavigationView_bnv_selected_text_color, Color.parseColor("#FF558F"))

            it.recycle()
        }
    }

    /**
     * Theme images take precedence: with a file list present it loads the first image. Otherwise
     * it shows the given drawable, and a null drawable leaves the view empty.
     */
    private fun AnimImageView.setTabIcon(drawable: Drawable?) {
        if (hasImages())
            loadFirstImage()
        else
            setImageDrawable(drawable)
    }

    /**
     * With theme images the view's own start is used. Otherwise playIconAnimation decides from the
     * current drawable, with animate passed through.
     */
    private fun AnimImageView.toggleIconAnimation(animate: Boolean) {
        if (hasImages())
            start()
        else
            playIconAnimation(this, animate)
    }

    /**
     * 设置未读消息
     */
    private fun AppCompatTextView?.setBadgeNumber(number: Int) {
        // The receiver is nullable and every step uses ?., so a missing view only gets logged. Up
        // to 0 hides and clears the badge, 1 to 9 shows the digit on the oval, 10 to 99 uses the
        // rounded shape, and 100 or more shows "..." on it. For example, 37 shows "37" on the
        // rounded shape and 150 shows "...".
        AppLogger.log(TAG, "setNumber($this, $number)")
        if (number <= 0) {
            this?.visibility = GONE
            this?.text = null

        } else if (9 >= number) {
            this?.visibility = VISIBLE
            this?.text = number.toString()
            this?.setBackgroundResource(R.drawable.shape_ff2741_oval_16dp)

        } else if (99 >= number) {
            this?.visibility = VISIBLE
            this?.text = number.toString()
            this?.setBackgroundResource(R.drawable.shape_ff2741_radius_8dp)

        } else {
            this?.visibility = VISIBLE
            this?.text = "..."
            this?.setBackgroundResource(R.drawable.shape_ff2741_radius_8dp)
        }
    }

    /**
     * Stores the index and optionally resets the pressed icons. For 0 to 4 it shows that tab's
     * pressed icon and selected color and gives every other tab its normal icon and color. Any
     * other index changes nothing on screen but still updates currentTab and notifies the
     * listener.
     */
    fun selectTab(index: Int, animate: Boolean = false) {
        currentTab = index

        // On a plain select, the pressed views get their attribute drawable or first theme image
        // back before toggleIconAnimation runs. A view left on a still last frame therefore holds
        // an AnimationDrawable again.
        if (!animate) {
            binding.ivTabIconPress1.setTabIcon(tabIconPressed1)
            binding.ivTabIconPress2.setTabIcon(tabIconPressed2)
            binding.ivTabIconPress3.setTabIcon(tabIconPressed3)
            binding.ivTabIconPress4.setTabIcon(tabIconPressed4)
            binding.ivTabIconPress5.setTabIcon(tabIconPressed5)
        }

        // INVISIBLE, unlike GONE, keeps the hidden icon's space in the layout.
        when (index) {
            0 -> {
                binding.ivTabIconNormal1.visibility = View.INVISIBLE
                binding.ivTabIconPress1.visibility = View.VISIBLE
                binding.tvTabText1.setTextColor(selectedTextColor)
                binding.ivTabIconPress1.toggleIconAnimation(animate)

                binding.ivTabIconNormal2.visibility = View.VISIBLE
                binding.ivTabIconPress2.visibility = View.INVISIBLE
                binding.tvTabText2.setTextColor(normalTextColor)

                binding.ivTabIconNormal3.visibility = View.VISIBLE
                binding.ivTabIconPress3.visibility = View.INVISIBLE
                binding.tvTabText3.setTextColor(normalTextColor)

                binding.ivTabIconNormal4.visibility = View.VISIBLE
                binding.ivTabIconPress4.visibility = View.INVISIBLE
                binding.tvTabText4.setTextColor(normalTextColor)

                binding.ivTabIconNormal5.visibility = View.VISIBLE
                binding.ivTabIconPress5.visibility = View.INVISIBLE
                binding.tvTabText5.setTextColor(normalTextColor)
            }

            1 -> {
                binding.ivTabIconNormal1.visibility = View.VISIBLE
                binding.ivTabIconPress1.visibility = View.INVISIBLE
                binding.tvTabText1.setTextColor(normalTextColor)

                binding.ivTabIconNormal2.visibility = View.INVISIBLE
                binding.ivTabIconPress2.visibility = View.VISIBLE
                binding.tvTabText2.setTextColor(selectedTextColor)
                binding.ivTabIconPress2.toggleIconAnimation(animate)

                binding.ivTabIconNormal3.visibility = View.VISIBLE
                binding.ivTabIconPress3.visibility = View.INVISIBLE
                binding.tvTabText3.setTextColor(normalTextColor)

                binding.ivTabIconNormal4.visibility = View.VISIBLE
                binding.ivTabIconPress4.visibility = View.INVISIBLE
                binding.tvTabText4.setTextColor(normalTextColor)

                binding.ivTabIconNormal5.visibility = View.VISIBLE
                binding.ivTabIconPress5.visibility = View.INVISIBLE
                binding.tvTabText5.setTextColor(normalTextColor)
            }

            2 -> {
                binding.ivTabIconNormal1.visibility = View.VISIBLE
                binding.ivTabIconPress1.visibility = View.INVISIBLE
                binding.tvTabText1.setTextColor(normalTextColor)

                binding.ivTabIconNormal2.visibility = View.VISIBLE
                binding.ivTabIconPress2.visibility = View.INVISIBLE
                binding.tvTabText2.setTextColor(normalTextColor)

                binding.ivTabIconNormal3.visibility = View.INVISIBLE
                binding.ivTabIconPress3.visibility = View.VISIBLE
                binding.tvTabText3.setTextColor(selectedTextColor)
                binding.ivTabIconPress3.toggleIconAnimation(animate)

                binding.ivTabIconNormal4.visibility = View.VISIBLE
                binding.ivTabIconPress4.visibility = View.INVISIBLE
                binding.tvTabText4.setTextColor(normalTextColor)

                binding.ivTabIconNormal5.visibility = View.VISIBLE
                binding.ivTabIconPress5.visibility = View.INVISIBLE
                binding.tvTabText5.setTextColor(normalTextColor)
            }

            3 -> {
                binding.ivTabIconNormal1.visibility = View.VISIBLE
                binding.ivTabIconPress1.visibility = View.INVISIBLE
                binding.tvTabText1.setTextColor(normalTextColor)

                binding.ivTabIconNormal2.visibility = View.VISIBLE
                binding.ivTabIconPress2.visibility = View.INVISIBLE
                binding.tvTabText2.setTextColor(normalTextColor)

                binding.ivTabIconNormal3.visibility = View.VISIBLE
                binding.ivTabIconPress3.visibility = View.INVISIBLE
                binding.tvTabText3.setTextColor(normalTextColor)

                binding.ivTabIconNormal4.visibility = View.INVISIBLE
                binding.ivTabIconPress4.visibility = View.VISIBLE
                binding.tvTabText4.setTextColor(selectedTextColor)
                binding.ivTabIconPress4.toggleIconAnimation(animate)

                binding.ivTabIconNormal5.visibility = View.VISIBLE
                binding.ivTabIconPress5.visibility = View.INVISIBLE
                binding.tvTabText5.setTextColor(normalTextColor)
            }

            4 -> {
                binding.ivTabIconNormal1.visibility = View.VISIBLE
                binding.ivTabIconPress1.visibility = View.INVISIBLE
                binding.tvTabText1.setTextColor(normalTextColor)

                binding.ivTabIconNormal2.visibility = View.VISIBLE
                binding.ivTabIconPress2.visibility = View.INVISIBLE
                binding.tvTabText2.setTextColor(normalTextColor)

                binding.ivTabIconNormal3.visibility = View.VISIBLE
                binding.ivTabIconPress3.visibility = View.INVISIBLE
                binding.tvTabText3.setTextColor(normalTextColor)

                binding.ivTabIconNormal4.visibility = View.VISIBLE
                binding.ivTabIconPress4.visibility = View.INVISIBLE
                binding.tvTabText4.setTextColor(normalTextColor)

                binding.ivTabIconNormal5.visibility = View.INVISIBLE
                binding.ivTabIconPress5.visibility = View.VISIBLE
                binding.tvTabText5.setTextColor(selectedTextColor)
                binding.ivTabIconPress5.toggleIconAnimation(animate)
            }
            else -> {}
        }

        // Fires on every call, including the one in init before any listener exists.
        this.mTabSelectListener?.onTabSelected(currentTab)
    }

    fun getCurrentTab() = currentTab

    /**
     * 未读消息小红点显示
     * @param count 未读数据数量
     */
    fun showUnreadMessageCount(count: Int) {
        AppLogger.log(TAG, "showUnreadMessageCount($count)")
        // Only the fourth tab has a badge view, and count goes straight to setBadgeNumber with its
        // ranges.
        binding.tvNumber4.setBadgeNumber(count)
    }

    /**
     * Does something only when the view currently holds an AnimationDrawable. With animate true it
     * replaces that drawable with its last frame, so later calls find a plain drawable until
     * setTabIcon runs again. With animate false it stops a running animation and starts it again
     * from its first frame.
     */
    private fun playIconAnimation(view: AppCompatImageView?, animate: Boolean) {
        (view?.drawable)?.let { drawable ->
            if (drawable is AnimationDrawable) {
                if (animate) {
                    view?.setImageDrawable(
                        drawable.getFrame(
                            drawable.numberOfFrames - 1
                        )
                    )
                } else {
                    if (drawable.isRunning)
                        drawable.stop()

                    // Glide requests on the application context are paused now and resumed by a
                    // task posted on this view 1000 ms later; every such tap posts its own resume.
                    Glide.with(context.applicationContext).pauseRequests()
                    postDelayed({ Glide.with(context.applicationContext).resumeRequests() }, 1000)
                    drawable.start()
                }
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {
            }

            Lifecycle.Event.ON_RESUME -> {
            }

            Lifecycle.Event.ON_PAUSE -> {
            }

            else -> {}
        }
    }

    /**
     * The tab is selected first, so onTabSelected always fires before onTabDoubleClick. Taps at
     * 10000 and 10300 ms are 300 apart, which is under 500, so a double tap fires; a third tap at
     * 10900 is 600 later and does not. Each tab keeps its own time, so tab 1 then tab 2 in quick
     * succession are two single taps.
     */
    override fun onClick(v: View?) {
        val mLastClickTime = System.currentTimeMillis()
        when (v) {
            binding.groupTab1 -> {
                selectTab(0)
                if (mLastClickTime - lastClickTimeTab1 < 500) {
                    doubleClickListener?.onTabDoubleClick(0)
                }
                // The time is saved even after a double tap, so three taps 200 ms apart report two
                // double taps.
                lastClickTimeTab1 = mLastClickTime
            }

            binding.groupTab2 -> {
                selectTab(1)
                if (mLastClickTime - lastClickTimeTab2 < 500) {
                    doubleClickListener?.onTabDoubleClick(1)
                }
                lastClickTimeTab2 = mLastClickTime
            }

            binding.groupTab3 -> {
                selectTab(2)
                if (mLastClickTime - lastClickTimeTab3 < 500) {
                    doubleClickListener?.onTabDoubleClick(2)
                }
                lastClickTimeTab3 = mLastClickTime
            }

            binding.groupTab4 -> {
                selectTab(3)
                if (mLastClickTime - lastClickTimeTab4 < 500) {
                    doubleClickListener?.onTabDoubleClick(3)
                }
                lastClickTimeTab4 = mLastClickTime
            }

            binding.groupTab5 -> {
                selectTab(4)
                if (mLastClickTime - lastClickTimeTab5 < 500) {
                    doubleClickListener?.onTabDoubleClick(4)
                }
                lastClickTimeTab5 = mLastClickTime
            }

            else -> {}
        }
    }

    /**
     * Replaces any earlier listener and reports currentTab to the new one at once, since the
     * selection in init came before it.
     */
    fun setOnTabSelectListener(listener: OnTabSelectListener) {
        this.mTabSelectListener = listener
        this.mTabSelectListener?.onTabSelected(currentTab)
    }

    interface OnTabSelectListener {
        fun onTabSelected(index: Int)
    }

    companion object {

        /**
         * Log tag passed to AppLogger by setBadgeNumber and showUnreadMessageCount.
         */
        private val TAG = BottomNavigationView::class.java.simpleName
    }

    interface OnTabDoubleClickListener {
        fun onTabDoubleClick(index: Int)
    }

    /**
     * Passing null removes the listener; taps still select tabs.
     */
    fun setIBottomNavigationTabDoubleClickListener(listener: OnTabDoubleClickListener?) {
        doubleClickListener = listener
    }
}
