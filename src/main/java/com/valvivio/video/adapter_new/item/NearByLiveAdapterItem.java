/*
 * Shows one nearby live or replay video as a list row. onBindView wraps the row view in a
 * ViewHolder whose fields ButterKnife fills, and onBindData writes a VideoInfoEntity into those
 * views. The holder is kept in a field, so onBindData reads views through whatever onBindView
 * stored last, and onBindView must run first. The thumbnail is made square at half the screen
 * width, and tapping it starts playback by video id.
 */
package com.valvivio.video.adapter_new.item;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.bean.VideoInfoEntity;
import com.valvivio.video.mvp.util.glide.GlideImageLoader;
import com.valvivio.video.utils.DistanceFormatter;
import com.valvivio.video.utils.ShareUtils;

import com.scwang.smart.refresh.layout.util.SmartUtil;
public class NearByLiveAdapterItem implements AdapterItem<VideoInfoEntity> {
    /**
     * Set by onBindView and dereferenced in onBindData, so it is null until onBindView has run.
     */
    ViewHolder viewHolder;
    private Context context;

    public NearByLiveAdapterItem(Context context) {
        this.context = context;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_nearyby_live_layout;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<VideoInfoEntity> viewHolder) {
        this.viewHolder = new ViewHolder(viewHolder.itemView);
    }

    @Override
    public void onBindData(CommonBaseRVHolder<VideoInfoEntity> viewHolder, final VideoInfoEntity video, int getAdapterPosition) {
        // A null entity hides the row; the row is made visible again below because a recycled row
        // may have been hidden by an earlier null.
        if (video == null){
            viewHolder.itemView.setVisibility(View.GONE);
            return;
        }
        viewHolder.itemView.setVisibility(View.VISIBLE);
        float homeSelectedVideoMargin = SmartUtil.dp2px(1.0F);
        // Two thumbnails plus the margin fill the width: on a 1080 px screen where dp2px(1.0F)
        // gives 3, (1080 - 3) / 2 = 538.5, cast to 538.
        float homeSelectedVideoWidth = (context.getResources().getDisplayMetrics().widthPixels - homeSelectedVideoMargin) / 2;
        ViewGroup.LayoutParams lps = this.viewHolder.iv_thumb.getLayoutParams();
        lps.height = lps.width = (int) homeSelectedVideoWidth;
        this.viewHolder.iv_thumb.setLayoutParams(lps);
        this.viewHolder.iv_thumb.setScaleType(ImageView.ScaleType.CENTER_CROP);
        GlideImageLoader.INSTANCE.loadUrlCentered(this.viewHolder.iv_thumb,
                video.getThumb());
        this.viewHolder.tvNick.setText(video.getNickname());
        // A living value of 0 shows the playback label; any other value shows the live label.
        if (video.getLiving() == 0) {
            this.viewHolder.tvStatus.setText(context.getString(R.string.playback));
        } else {
            this.viewHolder.tvStatus.setText(context.getString(R.string.live));
        }
        // The else branch runs only when the distance is zero and appends "m" to that raw value
        // instead of formatting it.
        if (video.getDistance() != 0) {
            this.viewHolder.tvDistance.setText(DistanceFormatter.formatDistance(video.getDistance()));
        } else {
            this.viewHolder.tvDistance.setText(video.getDistance()+"m");
        }
        // Only vip == 1 shows the badge; any other value sets it GONE so a recycled row loses an
        // earlier badge.
        if (video.getVip() == 1) {
            this.viewHolder.ivGuan.setVisibility(View.VISIBLE);
        } else {
            this.viewHolder.ivGuan.setVisibility(View.GONE);
        }
        // The listener captures this call's video, and each bind replaces it, so a tap always
        // plays the most recently bound video.
        this.viewHolder.iv_thumb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View View) {
                ShareUtils.playVideo(context,video.getVid());
            }
        });
        // Concatenating with "" hands setText a String; an int passed directly would be read as a
        // string resource id.
        this.viewHolder.tvWatch.setText(""+video.getWatching_count());
    }

    static class ViewHolder {
        @BindView(R.id.item_video_thumb)
        ImageView iv_thumb;
        @BindView(R.id.tv_user_nickname)
        AppCompatTextView tvNick;
        @BindView(R.id.video_status_tv)
        AppCompatTextView tvStatus;
        @BindView(R.id.tv_user_distance)
        AppCompatTextView tvDistance;
        @BindView(R.id.user_guan)
        AppCompatImageView ivGuan;
        @BindView(R.id.tv_watch_count)
        AppCompatTextView tvWatch;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
