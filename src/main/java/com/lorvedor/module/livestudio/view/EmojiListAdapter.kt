/*
 * Binds each EmojiEntity to a row inflated from item_emoji_list by writing its emojiChar into
 * tv_emoji; the list starts with no data.
 */
package com.lorvedor.module.livestudio.view

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.viewlibrary.emoji.entity.EmojiEntity
import com.prirara.renrovia.R
class EmojiListAdapter :
    BaseQuickAdapter<EmojiEntity, BaseViewHolder>(
        R.layout.item_emoji_list,
        null
    ) {

    override fun convert(holder: BaseViewHolder, item: EmojiEntity) {
        // If the row has no tv_emoji, it stays blank instead of throwing.
        val text = holder.getViewOrNull<AppCompatTextView>(R.id.tv_emoji)
        text?.text = item.emojiChar
    }

}
