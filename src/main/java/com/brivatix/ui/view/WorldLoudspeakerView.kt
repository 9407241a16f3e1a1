/*
 * Displays one world-loudspeaker message as an avatar, a nickname and the message text.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.brivatix.ui.databinding.ViewWorldLoudspeakerBinding

class WorldLoudspeakerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ConstraintLayout(context, attrs) {
    private val binding = ViewWorldLoudspeakerBinding.inflate(LayoutInflater.from(context), this,true)
    /**
     * Glide.with(this) ties the avatar request to this view. Nickname and message are set
     * directly, so a null value clears that text; extra is not read here.
     */
    fun bindMessage(extra: String?, nickname: String?, avatarUrl: String?, message: String?) {
        Glide.with(this).load(avatarUrl).into(binding.avatar)
        binding.nickname.text = nickname
        binding.content.text = message
    }
}
