/*
 * Binds one barrage message row: avatar, nickname and content text. Stealth senders get a fixed
 * avatar drawable and a fixed nickname in place of their own.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.prirara.renrovia.R
import com.brivatix.ui.databinding.ViewBarrageBinding

class BarrageView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    private val binding = ViewBarrageBinding.inflate(
        LayoutInflater.from(context), this, true
    )

    fun bindData(isStealth: Boolean?, userId: String?, nickname: String?, avatarUrl: String?, content: String?) {
        // Only true selects the stealth branch; null is handled the same as false.
        if (isStealth == true) {
            Glide.with(this)
                .load(R.drawable.ic_stealth_avatar)
                .into(binding.avatarImage)
            binding.nicknameText.text = "神秘人"
        } else {
            Glide.with(this)
                .load(avatarUrl)
                .into(binding.avatarImage)
            binding.nicknameText.text = nickname
        }
        binding.contentText.text = content
    }
}
