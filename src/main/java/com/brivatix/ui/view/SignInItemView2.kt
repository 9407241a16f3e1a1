/*
 * Shows one day of a sign-in calendar in a second layout, driven by the same status rules as the
 * first day view. It hides views with `INVISIBLE` rather than `GONE`, so the cell keeps its size
 * whatever the state. There is no separate day label: the entity's title goes to `tvBottom`. A
 * signed day fades only the icon and title. `refresh` binds again with the stored position and
 * animation on. A click reports this view and the last bound entity, which is null before any
 * bind.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.ui.databinding.ViewSignInItem2Binding
import com.brivatix.ui.util.glide.GlideUtil
import com.renrovia.network.bean.SignInEntity

class SignInItemView2(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding = ViewSignInItem2Binding.inflate(LayoutInflater.from(context), this)

    private val scaleAnimation: ScaleAnimation =
        ScaleAnimation(1.5f, 1f, 1.5f, 1f, 1, 0f, 1, 0f).apply {
            this.repeatMode = Animation.RESTART
            this.duration = 200
        }

    /**
     * Stores the first argument of `bind`, which is later compared with `signInEntity.day`.
     */
    private var position = 0
    private var entity: SignInEntity? = null

    init {
        setOnClickListener {
            listener?.onSignClick(this, entity)
        }
    }

    /**
     * Read only at click time, so setting it after `init` still takes effect.
     */
    private var listener: OnSignItem2ClickListener? = null

    fun bind(position: Int, signInEntity: SignInEntity, animate: Boolean = false) {
        this.position = position
        this.entity = signInEntity
        // These alphas are reset on every bind because status 3 lowers them and a view may be
        // bound again.
        binding.ivIcon.alpha = 1f
        binding.tvTitle.alpha = 1f
        // status 2 shows the countersign hint unless it is the given day, status 3 is signed
        when (signInEntity.status) {
            1 -> {
                binding.tvCountersign.visibility = INVISIBLE
                binding.ivSigned.visibility = INVISIBLE
            }
            2 -> {
                // A status 2 entity for the day equal to `position` hides the hint. Every other
                // status 2 day shows it.
                if (position == signInEntity.day) {
                    binding.tvCountersign.visibility = INVISIBLE
                    binding.ivSigned.visibility = INVISIBLE
                } else {
                    binding.tvCountersign.visibility = VISIBLE
                    binding.ivSigned.visibility = INVISIBLE
                }
            }
            3 -> {
                binding.tvCountersign.visibility = INVISIBLE
                binding.ivSigned.visibility = VISIBLE
                binding.ivIcon.alpha = 0.3f
                binding.tvTitle.alpha = 0.3f
                if (animate) {
                    binding.ivSigned.startAnimation(scaleAnimation)
                }
            }
            else -> {
                binding.tvCountersign.visibility = INVISIBLE
                binding.ivSigned.visibility = INVISIBLE
            }
        }
        binding.tvBottom.text = signInEntity.title
        GlideUtil.loadUrl(binding.ivIcon, signInEntity.logo)
        binding.tvTitle.text = signInEntity.num
    }

    /**
     * Keeps the stored position and turns animation on, so a day that has just become status 3
     * plays the scale.
     */
    fun refresh(signInEntity: SignInEntity) {
        bind(position, signInEntity, true)
    }

    fun setOnSignClickListener(listener: OnSignItem2ClickListener) {
        this.listener = listener
    }

    interface OnSignItem2ClickListener {
        fun onSignClick(item: SignInItemView2, entity: SignInEntity?)
    }
}
