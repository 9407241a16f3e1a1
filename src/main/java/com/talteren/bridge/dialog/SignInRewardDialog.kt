/*
 * Shows a centered reward popup after a daily sign-in. A Builder collects the fragment manager,
 * the sign-in day and the reward list, and create() passes the builder itself to the dialog. The
 * dialog reads those values only in onViewCreated. There it writes a day caption, then uses a
 * single-item layout for one reward or a horizontal list driven by RewardListAdapter for several,
 * and dismisses itself when there are none. Whether the host is the task page decides if the
 * confirm button also routes there and if the close icon appears.
 */
package com.talteren.bridge.dialog

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.brivatix.ui.dialog.BaseCenterDialog
import com.brivatix.ui.util.glide.GlideUtil
import com.prirara.renrovia.R
import com.talteren.bridge.databinding.DialogSignInRewardBinding
import com.renrovia.common.util.AgreementTextBuilder
import com.renrovia.common.util.ClickableText
import com.renrovia.common.util.RouterUtil
import com.renrovia.network.bean.SignInRewardEntity
import java.util.ArrayList

class SignInRewardDialog(private val builder: Builder) : BaseCenterDialog(builder.getFragmentManager()) {

    private lateinit var mViewBinding: DialogSignInRewardBinding

    private val mRewardListAdapter: RewardListAdapter by lazy { RewardListAdapter() }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        mViewBinding = DialogSignInRewardBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        // A context that is not an Activity, or a host class whose name lacks the .MyTaskActivity
        // suffix, yields false.
        val activity = (context as? Activity)
        val isMyTask = activity?.componentName?.className?.endsWith(".MyTaskActivity") == true

        // The dialog is dismissed first; off the task page the click then routes to the task
        // screen, and on it the click only closes.
        mViewBinding.confirmButton.setOnClickListener {
            dismiss()
            // Outside the task page, the button leads to it
            if (!isMyTask) {
                RouterUtil.route(context, "oupai://user/task")
            }
        }

        AgreementTextBuilder().apply {
            add(ClickableText("签到第 "))
            // Only the day number gets its own color; the caption pieces around it are added
            // without one.
            add(ClickableText("${builder.getSignInDay()}").color(Color.parseColor("#FFCC23")))
            add(ClickableText(" 天奖励"))
            into(mViewBinding.signInTipText)
        }

        val rewardList = builder.getRewardList()
        val rewardCount = rewardList?.size ?: 0
        // A null list counts as zero, so both null and empty lists dismiss at once and return
        // before the close icon is set up.
        if (rewardCount <= 0) {
            dismiss()
            return
        } else if (rewardCount == 1) {
            mViewBinding.singleGroup.isVisible = true
            mViewBinding.recyclerView.isVisible = false
            builder.getRewardList()?.firstOrNull()?.let {
                GlideUtil.loadUrl(mViewBinding.rewardImage, it.bigLogo)
                // A single reward joins name and amount with a space, e.g. "Coins" and "x10" give
                // "Coins x10"; the list item format has no space.
                mViewBinding.rewardText.text = String.format("%s %s", it.targetName, it.numDesc)
            }
        } else {
            mViewBinding.singleGroup.isVisible = false
            mViewBinding.recyclerView.isVisible = true
            mViewBinding.recyclerView.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(getDialogContext(), RecyclerView.HORIZONTAL, false)
                adapter = mRewardListAdapter
                mRewardListAdapter.setList(builder.getRewardList())
            }
        }

        // On the task page the close icon is hidden, which leaves the confirm button as the only
        // way out.
        mViewBinding.closeImage.isVisible = !isMyTask
        mViewBinding.closeImage.setOnClickListener {
            dismiss()
        }
    }

    inner class RewardListAdapter :
        BaseQuickAdapter<SignInRewardEntity, BaseViewHolder>(R.layout.item_sign_in_reward_list, null) {
        override fun convert(holder: BaseViewHolder, item: SignInRewardEntity) {
            holder.getViewOrNull<AppCompatImageView>(R.id.iv_reward)?.let { imageView ->
                GlideUtil.loadUrl(imageView, item.bigLogo)
            }

            holder.getViewOrNull<AppCompatTextView>(R.id.tv_reward_name)?.let { textView ->
                textView.text = String.format("%s%s", item.targetName, item.numDesc)
            }
        }
    }

    /**
     * signInDay defaults to 1 and rewardList stays null until set. The dialog keeps this builder,
     * so setter calls made before its view is created still take effect.
     */
    class Builder(private val fragmentManager: FragmentManager) {

        private var signInDay = 1
        private var rewardList: ArrayList<SignInRewardEntity>? = null

        fun getFragmentManager(): FragmentManager {
            return fragmentManager
        }

        fun getSignInDay(): Int {
            return signInDay
        }

        fun getRewardList(): ArrayList<SignInRewardEntity>? {
            return rewardList
        }

        fun setSignInDay(day: Int): Builder {
            signInDay = day
            return this
        }

        fun setRewardList(signInRewardList: ArrayList<SignInRewardEntity>): Builder {
            rewardList = signInRewardList
            return this
        }

        fun create(): SignInRewardDialog {
            return SignInRewardDialog(this)
        }

    }
}
