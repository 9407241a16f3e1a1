/*
 * Confirming the close prompt turns the gift effect icon off through the owning activity. It then
 * clears the first-close flag so later closes skip this prompt, and dismisses the activity's more
 * dialog. Cancelling does nothing.
 */
package com.valvivio.video.activity;

import com.valvivio.video.activity_new.dialog.CustomContentDialog;

class CloseGiftConfirmListener implements CustomContentDialog.ContentDialogListener {
    final GiftSpecialClickListener clickListener;

    CloseGiftConfirmListener(GiftSpecialClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onConfirm() {
        //设置成未开启状态
        clickListener.recorderActivity.toggleGiftIcon(clickListener.iconView);
        //设置首次关闭的标记为false
        clickListener.recorderActivity.configManager.putBoolean("is_first_close_gift_special", false);
        //弹窗消失
        clickListener.recorderActivity.moreDialog.dismiss();
    }

    @Override
    public void onCancel() {

    }
}
