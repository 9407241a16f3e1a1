/*
 * A TabLayout that restyles all tabs on each selection: every tab's custom view is replaced, with
 * the selected tab taking a shared pre-inflated selected view and the others a newly inflated
 * normal layout, and each tab's text is copied into tv_tab. Selecting position 1 uses the
 * rank-list layouts, and any other position uses the regular ones. The selected index goes to a
 * TabSelectedListener first. The layout listens to its own selections only between ON_CREATE and
 * ON_DESTROY of a lifecycle it observes.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import com.prirara.renrovia.R
import log.Logger
import com.google.android.material.tabs.TabLayout

class FuRongFollowTabLayout(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs), LifecycleObserver, TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {
    private var tabSelectedListener: TabSelectedListener? = null
    /**
     * The selected views are inflated once and reused by the selected tab on each selection; the
     * normal layouts are inflated per tab.
     */
    private val selectedView: View = LayoutInflater.from(context).inflate(R.layout.tab_layout_item_furonng_selected, null)

    /**
     * Used only for the selected tab when position 1 is selected.
     */
    private val rankSelectedView: View = LayoutInflater.from(context).inflate(R.layout.tab_layout_rank_list_item_furonng_selected, null)

    override fun onTabReselected(tab: TabLayout.Tab?) {
        Logger.log(TAG, "onTabReselected($tab)")
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab counts as position 0, and the listener hears of the selection before any view
        // is changed.
        val position = tab?.position ?: 0
        tabSelectedListener?.onTabSelected(position)
        if (1 == position) {
            for (i in 0 until tabCount) {
                val t = getTabAt(i)
                // Each tab's custom view is cleared before its new view is assigned to it.
                t?.setCustomView(null as View?)
                if (position == i) {
                    t?.setCustomView(rankSelectedView)
                } else {
                    // A new normal view is inflated for this tab on every selection.
                    t?.setCustomView(R.layout.tab_layout_rank_list_item_furonng_normal)
                }
                // The new custom view does not carry the tab's text, so it is copied from the tab.
                // Nothing is set if the layout has no tv_tab.
                t?.customView?.findViewById<androidx.appcompat.widget.AppCompatTextView>(R.id.tv_tab)?.text = t?.text
            }
            return
        }
        for (i in 0 until tabCount) {
            val t = getTabAt(i)
            t?.setCustomView(null as View?)
            if (position == i) {
                t?.setCustomView(selectedView)
            } else {
                t?.setCustomView(R.layout.tab_layout_item_furonng_normal)
            }
            t?.customView?.findViewById<AppCompatTextView>(R.id.tv_tab)?.text = t?.text
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        Logger.log(TAG, "onTabUnselected($tab)")
        // The cleared tab gets a view again when onTabSelected reassigns one to every tab.
        tab?.setCustomView(null as View?)
    }

    @androidx.lifecycle.OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onParentCreate() {
        // Selections are not handled until the observed lifecycle reaches ON_CREATE.
        addOnTabSelectedListener(this)
    }

    @androidx.lifecycle.OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onParentDestroy() {
        removeOnTabSelectedListener(this)
    }

    fun setOnTabSelectedListener(listener: TabSelectedListener) {
        this.tabSelectedListener = listener
    }

    interface TabSelectedListener {
        fun onTabSelected(position: Int)
    }

    companion object {
        private val TAG: String = FuRongFollowTabLayout::class.java.simpleName
    }
}
