/*
 * Binds one-to-one chat cards in a home list. Each card shows a user photo, nickname, location and
 * status icons, and, when the entity has a video URL, a muted looping preview in a KSY texture
 * view. The item keeps the most recently bound views and position in fields, so pausePlayer acts
 * on whichever card was bound last. Tapping the photo, the fallback image or the video area opens
 * the waiting-call screen only when the application's isForeground() returns false; otherwise it
 * shows a toast.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ksyun.media.player.IMediaPlayer;
import com.prirara.renrovia.R;
import com.valvivio.flavor.activity.HomeTabActivity;
import com.valvivio.video.activity.LiveWaitingCallActivity;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.app.YZBApplication;
import com.talteren.network.bean.OneToOneEntity;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.view.RatioImageView;
import com.valvivio.video.view.RatioKSYTextureView;

import java.io.IOException;

public class PrivateChatItem implements AdapterItem<OneToOneEntity> {

    private RatioImageView thumbView;
    /**
     * Reassigned on every onBindData, so it refers only to the last bound card's player.
     */
    private volatile RatioKSYTextureView playerView;
    private RecyclerView recyclerView;
    private RatioImageView noVideoView;
    private HomeTabActivity activity;
    private int position = 0;

    public PrivateChatItem(Context context, RecyclerView recyclerView) {
        // The context must be a HomeTabActivity, or this cast throws ClassCastException.
        this.activity = (HomeTabActivity) context;
        this.recyclerView = recyclerView;
    }

    @Override
    public int getLayoutRes() {
        return R.layout.private_chat_item;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<OneToOneEntity> holder) {

    }

    @Override
    public void onBindData(CommonBaseRVHolder<OneToOneEntity> holder, final OneToOneEntity entity, int position) {

        this.position = position;
        playerView = (RatioKSYTextureView) holder.getView(R.id.item_private_chat_player);
        thumbView = (RatioImageView) holder.getView(R.id.iv_video_thumb);
        noVideoView = (RatioImageView) holder.getView(R.id.iv_no_video);
        // Position 3 gets ratio 1f for all three media views; every other position gets 1.5f.
        if (this.position == 3) {
            noVideoView.setmRatio(1f);
            playerView.setmRatio(1f);
            thumbView.setmRatio(1f);
        } else {
            noVideoView.setmRatio(1.5f);
            playerView.setmRatio(1.5f);
            thumbView.setmRatio(1.5f);
        }

        holder.loadImage(R.id.iv_user_photo, entity.getLogourl(), R.drawable.somebody);
        holder.loadImage(R.id.iv_no_video, entity.getLogourl(), R.drawable.ic_round_error_right_angle);
        holder.setText(R.id.item_private_chat_nickname, entity.getNickname());
        holder.setText(R.id.item_private_chat_location, entity.getLocation());

        // One listener is shared by the photo, the fallback image and the video area, and it
        // captures this card's entity.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!YZBApplication.getInstance().isForeground()) {
                    Intent intent = new Intent(activity, LiveWaitingCallActivity.class);
                    intent.putExtra("data", entity);
                    activity.startActivity(intent);
                } else {
                    ToastUtils.show(activity, R.string.is_waiting_cant_solo);
                }

            }
        };
        holder.getView(R.id.iv_user_photo).setOnClickListener(clickListener);
        holder.getView(R.id.iv_no_video).setOnClickListener(clickListener);
        holder.getView(R.id.fl_video_layout).setOnClickListener(clickListener);

        // Status 1 is free and 3 is busy; any other value clears both state icons with resource 0.
        if (entity.getStatus() == 1) {
            //空闲
            holder.setImageResource(R.id.item_private_chat_state, R.drawable.icon_private_state_free);
            holder.setImageResource(R.id.item_private_chat_state_other, R.drawable.icon_private_state_free);
        } else if (entity.getStatus() == 3) {
            //繁忙
            holder.setImageResource(R.id.item_private_chat_state, R.drawable.icon_private_state_busy);
            holder.setImageResource(R.id.item_private_chat_state_other, R.drawable.icon_private_state_busy);
        } else {
            holder.setImageResource(R.id.item_private_chat_state, 0);
            holder.setImageResource(R.id.item_private_chat_state_other, 0);
        }


        final String imgUrl = entity.getImage_url();
        if (!TextUtils.isEmpty(imgUrl)) {

            // The still image comes from the avatar URL, not the video URL.
            holder.loadImage(R.id.iv_video_thumb, entity.getLogourl(), R.drawable.ic_round_error_right_angle);
            holder.setVisibility(R.id.fl_no_video_layout, View.GONE);
            holder.setVisibility(R.id.fl_video_layout, View.VISIBLE);


            // Positions 2 and 3 set the entity's player flag to true for good; other positions
            // keep whatever flag the entity already carries.
            if (this.position == 2 || this.position == 3) {
                entity.setPlayer(true);
            }

            try {
                // The player is reset before a new source is set, because the view may have been
                // playing another card's video.
                playerView.reset();
                playerView.runInForeground();
                playerView.setBufferTimeMax(2.0f);
                playerView.setBufferSize(15);
                playerView.setPlayerMute(1);
                playerView.setVideoScalingMode(2);
                playerView.setDataSource(imgUrl);
                if (entity.isPlayer()) {

                    // playback starts in the prepared callback below.
                    playerView.prepareAsync();
                    thumbView.setVisibility(View.GONE);
                } else {
                    // Cards not marked for playback stay paused with the still image shown over
                    // the video.
                    playerView.pause();
                    thumbView.setVisibility(View.VISIBLE);
                }
            } catch (IOException e) {
                // The error is only printed; since setDataSource comes first, the thumbnail
                // visibility below it is then left as it was.
                e.printStackTrace();
            }


            // Restarting on completion makes the preview loop.
            playerView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer iMediaPlayer) {
                    iMediaPlayer.start();
                }
            });
            playerView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer iMediaPlayer) {
                    iMediaPlayer.start();
                }
            });
        } else {
            //显示默认视图
            holder.setVisibility(R.id.fl_no_video_layout, View.VISIBLE);
            holder.setVisibility(R.id.fl_video_layout, View.GONE);
        }
    }

    /**
     * Pauses only the player of the last bound card, and does nothing before the first bind.
     */
    public void pausePlayer() {
        if (playerView != null)
            playerView.pause();
    }

    public void release() {
    }
}
