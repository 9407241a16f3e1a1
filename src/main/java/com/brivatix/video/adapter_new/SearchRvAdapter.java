/*
 * Mixes user and video search results in one list of plain objects. getItemViewType returns 1 for
 * users, 2 for live videos and 3 for other videos. createDelegate builds SearchUserItem for type 1
 * and SearchVideoItem with the compact flag for types 2 and 3.
 */
package com.brivatix.video.adapter_new;

import android.content.Context;

import com.brivatix.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.renrovia.network.bean.SearchUserEntity;
import com.renrovia.network.bean.SearchVideoEntity;

import itembinder.ItemViewBinder;

import item.SearchUserItem;
import item.SearchVideoItem;

public class SearchRvAdapter extends CommonBaseRvAdapter<Object> {
    private boolean compact;

    public SearchRvAdapter(Context context) {
        // Without the flag, compact defaults to false.
        this(context, false);
    }

    public SearchRvAdapter(Context context, boolean compact) {
        super(context);
        this.compact = compact;
    }

    @Override
    protected ItemViewBinder<Object> createDelegate(int itemType) {
        if (itemType == 1) {
            return new SearchUserItem(context);
        } else if (itemType == 2) {
            return new SearchVideoItem(context, compact);
        } else if (itemType == 3) {
            return new SearchVideoItem(context, compact);
        }
        // Only user and video entities are expected in the data; any other object maps to type 0
        // and gets no delegate.
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        Object item = getData().get(position);
        if (item instanceof SearchUserEntity) {
            return 1;
        } else if (item instanceof SearchVideoEntity) {
            SearchVideoEntity videoEntity = (SearchVideoEntity) item;
            if (videoEntity.isLiving()) {
                return 2;
            } else {
                return 3;
            }
        }
        // Entries that are neither user nor video entities map to type 0.
        return 0;
    }
}
