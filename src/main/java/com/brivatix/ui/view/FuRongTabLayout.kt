/*
 * A TabLayout that, between ON_CREATE and ON_DESTROY of a lifecycle it observes, gives the
 * selected tab a newly inflated selected-style view carrying the tab's text. It removes the custom
 * view from a tab that loses selection, so that tab returns to the default tab look. The
 * constructor also lowers TabLayout's minimum width for scrollable tabs through reflection.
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

class FuRongTabLayout(context: Context, attrs: AttributeSet?) : TabLayout(context, attrs), LifecycleObserver, TabLayout.BaseOnTabSelectedListener<TabLayout.Tab> {

    init {
        // 反射设置 TabLayout 内部字段 scrollableTabMinWidth
        try {
            // Sets the private TabLayout field "scrollableTabMinWidth" to 10. If it is missing or of another type, the
            // error is only printed and the layout keeps its default.
            val field = TabLayout::class.java.getDeclaredField("scrollableTabMinWidth")
            field.isAccessible = true
            // The field holds a pixel width, so 10 here means 10 px.
            field.set(this, 10)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        Logger.log(TAG, "onTabReselected($tab)")
    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        Logger.log(TAG, "onTabSelected($tab)")
        // A new view is inflated on every selection, and tv_tab gets the tab's text because the
        // layout does not have it.
        tab?.setCustomView(LayoutInflater.from(context).inflate(R.layout.tab_layout_item_furonng_selected, null)?.also {
            it.findViewById<AppCompatTextView>(R.id.tv_tab)?.text = tab.text
        })
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        Logger.log(TAG, "onTabUnselected($tab)")
        tab?.setCustomView(null as View?)
    }

    @androidx.lifecycle.OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onParentCreate() {
        // Registers itself, so selections are ignored before the observed lifecycle reaches
        // ON_CREATE.
        addOnTabSelectedListener(this)
    }

    @androidx.lifecycle.OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onParentDestroy() {
        removeOnTabSelectedListener(this)
    }

    companion object {
        private val TAG: String = FuRongTabLayout::class.java.simpleName
    }
}
