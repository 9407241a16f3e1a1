/*
 * Hosts one name-editing fragment in an activity. start() puts the current fan-group name into an
 * intent extra, and onCreate reads it back and passes it to the fragment it creates. When the
 * activity is recreated, the fragment already in the frame is reused instead of being added again.
 */
package com.prirara.renrovia.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.talteren.bridge.activity.XBaseActivity
import com.talteren.bridge.fragment.EditFansGroupNameFragment
import com.prirara.renrovia.databinding.ActivityEditFansGroupNameBinding

/**
 * 编辑粉丝团名称
 *
 */
class EditFansGroupNameActivity : XBaseActivity() {

    companion object {
        /**
         * start() writes this key and onCreate reads it, so the two must match or the fragment
         * gets a null name.
         */
        private const val EXTRA_FANS_GROUP_NAME = "EXTRA_FANS_GROUP_NAME"

        /**
         * A null context makes this a no-op. A null fansName is still stored and read back as
         * null.
         */
        fun start(context: Context?, fansName: String?) {
            if (context != null) {
                context.startActivity(
                    Intent(context, EditFansGroupNameActivity::class.java)
                        .putExtra(EXTRA_FANS_GROUP_NAME, fansName)
                )
            }
        }
    }

    private lateinit var viewBinding: ActivityEditFansGroupNameBinding

    private lateinit var fansGroupNameFragment: EditFansGroupNameFragment
    private var fansGroupName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivityEditFansGroupNameBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)


        fansGroupName = intent.getStringExtra(EXTRA_FANS_GROUP_NAME)

        viewBinding.customToolBar.setOnLeftButtonClickListener {
            finishAfterTransition()
        }

        // After a configuration change the fragment manager restores the fragment itself. Looking
        // it up first stops a second copy being added to the same frame.
        val restored = supportFragmentManager.findFragmentById(viewBinding.frameLayout.id) as? EditFansGroupNameFragment
        if (restored != null) {
            fansGroupNameFragment = restored
        } else {
            fansGroupNameFragment = EditFansGroupNameFragment.newInstance(fansGroupName)
            supportFragmentManager.beginTransaction()
                .add(viewBinding.frameLayout.id, fansGroupNameFragment)
                .commit()
        }
    }
}
