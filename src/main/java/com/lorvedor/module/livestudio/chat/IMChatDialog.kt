/*
 * Hosts an IMChatFragment inside a bottom dialog. The fragment is built when the dialog is
 * constructed, from the IM id, nickname, avatar and last message id, and is added to the layout's
 * frame once the view exists. The fragment's back action dismisses the dialog.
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
 * Bottom dialog hosting an IMChatFragment. closeListener runs from onDismiss, once per close: a
 * cancel dismisses the dialog too.
 */
class IMChatDialog constructor(
    manager: FragmentManager?,
    imId: String?,
    nickname: String?,
    avatar: String?,
    lastMessageId: String?,
    private val closeListener: () -> Unit) : BaseBottomDialog(manager) {

    private lateinit var mViewBinding: DialogImChatBinding

    /**
     * Built at construction, so the constructor arguments are not kept as fields; it is attached
     * to the view only in onViewCreated.
     */
    private val chatFragment: IMChatFragment = IMChatFragment.newInstance(imId, nickname, avatar, lastMessageId, true)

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
        // The frame id comes from the binding inflated in onCreateView, so this step has to come
        // after it.
        childFragmentManager.beginTransaction().add(mViewBinding.frameLayout.id, chatFragment).commit()
        // Going back from the chat closes the whole dialog, and onDismiss then calls
        // closeListener.
        chatFragment.setOnBackListener {
            dismiss()
        }
        chatFragment.setOnImageClickListener {

        }
    }

}
