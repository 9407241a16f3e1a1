/*
 * Builds a four-tab bottom bar on a ConstraintLayout: each tab has a normal and a pressed icon
 * stacked in one slot, a title and a badge. Construction reads the styled attributes, inflates the
 * layout, and marks icons that a stored JSON list makes active right now. It then applies the
 * icons and titles and selects tab 0 without animation. selectTab toggles which icon of each pair
 * is visible, recolours the titles, animates the chosen tab and tells the select listener. Badge
 * counts live in a private SharedPreferences file; EventBus StringIntEvent messages write them and
 * refreshBadges redraws the four badges.
 */
package com.valvivio.flavor.view

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.LifecycleObserver
import com.prirara.renrovia.R.id
import com.google.gson.reflect.TypeToken
import com.prirara.renrovia.R
import com.valvivio.video.bean.Bottomico
import com.valvivio.video.mvp.event.StringIntEvent
import com.valvivio.video.utils.JsonUtils
import com.valvivio.video.utils.LogUtils
import com.valvivio.video.view.AnimImageView
import app.chat.AppPrefs
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.HashMap

/**
 * @Description: 图标切换APP底部菜单栏
 */
class FuRongBottomNavigationViewNew(context: Context, attributeSet: AttributeSet?) : ConstraintLayout(context, attributeSet),
    LifecycleObserver, View.OnClickListener {

    /**
     * Index 0–3 of the selected tab, written only by selectTab, which does no range check.
     */
    private var currentTab: Int = 0
    private var doubleClickListener: OnTabDoubleClickListener? = null
    private var tabSelectListener: OnTabSelectListener? = null
    /**
     * Time in milliseconds of the last tap on each tab. The initial 0 makes the first tap's gap
     * with the current time far above 500 ms, so it is never a double tap.
     */
    private var tab1ClickTime = 0L
    private var tab2ClickTime = 0L
    private var tab3ClickTime = 0L
    private var tab4ClickTime = 0L

    /**
     * Drawables read from the styled attributes in readAttributes; null when the attribute is
     * absent, which clears the image in setTabIcon.
     */
    private var normalIcon1: Drawable? = null
    private var normalIcon2: Drawable? = null
    private var normalIcon3: Drawable? = null
    private var normalIcon4: Drawable? = null
    private var pressIcon1: Drawable? = null
    private var pressIcon2: Drawable? = null
    private var pressIcon3: Drawable? = null
    private var pressIcon4: Drawable? = null
    /**
     * Tab titles from the styled attributes; null leaves the title empty.
     */
    private var tabText1: String? = null
    private var tabText2: String? = null
    private var tabText3: String? = null
    private var tabText4: String? = null

    /**
     * Lazily created by findCachedView; maps view id to the view found, so repeated lookups skip
     * the tree search.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Badge counts keyed by the strings that arrive as StringIntEvent messages; read by getNumber,
     * written by saveNumber.
     */
    private val preferences: SharedPreferences? = context.getSharedPreferences(
        "BottomNavigationViewConfig",
        Context.MODE_PRIVATE
    )
    /**
     * Defaults, overwritten by readAttributes with the same values when the attributes are
     * missing.
     */
    private var normalTextColor: Int = Color.parseColor("#666666")
    private var selectedTextColor: Int = Color.parseColor("#FF558F")

    /**
     * onAttachedToWindow registers too, so both places check first; EventBus throws when an
     * already registered subscriber is registered again.
     */
    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        // Must run before the setTabIcon calls below, which read the drawable fields it fills.
        readAttributes(context, attributeSet)
        val view: View = LayoutInflater.from(context)
            .inflate(R.layout.view_bottom_navigation_fu_rong, this, true)
        // Runs before setTabIcon so the AnimImageViews already carry an icon id; setTabIcon then
        // loads that icon instead of the attribute drawable.
        loadBottomIcons()
        setTabIcon(view.findViewById(R.id.iv_tab_icon_normal_1), normalIcon1)
        setTabIcon(view.findViewById(R.id.iv_tab_icon_normal_2), normalIcon2)
        setTabIcon(view.findViewById(R.id.iv_tab_icon_normal_3), normalIcon3)
        setTabIcon(view.findViewById(R.id.iv_tab_icon_normal_4), normalIcon4)
        setTabIcon(view.findViewById(R.id.iv_tab_icon_press_1), pressIcon1)
        setTabIcon(view.findViewById(R.id.iv_tab_icon_press_2), pressIcon2)
        setTabIcon(view.findViewById(R.id.iv_tab_icon_press_3), pressIcon3)
        setTabIcon(view.findViewById(R.id.iv_tab_icon_press_4), pressIcon4)
        view.findViewById<AppCompatTextView?>(R.id.tv_tab_text_1)?.text = tabText1
        view.findViewById<AppCompatTextView?>(R.id.tv_tab_text_2)?.text = tabText2
        view.findViewById<AppCompatTextView?>(R.id.tv_tab_text_3)?.text = tabText3
        view.findViewById<AppCompatTextView?>(R.id.tv_tab_text_4)?.text = tabText4
        // Every title starts unselected; selectTab(0, true) below recolours tab 1's title.
        view.findViewById<AppCompatTextView?>(R.id.tv_tab_text_1)?.setTextColor(normalTextColor)
        view.findViewById<AppCompatTextView?>(R.id.tv_tab_text_2)?.setTextColor(normalTextColor)
        view.findViewById<AppCompatTextView?>(R.id.tv_tab_text_3)?.setTextColor(normalTextColor)
        view.findViewById<AppCompatTextView?>(R.id.tv_tab_text_4)?.setTextColor(normalTextColor)
        (findCachedView<Group>(R.id.group_tab_1))?.setOnClickListener(this)
        (findCachedView<Group>(R.id.group_tab_2))?.setOnClickListener(this)
        (findCachedView<Group>(R.id.group_tab_3))?.setOnClickListener(this)
        (findCachedView<Group>(R.id.group_tab_4))?.setOnClickListener(this)
        // A Group has no size of its own to tap: a tap on a tab's icon or title counts as one on its group.
        listOf(
            R.id.group_tab_1 to listOf(R.id.iv_tab_icon_normal_1, R.id.iv_tab_icon_press_1, R.id.tv_tab_text_1),
            R.id.group_tab_2 to listOf(R.id.iv_tab_icon_normal_2, R.id.iv_tab_icon_press_2, R.id.tv_tab_text_2),
            R.id.group_tab_3 to listOf(R.id.iv_tab_icon_normal_3, R.id.iv_tab_icon_press_3, R.id.tv_tab_text_3),
            R.id.group_tab_4 to listOf(R.id.iv_tab_icon_normal_4, R.id.iv_tab_icon_press_4, R.id.tv_tab_text_4)
        ).forEach { (group, parts) -> parts.forEach { view.findViewById<View>(it)?.setOnClickListener { onClick(findCachedView<Group>(group)) } } }
        // isStart = true skips reapplying the pressed icons just set above and shows the last
        // frame of a frame animation instead of playing it. No select listener exists yet;
        // setOnTabSelectListener reports currentTab when one is set.
        selectTab(0, true)
        // Shows the counts already stored from earlier sessions or events.
        refreshBadges()
    }

    /**
     * onDetachedFromWindow unregisters, so a view that is detached and attached again needs this
     * to keep getting badge events.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onDetachedFromWindow() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        super.onDetachedFromWindow()
    }


    /**
     * 加载底栏图标的方法
     */
    private fun loadBottomIcons() {
        //获取保存的json字符串
        val bottomIconJson: String? =
            AppPrefs.peekInstance().getString("KEY_BOTTOM_ICO_LIST_JSON");
        // Logs the raw stored JSON, null included.
        LogUtils.d("FuRongBottomNavigationViewNew", bottomIconJson)
        //当获取到json文件不为空时加载底栏动态图标
        if (!TextUtils.isEmpty(bottomIconJson)) {
            // A null or empty result skips every icon, leaving the attribute drawables in place.
            val bottomIconList: MutableList<Bottomico>? = JsonUtils.fromJson(
                bottomIconJson,
                object :
                    TypeToken<List<Bottomico>>() {}.type
            )
            //判断动态图标列表是否为空
            if (bottomIconList != null && bottomIconList.isNotEmpty()) {
                // One timestamp for the whole list, so every entry is judged against the same
                // instant.
                val currentTimeMillis =
                    System.currentTimeMillis()
                for (i in bottomIconList.indices) {
                    // Both bounds are inclusive: with start 1000, end 2000 and now 2000 the entry
                    // is active; at 2001 it is skipped.
                    if (currentTimeMillis >= bottomIconList[i].getStartTime()
                        && currentTimeMillis <= bottomIconList[i].getEndTime()
                    ) {
                        // The entry's title picks the tab by exact match with the companion
                        // constants. Both the normal and pressed views of that tab get its id, and
                        // an unmatched title affects nothing. Several active entries with the same
                        // title each call setLoadBottomIconId in list order.
                        if (bottomIconList[i].getTitle().equals(ACTIVITY_ICO_HOME)) {
                            //首页
                            val homeIcon1 =
                                findCachedView<AnimImageView>(R.id.iv_tab_icon_normal_1)
                            homeIcon1?.setLoadBottomIconId(bottomIconList[i].getId())
                            val homeIcon2 = findCachedView<AnimImageView>(R.id.iv_tab_icon_press_1)
                            homeIcon2?.setLoadBottomIconId(bottomIconList[i].getId())
                        }
                        if (bottomIconList[i].getTitle().equals(ACTIVITY_ICO_DISCOVER)) {
                            //发现
                            val discoverIcon =
                                findCachedView<AnimImageView>(R.id.iv_tab_icon_normal_2)
                            discoverIcon?.setLoadBottomIconId(bottomIconList[i].getId())
                            val discoverIcon2 =
                                findCachedView<AnimImageView>(R.id.iv_tab_icon_press_2)
                            discoverIcon2?.setLoadBottomIconId(bottomIconList[i].getId())
                        }
                        if (bottomIconList[i].getTitle().equals(ACTIVITY_ICO_MESSAGE)) {
                            //消息
                            val messageIcon =
                                findCachedView<AnimImageView>(R.id.iv_tab_icon_normal_3)
                            messageIcon?.setLoadBottomIconId(bottomIconList[i].getId())
                            val messageIcon2 = findCachedView<AnimImageView>(R.id.iv_tab_icon_press_3)
                            messageIcon2?.setLoadBottomIconId(bottomIconList[i].getId())
                        }
                        if (bottomIconList[i].getTitle().equals(ACTIVITY_ICO_MINE)) {
                            //我的
                            val mineIcon =
                                findCachedView<AnimImageView>(R.id.iv_tab_icon_normal_4)
                            mineIcon?.setLoadBottomIconId(bottomIconList[i].getId())
                            val mineIcon2 = findCachedView<AnimImageView>(R.id.iv_tab_icon_press_4)
                            mineIcon2?.setLoadBottomIconId(bottomIconList[i].getId())
                        }
                    }
                }
            }
        }
    }

    /**
     * @param key    动态标签名称
     * @param number 需要保存的数值
     */
    fun saveNumber(key: String, number: Int) {
        LogUtils.d("saveNumber", "saveNumber=$number");
        // apply() writes to disk in the background, but getNumber in this process sees the new
        // value at once. With no preferences object the call does nothing.
        preferences?.edit()?.putInt(key, number)?.apply()
    }

    /**
     * 获取当前选中tab
     */
    fun getCurrentTab(): Int {
        return currentTab;
    }

    override fun onClick(view: View?) {
        // One timestamp serves both the double-tap test and the stored tap time.
        val currentTimeMillis = System.currentTimeMillis()
        // Compares against the cached Group instance. Taps on a tab's icon or title are forwarded
        // in init with that same instance, so they match here.
        if (view == findCachedView<Group>(R.id.group_tab_1)) {
            selectTab(0);
            // The tab is selected on every tap, so a double tap also reports onTabSelected twice.
            // Taps at 10 000 and 10 400 ms give 400 < 500 and fire onTabDoubleClick. A third tap
            // at 10 700 fires again, since the stored time moves on each tap.
            if (currentTimeMillis - tab1ClickTime < 500) {
                doubleClickListener?.onTabDoubleClick(0);
            }
            tab1ClickTime = currentTimeMillis;
        } else if (view == findCachedView<Group>(R.id.group_tab_2)) {
            selectTab(1);
            if (currentTimeMillis - tab2ClickTime < 500) {
                doubleClickListener?.onTabDoubleClick(1);
            }
            tab2ClickTime = currentTimeMillis;
        } else if (view == findCachedView<Group>(R.id.group_tab_3)) {
            selectTab(2);
            if (currentTimeMillis - tab3ClickTime < 500) {
                doubleClickListener?.onTabDoubleClick(2);
            }
            tab3ClickTime = currentTimeMillis;
        } else if (view == findCachedView<Group>(R.id.group_tab_4)) {
            selectTab(3);
            if (currentTimeMillis - tab4ClickTime < 500) {
                doubleClickListener?.onTabDoubleClick(3);
            }
            tab4ClickTime = currentTimeMillis;
        }
    }

    /**
     * 事件总线回调
     *
     * @param message(key, value)
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMessage(message: StringIntEvent) {
        // The event's message string is the preferences key and its code the count. refreshBadges
        // reads only four fixed keys, so counts under any other key are stored but never shown.
        val key = message.message;
        saveNumber(key, message.code);
        refreshBadges();
    }

    /**
     * 设置双击监听
     */
    fun setIBottomNavigationTabDoubleClickListener(listener: OnTabDoubleClickListener?) {
        // Null removes the listener; double taps are then only recorded.
        doubleClickListener = listener
    }

    /**
     * 设置tab选中监听
     */
    fun setOnTabSelectListener(listener: OnTabSelectListener) {
        tabSelectListener = listener
        // Calls back at once with the current tab, so a listener added after construction still
        // learns the initial selection.
        tabSelectListener?.onTabSelected(currentTab)
    }

    /**
     * @param key 动态标签名称
     * @return 从SharedPreferences中读取对应的值
     */
    fun getNumber(key: String): Int {
        // 0 when the key was never saved or preferences is null, which hides that badge.
        return preferences?.getInt(key, 0) ?: 0
    }

    /**
     * 界面上手动刷新小红点信息
     */
    fun refreshBadges() {
        //读取初始值每个图标显示数值状态
        val initNumber1: Int =
            getNumber("KEY_VIP_NUMBER")
        val initNumber2: Int =
            getNumber("KEY_DISCOVER_NUMBER")
        val initNumber3: Int =
            getNumber("KEY_FOLLOW_NUMBER")
        val initNumber4: Int =
            getNumber("KEY_MINE_NUMBER")

        setBadgeNumber(findCachedView<AppCompatTextView>(R.id.tv_number_1), initNumber1)
        setBadgeNumber(findCachedView<AppCompatTextView>(R.id.tv_number_2), initNumber2)
        setBadgeNumber(findCachedView<AppCompatTextView>(R.id.tv_number_3), initNumber3)
        setBadgeNumber(findCachedView<AppCompatTextView>(R.id.tv_number_4), initNumber4)
    }

    /**
     * 显示小红点数值,为0时隐藏,大于99时显示"..."
     */
    private fun setBadgeNumber(textView: AppCompatTextView?, nNumber: Int) {
        // Zero or negative hides the badge and clears its text. 7 shows "7" on the oval
        // background, 42 shows "42" on the rounded one, and 150 shows "..." on the rounded one.
        if (nNumber <= 0) {
            textView?.visibility = View.GONE
            textView?.text = null
            return
        }
        if (9 >= nNumber) {
            textView?.visibility = View.VISIBLE
            textView?.text = nNumber.toString()
            textView?.setBackgroundResource(R.drawable.shape_ff2741_oval_16dp)
            return
        }

        if (99 >= nNumber) {
            textView?.visibility = View.VISIBLE
            textView?.text = nNumber.toString()
            textView?.setBackgroundResource(R.drawable.shape_ff2741_radius_8dp)
            return
        }

        textView?.visibility = View.VISIBLE
        textView?.text = "..."
        textView?.setBackgroundResource(R.drawable.shape_ff2741_radius_8dp)
    }

    /**
     * 设置tab图标,有动态图标时优先加载动态图标
     */
    private fun setTabIcon(animImageView: AnimImageView?, drawable: Drawable?) {
        // With an icon id the passed drawable is ignored, even when null. Without one the drawable
        // is set as is, and null empties the view.
        if (animImageView?.isLoadBottomIconId() == true) {
            //加载动态图标进来
            animImageView.loadBottomIcon()
        } else {
            animImageView?.setImageDrawable(drawable);
        }
    }

    /**
     * 读取属性(亮图标,暗图标,文字)
     */
    private fun readAttributes(context: Context?, attributeSet: AttributeSet?) {
        // Index mapping: 0, 2, 4, 6 are the normal icons of tabs 1–4, 1, 3, 5, 7 the pressed ones,
        // 8–11 the titles, 12–13 the two colours. The array is recycled after the last read and
        // must not be touched afterwards. A null context leaves all fields at their defaults.
        context?.obtainStyledAttributes(
            attributeSet,
            R.styleable.FuRongBottomNavigationView
        )?.let { array ->
            normalIcon1 = array.getDrawable(0)
            normalIcon2 = array.getDrawable(2)
            normalIcon3 = array.getDrawable(4)
            normalIcon4 = array.getDrawable(6)
            pressIcon1 = array.getDrawable(1)
            pressIcon2 = array.getDrawable(3)
            pressIcon3 = array.getDrawable(5)
            pressIcon4 = array.getDrawable(7)
            tabText1 = array.getString(8)
            tabText2 = array.getString(9)
            tabText3 = array.getString(10)
            tabText4 = array.getString(11)
            normalTextColor = array.getColor(12, Color.parseColor("#666666"))
            selectedTextColor = array.getColor(13, Color.parseColor("#FF558F"))
            array.recycle()
        }
    }


    /**
     * 加载动画图标
     */
    private fun animateIcon(animImageView: AnimImageView, play: Boolean) {
        // Icons with a loaded id fade with the alpha animator whatever play is; only the others
        // take the frame path.
        if (animImageView.isLoadBottomIconId()) {
            //动态图标播放透明度动画
            animImageView.runAlphaAnimator()
        } else {
            startFrameAnimation(animImageView, play)
        }
    }

    /**
     * @param imageView 点击图标所在view
     * @param play      为true时直接显示最后一帧,否则重新播放动画
     *
     * 点击图标播放帧图片动画
     */
    private fun startFrameAnimation(imageView: AppCompatImageView?, play: Boolean) {
        val drawable = imageView?.drawable
        // Static drawables have no frames to play, so they are left as they are.
        if (drawable !is AnimationDrawable) {
            return
        }
        if (play) {
            // This replaces the AnimationDrawable with its last frame. Later frame animations
            // depend on selectTab(isStart = false) first putting the original drawable back
            // through setTabIcon.
            imageView?.setImageDrawable(drawable.getFrame(drawable.numberOfFrames - 1))
            return
        }
        // AnimationDrawable.start() does nothing while already running, so the stop lets a
        // repeated tap replay from the first frame.
        if (drawable.isRunning) {
            drawable.stop()
        }
        drawable.start()
    }

    /**
     * 操作tab选中状态
     * @param page 选中的tab位置
     */
    fun selectTab(page: Int, isStart: Boolean = false) {

        // Updated before the views change and before the listener runs, so getCurrentTab already
        // returns the new tab inside onTabSelected.
        currentTab = page
        // Restores every pressed drawable, undoing any last-frame swap from startFrameAnimation
        // and restarting dynamic icons, so animateIcon below finds an AnimationDrawable again.
        if (!isStart) {
            setTabIcon(findCachedView(R.id.iv_tab_icon_press_1), pressIcon1)
            setTabIcon(findCachedView(R.id.iv_tab_icon_press_2), pressIcon2)
            setTabIcon(findCachedView(R.id.iv_tab_icon_press_3), pressIcon3)
            setTabIcon(findCachedView(R.id.iv_tab_icon_press_4), pressIcon4)
        }

        // Each branch shows the pressed icon and selected colour for its tab and the normal icon
        // and colour for the other three. A page outside 0–3 matches no branch, yet currentTab
        // still takes it and the listener still receives it.
        when (page) {
            0 -> {
                findCachedView<AnimImageView>(R.id.iv_tab_icon_normal_1)?.visibility = INVISIBLE
                findCachedView<AnimImageView>(R.id.iv_tab_icon_press_1)?.apply {
                    visibility = VISIBLE
                    animateIcon(this@apply, isStart)
                }
                findCachedView<AppCompatTextView>(R.id.tv_tab_text_1)?.setTextColor(selectedTextColor)
                findCachedView<AnimImageView>(R.id.iv_tab_icon_normal_2)?.visibility = VISIBLE
                findCachedView<AnimImageView>(R.id.iv_tab_icon_press_2)?.visibility = INVISIBLE
                findCachedView<AppCompatTextView>(R.id.tv_tab_text_2)?.setTextColor(normalTextColor)
                findCachedView<AnimImageView>(R.id.iv_tab_icon_normal_3)?.visibility = VISIBLE
                findCachedView<AnimImageView>(R.id.iv_tab_icon_press_3)?.visibility = INVISIBLE
                findCachedView<AppCompatTextView>(R.id.tv_tab_text_3)?.setTextColor(normalTextColor)
                findCachedView<AnimImageView>(R.id.iv_tab_icon_normal_4)?.visibility = VISIBLE
                findCachedView<AnimImageView>(R.id.iv_tab_icon_press_4)?.visibility = INVISIBLE
                findCachedView<AppCompatTextView>(R.id.tv_tab_text_4)?.setTextColor(normalTextColor)
            }
            1 -> {
                findCachedView<AnimImageView>(R.id.iv_tab_icon_normal_1)?.visibility = VISIBLE
                findCachedView<AnimImageView>(R.id.iv_tab_icon_press_1)?.visibility = INVISIBLE
                findCachedView<AppCompatTextView>(R.id.tv_tab_text_1)?.setTextColor(normalTextColor)
                findCachedView<AnimImageView>(R.id.iv_tab_icon_normal_2)?.visibility = INVISIBLE
                findCachedView<AnimImageView>(R.id.iv_tab_icon_press_2)?.apply {
                    visibility = VISIBLE
                    animateIcon(this@apply, isStart)
                }
                findCachedView<AppCompatTextView>(R.id.tv_tab_text_2)?.setTextColor(selectedTextColor)
                findCachedView<AnimImageView>(R.id.iv_tab_icon_normal_3)?.visibility = VISIBLE
                findCachedView<AnimImageView>(R.id.iv_tab_icon_press_3)?.visibility = INVISIBLE
                findCachedView<AppCompatTextView>(R.id.tv_tab_text_3)?.setTextColor(normalTextColor)
                findCachedView<AnimImageView>(R.id.iv_tab_icon_normal_4)?.visibility = VISIBLE
                findCachedView<AnimImageView>(R.id.iv_tab_icon_press_4)?.visibility = INVISIBLE
                findCachedView<AppCompatTextView>(R.id.tv_tab_text_4)?.setTextColor(normalTextColor)

            }
            2 -> {
                findCachedView<AnimImageView>(R.id.iv_tab_icon_normal_1)?.visibility = VISIBLE
                findCachedView<AnimImageView>(R.id.iv_tab_icon_press_1)?.visibility = INVISIBLE
                findCachedView<AppCompatTextView>(R.id.tv_tab_text_1)?.setTextColor(normalTextColor)
                findCachedView<AnimImageView>(R.id.iv_tab_icon_normal_2)?.visibility = VISIBLE
                findCachedView<AnimImageView>(R.id.iv_tab_icon_press_2)?.visibility = INVISIBLE
                findCachedView<AppCompatTextView>(R.id.tv_tab_text_2)?.setTextColor(normalTextColor)
                findCachedView<AnimImageView>(R.id.iv_tab_icon_normal_3)?.visibility = INVISIBLE
                findCachedView<AnimImageView>(R.id.iv_tab_icon_press_3)?.apply {
                    visibility = VISIBLE
                    animateIcon(this@apply, isStart)
                }
                findCachedView<AppCompatTextView>(R.id.tv_tab_text_3)?.setTextColor(selectedTextColor)
                findCachedView<AnimImageView>(R.id.iv_tab_icon_normal_4)?.visibility = VISIBLE
                findCachedView<AnimImageView>(R.id.iv_tab_icon_press_4)?.visibility = INVISIBLE
                findCachedView<AppCompatTextView>(R.id.tv_tab_text_4)?.setTextColor(normalTextColor)
            }
            3 -> {
                findCachedView<AnimImageView>(R.id.iv_tab_icon_normal_1)?.visibility = VISIBLE
                findCachedView<AnimImageView>(R.id.iv_tab_icon_press_1)?.visibility = INVISIBLE
                findCachedView<AppCompatTextView>(R.id.tv_tab_text_1)?.setTextColor(normalTextColor)
                findCachedView<AnimImageView>(R.id.iv_tab_icon_normal_2)?.visibility = VISIBLE
                findCachedView<AnimImageView>(R.id.iv_tab_icon_press_2)?.visibility = INVISIBLE
                findCachedView<AppCompatTextView>(R.id.tv_tab_text_2)?.setTextColor(normalTextColor)
                findCachedView<AnimImageView>(R.id.iv_tab_icon_normal_3)?.visibility = VISIBLE
                findCachedView<AnimImageView>(R.id.iv_tab_icon_press_3)?.visibility = INVISIBLE
                findCachedView<AppCompatTextView>(R.id.tv_tab_text_3)?.setTextColor(normalTextColor)
                findCachedView<AnimImageView>(R.id.iv_tab_icon_normal_4)?.visibility = INVISIBLE
                findCachedView<AnimImageView>(R.id.iv_tab_icon_press_4)?.apply {
                    visibility = VISIBLE
                    animateIcon(this@apply, isStart)
                }
                findCachedView<AppCompatTextView>(R.id.tv_tab_text_4)?.setTextColor(selectedTextColor)
            }
        }
        // Fires on every call, including reselecting the current tab.
        tabSelectListener?.onTabSelected(currentTab)
    }

    /**
     * A miss calls findViewById, and the !! throws NullPointerException when the id is not in this
     * view's hierarchy. A hit stores the view, so a missed lookup never returns null to the
     * callers' ?. chains.
     */
    private fun <T : View> findCachedView(viewId: Int): T? {
        if (null == viewCache) viewCache = hashMapOf()
        return viewCache!![viewId] as? T ?: findViewById<T>(viewId)!!.apply {
            viewCache!![viewId] = this as? View
        }
    }

    /**
     * 实现tab双击监听接口
     */
    interface OnTabDoubleClickListener {

        /**
         * position is 0–3, in the same order as selectTab's page.
         */
        fun onTabDoubleClick(position: Int);
    }


    /**
     * tab选中监听
     */
    interface OnTabSelectListener {

        /**
         * Called after each selectTab once a listener is set, and once when it is set.
         */
        fun onTabSelected(position: Int);
    }

    companion object {
        /**
         * Compared with Bottomico.getTitle() in loadBottomIcons to choose tab 1, 2, 3 or 4.
         */
        private const val ACTIVITY_ICO_HOME = "首页"
        private const val ACTIVITY_ICO_DISCOVER = "发现"
        private const val ACTIVITY_ICO_MESSAGE = "消息"
        private const val ACTIVITY_ICO_MINE = "我的"
    }

}
