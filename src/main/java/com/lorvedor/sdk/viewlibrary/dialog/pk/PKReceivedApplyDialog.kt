/*
 * Shows an incoming PK request with the sender's avatar and a description, and reports the user's
 * choice through listeners set on its Builder. The Builder holds all settings, and the dialog
 * reads them back through getters in onViewCreated and in the click handlers. A fixed 30 countdown
 * relabels the agree button on each tick. Neither click handler dismisses the dialog, so the
 * listeners receive the dialog and can close it themselves. Back press and outside touches are
 * disabled.
 */
package com.lorvedor.sdk.viewlibrary.dialog.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lorvedor.sdk.viewlibrary.databinding.DialogPkReceivedApplyBinding

class PKReceivedApplyDialog private constructor(
    private val builder: Builder,
) : BasePKCenterDialog(builder.getFragmentManager()) {

    /**
     * Public no-argument constructor, which Android uses when it recreates fragments. It builds
     * from a Builder with a null FragmentManager, so that instance has no avatar, description or
     * listeners, and both buttons do nothing.
     */
    constructor() : this(Builder(null))

    /**
     * Passed back unchanged to both listeners so the caller can tell which kind of request was
     * answered; the Builder defaults it to RANDOM.
     */
    enum class Type {
        RANDOM,
        DESIGNATE,
    }

    class Builder(
        private val fragmentManager: FragmentManager?,
    ) {
        private var avatarUrl: String? = null

        private var description: String? = null

        private var type = Type.RANDOM

        private var acceptListener: ((PKReceivedApplyDialog, Type) -> Unit)? = null

        private var rejectListener: ((PKReceivedApplyDialog, Type) -> Unit)? = null

        fun setAvatarUrl(avatarUrl: String?): Builder {
            this.avatarUrl = avatarUrl
            return this
        }

        fun setDescription(description: String?): Builder {
            this.description = description
            return this
        }

        fun setType(type: Type): Builder {
            this.type = type
            return this
        }

        fun setAcceptListener(listener: ((PKReceivedApplyDialog, Type) -> Unit)?): Builder {
            this.acceptListener = listener
            return this
        }

        fun setRejectListener(listener: ((PKReceivedApplyDialog, Type) -> Unit)?): Builder {
            this.rejectListener = listener
            return this
        }

        fun build(): PKReceivedApplyDialog {
            return PKReceivedApplyDialog(this)
        }

        fun getAvatarUrl() = avatarUrl

        fun getDescription() = description

        fun getType() = type

        fun getAcceptListener() = acceptListener

        fun getRejectListener() = rejectListener

        fun getFragmentManager() = fragmentManager
    }

    private lateinit var mViewBinding: DialogPkReceivedApplyBinding

    override fun initCountDown() {
        super.initCountDown()
        // Fixed at 30 rather than taken from the Builder; a tick of 12 shows "接受 12s" on the agree
        // button.
        startCountDown(30)
    }

    override fun onCountDownTick(time: Long) {
        super.onCountDownTick(time)
        mViewBinding.btnAgree.text =
            String.format("接受 %s%s", time, "s")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = DialogPkReceivedApplyBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        mViewBinding.apply {
            avatarView.setAvatar(builder.getAvatarUrl())
            nickname.text = builder.getDescription()
            btnRefuse.setOnClickListener(this@PKReceivedApplyDialog::onRejectClick)
            btnAgree.setOnClickListener(this@PKReceivedApplyDialog::onAcceptClick)
        }
    }

    private fun onAcceptClick(view: View) {
        // Does not dismiss; with no accept listener the click has no effect.
        builder.getAcceptListener()?.invoke(this, builder.getType())
    }

    private fun onRejectClick(view: View) {
        builder.getRejectListener()?.invoke(this, builder.getType())
    }

}
