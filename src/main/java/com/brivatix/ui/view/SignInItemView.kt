/*
 * Shows one day of a sign-in calendar and redraws it from a `SignInEntity`. `bind` picks which of
 * the day label, the countersign hint and the signed mark are visible from `status`. Status 3 also
 * fades the icon and title and can play a pop-in scale on the signed mark. `refresh` binds again
 * with the stored position and with animation on. A click passes this view and the last bound
 * entity to the listener. The entity is null if `bind` has not yet run.
 */
package com.brivatix.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.ui.databinding.ViewSignInItemBinding
import com.brivatix.ui.util.glide.GlideUtil
import com.renrovia.network.bean.SignInEntity

class SignInItemView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    private val binding = ViewSignInItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Scales from 1.5x down to 1x over 200 ms. Pivot type 1 is `RELATIVE_TO_SELF`, so the 0f
     * pivots fix the scale at the view's top-left corner.
     */
    private val scaleAnimation: ScaleAnimation =
        ScaleAnimation(1.5f, 1f, 1.5f, 1f, 1, 0f, 1, 0f).apply {
            this.repeatMode = Animation.RESTART
            this.duration = 200
        }

    /**
     * Holds the value the caller passed as `position`, which `bind` compares with
     * `signInEntity.day`.
     */
    private var position = 0
    private var entity: SignInEntity? = null

    init {
        setOnClickListener {
            listener?.onSignClick(this, entity)
        }
    }

    /**
     * Declared after `init`, but the click lambda reads it only when a click happens, so a
     * listener set later is still used.
     */
    private var listener: OnSignItemClickListener? = null

    /**
     * The first argument is compared with `signInEntity.day`. For example, a status 2 entity for
     * day 3 bound with position 3 shows the day label instead of the countersign hint.
     */
    fun bind(position: Int, signInEntity: SignInEntity, animate: Boolean = false) {
        this.position = position
        this.entity = signInEntity
        // Status 3 lowers these alphas, so every bind resets them to 1 first. Otherwise a view
        // bound again would keep the faded look.
        binding.group.alpha = 1f
        binding.ivIcon.alpha = 1f
        binding.tvTitle.alpha = 1f
        // status 2 shows the countersign hint unless it is the given day, status 3 is signed
        when (signInEntity.status) {
            1 -> {
                binding.tvCountersign.visibility = GONE
                binding.ivSigned.visibility = GONE
                binding.tvDay.visibility = VISIBLE
            }
            2 -> {
                if (position == signInEntity.day) {
                    binding.tvDay.visibility = VISIBLE
                    binding.tvCountersign.visibility = GONE
                    binding.ivSigned.visibility = GONE
                } else {
                    binding.tvCountersign.visibility = VISIBLE
                    binding.tvDay.visibility = GONE
                    binding.ivSigned.visibility = GONE
                }
            }
            3 -> {
                binding.tvCountersign.visibility = GONE
                binding.ivSigned.visibility = VISIBLE
                binding.tvDay.visibility = GONE
                binding.group.alpha = 0.7f
                binding.ivIcon.alpha = 0.3f
                binding.tvTitle.alpha = 0.3f
                if (animate) {
                    binding.ivSigned.startAnimation(scaleAnimation)
                }
            }
            else -> {
                binding.tvCountersign.visibility = GONE
                binding.ivSigned.visibility = GONE
                binding.tvDay.visibility = VISIBLE
            }
        }
        binding.tvDay.text = signInEntity.title
        // Only the day-7 entry shows the extra background.
        binding.ivBg.visibility = if (7 == signInEntity.day) VISIBLE else GONE
        GlideUtil.loadUrl(binding.ivIcon, signInEntity.logo)
        binding.tvTitle.text = signInEntity.num
    }

    /**
     * Intended for after a state change such as a new status 3, so the signed mark animates in.
     */
    fun refresh(signInEntity: SignInEntity) {
        bind(position, signInEntity, true)
    }

    fun setOnSignClickListener(listener: OnSignItemClickListener) {
        this.listener = listener
    }

    interface OnSignItemClickListener {
        fun onSignClick(item: SignInItemView, entity: SignInEntity?)
    }
}
