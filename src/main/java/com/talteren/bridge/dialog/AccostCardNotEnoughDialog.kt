/*
 * Bottom dialog whose whole content is a DialogAccostCardNotEnoughBinding layout, inflated in
 * onCreateView and held in mViewBinding for onViewCreated.
 */
package com.talteren.bridge.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.bridge.databinding.DialogAccostCardNotEnoughBinding

class AccostCardNotEnoughDialog : BaseBottomDialog() {

    /**
     * Set only in onCreateView, so reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mViewBinding: DialogAccostCardNotEnoughBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated without a parent view, and the binding's root is returned as the dialog's
        // content view.
        mViewBinding = DialogAccostCardNotEnoughBinding.inflate(inflater)

        return mViewBinding.root
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val cardNameText = mViewBinding.cardNameText
        // Always throws once the view has been created
        throw NullPointerException()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
