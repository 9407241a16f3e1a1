/*
 * Given a fans-group task dialog, queries the fans task for the stream's vid and hands the
 * activity and dialog to FansTaskTimeCallback for the reply.
 */
package com.lorvedor.module.livestudio.activity

import com.talteren.bridge.dialog.FansGroupTaskDialog

internal class FansTaskDialogCallback(private val activity: StreamerActivity) : (FansGroupTaskDialog) -> Unit {
    override fun invoke(dialog: FansGroupTaskDialog) {
        // 查询粉丝任务
        activity.getLiveStudioModel().queryFansTask(
            activity.getStreamerParams().vid,
            FansTaskTimeCallback(activity, dialog)
        )
    }
}
