/*
 * Builds a toolbar row from an inflated binding. The constructor reads styled XML attributes into
 * private fields, then copies them onto the title, the left and right icon buttons and the three
 * text views, showing each optional part only when its attribute was given. Each click listener
 * calls a nullable callback field at click time, so the setOn…ClickListener methods can replace or
 * clear handlers at any point after construction. When the view is registered as a lifecycle
 * observer, ON_DESTROY nulls all five callbacks. The getters hand out the child views for direct
 * styling.
 */
package com.brivatix.ui.view

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.internal.StabilityInferred
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.brivatix.ui.databinding.ViewCustomToolBarBinding
import com.prirara.renrovia.R
@StabilityInferred(parameters = 0)
class CustomToolBar : ConstraintLayout, LifecycleEventObserver {

    /**
     * Click handlers; null means a click does nothing. They are read on each click, not captured
     * when the listeners are installed.
     */
    private var onLeftButtonClick: (() -> Unit)? = null
    private var onLeftTextClick: (() -> Unit)? = null
    private var onRightButtonClick: (() -> Unit)? = null
    private var onRightTextClick: (() -> Unit)? = null
    private var onRightSecondTextClick: (() -> Unit)? = null

    /**
     * Inflated and attached to this layout while properties are initialized, which runs before the
     * constructor body, so readAttributes and the view setup below can already use it.
     */
    private val binding = ViewCustomToolBarBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * These initial values are assigned before the constructor body. readAttributes then
     * overwrites every one of them with the attribute value, or with null or black when the
     * attribute is absent.
     */
    private var leftIcon: Drawable? = null
    private var rightIcon: Drawable? = null
    private var titleText: String? = null
    @ColorInt
    private var titleTextColor: Int = Color.BLACK
    private var leftText: String? = null
    @ColorInt
    private var leftTextColor: Int = Color.BLACK
    private var rightText: String? = null
    @ColorInt
    private var rightTextColor: Int = Color.BLACK
    private var rightSecondText: String? = null
    @ColorInt
    private var rightSecondTextColor: Int = Color.BLACK

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) {
        readAttributes(context, attrs)

        binding.leftButton.setOnClickListener { onLeftButtonClick?.invoke() }
        binding.rightButton.setOnClickListener { onRightButtonClick?.invoke() }

        // The title is always made visible, even when the title attribute is absent and the text
        // is null.
        setTitle(titleText, titleTextColor)

        // Only a present icon attribute reveals its button; without one, the button keeps the
        // visibility its layout gives it.
        leftIcon?.apply {
            binding.leftButton.isVisible = true
            binding.leftButton.setImageDrawable(this)
            binding.leftButton.setOnClickListener { onLeftButtonClick?.invoke() }
        }
        rightIcon?.apply {
            binding.rightButton.isVisible = true
            binding.rightButton.setImageDrawable(this)
            binding.rightButton.setOnClickListener { onRightButtonClick?.invoke() }
        }
        // this@apply is the attribute string; inside with(), a plain this would be the text view.
        leftText?.apply {
            with(binding.leftText) {
                text = this@apply
                isVisible = true
                setTextColor(leftTextColor)
                setOnClickListener { onLeftTextClick?.invoke() }
            }
        }
        rightText?.apply {
            with(binding.rightText) {
                text = this@apply
                isVisible = true
                setTextColor(rightTextColor)
                setOnClickListener { onRightTextClick?.invoke() }
            }
        }
        rightSecondText?.apply {
            with(binding.rightSecondText) {
                text = this@apply
                isVisible = true
                setTextColor(rightSecondTextColor)
                setOnClickListener { onRightSecondTextClick?.invoke() }
            }
        }
    }

    /**
     * Absent attributes come back as null strings or drawables and as black colors. recycle must
     * stay after the last read, because a recycled TypedArray can no longer be read.
     */
    private fun readAttributes(context: Context?, attrs: AttributeSet?) {
        if (context == null) return

        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomToolBar)
        typedArray?.apply {
            leftIcon = getDrawable(R.styleable.CustomToolBar_custom_toolbar_left_icon)
            rightIcon = getDrawable(R.styleable.CustomToolBar_custom_toolbar_right_icon)
            titleText = getString(R.styleable.CustomToolBar_custom_toolbar_title_text)
            titleTextColor = getColor(R.styleable.CustomToolBar_custom_toolbar_title_text_color, Color.BLACK)
            leftText = getString(R.styleable.CustomToolBar_custom_toolbar_left_text)
            leftTextColor = getColor(R.styleable.CustomToolBar_custom_toolbar_left_text_color, Color.BLACK)
            rightText = getString(R.styleable.CustomToolBar_custom_toolbar_right_text)
            rightTextColor = getColor(R.styleable.CustomToolBar_custom_toolbar_right_text_color, Color.BLACK)
            rightSecondText = getString(R.styleable.CustomToolBar_custom_toolbar_right_second_text)
            rightSecondTextColor = getColor(R.styleable.CustomToolBar_custom_toolbar_right_second_text_color, Color.BLACK)
            recycle()
        }
    }

    /**
     * The color defaults to black, not to the title color from XML, so calling this without a
     * color replaces a title color set in XML.
     */
    fun setTitle(title: String?, @ColorInt color: Int = Color.BLACK) {
        with(binding.title) {
            text = title
            isVisible = true
            setTextColor(color)
        }
    }

    /**
     * 设置右侧按钮是否可用
     */
    fun setOnRightTextViewEnable(rightTextViewEnable: Boolean) {
        // Re-enabling restores the right text color read from XML, so a color set directly through
        // rightTextView is replaced. Disabling applies a fixed color instead.
        binding.rightText.isEnabled = rightTextViewEnable
        if(rightTextViewEnable){
            binding.rightText.setTextColor(rightTextColor)
        } else {
            binding.rightText.setTextColor(Color.parseColor("#9B9B9B"))
        }
    }

    /**
     * Direct access to the child views. Changes made through them bypass the fields this class
     * keeps, such as rightTextColor.
     */
    val leftImageButtonView: AppCompatImageButton
        get() = binding.leftButton

    val rightImageButtonView: AppCompatImageButton
        get() = binding.rightButton

    val rightTextView: AppCompatTextView
        get() = binding.rightText

    val rightSecondTextView: AppCompatTextView
        get() = binding.rightSecondText

    /**
     * Changes only the image; the button's visibility is left as it is.
     */
    fun setLeftButtonImg(resId: Int) {
        binding.leftButton.setImageResource(resId)
    }

    /**
     * 设置左图标按钮回调
     */
    fun setOnLeftButtonClickListener(action: (() -> Unit)?) {
        onLeftButtonClick = action
    }

    /**
     * 设置左文字按钮回调
     */
    fun setOnLeftTextClickListener(action: (() -> Unit)?) {
        onLeftTextClick = action
    }

    /**
     * 设置右图标按钮回调
     */
    fun setOnRightButtonClickListener(action: (() -> Unit)?) {
        onRightButtonClick = action
    }

    fun setOnRightSecondTextClickListener(action: (() -> Unit)?) {
        onRightSecondTextClick = action
    }

    /**
     * 设置右文字按钮回调
     */
    fun setOnRightTextClickListener(action: (() -> Unit)?) {
        onRightTextClick = action
    }

    /**
     * Only ON_DESTROY has an effect. This method runs only if the view has been added as an
     * observer to a lifecycle.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_CREATE -> {}
            Lifecycle.Event.ON_START -> {}
            Lifecycle.Event.ON_RESUME -> {}
            Lifecycle.Event.ON_PAUSE -> {}
            Lifecycle.Event.ON_STOP -> {}
            Lifecycle.Event.ON_DESTROY -> {
                onLeftButtonClick = null
                onRightButtonClick = null
                onLeftTextClick = null
                onRightTextClick = null
                onRightSecondTextClick = null
            }
            Lifecycle.Event.ON_ANY -> {}
        }
    }
}
