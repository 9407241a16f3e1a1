/*
 * Gift panel that builds one tab per chosen gift menu entry and pages between gift and package
 * fragments. setupGifts fills the parallel tab id and title lists and installs a new adapter. The
 * adapter creates one fragment per tab and records it in fragmentList. It also wraps each
 * fragment's selection callbacks, so any selection refreshes every recorded fragment before it
 * reaches the outer listener. Page changes are reported to the menu listener while the view is
 * attached.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.lorvedor.module.livestudio.databinding.ViewGiftBinding
import com.lorvedor.module.livestudio.fragment.gift.BaseGiftFragment
import com.lorvedor.module.livestudio.fragment.gift.GiftFragment
import com.lorvedor.module.livestudio.fragment.gift.GiftSelectedListener
import com.lorvedor.module.livestudio.fragment.gift.PackageFragment
import com.talteren.bridge.SendGiftParams
import com.renrovia.common.util.AppLogger
import com.renrovia.network.bean.PackageGift
import com.renrovia.network.cache.AppResources
import com.renrovia.network.repository.hibi.GiftRepository
import com.google.android.material.tabs.TabLayout
import entity.GiftItem

class GiftView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs),
    ViewPager.OnPageChangeListener {

    private val binding = ViewGiftBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.tabLayout.setupWithViewPager(binding.viewPager)
    }

    private var giftSelectedListener: GiftSelectedListener? = null
    private var giftMenuListener: OnGiftMenuSelectedListener? = null
    private var isAnchor: Boolean = false

    /**
     * tabIdList and tabTitleList are filled together in setupGifts, so the same position gives a
     * tab's id and its title.
     */
    private val tabIdList: ArrayList<Int> = arrayListOf()
    private val tabTitleList = arrayListOf<String>()
    /**
     * Filled by the adapter's getItem, not by setupGifts, which only clears it.
     */
    private val fragmentList = arrayListOf<Fragment>()

    private var pagerAdapter: GiftPagerAdapter? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.viewPager.addOnPageChangeListener(this)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.viewPager.removeOnPageChangeListener(this)
    }

    /**
     * Handed to each fragment so it can move the pager to a page with animation.
     */
    private var scrollListener: ((Int) -> Unit) = {
        binding.viewPager.setCurrentItem(it, true)
    }

    fun setupGifts(fm: FragmentManager, params: SendGiftParams?, mGiftType: Int?) {
        isAnchor = params?.isAnchor ?: false
        tabIdList.clear()
        tabTitleList.clear()
        fragmentList.clear()
        // A null params counts as outside the live studio scene, where only menu keys 1 and 3
        // become tabs. Inside it, a viewer gets every key except 5 and then 5 at the end, while an
        // anchor gets only tab 5. For example, menu keys 1, 2 and 5 give tabs 1, 2, 5 for a viewer
        // and just 5 for an anchor.
        if (GiftRepository.SceneEnum.LIVE_STUDIO != params?.scene) {
            AppResources.instance.getGiftMenu().forEach {
                AppLogger.debug("initView444433", "tabId = ${it.key}  tabTitle = ${it.value}")
                if (it.key == 1 || it.key == 3) {
                    tabIdList.add(it.key)
                    tabTitleList.add(it.value)
                }
            }
        } else {
            if (!isAnchor) {
                AppResources.instance.getGiftMenu().forEach {
                    AppLogger.debug("initView444433", "tabId = ${it.key}  tabTitle = ${it.value}")
                    if (it.key != 5) {
                        tabIdList.add(it.key)
                        tabTitleList.add(it.value)
                    }
                }
            }
            // Tab 5 is the package tab, and its title depends on whether the user is the anchor.
            tabIdList.add(5)
            tabTitleList.add(if (isAnchor) "仓库" else "背包")
        }
        binding.tabLayout.tabMode =
            if (isAnchor) TabLayout.MODE_AUTO else TabLayout.MODE_SCROLLABLE
        pagerAdapter = GiftPagerAdapter(fm, isAnchor, params?.remoteName, mGiftType)
        // A limit equal to the tab count keeps every page alive once it is created.
        binding.viewPager.offscreenPageLimit = tabIdList.size
        binding.viewPager.adapter = pagerAdapter
        // The guard protects onPageSelected, which indexes tabIdList, from an empty menu. The
        // direct call tells the menu listener about the first tab right after setup.
        if (tabIdList.isNotEmpty()) {
            binding.viewPager.currentItem = 0
            onPageSelected(0)
        }
    }

    fun refreshPackages() {
        fragmentList.forEach {
            (it as? PackageFragment)?.refresh2()
        }
    }

    /**
     * The listener is stored for fragments made later and is also set directly on each fragment
     * already recorded.
     */
    fun setOnGiftSelectedListener(listener: GiftSelectedListener) {
        this.giftSelectedListener = listener
        fragmentList.forEach {
            (it as? BaseGiftFragment<*>)?.setOnGiftSelectedListener(listener)
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    /**
     * Tells the menu listener the tab id, whether it is tab 8, and whether it is the package tab
     * 5.
     */
    override fun onPageSelected(position: Int) {
        val tabId = tabIdList[position]
        giftMenuListener?.updateGiftListVisibility(tabId, tabId == 8, tabId == 5)
    }

    fun setOnGiftMenuSelectedListener(listener: OnGiftMenuSelectedListener) {
        this.giftMenuListener = listener
    }


    inner class GiftPagerAdapter(
        fm: FragmentManager,
        private val anchor: Boolean,
        private val remoteName: String?,
        private val giftType: Int?
    ) :
        FragmentStatePagerAdapter(fm) {
        fun refreshGiftFragments() {
            fragmentList.forEach {
                (it as? BaseGiftFragment<*>)?.refresh()
            }
        }

        /**
         * Tab 5 gets a package fragment and every other id gets a gift fragment; both receive the
         * position, id, gift type and scrollListener.
         */
        override fun getItem(position: Int): Fragment {
            val tabId = tabIdList[position]
            val fragment: BaseGiftFragment<*> = if (tabId == 5) {
                PackageFragment.newInstance(position, tabId, anchor, remoteName, giftType,scrollListener)
            } else {
                GiftFragment.newInstance(position, tabId, giftType, scrollListener)
            }
            giftSelectedListener?.let {
                fragment.setOnGiftSelectedListener(it)
            }
            // Each selection refreshes every created fragment before forwarding it. A cleared
            // selection is forwarded without refreshing.
            fragment.setOnGiftSelectedListener(object : GiftSelectedListener {
                override fun onPackageGiftSelected(packageGift: PackageGift) {
                    refreshGiftFragments()
                    giftSelectedListener?.onPackageGiftSelected(packageGift)
                }

                override fun onGiftSelected(giftsBean: GiftItem) {
                    refreshGiftFragments()
                    giftSelectedListener?.onGiftSelected(giftsBean)
                }

                override fun onGraffitiGiftSelected(giftsBean: GiftItem) {
                    refreshGiftFragments()
                    giftSelectedListener?.onGraffitiGiftSelected(giftsBean)
                }

                override fun onSelectionCleared() {
                    giftSelectedListener?.onSelectionCleared()
                }
            })
            // Appended on every call, so refreshGiftFragments and the outer setters reach each
            // fragment created so far.
            fragmentList.add(fragment)
            return fragment
        }

        override fun getCount(): Int {
            return tabIdList.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            // Positions past the end of the title list get an empty title.
            return tabTitleList.getOrNull(position) ?: ""
        }
    }

}
