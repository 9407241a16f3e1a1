/*
 * Shows another user's tags in two sections and lets the viewer vote on up to three impression
 * tags, then saves the changes. A UserTagViewModel loads the detail for the uid extra, and its
 * LiveData observer replaces impressionList and tagList and redraws both sections. Impression tags
 * are rebuilt as TextViews on every click. Each rebuild checks whether any entry reports isChanged
 * and enables or disables the toolbar's save text to match. Saving sends only the changed entries
 * as a JSON UserTagOperateParameter, and a true tagSubmitted value closes the screen.
 */
package com.lorvedor.module.livestudio.activity

import analytics.UMengTracker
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.prirara.renrovia.R
import com.lorvedor.module.livestudio.databinding.ActivityUserTagBinding
import com.lorvedor.module.livestudio.model.UserTagViewModel
import com.lorvedor.sdk.network.EVBaseNetworkClient
import com.talteren.bridge.activity.XBaseActivity
import com.talteren.bridge.analytics.UMengEvent
import com.renrovia.common.util.DensityUtil
import com.renrovia.common.util.JsonUtils
import com.renrovia.common.util.LogUtil
import com.renrovia.common.util.ToastUtil2
import com.renrovia.network.bean.UserTagEntity
import com.renrovia.network.bean.UserTagIdStatusListParameter
import com.renrovia.network.bean.UserTagOperateParameter
import screen.ScreenAdapter

class UserTagActivity : XBaseActivity() {
    private lateinit var mViewBinding: ActivityUserTagBinding
    private var uid: String? = null

    private val userTagViewModel: UserTagViewModel by lazy {
        ViewModelProvider(this).get(UserTagViewModel::class.java)
    }

    /**
     * 印象标签
     */
    private val impressionList = ArrayList<UserTagEntity>()

    /**
     * 我的标签
     */
    private val tagList = ArrayList<UserTagEntity>()

    /**
     * Upper bound on impression entries with selected == 1. The click listener checks it before
     * allowing a new selection.
     */
    private val maxSelectable = 3

    companion object {
        fun start(context: Context?, uid: String?) {
            val intent = Intent(context, UserTagActivity::class.java)
            intent.putExtra("uid", uid)
            context?.startActivity(intent)
        }
    }

    /**
     * Clears and recreates every impression view from impressionList, so the views hold no state
     * of their own. The entries' selected and count fields are the source of truth.
     */
    private fun renderImpressions() {
        mViewBinding.yxTagLayout.removeAllViews()
        impressionList.forEach {
            addTagView(it)
        }
        updateSaveButton()
    }

    /**
     * The "my tags" section is display only, and these inflated rows get no click handling.
     */
    private fun addSelectedTagView(userTag: UserTagEntity) {
        val itemView =
            View.inflate(this, R.layout.item_user_tag, null)
        itemView.findViewById<TextView>(R.id.tag_name_tv)!!.text = userTag.name
        mViewBinding.myTagLayout.addView(itemView)
    }

    @SuppressLint("SetTextI18n")
    private fun addTagView(userTag: UserTagEntity) {
        val tagView = TextView(this)
        tagView.setTextColor(Color.parseColor("#333333"))
        tagView.setLines(1)
        tagView.ellipsize = TextUtils.TruncateAt.MIDDLE
        tagView.setPadding(
            DensityUtil.dpToPx(EVBaseNetworkClient.getContext(), 12),
            DensityUtil.dpToPx(EVBaseNetworkClient.getContext(), 8),
            DensityUtil.dpToPx(EVBaseNetworkClient.getContext(), 12),
            DensityUtil.dpToPx(EVBaseNetworkClient.getContext(), 8)
        )
        val layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layoutParams.setMargins(
            DensityUtil.dpToPx(EVBaseNetworkClient.getContext(), 12),
            DensityUtil.dpToPx(EVBaseNetworkClient.getContext(), 12),
            0,
            0
        )
        tagView.layoutParams = layoutParams
        tagView.setBackgroundResource(R.drawable.item_tag_bg_n)
        // A selected tag shows the other users' votes plus this user's. For example, count 4
        // renders "name(3+1)", while count 1 or 0 renders "name(+1)", so a zero or negative number
        // never appears.
        if (userTag.selected == 1) {
            tagView.setBackgroundResource(R.drawable.item_tag_bg_p)
            tagView.setTextColor(ContextCompat.getColor(this, R.color.ff6688))
            // The count already includes the current user's own vote, shown as "+1"
            if (userTag.count <= 1) {
                tagView.text = "${userTag.name}(+1)"
            } else {
                tagView.text = "${userTag.name}(${userTag.count - 1}+1)"
            }
        } else {
            // For an unselected tag, a count of 0 or below shows only the name, and count 5 shows
            // "name(5)".
            if (userTag.count <= 0) {
                tagView.text = "${userTag.name}"
            } else {
                tagView.text = "${userTag.name}(${userTag.count})"
            }
            tagView.setBackgroundResource(R.drawable.item_tag_bg_n)
            tagView.setTextColor(Color.parseColor("#333333"))
        }
        mViewBinding.yxTagLayout.addView(tagView)
        // The listener captures this entry, so each toggle edits impressionList in place. The full
        // re-render then redraws the label and re-evaluates the save button.
        tagView.setOnClickListener {
            if (userTag.selected == 1) {
                userTag.selected = 0
                // Deselecting removes this user's vote. For example, a selected tag with count 3
                // becomes unselected with count 2 and is shown as "name(2)".
                userTag.count = userTag.count - 1
                tagView.setBackgroundResource(R.drawable.item_tag_bg_n)
                tagView.setTextColor(Color.parseColor("#333333"))
                renderImpressions()
            } else {
                // With three tags already selected, the toast is shown and nothing changes.
                // Deselecting one tag first frees a slot.
                if (countSelected() < maxSelectable) {
                    userTag.selected = 1
                    userTag.count = userTag.count + 1
                    tagView.setBackgroundResource(R.drawable.item_tag_bg_p)
                    tagView.setTextColor(ContextCompat.getColor(this, R.color.ff6688))
                    renderImpressions()
                } else {
                    ToastUtil2.showMessage(
                        EVBaseNetworkClient.getContext(),
                        "最多选择${maxSelectable}个哦～"
                    )
                }
            }
        }
    }

    /**
     * Scans every impression entry on each call. Entries in tagList are not counted.
     */
    private fun countSelected(): Int {
        var number = 0
        impressionList.forEach {
            if (it.selected == 1) number += 1
        }
        return number
    }

    private fun initView() {
        // uid may be null here, and submitChanges refuses to send in that case.
        uid = intent?.getStringExtra("uid")
        mViewBinding.customToolBar.setOnLeftButtonClickListener {
            finish()
        }
        mViewBinding.customToolBar.setOnRightTextClickListener {
            submitChanges()
        }
        // The save text stays enabled until the first data arrives. After that, renderImpressions
        // sets it from hasChangedTags.
        mViewBinding.customToolBar.setOnRightTextViewEnable(true)
        userTagViewModel.loadTagDetail(this, uid)
        // This observer is registered after loadTagDetail is requested. LiveData delivers its
        // latest value to a new observer, so a response that was already posted is still shown.
        userTagViewModel.tagDetailData.observe(this, Observer {
            impressionList.clear()
            tagList.clear()
            it.impression?.let { data -> impressionList.addAll(data) }
            it.tag?.let { data -> tagList.addAll(data) }
            renderTagList()
            renderImpressions()
        })
        // Only true finishes the activity. False or any other value leaves the screen open with
        // the current selections.
        userTagViewModel.tagSubmitted.observe(this, Observer {
            when (it) {
                true -> {
                    ToastUtil2.show(EVBaseNetworkClient.getContext(), "保存成功")
                    finish()
                }
                else -> {

                }
            }
        })
    }

    /**
     * Uses the same isChanged filter as submitChanges, so the save text is enabled exactly when
     * submitting would send a non-empty list.
     */
    private fun hasChangedTags(): Boolean {
        val saveQuest = ArrayList<UserTagIdStatusListParameter>()
        impressionList.forEach {
            if (it.isChanged) {
                saveQuest.add(UserTagIdStatusListParameter(it.type, it.id, it.selected))
            }
        }
        return saveQuest.size > 0
    }

    @SuppressLint("SetTextI18n")
    private fun renderTagList() {
        mViewBinding.myTagLayout.removeAllViews()
        tagList.forEach {
            addSelectedTagView(it)
        }
        // The empty hint shows when tagList produced no rows.
        if (mViewBinding.myTagLayout.childCount == 0) {
            mViewBinding.emptyTagTv.visibility = View.VISIBLE
        } else {
            mViewBinding.emptyTagTv.visibility = View.GONE
        }
    }

    private fun updateSaveButton() {
        if (hasChangedTags()) {
            mViewBinding.customToolBar.setOnRightTextViewEnable(true)
        } else {
            mViewBinding.customToolBar.setOnRightTextViewEnable(false)
        }
    }

    private fun submitChanges() {
        val saveQuest = ArrayList<UserTagIdStatusListParameter>()
        impressionList.forEach {
            if (it.isChanged) {
                saveQuest.add(UserTagIdStatusListParameter(it.type, it.id, it.selected))
            }
        }
        // The uid check comes before the empty check, so a null uid shows the toast even when
        // nothing changed. With a uid and no changes, nothing is sent.
        if (uid == null) {
            ToastUtil2.show(EVBaseNetworkClient.getContext(), "数据异常,请重新进入改页")
        } else if (saveQuest.size != 0) {
            // Each changed entry contributes its type, id and current selected value. For example,
            // one newly chosen tag sends one item with selected 1.
            val userTagOperateParameter = UserTagOperateParameter(uid!!, saveQuest)
            LogUtil.log("UserTagOperateParameter", userTagOperateParameter.toString())
            userTagViewModel.submitTag(this, JsonUtils.toJson(userTagOperateParameter))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mViewBinding = ActivityUserTagBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        ScreenAdapter.adapt(this)
        UMengTracker.track(UMengEvent.live_impression_label)
        initView()
    }

    /**
     * Reads the new uid and reloads. The observers registered in initView handle the response and
     * replace both lists.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        uid = intent?.getStringExtra("uid")
        userTagViewModel.loadTagDetail(this, uid)
    }

}
