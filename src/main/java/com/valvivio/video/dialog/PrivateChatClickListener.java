/*
 * Opens a private chat with the shown user's IM id and nickname, or shows an error toast when that
 * id is empty.
 */
package com.valvivio.video.dialog;

import android.text.TextUtils;
import android.view.View;

import com.prirara.renrovia.R;
import com.valvivio.video.activity.PlayerActivity;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.utils.ToastUtils;

class PrivateChatClickListener implements View.OnClickListener {
    final UserInfoCallback callback;
    final User user;

    PrivateChatClickListener(UserInfoCallback callback, User user) {
        this.callback = callback;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // When the id is missing, the dialog stays open and the toast shows over it.
        if (TextUtils.isEmpty(user.getNew_imuser())) {
            ToastUtils.show(callback.dialog.activity, R.string.other_chat_error);
            return;
        }
        ((PlayerActivity) callback.dialog.activity).openPrivateChat(user.getNew_imuser(), user.getNickname(), true);
        callback.dialog.dismiss();
    }
}
