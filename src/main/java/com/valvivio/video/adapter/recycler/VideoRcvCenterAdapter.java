/*
 * Shows videos with a single view type, each row a MyVideoItem that gets the activity and a
 * VideoCenterListener for its actions.
 */
package com.valvivio.video.adapter.recycler;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.valvivio.video.adapter.base.recycler.CommonRcvAdapter;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.adapter.item.MyVideoItem;
import com.renrovia.network.bean.VideoEntity;

public class VideoRcvCenterAdapter extends CommonRcvAdapter<VideoEntity> {
    private Activity activity;
    private VideoCenterListener listener;

    private static final Object VIEW_TYPE_CENTER = 3;

    @Override
    public Object getItemViewType(VideoEntity videoEntity) {
        // Every entity maps to the same key, so one binder kind serves all rows.
        return VIEW_TYPE_CENTER;
    }

    @NonNull
    @Override
    public ItemBinder<VideoEntity> getItemView(Object o) {
        return new MyVideoItem(activity, listener);
    }

    public VideoRcvCenterAdapter(Activity activity, VideoCenterListener listener) {
        super(null);
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Callbacks for play, share, follow, gift, report and delete on one video, handed to every
     * MyVideoItem this adapter creates.
     */
    public interface VideoCenterListener {
        void onPlay(VideoEntity videoEntity);

        void onShare(VideoEntity videoEntity);

        void onFollow(VideoEntity videoEntity);

        void onGift(VideoEntity videoEntity);

        void onReport(VideoEntity videoEntity);

        void onDelete(VideoEntity videoEntity);
    }
}
