/*
 * Shows four account-binding icons and swaps each one between a selected and a normal drawable.
 * The layout is inflated into this view once, when it is built.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.prirara.renrovia.R
import com.brivatix.ui.databinding.ViewAccountBindBinding

class AccountBindView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val binding = ViewAccountBindBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Each flag picks the drawable for its own icon. All four icons are set on every call, so
     * callers must pass the current state of every account, not just the one that changed.
     */
    fun updateIcons(
        wechat: Boolean, qq: Boolean,
        sina: Boolean, phone: Boolean
    ) {
        binding.ivWechat.setImageResource(
            if (wechat) R.drawable.ic_account_bind_wechat_selected
            else R.drawable.ic_account_bind_wechat_normal
        )
        binding.ivQq.setImageResource(
            if (qq) R.drawable.ic_account_bind_qq_selected
            else R.drawable.ic_account_bind_qq_normal
        )
        binding.ivSina.setImageResource(
            if (sina) R.drawable.ic_account_bind_sina_selected
            else R.drawable.ic_account_bind_sina_normal
        )
        binding.ivPhone.setImageResource(
            if (phone) R.drawable.ic_account_bind_phone_selected
            else R.drawable.ic_account_bind_phone_normal
        )
    }
}
