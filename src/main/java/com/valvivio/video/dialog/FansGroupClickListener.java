/*
 * Click handler for the fans-group row. Unless fans groups are hidden or both names match, it
 * packs the user's logo, nickname and name into an event and posts it on the default EventBus.
 */
package com.valvivio.video.dialog;

import android.view.View;

import com.valvivio.video.bean.UserInfoFanEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.user.User;


import org.greenrobot.eventbus.EventBus;
class FansGroupClickListener implements View.OnClickListener {
    final UserInfoCallback callback;
    final User user;

    FansGroupClickListener(UserInfoCallback callback, User user) {
        this.callback = callback;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // selfName comes from AppPrefs getName2 in fetchUserInfo and userName is the requested
        // name. When they are equal, no event is posted.
        if (!callback.hideFansGroup && !callback.selfName.equals(callback.userName)) {
            UserInfoFanEntity entity = new UserInfoFanEntity();
            entity.setLogoUrl(user.getLogourl());
            entity.setNickName(user.getNickname());
            // The user's name, not the display nickname, fills the user number field.
            entity.setUserNum(user.getName());
            // Posts event 55 carrying the logo, nickname and name through EventBus.getDefault().
            EventBusMessage mgs = new EventBusMessage(55);
            mgs.setObject(entity);
            EventBus.getDefault().post(mgs);
        }
    }
}
