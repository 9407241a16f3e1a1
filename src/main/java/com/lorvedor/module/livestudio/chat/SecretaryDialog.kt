/*
 * Builds a SecretaryFragment from the id, title and icon when the dialog is constructed, and adds
 * it to the layout's frame in onViewCreated. When the fragment signals through its ready listener,
 * the dialog dismisses itself.
 */
package com.lorvedor.module.livestudio.chat

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.lorvedor.module.livestudio.databinding.DialogImChatBinding
import com.brivatix.ui.dialog.BaseBottomDialog

/**
 * Same host pattern as IMChatDialog, reusing its layout. closeListener runs from onDismiss, once
 * per close.
 */
class SecretaryDialog constructor(
    fragmentManager: FragmentManager,
    id: String?, title: String?, icon: String?,
    private val closeListener: () -> Unit) : BaseBottomDialog(fragmentManager) {

    /**
     * Created together with the dialog, before any view exists; unlike IMChatDialog, no back or
     * image listener is set on it.
     */
    private val secretaryFragment: SecretaryFragment = SecretaryFragment.newInstance(id, title, icon)
    private lateinit var mViewBinding: DialogImChatBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mViewBinding = DialogImChatBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        closeListener.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        childFragmentManager.beginTransaction().add(mViewBinding.frameLayout.id, secretaryFragment).commit()
        // The ready signal from the fragment closes the dialog, and onDismiss then calls
        // closeListener.
        secretaryFragment.setReadyListener {
            dismiss()
        }
    }
}
