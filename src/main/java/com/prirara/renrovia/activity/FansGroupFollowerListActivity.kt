/*
 * Hosts the member-list fragment for one fan group, whose name arrives as an intent extra set by
 * start(). onCreate reuses a fragment that the fragment manager restored into contentFrame. It
 * only builds and adds a new one, from the group name, when none exists.
 */
package com.prirara.renrovia.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talteren.bridge.activity.XBaseActivity
import com.talteren.bridge.fragment.follower.FansGroupFollowerListFragment
import com.prirara.renrovia.databinding.ActivityMyFansGroupFollowerListBinding

/**
 *  粉丝团成员列表
 *
 */
class FansGroupFollowerListActivity : XBaseActivity() {


    companion object {
        /**
         * start() writes this key and onCreate reads it, so a mismatch would give the fragment a
         * null name.
         */
        private const val EXTRA_NAME = "EXTRA_NAME"

        /**
         * A null context makes this a no-op. A null name is still passed through as null.
         */
        fun start(context: Context?, name: String?) {
            if (context != null) {
                context.startActivity(
                    Intent(context, FansGroupFollowerListActivity::class.java)
                        .putExtra(EXTRA_NAME, name)
                )
            }
        }
    }

    private lateinit var viewBinding: ActivityMyFansGroupFollowerListBinding

    private lateinit var fansGroupFollowerListFragment: FansGroupFollowerListFragment
    private var groupName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityMyFansGroupFollowerListBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        groupName = intent.getStringExtra(EXTRA_NAME)

        viewBinding.customToolBar.setOnLeftButtonClickListener {
            finishAfterTransition()
        }

        val restoredFragment = supportFragmentManager
            .findFragmentById(viewBinding.contentFrame.id) as? FansGroupFollowerListFragment
        // The groupName just read is used only when a new fragment is built. A restored fragment
        // is kept as it is.
        fansGroupFollowerListFragment =
            restoredFragment ?: FansGroupFollowerListFragment.newInstance(groupName)
        // Adding only when nothing was restored keeps exactly one fragment in contentFrame across
        // recreations.
        if (restoredFragment == null) {
            supportFragmentManager.beginTransaction()
                .add(viewBinding.contentFrame.id, fansGroupFollowerListFragment)
                .commit()
        }
    }
}
