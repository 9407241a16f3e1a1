/*
 * Uses the same add-button layout as UserImageAddItem but sets a publish icon in onBindView. Each
 * bind shows or hides the button from a flag fixed at construction, and taps are routed to
 * onLoadMore on the callback.
 */
package com.valvivio.video.adapter_new.item;

import android.content.Context;
import android.view.View;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter_new.UserCenterRvAdapter;

public class UserImageAddToggleItem implements AdapterItem<Object> {

    private boolean showAddButton;
    private UserCenterRvAdapter.UserCenterCallback listener;

    public UserImageAddToggleItem(Context context, boolean showAddButton, UserCenterRvAdapter.UserCenterCallback listener) {
        this.showAddButton = showAddButton;
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_user_image_add_btn;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<Object> holder) {
        // Only this method sets the icon, so onBindData handles just visibility and the click
        // listener.
        holder.setImageResource(R.id.iv_user_image_add, R.drawable.ic_center_pulish_trends);
    }

    @Override
    public void onBindData(CommonBaseRVHolder<Object> holder, Object o, int position) {
        // The flag is the same for every row this item binds, so the button is shown on all of
        // them or on none.
        if (showAddButton) {
            holder.setVisibility(R.id.iv_user_image_add, View.VISIBLE);
        } else {
            holder.setVisibility(R.id.iv_user_image_add, View.GONE);
        }
        // The listener is attached even when the button is hidden; a gone view takes no taps, and
        // a null listener makes the tap do nothing.
        holder.getView(R.id.iv_user_image_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                   listener.onLoadMore();
                }
            }
        });
    }
}
