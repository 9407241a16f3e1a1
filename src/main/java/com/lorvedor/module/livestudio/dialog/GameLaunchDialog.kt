package com.lorvedor.module.livestudio.dialog

import android.app.Dialog
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import com.lorvedor.module.livestudio.databinding.DialogFloatGameBinding

/**
 * A room's web game over the room (dialog_float_game). Minimising hides it and answers true, so
 * the room keeps the game on its minimise button; closing answers false.
 */
class GameLaunchDialog(
    activity: FragmentActivity,
    val gameUrl: String?,
    private val onHidden: (minimized: Boolean) -> Unit
) : Dialog(activity) {

    private val binding = DialogFloatGameBinding.inflate(layoutInflater)

    init {
        setContentView(binding.root)
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        binding.ivMinimize.setOnClickListener {
            hide()
            onHidden(true)
        }
        binding.ivClose.setOnClickListener {
            dismiss()
            onHidden(false)
        }
        gameUrl?.let { binding.webView.load(activity, it) }
    }
}
