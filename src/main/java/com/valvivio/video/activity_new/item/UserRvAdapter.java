/*
 * Shows UserEntity rows and picks the row renderer from the type given at construction: type 7
 * uses MessageItem, and any other type uses a UserAdapterItem that receives the same value as its
 * listType.
 */
package com.valvivio.video.activity_new.item;

import android.content.Context;

import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.bean.user.UserEntity;

public class UserRvAdapter extends CommonBaseRvAdapter<UserEntity> {
    private int type;
    private Context context;
    public UserRvAdapter(Context context, int type) {
        super(context);
        this.context = context;
        this.type = type;
    }

    @Override
    protected AdapterItem<UserEntity> getAdaperItem(int viewType) {
        // viewType is ignored, and the choice depends only on the constructor's type, so all rows
        // of one adapter use the same renderer.
        return type==7?new MessageItem(context,false):new UserAdapterItem(context,type);
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the base adapter unchanged.
        return super.getItemViewType(position);
    }
}
