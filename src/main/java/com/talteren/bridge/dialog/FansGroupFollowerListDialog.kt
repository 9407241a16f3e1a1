/*
 * Hosts a fans-group follower list fragment inside a bottom dialog whose toolbar's left button
 * dismisses it. The group id passes from the Builder into the fragment's newInstance.
 */
package com.talteren.bridge.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.bridge.databinding.DialogFansGroupFollowerListBinding
import com.talteren.bridge.fragment.follower.FansGroupFollowerListFragment

class FansGroupFollowerListDialog(private val builder: Builder) : BaseBottomDialog(builder.getFragmentManager()) {

    private lateinit var viewBinding: DialogFansGroupFollowerListBinding
    private lateinit var followerListFragment: FansGroupFollowerListFragment

    /**
     * Used when the framework recreates the dialog; its Builder has a null FragmentManager and no
     * group id.
     */
    constructor() : this(Builder(null))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DialogFansGroupFollowerListBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // 设置标题栏
        viewBinding.customToolBar.setOnLeftButtonClickListener {
            dismiss()
        }

        // 创建 fragment
        val restored = childFragmentManager.findFragmentById(viewBinding.frameLayout.id) as? FansGroupFollowerListFragment
        followerListFragment = restored ?: FansGroupFollowerListFragment.newInstance(builder.getGroupId())
        if (restored == null) childFragmentManager.beginTransaction().add(viewBinding.frameLayout.id, followerListFragment).commit()
    }

    class Builder(private val fragmentManager: FragmentManager?) {
        private var groupId: String? = null

        fun build() = FansGroupFollowerListDialog(this)
        fun getFragmentManager() = fragmentManager
        fun getGroupId() = groupId

        fun setGroupId(groupId: String?): Builder {
            this.groupId = groupId
            return this
        }
    }
}
