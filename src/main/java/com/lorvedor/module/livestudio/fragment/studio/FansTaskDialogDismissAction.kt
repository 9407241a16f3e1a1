/*
 * Dismisses the given fans group task dialog, then asks the fragment's bottom toolbar manager to
 * open the fans group, the same steps as FansGroupTaskDismissAction.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.talteren.bridge.dialog.FansGroupTaskDialog

/**
 * 粉丝团任务弹窗关闭动作。
 */
class FansTaskDialogDismissAction(
    private val fragment: LiveStudioFragment
) : Function1<FansGroupTaskDialog, Unit> {

    override fun invoke(param: FansGroupTaskDialog) {
        param.dismiss()
        val bottomBar = fragment.mLiveStudioBottomToolBarWatcherManager
        bottomBar.openFansGroup()
    }
}
