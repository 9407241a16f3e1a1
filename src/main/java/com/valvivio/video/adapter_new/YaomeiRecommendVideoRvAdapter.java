/*
 * Shows at most six recommended videos, with each row filled with the video's thumbnail, title,
 * location and watch count. getAdaperItem returns the same anonymous item kind for every view
 * type, and rows have no click handling here.
 */
package com.valvivio.video.adapter_new;

import android.content.Context;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter.base_adapter.CommonBaseRvAdapter;
import com.renrovia.network.bean.VideoEntity;

public class YaomeiRecommendVideoRvAdapter extends CommonBaseRvAdapter<VideoEntity> {

    public YaomeiRecommendVideoRvAdapter(Context context) {
        super(context);
    }

    @Override
    protected AdapterItem<VideoEntity> getAdaperItem(int viewType) {
        return new AdapterItem<VideoEntity>() {
            @Override
            public void onBindView(CommonBaseRVHolder<VideoEntity> holder) {

            }

            @Override
            public void onBindData(CommonBaseRVHolder<VideoEntity> holder, final VideoEntity data, final int position) {
                // A null entry returns early, leaving the row's views as the recycled holder last
                // showed them.
                if (data == null) {
                    return;
                }
                holder.loadImage(R.id.iv_video_thumb, data.getThumb());
                holder.setText(R.id.tv_video_title, data.getTitle());
                holder.setText(R.id.tv_user_location, data.getLocation());
                holder.setText(R.id.tv_watch_count, String.valueOf(data.getWatch_count()));
            }

            @Override
            public int getLayoutRes() {
                return R.layout.item_recommend_video_list;
            }
        };
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // As in the user list, the count is capped at six: 8 videos give 6 rows, and 3 give 3.
        return count > 6 ? 6 : count;
    }
}
