package com.valvivio.flavor.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.valvivio.flavor.adapter.page.MainMessagePagerAdapter

/**
 * The messages tab of the home screen: pages the message fragments of MainMessagePagerAdapter.
 */
class MainMessageFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val pager = ViewPager(inflater.context)
        pager.id = View.generateViewId()
        pager.adapter = MainMessagePagerAdapter(childFragmentManager)
        return pager
    }

    companion object {
        fun newInstance() = MainMessageFragment()
    }
}
