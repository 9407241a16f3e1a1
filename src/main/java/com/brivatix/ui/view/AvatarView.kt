/*
 * Builds an avatar from several layers: a round image with an optional stroke, a frame overlay, a
 * live or loading indicator, and an under-review label. The frame overlay is either an SVGA
 * animation or a static bitmap. Size and stroke width come from XML attributes read in init, and
 * avatarSize is also the base that frames scale from. The frame's SVGA animation starts when the
 * view is attached and stops when it is detached. customFrame remembers the last frame URL, so the
 * frame drawable is reset only when that URL changes.
 */
package com.brivatix.ui.view

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.prirara.renrovia.R
import com.brivatix.ui.databinding.ViewAvatarBinding
import com.brivatix.ui.util.glide.GlideUtil
import com.renrovia.common.util.DensityUtil
import com.renrovia.common.util.LogUtil

class AvatarView(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val binding = ViewAvatarBinding.inflate(LayoutInflater.from(context), this, true)

    private var avatarSize = MIN_AVATAR_SIZE
    private var strokeColor = 0
    private var strokeWidth = 0
    /**
     * Holds the last URL passed to setCustomFrame(String). It is compared by equality, so
     * repeating the same URL keeps the drawable already shown.
     */
    private var customFrame: Any? = null

    companion object {
        private const val MIN_AVATAR_SIZE = 100
        private val TAG: String = AvatarView::class.java.simpleName
    }

    init {
        readAttributes(context, attrs)
        if (isInEditMode) {
            LogUtil.log(TAG, "isInEditMode = $isInEditMode   mAvatarSize = $avatarSize")
        }

        // Applies the size read from attributes, which defaults to 100 px when avatar_size is
        // absent.
        setAvatarSize(avatarSize)
        applyStrokeStyle()
    }

    /**
     * Counts a view as gone when it is null, or when its context is an Activity that is finishing;
     * frame loads are then skipped. A context that is not an Activity can only fail the null
     * check.
     */
    private fun isViewDestroyed(view: View?): Boolean {
        val activity = view?.context as? Activity
        return view == null || (null != activity && activity.isFinishing)
    }

    private fun readAttributes(
        context: Context?,
        attrs: AttributeSet?) {
        // A null context skips reading and keeps the defaults. The typed array is recycled after
        // the three reads.
        context?.obtainStyledAttributes(attrs, R.styleable.AvatarView)?.run {
            avatarSize = getDimensionPixelSize(R.styleable.AvatarView_avatar_size, MIN_AVATAR_SIZE)
            strokeWidth = getDimensionPixelSize(R.styleable.AvatarView_stroke_width, 0)
            strokeColor = getColor(R.styleable.AvatarView_stroke_color, 0)
            recycle()
        }
    }

    private fun updateLayoutParams(
        view: View,
        width: Int, height: Int,
        verticalBias: Float = 0.5f, horizontalBias: Float = 0.5f
    ) {
        // The cast requires the view to be a direct child of a ConstraintLayout. Both biases
        // default to centred.
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.width = width
        params.height = height
        params.verticalBias = verticalBias
        params.horizontalBias = horizontalBias
        view.layoutParams = params
    }

    private fun applyStrokeStyle() {
        binding.avatarImage.setStrokeWidth(strokeWidth.toFloat())
        // Insets the image by half the stroke width on every side. For example, a 6 px stroke
        // gives 3 px of padding.
        binding.avatarImage.setPadding(strokeWidth / 2,
            strokeWidth / 2,
            strokeWidth / 2,
            strokeWidth / 2)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Checking isPlaying first avoids restarting an animation that is already running when the
        // view is attached again.
        if (!binding.svgaFrameView.isPlaying) {
            binding.svgaFrameView.startPlay()
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.svgaFrameView.stopPlay()
    }

    fun setAvatar(url: String?) {
        // A null or empty URL clears the image to resource 0 rather than showing the placeholder.
        if (url.isNullOrEmpty()) {
            binding.avatarImage.setImageResource(0)
            return
        }
        GlideUtil.loadUrlWithPlaceholder(
            binding.avatarImage, url, R.mipmap.ic_avatar_placeholder
        )
    }

    fun setAvatar(resId: Int) {
        GlideUtil.loadWithPlaceholder(
            binding.avatarImage, resId, R.mipmap.ic_avatar_placeholder
        )
    }

    /**
     * Shows the live badge over the avatar while the user is on air.
     */
    fun setLiving(living: Boolean) {
        binding.livingGifView.visibility = if (living) VISIBLE else GONE
    }

    /**
     * Uses the same livingGifView as setLiving, but also starts or stops its animation. Whichever
     * of the two methods is called last decides the view's visibility.
     */
    fun setLoading(isLoading: Boolean) {
        if (isLoading) {
            binding.livingGifView.visibility = View.VISIBLE
            binding.livingGifView.startAnim()
        } else {
            binding.livingGifView.visibility = View.GONE
            binding.livingGifView.stopAnim()
        }
    }

    fun setUnderReview(isUnderReviewing: Boolean) {
        LogUtil.log(TAG, "isUnderReviewing($isUnderReviewing)")
        binding.underReviewingText.visibility = if (isUnderReviewing) View.VISIBLE else View.GONE
    }

    /**
     * 实名认证：记在视图的 activated 状态上
     */
    fun setVerified(verified: Boolean) {
        // The verified state is kept only as the activated flag, so drawables or children with
        // activated-state selectors can react to it.
        isActivated = verified
    }

    /**
     * 设置动图头像框
     * @param url 静图或 svga 动图地址
     */
    fun setCustomFrame(url: String?) {
        LogUtil.log(TAG, "setCustomFrame($url)")
        if (url.isNullOrEmpty()) {
            binding.svgaFrameView.visibility = View.GONE
            return
        }
        // This check comes after the empty case, so an empty URL still hides the frame while the
        // activity is finishing.
        if (isViewDestroyed(binding.svgaFrameView)) return

        // Clearing the drawable only when the URL is new keeps a different old frame from showing
        // while the new one loads.
        if (customFrame != url) {
            // reset frame drawable
            binding.svgaFrameView.setImageDrawable(null)
            customFrame = url
        }

        if (url.endsWith(".svga", true)) {
            // SVGA frames are a fixed square 1.5 times avatarSize rather than scaled from the
            // source. For example, a 100 px avatar gives a 150 x 150 frame.
            val animSize = (avatarSize.toFloat() * 1.5).toInt()
            updateLayoutParams(binding.svgaFrameView, animSize, animSize)
            binding.svgaFrameView.play(url)
            binding.svgaFrameView.visibility = View.VISIBLE
        } else {
            // Static frames are sized from the bitmap by avatarSize / 240, the same way as in the
            // resource variant below. The frame view becomes visible only once the bitmap arrives.
            Glide.with(binding.svgaFrameView)
                .asBitmap()
                .load(url)
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(
                        resource: Bitmap,
                        transition: Transition<in Bitmap>?
                    ) {
                        val width = resource.width
                        val height = resource.height
                        LogUtil.log(TAG, "width = $width   height = $height")
                        val size = 240.0f
                        val frameWidth = avatarSize / size * width
                        val frameHeight = avatarSize / size * height
                        LogUtil.log(
                            TAG,
                            "frameWidth = $frameWidth   frameHeight = $frameHeight   frameUrl = $url"
                        )
                        updateLayoutParams(
                            binding.svgaFrameView,
                            frameWidth.toInt(),
                            frameHeight.toInt()
                        )
                        binding.svgaFrameView.setImageBitmap(resource)
                        binding.svgaFrameView.visibility = View.VISIBLE
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {

                    }
                })
        }
    }

    /**
     * This variant has no empty check and does not update customFrame. A later URL call therefore
     * compares against the last URL, not against this resource.
     */
    fun setCustomFrame(resId: Int) {
        LogUtil.log(TAG, "setCustomFrame($resId)")
        if (isViewDestroyed(binding.svgaFrameView)) return

        Glide.with(binding.svgaFrameView)
            .asBitmap()
            .load(resId)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    val width = resource.width
                    val height = resource.height
                    LogUtil.log(TAG, "width = $width   height = $height")
                    LogUtil.log(TAG, "width =    height = $height")
                    val size = 240.0f
                    // Example: avatarSize 100 with a 480 x 480 bitmap gives 100 / 240 * 480 = 200
                    // px on each side.
                    val frameWidth = avatarSize / size * width
                    val frameHeight = avatarSize / size * height
                    LogUtil.log(TAG, "frameWidth = $frameWidth   frameHeight = $frameHeight")
                    updateLayoutParams(binding.svgaFrameView, frameWidth.toInt(), frameHeight.toInt())
                    binding.svgaFrameView.setImageBitmap(resource)
                    binding.svgaFrameView.visibility = View.VISIBLE
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            })
    }

    /**
     * Resizes only the avatar space square. The avatarSize field, which frame sizing scales from,
     * keeps its earlier value.
     */
    fun setAvatarSize(avatarSize: Int) {
        updateLayoutParams(binding.avatarSpace, avatarSize, avatarSize)
    }

    fun setStroke(strokeColor: Int, strokeWidth: Int) {
        this.strokeColor = strokeColor
        // The stroke width is given in dp and converted to px before the padding is recomputed.
        this.strokeWidth = DensityUtil.dp2px(context.applicationContext, strokeWidth)
        applyStrokeStyle()
    }
}
