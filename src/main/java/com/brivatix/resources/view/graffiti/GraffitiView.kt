/*
 * Shows a graffiti gift panel that wraps a draw view with redraw, undo and close buttons. The draw
 * view reports its current list of points, and this class keeps that list and a running total
 * cost. It also switches the tip text and the button states to match. Undo removes the newest run
 * of points that share the last draw id and subtracts their cost. setPrice chooses the currency
 * label used in the tip.
 */
package com.brivatix.resources.view.graffiti

import android.content.Context
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import com.brivatix.resources.databinding.AnimationModuleViewGraffitiGiftBinding
import com.renrovia.common.util.FastClickUtil

class GraffitiView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToRoot true, so the layout's children are added directly into this
     * LinearLayout.
     */
    private val binding: AnimationModuleViewGraffitiGiftBinding =
        AnimationModuleViewGraffitiGiftBinding.inflate(LayoutInflater.from(context), this, true)

    var cost = 0

    var totalCost = 0
    var list = ArrayList<GraffitiPosition>()
    var costString = "金币"
    var clickListener: OnClickListener? = null

    var max = 100
    var min = 10
    init {
        isClickable = true
        // Replaces list with the reported points and recomputes totalCost from scratch. For
        // example, points costing 5, 5 and 10 give a total of 20.
        binding.drawView.setOnPointsChanged {
            list = it
            totalCost = 0
            for (point in it) {
                totalCost += point.cost
            }


            val size = it.size
            if (list.size > 0) {
                binding.deleteButton.isEnabled = true
                binding.revokeButton.isEnabled = true
                // The count and cost tip is only written at 10 or more points. Below that, this
                // callback leaves the tip text unchanged.
                if (size >= 10) {
                    binding.iconView.visibility = View.GONE
                    binding.tipView.text = fromHtml(
                        "已画" + "<font color='#FF5382'>" + size.toInt() + "</font>" +
                                "个，需花费" + "<font color='#FF5382'>" + totalCost.toInt() + "</font>" + costString
                    )
                }
            } else {
                binding.deleteButton.isEnabled = false
                binding.revokeButton.isEnabled = false
            }
        }

        // 重画
        binding.deleteButton.setOnClickListener {
            // Rapid repeated clicks are ignored, as decided by FastClickUtil.
            if (!FastClickUtil.isFastClick()) {
                resetGraffiti()
            }
        }

        //撤销
        binding.revokeButton.setOnClickListener {
            if (list.size > 0) {
                // Undo goes back one whole stroke. With draw ids [1,1,2,2,2], the loop removes the
                // last three points and stops at the first 1, leaving two points, and it subtracts
                // only the removed costs.
                val drawId: Int = list[list.size - 1].drawId
                for (i in list.size - 1 downTo 0) {
                    if (drawId != list[i].drawId) {
                        break
                    }
                    totalCost -= list[i].cost
                    list.removeAt(i)
                }
                // Redraws the canvas after points are removed from list.
                binding.drawView.invalidate()
                val size = list.size
                if (size >= 10) {
                    binding.iconView.visibility = View.GONE
                    binding.tipView.text = fromHtml(
                        "已画" + "<font color='#FF5382'>" + size + "</font>" +
                                "个，需花费" + "<font color='#FF5382'>" + totalCost + "</font>" + costString
                    )
                } else {
                    // Below 10 points, the icon comes back and the prompt shows min as the
                    // required count.
                    binding.iconView.visibility = View.VISIBLE
                    binding.tipView.text = "至少画%s个才能送出".format(min)

                }
                // Once undo empties the list, both buttons are disabled until new points are
                // reported.
                if (list.size == 0) {
                    binding.deleteButton.isEnabled = false
                    binding.revokeButton.isEnabled = false
                }
            }
        }

        binding.closeButton.setOnClickListener {
            clickListener?.onClick(it)
        }
    }

    /**
     * On API 24 and above, uses FROM_HTML_MODE_LEGACY. Older versions fall back to the
     * single-argument overload.
     */
    fun fromHtml(html: String?): Spanned {
        val result: Spanned = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(html)
        }
        return result
    }
    /**
     * Clears the drawing and restores the icon and the minimum-count prompt.
     */
    fun resetGraffiti() {
        binding.drawView.clear()
        binding.iconView.visibility = View.VISIBLE
        binding.tipView.text = "至少画%s个才能送出".format(min)
    }

    fun setPrice(cost: Int, currency: Int) {
        this.cost = cost
        // Only currency 1 selects the first label; every other value selects the second.
        costString = if (currency == 1) { //金币
            "金币"
        } else { //钻石
            "钻石"
        }
    }

    fun selectPicture(selectPic: String, x: Int, y: Int) {
        binding.drawView.selectPicture(selectPic, x, y)
    }
    fun getDrawHeight(): Int {
        return binding.drawView.height
    }

    fun getDrawWidth(): Int {
        return binding.drawView.width
    }
    fun getGraffitiDrawViewHeight(): Int {
        return binding.drawView.height
    }
}
