/*
 * Shows one user's avatar in a permission screen's friend list. Binding looks up the photo view
 * once, and each update loads the user's avatar URL into it through UserHelper.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.view.View;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.bean.user.UserEntity;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.view.MyUserPhoto;

/**
 * 权限界面——用户头像
 */
public class PermissionFriendItem implements ItemBinder<UserEntity> {
    private Context context;
    private MyUserPhoto userPhoto;

    public PermissionFriendItem(Context context) {
        this.context = context;
    }

    @Override
    public void onBindViews(View view) {
        userPhoto = (MyUserPhoto) view.findViewById(R.id.my_user_photo);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public void onUpdateViews(UserEntity model, int position) {
        // Only the avatar changes per item; no name or click handler is set.
        UserHelper.loadAvatar(context, model.getLogourl(), userPhoto);
    }


    @Override
    public int getLayoutResId() {
        return R.layout.item_permission_friend;
    }
}
