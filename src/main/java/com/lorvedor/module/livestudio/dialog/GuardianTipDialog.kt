/*
 * Centered dialog about guardian status. The button label depends on alreadyOpened, and the body
 * shows either a formatted exclusive-gift count or the supplied tips. The close view only
 * dismisses, while the button runs onOpenFans and then dismisses.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.FragmentManager
import com.prirara.renrovia.R
import com.lorvedor.module.livestudio.databinding.LiveStudioDialogGuardianTipBinding
import com.brivatix.ui.dialog.BaseCenterDialog

@StabilityInferred(parameters = 0)
class GuardianTipDialog(
    manager: FragmentManager?,
    private val alreadyOpened: Boolean,
    private val exclusiveGiftCount: Int,
    private val tips: String,
    private val onOpenFans: () -> Unit
) : BaseCenterDialog(manager) {
    private lateinit var viewBinding: LiveStudioDialogGuardianTipBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = LiveStudioDialogGuardianTipBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the label changes here. The click handler below runs onOpenFans whether or not
        // alreadyOpened is true.
        viewBinding.openGuardText.text =
            if (alreadyOpened) context?.getString(R.string.ready_know) else context?.getString(R.string.open_guard)
        // The text is formatted with the count, so a count of 3 is passed as the resource's format
        // argument. It is built even when it gets replaced below.
        var textContent = context?.getString(R.string.can_get_exclusive_gift2, exclusiveGiftCount)
        // A count of 0 hides guardGetText and shows tips in place of the count message. Any other
        // count, negative ones included, keeps both visible.
        if (exclusiveGiftCount == 0) {
            viewBinding.guardGetText.visibility = View.GONE
            textContent = tips
        } else {
            viewBinding.guardGetText.visibility = View.VISIBLE
        }
        viewBinding.guardGiftText.text = textContent
        viewBinding.closeView.setOnClickListener { dismiss() }
        viewBinding.openGuardText.setOnClickListener {
            onOpenFans()
            dismiss()
        }
    }
}
