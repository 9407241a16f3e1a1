/*
 * A bottom dialog that lists PK rules in a RecyclerView. Rules are copied into rulesList through
 * setRulesList and handed to the adapter in onViewCreated, so they have to be set before the view
 * is created to appear in that view.
 */
package com.lorvedor.sdk.viewlibrary.dialog.pk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.lorvedor.sdk.viewlibrary.databinding.DialogPkExplainBinding
import com.brivatix.ui.dialog.BaseBottomDialog

/**
 * PK玩法说明弹框
 */
class PKExplainDialog private constructor(manager: FragmentManager) : BaseBottomDialog(manager) {

    private lateinit var viewBinding: DialogPkExplainBinding
    /**
     * An owned copy: setRulesList clears it and adds the given items, so later changes to the
     * caller's list do not reach it.
     */
    private val rulesList = ArrayList<RulesEntity>()
    private val listAdapter by lazy { PKExplainListAdapter() }

    fun setRulesList(rulesListEntity: ArrayList<RulesEntity>) {
        rulesList.clear()
        rulesList.addAll(rulesListEntity)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DialogPkExplainBinding.inflate(inflater).also {
            viewBinding = it
        }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        with(viewBinding.recyclerView) {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(context)
            adapter = listAdapter
            listAdapter.setList(rulesList)
        }
    }

    class Builder(private val fragmentManager: FragmentManager) {

        /**
         * The builder takes no options; rules are supplied afterwards through setRulesList on the
         * built dialog.
         */
        fun build(): PKExplainDialog {
            return PKExplainDialog(fragmentManager)
        }
    }
}
