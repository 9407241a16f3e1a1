/*
 * Shows mixed search results from one list of objects: user entries become SearchUserAdapterItem
 * rows and video entries become SearchVideoItem rows. Living and non-living videos get separate
 * view types, 2 and 3, yet both build the same item class with the adapter's liveMode flag. That
 * flag is fixed at construction and is false when the one-argument constructor is used.
 */
package com.valvivio.video.adapter_new;

import android.content.Context;

import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.valvivio.video.adapter_new.item.SearchUserAdapterItem;
import com.valvivio.video.adapter_new.item.SearchVideoItem;
import com.renrovia.network.bean.SearchUserEntity;
import com.renrovia.network.bean.SearchVideoEntity;

public class SearchRvAdapter extends CommonBaseRvAdapter<Object> {

    private boolean liveMode;

    public SearchRvAdapter(Context context) {
        this(context, false);
    }

    public SearchRvAdapter(Context context, boolean liveMode) {
        super(context);
        this.liveMode = liveMode;
    }

    @Override
    protected AdapterItem<Object> getAdaperItem(int viewType) {
        switch (viewType) {
            case 1:
                return new SearchUserAdapterItem(mContext);
            case 2:
                return new SearchVideoItem(mContext, liveMode);
            case 3:
                return new SearchVideoItem(mContext, liveMode);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, a SearchVideoEntity whose isLiving() is false gives type 3, and
        // getAdaperItem then builds a SearchVideoItem with the stored liveMode.
        Object obj = getList().get(position);
        if (obj instanceof SearchUserEntity) {
            return 1;
        } else if (obj instanceof SearchVideoEntity) {
            // 2: living video, 3: video that is not living
            return ((SearchVideoEntity) obj).isLiving()
                    ? 2 : 3;
        }
        return 0;
    }
}
