/*
 * Shows UserEntity rows in the shared base list adapter, with every row rendered by a MessageItem
 * built with false.
 */
package com.valvivio.video.activity_new.item;

import android.content.Context;

import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.bean.user.UserEntity;

public class SecretaryRvAdapter extends CommonBaseRvAdapter<UserEntity> {
    private Context context;
    public SecretaryRvAdapter(Context context, boolean showTotalData) {
        super(context);
        this.context = context;
    }

    @Override
    protected AdapterItem<UserEntity> getAdaperItem(int viewType) {
        // A new item is created on each call, whatever the viewType.
        return new MessageItem(context,false);
    }

    @Override
    public int getItemViewType(int position) {
        // View types are whatever CommonBaseRvAdapter returns.
        return super.getItemViewType(position);
    }
}
