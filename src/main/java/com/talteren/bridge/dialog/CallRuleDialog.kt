/*
 * Centered dialog that shows a fixed rule layout and closes when its confirm button is tapped.
 * CallRuleDialogBuilder carries nothing but the fragment manager for the base class.
 */
package com.talteren.bridge.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import com.brivatix.ui.dialog.BaseCenterDialog
import com.talteren.bridge.databinding.DialogCallRuleBinding

/**
 *  规则弹窗
 */
class CallRuleDialog(private val builder: CallRuleDialogBuilder) : BaseCenterDialog(builder.fragmentManager) {

    private lateinit var mViewBinding: DialogCallRuleBinding

    /**
     * Lets the dialog be created with no arguments by passing the base class a builder whose
     * fragment manager is null.
     */
    constructor() : this(CallRuleDialogBuilder(null))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = DialogCallRuleBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置监听
        mViewBinding.btnConfirm.setOnClickListener(this::handleCloseClick)
    }

    /**
     * The confirm button is routed here, so confirming only dismisses the dialog.
     */
    private fun handleCloseClick(view: View) {
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    class CallRuleDialogBuilder(val fragmentManager: FragmentManager?) {

        fun build(): CallRuleDialog {
            return CallRuleDialog(this)
        }

    }

}
