/*
 * Fills in the screens shown after a live broadcast or a video ends, and wires their buttons to
 * finish the activity, reopen the room, follow or unfollow, open chat, rate the video or delete
 * the recording. Each bind method looks up child views under the given root and uses the held
 * VideoEntity2 to choose between the owner's layout and a viewer's layout. It then writes the
 * counts and makes the root visible. The video, the AppPrefs cache and the supported flag are
 * shared by both bind methods and by the click handlers. Server calls go through ApiHelper, and a
 * successful delete also updates the current user and clears cached resume keys.
 */
package com.valvivio.video.live;

import com.valvivio.video.bean.user.User;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.flavor.activity.HomeTabActivity;
import com.valvivio.video.app.YZBApplication;
import com.renrovia.network.bean.DataEntity;
import com.valvivio.video.bean.LiveRoomConfig;
import com.talteren.network.bean.BaseUserEntity;
import com.renrovia.network.bean.VideoEntity;
import com.valvivio.video.bean.video2.VideoEntity2;
import com.valvivio.video.chat_new.ChatUtil;
import com.valvivio.video.dialog.VideoSetPriceDialog;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.UmengReporter;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.view.MyUserPhoto;
import com.valvivio.video.view.gift.anim.AnimatorEndListener;

import app.chat.AppPrefs;
import callback.BooleanCallback;
import callback.IndexCallback;
import app.net.ApiCallback;
import app.net.ApiHelper;
import app.net.ToastUtil;
import json.callback.StatusCodeCallback;

public class LiveEndViewBinder {

    private Activity activity;
    private VideoEntity2 video;
    private AppPrefs cache;
    /**
     * Set by the first thumbs-up or tread click so a second rating is ignored; reset on each
     * bindVideoEndView call.
     */
    private boolean supported;

    /**
     * The AppPrefs instance is fetched once here and reused for the save-duration lookup and the
     * cleanup in deleteRecord.
     */
    public LiveEndViewBinder(Activity activity, VideoEntity2 video, LiveEndActionListener listener) {
        this.activity = activity;
        this.video = video;
        this.cache = AppPrefs.getInstance(activity);
    }

    /**
     * @param numRice 饭团数量
     * @param name    头像地址
     */
    public void bindLiveEndView(View root, long numRice, String name) {
        // Without a video nothing is bound and the root keeps its current visibility.
        if (video == null) {
            return;
        }
        //whether your own playback flag,default is false
        final boolean isMyRoom = (video.getLiving() == 1 && video.getName().equals(AppPrefs.getInstance(activity).getUserName()));
        MyUserPhoto avatar = root.findViewById(R.id.live_user_portrait);
        TextView liveOverTipTv = root.findViewById(R.id.live_over_tip_tv);
        TextView riceRollNumberTv = root.findViewById(R.id.ed_rice_roll_number_tv);
        TextView viewNumberTv = root.findViewById(R.id.ed_view_number_tv);
        TextView likeNumberTv = root.findViewById(R.id.ed_like_number_tv);
        TextView lepLeftTv = root.findViewById(R.id.lep_left_tv);
        TextView lepRightTv = root.findViewById(R.id.lep_right_tv);
        TextView livingActionTv = root.findViewById(R.id.living_action_tv);
        ImageView lepCloseIv = root.findViewById(R.id.lep_close_iv);
        TextView liveOverErrorTipTv = root.findViewById(R.id.live_over_error_tip_tv);
        TextView returnLiveRoom = root.findViewById(R.id.return_live_room_tv);
        TextView backTv = root.findViewById(R.id.back_tv);
        TextView setPayTv = root.findViewById(R.id.tv_set_pay);
        LinearLayout twoBtnLl = root.findViewById(R.id.twoBtnLayout);

        // Every user leaves the screen this way, but the save event is reported only for the
        // owner's room.
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMyRoom) {
                    UmengReporter.reportEvent("live_save");
                }
                activity.finish();
            }
        });

        //setPayTv set video to pay
        setPayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The activity finishes only when the price dialog calls onIndex, so closing the
                // dialog without it leaves this screen open.
                new VideoSetPriceDialog(activity, video.getVid(), new IndexCallback() {
                    @Override
                    public void onIndex(int position) {
                        if (isMyRoom) {
                            UmengReporter.reportEvent("live_save");
                        }
                        //设置成功后给予响应
                        activity.finish();
                    }
                }).show();
            }
        });

        // Reopens the room by the video's name, marked as the user's own room exactly when
        // isMyRoom holds.
        returnLiveRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveRoomConfig config = new LiveRoomConfig();
                config.setName(video.getName());
                config.setLiveRoom(true);
                if (isMyRoom) {
                    config.setSelfRoom(true);
                } else {
                    config.setSelfRoom(false);
                }
                ShareUtils.openLiveRoom(activity, config);
            }
        });

        // Default label, set before the branch because both branches may overwrite it (confirm for
        // a too-short own stream, registered_break for viewers).
        backTv.setText(R.string.save_video_audio);

        // The avatar is loaded from the name argument, not from the video.
        UserHelper.loadAvatar(activity, name, avatar);

        if (isMyRoom) {
            //self ended view
            lepCloseIv.setVisibility(View.GONE);
            twoBtnLl.setVisibility(View.GONE);

            // The pay option appears only when the video allows saving as paid; the too-short
            // check below can hide it again.
            if (video.isAllowSaveAsPay()) {
                setPayTv.setVisibility(View.VISIBLE);
            }
            lepLeftTv.setText(R.string.playback);
            lepRightTv.setText(R.string.delete_immediately);
            lepLeftTv.setTextColor(activity.getResources().getColor(R.color.white));
            lepRightTv.setTextColor(activity.getResources().getColor(R.color.white));
            lepLeftTv.setBackground(null);
            lepRightTv.setBackground(null);
            ShareUtils.setEndIcon(activity, lepLeftTv, R.drawable.icon_live_playback);
            ShareUtils.setEndIcon(activity, lepRightTv, R.drawable.icon_delete);

            // Compares the sent length against the cached minimum save duration (0 when unset),
            // with mode 1 exempt; for example, a cached 60 and a sent length of 45 in mode 0 hide
            // both action buttons, show the error tip, relabel back as confirm and delete the
            // recording.
            if (video.getSentTimeLength() < cache.getLong(
                    "key_param_switch_save_duration", 0L)
                    && video.getMode() != 1) {
                //shorter than the configured save duration and mode != 1
                lepLeftTv.setVisibility(View.GONE);
                lepRightTv.setVisibility(View.GONE);
                liveOverErrorTipTv.setVisibility(View.VISIBLE);
                backTv.setText(R.string.confirm);
                // The delete runs while binding, not on a click, so the short recording is removed
                // as soon as this screen is shown.
                deleteRecord(video.getVid());
                setPayTv.setVisibility(View.GONE);
            }
            liveOverTipTv.setText(R.string.live_over_tip);
        } else {
            twoBtnLl.setVisibility(View.VISIBLE);
            backTv.setText(R.string.registered_break);

            lepLeftTv.setText(R.string.follow_plus);
            ShareUtils.setStartIcon(activity, lepLeftTv, R.drawable.icon_attention);
            lepRightTv.setText(R.string.chat_send);

            // The follow label starts from the video's current follow state; the lepLeftTv handler
            // toggles it later.
            if (video.isFollow()) {
                lepLeftTv.setText(R.string.followed);
                ShareUtils.setStartIcon(activity, lepLeftTv, R.drawable.icon_concerned);
            }

            if (video.getLiving() == 1) {
                liveOverTipTv.setText(R.string.live_watching_over_tip);
            } else {
                // A non-live video by the current user hides follow and chat with INVISIBLE, so
                // the layout keeps their space.
                if (video.getName().equals(AppPrefs.getInstance(activity).getUserName())) {
                    lepLeftTv.setVisibility(View.INVISIBLE);
                    lepRightTv.setVisibility(View.INVISIBLE);
                }
                liveOverTipTv.setText(R.string.taped_watching_over_tip);
            }
        }

        lepCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        // Sends the refresh broadcast, opens HomeTabActivity with tab id -1 and no transition
        // animation, then finishes this screen.
        livingActionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, HomeTabActivity.class);
                intent.putExtra("extra_tab_id", -1);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.sendBroadcast(new Intent("action_tab_main_page_hot_refresh_data"));
                activity.startActivity(intent);
                activity.finish();
            }
        });

        lepLeftTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The left button means playback for the owner and follow or unfollow for a
                // viewer.
                if (isMyRoom) {
                    //playback
                    UmengReporter.reportEvent("live_playback");
                    ShareUtils.openPlayback(activity, video);
                } else {
                    //follow and unfollow
                    UmengReporter.reportEvent("live_add_follow");
                    // The current follow state picks the request: submitNamedVideo when already
                    // following, submitVideoMeta otherwise; errors only show the server message.
                    if (video.isFollow()) {
                        ApiHelper.submitNamedVideo(activity, video.getName(), "", new StatusCodeCallback<DataEntity>() {
                            @Override
                            public void onLotusError(int code, String msg) {
                                super.onLotusError(code, msg);
                                ToastUtil.show(msg);
                            }

                            @Override
                            public void onSuccess(Response<DataEntity> response) {
                                DataEntity resp = response.body();
                                // Local state changes only with a non-null body while the activity
                                // is not finishing, and only when getData() reports success.
                                if (resp != null && !activity.isFinishing()) {
                                    User currentUser = YZBApplication.getCurrentUser();
                                    if (resp.getData()) {
                                        video.setFollow(false);
                                        lepLeftTv.setText(R.string.follow_plus);
                                        ShareUtils.setStartIcon(activity, lepLeftTv, R.drawable.icon_attention);
                                        // Keeps the current user's cached follow count in step,
                                        // e.g. 12 becomes 11 after an unfollow.
                                        currentUser.setFollow_count(currentUser.getFollow_count() - 1);
                                    }
                                }
                            }
                        });
                    } else {
                        ApiHelper.submitVideoMeta(activity, video.getName(), "", new StatusCodeCallback<DataEntity>() {
                            @Override
                            public void onLotusError(int code, String msg) {
                                super.onLotusError(code, msg);
                                ToastUtil.show(msg);
                            }

                            @Override
                            public void onSuccess(Response<DataEntity> response) {
                                DataEntity resp = response.body();
                                if (resp != null && !activity.isFinishing()) {
                                    User currentUser = YZBApplication.getCurrentUser();
                                    if (resp.getData()) {
                                        video.setFollow(true);
                                        lepLeftTv.setText(R.string.followed);
                                        ShareUtils.setStartIcon(activity, lepLeftTv, R.drawable.icon_concerned);
                                        // Mirror of the unfollow path: state set to followed and
                                        // the follow count raised by one.
                                        currentUser.setFollow_count(currentUser.getFollow_count() + 1);
                                    }
                                }
                            }
                        });
                    }
                }
            }
        });

        lepRightTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The owner's right button deletes the recording; a viewer opens chat by the
                // video's name only when the video has a non-empty im user.
                if (isMyRoom) {
                    deleteRecord(video.getVid());
                    //delete record
                } else {
                    //send chat msg
                    UmengReporter.reportEvent("other_talk");
                    if (!TextUtils.isEmpty(video.getImuser())) {
                        ChatUtil.openChatRoomByNumber(activity, video.getName());
                    }
                }
                // Finishes at once in both cases, without waiting for the delete or the chat to
                // complete.
                activity.finish();
            }
        });

        // Counts are turned into text by string concatenation, e.g. 250 becomes "250".
        riceRollNumberTv.setText(numRice + "");
        viewNumberTv.setText(video.getWatchCount() + "");
        likeNumberTv.setText(video.getLikeCount() + "");

        // The root is shown only after every view and handler is set up.
        root.setVisibility(View.VISIBLE);

    }

    /**
     * @param numRice        饭团数量
     * @param videoCompltete 为 true 时显示直播结束提示
     */
    public void bindVideoEndView(View root, long numRice, boolean videoCompltete, boolean live, final VideoEntity videoEntity, int reportReason) {
        if (video == null) {
            return;
        }
        // Resetting here lets a fresh binding accept one new rating.
        supported = false;
        //whether your own playback flag,default is false
        final boolean isMyRoom = (video.getLiving() == 1 && video.getName().equals(AppPrefs.getInstance(activity).getUserName()));
        LogUtils.debug("showLivePlayEndView===", isMyRoom + "showLivePlayEndView");
        TextView liveOverTipTv = root.findViewById(R.id.live_over_tip_tv);
        TextView riceRollNumberTv = root.findViewById(R.id.ed_rice_roll_number_tv);
        TextView viewNumberTv = root.findViewById(R.id.ed_view_number_tv);
        TextView likeNumberTv = root.findViewById(R.id.ed_like_number_tv);
        TextView livingActionTv = (TextView) root.findViewById(R.id.living_action_tv);
        ImageView lepCloseIv = root.findViewById(R.id.lep_close_iv);
        TextView liveOverErrorTipTv = root.findViewById(R.id.live_over_error_tip_tv);
        TextView thubmsupTv = root.findViewById(R.id.thumbsup_number);
        TextView treadTv = root.findViewById(R.id.tread_number);
        TextView supportTv = root.findViewById(R.id.flag_support);
        TextView caiTv = root.findViewById(R.id.flag_cai);
        MyUserPhoto avatar = root.findViewById(R.id.iv_head);
        final ImageView actionThumbUp = root.findViewById(R.id.action_thumbsup);
        ImageView actionTread = root.findViewById(R.id.action_tread);
        TextView backTv = root.findViewById(R.id.back_tv);
        TextView setPayTv = root.findViewById(R.id.tv_set_pay);
        LinearLayout twoBtnLl = root.findViewById(R.id.twoBtnLayout);

        final TextView likeAnim = root.findViewById(R.id.action_thumbsup_animation);
        final TextView treadAnim = root.findViewById(R.id.action_tread_animation);
        backTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isMyRoom) {
                    UmengReporter.reportEvent("live_save");
                }
                activity.finish();
            }
        });
        //setPayTv set video to pay
        setPayTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new VideoSetPriceDialog(activity, video.getVid(), new IndexCallback() {
                    @Override
                    public void onIndex(int position) {
                        if (isMyRoom) {
                            UmengReporter.reportEvent("live_save");
                        }
                        //设置成功后给予响应
                        activity.finish();
                    }
                }).show();
            }
        });
        // The first click on either rating button sends reason "1", plays the float-up animation
        // and shows the like count plus one locally; e.g. getLike() 41 shows 42 without waiting
        // for the server.
        actionThumbUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!supported) {
                    supported = true;
                    submitReport(video.getVid(), "1");
                    animateFloatUp(likeAnim);
                    actionThumbUp.setImageResource(R.drawable.icon_after_support);
                    thubmsupTv.setText((video.getLike() + 1) + "");
                    thubmsupTv.setTextColor(activity.getResources().getColor(R.color.red_live_end));
                    supportTv.setTextColor(activity.getResources().getColor(R.color.red_live_end));
                }
            }
        });
        // Same as thumbs-up but sends reason "2" and raises the dislike count; the shared
        // supported flag means only one of the two ratings counts per binding.
        actionTread.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!supported) {
                    supported = true;
                    submitReport(video.getVid(), "2");
                    animateFloatUp(treadAnim);
                    actionTread.setImageResource(R.drawable.icon_after_cai);
                    treadTv.setText((video.getDislike() + 1) + "");
                    treadTv.setTextColor(activity.getResources().getColor(R.color.red_live_end));
                    caiTv.setTextColor(activity.getResources().getColor(R.color.red_live_end));
                }
            }
        });
        // Unlike bindLiveEndView, the avatar here comes from the video's logo URL.
        UserHelper.loadAvatar(activity, video.getLogourl(), avatar);
        TextView returnLiveRoom = root.findViewById(R.id.return_live_room_tv);

        returnLiveRoom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LiveRoomConfig config = new LiveRoomConfig();
                config.setName(video.getName());
                config.setLiveRoom(true);
                // The room opens as the user's own only when isMyRoom is true.
                config.setSelfRoom(isMyRoom);
                ShareUtils.openLiveRoom(activity, config);
            }
        });
        backTv.setText(R.string.save_video_audio);
        if (isMyRoom) {
            lepCloseIv.setVisibility(View.GONE);
            if (video.isAllowSaveAsPay()) {
                setPayTv.setVisibility(View.VISIBLE);
            }
            twoBtnLl.setVisibility(View.GONE);
            // Same short-recording rule as bindLiveEndView; here only the error tip, the back
            // label and the pay option change before the recording is deleted.
            if (video.getSentTimeLength() < cache.getLong(
                    "key_param_switch_save_duration", 0L)
                    && video.getMode() != 1) {
                //shorter than the configured save duration and mode != 1
                liveOverErrorTipTv.setVisibility(View.VISIBLE);
                backTv.setText(R.string.confirm);
                deleteRecord(video.getVid());
                setPayTv.setVisibility(View.GONE);
            }
            liveOverTipTv.setText(R.string.live_over_tip);
        } else {
            backTv.setText(R.string.registered_break);
            twoBtnLl.setVisibility(View.VISIBLE);
            // Viewers see the live-over tip while the video is live or when videoCompltete is
            // true, and the taped tip otherwise.
            if (video.getLiving() == 1) {
                liveOverTipTv.setText(R.string.live_watching_over_tip);
            } else {
                if (videoCompltete) {
                    liveOverTipTv.setText(R.string.live_watching_over_tip);
                } else {
                    liveOverTipTv.setText(R.string.taped_watching_over_tip);
                }
            }
        }
        lepCloseIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
        livingActionTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, HomeTabActivity.class);
                intent.putExtra("extra_tab_id", -1);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                activity.sendBroadcast(new Intent("action_tab_main_page_hot_refresh_data"));
                activity.startActivity(intent);
                activity.finish();
            }
        });
        // Baseline counts; a rating click later overwrites one of them with its value plus one.
        thubmsupTv.setText(video.getLike() + "");
        treadTv.setText(video.getDislike() + "");
        riceRollNumberTv.setText(numRice + "");
        viewNumberTv.setText(video.getWatchCount() + "");
        likeNumberTv.setText(video.getLikeCount() + "");

        root.setVisibility(View.VISIBLE);
    }

    private void animateFloatUp(final View view) {
        // The starting y is captured so the view can be put back once the animation ends.
        final float distance = view.getY();
        view.setVisibility(View.VISIBLE);
        // Moves the view 200 pixels up while fading alpha from 1 to 0 over 1500 ms.
        ObjectAnimator upAnim = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("y", distance, distance - 200),
                PropertyValuesHolder.ofFloat("alpha", 1f, 0f));
        upAnim.addListener(new AnimatorEndListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Restores position and alpha and hides the view, so the next call starts from the
                // same place.
                view.setY(distance);
                view.setAlpha(1f);
                view.setVisibility(View.INVISIBLE);
            }
        });
        upAnim.setDuration(1500);
        upAnim.start();
    }

    /**
     * The click handlers read the video field when clicked, so a replacement also affects handlers
     * bound earlier.
     */
    public void setVideo(VideoEntity2 video) {
        this.video = video;
    }

    /**
     * Sends a rating for the video; success is ignored, onError defers to the base callback and
     * onFailure shows the message.
     */
    private void submitReport(String vid, String reason) {
        ApiHelper.getInstance(activity).reportVideo(vid, reason, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }

            @Override
            public void onFailure(String errmsg) {
                ToastUtil.show(errmsg);
            }
        });
    }

    private void deleteRecord(String vid) {
        // The delete event is reported before the request, so it is logged even if the request
        // fails.
        UmengReporter.reportEvent("live_delete");
        ApiHelper.getInstance(activity).deleteVideo(vid, new ApiCallback<String>() {
            @Override
            public void onSuccess(String data) {
                User currentUser = YZBApplication.getCurrentUser();
                // On success the current user's living count drops by one, e.g. 5 becomes 4.
                currentUser.setLiving_count(currentUser.getLiving_count() - 1);

                // Clears the three cached entries for the last interrupted live (vid, audio mode
                // and push URL).
                cache.remove("last_live_interrupt_vid");
                cache.remove("last_live_is_audio_mode");
                cache.remove("last_live_interrupt_push_url");
            }

            @Override
            public void onError(String msg) {
                super.onError(msg);
            }

            @Override
            public void onFailure(String errmsg) {
                // A failed delete only shows the error; the activity is not kept open for it.
                ToastUtil.show(errmsg);
            }
        });
    }

    public interface LiveEndActionListener {
        void onRetry();

        void onPlaybackStart();

        void onSubscribe(String name);

        void onShareTo(String name);

        void onReport(String name);

        void onCloseRoom();

        void onLiveEnded(long duration, String errTitle, String errText);

        boolean shouldIntercept(String name, String from_name);

        void onError(String msg);

        void onPayRequested(String name, boolean alsoFollow, BooleanCallback callback);

        void onFreeze(String name);

        void onKick(String name);
    }
}
