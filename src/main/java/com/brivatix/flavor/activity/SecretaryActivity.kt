/*
 * Shows a full-screen SecretaryFragment for one message group and closes when that fragment
 * reports it is ready. The companion start method writes the group id, name and icon into intent
 * extras, and onCreate reads them back under the same three keys and hands them to the fragment.
 * The keys must stay the same on both sides.
 */
package com.brivatix.flavor.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.compose.runtime.internal.StabilityInferred

import com.lorvedor.module.livestudio.chat.SecretaryFragment
import com.talteren.bridge.activity.XBaseActivity
import com.prirara.renrovia.databinding.ActivitySecretaryBinding

import screen.ScreenAdapter

@StabilityInferred(parameters = 0)
class SecretaryActivity : XBaseActivity() {
    private lateinit var viewBinding: ActivitySecretaryBinding
    private lateinit var secretaryFragment: SecretaryFragment
    private var groupId: String? = null
    private var groupName: String? = null
    private var groupIcon: String? = null

    /**
     * The content view has to be set before the fragment transaction, because the fragment is
     * added into the container whose id comes from viewBinding.frameLayout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = ActivitySecretaryBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        ScreenAdapter.adapt(this)

        // A missing extra comes back as null from getStringExtra, and that null is passed on to
        // newInstance unchanged.
        groupId = intent.getStringExtra("EXTRA_KEY_MESSAGE_GROUP_ID")
        groupName = intent.getStringExtra("EXTRA_KEY_MESSAGE_GROUP_NAME")
        groupIcon = intent.getStringExtra("EXTRA_KEY_MESSAGE_GROUP_ICON")

        secretaryFragment = SecretaryFragment.newInstance(groupId,groupName, groupIcon)
        // The fragment's ready callback is the only place shown that closes this screen.
        secretaryFragment.setReadyListener {
            finish()
        }
        supportFragmentManager.beginTransaction().add(viewBinding.frameLayout.id, secretaryFragment).commit()
    }

    companion object {
        /**
         * With a null context nothing is started. Null group values are still written as extras
         * and read back as null.
         */
        fun start(context: Context?, groupId: String?, groupName: String?, groupIcon: String?) {
            context?.run {
                val intent = Intent(this, SecretaryActivity::class.java)
                intent.putExtra("EXTRA_KEY_MESSAGE_GROUP_ID", groupId)
                intent.putExtra("EXTRA_KEY_MESSAGE_GROUP_NAME", groupName)
                intent.putExtra("EXTRA_KEY_MESSAGE_GROUP_ICON", groupIcon)
                startActivity(intent)
            }
        }
    }

}
