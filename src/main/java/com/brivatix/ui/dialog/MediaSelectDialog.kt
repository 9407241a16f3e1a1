/*
 * Bottom sheet that offers media sources: taking a photo, picking a local image, and two further
 * rows bound to their own layouts. Callers pass the photo and local-image callbacks to
 * setListeners, which stores them and then shows the dialog. onViewCreated hides each row whose
 * callback is still null. It then wires every row's click to its callback, which receives the
 * dialog itself so the caller can dismiss it. The close listener runs after the base dismiss
 * handling, whichever way the dialog closed.
 */
package com.brivatix.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.databinding.MediaSelectDialogBinding

class MediaSelectDialog(fragmentManager: FragmentManager) : BaseBottomDialog(fragmentManager) {

    private lateinit var binding: MediaSelectDialogBinding

    /**
     * Row callbacks, each handed this dialog on click. A callback still null when the view is
     * created hides its row, so it must be set before showing.
     */
    private var primaryListener: ((BaseBottomDialog) -> Unit)? = null
    private var secondaryListener: ((BaseBottomDialog) -> Unit)? = null
    private var photographListener: ((BaseBottomDialog) -> Unit)? = null
    private var localImgListener: ((BaseBottomDialog) -> Unit)? = null
    private var onCloseListener: (() -> Unit)? = null
    override fun onDismiss() {
        super.onDismiss()
        onCloseListener?.invoke()
    }
    fun setListeners(
        photograph: (BaseBottomDialog) -> Unit,
        localImg: (BaseBottomDialog) -> Unit,


        ) {
        this.photographListener = photograph
        this.localImgListener = localImg

        // Showing the dialog here, right after the callbacks are stored, ensures the visibility
        // checks in onViewCreated see them.
        super.show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MediaSelectDialogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hide every option that has no listener
        if (primaryListener == null) {
            binding.lxLayout.visibility = View.GONE
        }
        if (photographListener == null) {
            binding.pzLayout.visibility = View.GONE
        }
        if (localImgListener == null) {
            binding.localImageLayout.visibility = View.GONE
        }
        if (secondaryListener == null) {
            binding.localVideoLayout.visibility = View.GONE
        }
        binding.lxLayout.setOnClickListener(::onPrimaryClick)
        binding.pzLayout.setOnClickListener(::onPhotographClick)
        binding.cancelText.setOnClickListener(::onCancelClick)
        binding.localImageLayout.setOnClickListener(::onLocalImgClick)
        binding.localVideoLayout.setOnClickListener(::onSecondaryClick)

    }

    private fun onPrimaryClick(view: View) {
        primaryListener?.invoke(this)
    }

    private fun onPhotographClick(view: View) {
        photographListener?.invoke(this)
    }


    private fun onCancelClick(view: View) {
        safeDismiss()
    }
    private fun onLocalImgClick(view: View) {
        localImgListener?.invoke(this)
    }
    private fun onSecondaryClick(view: View) {
        secondaryListener?.invoke(this)
    }
    /**
     * Returns this so the close listener can be chained before setListeners, which shows the
     * dialog.
     */
    fun setOnCloseListener(close: () -> Unit): MediaSelectDialog {
        onCloseListener = close
        return this
    }

}
