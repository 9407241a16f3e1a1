/*
 * Network callback for a follow request started by FollowClickListener. When the response carries
 * a true data flag, it switches the dialog's label to the followed text, stores followed on the
 * user and the optional FollowStatusCallback, and tells the action listener when a vid is set. It
 * then raises the displayed fan count by one. Errors are shown as a toast with the server message.
 */
package com.valvivio.video.dialog;

import android.text.TextUtils;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.renrovia.network.bean.DataEntity;
import com.valvivio.video.utils.ToastUtils;

import app.net.ToastUtil;
import json.callback.StatusCodeCallback;

class FollowCallback extends StatusCodeCallback<DataEntity> {
    final FollowClickListener clickListener;

    FollowCallback(FollowClickListener clickListener) {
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
        // A null body and a false data flag both leave the UI untouched, so the label changes only
        // after the server confirms.
        if (dataEntity != null && dataEntity.getData()) {
            clickListener.followStatusView.setText(clickListener.dialog.activity.getString(R.string.followed));
            clickListener.followStatusView.setTextColor(clickListener.dialog.activity.getResources().getColor(R.color.color_3));
            if (clickListener.callback != null) {
                clickListener.callback.getStatus(1);
            }
            // With followed at 1, the next click on the same FollowClickListener takes the
            // unfollow path.
            clickListener.user.setFollowed(1);
            ToastUtils.show(clickListener.dialog.activity, R.string.msg_follow_success);
            // The vid is non-empty only when bindFollowState got the video's vid, that is, when
            // the shown user is the video's owner. Only then does the action listener hear of the
            // follow.
            if (!TextUtils.isEmpty(clickListener.vid)) {
                clickListener
                        .dialog
                        .actionListener
                        .onFollowed();
            }

            try {
                // The text was set from getFans_count, so "41" becomes "42". Text that is not a
                // plain integer throws here, and the count is left as it was.
                int currentNum = Integer.parseInt(clickListener.fansView.getText().toString());
                clickListener.fansView.setText((currentNum + 1) + "");
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }
}
