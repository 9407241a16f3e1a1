/*
 * Shows a praise progress card made of a progress bar, an HTML description and a current/total
 * label, all filled by setData from one ThumbsUpCarousel. The binding is inflated once and
 * attached to this layout, and setData can be called again to refresh it.
 */
package com.lorvedor.module.livestudio.view.livecorner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.lorvedor.module.livestudio.databinding.LayoutPraisePdViewBinding
import androidx.core.text.HtmlCompat
import com.renrovia.network.bean.LivingInfoData

open class PraisePdLayout : LinearLayout, LiveCornerView.CornerPage {
    private val binding: LayoutPraisePdViewBinding

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
        context,
        attrs,
        defStyleAttr,
        0
    )

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int)
            : super(context, attrs, defStyleAttr, defStyleRes) {
        binding = LayoutPraisePdViewBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setData(data: LivingInfoData.ThumbsUpCarousel) {
        // Max is set before progress because the bar clamps progress to its current max. For
        // example, a total of 10 and a current of 7 give 70% and the label 7/10.
        binding.progressBar.max = data.total
        binding.progressBar.progress = data.current
        // A null desc becomes empty text.
        binding.descView.text = HtmlCompat.fromHtml(data.desc ?: "", HtmlCompat.FROM_HTML_MODE_LEGACY)
        binding.progressNumView.text = "${data.current}/${data.total}"

    }
}
