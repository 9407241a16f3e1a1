/*
 * Bottom dialog that hosts ManagerListFragment. Its view is a bare FrameLayout, and once that view
 * is created the fragment is placed into it through the child fragment manager. The Builder only
 * carries the fragment manager the dialog shows with.
 */
package com.lorvedor.module.livestudio.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseBottomDialog
import com.lorvedor.module.livestudio.fragment.ManagerListFragment

/**
 * 房管列表: the anchor's room managers (ManagerListFragment) in a bottom dialog
 */
class ManagerListDialog constructor(private val builder: Builder) : BaseBottomDialog(builder.fragmentManager) {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A generated id gives the container an id the transaction can target.
        return FrameLayout(inflater.context).apply { id = View.generateViewId() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        childFragmentManager.beginTransaction().replace(view.id, ManagerListFragment.newInstance()).commit()
    }

    class Builder(val fragmentManager: FragmentManager) {
        fun build(): ManagerListDialog = ManagerListDialog(this)
    }
}
