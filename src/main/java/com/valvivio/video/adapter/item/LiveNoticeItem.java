/*
 * Binds a LiveNoticeEntity to a list row: thumbnail, title, subscriber count, owner avatar and
 * nickname, a living badge, a countdown line, an action button and a start button. onUpdateViews
 * first decides whether the row belongs to the viewer, and that isSelf flag steers every later
 * branch and click handler. Subscription toggles go through ApiHelper; on success they change the
 * entity's subscribe flag and count in place and then tell the NoticeListener. The constructor
 * also builds a share bottom sheet that, when an option is picked, shares the data of the notice
 * field using a fetched thumbnail file.
 */
package com.valvivio.video.adapter.item;

import com.valvivio.video.activity.LivePrepareActivity;
import com.valvivio.video.bean.user.User;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.cocosw.bottomsheet.BottomSheet;
import com.prirara.renrovia.R;
import com.valvivio.video.activity.LiveNoticeDetailActivity;
import com.valvivio.video.adapter.item2.ItemBinder;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.LiveNoticeEntity;
import com.talteren.network.bean.BaseUserEntity;
import com.renrovia.network.bean.VideoEntity;
import com.valvivio.video.mvp.util.glide.GlideImageLoader;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.ShareMenuUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UmengReporter;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.view.MyUserPhoto;

import json.callback.StatusCodeCallback;
import callback.ValueListener;
import app.net.ApiHelper;
import app.live.share.content.ShareParams;

import java.io.File;
import java.util.HashMap;

public class LiveNoticeItem implements ItemBinder<LiveNoticeEntity> {

    private Context context;
    private BottomSheet bottomSheet;
    /**
     * When it is 1, every row is treated as the viewer's own and the avatar and nickname are
     * hidden. The default 0 leaves ownership to a comparison of names.
     */
    private int mode;

    private ImageView thumbView;
    private TextView titleView;
    private TextView subscribeView;
    private TextView countdownView;
    private Button startButton;
    private TextView actionView;
    private MyUserPhoto userPhoto;
    private TextView nicknameView;

    private TextView statusView;

    /**
     * Only the share sheet listener reads this field, at the moment an option is picked. When it
     * is null, share picks do nothing.
     */
    private LiveNoticeEntity notice;

    /**
     * Optional, because every use checks for null. Without it, delete clicks do nothing and
     * subscription changes go unreported.
     */
    private NoticeListener listener;

    public LiveNoticeItem(Context context) {
        this.context = context;
        new HashMap<>();

        // The context is cast to Activity here and again in the share callback, so passing any
        // other kind of Context throws ClassCastException.
        BottomSheet.Builder builder = ShareMenuUtils.createShareSheet((Activity) context);
        builder.grid();
        builder.title(R.string.share);
        builder.listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, final int which) {
                // The notice is read when the user picks an option, not when the sheet is built,
                // so the values shared are whatever the field holds at that moment.
                if (notice == null) {
                    return;
                }

                String[] params = ShareUtils.buildShareParams(LiveNoticeItem.this.context, 6, notice.getNickname(), notice.getTitle(),
                    notice.getName(), notice.getLive_start_time());

                final String shareUrl = notice.getShare_url();

                // The share starts only inside this callback, once a File for the thumbnail is
                // delivered. It uses the first two entries of params, the share URL with the app
                // name appended, the file's absolute path, and which, the index of the picked
                // option, passed straight through.
                ShareUtils.fetchThumbFile(notice.getThumb(), new ValueListener<File>() {
                    @Override
                    public void onValue(File value) {
                        String shareUrlFinal = ShareMenuUtils.appendAppName(shareUrl);
                        ShareParams shareParams = new ShareParams(params[0], params[1], shareUrlFinal, value.getAbsolutePath());
                        ShareUtils.share((Activity) LiveNoticeItem.this.context, which, shareParams, "notice");
                    }
                });
            }
        });
        bottomSheet = builder.build();
    }

    @Override
    public void onBindViews(View parent) {
        thumbView = (ImageView) parent.findViewById(R.id.live_notice_thumb_iv);
        titleView = (TextView) parent.findViewById(R.id.live_notice_title_tv);
        subscribeView = (TextView) parent.findViewById(R.id.live_notice_subscribe_tv);
        countdownView = (TextView) parent.findViewById(R.id.live_notice_countdown_tv);
        actionView = (TextView) parent.findViewById(R.id.live_notice_delete_btn);
        startButton = (Button) parent.findViewById(R.id.live_notice_start_btn);
        userPhoto = (MyUserPhoto) parent.findViewById(R.id.my_user_photo);
        nicknameView = (TextView) parent.findViewById(R.id.nickname_tv);
        statusView = (TextView) parent.findViewById(R.id.live_notice_status);
    }

    @Override
    public void onSetViews() {
        // Makes the avatar image and the nickname visible. onUpdateViews hides the photo and
        // nickname again for rows in mode 1.
        userPhoto.getRoundImageView().setVisibility(View.VISIBLE);
        nicknameView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onUpdateViews(final LiveNoticeEntity item, int position) {

        final boolean isSelf;

        User self = YZBApplication.getCurrentUser();

        // Mode 1 alone makes the row the viewer's own. Otherwise the logged-in user's name must
        // equal the notice's name, and a null current user means the row is not theirs. Example:
        // in mode 0, user "a" and notice name "a" give isSelf true, while notice name "b" gives
        // false.
        if (mode == 1 || (self != null && self.getName().equals(item.getName()))) {
            isSelf = true;
        } else {
            isSelf = false;
        }

        // Because mode 1 always sets isSelf, this is the same as checking mode == 1. An owner
        // found by name in mode 0 still sees the avatar and nickname.
        if (isSelf && mode == 1) {
            userPhoto.setVisibility(View.GONE);
            nicknameView.setVisibility(View.GONE);
        } else {
            userPhoto.setIsVip(item.getVip());
            UserHelper.loadAvatar(context, item.getLogourl(), userPhoto);

            userPhoto.getRoundImageView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UserHelper.startUserCenter(context, item.getName());
                }
            });

            // Shows the name stored in preferences for this user when there is one, and the
            // notice's nickname otherwise.
            String nickName = UserHelper.getPreferenceOrDefault(context, item.getName(), item.getNickname());
            nicknameView.setText(nickName);
        }

        // Owner rows turn the action view into a delete button that hands the row to the listener.
        // Other rows turn it into a subscription toggle.
        if (isSelf) {
            actionView.setText(R.string.delete);
            actionView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onDelete(v, item);
                    }
                }
            });
        } else {
            // Only a subscribe value of 1 counts as subscribed. Any other value shows the
            // unselected subscribe label.
            if (item.getSubscribe() == 1) {
                actionView.setSelected(true);
                actionView.setText(R.string.subscribed);
            } else {
                actionView.setSelected(false);
                actionView.setText(R.string.subscribe);
            }
            actionView.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    UmengReporter.reportEvent("live_notice_subscribe");

                    // The direction is worked out at click time from the entity, so after each
                    // success the next click goes the other way. A value of 1 sends false
                    // (unsubscribe), and any other value sends true.
                    final boolean subscribe = item.getSubscribe() != 1;

                    ApiHelper.getInstance(context).subscribeNotice(context, item.getNid(), subscribe, new
                        StatusCodeCallback<String>() {
                        @Override
                        public void onErrorInfo(String code, String error) {
                            super.onErrorInfo(code, error);
                            // Both error callbacks skip the toast when the context is gone.
                            if (context == null) {
                                return;
                            }
                            ToastUtils.show(context, error);
                        }

                        @Override
                        public void onLotusError(int error, String msg) {
                            super.onLotusError(error, msg);
                            if (context == null) {
                                return;
                            }
                            ToastUtils.show(context, msg);
                        }

                        @Override
                        public void onSuccess(com.lzy.okgo.model.Response<String> s) {
                            // The entity is updated locally instead of being fetched again.
                            // Subscribing turns a subscribe_count of 10 into 11, and unsubscribing
                            // turns 11 back into 10. subscribeView is not rewritten in this
                            // callback; listener.onChanged is the only notice of the new count.
                            if (s != null && actionView != null) {
                                if (subscribe) {
                                    actionView.setSelected(true);
                                    actionView.setText(R.string.subscribed);
                                    item.setSubscribe(1);
                                    item.setSubscribe_count(item.getSubscribe_count() + 1);
                                } else {
                                    actionView.setSelected(false);
                                    actionView.setText(R.string.subscribe);
                                    item.setSubscribe(0);
                                    item.setSubscribe_count(item.getSubscribe_count() - 1);
                                }

                                if (listener != null) {
                                    listener.onChanged();
                                }
                            }
                        }
                    });
                }
            });
        }

        // The living badge is shown only when living equals 1.
        if (item.getLiving() == 1) {
            statusView.setVisibility(View.VISIBLE);
        } else {
            statusView.setVisibility(View.GONE);
        }

        // A non-negative span shows the start button. Background, text colour, enabled state and
        // click listener are reset first, because an earlier bind of the same views may have made
        // them transparent, white and disabled in the branch below.
        if (item.getLive_start_time_span() >= 0) {
            startButton.setBackgroundResource(R.drawable.notice_round_btn_selector);
            startButton.setTextColor(context.getResources().getColorStateList(R.color.home_page_header_rect_text));
            startButton.setVisibility(View.VISIBLE);
            startButton.setEnabled(true);
            startButton.setOnClickListener(null);

            if (isSelf) {
                // The owner can start only when the notice is not living and has no vid yet.
                // Otherwise the finished text is shown and the button is disabled, so the listener
                // attached below cannot fire.
                if (item.getLiving() != 1 && TextUtils.isEmpty(item.getVid())) {
                    countdownView.setText(R.string.video_schedule_living);
                    startButton.setText(R.string.live_start);
                    startButton.setEnabled(true);
                } else {
                    countdownView.setText(R.string.video_schedule_finish);
                    startButton.setText(R.string.video_schedule_finish);
                    startButton.setEnabled(false);
                }

                startButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, LivePrepareActivity.class);
                        // LivePrepareActivity receives the notice id and title under the notice
                        // extra keys.
                        intent.putExtra("extra_live_notice_id", item.getNid());
                        intent.putExtra("extra_live_notice_title", item.getTitle());
                        context.startActivity(intent);

                        UmengReporter.reportEvent("live_notice_start");
                    }
                });
            } else {
                // For a viewer, a living notice gets a button that builds a minimal VideoEntity
                // (vid, permission 0, owner name), converts it with getVideoEntity2 and starts
                // playback.
                if (item.getLiving() == 1) {
                    countdownView.setText(R.string.video_schedule_living);
                    startButton.setText(R.string.video_schedule_living);
                    startButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            VideoEntity video = new VideoEntity();
                            video.setVid(item.getVid());
                            video.setPermission(0);
                            video.setName(item.getName());
                            ShareUtils.startPlaybackEntity(context, video.getVideoEntity2());
                        }
                    });
                } else {
                    // A notice that is not living yet turns the button into a disabled label:
                    // transparent background and white text.
                    countdownView.setText(R.string.video_schedule_will_start_live);
                    startButton.setText(R.string.video_schedule_will_start_live);
                    startButton.setBackgroundResource(android.R.color.transparent);
                    startButton.setTextColor(context.getResources().getColor(android.R.color.white));
                    startButton.setEnabled(false);
                }
            }
        } else if (item.getLive_start_time_span() < 0) {
            // A negative span hides the start button, and DateTimeUtil writes the countdown text
            // from that span.
            startButton.setVisibility(View.GONE);
            DateTimeUtil.setCountdownText(context, item.getLive_start_time_span(), countdownView);
        }

        // Loads the thumbnail with a rounding value of 5 and shows the large logo placeholder
        // until the image arrives.
        GlideImageLoader.INSTANCE.loadUrlRoundedPlaceholder(thumbView, 5, item.getThumb(), R.drawable.load_logo_icon_big);
        titleView.setText(item.getTitle());
        // The count is concatenated in front of the suffix string, so a count of 12 shows as "12"
        // followed by that suffix.
        subscribeView.setText(item.getSubscribe_count() + context.getString(R.string.video_schedule_subscribed_count));

        thumbView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A positive span sends owners to LivePrepareActivity with the vid, sends viewers
                // of a living notice to playback by vid, and sends other viewers to the detail
                // screen. A negative span always opens the detail screen.
                if (item.getLive_start_time_span() > 0) {
                    if (isSelf) {
                        Intent intent = new Intent(context, LivePrepareActivity.class);
                        intent.putExtra("extra_video_id", item.getVid());
                        intent.putExtra("extra_live_notice_title", item.getTitle());
                        context.startActivity(intent);
                    } else {
                        if (item.getLiving() == 1) {
                            ShareUtils.startPlaybackById(context, item.getVid());
                        } else {
                            Intent intent = new Intent(context, LiveNoticeDetailActivity.class);
                            intent.putExtra("extra_live_notice_id", item.getNid());
                            context.startActivity(intent);
                        }
                    }
                } else if (item.getLive_start_time_span() < 0) {
                    Intent intent = new Intent(context, LiveNoticeDetailActivity.class);
                    intent.putExtra("extra_live_notice_id", item.getNid());
                    context.startActivity(intent);
                }
            }
        });
    }

    /**
     * Read in onUpdateViews, so it must be set before rows are bound if it is to take effect.
     */
    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setListener(NoticeListener listener) {
        this.listener = listener;
    }

    @Override
    public int getLayoutResId() {
        return R.layout.item_live_notice_awesome2;
    }

    /**
     * Callbacks for the parent list: onDelete comes from an owner's delete click, and onChanged
     * comes after a subscription change succeeds.
     */
    public interface NoticeListener {
        public void onDelete(View view, LiveNoticeEntity notice);

        public void onChanged();
    }
}
