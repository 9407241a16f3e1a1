/*
 * Dialog shown while a link-mic connection is pending. When its view is created it observes a
 * UserModel for user info and asks it to load the target user. Each result fills the avatar and
 * nickname and starts the linking animation. The action button is shown only when the session user
 * is the target or the initiating user; clicking it dismisses the dialog and then runs the cancel
 * callback. The constructor is private, so instances come from Builder.build(), which carries the
 * fragment manager, both ids and the callback.
 */
package com.lorvedor.module.livestudio.dialog.mic

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import com.lorvedor.module.livestudio.databinding.DialogLinkMicConnectingBinding
import com.lorvedor.sdk.viewlibrary.dialog.mic.LinkMicDialog
import com.brivatix.ui.util.glide.GlideUtil
import com.talteren.bridge.model.UserModel
import com.renrovia.network.bean.UserInfoEntity
import session.UserSession

/**
 * 连接中
 */
class LinkMicConnectingDialog private constructor(private val builder: Builder) : LinkMicDialog(builder.getFragmentManager()) {

    private lateinit var binding: DialogLinkMicConnectingBinding
    /**
     * Scoped to this dialog through ViewModelProvider(this), and created on first access in
     * onViewCreated.
     */
    private val linkMicModel by lazy { ViewModelProvider(this).get(UserModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogLinkMicConnectingBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This dialog is the lifecycle owner, so the observer only gets updates while the dialog's
        // lifecycle is active.
        linkMicModel.userInfo.observe(this) { showUserInfo(it) }
        // A null target id is sent as an empty string, not skipped.
        linkMicModel.loadUserInfo(builder.getTargetUserId() ?: "")

        // Kotlin's == is null-safe, so a null session id also matches a null builder id and shows
        // the button.
        if (UserSession.getUserId() == builder.getTargetUserId() || UserSession.getUserId() == builder.getUserId()) {
            binding.actionButton.visibility = View.VISIBLE
            binding.actionButton.setOnClickListener {
                // Dismisses before the callback, so the callback runs with the dialog already
                // closing.
                dismiss()
                builder.getCancelCallback()?.onCancel()
            }
        } else {
            binding.actionButton.visibility = View.GONE
        }
    }

    private fun showUserInfo(userInfo: UserInfoEntity) {
        GlideUtil.loadUrl(binding.avatarImage, userInfo.avatar)
        // The safe cast leaves the animation unstarted if the icon's drawable is not an
        // AnimationDrawable; it is restarted on every user-info update.
        val anim = binding.linkingIcon.drawable as? AnimationDrawable
        anim?.start()
        binding.nicknameText.text = userInfo.nickname
    }

    fun getBuilder() = builder

    class Builder(private val fragmentManager: FragmentManager) {

        private var userId: String? = null
        private var targetUserId: String? = null
        private var cancelCallback: CancelListener? = null

        fun setUserId(userId: String?): Builder {
            this.userId = userId
            return this
        }

        fun setTargetUserId(targetUserId: String?): Builder {
            this.targetUserId = targetUserId
            return this
        }

        fun setCancelCallback(callback: CancelListener?): Builder {
            this.cancelCallback = callback
            return this
        }

        fun getUserId(): String? {
            return userId
        }

        fun getTargetUserId(): String? {
            return targetUserId
        }

        fun getFragmentManager(): FragmentManager {
            return fragmentManager
        }

        fun getCancelCallback() = cancelCallback

        fun build(): LinkMicConnectingDialog {
            return LinkMicConnectingDialog(this)
        }
    }
}
