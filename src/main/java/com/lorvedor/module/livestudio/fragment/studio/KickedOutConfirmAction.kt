/*
 * Closes the given dialog, then finishes the host activity with its exit transition if the
 * fragment still has an activity.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.brivatix.ui.dialog.CustomCenterDialog

/**
 * 被踢下线弹窗的按钮动作：关闭弹窗并退出页面。
 */
class KickedOutConfirmAction(
    private val fragment: LiveStudioFragment
) : Function1<CustomCenterDialog, Unit> {

    override fun invoke(dialog: CustomCenterDialog) {
        dialog.dismiss()
        fragment.activity?.finishAfterTransition()
    }
}
