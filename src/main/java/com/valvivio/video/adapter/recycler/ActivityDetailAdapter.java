/*
 * Picks a binder for each video in an activity detail list. An item pinned with value 2 becomes
 * the activity header, and every other video gets a VideoCommonItem. The activity is handed to the
 * header binder when that binder is built, so setActivity must run before then.
 */
package com.valvivio.video.adapter.recycler;

import android.content.Context;

import androidx.annotation.NonNull;

import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item.ActivityHeaderItem;
import com.valvivio.video.adapter.item.VideoCommonItem;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.renrovia.network.bean.ActivityEntity;
import com.renrovia.network.bean.VideoEntity;

import java.util.List;

public class ActivityDetailAdapter extends CommonRcvAdapter<VideoEntity> {
    private Context context;
    /**
     * Type keys are small boxed Integers compared with == in getItemView; Java caches boxed values
     * in this range, so equal keys are the same instance.
     */
    private static final Object pinnedViewType = 1;
    private static final Object liveViewType = 2;
    private static final Object normalViewType = 3;
    private ActivityEntity activity;

    public ActivityDetailAdapter(Context context, List<VideoEntity> data) {
        super(data);
        this.context = context;
    }

    public void setActivity(ActivityEntity activity) {
        this.activity = activity;
    }

    @Override
    @NonNull
    public ItemBinder<VideoEntity> getItemView(Object type) {
        if (type == pinnedViewType) {
            return new ActivityHeaderItem(context, activity);
        } else if (type == liveViewType) {
            return new VideoCommonItem(context);
        } else if (type == normalViewType) {
            return new VideoCommonItem(context);
        } else {
            return new VideoCommonItem(context);
        }
    }

    @Override
    public Object getItemViewType(VideoEntity item) {
        // The pinned check comes first, so a pinned live video still gets the header.
        if (item.getPinned() == 2) {
            return pinnedViewType;
        } else if (item.getLiving() == 1 || item.getRecommend() == 1) {
            return liveViewType;
        } else {
            return normalViewType;
        }
    }
}
