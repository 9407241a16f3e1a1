/*
 * Handles the queried fans task time by starting the corner view's countdown, calling
 * updateTaskButtons(true), then dismissing the dialog.
 */
package com.lorvedor.module.livestudio.activity

import com.renrovia.common.util.DateFormatter
import com.talteren.bridge.dialog.FansGroupTaskDialog

internal class FansTaskTimeCallback(
    private val activity: StreamerActivity,
    private val dialog: FansGroupTaskDialog
) : (Long) -> Unit {
    override fun invoke(time: Long) {
        // Integer division truncates: time 1,060,000 with server time 1,000,000 gives 60, and
        // 1,059,999 gives 59; a null layout skips both calls.
        activity.mIncludeLiveStudioViewsBinding.liveCornerView.getFansTaskLayout()?.startCountdown((time - DateFormatter.getServerTime()) / 1000)
        activity.mIncludeLiveStudioViewsBinding.liveCornerView.getFansTaskLayout()?.updateTaskButtons(true)
        this.dialog.dismiss()
    }
}
