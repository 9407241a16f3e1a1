/*
 * Password entry widget: input goes into binding.editText, and four icons show how many characters
 * it holds. A TextWatcher set up in the constructor copies the text into pswdText on every change
 * and sets the icons. getText returns that cached copy, and setText works by writing to the
 * EditText, which fires the watcher. The keyboard is requested at construction, by showKeyboard
 * and by tapping any icon.
 */
package com.brivatix.video.mvp.widget

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.renrovia.common.util.LogUtil
import com.prirara.renrovia.R
import com.prirara.renrovia.databinding.PswdViewBinding

import com.valvivio.video.utils.KeyboardUtils

/**
 * Four dots that mirror how many characters have been typed into binding.editText.
 */
class PswdView: ConstraintLayout, View.OnClickListener {
    /**
     * Inflated in the initializer, which runs before the constructor body, so binding.editText already
     * exists when the keyboard is requested and the watcher is added.
     */
    private val binding = PswdViewBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Written only in afterTextChanged; stays empty until the EditText first changes.
     */
    private var pswdText = ""

    /**
     * All constructors chain down to the four-argument one, which holds the setup; there is no
     * context-only constructor.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(context, attrs, defStyleAttr, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        // Runs during construction, before the view is attached to a window.
        KeyboardUtils.showKeyboard(binding.editText)
        binding.editText.addTextChangedListener(object: TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(editable: Editable) {
                pswdText = editable.toString()
                // Icons fill left to right. For the text 12 the length is 2, so icons 1 and 2 get
                // the drawable, and icons 3 and 4 get resource 0, which clears them. Lengths above
                // four match no branch, so the icons stay as last set while pswdText holds the
                // longer text.
                when (pswdText.length) {
                    4 -> {
                        binding.pswdIcon1.setImageResource(R.drawable.yuan_ff666666)
                        binding.pswdIcon2.setImageResource(R.drawable.yuan_ff666666)
                        binding.pswdIcon3.setImageResource(R.drawable.yuan_ff666666)
                        binding.pswdIcon4.setImageResource(R.drawable.yuan_ff666666)
                    }
                    3 -> {
                        binding.pswdIcon1.setImageResource(R.drawable.yuan_ff666666)
                        binding.pswdIcon2.setImageResource(R.drawable.yuan_ff666666)
                        binding.pswdIcon3.setImageResource(R.drawable.yuan_ff666666)
                        binding.pswdIcon4.setImageResource(0)
                    }
                    2 -> {
                        binding.pswdIcon1.setImageResource(R.drawable.yuan_ff666666)
                        binding.pswdIcon2.setImageResource(R.drawable.yuan_ff666666)
                        binding.pswdIcon3.setImageResource(0)
                        binding.pswdIcon4.setImageResource(0)
                    }
                    1 -> {
                        binding.pswdIcon1.setImageResource(R.drawable.yuan_ff666666)
                        binding.pswdIcon2.setImageResource(0)
                        binding.pswdIcon3.setImageResource(0)
                        binding.pswdIcon4.setImageResource(0)
                    }
                    0 -> {
                        binding.pswdIcon1.setImageResource(0)
                        binding.pswdIcon2.setImageResource(0)
                        binding.pswdIcon3.setImageResource(0)
                        binding.pswdIcon4.setImageResource(0)
                    }
                }
                // Only the length is logged, not the typed characters.
                LogUtil.log("PswdView", "pswd length = ${pswdText.length}")
            }
        })

        // Tapping any dot brings the keyboard back for binding.editText.
        binding.pswdIcon1.setOnClickListener(this)
        binding.pswdIcon2.setOnClickListener(this)
        binding.pswdIcon3.setOnClickListener(this)
        binding.pswdIcon4.setOnClickListener(this)
    }

    fun setText(str: String) {
        // Setting the EditText fires the watcher, which updates pswdText and the icons.
        binding.editText.setText(str)
    }

    fun getText(): String {
        // Returns the watcher's cached copy rather than reading binding.editText.
        return pswdText
    }

    fun showKeyboard() {
        KeyboardUtils.showKeyboard(binding.editText)
    }

    override fun onClick(v: View) {
        // Shared by all four icons; v is not checked.
        KeyboardUtils.showKeyboard(binding.editText)
    }
}
