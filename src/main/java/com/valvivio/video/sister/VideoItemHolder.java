/*
 * Binds one VideoEntity into a list row. onBindViews looks up the thumbnail, title, count and
 * location views in item_back_play_layout, and onUpdateViews then fills them for each item, so
 * onBindViews must run first.
 */
package com.valvivio.video.sister;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.renrovia.network.bean.VideoEntity;

public class VideoItemHolder implements ItemBinder<VideoEntity> {
    private ImageView thumbView;
    private TextView titleView;
    private TextView countView;
    private TextView locationView;

    protected Context mContext;

    public VideoItemHolder(Context context) {
        mContext = context;
    }

    @Override
    public void onUpdateViews(VideoEntity entity, int position) {
        if (mContext != null) {
            // The cover loads only when a context is present, with the error drawable shown while
            // it loads.
            Glide.with(mContext).load(entity.getThumb()).placeholder(R.drawable.ic_sister_error).into(thumbView);
        }
        titleView.setText(entity.getTitle());
        locationView.setText(entity.getLocation());

        // 权限 7 为付费视频，观看数前加 ¥
        if (entity.getPermission() == 7) {
            // For example, a paid video with watch_count 12 shows "¥12" followed by the
            // live_over_see text.
            countView.setText("¥" + entity.getWatch_count() + mContext.getString(R.string.live_over_see));
        } else {
            countView.setText(entity.getWatch_count() + mContext.getString(R.string.live_over_see));
        }
    }

    @Override
    public void onBindViews(View rootView) {
        thumbView = (ImageView) rootView.findViewById(R.id.iv_video_thumb);
        titleView = (TextView) rootView.findViewById(R.id.tv_video_title);
        countView = (TextView) rootView.findViewById(R.id.tv_count);
        locationView = (TextView) rootView.findViewById(R.id.tv_video_location);
    }

    @Override
    public void onSetViews() {

    }

    @Override
    public int getLayoutResId() {
        // The views looked up in onBindViews must exist in this layout.
        return R.layout.item_back_play_layout;
    }
}
