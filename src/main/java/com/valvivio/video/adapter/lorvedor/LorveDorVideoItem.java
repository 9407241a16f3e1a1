/*
 * Binds a VideoEntity into a distance card for pinned value 3, the value LorveDorTitleListItem
 * writes onto its grid list. onBindView caches the card's views. onBindData fills them with
 * thumbnail, watch count, shortened nickname, live or playback label, paid mark and VIP badge,
 * then writes the formatted distance into the title slot.
 */
package com.valvivio.video.adapter.lorvedor;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.renrovia.network.bean.VideoEntity;
import com.valvivio.video.mvp.util.glide.GlideImageLoader;
import com.valvivio.video.utils.TextFormatUtils;

/**
 * Description : 显示距离的视频Item
 */

public class LorveDorVideoItem implements AdapterItem<VideoEntity> {
    /**
     * This cell shows the distance where the title would go. LorveDorDiscoverAdapter uses it for
     * view type 3.
     */
    private ImageView thumb;
    private ImageView livePay;
    private TextView liveTag;
    private TextView title;
    private TextView anchorName;
    private TextView watchCount;
    private ImageView vipBadge;
    private View bottomView;
    private View liveTagLayout;

    @Override
    public int getLayoutRes() {
        return R.layout.item_live_or_video_lorvedor;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<VideoEntity> holder) {
        thumb = (ImageView) holder.getView(R.id.iv_video_thumb);
        livePay = (ImageView) holder.getView(R.id.iv_live_pay);
        liveTag = (TextView) holder.getView(R.id.iv_tag_live);
        title = (TextView) holder.getView(R.id.tv_video_title);
        anchorName = (TextView) holder.getView(R.id.tv_anchor_name);
        watchCount = (TextView) holder.getView(R.id.tv_video_watch_count);
        vipBadge = (ImageView) holder.getView(R.id.iv_guanV);
        liveTagLayout = holder.getView(R.id.ll_tag_live);
        bottomView = holder.getView(androidx.legacy.v4.R.id.bottom);
        // The title view is forced visible because it carries the distance text.
        title.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBindData(CommonBaseRVHolder<VideoEntity> holder, VideoEntity entity, int pos) {
        // The image load, with radius 10 and a placeholder, runs only when the holder has a
        // context.
        if (holder.getContext() != null) {
            GlideImageLoader.INSTANCE.loadUrlRoundedPlaceholder(thumb,10, entity.getThumb(), R.drawable.somebody);
        }

        // Concatenation gives setText a String instead of an int resource id.
        watchCount.setText("" + entity.getWatch_count());
        String name = entity.getNickname();
        // Example: an 11-character name is cut to 9 characters plus "...", while names under 10
        // characters are unchanged.
        if (!TextUtils.isEmpty(name) && name.length() >= 10) {
            name = name.substring(0, 9) + "...";
        }
        anchorName.setText(name);
        // living equal to 1 selects the live label, and anything else selects playback.
        if (1 == entity.getLiving()) {
            liveTag.setText(holder.getContext().getResources().getString(R.string.live));
            if (entity.getPermission() == 7) {
                livePay.setVisibility(View.VISIBLE);
            } else {
                livePay.setVisibility(View.GONE);
            }
        } else {
            liveTag.setText(holder.getContext().getResources().getString(R.string.playback));
            // 只有付费发布的作品才需要展示 $ 标签
            if (entity.getPermission() == 7) {
                livePay.setVisibility(View.VISIBLE);
            } else {
                livePay.setVisibility(View.GONE);
            }
        }
        // vip must be exactly 1 to show the badge.
        if (1 == entity.getVip()) {
            vipBadge.setVisibility(View.VISIBLE);
        } else{
            vipBadge.setVisibility(View.GONE);
        }

        // 设置 统一显示距离
        String distance = " " + TextFormatUtils.formatDistanceText(holder.getContext(), (float)entity.getDistance());
        // The distance is cast to float, formatted and prefixed with a space, and it replaces any
        // title the entity has.
        title.setText(distance);
    }
}
