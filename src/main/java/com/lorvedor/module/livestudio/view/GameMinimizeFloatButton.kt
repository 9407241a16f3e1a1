/*
 * Floating button that shows a minimized game's icon. Its click callback receives the game last
 * passed to showGame or hideGame, or null after clear.
 */
package com.lorvedor.module.livestudio.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import com.lorvedor.module.livestudio.databinding.ViewGameMinimizeFloatButtonBinding
import com.brivatix.ui.util.glide.GlideUtil
import com.renrovia.network.bean.GameEntity

class GameMinimizeFloatButton(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs) {
    private val binding = ViewGameMinimizeFloatButtonBinding.inflate(LayoutInflater.from(context), this)

    private var gameEntity: GameEntity? = null

    fun clear() {
        gameEntity = null
        binding.frame.isGone = true
    }

    /**
     * A null entity still makes the frame visible.
     */
    fun showGame(gameEntity: GameEntity?) {
        this.gameEntity = gameEntity
        binding.frame.isVisible = true
        GlideUtil.loadUrl(binding.ivCover, gameEntity?.iconUrl)
    }

    /**
     * Unlike clear, this keeps the entity, so the last game stays remembered while the button is
     * hidden.
     */
    fun hideGame(gameEntity: GameEntity) {
        this.gameEntity = gameEntity
        binding.frame.isGone = true
    }

    /**
     * The entity is read at click time, not when the listener is set.
     */
    fun setOnMinimizeGameClickListener(click: (GameEntity?) -> Unit) {
        binding.frame.setOnClickListener {
            click(gameEntity)
        }
    }


}
