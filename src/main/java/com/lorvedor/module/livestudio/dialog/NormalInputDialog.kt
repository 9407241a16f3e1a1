/*
 * The binding is assigned in onCreateView and first read in onViewCreated, which run in that
 * order, so the prefilled count and both click handlers exist only once the view is created. The
 * typed text is trimmed and parsed through NumberUtils.parseInt before the check against 1.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseCenterDialog
import com.lorvedor.module.livestudio.databinding.LiveStudioDialogInputNormalBinding
import com.renrovia.common.util.NumberUtils

/**
 * Asks for a gift count, starting from the current one; confirm hands on the typed count when
 * it is at least 1, cancel closes without a change.
 */
class NormalInputDialog(
    manager: FragmentManager?,
    private val currentCount: Int,
    private val onCount: (count: Int) -> Unit
) : BaseCenterDialog(manager) {

    private lateinit var viewBinding: LiveStudioDialogInputNormalBinding

    /**
     * A dialog built this way starts from 1 and has a callback that does nothing, so any count
     * confirmed in it is dropped.
     */
    constructor() : this(null, 1, {})

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = LiveStudioDialogInputNormalBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.numberEdit.setText(currentCount.toString())
        viewBinding.cancelButton.setOnClickListener { dismiss() }
        viewBinding.confirmButton.setOnClickListener {
            // Example: " 12 " trims to "12" and gives 12, which reaches onCount; "0" gives 0,
            // which only closes the dialog.
            val count = NumberUtils.parseInt(viewBinding.numberEdit.text.toString().trim())
            if (count >= 1) onCount(count)
            // Runs after every confirm, whether or not the count was handed on.
            dismiss()
        }
    }
}
