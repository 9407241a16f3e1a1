/*
 * Feeds a RecyclerView of VideoEntity rows and picks each row's cell from the entity's pinned
 * value: 1 and 2 give title-plus-list sections, and 3 to 6 give video, recommend, living and empty
 * cells. The grid and horizontal lists are passed by reference into each section item when it is
 * created. They must therefore be set before those rows are first created.
 */
package com.valvivio.video.adapter.lorvedor;

import android.content.Context;

import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.renrovia.network.bean.VideoEntity;

import java.util.List;

/**
 * 发现适配器
 */

public class LorveDorDiscoverAdapter extends CommonBaseRvAdapter<VideoEntity> {
    private List<VideoEntity> gridVideos;
    private List<VideoEntity> horizontalVideos;

    public void setHorizontalVideos(List<VideoEntity> horizontalVideos) {
        this.horizontalVideos = horizontalVideos;
    }

    public void setGridVideos(List<VideoEntity> gridVideos) {
        this.gridVideos = gridVideos;
    }

    public LorveDorDiscoverAdapter(Context context) {
        super(context);
    }

    @Override
    protected AdapterItem<VideoEntity> getAdaperItem(int viewType) {
        if (viewType == 1) {
            return new LorveDorTitleListItem(mContext, gridVideos, null);
        }
        if (viewType == 2) {
            return new LorveDorTitleListItem(mContext, null, horizontalVideos);
        }
        if (viewType == 6) {
            return new LorveDorEmptyItem();
        }
        if (viewType == 3) {
            return new LorveDorVideoItem();
        }
        if (viewType == 4) {
            return new LorveDorRecommendItem();
        }
        if (viewType == 5) {
            return new LorveDorLivingItem();
        }
        // Any other pinned value, such as 0, gets a section with both lists null, which hides its
        // own row.
        return new LorveDorTitleListItem(mContext, null, null);
    }

    @Override
    public int getItemViewType(int position) {
        // The pinned value doubles as the view type. LorveDorTitleListItem rewrites it to 3 or 4
        // on the entities of its nested lists.
        return getList().get(position).getPinned();
    }
}
