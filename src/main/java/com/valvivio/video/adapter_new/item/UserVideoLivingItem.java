/*
 * Shows one live-broadcast entry in a user-centre list. onBindView stores the row's child views in
 * fields, and onBindData then fills the texts, the rounded thumbnail, the permission badge and the
 * click handlers from a UserVideoEntity. onBindData also restarts the frame animation that marks
 * the row as live. The views and the animation sit in instance fields, not in the holder, so
 * onBindView must run before onBindData. The owner drives scrolling and animation through the
 * pause, resume and stop methods, and clicks go to the shared UserCenterCallback.
 */
package com.valvivio.video.adapter_new.item;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.adapter_new.UserCenterRvAdapter;
import com.valvivio.video.bean.video2.UserVideoEntity;
import com.valvivio.video.mvp.util.glide.GlideImageLoader;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.view.ScrollImageView;

public class UserVideoLivingItem implements AdapterItem<Object> {

    private ImageView livingAnimView;
    private AnimationDrawable livingAnimation;
    private TextView statusText;
    private ScrollImageView videoImage;

    /**
     * Receives video, like and share clicks; it may be null, and then every click handler below
     * does nothing.
     */
    private UserCenterRvAdapter.UserCenterCallback callback;
    private Context context;
    /**
     * When false, the like control is hidden and badge and like taps are ignored; taps on the row
     * still reach onVideoShare.
     */
    private boolean interactive;
    private View livingLayout;
    private AppCompatTextView livingNowText;

    @Override
    public void onBindData(CommonBaseRVHolder<Object> holder, final Object object, int position) {
        // The list passes items as Object, so anything other than a UserVideoEntity here throws
        // ClassCastException.
        final UserVideoEntity video = (UserVideoEntity) object;
        // The start time is formatted as milliseconds with a date-only pattern, so the row shows
        // the day without a time of day.
        holder.setText(R.id.tv_video_time, DateTimeUtil.formatMillisWithPattern(video.getStartTime(), "yyyy-MM-dd"));
        holder.setText(R.id.tv_video_title, video.getTitle());
        holder.setText(R.id.tv_video_location, video.getLocation());
        holder.setText(R.id.tv_video_count, String.valueOf(video.getWatchCount()));
        // Setting the resource first means getDrawable returns the animation-list drawable, so the
        // cast below holds and livingAnimation points at this row's drawable before it is started.
        livingAnimView.setImageResource(R.drawable.personal_center_living_anim);
        livingAnimation = (AnimationDrawable) livingAnimView.getDrawable();
        startLiveAnimation();
        // The thumbnail loads into the scrolling image view with a corner radius of 5.
        GlideImageLoader.INSTANCE.loadUrlRounded(videoImage, 5, video.getThumbUrl());

        TextView stateImg = (TextView) holder.getView(R.id.tv_video_state);
        // Only codes 0, 2, 3, 4 and 7 set an icon and a label; any other code leaves whatever icon
        // and text the view already held.
        switch (video.getPermission()) {
            case 0:
                ShareUtils.setPermissionIcon(context, stateImg, R.drawable.icon_user_video_0);
                stateImg.setText(R.string.permission_public);
                break;
            case 2:
                ShareUtils.setPermissionIcon(context, stateImg, R.drawable.icon_user_video_private);
                stateImg.setText(R.string.permission_private);
                break;
            case 3:
                ShareUtils.setPermissionIcon(context, stateImg, R.drawable.icon_user_video_perm_friend);
                stateImg.setText(R.string.permission_friends);
                break;
            case 4:
                ShareUtils.setPermissionIcon(context, stateImg, R.drawable.icon_user_video_perm_part_friend);
                stateImg.setText(R.string.permission_part_friends);
                break;
            case 7:
                ShareUtils.setPermissionIcon(context, stateImg, R.drawable.icon_user_video_not_free);
                stateImg.setText(R.string.live_or_video_pay);
                break;
            default:
                break;
        }
        // Each listener captures the video of this bind, and rebinding replaces the listener, so a
        // tap reports the entity last bound to the row.
        stateImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callback != null && interactive) {
                    callback.onVideoClick(video);
                }
            }
        });

        View likeImg = holder.getView(R.id.iv_video_operation);
        // The like view is optional in the layout; when it is absent, no like handling is set up.
        if (likeImg != null) {
            if (interactive) {
                likeImg.setVisibility(View.VISIBLE);
            } else {
                likeImg.setVisibility(View.GONE);
            }
            likeImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null && interactive) {
                        callback.onVideoLike(video);
                    }
                }
            });
        }

        View itemView = holder.itemView;
        if (itemView != null) {
            // Taps anywhere else on the row ask for a share and do not check the interactive flag.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (callback != null) {
                        callback.onVideoShare(video);
                    }
                }
            });
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_recycler_user_center_video_living_layout;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<Object> holder) {
        // Looks up the row's children once; onBindData and the animation methods read these
        // fields.
        livingAnimView = (ImageView) holder.getView(R.id.iv_living_anim);
        statusText = (TextView) holder.getView(R.id.tv_video_status);
        videoImage = (ScrollImageView) holder.getView(R.id.iv_video_image);
        livingLayout = holder.getView(R.id.center_video_living_layout);
        livingNowText = (AppCompatTextView) holder.getView(R.id.center_video_living_now);
    }

    public UserVideoLivingItem(Context context, boolean interactive, UserCenterRvAdapter.UserCenterCallback callback) {
        this.context = context;
        this.callback = callback;
        this.interactive = interactive;
    }

    /**
     * Frees the thumbnail's bitmaps; resumeVideo restarts the scrolling afterwards.
     */
    public void pauseVideo() {
        if (videoImage!=null) {
            videoImage.recycleBitmaps();
        }
    }

    public void resumeVideo() {
        if (videoImage!=null) {
            videoImage.startScroll();
        }
    }


    /**
     * Stops both the frame animation and the thumbnail scroll; startLiveAnimation restarts only
     * the animation, so scrolling needs resumeVideo.
     */
    public void stopLiveAnimation() {
        if (livingAnimation != null) {
            livingAnimation.stop();
        }
        if (videoImage != null) {
            videoImage.stopScroll();
        }
    }

    /**
     * Does nothing until onBindData has set livingAnimation.
     */
    public void startLiveAnimation() {
        if (livingAnimation != null) {
            livingAnimation.start();
        }
    }
}
