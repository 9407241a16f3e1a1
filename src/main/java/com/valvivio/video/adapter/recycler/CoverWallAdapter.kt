/*
 * Binds cover-wall entries into a grid, with an audit label and a delete button on each entry.
 * Type 0 shows a picture and any other type shows an add placeholder. convert picks the layout by
 * type and loads the cover with Glide, then sets the info text and delete visibility from
 * auditStatus, and last hides delete for the active entry. hasLocalImage reports whether any entry
 * has type 1.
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

class CoverWallAdapter(data: MutableList<CoverWall>):MyBaseQuickAdapter<CoverWall, BaseViewHolder>(R.layout.item_tpye_img_coverwall, data) {

    /**
     * Returns true at the first entry whose type is 1. The ?. makes null entries count as no
     * match, and an empty list gives false.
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
        // Info is made visible first so that only the status 1 branch hides it, and a reused
        // holder never keeps a hidden label from an earlier row.
        helper.getView<View>(butterknife.R.id.info).visibility = View.VISIBLE
        // auditStatus 0 shows head_type_in with delete hidden, 1 hides the label and shows delete,
        // and any other value shows head_type_no and shows delete.
        when (item.auditStatus) {
            0 -> {
                helper.setText(butterknife.R.id.info, i().getString(R.string.head_type_in))
                helper.getView<View>(R.id.delete).visibility = View.GONE
            }
            1 -> {
                helper.getView<View>(butterknife.R.id.info).visibility = View.GONE
                helper.getView<View>(R.id.delete).visibility = View.VISIBLE
            }
            else -> {
                helper.setText(butterknife.R.id.info, i().getString(R.string.head_type_no))
                helper.getView<View>(R.id.delete).visibility = View.VISIBLE
            }
        }
        // This runs after the auditStatus branches, so it overrides whatever delete visibility
        // they set.
        if (item.active) {//设置为主页也不可以删除
            helper.getView<View>(R.id.delete).visibility = View.GONE
        }
    }





}
