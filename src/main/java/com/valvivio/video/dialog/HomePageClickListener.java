/*
 * Click handler that opens the user center for the shown user's name from the dialog's activity,
 * leaving the dialog open.
 */
package com.valvivio.video.dialog;

import android.view.View;

import com.valvivio.video.bean.user.User;
import com.valvivio.video.utils.UserHelper;

class HomePageClickListener implements View.OnClickListener {
    final UserInfoCallback callback;
    final User user;

    HomePageClickListener(UserInfoCallback callback, User user) {
        this.callback = callback;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        UserHelper.startUserCenter(callback.dialog.activity, user.getName());

    }
}
