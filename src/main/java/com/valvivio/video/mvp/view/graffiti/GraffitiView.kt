/*
 * Wraps a drawing surface with delete, undo and close buttons, plus a tip line that reports how
 * many points were drawn and what they cost. The draw view reports its current point list through
 * setOnPointsChanged. This view then keeps that list, recomputes totalCost and enables or disables
 * the buttons. Undo trims the list here by draw id and asks the draw view to redraw, while delete
 * clears the draw view itself. setCanvasConfig sets min and max and passes max and granularity to
 * the draw view. setCost only chooses the unit text, which shows up the next time the tip is
 * rebuilt.
 */
package com.valvivio.video.mvp.view.graffiti

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.prirara.renrovia.R
import com.valvivio.video.utils.rx.RxViews
import androidx.core.text.HtmlCompat
import com.brivatix.resources.view.graffiti.GraffitiDrawView
import com.brivatix.resources.view.graffiti.GraffitiPosition

/**
 *
 * Description:最终涂鸦的View
 */
class GraffitiView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Replaced outright by the list the draw view reports, so undo removes points from that same
     * object before asking the draw view to redraw.
     */
    var list = ArrayList<GraffitiPosition>()
    //总消耗
    var totalCost: Int = 0
    var cost: Int = 0
    //显示的时候消耗是 猫豆还是钻石
    lateinit var costString: String
    /**
     * setCanvasConfig passes this to the draw view as its point cap; until then the default of 100
     * is only stored here.
     */
    var max: Int = 100
    /**
     * Threshold for switching the tip from the minimum-count hint to the count-and-cost text.
     */
    var min: Int = 10
    /**
     * Receives clicks from the close button; if none is set, close does nothing.
     */
    var clickListener: OnClickListener? = null

    init {
        // Until setCost is called, the unit text is the coin string, the same as unit 1.
        costString = context.resources.getString(com.prirara.renrovia.R.string.default_coin_amount_get)
        val alreadyDrawn = context.resources.getString(com.prirara.renrovia.R.string.already_drawn)
        val needToSpend = context.resources.getString(com.prirara.renrovia.R.string.need_to_spend)
        isClickable = true
        View.inflate(context, com.prirara.renrovia.R.layout.view_graffiti_gift, this)
        //重置按钮
        RxViews.clicks(findViewById<ImageView>(R.id.graffiti_delete)!!)
            .subscribe { clear() }
        //撤回按钮
        findViewById<ImageView>(R.id.graffiti_revoke)!!.setOnClickListener {
            // Undo removes one whole stroke: every trailing point that shares the last point's
            // drawId. With drawIds [1,1,2,2,2], the loop removes the three 2s, subtracts each of
            // their costs, and stops at the first 1.
            if (list.size > 0) {
                val drawId = list[list.size - 1].drawId
                for (i in list.size - 1 downTo 0) {
                    if (drawId != list[i].drawId) break
                    totalCost -= list[i].cost
                    list.removeAt(i)
                }
                // Redraw so the removed points disappear from the surface.
                findViewById<GraffitiDrawView>(R.id.graffitiDrawView)!!.invalidate()
                // The count-and-cost tip shows only at min or more points. Below that, the
                // minimum-count hint comes back.
                if (list.size >= min) {
                    findViewById<TextView>(R.id.ivIcon)!!.visibility = View.GONE
                    findViewById<TextView>(R.id.tvTip)!!.text = HtmlCompat.fromHtml(
                        "${alreadyDrawn}<font color='#FF5382'>${list.size}</font>${needToSpend}<font color='#FF5382'>${totalCost}</font>${costString}",
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                } else {
                    findViewById<TextView>(R.id.ivIcon)!!.visibility = View.VISIBLE
                    findViewById<TextView>(R.id.tvTip)!!.text =
                        context.getString(com.prirara.renrovia.R.string.draw_at_least_10_to_send, min)
                }
                //给底部按钮的样式
                if (list.size == 0) {
                    findViewById<ImageView>(R.id.graffiti_delete)!!.isEnabled = false
                    findViewById<ImageView>(R.id.graffiti_revoke)!!.isEnabled = false
                }
            }
        }
        findViewById<ImageView>(R.id.graffiti_close)!!.setOnClickListener { v -> clickListener?.onClick(v) }
        //绘图完毕
        findViewById<GraffitiDrawView>(R.id.graffitiDrawView)!!.setOnPointsChanged { list ->
            this@GraffitiView.list = list
            // Recompute the total from scratch on each callback so it matches the reported list;
            // for example, three points costing 5 give 15.
            totalCost = 0 //累计价格
            for (graffiti in list) {
                this@GraffitiView.totalCost += graffiti.cost
            }
            val size = list.size
            if (this@GraffitiView.list.size > 0) {
                findViewById<ImageView>(R.id.graffiti_delete)!!.isEnabled = true
                findViewById<ImageView>(R.id.graffiti_revoke)!!.isEnabled = true
                // With fewer than min points, the tip text is left as it was.
                if (size >= min) {
                    findViewById<TextView>(R.id.ivIcon)!!.visibility = View.GONE
                    findViewById<TextView>(R.id.tvTip)!!.text = HtmlCompat.fromHtml(
                        "${alreadyDrawn}<font color='#FF5382'>${size}</font>${needToSpend}<font color='#FF5382'>${totalCost}</font>${costString}",
                        HtmlCompat.FROM_HTML_MODE_LEGACY
                    )
                }
            } else {
                // An empty report disables both undo and delete.
                findViewById<ImageView>(R.id.graffiti_delete)!!.isEnabled = false
                findViewById<ImageView>(R.id.graffiti_revoke)!!.isEnabled = false
            }
        }
    }

    /**
     * 清空重置涂鸦View
     */
    fun clear() {
        // Resets the drawing and brings back the minimum-count hint using the current min.
        findViewById<GraffitiDrawView>(R.id.graffitiDrawView)!!.clear()
        findViewById<TextView>(R.id.ivIcon)!!.visibility = View.VISIBLE
        findViewById<TextView>(R.id.tvTip)!!.text =
            context.getString(com.prirara.renrovia.R.string.draw_at_least_10_to_send, min)
    }
    /**
     * Returns the same value as getGraffitiDrawViewHeight; it is zero until the draw view has been
     * laid out.
     */
    fun getDrawHeight(): Int {
        return findViewById<GraffitiDrawView>(R.id.graffitiDrawView)!!.height
    }
    fun getDrawWidth(): Int {
        return findViewById<GraffitiDrawView>(R.id.graffitiDrawView)!!.width
    }

    /**
     *
     *  配置涂鸦的参数
     *  @param min 最小数量
     *  @param max 最大数量
     *
     */
    fun setCanvasConfig(min: Int, max: Int, size: Int) {
        this.max = max
        this.min = min
        // The tip resets to the hint at once, whatever has been drawn, so it shows the new min.
        findViewById<TextView>(R.id.tvTip)!!.text =
            context.getString(com.prirara.renrovia.R.string.draw_at_least_10_to_send, min)
        findViewById<GraffitiDrawView>(R.id.graffitiDrawView)!!.setMaxCount(max)
        findViewById<GraffitiDrawView>(R.id.graffitiDrawView)!!.setGranularity(size)
    }

    /**
     * 改变selectPic,也就是涂鸦的礼物
     */
    fun setGift(selectPic: String,giftId:Int,cost: Int) {
        // Forwards the chosen picture, gift id and cost to the draw view, which handles the
        // selection.
        findViewById<GraffitiDrawView>(R.id.graffitiDrawView)!!.selectPicture(selectPic,giftId,cost)
    }
    //获取GraffitiDrawView的高度
    fun getGraffitiDrawViewHeight():Int{
        return findViewById<GraffitiDrawView>(R.id.graffitiDrawView)!!.height
    }

    /**
     * 设置消耗的钻和猫币文字
     */
    fun setCost(cost: Int, unit: Int) {
        this.cost = cost
        // Unit 1 selects the coin text and any other value selects the diamond text. The tip picks
        // this up when it is next rebuilt, not now.
        costString = if (unit == 1) {
            context.resources.getString(com.prirara.renrovia.R.string.default_coin_amount_get)
        } else {
            context.resources.getString(com.prirara.renrovia.R.string.diamonds)
        }
    }

}
