/*
 * Binds a search-result row for a live stream or a recording from a SearchVideoEntity. The
 * constructor flag picks one of two layouts. onBindView caches that layout's views in fields, and
 * onBindData then fills them: a rounded thumbnail, the title, the watch count, a shortened anchor
 * name, a live or playback tag, a pay icon and a private-chat icon. Because the views are cached
 * in fields, onBindData relies on onBindView having prepared the same holder.
 */
package com.valvivio.video.adapter_new.item;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.renrovia.network.bean.SearchVideoEntity;
import com.valvivio.video.mvp.util.glide.GlideImageLoader;

/**
 * 搜索视频item
 */

public class SearchVideoItem implements AdapterItem<Object> {

    private Context context;
    private ImageView thumbView;
    private ImageView payIcon;
    private TextView liveTagView;
    private TextView titleView;
    private AppCompatTextView titleView2;
    private TextView watchCountView;
    private TextView anchorNameView;
    private ImageView soloWaitingIcon;
    private TextView customView;
    private View liveTagLayout;

    private ImageView vipIcon;

    /**
     * Fixed at construction. It selects the layout and decides whether the second title view is
     * looked up.
     */
    private boolean liveMode;

    public SearchVideoItem(Context context, boolean enableLiveModel) {
        this.context = context;
        liveMode = enableLiveModel;
    }

    @Override
    public int getLayoutRes() {
        return liveMode
                ? R.layout.item_live_or_video_new
                : R.layout.item_live_or_video_new_for_search;
    }

    @Override
    public void onBindData(CommonBaseRVHolder<Object> holder, Object model, int position) {

        // The cast expects SearchVideoEntity; any other model type throws ClassCastException.
        SearchVideoEntity searchVideoEntity = (SearchVideoEntity) model;

        GlideImageLoader.INSTANCE.loadUrlRoundedPlaceholder(thumbView, 10, searchVideoEntity.getThumb(), R.drawable.somebody);
        titleView.setText(searchVideoEntity.getTitle());
        watchCountView.setText(searchVideoEntity.getWatchCount() + "");

        String name = searchVideoEntity.getNickname();

        // Names of ten or more characters are cut to their first nine plus an ellipsis, so
        // "abcdefghijk" becomes "abcdefghi...". Shorter, null or empty names pass through
        // unchanged.
        if (!TextUtils.isEmpty(name) && name.length() >= 10) {
            name = name.substring(0, 9) + "...";
        }
        anchorNameView.setText(name);

        // Only the tag text depends on the living state. In both branches the pay icon is shown
        // for permission 7 and hidden otherwise.
        if (searchVideoEntity.isLiving()) {
            liveTagView.setText(context.getResources().getString(R.string.live));
            if (searchVideoEntity.getPermission() == 7) {
                payIcon.setVisibility(View.VISIBLE);
            } else {
                payIcon.setVisibility(View.GONE);
            }
        } else {
            liveTagView.setText(context.getResources().getString(R.string.playback));
            if (searchVideoEntity.getPermission() == 7) {
                payIcon.setVisibility(View.VISIBLE);
            } else {
                payIcon.setVisibility(View.GONE);
            }
        }

        //隐藏认证标识
        vipIcon.setVisibility(View.GONE);

        // Visibility is set in both directions so a recycled row does not keep the icon from an
        // earlier item.
        if (searchVideoEntity.isSoloWaiting()) {
            soloWaitingIcon.setVisibility(View.VISIBLE);
        } else {
            soloWaitingIcon.setVisibility(View.GONE);
        }

        //隐藏自定义标签
        customView.setVisibility(View.GONE);
    }

    @Override
    public void onBindView(CommonBaseRVHolder<Object> holder) {
        thumbView = holder.getView(R.id.iv_video_thumb);
        payIcon = holder.getView(R.id.iv_live_pay);
        liveTagView = holder.getView(R.id.iv_tag_live);
        titleView = holder.getView(R.id.tv_video_title);
        anchorNameView = holder.getView(R.id.tv_anchor_name);
        watchCountView = holder.getView(R.id.tv_video_watch_count);
        soloWaitingIcon = holder.getView(R.id.iv_private_chat);
        customView = holder.getView(R.id.tv_custom);
        liveTagLayout = holder.getView(R.id.ll_tag_live);
        vipIcon = holder.getView(R.id.iv_guanV);

        // The second title view is looked up only in live mode; outside it, the field keeps
        // whatever it held before.
        if (liveMode) {
            titleView2 = holder.getView(R.id.tv_video_title2);
        }
    }
}
