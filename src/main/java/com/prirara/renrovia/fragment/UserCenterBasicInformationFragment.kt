/*
 * Shows a user's basic profile. The profile name arrives through the fragment arguments set by
 * newInstance. Once the view exists, the fragment asks the hosting UserCenterActivity's view model
 * to fetch the user info. On success the result goes to the activity header and to this fragment's
 * location, interest, verification, signature and tag views. On failure the activity shows its
 * logged-off dialog, and nothing is fetched when the name is empty or the host is not a
 * UserCenterActivity.
 */
package com.prirara.renrovia.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.renrovia.network.bean.UserInfoEntity
import com.prirara.renrovia.activity.user.center.UserCenterActivity
import com.prirara.renrovia.databinding.FragmentUserCenterBasicInformationBinding
import session.UserSession

class UserCenterBasicInformationFragment : BaseFragment() {

    private lateinit var binding: FragmentUserCenterBasicInformationBinding
    private var name: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Bundle.getString with a default returns "" when the key is missing or maps to null,
            // so a null name from newInstance becomes "" here. Without any arguments, name stays
            // null, and either way loadUserInfo returns early.
            name = it.getString("ARG_NAME", "")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentUserCenterBasicInformationBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadUserInfo()
    }

    /**
     * Must run only after onCreateView because it writes through the lateinit binding. A null
     * social block or interest shows "-", and only type-0 tags with a non-null name are listed.
     */
    private fun bindUserInfo(userInfo: UserInfoEntity) {
        (activity as? UserCenterActivity)?.showUserInfo(userInfo)
        binding.tvValueLocation.text = userInfo.location
        val intetest = userInfo.social?.interest ?: "-"
        binding.tvValueAction.text = intetest
        updateRealNameStatus(userInfo.realNameAuthentication)
        // The hint differs when the profile shown belongs to the logged-in user
        binding.tvSign.hint = if (name == UserSession.getUserName()) {
            "添加个性签名，获得更多关注～"
        } else {
            "Ta很懒，什么都没写"
        }
        binding.tvSign.text = userInfo.signature
        binding.interestTagView.setTags(ArrayList(userInfo.getTagByType(0).mapNotNull { it.name }))
    }

    /**
     * The name is only checked here and is not passed to fetchUserInfo, so which user is fetched
     * is decided by the activity's view model.
     */
    fun loadUserInfo() {
        if (name.isNullOrEmpty()) {
            return
        }
        (activity as? UserCenterActivity)?.userCenterViewModel?.fetchUserInfo(
            { userInfo -> bindUserInfo(userInfo) },
            { (activity as? UserCenterActivity)?.showLoggedOffDialog() }
        )
    }

    /**
     * Only an explicit true shows the verified icon; false and null both hide it and show the
     * unverified text instead.
     */
    private fun updateRealNameStatus(realNameAuthentication: Boolean?) {
        if (realNameAuthentication == true) {
            binding.tvValueAuthentication.visibility = View.GONE
            binding.ivValueAuthentication.visibility = View.VISIBLE
        } else {
            binding.tvValueAuthentication.text = "未实名"
            binding.tvValueAuthentication.visibility = View.VISIBLE
            binding.ivValueAuthentication.visibility = View.GONE
        }
    }

    companion object {
        fun newInstance(name: String?): UserCenterBasicInformationFragment {
            val fragment = UserCenterBasicInformationFragment()
            val args = Bundle()
            args.putString("ARG_NAME", name)
            fragment.arguments = args
            return fragment
        }
    }
}
