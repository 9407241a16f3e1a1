/*
 * Shows a centered dialog that plays the frame animation in its image view and shows the given
 * message below it. It cannot be cancelled by the user and closes itself four seconds after its
 * view is created. The delayed close is posted on a main-looper handler, and onDestroyView clears
 * that handler so a pending close does not run once the view is gone.
 */
package com.brivatix.ui.dialog

import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.databinding.DialogLevelUpBinding

class LevelUpDialog(
    fragmentManager: FragmentManager?,
    private val message: SpannableStringBuilder?
) : BaseCenterDialog(fragmentManager) {

    /**
     * For the fragment manager's restore: no message, so it shows the animation alone until it closes.
     */
    constructor() : this(null, null)

    private val handler = Handler(Looper.getMainLooper())

    private lateinit var binding: DialogLevelUpBinding

    /**
     * The animation starts only when the image's drawable is an AnimationDrawable; any other
     * drawable stays static.
     */
    private fun startAnimation() {
        (binding.ivGif.drawable as? AnimationDrawable)?.start()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DialogLevelUpBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        startAnimation()
        binding.tvTip.text = message
        // Close the dialog automatically after four seconds
        handler.postDelayed({ safeDismiss() }, 4000)
    }

    override fun onDestroyView() {
        // Removes the pending four-second close, for example when the dialog was dismissed earlier
        // by other means.
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

}
