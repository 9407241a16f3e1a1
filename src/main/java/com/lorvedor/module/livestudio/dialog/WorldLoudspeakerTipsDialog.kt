/*
 * Sets the title and the button label in code once the view exists, and the button only closes the
 * dialog. The binding is assigned in onCreateView and first read in onViewCreated, which run in
 * that order.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseCenterDialog
import com.lorvedor.module.livestudio.databinding.DialogWorldLoudspeakerTipsBinding

/**
 * Told when a world message could not go out because the user holds no world loudspeaker.
 */
class WorldLoudspeakerTipsDialog(manager: FragmentManager?) : BaseCenterDialog(manager) {

    private lateinit var viewBinding: DialogWorldLoudspeakerTipsBinding

    /**
     * Passes a null manager to the base dialog.
     */
    constructor() : this(null)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DialogWorldLoudspeakerTipsBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The title and the label are fixed strings, not string resources.
        viewBinding.titleText.text = "世界喇叭不足，无法发送世界消息"
        viewBinding.confirmButton.text = "知道了"
        viewBinding.confirmButton.setOnClickListener { dismiss() }
    }
}
