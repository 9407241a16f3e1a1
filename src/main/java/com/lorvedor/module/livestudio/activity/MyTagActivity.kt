/*
 * Lets the user choose up to five tags to show on their profile, out of skill tags and impression
 * tags loaded by UserTagViewModel, and submits the changed choices as JSON. Each load or page
 * change passes through applyTagData, which refills skillTags, pagedSkillTags and impressionTags
 * and then rebuilds the selected strip (updateSelectedTagsView) and the two tag areas
 * (refreshTagViews). Selection is kept on each entity's selected flag. The selected count is the
 * child count of myTagLayout, so that strip must be rebuilt after every change before the next
 * limit check. Skill tags are shown one page of pageSize at a time, and the refresh control moves
 * to the next page.
 */
package com.lorvedor.module.livestudio.activity

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.prirara.renrovia.R
import com.lorvedor.module.livestudio.databinding.ActivityMyTagBinding
import com.lorvedor.module.livestudio.model.UserTagViewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.talteren.bridge.activity.XBaseActivity
import com.talteren.bridge.analytics.UMengEvent
import com.renrovia.common.util.DensityUtil
import com.renrovia.common.util.JsonUtils
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.UserTagDataEntity
import com.renrovia.network.bean.UserTagEntity
import com.renrovia.network.bean.UserTagIdStatusListParameter
import com.renrovia.network.bean.UserTagOperateParameter

import screen.ScreenAdapter

import analytics.UMengTracker

class MyTagActivity : XBaseActivity() {
    companion object{
        fun start(context: Context?) {
            context?.startActivity(Intent(context, MyTagActivity::class.java))
        }
    }

    /**
     * Start index, inclusive, of the skill page shown. Refresh moves it and applyTagData clamps or
     * wraps it.
     */
    private var pageStart = 0

    /**
     * End index, exclusive, of the skill page. applyTagData may shrink it to the list size.
     */
    private var pageEnd = 10

    private val maxSelected = 5// 最多允许展示5个

    private val pageSize = 10  //一页显示几条

    private val userTagViewModel by lazy {
        ViewModelProvider(this)[UserTagViewModel::class.java]
    }


    /**
     * Holds every skill tag of the last load, not only the visible page, so selections on other
     * pages still count and are saved.
     */
    private val skillTags = mutableListOf<UserTagEntity>()  //技能标签
    private val pagedSkillTags = mutableListOf<UserTagEntity>() // 分页展示的标签

    private val impressionTags = mutableListOf<UserTagEntity>()// 印象标签


    private lateinit var viewBinding: ActivityMyTagBinding

    /**
     * Rebuilds both tag areas from the current lists. Impression clicks need this because an
     * impression tile's text includes its count.
     */
    private fun refreshTagViews() {
        // 清除技能标签和印象标签视图
        viewBinding.jnTagLayout.removeAllViews()
        viewBinding.yxTagLayout.removeAllViews()

        // 重新添加分页技能标签
        pagedSkillTags.forEach { addSkillTagView(it) }

        // 重新添加所有印象标签
        impressionTags.forEach { addImpressionTagView(it) }
    }

    /** 创建并添加一个技能标签 (TextView方式) */
    private fun addSkillTagView(data: UserTagEntity) {
        val tv = TextView(this)
        tv.text = data.name
        tv.setLines(1)
        tv.ellipsize = TextUtils.TruncateAt.MIDDLE
        tv.setTextColor(Color.parseColor("#333333"))

        tv.setPadding(
            DensityUtil.dp2px(EVBaseNetworkClient.applicationContext, 12),
            DensityUtil.dp2px(EVBaseNetworkClient.applicationContext, 8),
            DensityUtil.dp2px(EVBaseNetworkClient.applicationContext, 12),
            DensityUtil.dp2px(EVBaseNetworkClient.applicationContext, 8)
        )

        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lp.setMargins(
            DensityUtil.dp2px(EVBaseNetworkClient.applicationContext, 12),
            DensityUtil.dp2px(EVBaseNetworkClient.applicationContext, 12), 0, 0
        )
        tv.layoutParams = lp

        tv.setBackgroundResource(R.drawable.item_tag_bg_n)
        // Selected tiles get the highlighted background and colour, others the plain style. The
        // text needs no count here.
        if (data.selected == 1) {
            tv.setBackgroundResource(R.drawable.item_tag_bg_p)
            tv.setTextColor(ContextCompat.getColor(this, R.color.ff6688))
        } else {
            tv.setBackgroundResource(R.drawable.item_tag_bg_n)
            tv.setTextColor(Color.parseColor("#333333"))
        }
        viewBinding.jnTagLayout.addView(tv)
        // The listener keeps this entity and tile, so a click restyles the tile in place instead
        // of rebuilding the area.
        tv.setOnClickListener { onSkillTagClick(data, tv) }
    }

    /**
     * Deselecting is always allowed. Selecting is refused with a hint once the strip already holds
     * maxSelected tags. Either way the strip and save button are refreshed.
     */
    private fun onSkillTagClick(data: UserTagEntity, tv: TextView) {
        if (data.selected == 1) {
            // 取消选中
            data.selected = 0
            tv.setBackgroundResource(R.drawable.item_tag_bg_n)
            tv.setTextColor(Color.parseColor("#333333"))
            updateSelectedTagsView()
        } else {
            // 点击选中
            if (getSelectedCount() < maxSelected) {
                data.selected = 1
                tv.setBackgroundResource(R.drawable.item_tag_bg_p)
                tv.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.ff6688
                    )
                )
                updateSelectedTagsView()
            } else {
                ToastUtil2.showHint(EVBaseNetworkClient.applicationContext, "最多展示5个哦～")
            }
        }
    }

    /** 添加一个已选标签 (使用 item_my_tag 布局) */
    private fun addSelectedTagView(data: UserTagEntity) {
        // Each selected tag, skill or impression, gets a tile in myTagLayout, so that layout's
        // child count is the number selected.
        val view = View.inflate(this, R.layout.item_my_tag, null)
        val nameTv = view.findViewById<TextView>(R.id.tag_name_tv)!!
        nameTv.text = data.name
        viewBinding.myTagLayout.addView(view)

        view.setOnClickListener { onSelectedTagClick(data) }
    }

    /**
     * Tapping a shown tag unselects it and lowers its count. Both areas are then rebuilt so its
     * original tile loses the highlight, wherever it sits.
     */
    private fun onSelectedTagClick(data: UserTagEntity) {
        data.selected = 0
        data.count--
        updateSelectedTagsView()
        refreshTagViews()
    }

    /** 创建并添加一个印象标签 (TextView方式) */
    @SuppressLint("SetTextI18n")
    private fun addImpressionTagView(data: UserTagEntity) {
        val tv = TextView(this)
        tv.setTextColor(Color.parseColor("#333333"))
        tv.setLines(1)
        tv.ellipsize = TextUtils.TruncateAt.MIDDLE

        tv.setPadding(
            DensityUtil.dp2px(EVBaseNetworkClient.applicationContext, 12),
            DensityUtil.dp2px(EVBaseNetworkClient.applicationContext, 8),
            DensityUtil.dp2px(EVBaseNetworkClient.applicationContext, 12),
            DensityUtil.dp2px(EVBaseNetworkClient.applicationContext, 8)
        )

        val lp = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        lp.setMargins(
            DensityUtil.dp2px(EVBaseNetworkClient.applicationContext, 12),
            DensityUtil.dp2px(EVBaseNetworkClient.applicationContext, 12), 0, 0
        )
        tv.layoutParams = lp

        tv.setBackgroundResource(R.drawable.item_tag_bg_n)
        // For a selected impression tag the count already includes the user's own +1. With count 4
        // the tile reads "name(3+1)", and with count 1 or less only "(+1)".
        if (data.selected == 1) {
            tv.setBackgroundResource(R.drawable.item_tag_bg_p)
            tv.setTextColor(ContextCompat.getColor(this, R.color.ff6688))
            if (data.count <= 1) {
                tv.text = "${data.name}(+1)"
            } else {
                tv.text = "${data.name}(${data.count - 1}+1)"
            }
        } else {
            // An unselected tag shows its plain count, e.g. "name(2)", and no number once the
            // count is 0 or below.
            if (data.count <= 0) {
                tv.text = "${data.name}"
            } else {
                tv.text = "${data.name}(${data.count})"
            }
            tv.setBackgroundResource(R.drawable.item_tag_bg_n)
            tv.setTextColor(Color.parseColor("#333333"))
        }

        viewBinding.yxTagLayout.addView(tv)
        tv.setOnClickListener { onImpressionTagClick(data, tv) }
    }

    /**
     * Unlike skill tags, this click changes count, and the tile text shows that count, so both
     * areas are rebuilt after the strip.
     */
    private fun onImpressionTagClick(data: UserTagEntity, tv: TextView) {
        if (data.selected == 1) {
            // 取消选中
            data.selected = 0
            data.count--// 次数减1
            tv.setBackgroundResource(R.drawable.item_tag_bg_n)
            tv.setTextColor(Color.parseColor("#333333"))
            updateSelectedTagsView()
            refreshTagViews()
        } else {
            if (getSelectedCount() < maxSelected) {
                data.selected = 1  // 选中
                data.count++ // 次数加1
                tv.setBackgroundResource(R.drawable.item_tag_bg_p)
                tv.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.ff6688
                    )
                )
                updateSelectedTagsView()
                refreshTagViews()
            } else {
                ToastUtil2.showHint(EVBaseNetworkClient.applicationContext, "最多展示${maxSelected}个哦～")
            }
        }
    }

    private fun initView() {
        viewBinding.customToolBar.setOnLeftButtonClickListener {
            finish()
        }
        viewBinding.customToolBar.setOnRightTextClickListener {
            saveTags()
        }
        viewBinding.customToolBar.setOnRightTextViewEnable(true)
        viewBinding.refreshTv.setOnClickListener {
            // Next page: with 23 skill tags the pages run 0–10, 10–20, then 20–30, which
            // applyTagData clamps to 20–23. The next page, 23–33, clamps to 23–23 and wraps back
            // to 0–10.
            pageStart = pageEnd
            pageEnd = pageStart + pageSize
            // Pages over the data already held rather than reloading. The entities are the same
            // objects, so selections made on earlier pages persist.
            userTagViewModel.tagListData.value?.let { applyTagData(it) }
        }
        userTagViewModel.loadTagList(this)

        // Every delivered tag list, from the first load or from onNewIntent, resets the lists and
        // the views through applyTagData.
        userTagViewModel.tagListData.observe(this) { applyTagData(it) }
        userTagViewModel.tagSubmitted.observe(this) {
            if (it) {
                ToastUtil2.showMessage(EVBaseNetworkClient.applicationContext, "保存成功")
                finish()
            }
        }
    }


    /**
     * Only entities whose isChanged is true are counted, using the same rule saveTags uses to
     * build its request.
     */
    private fun hasChangedTags(): Boolean {
        // 1. 检查是否有新的改变
        val changed = mutableListOf<UserTagIdStatusListParameter>()
        skillTags.forEach {
            if (it.isChanged) {
                changed.add(
                    UserTagIdStatusListParameter(
                        it.type,
                        it.id,
                        it.selected
                    )
                )
            }
        }
        impressionTags.forEach {
            if (it.isChanged) {
                changed.add(
                    UserTagIdStatusListParameter(
                        it.type,
                        it.id,
                        it.selected
                    )
                )
            }
        }
        return changed.size > 0
    }

    // 更新已选标签列表和顶部状态
    @SuppressLint("SetTextI18n")
    private fun updateSelectedTagsView() {
        // The strip is rebuilt from scratch: skill tags first, then impression tags, in list
        // order.
        viewBinding.myTagLayout.removeAllViews()
        // 表示选中的标签
        skillTags.forEach { tag ->
            if (tag.selected == 1) {
                addSelectedTagView(tag)
            }
        }
        impressionTags.forEach { tag ->
            if (tag.selected == 1) {
                addSelectedTagView(tag)
            }
        }
        // The counter and empty hint come from the rebuilt child count. Because the save button
        // also depends on selections, it is updated here on every change.
        viewBinding.yzsTv.text =
            "已展示标签（${viewBinding.myTagLayout.childCount}/$maxSelected）"
        // 更新空状态文字和保存按钮
        if (viewBinding.myTagLayout.childCount == 0) {
            viewBinding.emptyTagTv.visibility = View.VISIBLE
        } else {
            viewBinding.emptyTagTv.visibility = View.GONE
        }
        updateSaveButton()
    }

    private fun updateSaveButton() {
        val isChanged = hasChangedTags()
        if (isChanged) {
            viewBinding.customToolBar.setOnRightTextViewEnable(true)
        } else {
            viewBinding.customToolBar.setOnRightTextViewEnable(false)
        }
    }

    private fun getSelectedCount() = viewBinding.myTagLayout.childCount

    private fun applyTagData(data: UserTagDataEntity) {
        // All three lists are cleared, so this can be rerun on the same data for paging without
        // duplicating entries.
        skillTags.clear()
        pagedSkillTags.clear()
        impressionTags.clear()
        data.skill?.let {
            skillTags.addAll(it)
            // pageEnd is clamped first. If the start then lies at or past the end, the page wraps
            // to the first pageSize tags, or fewer. With an empty list both become 0 and the page
            // is empty.
            if(pageEnd > it.size) {
                pageEnd = it.size
            }
            if(pageStart >= pageEnd) {
                pageStart = 0
                pageEnd = if(pageSize <= it.size) pageSize else it.size
            }
            LogUtil.debug("refreshJnTag", "${pageStart}  $pageEnd")
            pagedSkillTags.addAll(it.subList(pageStart, pageEnd))
        }
        // Impression tags are never paged. All of them are shown.
        data.impression?.let {
            impressionTags.addAll(it)
        }
        updateSelectedTagsView()
        refreshTagViews()
    }

    private fun saveTags() {
        val changed = arrayListOf<UserTagIdStatusListParameter>()
        skillTags.forEach {
            if (it.isChanged) {
                changed.add(
                    UserTagIdStatusListParameter(
                        it.type,
                        it.id,
                        it.selected
                    )
                )
            }
        }
        impressionTags.forEach {
            if (it.isChanged) {
                changed.add(
                    UserTagIdStatusListParameter(
                        it.type,
                        it.id,
                        it.selected
                    )
                )
            }
        }
        // Nothing is submitted when no tag reports a change. The request then carries only changed
        // entries, each with its type, id and new selected value.
        if (changed.size == 0) return
        // 构建请求数据
        val parameter = UserTagOperateParameter(
            "0",
            changed
        )
        val json = JsonUtils.toJson(parameter)
        // Success comes back through tagSubmitted, which shows a toast and closes the screen.
        userTagViewModel.submitTag(this, json)
    }


    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        // The binding must exist before initView, which wires its views and starts the load.
        viewBinding = ActivityMyTagBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        ScreenAdapter.adapt(this)
        UMengTracker.onEvent(UMengEvent.my_add_label)
        initView()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A repeat launch into this instance reloads the tags. The observer then resets the lists
        // and views.
        userTagViewModel.loadTagList(this)
    }
}
