/*
 * Confirming the open prompt turns the gift effect icon on through the owning activity. It then
 * clears the first-open flag so later opens skip this prompt, and dismisses the activity's more
 * dialog. Cancelling does nothing.
 */
package com.valvivio.video.activity;

import com.valvivio.video.activity_new.dialog.CustomContentDialog;

class OpenGiftConfirmListener implements CustomContentDialog.ContentDialogListener {
    final GiftSpecialClickListener clickListener;

    OpenGiftConfirmListener(GiftSpecialClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onConfirm() {
        //设置成开启状态
        clickListener.recorderActivity.toggleGiftIcon(clickListener.iconView);
        //设置首次开启的标记为false
        clickListener.recorderActivity.configManager.putBoolean("is_first_open_gift_special", false);
        //弹窗消失
        clickListener.recorderActivity.moreDialog.dismiss();
    }

    @Override
    public void onCancel() {

    }
}
