/*
 * Function object whose invoke simply dismisses the CustomCenterDialog it is given.
 */
package com.lorvedor.module.livestudio.activity

import com.brivatix.ui.dialog.CustomCenterDialog

internal object BackPressedDismissAction5 : (CustomCenterDialog) -> Unit {
    override fun invoke(dialog: CustomCenterDialog) {
        dialog.dismiss()
    }
}
