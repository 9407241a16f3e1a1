/*
 * Wraps an input field with a clear icon. Tapping the icon empties the field. While attached, the
 * view acts as its own TextWatcher and hides the icon whenever the text is empty, showing it
 * otherwise.
 */
package com.brivatix.ui.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.brivatix.ui.databinding.ViewCleanableEditTextBinding

class CleanableEditText(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs), TextWatcher {

  private val binding = ViewCleanableEditTextBinding.inflate(LayoutInflater.from(context), this)

  init {
    binding.clearIcon.setOnClickListener(this::onClearClick)
  }

  override fun onAttachedToWindow() {
    super.onAttachedToWindow()
    binding.inputText.addTextChangedListener(this)
  }

  override fun onDetachedFromWindow() {
    super.onDetachedFromWindow()
    binding.inputText.removeTextChangedListener(this)
  }

  private fun onClearClick(v: View) {
    binding.inputText.setText(null)
  }

  /**
   *
   * TextWatcher
   *
   */
  override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
  }

  override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
  }

  override fun afterTextChanged(s: Editable?) {
    // Reacts only to changes made while attached, so until the first such change the icon keeps
    // whatever visibility the inflated layout gives it.
    binding.clearIcon.visibility = if (s?.toString().isNullOrEmpty()) View.GONE else View.VISIBLE
  }

  /**
   * Never returns null, and leading and trailing whitespace is removed, so a field holding only
   * spaces returns an empty string.
   */
  fun getInputText(): String = binding.inputText.text.toString().trim()

  fun setText(text: CharSequence){
    binding.inputText.setText(text)
  }
}
