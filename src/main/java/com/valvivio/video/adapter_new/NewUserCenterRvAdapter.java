/*
 * Renders a user page from one mixed list and picks a row kind from the runtime class of each
 * object: a user becomes the info panel, a trends entity an activity row and a personal image
 * entity an image row. getItemViewType turns the class into 0, 1 or 2, and getAdaperItem turns
 * that number into the matching binder.
 */
package com.valvivio.video.adapter_new;

import android.content.Context;

import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter_new.item.PersonalImageItem;
import com.valvivio.video.adapter_new.item.UserActivityAdapterItem;
import com.valvivio.video.adapter_new.item.UserInfoPanelItem;
import com.valvivio.video.bean.UserTrendsEntity;
import com.renrovia.network.bean.PersonalImageEntity;
import com.valvivio.video.bean.user.User;

public class NewUserCenterRvAdapter extends CommonBaseRvAdapter<Object> {
    private Context context;
    public NewUserCenterRvAdapter(Context context) {
        super(context);
        this.context=context;
    }

    @Override
    protected AdapterItem<Object> getAdaperItem(int viewType) {
        if (viewType==0){
            return new UserInfoPanelItem();
        }else if (viewType==1){
            return new UserActivityAdapterItem(context);
        }else if (viewType==2){
            return new PersonalImageItem();
        }
        // View type -1, produced for objects of any other class, yields no binder.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Reads the base adapter's current list, so the position must be within it.
        Object obj = getList().get(position);
        if (obj instanceof User){
            return 0;
        }else if (obj instanceof UserTrendsEntity){
            return 1;
        }else if (obj instanceof PersonalImageEntity){
            return 2;
        }
        return -1;
    }
}
