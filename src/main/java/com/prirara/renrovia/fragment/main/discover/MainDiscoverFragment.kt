/*
 * Hosts two pages of MainDiscoverDiscoverFragment, of type FOLLOW and DISCOVER, in a ViewPager2
 * whose tabs are titled by TabLayoutMediator. The screen opens on the DISCOVER page at index 1.
 * The adapter is created once per fragment in onCreate, attached to the pager in onViewCreated and
 * detached in onDestroyView, so it survives view recreation. A publish button opens the publish
 * screen through an auth check.
 */
package com.prirara.renrovia.fragment.main.discover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.prirara.renrovia.activity.discover.publish.PublishDiscoverActivity
import com.prirara.renrovia.databinding.FragmentMainDiscoverBinding
import com.prirara.renrovia.fragment.BaseFragment
import com.prirara.renrovia.fragment.main.discover.discover.MainDiscoverDiscoverFragment
import pager.ViewPagerHelper

class MainDiscoverFragment : BaseFragment() {

    companion object {
        fun newInstance(): MainDiscoverFragment {
            return MainDiscoverFragment()
        }
    }

    private lateinit var binding: FragmentMainDiscoverBinding

    /**
     * Uses FragmentStateAdapter's tag scheme of "f" plus the item id, which by default equals the
     * position, so "f1" is the DISCOVER page; if that page is not created yet, nothing happens.
     */
    fun refreshDiscoverIfSelected() {
        if (1 == binding.viewPager2.currentItem) {
            (childFragmentManager.findFragmentByTag("f1") as? MainDiscoverDiscoverFragment)?.scrollToTop()
        }
    }

    /**
     * Positions other than 0 and 1 also produce DISCOVER, although getItemCount limits the pager
     * to two.
     */
    inner class MainDiscoverPageAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            when (position) {
                0 -> return MainDiscoverDiscoverFragment.create(MainDiscoverDiscoverFragment.Type.FOLLOW)
                1 -> return MainDiscoverDiscoverFragment.create(MainDiscoverDiscoverFragment.Type.DISCOVER)
                else -> return MainDiscoverDiscoverFragment.create(MainDiscoverDiscoverFragment.Type.DISCOVER)
            }
        }

        override fun getItemCount(): Int {
            return 2
        }

    }

    private lateinit var pageAdapter: MainDiscoverPageAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tied to the fragment's lifecycle rather than the view's, so the same adapter and its
        // page state are reused when the view is recreated.
        pageAdapter = MainDiscoverPageAdapter(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentMainDiscoverBinding.inflate(inflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The adapter outlives the view, so it is detached here to drop the destroyed pager's hold
        // on it.
        binding.viewPager2.adapter = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewLifecycleOwner.lifecycle.addObserver(binding.furongTabLayout)

        binding.viewPager2.apply {
            adapter = pageAdapter
            // With only two pages, this keeps both page views alive while switching tabs.
            offscreenPageLimit = 2
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            // Opens on index 1, the DISCOVER page.
            setCurrentItem(1)
            ViewPagerHelper.configure(this);
        }

        // The true argument makes the mediator rebuild the tabs whenever the adapter's data
        // changes.
        TabLayoutMediator(binding.furongTabLayout, binding.viewPager2, true, TabLayoutMediator.TabConfigurationStrategy { tab, position ->
            setTabTitle(tab, position)
        }).attach()

        binding.tvPublishDiscover.setOnClickListener {
            openPublish()
        }
    }

    private fun openPublish() {
        PublishDiscoverActivity.checkAuthAndStart(activity);
    }

    /**
     * Position 0 titles the FOLLOW page and 1 the DISCOVER page; any other position gets an empty
     * title.
     */
    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        when (position) {
            0 -> tab.setText("关注")
            1 -> tab.setText("广场")
            else -> tab.setText("")
        }
    }
}
