/*
 * Binds each RulesEntity to one list row: the title goes into tv_title, and the desc entries are
 * joined into a single text for tv_content.
 */
package com.lorvedor.sdk.viewlibrary.dialog.pk

import androidx.appcompat.widget.AppCompatTextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.renrovia.R

class PKExplainListAdapter : BaseQuickAdapter<RulesEntity, BaseViewHolder>(
        R.layout.item_pk_explain_list
) {

    override fun convert(holder: BaseViewHolder, item: RulesEntity) {
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_title)?.run {
            text = item.title
        }

        val sb = StringBuffer()
        item.desc?.forEachIndexed { index, s ->
            sb.append(s)
            // Adds a newline after every entry except the last, so ["a", "b"] becomes "a\nb"; a
            // null desc leaves sb empty and the content text blank.
            if (item.desc!!.size - 1 != index) {
                sb.append("\n")
            }
        }
        holder.getViewOrNull<AppCompatTextView>(R.id.tv_content)?.run {
            text = sb.toString()
        }

    }
}
