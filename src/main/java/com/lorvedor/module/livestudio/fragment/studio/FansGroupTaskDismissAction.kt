/*
 * Holds the studio fragment so the dialog callback can reach its bottom toolbar manager; the
 * dialog passed in is dismissed before the fans group opens.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.talteren.bridge.dialog.FansGroupTaskDialog

/**
 * 粉丝团任务弹窗关闭回调。
 */
class FansGroupTaskDismissAction(
    private val fragment: LiveStudioFragment
) : Function1<FansGroupTaskDialog, Unit> {

    /**
     * 关闭弹窗后交给底部工具栏处理。
     */
    override fun invoke(dialog: FansGroupTaskDialog) {
        dialog.dismiss()
        val bottomToolBarManager = fragment.mLiveStudioBottomToolBarWatcherManager
        bottomToolBarManager.openFansGroup()
    }
}
