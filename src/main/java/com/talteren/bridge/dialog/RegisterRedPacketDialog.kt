/*
 * Shows a non-cancelable red-packet dialog configured through a Builder, whose fields the dialog
 * reads in onViewCreated to fill the icon, title and optional button text. Tapping the open image
 * shrinks that view horizontally through repeated passes, then hides the foreground group and
 * scales the background layout in. The close image dismisses, and onDismiss runs the builder's
 * callback before the base handling.
 */
package com.talteren.bridge.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseCenterDialog
import com.brivatix.ui.util.glide.GlideUtil
import com.talteren.bridge.databinding.DialogRegisterRedPacketBinding

/**
 * 注册红包弹框
 */
class RegisterRedPacketDialog(private val builder: Builder) : BaseCenterDialog(builder.fragmentManager) {
    /**
     * Setters return the builder for chaining; properties are readable from outside but writable
     * only through these methods. build hands over the builder itself, so setters called after
     * build still change what the dialog reads at view creation.
     */
    class Builder(val fragmentManager: FragmentManager) {
        var imageUrl: String? = null
            private set
        var title: String? = null
            private set
        var buttonText: String? = null
            private set
        var dismissCallback: (() -> Unit)? = null
            private set

        fun setImageUrl(imageUrl: String?): Builder {
            this.imageUrl = imageUrl
            return this
        }

        fun setButtonText(buttonText: String?): Builder {
            this.buttonText = buttonText
            return this
        }

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setDismissCallback(listener: () -> Unit): Builder {
            this.dismissCallback = listener
            return this
        }

        fun build(): RegisterRedPacketDialog {
            return RegisterRedPacketDialog(this)
        }
    }

    private lateinit var mViewBinding: DialogRegisterRedPacketBinding

    private fun playEnterAnimation(view: View?) {
        // Scales both axes from 0 to full size around the view's centre over 300 ms, played once.
        val animation = ScaleAnimation(0f, 1F, 0f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, .5f)
        animation.duration = 300
        animation.repeatMode = Animation.RESTART
        animation.repeatCount = 0
        view?.startAnimation(animation)
    }


    private fun playExitAnimation(view: View?) {
        // Only the x scale changes, from 1 to 0; the y scale stays at 1.
        val animation = ScaleAnimation(1f, 0F, 1f, 1f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, .5f)
        animation.duration = 200
        animation.repeatMode = Animation.REVERSE
        // With REVERSE and 10 repeats the animation runs 11 passes of 200 ms, about 2.2 s in all,
        // and the odd pass count ends at x scale 0.
        animation.repeatCount = 10
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationRepeat(animation: Animation?) {

            }

            // Fires once after the last pass, not on each repeat, and swaps the foreground for the
            // background layout.
            override fun onAnimationEnd(animation: Animation?) {
                mViewBinding.foregroundGroup.visibility = View.GONE
                playEnterAnimation(mViewBinding.backgroundLayout)
            }

            override fun onAnimationStart(animation: Animation?) {

            }
        })
        view?.startAnimation(animation)
    }

    override fun onDismiss() {
        // The builder's callback runs before super.onDismiss.
        builder.dismissCallback?.invoke()
        super.onDismiss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = DialogRegisterRedPacketBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.isCancelable = false
        GlideUtil.loadUrl(mViewBinding.iconImage, builder.imageUrl)
        mViewBinding.nameText.text = builder.title
        // A null button text leaves the layout's own text in place.
        builder.buttonText?.let {
            mViewBinding.foregroundTip2Text.text = it
        }
        mViewBinding.openImage.setOnClickListener { playExitAnimation(it) }
        // Back presses and outside taps are blocked by isCancelable above, so this button is the
        // way the user closes the dialog.
        mViewBinding.closeImage.setOnClickListener { dismiss() }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
