/*
 * Binds a one-to-one chat card: avatar, nickname, location, a gender-styled age badge, state
 * icons, and a looping video preview played only by the card at the first fully visible position,
 * with no solo check or status-icon toggle. onBindView caches the player, thumbnail and status
 * views. onBindData uses them without null checks, so onBindView must run first; onBindData then
 * fills the card, sets the path and registers the player listeners. The bound index and a playing
 * flag, set by the info callback, drive updatePlayback. Thumbnail frames are extracted off the UI
 * thread.
 */
package com.valvivio.video.adapter.item;

import android.app.Activity;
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
import com.valvivio.video.activity.LiveWaitingCallActivity;
import com.valvivio.video.adapter.base_adapter.AdapterItem;
import com.valvivio.video.adapter.base_adapter.CommonBaseRVHolder;
import com.valvivio.video.app.YZBApplication;
import com.talteren.network.bean.OneToOneEntity;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.VideoThumbs;
import com.valvivio.video.utils.BackgroundExecutor;
import com.valvivio.video.view_new.media2.IjkVideoView;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class PrivateChatWaterfallItem implements AdapterItem<OneToOneEntity> {

    private IjkVideoView videoView;
    private ImageView thumbView;
    private Activity activity;
    private RecyclerView recyclerView;
    /**
     * Adapter index from the last onBindData; a card plays only when it equals the first fully
     * visible position.
     */
    private int position = 0;
    /**
     * False after each bind and true once the player reports info code 3; updatePlayback then
     * calls stopVideo instead of playVideo.
     */
    private boolean playing = false;

    private ImageView statusView;

    /**
     * The context must be an Activity or the cast throws; it starts the call screen and runs
     * thumbnail results on the UI thread.
     */
    public PrivateChatWaterfallItem(Context context, RecyclerView recyclerView) {
        this.activity = (Activity) context;
        this.recyclerView = recyclerView;
    }

    /**
     * First fully visible adapter position, or -1 without a LinearLayoutManager or when no item is
     * fully visible; since indices are never negative, -1 matches no card.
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
     * Calls resume on the player and hides the thumbnail; updatePlayback uses it for a leading
     * card that has already rendered.
     */
    public void stopVideo(){
        if(videoView != null){
            videoView.resume();
            if(thumbView != null){
                thumbView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Example: with the first fully visible item at 2, card 2 resumes or starts and every other
     * card pauses; at 0 only card 0 plays, as there is no rule for index 1 here.
     */
    public void updatePlayback() {
        if (videoView != null) {
            if (position == findFirstVisiblePosition()) {
                if (playing) {
                    stopVideo();
                } else {
                    playVideo();
                }
            } else {
                pauseAndShowThumb();
            }
        }
    }


    public void playVideo() {
        if (videoView != null) {
            videoView.start();
        }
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
    }

    /**
     * Acts only while the player is playing; a paused or unprepared player is left untouched.
     */
    public void pauseAndReset() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            videoView.reset();
        }
    }

    /**
     * Also acts only while playing, so a card that never started keeps its current thumbnail
     * visibility.
     */
    public void pauseAndShowThumb() {
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            if (thumbView != null) {
                thumbView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBindData(CommonBaseRVHolder<OneToOneEntity> holder, final OneToOneEntity entity, final int index) {

        // Rebinding resets the index and the playing flag for the new entity.
        position = index;
        playing = false;

        holder.setImageUrl(R.id.iv_user_photo, entity.getLogourl(), R.drawable.somebody);
        holder.loadImage(R.id.iv_no_video, entity.getLogourl(), R.drawable.somebody);

        holder.setText(R.id.item_private_chat_nickname, entity.getNickname());
        holder.setText(R.id.item_private_chat_location, entity.getLocation());

        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens LiveWaitingCallActivity with the entity's solo data under the key "data";
                // if the application reports it is already waiting for a call, a toast is shown
                // instead.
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

        int temp;
        // An empty birthday gives age 0, which is shown as "0". A negative age leaves the text
        // empty.
        if (TextUtils.isEmpty(entity.getBirthday())) {
            temp = 0;
        } else {
            temp = DateTimeUtil.getAge(entity.getBirthday());
        }

        final int age = temp;
        final TextView item_private_chat_age = (TextView) holder.getView(R.id.item_private_chat_age);
        item_private_chat_age.setText("");

        // Any gender other than exactly "male", null included, gets the female styling, since
        // equals is called on the literal.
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
        // With a url, the thumbnail covers the player while it prepares, and the video layout
        // replaces the no-video one.
        if (!TextUtils.isEmpty(image_url)) {
            thumbView.setVisibility(View.VISIBLE);
            loadThumbnail(image_url, thumbView);

            holder.setVisibility(R.id.fl_no_video_layout, View.GONE);
            holder.setVisibility(R.id.fl_video_layout, View.VISIBLE);
            videoView.setVideoPath(image_url);

            videoView.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    return false;
                }
            });

            videoView.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    // Looping is set on the prepared player, so the clip repeats without any
                    // completion listener.
                    mp.setLooping(true);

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

                    // Autostarts only if the bound index is the first fully visible position;
                    // other cards wait for updatePlayback.
                    if (index == findFirstVisiblePosition()) {
                        playVideo();
                    }
                }
            });

        } else {
            // Without a url, the no-video layout is shown and the player is paused, reset and
            // released.
            holder.setVisibility(R.id.fl_no_video_layout, View.VISIBLE);
            holder.setVisibility(R.id.fl_video_layout, View.GONE);

            if (videoView != null) {
                videoView.pause();
                videoView.reset();
                videoView.release(true);
            }
        }
    }

    /**
     * Frame extraction runs on BackgroundExecutor, and the bitmap is set on the UI thread, only if
     * imageView has not been given another url since.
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
