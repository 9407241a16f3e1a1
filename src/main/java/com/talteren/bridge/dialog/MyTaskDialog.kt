/*
 * Shows a bottom dialog whose content is drawn by the composable MyTaskDialogContent. That
 * composable receives this dialog, its child fragment manager and a MyTaskFragment created once
 * per dialog instance. The builder carries only the fragment manager and is turned into a dialog
 * by build().
 */
package com.talteren.bridge.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.compose.ui.platform.ComposeView
import com.brivatix.ui.dialog.BaseBottomDialog
import com.talteren.bridge.fragment.MyTaskFragment

/**
 * 我的任务弹窗
 * 包装 MyTaskFragment
 */
class MyTaskDialog(private val builder: MyTaskBuilder) : BaseBottomDialog(builder.getFragmentManager()) {
    /**
     * Fragment recreation uses this constructor, which passes a builder with a null fragment
     * manager.
     */
    constructor(): this(MyTaskBuilder(null))
    // 创建 MyTaskFragment 实例
    private val taskFragment = MyTaskFragment.newInstance()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // requireContext means this only works once the dialog is attached, which holds inside
        // onCreateView.
        return ComposeView(requireContext()).apply {
            setContent {
                MyTaskDialogContent(
                    myTaskDialog = this@MyTaskDialog,
                    fragmentManager = childFragmentManager,
                    myTaskFragment = taskFragment,
                )
            }
        }
    }


    class MyTaskBuilder(private val fragmentManager: FragmentManager?) {
        fun getFragmentManager() = fragmentManager

        fun build(): MyTaskDialog {
            return MyTaskDialog(this)
        }
    }
}
