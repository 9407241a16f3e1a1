/*
 * Shows live categories as swipeable pages under a tab strip. onCreate reads the requested topic
 * id and calls loadTopics, which fetches the topic list off the main thread. A successful result
 * is filtered and passed to showTopics, which builds one LiveCategoryListFragment page per topic
 * and opens on the requested one. Any failure goes to showLoadError instead, where a tap on the
 * screen starts loadTopics again.
 */
package com.prirara.renrovia.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.lorvedor.sdk.network.observer.ResponseObserver
import com.lorvedor.sdk.network.response.FailResponse
import com.talteren.bridge.activity.XBaseActivity
import com.renrovia.network.bean.TopicEntity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.prirara.renrovia.databinding.ActivityLiveCategoryListBinding
import com.prirara.renrovia.fragment.LiveCategoryListFragment
import screen.ScreenAdapter
import api.SupplementPayApi
import pager.ViewPagerHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
class LiveCategoryListActivity : XBaseActivity() {

    private lateinit var binding: ActivityLiveCategoryListBinding

    /**
     * Id of the topic to open first, compared as a string with each topic's id. If it is null, the
     * first page stays selected.
     */
    private var topicId: String? = null

    companion object {
        fun start(
            activity: Activity?,
            topicId: String?,
            data: ArrayList<TopicEntity>
        ) {
            activity?.startActivity(
                Intent(activity, LiveCategoryListActivity::class.java)
                    .putExtra("EXTRA_TOPIC_ID", topicId)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        binding = ActivityLiveCategoryListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        ScreenAdapter.adapt(this)

        topicId = intent.getStringExtra("EXTRA_TOPIC_ID")
        lifecycle.addObserver(binding.tabLayout)
        binding.backImage.setOnClickListener { finishAfterTransition() }

        loadTopics()

    }

    private fun loadTopics() {
        SupplementPayApi.fetchTopics().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object :
            ResponseObserver<ArrayList<TopicEntity>, Any>() {
            override fun onSuccess(t: ArrayList<TopicEntity>) {
                // 只保留 id 有效的分类
                val data = ArrayList<TopicEntity>()
                // Entries with an id of 0 or below are dropped, so ids [0, 5, -1, 9] give two
                // pages, for 5 and 9.
                t.forEach { entity ->
                    if (0L < entity.id) {
                        data.add(entity)
                    }
                }
                showTopics(data)
            }

            override fun onFailure(response: FailResponse<Any>?) {
                showLoadError()
            }

            override fun onError(e: Throwable) {
                showLoadError()
            }
        })
    }

    private fun showLoadError() {
        // Returns early once the activity is closing, so no toast or listener is set on a page
        // that is going away.
        if (isFinishing || isDestroyed) return
        Toast.makeText(this, "加载失败，点击重试", Toast.LENGTH_SHORT).show()
        // Each failure arms a single retry. The listener clears itself before calling loadTopics,
        // so further taps do nothing until the next failure sets it again.
        binding.root.setOnClickListener {
            it.setOnClickListener(null)
            loadTopics()
        }
    }

    private fun showTopics(data: List<TopicEntity>) {
        // The last matching topic wins. With topicId "12" and ids [3, 12, 7], the pager opens at
        // index 1; with no match it stays at 0.
        var index = 0
        data.forEachIndexed { index2, entity ->
            if (topicId == entity.id.toString()) {
                index = index2
            }
        }
        val viewPager = binding.viewPager
        viewPager.adapter = LiveCategoryListPageAdapter(this, data)
        viewPager.offscreenPageLimit = 2
        viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        viewPager.isUserInputEnabled = true
        // Jumps straight to the requested page without a scroll animation.
        viewPager.setCurrentItem(index, false)
        ViewPagerHelper.configure(viewPager)

        // Tab titles come from bindTabTitle, and because autoRefresh is true the mediator rebuilds
        // the tabs whenever the adapter's data changes.
        TabLayoutMediator(binding.tabLayout, viewPager, true) { tab, position ->
            bindTabTitle(data, tab, position)
        }.attach()
    }

    inner class LiveCategoryListPageAdapter(fragment: FragmentActivity, private val topics: List<TopicEntity>) :
        FragmentStateAdapter(fragment) {
        override fun createFragment(position: Int): Fragment {
            val entity = topics.getOrNull(position)
            // The id is passed as a decimal string, the same form that showTopics compares against
            // topicId.
            return LiveCategoryListFragment.newInstance(entity?.id.toString())
        }

        override fun getItemCount(): Int {
            return topics.size
        }
    }

}

private fun bindTabTitle(topics: List<TopicEntity>, tab: TabLayout.Tab, position: Int) {
    // Falls back to "未知" when no topic exists at the position.
    tab.text = topics.getOrNull(position)?.title ?: "未知"
}
