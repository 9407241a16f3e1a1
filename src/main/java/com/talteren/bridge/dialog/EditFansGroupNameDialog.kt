/*
 * Shows a bottom dialog with a toolbar and one EditFansGroupNameFragment, created from the group
 * name set on EditFansGroupNameDialogBuilder. The left toolbar button dismisses the dialog. When
 * the view is created, the dialog reuses a child fragment that is already in the frame container,
 * and adds a new one only if none is found.
 */
package com.talteren.bridge.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.bridge.databinding.DialogEditFansGroupNameBinding
import com.talteren.bridge.fragment.EditFansGroupNameFragment

class EditFansGroupNameDialog(private val builder: EditFansGroupNameDialogBuilder) : BaseBottomDialog(builder.fragmentManager) {
    private lateinit var viewBinding: DialogEditFansGroupNameBinding
    /**
     * This field is assigned on both paths in onViewCreated, either the restored fragment or a new
     * instance.
     */
    private lateinit var fansGroupNameFragment: EditFansGroupNameFragment

    /**
     * Used when the framework recreates the dialog. The builder then holds a null FragmentManager
     * and a null groupName.
     */
    constructor() : this(EditFansGroupNameDialogBuilder(null))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = DialogEditFansGroupNameBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.toolBar.setOnLeftButtonClickListener {
            dismiss()
        }
        // After recreation, the child FragmentManager restores the fragment into the frame.
        // Reusing it avoids adding a second copy on top.
        val restoredFragment = childFragmentManager.findFragmentById(viewBinding.frameLayout.id) as? EditFansGroupNameFragment
        if (restoredFragment != null) {
            fansGroupNameFragment = restoredFragment
            return
        }
        fansGroupNameFragment = EditFansGroupNameFragment.newInstance(builder.groupName)
        childFragmentManager.beginTransaction()
            .add(viewBinding.frameLayout.id, fansGroupNameFragment)
            .commit()
    }

    class EditFansGroupNameDialogBuilder(val fragmentManager: FragmentManager?) {

        var groupName: String? = null
            private set

        fun setGroupName(groupName: String?): EditFansGroupNameDialogBuilder {
            this.groupName = groupName
            return this
        }

        fun build(): EditFansGroupNameDialog = EditFansGroupNameDialog(this)
    }
}
