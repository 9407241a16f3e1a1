/*
 * Shows a user's tags in a horizontal row that starts with a fixed grey header chip. Each setTags
 * call builds a fresh adapter and installs it, then fills it with the tags. The adapter's header
 * text depends on whether the given uid equals UserSession.getUserId(). A header click goes
 * through editClickListener, which is read only when the click happens, so setEditClickListener
 * may be called before or after setTags.
 */
package com.brivatix.ui.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.prirara.renrovia.R
import com.brivatix.ui.databinding.ItemUserCenterTagBinding
import com.renrovia.network.bean.UserTagEntity
import session.UserSession

class UserCenterImpressionLabelView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?,
) : RecyclerView(context, attrs) {

    /**
     * Assigned only in setTags. Each call replaces the previous instance, because manageMode is
     * fixed for the life of an adapter.
     */
    private lateinit var impressionLabelAdapter: ImpressionLabelAdapter
    private var editClickListener: (() -> Unit)? = null

    init {
        setHasFixedSize(true)
        layoutManager = LinearLayoutManager(context, HORIZONTAL, false)
    }

    fun setTags(uid: String?, list: ArrayList<UserTagEntity>?) {
        impressionLabelAdapter = ImpressionLabelAdapter(uid == UserSession.getUserId())
        adapter = impressionLabelAdapter
        impressionLabelAdapter.setList(list)
    }

    fun setEditClickListener(listener: () -> Unit) {
        editClickListener = listener
    }

    /**
     * 印象标签
     */
    inner class ImpressionLabelAdapter(private val manageMode: Boolean) :
        BaseQuickAdapter<UserTagEntity, BaseViewHolder>(
            R.layout.item_user_center_tag
        ) {
        init {
            // The header is inflated with the application context instead of this view's context.
            // It is added in init, so it shows even when the tag list is empty or null.
            ItemUserCenterTagBinding.inflate(
                LayoutInflater.from(EVBaseNetworkClient.applicationContext), null, false
            ).apply {
                tagText.text = if (manageMode) "+管理标签" else "+印象标签"
                tagText.setTextColor(Color.parseColor("#999999"))
                root.setOnClickListener { editClickListener?.invoke() }
            }.root.also {
                // Index 0 and orientation 0 (LinearLayout.HORIZONTAL) put the header before the
                // first tag along the row.
                setHeaderView(it, 0, 0)
            }
        }

        override fun convert(holder: BaseViewHolder, item: UserTagEntity) {
            holder.getViewOrNull<AppCompatTextView>(R.id.tv_label)?.text = item.name
        }
    }
}
