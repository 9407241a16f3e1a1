/*
 * Shows a flow of interest tags in which each string becomes its own inflated tag view. setTags
 * swaps in a fresh adapter for the given list.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import com.brivatix.ui.databinding.ViewInterestTagBinding
import com.zhy.view.flowlayout.FlowLayout
import com.zhy.view.flowlayout.TagFlowLayout

class InterestTagView(context: Context?, attrs: AttributeSet?) : TagFlowLayout(context, attrs) {

    init {
        setMaxSelectCount(0)
    }

    /**
     * Returning true claims every touch, including the first down event, so the tag child views
     * never receive touches themselves.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    fun setTags(tags: ArrayList<String>?) {
        adapter = InterestTagAdapter(context, tags)
    }

    inner class InterestTagAdapter constructor(context: Context?, private val tags: ArrayList<String>?) :
        com.zhy.view.flowlayout.TagAdapter<String>(tags) {

        override fun getView(parent: FlowLayout?, position: Int, tag: String?): View {
            // Each tag view is inflated without a parent and returned for the flow layout to add.
            return ViewInterestTagBinding.inflate(LayoutInflater.from(context)).apply {
                tv.text = tag
            }.root
        }

        override fun onSelected(position: Int, view: View?) {
            super.onSelected(position, view)
        }

        override fun unSelected(position: Int, view: View?) {
            super.unSelected(position, view)
        }
    }
}
