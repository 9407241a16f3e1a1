/*
 * Function object that closes the CustomCenterDialog passed to invoke by calling its dismiss
 * method.
 */
package com.lorvedor.module.livestudio.activity

import com.brivatix.ui.dialog.CustomCenterDialog

internal object BackPressedDismissAction3 : (CustomCenterDialog) -> Unit {
    override fun invoke(dialog: CustomCenterDialog) {
        dialog.dismiss()
    }
}
