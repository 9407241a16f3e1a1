/*
 * Hosts a one-to-one IM conversation. start packs the peer's IM id, name, avatar and the optional
 * last message and gift ids into intent extras. onCreate reads them back and adds an
 * IMChatFragment built from them into the layout's frame. The fragment does the chat work. The
 * activity only routes the fragment's image clicks to a single-image preview and its back action
 * to finish. Without an IM id, the screen closes at once.
 */
package com.prirara.renrovia.activity.im

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.lorvedor.module.livestudio.chat.IMChatFragment
import com.lorvedor.sdk.im.EVIMClient
import com.talteren.bridge.activity.PhotoPreviewActivity
import com.talteren.bridge.activity.XBaseActivity
import com.prirara.renrovia.databinding.ActivityImchatBinding

import screen.ScreenAdapter

class IMChatActivity : XBaseActivity() {
    private lateinit var mViewBinding: ActivityImchatBinding
    private lateinit var mIMChatFragment: IMChatFragment
    /**
     * Like mIMChatFragment, this is assigned only after the IM id check passes. If onCreate
     * returns early, both stay uninitialized, and reading either one would throw.
     */
    private lateinit var mRemoteImId: String
    private var name: String? = null
    private var avatar: String? = null
    private var lastMessageId: String? = null
    private var giftId: String? = null

    companion object {
        fun start(
            context: Context,
            imId: String?,
            name: String?,
            avatar: String?,
            lastMessageId: String? = null,
            giftId: String? = null
        ) {
            // These keys must match the strings read in onCreate. Null arguments are stored and
            // read back as null.
            context.startActivity(Intent(context, IMChatActivity::class.java).apply {
                putExtra("EXTRA_IM_ID", imId)
                putExtra("EXTRA_NAME", name)
                putExtra("EXTRA_AVATAR", avatar)
                putExtra("EXTRA_LAST_MESSAGE_ID", lastMessageId)
                putExtra("EXTRA_GIFT_ID", giftId)
            })
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivityImchatBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        EVIMClient.instanceLazy.messageMonitor.register(this)
        ScreenAdapter.adapt(this)

        val imId = intent.getStringExtra("EXTRA_IM_ID")
        // A null or empty id ends the activity. The return skips the rest of setup, so no fragment
        // is created.
        if (imId.isNullOrEmpty()) {
            finish()
            return
        }
        mRemoteImId = imId
        name = intent.getStringExtra("EXTRA_NAME")
        avatar = intent.getStringExtra("EXTRA_AVATAR")
        lastMessageId = intent.getStringExtra("EXTRA_LAST_MESSAGE_ID")
        giftId = intent.getStringExtra("EXTRA_GIFT_ID")
        mIMChatFragment = IMChatFragment.newInstance(
            mRemoteImId,
            name,
            avatar,
            lastMessageId,
            defaultGiftId = giftId
        )
        // The value the fragment passes for a clicked image is forwarded as the preview's third
        // argument, with null as the second.
        mIMChatFragment.setOnImageClickListener {
            PhotoPreviewActivity.startSinglePreview(this@IMChatActivity, null, it)
        }
        mIMChatFragment.setOnBackListener {
            finish()
        }
        // The container id comes from the inflated binding, so this must run after setContentView.
        // The fragment is added, not swapped in.
        supportFragmentManager.beginTransaction().add(mViewBinding.frameLayout.id, mIMChatFragment)
            .commit()
    }
}
