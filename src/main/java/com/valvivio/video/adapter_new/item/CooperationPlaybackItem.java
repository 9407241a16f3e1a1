/*
 * Binds one finished-broadcast (playback) entry of a cooperation detail list. onBindData casts the
 * model to VideoEntity, loads the cover and avatar, and sends their taps to the optional
 * OnCooperationItemListener. It then fills text for the author, the location with distance, the
 * time elapsed since the stream stopped, the duration, the title and three counters. Every view is
 * looked up from the holder on each bind, so the item keeps no per-row view state.
 */
package com.valvivio.video.adapter_new.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter_new.CooperationDetailRvAdapter;
import com.renrovia.network.bean.VideoEntity;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.TextFormatUtils;
import com.valvivio.video.utils.UserHelper;

public class CooperationPlaybackItem implements AdapterItem<Object> {

    private Context context;
    private CooperationDetailRvAdapter.OnCooperationItemListener listener;


    public CooperationPlaybackItem(Context context, CooperationDetailRvAdapter.OnCooperationItemListener listener) {

        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {

        return R.layout.item_recycler_coop_detail_playback;
    }

    @Override
    public void onBindData(CommonBaseRVHolder<Object> holder, Object model, int position) {

        // Only VideoEntity models are expected here; any other type throws ClassCastException.
        VideoEntity videoEntity = (VideoEntity) model;

        final View coverView = holder.getView(R.id.item_video_thumb);
        holder.loadImage(R.id.item_video_thumb, videoEntity.getThumb(), R.drawable.ic_default_thumb);
        coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener attached, cover taps are ignored.
                if (listener != null) {
                    listener.onVideoClick(videoEntity);
                }
            }
        });

        ImageView avatarView = holder.getView(R.id.item_user_head);
        UserHelper.loadAvatarDefault(context, videoEntity.getLogourl(), avatarView);
        avatarView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Avatar taps report the entity's name rather than its nickname.
                    listener.onTagAction(videoEntity.getName());
                }
            }
        });

        holder.setText(R.id.item_user_name, videoEntity.getNickname());
        // The location and the formatted distance are joined by one space. The distance is
        // narrowed to float before formatting.
        holder.setText(R.id.item_user_location, videoEntity.getLocation() + " " + TextFormatUtils.formatDistanceText(context, (float) videoEntity.getDistance()));
        holder.setText(R.id.item_video_time, DateTimeUtil.describeElapsed(context, videoEntity.getLive_stop_time_span()));
        // The duration is multiplied by 1000 before formatting, so a value of 90 reaches
        // formatDuration as 90000.
        holder.setText(R.id.item_video_duration, DateTimeUtil.formatDuration(context, videoEntity.getDuration() * 1000));
        holder.setText(R.id.item_video_title, videoEntity.getTitle());
        // Each counter is turned into text by concatenating it with an empty string.
        holder.setText(R.id.item_video_watch_count, videoEntity.getWatch_count() + "");
        holder.setText(R.id.item_video_like_count, videoEntity.getLike_count() + "");
        holder.setText(R.id.item_video_comment_count, videoEntity.getComment_count() + "");
    }


    /**
     * Left empty because onBindData fetches every view it needs straight from the holder.
     */
    @Override
    public void onBindView(CommonBaseRVHolder<Object> holder) {

    }
}
