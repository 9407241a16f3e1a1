/*
 * A layout that serves as the adapter's empty view in the anchor list dialog, showing an icon and
 * a message picked by the caller.
 */
package com.lorvedor.sdk.viewlibrary.dialog.pk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.lorvedor.sdk.viewlibrary.databinding.EmptyDesignatePkAnchorListBinding

class DesignatePkAnchorListEmptyView : ConstraintLayout {
	private val binding: EmptyDesignatePkAnchorListBinding
	
	constructor(
		context: Context,
		attrs: AttributeSet?
	) : super(context, attrs) {
		binding = EmptyDesignatePkAnchorListBinding.inflate(
			LayoutInflater.from(context),
			this,
			true
		)
	}
	
	constructor(context: Context) : this(context, null)
	
	/**
	 * Can be called again at any time to replace both the icon and the text.
	 */
	fun showEmpty(iconRes: Int, message: String) {
		binding.tvIcon.setImageResource(iconRes)
		binding.tvMessage.text = message
	}
}
