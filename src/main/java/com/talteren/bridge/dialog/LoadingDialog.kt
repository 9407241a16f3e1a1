/*
 * Shows a centered loading dialog with an optional message and implements LoadingView2 through
 * showLoading and hideLoading. The view may not exist when a show is requested, so the message is
 * kept in a field and written to the view in onViewCreated. showDialog resets the message and
 * showWithMessage sets one. Both go through the base showDialog.
 */
package com.talteren.bridge.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseCenterDialog
import com.talteren.bridge.databinding.DialogLoadingBinding
import loading.LoadingView2

class LoadingDialog(fragmentManager: FragmentManager?) : BaseCenterDialog(fragmentManager),
    LoadingView2 {
    private lateinit var binding: DialogLoadingBinding

    private var message: String? = null


    private fun updateMessageText(message: String?) {
        // A null or empty message hides the text view entirely instead of leaving an empty line.
        binding.tvMessage.isVisible = !message.isNullOrEmpty()
        binding.tvMessage.text = message
    }

    override fun showDialog() {
        // Clearing the message stops a plain show from reusing text left by an earlier
        // showWithMessage.
        this.message = null
        super.showDialog()
    }

    fun showWithMessage(message: String?) {
        this.message = message
        // This calls super directly because this class's showDialog override would wipe the
        // message just stored.
        super.showDialog()
    }

    override fun hideLoading() {
        // The isShowing check keeps hideLoading from dismissing a dialog that is not shown.
        if (isShowing()) {
            dismiss()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DialogLoadingBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        updateMessageText(message)
    }

    override fun showLoading() {
        // 未显示或未添加时才显示
        if (!isShowing() || !isAdded) {
            showDialog()
        }
    }
}
