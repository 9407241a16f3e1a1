/*
 * Builds a settings row from XML attributes: a title, an optional subtitle and message, an
 * optional trailing icon, and either a switch or an account bind control chosen by the type
 * attribute. The constructor reads the attributes first and then sets text and visibility once;
 * the public setters later change only text, checked state and the bind control's icons, never
 * which parts are visible.
 */
package com.brivatix.ui.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.brivatix.ui.databinding.ViewSettingItemBinding
import com.prirara.renrovia.R
/**
 * 设置Cell
 */
class SettingItemView : ConstraintLayout {

    private val binding
            = ViewSettingItemBinding.inflate(LayoutInflater.from(context), this, true)

    private var title: String? = null
    private var subtitle: String? = null
    private var message: String? = null
    private var icon: Drawable? = null
    /**
     * Defaults to 0 when the attribute is absent; 0 hides both controls, 1 shows the switch and 2
     * shows the account bind view.
     */
    private var type: Int = 0

    constructor(
        context: Context,
        attrs: AttributeSet?
    ) : super(context, attrs) {
        // Must run before the assignments below, which read the fields it fills.
        readAttributes(context, attrs)

        binding.tvTitle.text = title
        binding.tvSubtitle.isVisible =
            when {
                // The subtitle shows only when it is non-null and non-empty; the message below
                // follows the same rule.
                subtitle.isNullOrEmpty() -> false
                else -> true
            }
        binding.tvSubtitle.text = subtitle

        // The arrow view shows only when an icon attribute was given, and then it displays that
        // drawable.
        binding.ivArrow.isVisible = icon != null
        icon?.let { binding.ivArrow.setImageDrawable(it) }

        binding.tvMessage.isVisible =
            when {
                message.isNullOrEmpty() -> false
                else -> true
            }
        binding.tvMessage.text = message

        // A type outside 0 to 2 matches no branch and leaves both controls as the layout inflated
        // them.
        when(type) {
            0 -> {
                binding.switchCompat.isVisible = false
                binding.accountBindView.isVisible = false
            }
            1 -> {
                binding.switchCompat.isVisible = true
                binding.accountBindView.isVisible = false
            }
            2 -> {
                binding.switchCompat.isVisible = false
                binding.accountBindView.isVisible = true
            }
        }
    }

    private fun readAttributes(context: Context?, attrs: AttributeSet?) {
        // With a null context no attributes are read, and every field keeps its default.
        val ta = context?.obtainStyledAttributes(attrs, R.styleable.SettingItemView)
        ta?.let {
            title = it.getString(R.styleable.SettingItemView_setting_item_title_text)
            subtitle = it.getString(R.styleable.SettingItemView_setting_item_subtitle)
            message = it.getString(R.styleable.SettingItemView_setting_item_message)
            icon = it.getDrawable(R.styleable.SettingItemView_setting_item_icon)
            type = it.getInt(R.styleable.SettingItemView_setting_item_type, 0)
            // Recycled only after all five values are read, so the typed array is not touched
            // again.
            it.recycle()
        }
    }

    fun setActionVisibility(
        readable: Boolean,
        modifiable: Boolean,
        bindable: Boolean,
        unbindable: Boolean
    ) {
        binding.accountBindView.updateIcons(
            readable,
            modifiable,
            bindable,
            unbindable
        )
    }

    fun setMessage(msg: String?) {
        // Changes only the text; a message that was empty at construction stays hidden after this
        // call.
        binding.tvMessage.text = msg
    }

    fun setSubtitle(subtitle: String?) {
        binding.tvSubtitle.text = subtitle
    }

    fun setSwitch(checked: Boolean) {
        // Changing the state here also fires a listener set by setSwitchCheckedChangeListener when
        // the checked state actually changes.
        binding.switchCompat.isChecked = checked
    }

    fun setSwitchCheckedChangeListener(listener: (Boolean) -> Unit) {
        // Replaces any earlier listener and forwards only the new checked state.
        binding.switchCompat.setOnCheckedChangeListener { _, isChecked ->
            listener(isChecked)
        }
    }
}
