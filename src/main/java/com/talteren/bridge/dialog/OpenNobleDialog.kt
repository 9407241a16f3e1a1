/*
 * Shows a two-button prompt whose message text and confirm action come from a Builder. Cancel
 * closes the dialog, while confirm hands the dialog to the Builder's callback and leaves closing
 * it to that callback.
 */
package com.talteren.bridge.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseCenterDialog
import com.talteren.bridge.databinding.DialogOpenNobleBinding

class OpenNobleDialog(private val builder: Builder) : BaseCenterDialog(builder.fragmentManager) {

    private lateinit var mViewBinding : DialogOpenNobleBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = DialogOpenNobleBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The Builder's title fills the message view, because this layout's text goes there.
        mViewBinding.tvMessage.text = builder.title
        mViewBinding.btnCancel.setOnClickListener(this::onCloseClicked)
        mViewBinding.btnConfirm.setOnClickListener(this::onActionClicked)
    }

    private fun onCloseClicked(view: View) {
        dismiss()
    }

    private fun onActionClicked(view: View) {
        // With a null callback, tapping confirm does nothing. With a callback set, the dialog
        // stays open unless the callback dismisses it.
        builder.callback?.invoke(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Used when the framework re-creates the fragment, which leaves no title and no callback.
     */
    constructor() : this(Builder(null))

    class Builder(val fragmentManager: FragmentManager?) {

        var title : String? = null
            private set

        var callback : ((OpenNobleDialog) -> Unit)? = null
            private set

        fun build() = OpenNobleDialog(this)

        fun setCallback(callback: ((OpenNobleDialog) -> Unit)?) = apply {
            this.callback = callback
        }

        fun setTitle(title: String?) = apply {
            this.title = title
        }

    }

}
