/*
 * Lists UserEntity rows through UserItemBinder. The userRole given at construction is passed to
 * every binder created, and nothing here changes it later.
 */
package com.brivatix.video.activity_new.item;

import android.content.Context;

import b4.UserItemBinder;

import com.brivatix.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.brivatix.video.bean.user.UserEntity;

import itembinder.ItemViewBinder;

public class UserRvAdapter extends CommonBaseRvAdapter<UserEntity> {
    /**
     * Fixed after construction, so showing a different role needs a new adapter.
     */
    private int userRole;

    public UserRvAdapter(Context context, int userRole) {
        super(context);
        this.userRole = userRole;
    }

    @Override
    protected ItemViewBinder<UserEntity> createDelegate(int viewType) {
        return new UserItemBinder(context,userRole);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }
}
