/*
 * Shows a bottom-sheet summary after an envelope is opened: the current user's avatar, the amount
 * won or a sold-out message, how many shares have been claimed out of the total, and a list of
 * claimers. All of it is read once in onViewCreated from the PopularRedPackUser passed to the
 * constructor.
 */
package com.lorvedor.module.livestudio.dialog.envelope

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvedor.module.livestudio.databinding.DialogOpenRedEnvelopeResultBinding
import com.brivatix.ui.dialog.BaseBottomDialog
import com.brivatix.ui.util.glide.GlideUtil
import com.talteren.network.bean.PopularRedPackUser
import com.renrovia.common.util.NumberUtils
import session.UserSession

class OpenRedEnvelopeResultDialog(
    fragmentManager: FragmentManager,
    private val popularRedPackUser: PopularRedPackUser,
) : BaseBottomDialog(fragmentManager) {

    private lateinit var mViewBinding: DialogOpenRedEnvelopeResultBinding

    private val resultAdapter = OpenRedEnvelopeResultListAdapter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = DialogOpenRedEnvelopeResultBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        GlideUtil.loadUrl(mViewBinding.redEnvelopeEndHead, UserSession.getUserInfo())

        // A value of zero or less counts as nothing won, so the coin line is cleared instead of
        // showing 0.
        val value = NumberUtils.toInt(popularRedPackUser.value)
        if (value > 0) {
            mViewBinding.endHint.text = "恭喜发财"
            mViewBinding.endCoin.text = String.format("%s金币", value)
        } else {
            mViewBinding.endHint.text = "哎哟，红包抢光啦~"
            mViewBinding.endCoin.text = null
        }

        val info = popularRedPackUser.redPackInfo

        val number = NumberUtils.toInt(info?.getNumber)
        val count = NumberUtils.toInt(info?.count)
        // Reads as claimed over total, so number 3 and count 10 give 领取3/10个.
        mViewBinding.endInfo.text = String.format("领取%s/%s个", number, count)

        with(mViewBinding.endList) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(this.context)
            adapter = resultAdapter
        }

        // Rows are bound by OpenRedEnvelopeResultListAdapter, one row for each entry of openList.
        resultAdapter.setList(popularRedPackUser.openList)
    }

}
