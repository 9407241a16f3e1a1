/*
 * Binds avatar entries into a grid with a picture or add-placeholder layout, a single selection by
 * id, and an audit label with a delete button. toggleSelection and clearSelection update
 * selectedId, where -1 means none, and redraw every row. convert loads the image for type 0, shows
 * ck on the selected id, and sets info and delete from auditStatus. hasLocalImage reports whether
 * any entry has type 1.
 */
package com.valvivio.video.adapter.recycler

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.renrovia.R
import com.valvivio.video.bean.TypeImageInfo
import com.valvivio.video.mvp.adapter.base.MyBaseQuickAdapter
import app.common.TabItem

class TypeImageAdapter(data: MutableList<TypeImageInfo>):MyBaseQuickAdapter<TypeImageInfo, BaseViewHolder>(R.layout.item_tpye_img, data) {

    private var selectedId = -1

    /**
     * Repeating the same id clears the selection: with selectedId 4, toggleSelection(4) sets -1
     * and toggleSelection(9) sets 9, and either way every row rebinds.
     */
    fun toggleSelection(id: Int) {
        selectedId = if (selectedId == id) -1 else id
        notifyDataSetChanged()
    }

    fun clearSelection(){
        selectedId = -1
        notifyDataSetChanged()
    }

    fun getSelectedId(): Int = selectedId

    /**
     * Stops at the first entry with type 1, treats null entries as no match, and returns false for
     * an empty list.
     */
    fun hasLocalImage():Boolean{
        data.forEach {
            if(it?.type==1){
                return true
            }
        }
        return false
    }
    override fun convert(helper: BaseViewHolder, item: TypeImageInfo) {
        TabItem.log("TypeImageAdapter","type="+item)
        if(item.type==0){

            // local paths are loaded as file URIs
            val url = item.avatarUrl?.run {if (!contains("http")) "file://$this" else this}
            TabItem.log("TypeImageAdapter","url="+url)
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
        // Selection is matched by item id rather than position, so it stays on the same entry when
        // rows move.
        if (item.id ==  selectedId) {
            helper.getView<View>(R.id.ck).visibility = View.VISIBLE
        } else {
            helper.getView<View>(R.id.ck).visibility = View.GONE
        }

        // This is reset to visible on every bind because status 1 hides it and holders are reused.
        helper.getView<View>(butterknife.R.id.info).visibility = View.VISIBLE
        // auditStatus 0 shows head_type_in and hides delete, and any value other than 0 or 1 shows
        // head_type_no with delete shown whatever the selection or active flag.
        when (item.auditStatus) {
            0 -> {
                helper.setText(butterknife.R.id.info, i().getString(R.string.head_type_in))
                helper.getView<View>(R.id.delete).visibility = View.GONE
            }
            1 -> {
                helper.getView<View>(butterknife.R.id.info).visibility = View.GONE
                // For approved entries, delete is hidden when the entry is selected or active, so
                // selectedId 5 with item.id 5 hides it.
                helper.getView<View>(R.id.delete).visibility = if(item.id ==selectedId||item.active)View.GONE else View.VISIBLE
            }
            else -> {
                helper.setText(butterknife.R.id.info, i().getString(R.string.head_type_no))
                helper.getView<View>(R.id.delete).visibility = View.VISIBLE
            }
        }
    }



}
