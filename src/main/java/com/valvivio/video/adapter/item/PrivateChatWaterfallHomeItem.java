/*
 * Binds a one-to-one chat card: avatar, nickname, location, a gender-styled age badge, state
 * icons, and a video preview that plays only on the leading visible card. onBindView caches the
 * player, thumbnail, status and no-video views. onBindData uses those views without null checks,
 * so it must run after onBindView; it fills the card, sets the video path and registers the player
 * listeners. The index, a playing flag and the bound path are shared by binding, the player
 * callbacks, and the playback methods driven by attach, detach and updatePlayback.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.valvivio.flavor.activity.HomeTabActivity;
import com.valvivio.video.activity.LiveWaitingCallActivity;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.app.YZBApplication;
import com.talteren.network.bean.OneToOneEntity;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.VideoThumbs;
import com.valvivio.video.utils.BackgroundExecutor;
import com.valvivio.video.view_new.media2.IjkVideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PrivateChatWaterfallHomeItem implements AdapterItem<OneToOneEntity> {

    private IjkVideoView videoView;
    private ImageView thumbView;
    private ImageView noVideoView;
    private HomeTabActivity activity;
    private RecyclerView recyclerView;
    /**
     * Adapter index from the last onBindData, compared with the first completely visible position
     * to decide whether this card plays.
     */
    private int position = 0;
    /**
     * False after each bind and after pauseVideo, and true once the player reports info code 3;
     * updatePlayback then picks resumeVideo, which also hides the thumbnail, over playVideo.
     */
    private boolean playing = false;
    /**
     * The url from the last bind, possibly empty; pauseVideo sets it on the player again after
     * reset so that a later start has a source.
     */
    private String videoPath;

    private ImageView statusView;

    /**
     * The context must be a HomeTabActivity or the cast throws; its isSoloEnabled flag gates
     * autoplay in updatePlayback and onPrepared, and it starts the call screen and posts
     * thumbnails to the UI thread.
     */
    public PrivateChatWaterfallHomeItem(Context context, RecyclerView recyclerView) {
        this.activity = (HomeTabActivity) context;
        this.recyclerView = recyclerView;
    }

    /**
     * Returns the first fully visible adapter position, or -1 when there is no RecyclerView or no
     * LinearLayoutManager; the layout manager also gives -1 when no item is fully visible. Bound
     * indices are never negative, so -1 means no card plays.
     */
    private int findFirstVisiblePosition() {

        if (recyclerView != null && recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            int position = layoutManager.findFirstCompletelyVisibleItemPosition();
            return position;
        }
        return -1;
    }


    /**
     * Sets the pause icon and tags the view with the same id for the status click handler; the
     * thumbnail stays visible until the info listener sees code 3.
     */
    public void playVideo() {
        if (videoView != null) {

            if(statusView != null){
                statusView.setImageResource(R.drawable.ic_private_chat_pause);
                statusView.setTag(R.drawable.ic_private_chat_pause);
            }

            videoView.start();
        }
    }


    /**
     * The card's view entered the window: it plays or shows its thumbnail by its position.
     */
    public void onAttached() {
        updatePlayback();
    }

    /**
     * The card's view left the window: its player stops.
     */
    public void onDetached() {
        pauseVideo();
    }

    @Override
    public int getLayoutRes() {
        return R.layout.item_private_chat_waterfall_layout;
    }

    @Override
    public void onBindView(CommonBaseRVHolder<OneToOneEntity> holder) {
        videoView = (IjkVideoView) holder.getView(R.id.item_private_chat_player);
        thumbView = (ImageView) holder.getView(R.id.iv_video_thumb);
        statusView = (ImageView) holder.getView(R.id.item_private_chat_player_status);
        noVideoView = (ImageView) holder.getView(R.id.iv_no_video);
    }

    /**
     * Called by onDetached: unlike pauseAndShowThumb, it resets the player, clears playing and
     * reloads the stored path, so the next updatePlayback starts over through playVideo; the
     * status icon is left as is.
     */
    public void pauseVideo() {
        playing = false;
        if (videoView != null) {
            videoView.pause();
            videoView.reset();
            if (!TextUtils.isEmpty(videoPath)) {
                videoView.setVideoPath(videoPath);
            }
        }
    }

    /**
     * Pauses without resetting so that resumeVideo can continue, and shows the play icon and the
     * thumbnail over the video.
     */
    public void pauseAndShowThumb() {
        if (videoView != null) {
            videoView.pause();

            if(statusView != null){
                statusView.setImageResource(R.drawable.ic_private_chat_play);
                statusView.setTag(R.drawable.ic_private_chat_play);
            }

            if (thumbView != null) {
                thumbView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * For a card that has already rendered: the thumbnail is hidden at once instead of waiting for
     * info code 3.
     */
    public void resumeVideo(){
        if (videoView != null) {
            videoView.start();

            if(statusView != null){
                statusView.setImageResource(R.drawable.ic_private_chat_pause);
                statusView.setTag(R.drawable.ic_private_chat_pause);
            }

            if (thumbView != null) {
                thumbView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Example: with the first fully visible item at 0, cards 0 and 1 both start and card 2 pauses
     * with its thumbnail; with it at 4, only card 4 plays. With solo disabled, every card pauses
     * and shows its thumbnail.
     */
    public void updatePlayback() {

        if (activity.isSoloEnabled()) {
            if (videoView != null) {

                if (position == 1 && findFirstVisiblePosition() == 0) {
                    if (playing) {
                        resumeVideo();
                    } else {
                        playVideo();
                    }
                } else if (position == findFirstVisiblePosition()) {
                    if (playing) {
                        resumeVideo();
                    } else {
                        playVideo();
                    }
                } else {
                    pauseAndShowThumb();
                }
            }
        } else {
            pauseAndShowThumb();
        }
    }

    @Override
    public void onBindData(CommonBaseRVHolder<OneToOneEntity> holder, final OneToOneEntity entity, final int index) {

        position = index;
        playing = false;

        holder.setImageUrl(R.id.iv_user_photo, entity.getLogourl(), R.drawable.somebody);
        holder.setImageUrl(R.id.iv_no_video, entity.getLogourl(), R.drawable.ic_round_error);

        holder.setText(R.id.item_private_chat_nickname, entity.getNickname());
        holder.setText(R.id.item_private_chat_location, entity.getLocation());

        // Shared by the photo, the no-video image and the video frame: opens
        // LiveWaitingCallActivity with the entity's solo data under the key "data", or shows a
        // toast while the application is already waiting for a call.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!YZBApplication.getInstance().isWaitingCall()) {
                    Intent intent = new Intent(activity, LiveWaitingCallActivity.class);
                    intent.putExtra("data", entity.getSoloEntity());
                    activity.startActivity(intent);
                } else {
                    ToastUtils.show(activity, R.string.is_waiting_cant_solo);
                }
            }
        };

        holder.getView(R.id.iv_user_photo).setOnClickListener(clickListener);
        holder.getView(R.id.iv_no_video).setOnClickListener(clickListener);
        holder.getView(R.id.fl_video_layout).setOnClickListener(clickListener);

        // An empty birthday gives age 0, shown as "0"; a negative age from DateTimeUtil leaves the
        // text cleared below, which also wipes any text left from an earlier bind.
        int temp;
        if (TextUtils.isEmpty(entity.getBirthday())) {
            temp = 0;
        } else {
            temp = DateTimeUtil.getAge(entity.getBirthday());
        }

        final int age = temp;
        final TextView item_private_chat_age = (TextView) holder.getView(R.id.item_private_chat_age);
        item_private_chat_age.setText("");

        if ("male".equals(entity.getGender())) {
            Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.icon_sex_man_samall);
            if (drawable != null) {
                // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set
                // to its minimum size first; without them the icon would not show.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                item_private_chat_age.setBackgroundResource(R.drawable.shape_private_chat_item_male);
                item_private_chat_age.setCompoundDrawables(drawable, null, null, null);
            }

            if (age >= 0) {
                item_private_chat_age.setText(String.valueOf(age));
            }

        } else {
            Drawable drawable = ContextCompat.getDrawable(activity, R.drawable.icon_sex_woman_samall);
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                item_private_chat_age.setBackgroundResource(R.drawable.shape_private_chat_item_female);
                item_private_chat_age.setCompoundDrawables(drawable, null, null, null);
            }

            if (age >= 0) {
                item_private_chat_age.setText(String.valueOf(age));
            }
        }

        // Status 1 shows the free icon and 3 the busy icon on both state views; any other value
        // clears them with resource 0.
        if (entity.getStatus() == 1) {
            holder.setImageResource(R.id.item_private_chat_state, R.drawable.icon_private_state_free);
            holder.setImageResource(R.id.item_private_chat_state_other, R.drawable.icon_private_state_free);
        } else if (entity.getStatus() == 3) {
            holder.setImageResource(R.id.item_private_chat_state, R.drawable.icon_private_state_busy);
            holder.setImageResource(R.id.item_private_chat_state_other, R.drawable.icon_private_state_busy);
        } else {
            holder.setImageResource(R.id.item_private_chat_state, 0);
            holder.setImageResource(R.id.item_private_chat_state_other, 0);
        }

        final String image_url = entity.getImage_url();
        videoPath = image_url;

        statusView.setVisibility(View.GONE);

        statusView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag holds the drawable id set together with each icon change, so it tells
                // whether the play or the pause icon is showing.
                int resId = (Integer) statusView.getTag();
                if (resId == R.drawable.ic_private_chat_play) {
                    playVideo();
                } else {
                    pauseAndShowThumb();
                }
            }
        });

        // With a url, the thumbnail covers the player while it prepares, and the status icon
        // starts as play.
        if (!TextUtils.isEmpty(image_url)) {
            thumbView.setVisibility(View.VISIBLE);
            loadThumbnail(image_url, thumbView);

            holder.setVisibility(R.id.fl_no_video_layout, View.GONE);
            holder.setVisibility(R.id.fl_video_layout, View.VISIBLE);
            videoView.setVideoPath(image_url);
            statusView.setVisibility(View.VISIBLE);
            statusView.setImageResource(R.drawable.ic_private_chat_play);
            statusView.setTag(R.drawable.ic_private_chat_play);

            videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    return false;
                }
            });

            // replay from the start once playback completes
            videoView.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    videoView.setVideoPath(image_url);
                    videoView.start();
                }
            });

            // Attaches the info listener to this prepared player, then autostarts by the same rule
            // as updatePlayback, using the bound index; a card that is not leading is simply not
            // started.
            videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {

                    mp.setOnInfoListener(new IMediaPlayer.OnInfoListener() {
                        @Override
                        public boolean onInfo(IMediaPlayer mp, int what, int extra) {
                            // Info code 3 marks the card as playing and hides the thumbnail; every
                            // info code returns true.
                            if (what == 3) {
                                playing = true;
                                thumbView.setVisibility(View.GONE);
                            }
                            return true;
                        }
                    });

                    if (activity.isSoloEnabled()) {
                        if (index == 1 && findFirstVisiblePosition() == 0) {
                            playVideo();
                        } else if (index == findFirstVisiblePosition()) {
                            playVideo();
                        }
                    }
                }
            });

        } else {
            // Without a url, the no-video layout replaces the video one and the player is paused,
            // reset and released; statusView remains hidden from the earlier step.
            holder.setVisibility(R.id.fl_no_video_layout, View.VISIBLE);
            holder.setVisibility(R.id.fl_video_layout, View.GONE);

            if (videoView != null) {
                videoView.pause();
                videoView.reset();
                videoView.release(true);
                statusView.setImageResource(R.drawable.ic_private_chat_play);
            }
        }

        LogUtils.log("PrivateChatWaterfallAdapterItem2", image_url + "--------" + statusView.getVisibility());
    }

    /**
     * Extracts the frame off the UI thread and sets it on the view captured when the call is made,
     * unless that view has been given another url since.
     */
    private void loadThumbnail(final String url, final ImageView imageView) {

        imageView.setTag(R.id.iv_video_thumb, url);
        BackgroundExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {

                final Bitmap bitmap = VideoThumbs.createThumbnail(url, 1);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (url.equals(imageView.getTag(R.id.iv_video_thumb))) {
                            imageView.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    public void clearHolder() {

    }

}
