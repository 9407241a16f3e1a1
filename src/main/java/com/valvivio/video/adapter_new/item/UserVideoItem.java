/*
 * Binds one video row of a user center: thumbnail, start date, title, location, watch count, a
 * duration or status text and a permission badge. It also wires three clicks to the
 * UserCenterCallback. canOperate, fixed at construction, decides whether the operation button
 * shows and whether badge and operation taps reach the listener. The whole-row tap reaches
 * onVideoShare regardless. onBindView caches the live animation view, and startAnimation and
 * stopAnimation skip the animDrawable field while it is null.
 */
package com.valvivio.video.adapter_new.item;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter_new.UserCenterRvAdapter;
import com.valvivio.video.bean.video2.UserVideoEntity;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.ShareUtils;

public class UserVideoItem implements AdapterItem<Object> {
    private Context context;
    private boolean canOperate;

    private UserCenterRvAdapter.UserCenterCallback listener;
    private AnimationDrawable animDrawable;
    private ImageView livingAnimView;

    public UserVideoItem(Context context, boolean canOperate, UserCenterRvAdapter.UserCenterCallback listener) {
        this.context = context;
        this.listener = listener;
        this.canOperate = canOperate;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_recycler_user_center_video_layout;
    }

    @Override
    public void onBindData(CommonBaseRVHolder<Object> holder, Object o, int position) {
        // The cast throws ClassCastException if the row object is not a UserVideoEntity.
        final UserVideoEntity video = (UserVideoEntity) o;
        holder.setImageUrl(R.id.iv_video_image, video.getThumbUrl());
        // The start time is formatted with the pattern yyyy-MM-dd, so only the date shows, not the
        // time of day.
        holder.setTextValue(R.id.tv_video_time, DateTimeUtil.formatMillisWithPattern(video.getStartTime(), "yyyy-MM-dd"));
        holder.setTextValue(R.id.tv_video_title, video.getTitle());
        holder.setTextValue(R.id.tv_video_location, video.getLocation());
        holder.setTextValue(R.id.tv_video_count, String.valueOf(video.getWatchCount()));
        // Duration text is chosen in order: living videos show the live string, then status 2
        // shows the checking string, and only the remaining videos show a formatted duration.
        if (video.isLiving()) {
            holder.setTextValue(R.id.tv_video_duration, context.getString(R.string.living_city_wide));
        } else {
            if (video.getStatus() == 2) {
                holder.setTextValue(R.id.tv_video_duration, context.getString(R.string.checking));
            } else {
                // The 1000L factor makes the product a long, e.g. 90 becomes 90000 before
                // formatting, so large values avoid int overflow.
                holder.setTextValue(R.id.tv_video_duration, DateTimeUtil.formatDuration(context, video.getDuration() * 1000L));
            }
        }

        TextView tvState = (TextView) holder.getView(R.id.tv_video_state);
        // Permission values 2, 3, 4, 7 and 0 each set their own icon and label; any other value
        // sets neither, leaving the badge as the holder last showed it.
        switch (video.getPermission()) {
            case 2:
                ShareUtils.setTextDrawable(context,tvState,R.drawable.icon_user_video_private);
                tvState.setText(R.string.permission_private);
                break;
            case 3:
                ShareUtils.setTextDrawable(context,tvState,R.drawable.icon_user_video_perm_friend);
                tvState.setText(R.string.permission_friends);
                break;
            case 4:
                ShareUtils.setTextDrawable(context,tvState,R.drawable.icon_user_video_perm_part_friend);
                tvState.setText(R.string.permission_part_friends);
                break;
            case 7:
                ShareUtils.setTextDrawable(context,tvState,R.drawable.icon_user_video_not_free);
                tvState.setText(R.string.live_or_video_pay);
                break;
            case 0:
                ShareUtils.setTextDrawable(context,tvState,R.drawable.icon_user_video_0);
                tvState.setText(R.string.permission_public);
                break;
        }

        tvState.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is attached on every row, but the canOperate check inside makes
                // taps do nothing when the item cannot operate.
                if (listener != null && canOperate) {
                    listener.onVideoClick(video);
                }
            }
        });

        View tvOperate = holder.getView(R.id.iv_video_operation);

        // When getView returns null for this id, neither visibility nor a click listener is set,
        // and binding continues with the row tap.
        if (tvOperate != null) {
            if (canOperate) {
                tvOperate.setVisibility(View.VISIBLE);
            } else {
                tvOperate.setVisibility(View.GONE);
            }
            tvOperate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null && canOperate) {
                        listener.onVideoLike(video);
                    }
                }
            });
        }

        // The row tap goes to onVideoShare and, unlike the badge and operation taps, is not gated
        // by canOperate.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onVideoShare(video);
                }
            }
        });
    }

    @Override
    public void onBindView(CommonBaseRVHolder<Object> holder) {
        livingAnimView = (ImageView) holder.getView(R.id.iv_living_anim);
    }

    /**
     * Does nothing until animDrawable holds a drawable; onBindData in this class does not assign
     * it.
     */
    public void stopAnimation(){
        if(animDrawable != null){
            animDrawable.stop();
        }
    }

    public void startAnimation(){
        if(animDrawable != null){
            animDrawable.start();
        }
    }
}
