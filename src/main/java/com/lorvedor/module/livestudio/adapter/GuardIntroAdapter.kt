/*
 * Shows one guard rule per row: its title, and its description lines joined into one indented
 * block, with the description view hidden when there is nothing to show.
 */
package com.lorvedor.module.livestudio.adapter

import android.text.TextUtils
import android.view.View
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.prirara.renrovia.R
import com.talteren.bridge.adapter.base.MyBaseQuickAdapter
import com.renrovia.network.bean.RulesContentItemEntity

class GuardIntroAdapter : MyBaseQuickAdapter<RulesContentItemEntity, BaseViewHolder>(
    R.layout.item_guard_intro_layout,
    mutableListOf()
) {
    override fun convert(holder: BaseViewHolder, item: RulesContentItemEntity) {
        super.convert(holder, item)
        holder.setText(R.id.intro_title, item.title)
        // Each entry gets a two-space prefix and entries are joined by newlines, so ["a","b"]
        // gives "  a\n  b" with no newline after the last entry.
        var desc = "  "
        item.desc?.apply {
            forEachIndexed { index, s ->
                desc += s

                if (index < size - 1) {
                    desc += "\n  "
                }
            }
        }
        // desc never ends up empty, so in practice the view is hidden only when desc equals "  ",
        // that is when item.desc is null, empty, or a single empty string.
        if (TextUtils.isEmpty(desc) || "  " == desc) {
            holder.getView<View>(R.id.intro_desc).visibility = View.GONE
        } else {
            holder.getView<View>(R.id.intro_desc).visibility = View.VISIBLE
            holder.setText(R.id.intro_desc, desc)
        }


    }
}
