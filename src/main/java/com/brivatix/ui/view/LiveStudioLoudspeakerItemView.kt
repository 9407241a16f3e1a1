/*
 * A row view whose background, icon and action button (visibility, text, background and text
 * color) come from XML attributes and can later be changed through setters. setGiftId resolves a
 * gift id to an icon URL on an IO thread and loads it on the main thread, keeping at most one
 * lookup subscription in giftDisposable. The avatar shows only after setHourRankTop1 and is
 * cleared and hidden again whenever this view or an ancestor becomes GONE.
 */
package com.brivatix.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.brivatix.ui.databinding.ViewLiveStudioLoudspeakerItemBinding
import com.brivatix.ui.util.glide.GlideUtil
import com.renrovia.common.util.NumberUtils
import com.renrovia.network.cache.AppResources
import io.reactivex.rxkotlin.subscribeBy
import com.prirara.renrovia.R

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
class LiveStudioLoudspeakerItemView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {

    private val binding = ViewLiveStudioLoudspeakerItemBinding.inflate(LayoutInflater.from(context), this)

    /**
     * Holds the latest gift icon lookup. Each setGiftId disposes the previous one, so an older,
     * slower lookup cannot replace a newer icon.
     */
    private var giftDisposable: Disposable? = null

    init {
        applyStyleAttributes(context, attrs)
    }

    private fun applyStyleAttributes(context: Context?, attrs: AttributeSet?) {
        context?.obtainStyledAttributes(attrs, R.styleable.LiveStudioLoudspeakerItemView)?.apply {
            getDrawable(R.styleable.LiveStudioLoudspeakerItemView_loudspeaker_bg)?.let {
                binding.ivLoudspeakerBg.setImageDrawable(it)
            }
            getDrawable(R.styleable.LiveStudioLoudspeakerItemView_loudspeaker_icon)?.let {
                binding.ivLoudspeakerIcon.setImageDrawable(it)
            }
            // The action button is hidden unless this attribute is true. Further down, its text
            // color defaults to white when unset.
            getBoolean(R.styleable.LiveStudioLoudspeakerItemView_loudspeaker_action_button_is_support, false).let {
                binding.action.visibility = if (it) VISIBLE else GONE
            }
            getString(R.styleable.LiveStudioLoudspeakerItemView_loudspeaker_action_button_text)?.let {
                binding.action.text = it
            }
            getDrawable(R.styleable.LiveStudioLoudspeakerItemView_loudspeaker_action_button_bg)?.let {
                //noinspection deprecation
                binding.action.setBackgroundDrawable(it)
            }
            getColor(R.styleable.LiveStudioLoudspeakerItemView_loudspeaker_action_button_text_color, Color.WHITE).let {
                binding.action.setTextColor(it)
            }
            recycle()
        }

    }

    fun setMessage(message: CharSequence?) {
        binding.marqueeTextView.setText(message)
    }

    fun setGiftId(giftId: String?) {
        val giftId = NumberUtils.toInt(giftId)
        // Looks up the icon of the gift with this id, then loads it into the icon view
        giftDisposable?.dispose()
        // The empty string only triggers the chain. The map runs on the IO scheduler and yields
        // the icon of the first gift whose id matches, or "" when none matches or its icon is
        // null. Errors print their stack trace, completion is ignored, and only the emitted value
        // is loaded into the icon view.
        giftDisposable = Observable.just("").subscribeOn(Schedulers.io()).map {
            var icon = ""
            for (gift in AppResources.getGifts()) {
                if (gift.id == giftId) {
                    icon = gift.icon ?: ""
                    break
                }
            }
            icon
        }.observeOn(AndroidSchedulers.mainThread()).subscribeBy(
            { it.printStackTrace() },
            {},
            { GlideUtil.loadUrl(binding.ivLoudspeakerIcon, it) }
        )

    }

    /**
     * Makes the avatar visible before loading, so even a null url leaves it shown unless it is
     * hidden afterwards.
     */
    fun setHourRankTop1(url: String?) {
        binding.ivAvatar.visibility = VISIBLE
        GlideUtil.loadUrl(binding.ivAvatar, url)
    }

    fun setActionButtonVisible(visible: Boolean) {
        binding.action.visibility = if (visible) VISIBLE else GONE
    }

    fun setOnActionButtonClickListener(listener: () -> Unit) {
        binding.action.setOnClickListener { listener() }
    }

    fun setIcon(url: String?) {
        GlideUtil.loadUrl(binding.ivLoudspeakerIcon, url)
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) {
        super.onVisibilityChanged(changedView, visibility)
        // This callback fires for changes on this view and on its ancestors. The null check covers
        // a call that arrives during superclass construction, before binding is assigned, which
        // the compiler cannot see; hence the suppression.
        @Suppress("SENSELESS_COMPARISON")
        if (View.GONE == visibility && binding != null) {
            // Loading null clears the avatar image but also makes it visible, so the next line
            // must hide it again. INVISIBLE leaves the avatar untouched.
            setHourRankTop1(null)
            binding.ivAvatar.visibility = GONE
        }
    }
}
