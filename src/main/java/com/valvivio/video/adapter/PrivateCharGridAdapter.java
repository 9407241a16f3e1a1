/*
 * Shows a grid of SoloEntity rows in which entries with typePinner 1 are empty spacer rows and
 * every other entry is a video card. A card shows an avatar, nickname, location and status icon,
 * and a looping player when the entity has an image URL. onBindViewHolder tags each card with its
 * position and records its player in players. The attach, detach and recycle callbacks read that
 * tag to restart, pause or drop the player, while pauseAll and resumeAll act on every recorded
 * player. The host must be a HomeTabActivity, whose isSoloEnabled decides whether a freshly
 * prepared player keeps playing.
 */
package com.valvivio.video.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ksyun.media.player.IMediaPlayer;
import com.ksyun.media.player.KSYTextureView;
import com.prirara.renrovia.R;
import com.valvivio.flavor.activity.HomeTabActivity;
import com.valvivio.video.bean.solo2.SoloEntity;
import com.valvivio.video.view.MyUserPhoto;
import com.valvivio.video.view.RatioImageView;
import com.valvivio.video.view.RatioKSYTextureView;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

public class PrivateCharGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SoloEntity> items;

    /**
     * Read in the prepared callback through isSoloEnabled, so it must outlive every player this
     * adapter starts.
     */
    private HomeTabActivity activity;
    private OnItemClickListener listener;
    /**
     * Keyed by the adapter position at bind time; entries are added only for cards with a
     * non-empty image URL and removed when that card is recycled.
     */
    private HashMap<Integer, RatioKSYTextureView> players = new HashMap<>();

    /**
     * The cast throws ClassCastException unless the given Activity is a HomeTabActivity.
     */
    public PrivateCharGridAdapter(Activity activity) {
        this.activity = (HomeTabActivity) activity;
    }

    static class VideoViewHolder extends RecyclerView.ViewHolder {
        RatioKSYTextureView playerView;
        RatioImageView thumbView;
        MyUserPhoto userPhoto;
        RatioImageView noVideoView;
        TextView nicknameText;
        TextView locationText;
        FrameLayout videoLayout;
        ImageView stateIcon;
        ImageView otherStateIcon;
        FrameLayout noVideoLayout;

        VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            playerView = (RatioKSYTextureView) itemView.findViewById(R.id.item_private_chat_player);
            thumbView = (RatioImageView) itemView.findViewById(R.id.iv_video_thumb);
            userPhoto = (MyUserPhoto) itemView.findViewById(R.id.iv_user_photo);
            noVideoView = (RatioImageView) itemView.findViewById(R.id.iv_no_video);
            nicknameText = (TextView) itemView.findViewById(R.id.item_private_chat_nickname);
            locationText = (TextView) itemView.findViewById(R.id.item_private_chat_location);
            videoLayout = (FrameLayout) itemView.findViewById(R.id.fl_video_layout);
            stateIcon = (ImageView) itemView.findViewById(R.id.item_private_chat_state);
            otherStateIcon = (ImageView) itemView.findViewById(R.id.item_private_chat_state_other);
            noVideoLayout = (FrameLayout) itemView.findViewById(R.id.fl_no_video_layout);
        }
    }

    static class PinnedViewHolder extends RecyclerView.ViewHolder {
        PinnedViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Removes only the map entries; the player views themselves are neither paused nor reset, and
     * releasePlayers below does the same.
     */
    public void clearPlayers() {
        players.clear();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // typePinner 1 gives view type 0, which onCreateViewHolder turns into the spacer layout;
        // any other value gives type 1 and a video card.
        if (1 == items.get(position).typePinner) {
            return 0;
        } else {
            return 1;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(SoloEntity entity);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Null entries are skipped; each player is paused in place, and resumeAll later calls start on
     * the same views.
     */
    public void pauseAll() {
        for (KSYTextureView view : players.values()) {
            if (view != null) {
                view.pause();
            }
        }
    }

    public void resumeAll() {
        for (KSYTextureView view : players.values()) {
            if (view != null) {
                view.start();
            }
        }
    }

    public void releasePlayers() {
        players.clear();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final SoloEntity entity = items.get(position);
        // Spacer rows have nothing to bind and never receive a tag, which is how
        // onViewAttachedToWindow skips them.
        if (1 == entity.typePinner) {
            return;
        }
        final VideoViewHolder videoHolder = (VideoViewHolder) holder;
        // The tag is the position boxed as an Integer; the window callbacks cast it back to int to
        // index items, so items must still hold this entity at that index when they run.
        videoHolder.itemView.setTag(position);
        // The card at position 1 gets ratio 1 on all three views; every other card gets 3 / 2.0f,
        // which is 1.5 because the float divisor makes the division non-integer.
        if (position == 1) {
            videoHolder.noVideoView.setmRatio(1);
            videoHolder.playerView.setmRatio(1);
            videoHolder.thumbView.setmRatio(1);
        } else {
            videoHolder.noVideoView.setmRatio(3 / 2.0f);
            videoHolder.playerView.setmRatio(3 / 2.0f);
            videoHolder.thumbView.setmRatio(3 / 2.0f);
        }
        // The avatar and the no-video image both load the logo URL, each with its own placeholder.
        if (videoHolder.userPhoto != null && videoHolder.userPhoto.getContext() != null) {
            Glide.with(videoHolder.userPhoto.getContext()).load(entity.getLogoUrl())
                    .centerCrop()
                    .placeholder(R.drawable.somebody)
                    .into(videoHolder.userPhoto);
        }
        if (videoHolder.noVideoView != null && videoHolder.noVideoView.getContext() != null) {
            Glide.with(videoHolder.noVideoView.getContext()).load(entity.getLogoUrl())
                    .centerCrop()
                    .placeholder(R.drawable.ic_round_error_right_angle)
                    .into(videoHolder.noVideoView);
        }
        videoHolder.nicknameText.setText(entity.getNickname());
        videoHolder.locationText.setText(entity.getLocation());
        videoHolder.playerView.setTag(position);

        // A new listener is built on each bind and captures this row's entity; it reads listener
        // at click time, so a listener set after binding still receives clicks.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(entity);
                }
            }
        };
        videoHolder.userPhoto.setOnClickListener(clickListener);
        videoHolder.noVideoView.setOnClickListener(clickListener);
        videoHolder.videoLayout.setOnClickListener(clickListener);
        // Status 1 and 3 pick the free and busy icons for both state views; any other status sets
        // resource 0, which clears an icon left by a previous binding.
        if (entity.getStatus() == 1) {
            videoHolder.stateIcon.setImageResource(R.drawable.icon_private_state_free);
            videoHolder.otherStateIcon.setImageResource(R.drawable.icon_private_state_free);
        } else if (entity.getStatus() == 3) {
            videoHolder.stateIcon.setImageResource(R.drawable.icon_private_state_busy);
            videoHolder.otherStateIcon.setImageResource(R.drawable.icon_private_state_busy);
        } else {
            videoHolder.stateIcon.setImageResource(0);
            videoHolder.otherStateIcon.setImageResource(0);
        }

        final String imageUrl = entity.getImageUrl();
        // Calling start again on completion makes the clip loop.
        videoHolder.playerView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(IMediaPlayer iMediaPlayer) {
                iMediaPlayer.start();
            }
        });
        // The thumbnail covers the player until it is prepared; if the activity reports solo as
        // disabled, the player is paused right after preparing, with the thumbnail already hidden.
        videoHolder.playerView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(IMediaPlayer mp) {
                videoHolder.thumbView.setVisibility(View.GONE);
                if (!activity.isSoloEnabled()) {
                    mp.pause();
                }
            }
        });
        entity.isPlayer = false;
        // reset drops whatever stream a reused view was last set to before this row's source is
        // applied.
        videoHolder.playerView.reset();
        // A non-empty image URL is used as the video source; an empty or null one shows the
        // no-video layout instead and adds no players entry.
        if (!TextUtils.isEmpty(imageUrl)) {
            videoHolder.noVideoView.setVisibility(View.GONE);
            // HashMap.put replaces any player stored earlier under the same position.
            players.put(position, videoHolder.playerView);
            videoHolder.thumbView.setVisibility(View.VISIBLE);
            if (videoHolder.thumbView != null && videoHolder.thumbView.getContext() != null) {
                Glide.with(videoHolder.thumbView.getContext()).load(entity.getLogoUrl())
                        .centerCrop()
                        .placeholder(R.drawable.ic_round_error_right_angle)
                        .into(videoHolder.thumbView);
            }
            videoHolder.noVideoLayout.setVisibility(View.GONE);
            videoHolder.videoLayout.setVisibility(View.VISIBLE);
            entity.isPlayer = true;
            try {
                // The same setup sequence is repeated in onViewAttachedToWindow, so buffer, mute
                // or scaling changes have to be made in both places.
                videoHolder.playerView.runInForeground();
                videoHolder.playerView.setBufferTimeMax(2.0f);
                videoHolder.playerView.setBufferSize(15);
                videoHolder.playerView.setPlayerMute(1);
                //目标视频播放窗口的缩放策略：2=PLAYER_SCALING_FIT_WITH_CROPPING
                videoHolder.playerView.setVideoScalingMode(2);
                videoHolder.playerView.setDataSource(imageUrl);
                if (items.get(position).isPlayer) {
                    videoHolder.playerView.prepareAsync();
                    videoHolder.playerView.start();
                } else {
                    videoHolder.playerView.pause();
                    videoHolder.thumbView.setVisibility(View.VISIBLE);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            videoHolder.noVideoLayout.setVisibility(View.VISIBLE);
            videoHolder.videoLayout.setVisibility(View.GONE);
            videoHolder.noVideoView.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: 0 is the spacer row and any other value is a video
        // card.
        if (viewType == 0) {
            return new PinnedViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pinned_height, parent, false));
        } else {
            return new VideoViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.private_chat_item, parent, false));
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The tag check keeps spacer rows out and the int cast unboxes the position set at bind;
        // the player is reset and prepared again, which restarts a card that
        // onViewDetachedFromWindow paused.
        if (holder.itemView.getTag() != null && !TextUtils.isEmpty(items.get((int) holder.itemView.getTag()).getImageUrl())) {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            videoHolder.playerView.reset();
            videoHolder.playerView.runInForeground();
            videoHolder.playerView.setBufferTimeMax(2.0f);
            videoHolder.playerView.setBufferSize(15);
            videoHolder.playerView.setPlayerMute(1);
            //目标视频播放窗口的缩放策略：2=PLAYER_SCALING_FIT_WITH_CROPPING
            videoHolder.playerView.setVideoScalingMode(2);
            try {
                videoHolder.playerView.setDataSource(items.get((int) holder.itemView.getTag()).getImageUrl());
                videoHolder.playerView.prepareAsync();
                videoHolder.playerView.start();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // Only cards showing the video layout are paused; the thumbnail is shown again and stays
        // until the next prepared callback hides it.
        if (holder instanceof VideoViewHolder && holder.itemView.getTag() != null && ((VideoViewHolder) holder).videoLayout.getVisibility() == View.VISIBLE) {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            videoHolder.playerView.pause();
            videoHolder.thumbView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder instanceof VideoViewHolder && holder.itemView.getTag() != null && ((VideoViewHolder) holder).videoLayout.getVisibility() == View.VISIBLE) {
            VideoViewHolder videoHolder = (VideoViewHolder) holder;
            // The Integer tag equals the map key added at bind, so this position's entry is
            // removed before its player is paused.
            players.remove(holder.itemView.getTag());
            videoHolder.playerView.pause();
        }
    }

    /**
     * Only swaps the list reference; the caller has to notify the adapter before the grid reflects
     * the new list.
     */
    public void setList(List<SoloEntity> items) {
        this.items = items;
    }
}
