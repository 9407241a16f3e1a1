/*
 * Binds a VideoEntity to the common video row: cover, owner avatar and nickname, location with
 * distance, title, formatted comment, watch and like counts, and marks for living or playback,
 * mode and accompany. Fields are protected and loadCover is a protected hook, so a subclass can
 * reuse the view lookup in onBindViews and change how the cover loads. onBindViews must run before
 * onUpdateViews, which sets each bound view on every call, while onSetViews does nothing. The
 * living branch builds its watcher text from the watch count view's already formatted text, so
 * that view has to be filled first.
 */
package com.valvivio.video.adapter.item;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prirara.renrovia.R;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.renrovia.network.bean.VideoEntity;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.ImageLoader;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.TextFormatUtils;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.view.MyUserPhoto;

/**
 * Common video item.
 *
 * @see VideoEntity
 * @see R.layout.item_video_common
 */
public class VideoCommonItem implements ItemBinder<VideoEntity> {
    protected ImageView coverView;
    protected MyUserPhoto avatarView;
    protected TextView usernameView;
    protected TextView addressView;
    protected TextView titleView;
    protected TextView durVideoView;
    protected TextView timePassedVideoView;
    protected TextView watchCountView;
    protected TextView commentCountView;
    protected TextView zanVideoView;
    protected ImageView imageLiveMark;
    protected ImageView imgPerMark;
    protected ImageView imgModeMark;
    protected ImageView imgAccompany;
    /**
     * Holds the application context taken from the constructor argument, not the argument itself.
     * Image loading, string lookups and the user center launch all use it.
     */
    protected Context context;

    public VideoCommonItem(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * A subclass can override this to load the cover another way. By default it loads the small
     * logo placeholder.
     */
    protected void loadCover(String thumb) {
        ImageLoader.load(context, coverView, thumb, R.drawable.load_logo_icon_small);
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_video_common;
    }

    @Override
    public void onBindViews(View parent) {
        avatarView = (MyUserPhoto) parent.findViewById(R.id.video_my_user_photo);
        usernameView = (TextView) parent.findViewById(R.id.user_name_tv);
        addressView = (TextView) parent.findViewById(R.id.its_location_tv);
        coverView = (ImageView) parent.findViewById(R.id.video_img);
        titleView = (TextView) parent.findViewById(R.id.video_title_tv);
        durVideoView = (TextView) parent.findViewById(R.id.video_duration_tv);
        timePassedVideoView = (TextView) parent.findViewById(R.id.video_start_time_tv);
        watchCountView = (TextView) parent.findViewById(R.id.its_watch_count_tv);
        commentCountView = (TextView) parent.findViewById(R.id.its_comment_count_tv);
        zanVideoView = (TextView) parent.findViewById(R.id.its_like_count_tv);
        imageLiveMark = (ImageView) parent.findViewById(R.id.living_mark_iv);
        imgPerMark = (ImageView) parent.findViewById(R.id.its_permission_tv);
        imgModeMark = (ImageView) parent.findViewById(R.id.mode_mark_iv);
        imgAccompany = (ImageView) parent.findViewById(R.id.accompany_iv);
    }

    @Override
    public void onSetViews() {
    }

    @Override
    public void onUpdateViews(final VideoEntity mVideoEntity, int position) {
        loadCover(mVideoEntity.getThumb());
        UserHelper.loadAvatar(context, mVideoEntity.getLogourl(), avatarView);

        // The distance is cast to float and formatted after a leading space, so the location and
        // the distance read as one string, for example a location followed by " " and the
        // formatted distance.
        String distStr = " " + TextFormatUtils.formatDistanceText(context, (float) mVideoEntity.getDistance());
        addressView.setText(mVideoEntity.getLocation() + distStr);

        commentCountView.setText(TextFormatUtils.formatCount(context, mVideoEntity.getComment_count()));
        watchCountView.setText(TextFormatUtils.formatCount(context, mVideoEntity.getWatch_count()));
        zanVideoView.setText(TextFormatUtils.formatCount(context, mVideoEntity.getLike_count()));
        String nickName = UserHelper.getPreferenceOrDefault(context, mVideoEntity.getName(), mVideoEntity.getNickname());
        titleView.setText(mVideoEntity.getTitle());
        usernameView.setText(nickName);

        // Living is true only for a value of 1. Any other value is treated as a playback, with
        // elapsed time and duration instead of watcher text.
        if (mVideoEntity.getLiving() == 1) {
            imageLiveMark.setImageResource(R.drawable.home_mark_live);
            timePassedVideoView.setText(R.string.is_living);

            // Uses the text already put in watchCountView, so this depends on the watch count
            // being set a few lines above. The watching suffix is then appended, and the result
            // replaces the duration text.
            String unitPerson = context.getString(R.string
                    .unit_person, watchCountView.getText().toString());
            LogUtils.debug("VideoCommonAdapterItem", unitPerson + "   " + watchCountView.getText().toString());
            unitPerson += context.getString(R.string.watching_video);

            durVideoView.setText(unitPerson);
        } else {
            imageLiveMark.setImageResource(R.drawable.home_mark_playback);
            // The elapsed-time text comes from the entity's stop time span.
            timePassedVideoView.setText(DateTimeUtil.describeElapsed(context, mVideoEntity.getLive_stop_time_span()));
            // The duration is multiplied by 1000 before it is formatted, so a value of 90 is
            // passed on as 90000.
            durVideoView.setText(DateTimeUtil.formatDuration(context, mVideoEntity.getDuration() * 1000));
        }

        // Mode 1 picks one mode icon, and every other value picks the other.
        if (mVideoEntity.getMode() == 1) {
            imgModeMark.setImageResource(R.drawable.now_icon_listen_gray);
        } else {
            imgModeMark.setImageResource(R.drawable.now_icon_video_gray);
        }
        avatarView.setIsVip(mVideoEntity.getVip());
        // Tapping the avatar's round image opens the user center for the video owner's name.
        avatarView.getRoundImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserHelper.startUserCenter(context, mVideoEntity.getName());
            }
        });

        // The permission mark is hidden for every item. The accompany mark is shown for value 1
        // and hidden for any other value.
        imgPerMark.setVisibility(View.GONE);
        if (mVideoEntity.getAccompany() != 1) {
            imgAccompany.setVisibility(View.GONE);
        } else {
            imgAccompany.setVisibility(View.VISIBLE);
        }
    }
}
