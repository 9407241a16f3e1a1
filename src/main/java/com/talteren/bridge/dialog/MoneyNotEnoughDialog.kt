/*
 * Tells the user their coins are not enough and offers to open a recharge dialog. The
 * RechargePayDialog is created along with this dialog, using the same fragment manager. Confirming
 * shows that dialog and then closes this one, and declining only closes this one.
 */
package com.talteren.bridge.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseCenterDialog
import com.talteren.bridge.databinding.LiveStudioDialogMoneyNotEnoughBinding
import com.talteren.bridge.pay.RechargePayDialog

/**
 * 金额不足弹窗
 */
class MoneyNotEnoughDialog(fragmentManager: FragmentManager?,private val message:String? = null) : BaseCenterDialog(fragmentManager) {

    private lateinit var binding: LiveStudioDialogMoneyNotEnoughBinding
    /**
     * The pay dialog is created eagerly with every instance, even if the user never taps confirm.
     */
    private val payDialog =  RechargePayDialog(fragmentManager)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = LiveStudioDialogMoneyNotEnoughBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // When message is null, the layout's own notice text stays in place.
        if(message!=null) binding.tvNotice.text = message
        // setCancelable(true) lets the user cancel the dialog without tapping either button.
        setCancelable(true)

        binding.tvNo.setOnClickListener(this::onCloseClick)
        binding.tvOk.setOnClickListener(this::onPayClick)


    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onPayClick(view: View) {
        // The pay dialog is shown before this one is dismissed, and both are tied to the same
        // fragment manager.
        payDialog.showDialog()
       dismiss()
    }
}
