/*
 * Wraps a password input with a checkbox that switches between masked and plain text, and returns
 * the trimmed input on request.
 */
package com.brivatix.ui.view

import android.content.Context
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.ui.databinding.ViewPasswordEditTextBinding

class PasswordEditText(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
	private val viewBinding = ViewPasswordEditTextBinding.inflate(LayoutInflater.from(context), this)
	
	init {
		// The input starts masked until the checkbox is checked.
		viewBinding.input.transformationMethod = PasswordTransformationMethod.getInstance()
		
		viewBinding.viewModeCheckBox.setOnCheckedChangeListener { _, isChecked ->
			viewBinding.input.transformationMethod = if (isChecked) HideReturnsTransformationMethod.getInstance()
			else PasswordTransformationMethod.getInstance()
			// change cursor position
			val str: String = viewBinding.input.text.toString()
			// Swapping the transformation method can move the cursor, so it is put back at the
			// end; with 8 characters entered, the selection becomes 8.
			viewBinding.input.setSelection(str.length)
		}
	}
	
	fun getInputText(): String {
		// Leading and trailing whitespace is dropped, so "  abc " returns "abc".
		return viewBinding.input.text.toString().trim()
	}
}
