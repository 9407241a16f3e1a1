/*
 * Handles taps on the gift effect icon in RecorderActivity. It reads two first-time flags from
 * configManager and checks whether the effect is on. If the first-time flag for that direction is
 * still set, the tap shows the activity's shared contentDialog with a confirm listener, and that
 * listener does the toggling. Otherwise the icon is toggled at once. The confirm listeners reach
 * the activity and the icon through this object's two fields.
 */
package com.valvivio.video.activity;

import android.view.View;
import android.widget.ImageView;

import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.dialog.CustomContentDialog;
import com.valvivio.video.utils.LogUtils;

class GiftSpecialClickListener implements View.OnClickListener {

    final RecorderActivity recorderActivity;
    final ImageView iconView;

    GiftSpecialClickListener(RecorderActivity tthis, ImageView iconView) {
        this.recorderActivity = tthis;
        this.iconView = iconView;
    }

    @Override
    public void onClick(View v) {
        // Both flags default to true when nothing is stored, so the first close and the first open
        // each go through a confirmation dialog.
        boolean isFirstClose = recorderActivity.configManager.getBoolean("is_first_close_gift_special", true);
        boolean isFirstOpen = recorderActivity.configManager.getBoolean("is_first_open_gift_special", true);
        LogUtils.log("isFisrtOpen", isFirstOpen + "   " + isFirstClose + "   " + recorderActivity.giftSpecialOpen);
        if (recorderActivity.giftSpecialOpen) {
            if (isFirstClose) {
                // One dialog is created lazily and kept on the activity; later taps only replace
                // its text and listener through setContent.
                if (recorderActivity.contentDialog == null) {
                    recorderActivity.contentDialog = new CustomContentDialog(recorderActivity.context);
                }
                recorderActivity.contentDialog.setContent(recorderActivity.getResources().getString(R.string.gift_close), new CloseGiftConfirmListener(this));
                recorderActivity.contentDialog.show();
            } else {
                recorderActivity.toggleGiftIcon(iconView);
            }
        } else {
            if (isFirstOpen) {
                if (recorderActivity.contentDialog == null) {
                    recorderActivity.contentDialog = new CustomContentDialog(recorderActivity.context);
                }
                recorderActivity.contentDialog.setContent(recorderActivity.getResources().getString(R.string.gift_open), new OpenGiftConfirmListener(this));
                recorderActivity.contentDialog.show();
            } else {
                recorderActivity.toggleGiftIcon(iconView);
            }
        }
    }
}
