/*
 * Shows a MainDiscoverRankListFragment under a toolbar titled with the rank string resource. The
 * left toolbar button closes the screen with the exit transition.
 */
package com.prirara.renrovia.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talteren.bridge.activity.XBaseActivity
import com.prirara.renrovia.databinding.ActivityRankListBinding
import com.prirara.renrovia.fragment.main.MainDiscoverRankListFragment

class RankListActivity : XBaseActivity() {
    companion object Launcher {
        /**
         * Returns the companion object itself.
         */
        val launcher: Launcher
            get() = this

        /**
         * 启动
         */
        fun start(context: Context?) {
            // Does nothing when context is null.
            context?.run {
                val intent = Intent(this, RankListActivity::class.java)
                startActivity(intent)
            }

        }
    }

    private lateinit var binding: ActivityRankListBinding
    /**
     * A new instance is made with each activity instance, but it is only attached when there is no
     * saved state.
     */
    private val fragment: MainDiscoverRankListFragment = MainDiscoverRankListFragment.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // create view
        binding = ActivityRankListBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Adds the fragment into frameLayout on first creation; a recreated activity keeps the
        // restored one. Wiring the toolbar afterwards does not depend on this order.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(binding.frameLayout.id, fragment)
                .commit()
        }

        // The title comes from the app's rank string resource.
        binding.toolBar.setTitle(getString(com.prirara.renrovia.R.string.rank))
        binding.toolBar.setOnLeftButtonClickListener {
            finishAfterTransition()
        }
    }
}
