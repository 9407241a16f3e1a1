/*
 * Shows the mine page entries as a vertical list, without overscroll, whose rows are drawn as
 * rounded cards of up to three items each. setData hands a list to the nested adapter, which binds
 * each row's icon and title. The adapter picks each row's card corners from the row's index within
 * its group of three and from whether any row follows it in the whole list. setOnItemClickListener
 * turns the adapter's position callback into the clicked entity.
 */
package com.prirara.renrovia.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.brivatix.ui.util.glide.GlideUtil
import com.renrovia.common.util.DensityUtil
import com.renrovia.network.bean.UserCenterListItemEntity
import com.garnetro.view.enums.CornerType
import com.garnetro.view.layout.XConstraintLayout
import com.prirara.renrovia.R

/**
 * 我的页面列表
 */
class MainMineListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : RecyclerView(context, attrs) {

    private val adapter = MainMinePersonalListAdapter()


    init {
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context)
        setAdapter(adapter)
        overScrollMode = OVER_SCROLL_NEVER
    }


    fun setData(data: ArrayList<UserCenterListItemEntity>) {
        adapter.setList(data)
    }


    /**
     * The callback receives the entity at the clicked position, looked up in the adapter's current
     * list.
     */
    fun setOnItemClickListener(onItemClickListener: (item: UserCenterListItemEntity) -> Unit) {
        adapter.setOnItemClickListener { _, _, position ->
            onItemClickListener(adapter.getItem(position))
        }
    }


    class MainMinePersonalListAdapter :
        BaseQuickAdapter<UserCenterListItemEntity, BaseViewHolder>(R.layout.item_main_mine_personal_list) {


        /**
         * 7 dp converted to pixels once per adapter, using the application context.
         */
        private val cornerRadius = DensityUtil.dp2px(EVBaseNetworkClient.getAppContext(), 7)
        override fun convert(holder: BaseViewHolder, item: UserCenterListItemEntity) {
            // 每三项为一组，按组内位置设置圆角
            val position = holder.layoutPosition % 3
            // Example with 5 rows: row 3 is group index 0 with a row after it, so it gets TOP. Row
            // 4 is index 1 with nothing after it, so it gets BOTTOM and closes a group of two.
            // With 4 rows, row 3 stands alone and gets RECTANGLE with the radius.
            val hasNext = holder.layoutPosition + 1 < data.size

            holder.getViewOrNull<View>(R.id.view_space)?.apply {
                // The spacer appears only above the first row of each group, separating the cards.
                visibility = if (position == 0) View.VISIBLE else View.GONE
            }

            holder.getViewOrNull<XConstraintLayout>(R.id.scl_bg)?.apply {
                when (position) {
                    0 -> {
                        if (hasNext) {
                            setCornerType(CornerType.TOP)
                            setCornerRadius(this@MainMinePersonalListAdapter.cornerRadius)
                        } else {
                            setCornerType(CornerType.RECTANGLE)
                            setCornerRadius(this@MainMinePersonalListAdapter.cornerRadius)
                        }
                    }

                    1 -> {
                        if (hasNext) {
                            setCornerType(CornerType.RECTANGLE)
                            // A middle row with rows after it gets no rounding.
                            setCornerRadius(0F)
                        } else {
                            setCornerType(CornerType.BOTTOM)
                            setCornerRadius(this@MainMinePersonalListAdapter.cornerRadius)
                        }
                    }

                    // The third row always ends its group, so hasNext does not matter here.
                    2 -> {
                        setCornerType(CornerType.BOTTOM)
                        setCornerRadius(this@MainMinePersonalListAdapter.cornerRadius)
                    }
                }
            }

            GlideUtil.loadUrlWithPlaceholder(
                holder.getView<AppCompatImageView>(R.id.iv_icon),
                item.thumb,
                R.drawable.ic_cover_placeholder
            )

            holder.getView<AppCompatTextView>(R.id.tv_title).text = item.title

        }
    }
}
