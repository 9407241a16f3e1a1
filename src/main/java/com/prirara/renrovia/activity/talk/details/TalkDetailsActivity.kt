/*
 * Shows a single talk, identified by the id passed in the launching intent, and closes at once if
 * that id is missing or empty. The body is a MainDiscoverDiscoverFragment in TALK_DETAILS mode for
 * that id. The join button fetches the talk's details through TalkDetailsViewModel and, on
 * success, hands a TalkEntity copy to PublishDiscoverActivity.checkAuthAndStart.
 * updateToolBarAlpha and setToolBarTitle only touch the binding, so they work only after onCreate
 * has inflated it.
 */
package com.prirara.renrovia.activity.talk.details

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.renrovia.network.bean.TalkEntity
import com.talteren.bridge.activity.XBaseActivity
import com.prirara.renrovia.activity.discover.publish.PublishDiscoverActivity
import com.prirara.renrovia.databinding.ActivityTalkDetailsBinding
import com.prirara.renrovia.fragment.main.discover.discover.MainDiscoverDiscoverFragment

class TalkDetailsActivity: XBaseActivity() {

    companion object {
        /**
         * Returns the companion itself, so launcher.start(...) behaves exactly like calling start
         * directly.
         */
        val launcher: Companion
            get() = this


        /**
         * A null context makes this a no-op; the extra key must match the one read in onCreate.
         */
        fun start(context: Context?, talkId: String?) {
            context?.startActivity(
                Intent(context, TalkDetailsActivity::class.java)
                    .putExtra("EXTRA_TALK_ID", talkId)
            )
        }

    }

    private lateinit var binding: ActivityTalkDetailsBinding

    private var talkId: String? = null

    private lateinit var discoverFragment: MainDiscoverDiscoverFragment

    private val viewModel: TalkDetailsViewModel by lazy {
        ViewModelProvider(this)[TalkDetailsViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTalkDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        talkId = intent.getStringExtra("EXTRA_TALK_ID")
        // Returning here leaves discoverFragment uninitialized and the click listeners unset, so
        // nothing later in onCreate may run for an invalid id.
        if (talkId.isNullOrEmpty()) {
            finishAfterTransition()
            return
        }
        binding.backImage.setOnClickListener { onBackClicked(it) }

        discoverFragment = MainDiscoverDiscoverFragment.create(
            MainDiscoverDiscoverFragment.Type.TALK_DETAILS,
            talkId = talkId
        )
        supportFragmentManager.beginTransaction()
            .replace(binding.frameLayout.id, discoverFragment)
            .commit()

        binding.joinButton.setOnClickListener { onPublishClicked(it) }

    }

    private fun onBackClicked(view: View) {
        finishAfterTransition()
    }

    private fun onPublishClicked(view: View) {
        // Each tap sends a new details request. The publish screen opens only on success, because
        // the view model ignores failures and errors without calling back.
        viewModel.loadDetails(talkId) {
            PublishDiscoverActivity.checkAuthAndStart(
                this,
                TalkEntity().apply {
                    id = it.id
                    name = it.name
                    description = it.description
                    trendTotal = it.trendTotal
                }
            )
        }
    }

    fun updateToolBarAlpha(distance:Int) {
        // Fades in linearly, fully opaque once the distance exceeds 400
        binding.toolbarLayout.alpha = if(400 < distance) 1F else (distance / 400F)
    }

    fun setToolBarTitle(title: String?) {
        binding.customToolBar.setTitle(title)
    }

}
