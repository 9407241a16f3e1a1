/*
 * Binds one live-broadcast entry of a cooperation detail list into a recycled row. onBindView
 * caches the live-status text view for each holder. onBindData then casts the model to VideoEntity
 * and fills the avatar, names, location, title, cover and watch count. Taps on the avatar and the
 * cover go to the shared OnCooperationItemListener, which may be null.
 */
package com.valvivio.video.adapter_new.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter_new.CooperationDetailRvAdapter;
import com.renrovia.network.bean.VideoEntity;
import com.valvivio.video.utils.UserHelper;

public class CooperationLivingItem implements AdapterItem<Object> {

    private Context context;
    private CooperationDetailRvAdapter.OnCooperationItemListener listener;
    /**
     * Set by onBindView and read by onBindData, so it must be assigned before the first bind. It
     * is overwritten on every onBindView call, so it always refers to the last holder prepared.
     */
    private TextView liveStatusView;


    public CooperationLivingItem(Context context, CooperationDetailRvAdapter.OnCooperationItemListener listener) {

        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_recycler_coop_detail_living;
    }


    @Override
    public void onBindData(CommonBaseRVHolder<Object> holder, Object model, int position) {

        // The cast assumes the adapter sends only VideoEntity models to this item; any other type
        // throws ClassCastException.
        VideoEntity videoEntity = (VideoEntity) model;

        ImageView headView = holder.getView(R.id.item_user_head);
        UserHelper.loadAvatarDefault(context, videoEntity.getLogourl(), headView);
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null listener makes the tap do nothing. The avatar passes the entity's name,
                // not its nickname, to onTagAction.
                if (listener != null) {
                    listener.onTagAction(videoEntity.getName());
                }
            }
        });

        holder.setText(R.id.item_user_name, videoEntity.getNickname());
        holder.setText(R.id.item_location, videoEntity.getLocation());
        holder.setText(R.id.item_title, videoEntity.getTitle());
        // A permission value of 7 puts the pay drawable to the left of the live-status text. Every
        // other value clears all four drawables, which also resets a recycled row that showed the
        // icon before.
        if (videoEntity.getPermission() == 7) {
            liveStatusView.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(context, R.drawable.icon_live_pay), null, null, null);
        } else {
            liveStatusView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        final ImageView coverView = holder.getView(R.id.item_video_thumb);
        holder.loadImage(R.id.item_video_thumb, videoEntity.getThumb(), R.drawable.ic_default_thumb);
        coverView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onVideoClick(videoEntity);
                }
            }
        });
        // Concatenating with an empty string turns the numeric count into text, so 1520 is shown
        // as "1520".
        holder.setText(R.id.item_watch_count, videoEntity.getWatch_count() + "");
    }

    @Override
    public void onBindView(CommonBaseRVHolder<Object> holder) {
        liveStatusView = holder.getView(R.id.tv_live);
    }
}
