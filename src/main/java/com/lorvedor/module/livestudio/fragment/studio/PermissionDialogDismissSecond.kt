/*
 * Stateless callback that only dismisses the given dialog, so one shared object suffices.
 */
package com.lorvedor.module.livestudio.fragment.studio

import com.brivatix.ui.dialog.CustomCenterDialog

/**
 * 权限弹窗关闭回调。
 */
object PermissionDialogDismissSecond : Function1<CustomCenterDialog, Unit> {
    override fun invoke(dialog: CustomCenterDialog) {
        dialog.dismiss()
    }
}
