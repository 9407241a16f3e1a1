/*
 * Unfollow counterpart of FollowCallback. On a true data flag it resets the label to the follow
 * text and colour, stores 0 on the user and the optional FollowStatusCallback, and tells the
 * action listener when a vid is set. It then lowers the displayed fan count by one. Errors show
 * the server message as a toast.
 */
package com.valvivio.video.dialog;

import android.text.TextUtils;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.renrovia.network.bean.DataEntity;

import app.net.ToastUtil;
import json.callback.StatusCodeCallback;

class UnfollowCallback extends StatusCodeCallback<DataEntity> {
    final FollowClickListener clickListener;

    UnfollowCallback(FollowClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onLotusError(int code, String msg) {
        super.onLotusError(code, msg);
        ToastUtil.show(msg);
    }

    @Override
    public void onSuccess(Response<DataEntity> response) {
        DataEntity dataEntity = response.body();
        // A null body or a false data flag leaves the label and the count unchanged.
        if (dataEntity != null && dataEntity.getData()) {
            clickListener.followStatusView.setText(clickListener.dialog.activity.getString(R.string.follow_plus));
            // With followed at 0, the next click on the same FollowClickListener sends a follow
            // request.
            clickListener.user.setFollowed(0);
            if (clickListener.callback != null) {
                clickListener.callback.getStatus(0);
            }
            clickListener.followStatusView.setTextColor(clickListener.dialog.activity.getResources().getColor(R.color.colorRed1));
            if (!TextUtils.isEmpty(clickListener.vid)) {
                clickListener
                        .dialog
                        .actionListener
                        .onUnfollowed();
            }

            try {
                // "42" becomes "41". Text that is not a plain integer throws, and the count is
                // left unchanged.
                int currentNum = Integer.parseInt(clickListener.fansView.getText().toString());
                clickListener.fansView.setText((currentNum - 1) + "");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
