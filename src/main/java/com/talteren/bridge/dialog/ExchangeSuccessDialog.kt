/*
 * Shows an exchange-success card whose image, title and message come from the Builder. The message
 * falls back to a fixed hint when it is null, and the confirm button dismisses the card.
 */
package com.talteren.bridge.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseCenterDialog
import com.talteren.bridge.databinding.DialogExchangeSuccessBinding

class ExchangeSuccessDialog(private val builder: Builder) : BaseCenterDialog(builder.getFragmentManager()) {
	
	private lateinit var viewBinding: DialogExchangeSuccessBinding
	
	class Builder(private val fragmentManager: FragmentManager) {
		
		private var image: String? = null
		private var title: String? = null
		private var message: String? = null
		
		/**
		 * Sets all three fields together, so a second call replaces every earlier value, including
		 * with null.
		 */
		fun setContent(image: String?, title: String?, message: String?): Builder {
			this.image = image
			this.title = title
			this.message = message
			return this
		}
		
		fun build() = ExchangeSuccessDialog(this)
		fun getFragmentManager() = fragmentManager
		fun getImage() = image
		fun getTitle() = title
		fun getMessage() = message
		
	}
	
	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
		viewBinding = DialogExchangeSuccessBinding.inflate(inflater)
		return viewBinding.root
	}
	
	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		
		// Only the message has a fallback; a null title or image is passed to the views as is.
		viewBinding.tvDesc.text = builder.getMessage() ?: "奖品请在背包/我的装饰查看"
		viewBinding.ivIcon.setImage(builder.getImage())
		viewBinding.tvName.text = builder.getTitle()
		viewBinding.btnConfirm.setOnClickListener { dismiss() }
	}
	
}
