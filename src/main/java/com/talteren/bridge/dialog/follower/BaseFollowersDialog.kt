/*
 * Bottom-sheet base that inflates the shared followers layout and exposes its binding to
 * subclasses, which fill in the tabs and pages.
 */
package com.talteren.bridge.dialog.follower

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.bridge.databinding.DialogFollowersBinding

/**
 * Template dialog for showing different content for the different
 * type of users, see 'subclasses'.
 */
open class BaseFollowersDialog(fragmentManager: FragmentManager?) : BaseBottomDialog(fragmentManager) {

    /**
     * Assigned in onCreateView, so subclasses may use it only from onViewCreated onward; reading
     * it earlier throws UninitializedPropertyAccessException.
     */
    protected lateinit var mViewBinding: DialogFollowersBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        mViewBinding = DialogFollowersBinding.inflate(inflater)
        return mViewBinding.root
    }
}
