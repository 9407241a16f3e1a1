package com.valvivio.video.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.renrovia.network.bean.WatchingUserEntity;
import com.valvivio.video.utils.UserHelper;

/**
 * 直播间观众列表里的一位观众：显示其头像。
 */
public class NewWatchingUserView extends AppCompatImageView {

    public NewWatchingUserView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * source is the room's anchor name the list belongs to; the avatar alone is shown here.
     */
    public void bindData(Context context, WatchingUserEntity user, String source) {
        UserHelper.loadAvatar(context, user.getLogourl(), this);
    }
}
