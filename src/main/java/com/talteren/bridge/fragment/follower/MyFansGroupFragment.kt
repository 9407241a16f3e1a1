/*
 * Shows the viewer's own fans-group card with a follower list under it. The factory packs four
 * anchor strings into the arguments. onCreate builds the list fragment. onViewCreated wires the
 * card's three tap listeners and adds that list to the frame once. onOptionsLoaded fills the card
 * and keeps the options so the rename action can prefill the current name. Each tap goes through
 * the service held in ConfigHolder when this fragment has no parent fragment; otherwise it opens a
 * dialog on the child fragment manager.
 */
package com.talteren.bridge.fragment.follower

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.talteren.bridge.databinding.FragmentMyFansGroupBinding
import com.talteren.bridge.dialog.EditFansGroupNameDialog
import com.talteren.bridge.dialog.FansGroupFollowerListDialog
import com.talteren.bridge.dialog.FansGroupRankListDialog
import com.renrovia.network.bean.FansOptionsEntity
import config.ConfigHolder

class MyFansGroupFragment : BaseFansGroupFragment() {

    companion object {
        /**
         * Stores each value under a fixed string key in the arguments bundle, null included, so
         * the values are kept with the arguments when the fragment is recreated.
         */
        fun newInstance(
            anchorName: String?,
            anchorNickname: String?,
            anchorAvatar: String?,
            vid: String?
        ): MyFansGroupFragment {
            val fragment = MyFansGroupFragment()
            val args = Bundle()
            args.putString("ARG_ANCHOR_NAME", anchorName)
            args.putString("ARG_ANCHOR_NICKNAME", anchorNickname)
            args.putString("ARG_ANCHOR_AVATAR", anchorAvatar)
            args.putString("ARG_VID", vid)
            fragment.arguments = args
            return fragment
        }
    }

    private lateinit var binding: FragmentMyFansGroupBinding
    private lateinit var followerListFragment: FansGroupFollowerListFragment
    private var fansOptions: FansOptionsEntity? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built once per fragment instance rather than per view; it is added to the container only
        // when no child is already held there.
        followerListFragment = FansGroupFollowerListFragment.newInstance(getAnchorName(), 10)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentMyFansGroupBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The name comes from the most recently loaded options, so a tap before onOptionsLoaded
        // has run passes null as the group name.
        binding.fansGroupCardView.setOnEnterEditFansGroupNameListener {
            if (parentFragment == null) {
                // When ConfigHolder has no service, the safe call makes the tap do nothing in this
                // branch; the same holds for the two listeners below.
                val service = ConfigHolder.followGuardianService
                service?.showEditFansGroupName(activity, fansOptions?.name)
            } else EditFansGroupNameDialog.EditFansGroupNameDialogBuilder(childFragmentManager)
                .setGroupName(fansOptions?.name)
                .build()
                .show()
        }
        binding.fansGroupCardView.setOnEnterFansGroupListListener {
            if (parentFragment == null) {
                val service = ConfigHolder.followGuardianService
                service?.openFansGroupList(activity, getAnchorName())
            } else FansGroupFollowerListDialog.Builder(childFragmentManager)
                .setGroupId(getAnchorName())
                .build()
                .show()
        }
        binding.fansGroupCardView.setOnEnterFansGroupRankListListener {
            if (parentFragment == null) {
                val service = ConfigHolder.followGuardianService
                service?.openFansGroupRankList(activity)
            } else FansGroupRankListDialog.Builder(childFragmentManager)
                .build()
                .show()
        }
        // After recreation the child fragment manager already holds the restored list in the
        // frame, so this check stops a second copy from being stacked on top of it.
        if (childFragmentManager.findFragmentById(binding.frameLayout.id) == null) {
            val fragmentTransaction = childFragmentManager.beginTransaction()
            fragmentTransaction.add(binding.frameLayout.id, followerListFragment)
            fragmentTransaction.commit()
        }
    }

    /**
     * Stores the options before updating the card so the rename listener always reads the name
     * from the latest load.
     */
    override fun onOptionsLoaded(fansOptionsEntity: FansOptionsEntity) {
        this.fansOptions = fansOptionsEntity
        binding.fansGroupCardView.setAnchorAvatar(getAnchorAvatar())
        binding.fansGroupCardView.setFansGroupLevel(fansOptionsEntity.level)
        binding.fansGroupCardView.setFansGroupName(fansOptionsEntity.name)
        var imgUrl1: String? = null
        var imgUrl2: String? = null
        var imgUrl3: String? = null
        // Only the first three members' avatars are shown on the card
        run loop@{
            fansOptionsEntity.memberList?.list?.forEachIndexed { index, member ->
                if (index == 0) {
                    imgUrl1 = member.avatar
                } else if (index == 1) {
                    imgUrl2 = member.avatar
                } else if (index == 2) {
                    imgUrl3 = member.avatar
                }
                if (index >= 2) return@loop
            }
        }
        binding.fansGroupCardView.setTop3Avatars(imgUrl1, imgUrl2, imgUrl3)
        binding.fansGroupCardView.setThisMonthExp(fansOptionsEntity.thisMonthExp)
        binding.fansGroupCardView.setThisMonthRank(fansOptionsEntity.thisMonthRank)
        binding.fansGroupCardView.setTotalMembers(fansOptionsEntity.totalMembers)
    }
}
