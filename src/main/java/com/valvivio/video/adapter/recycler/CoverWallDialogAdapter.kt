/*
 * Binds cover-wall entries for a picker and marks one row as chosen by adapter position. Type 0
 * shows a picture and any other type shows an add placeholder. setSelectedPosition stores the
 * position and redraws all rows, and convert compares each holder's adapterPosition with it to
 * show ckView. A value of -1 marks no row.
 */
package com.valvivio.video.adapter.recycler

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.renrovia.R
import com.valvivio.video.bean.CoverWall
import com.valvivio.video.mvp.adapter.base.MyBaseQuickAdapter
import app.common.TabItem

class CoverWallDialogAdapter(data: MutableList<CoverWall>):MyBaseQuickAdapter<CoverWall, BaseViewHolder>(R.layout.item_tpye_img_coverwall_dialog, data) {

    private var selectedPosition = -1

    /**
     * Selection is by position, not by entry, so inserting or removing rows before it moves the
     * mark onto a different entry until it is set again.
     */
    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        notifyDataSetChanged()
    }

    fun getSelectedPosition(): Int = selectedPosition

    /**
     * Returns true at the first type 1 entry, treats null entries as no match, and gives false for
     * an empty list.
     */
    fun hasLocalImage(): Boolean {
        data.forEach {
            if(it?.type==1){
                return true
            }
        }
        return false
    }
    override fun convert(helper: BaseViewHolder, item: CoverWall) {
        if(item.type==0){
            // local paths are loaded as file URIs
            val url = item.cover?.run {if (!contains("http")) "file://$this" else this}
            TabItem.log("CoverWallAdapter", "url=$url")

            helper.getView<View>(R.id.layout).visibility = View.VISIBLE
            helper.getView<View>(R.id.add_layout).visibility = View.GONE
            Glide.with( helper.getView<ImageView>(R.id.img).context)
                .load(url)
                .into( helper.getView<ImageView>(R.id.img))
        }
        else{
            //添加布局
            helper.getView<View>(R.id.layout).visibility = View.GONE
            helper.getView<View>(R.id.add_layout).visibility = View.VISIBLE
        }
        if (helper.adapterPosition == selectedPosition) {
            helper.getView<View>(R.id.ckView).visibility = View.VISIBLE
        } else {
            // INVISIBLE, unlike GONE, keeps the check view's space in the layout on unselected
            // rows.
            helper.getView<View>(R.id.ckView).visibility = View.INVISIBLE
        }
    }

}
