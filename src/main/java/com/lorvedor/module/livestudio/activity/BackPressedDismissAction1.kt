/*
 * Function object that closes whichever CustomCenterDialog it receives by calling its dismiss
 * method.
 */
package com.lorvedor.module.livestudio.activity

import com.brivatix.ui.dialog.CustomCenterDialog

internal object BackPressedDismissAction1 : (CustomCenterDialog) -> Unit {
    override fun invoke(dialog: CustomCenterDialog) {
        dialog.dismiss()
    }
}
