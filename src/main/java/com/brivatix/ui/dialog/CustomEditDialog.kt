/*
 * Builds a centered input dialog from a Builder and fills its view from the builder's values once
 * the view exists. Callers chain the setters, call build, then show. onCreate applies
 * cancelability, onCreateView inflates the binding, and onViewCreated picks the single-line or
 * multi-line field, applies hint, length limit and initial text, and wires the two buttons. The
 * builder stays the only source of the dialog's settings, and the right button hands back whatever
 * the visible field holds when it is tapped.
 */
package com.brivatix.ui.dialog

import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.databinding.DialogCustomEditBinding

/**
 * 居中的输入框：标题、单行或多行输入 (提示、初始文字、最大长度)，左右两个按钮；右边的按钮拿到输入的文字。
 */
class CustomEditDialog(private val builder: Builder) : BasicDialog(builder.fragmentManager) {

    private lateinit var binding: DialogCustomEditBinding

    /**
     * Collects the settings. Every property has a private setter, so values change only through
     * the chaining methods below, and each of those returns the same builder.
     */
    class Builder(val fragmentManager: FragmentManager?) {
        var iconRes: Int? = null
            private set
        var title: CharSequence? = null
            private set
        var hint: CharSequence? = null
            private set
        var initialText: CharSequence? = null
            private set
        /**
         * 0 means no limit, because onViewCreated adds a length filter only for values above 0.
         */
        var maxLength = 0
            private set
        var multiLine = false
            private set
        var cancelable = true
            private set
        var firstText: CharSequence? = null
            private set
        var firstListener: ((CustomEditDialog) -> Unit)? = null
            private set
        var secondText: CharSequence? = null
            private set
        var secondListener: ((CustomEditDialog, String?) -> Unit)? = null
            private set

        fun setIconRes(iconRes: Int?): Builder = apply { this.iconRes = iconRes }

        fun setTitle(title: CharSequence?): Builder = apply { this.title = title }

        fun setHint(hint: CharSequence?): Builder = apply { this.hint = hint }

        fun setInitialText(text: CharSequence?): Builder = apply { initialText = text }

        fun setMaxLength(maxLength: Int): Builder = apply { this.maxLength = maxLength }

        fun setMultiLine(multiLine: Boolean): Builder = apply { this.multiLine = multiLine }

        fun setCancelable3(cancelable: Boolean): Builder = apply { this.cancelable = cancelable }

        /** 左边的按钮 */
        fun setFirstButton(text: CharSequence?, listener: (CustomEditDialog) -> Unit): Builder = apply {
            firstText = text
            firstListener = listener
        }

        /** 右边的按钮，拿到输入的文字 */
        fun setSecondButton(text: CharSequence?, listener: (CustomEditDialog, String?) -> Unit): Builder = apply {
            secondText = text
            secondListener = listener
        }

        fun build(): CustomEditDialog = CustomEditDialog(this)
    }

    fun show() = showSafely()

    fun showDialog() = show()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Copies the builder's flag, which stays true unless setCancelable3(false) was called.
        isCancelable = builder.cancelable
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogCustomEditBinding.inflate(inflater)
        return binding.root
    }

    /** 多行时用大输入框，否则用单行的 */
    private val input get() = if (builder.multiLine) binding.etContentBig else binding.etContent

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvTitle.text = builder.title
        // Exactly one of the two fields is visible, and it is the one that input returns, so hint,
        // limit, text and the right button's result all use it.
        binding.etContent.visibility = if (builder.multiLine) View.GONE else View.VISIBLE
        binding.etContentBig.visibility = if (builder.multiLine) View.VISIBLE else View.GONE
        input.hint = builder.hint
        // Replaces the field's filters with a single LengthFilter. With maxLength 20, typing stops
        // at 20 characters, and 0 or less leaves the layout's own filters untouched.
        if (builder.maxLength > 0) input.filters = arrayOf(InputFilter.LengthFilter(builder.maxLength))
        // Set after the filter, so the limit also cuts the initial text: 25 characters with
        // maxLength 20 keep the first 20.
        input.setText(builder.initialText)
        // A button without a listener is hidden, so a dialog built without setFirstButton shows
        // only the right button.
        binding.btnLeft.visibility = if (builder.firstListener == null) View.GONE else View.VISIBLE
        binding.btnLeft.text = builder.firstText
        // The listener gets the dialog itself. The click does nothing else here, so closing the
        // dialog is up to the listener.
        binding.btnLeft.setOnClickListener { builder.firstListener?.invoke(this) }
        binding.btnRight.visibility = if (builder.secondListener == null) View.GONE else View.VISIBLE
        binding.btnRight.text = builder.secondText
        // Reads the field at click time, so the listener sees the edited text, not initialText.
        binding.btnRight.setOnClickListener { builder.secondListener?.invoke(this, input.text?.toString()) }
    }

    override fun clearContent() {
    }

    override fun onShowing() {
    }

    override fun getThemeResId(): Int? = null

    override fun getDimAmount(): Float? = null

    override fun applyWindowParams(window: Window) = window.placeCentered(ViewGroup.LayoutParams.MATCH_PARENT)
}
