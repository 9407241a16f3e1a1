/*
 * Shows an add-image button in the user-center list; tapping it asks the callback to refresh
 * through onRefreshRequested. Only the listener is kept from the constructor, and onBindView does
 * nothing.
 */
package com.valvivio.video.adapter_new.item;

import android.content.Context;
import android.view.View;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter_new.UserCenterRvAdapter;

public class UserImageAddItem implements AdapterItem<Object>{

    private UserCenterRvAdapter.UserCenterCallback listener;

    public UserImageAddItem(Context context, boolean isMe, UserCenterRvAdapter.UserCenterCallback listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_user_image_add_btn;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<Object> holder) {

    }

    @Override
    public void onBindData(CommonBaseRVHolder<Object> holder, Object o, int position) {
        // The click listener is set on every bind, replacing any from a previous row; a null
        // listener makes the tap do nothing.
        holder.getView(R.id.iv_user_image_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRefreshRequested();
                }
            }
        });
    }
}
