/*
 * Shows one entry of a vertically scrolling banner. Assigning content sets the avatar and builds a
 * styled, multi-coloured line for the marquee view, chosen by the entry's type code. Types 1 to 3
 * build that line at once. Type 4 first loads the gift picture through GlideUtil and builds the
 * line in the load callback, so the text appears only when loading ends. The item takes every
 * touch itself.
 */
package com.brivatix.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import com.brivatix.ui.databinding.ItemVerticalScrollBannerBinding
import com.brivatix.ui.util.glide.GlideUtil
import com.renrovia.common.util.ColorTextBuilder
import com.renrovia.network.bean.VerticalScrollEntity
import com.prirara.renrovia.R
class VerticalScrollBannerItem constructor(context: Context, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {
    private val binding = ItemVerticalScrollBannerBinding.inflate(LayoutInflater.from(context), this, true)
    /**
     * Returning true for every event intercepts all touches, so the avatar and marquee children
     * never receive them and the events go to this layout's own onTouchEvent.
     */
    override fun onInterceptTouchEvent(event: MotionEvent?) = true

    // type 1为用户充值，2为视频速配，3为语音速配 4赠送礼物
    var content : VerticalScrollEntity? = null
        set(value) {
            // The field is stored before any asynchronous work starts, so the type-4 callback can
            // compare it with the entry that started the load.
            field = value
            // The avatar changes for every value, including null and unknown types. The text
            // changes only in the matched branches, so null or an unlisted type leaves the
            // previous marquee text showing.
            binding.avatarView.setAvatar(value?.fromLogoUrl)
            when (value?.type) {
                "1" -> {
                    val ct = ColorTextBuilder().apply {
                        appendText(value.fromNickname, Color.parseColor("#FF74AA"))
                        appendText(" 充值了${value.num}元  ", Color.parseColor("#333333"))
                        // The coin icon is added only if the drawable resolves; otherwise the line
                        // ends after the amount text.
                        ResourcesCompat.getDrawable(resources, R.drawable.ic_recharge_coin, null)?.let {
                            appendImage(context, it, 50)
                        }
                    }
                    binding.marqueeTextView.setText(ct.build())
                }
                "2" -> {
                    val ct = ColorTextBuilder().apply {
                        appendText(value.fromNickname, Color.parseColor("#FF74AA"))
                        appendText(" 和 ", Color.parseColor("#333333"))
                        appendText(value.toNickname, Color.parseColor("#FF74AA"))
                        appendText(" 视频速配成功", Color.parseColor("#333333"))
                    }
                    binding.marqueeTextView.setText(ct.build())
                }
                "3" -> {
                    val ct = ColorTextBuilder().apply {
                        appendText(value.fromNickname, Color.parseColor("#FF74AA"))
                        appendText(" 和 ", Color.parseColor("#333333"))
                        appendText(value.toNickname, Color.parseColor("#FF74AA"))
                        appendText(" 语音速配成功", Color.parseColor("#333333"))
                    }
                    binding.marqueeTextView.setText(ct.build())
                }
                "4" -> {
                    // Loading is asynchronous, so reassigning content before the callback runs
                    // starts another load; each callback keeps the value it was started with.
                    GlideUtil.loadDrawable(context, value.giftPicture) {
                        val ct = ColorTextBuilder().apply {
                            appendText(value.fromNickname, Color.parseColor("#FF74AA"))
                            appendText(" 赠送了 ", Color.parseColor("#333333"))
                            appendText(value.toNickname, Color.parseColor("#FF74AA"))
                            appendText(" ${value.giftName}", Color.parseColor("#333333"))
                            // When the callback gets a null drawable, the line still shows, only
                            // without an image between the gift name and the count.
                            it?.let {
                                appendImage(context, it, 50)
                            }
                            appendText("x${value.num}", Color.parseColor("#333333"))
                        }
                        // The identity check drops stale results. If content is set to A and then
                        // to B while A's picture loads, A's callback finds content === B and
                        // skips, so it cannot overwrite B's text.
                        if (content === value) binding.marqueeTextView.setText(ct.build())
                    }
                }
            }
        }
}
