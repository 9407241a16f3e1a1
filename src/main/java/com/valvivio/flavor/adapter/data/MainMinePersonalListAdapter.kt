/*
 * Binds each PersonalListItemEntity to a row that shows an icon and a title. The icon is loaded
 * through ImageLoader.loadBackground with the small placeholder resource. Null is passed as the
 * initial data, so the adapter starts empty until a list is set.
 */
package com.valvivio.flavor.adapter.data

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.network.bean.PersonalListItemEntity
import com.brivatix.ui.view.ImageLoader
import com.prirara.renrovia.R

class MainMinePersonalListAdapter : BaseQuickAdapter<PersonalListItemEntity, BaseViewHolder>(R.layout.item_main_mine_personal_list, null) {
    override fun convert(helper: BaseViewHolder, item: PersonalListItemEntity) {
        helper.getView<AppCompatImageView>(R.id.iv_icon)?.run {
            ImageLoader.loadBackground(this, item.icon, R.mipmap.bg_placeholder_small)
        }
        helper.getView<AppCompatTextView>(R.id.tv_title)?.text = item.title
    }
}
