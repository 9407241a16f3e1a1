/*
 * Same steps as KickedOutConfirmAction: dismiss the dialog, then finish the host activity when the
 * fragment is attached.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.brivatix.ui.dialog.CustomCenterDialog

/**
 * 被踢下线弹窗的退出回调。
 */
class KickedOutExitAction(
    private val fragment: LiveStudioFragment
) : Function1<CustomCenterDialog, Unit> {

    override fun invoke(dialog: CustomCenterDialog) {
        dialog.dismiss()
        fragment.activity?.finishAfterTransition()
    }
}
