/*
 * Shows one live notice fetched by id. The viewer can share it, subscribe to it or delete it if it
 * is their own, and can follow, message or open the page of the notice's owner. onCreate resolves
 * the id and wires the views, then loadNotice hands the response to the handler as message 10.
 * Handling 10 fills the views, starts a once-a-minute message 12 and calls loadUserInfo, whose
 * result arrives as message 11 and decides which owner actions show. The notice and currentUser
 * fields set by those messages are read by the click, share and subscribe handlers, which do
 * nothing useful before they are set.
 */
package com.valvivio.video.activity;

import com.valvivio.video.chat_new.activity.SingleChatActivity;
import com.valvivio.video.base.BaseActivity.SoftRefHandler;


import json.OkGoConfig;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cocosw.bottomsheet.BottomSheet;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.prirara.renrovia.R;
import com.valvivio.video.app.AppSchemes;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BaseActivity;
import com.renrovia.network.bean.DataEntity;
import com.valvivio.video.bean.LiveNoticeEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.talteren.network.bean.BaseUserEntity;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.bean.userinfo.UserBaseEntity;
import com.valvivio.video.chat_new.ChatRoomUtil;
import com.valvivio.video.chat_new.ChatUserUtil;
import com.valvivio.video.utils.DateTimeUtil;
import com.valvivio.video.utils.DialogUtils;
import com.valvivio.video.utils.FileConstants;
import com.valvivio.video.utils.ShareMenuUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UmengReporter;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.view.MyUserPhoto;

import json.callback.StatusCodeCallback;
import app.live.share.content.ShareParams;
import app.net.ApiHelper;
import app.net.ApiUrls;

import java.io.File;

/**
 * Network callbacks for the notice and owner loads do not touch views themselves; they pass their
 * results through handler, so all rendering of loaded data happens in handleMessage.
 */
public class LiveNoticeDetailActivity extends BaseActivity {
    /**
     * Carries message 10 (notice loaded), 11 (owner loaded) and 12 (minute tick) to handleMessage.
     * It stays null when onCreate returns early because a live stream is running.
     */
    private SoftRefHandler<LiveNoticeDetailActivity> handler;

    private RelativeLayout layoutDetail;

    private TextView titleView;

    private TextView detailView;

    private ImageView thumbView;

    private TextView startTimeView;

    private CheckBox subscribeCheckBox;

    /**
     * Set at the end of message 10 handling and null until then. Sharing and subscribing return
     * early while it is null.
     */
    private LiveNoticeEntity notice;

    /**
     * Built once in onCreate together with its share listener; dismissed in onDestroy if still
     * showing.
     */
    private BottomSheet shareDialog;

    private View userInfoView;

    private TextView mainPageView;

    private TextView followView;

    private MyUserPhoto userPhoto;

    private TextView nicknameView;

    private TextView locationView;

    private TextView idView;

    private TextView privateChatView;

    /**
     * Owner of the notice, set by message 11. While it is null, the avatar, main page, chat and
     * follow taps do nothing.
     */
    private User currentUser;

    private ImageView backView;

    /**
     * True only while revertSubscribeCheckBox changes the checked state, so the change listener
     * ignores that change and sends no new request.
     */
    private boolean revertingSubscribe;

    @Override
    protected void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Each case matches a message this class sends: 10 from loadNotice, 11 from loadUserInfo
        // and 12 from this method itself.
        switch (msg.what) {
            case 10:
                LiveNoticeEntity entity = (LiveNoticeEntity) msg.obj;
                // A null payload ends handling here, so no tick is scheduled and the owner is
                // never loaded.
                if (entity == null) {
                    return;
                }
                locationView.setText(entity.getLocation());
                idView.setText("ID " + entity.getName());

                setTitle(entity.getTitle());
                UserHelper.loadImage(this, entity.getThumb(), thumbView,
                    R.drawable.load_logo_icon_big);
                titleView.setText(entity.getTitle());
                // The description view changes visibility only when text is present; an empty desc
                // leaves it as the layout defines it.
                if (!TextUtils.isEmpty(entity.getDesc())) {
                    detailView.setVisibility(View.VISIBLE);
                    detailView.setText(entity.getDesc());
                }
                // The shown nickname comes from UserHelper.getPreferenceOrDefault, given the owner
                // name and the nickname the server sent.
                String nickname = UserHelper.getPreferenceOrDefault(this, entity.getName(),
                    entity.getNickname());
                nicknameView.setText(nickname);
                UserHelper.loadAvatar(this, entity.getLogourl(), userPhoto);
                userPhoto.setIsVip(entity.getVip());
                StringBuffer format = new StringBuffer();
                format.append("yyyy").append(getString(R.string.year)).append("MM")
                    .append(getString(R.string.month))
                    .append("dd").append(getString(R.string.day)).append("HH")
                    .append(getString(R.string.hour))
                    .append("mm")
                    .append(getString(R.string.minute));
                // The label is the start_time string followed by the notice start time reformatted
                // through DateTimeUtil with the pattern yyyy:MM:dd HH:mm.
                String timeLabel = getString(R.string.start_time);
                timeLabel += DateTimeUtil.convertDateFormat(entity.getLive_start_time(), "yyyy:MM:dd HH:mm");
                startTimeView.setText(timeLabel);

                // Starts the minute tick, and each message 12 schedules the next one, so a single
                // chain runs until onDestroy removes it. Because of the 60 000 ms delay, the
                // assignment of notice below has run before the first tick reads it.
                handler.sendEmptyMessageDelayed(12, 1000 * 60);
                // A subscribe value of 1 gives the subscribed label with a checked box; any other
                // value gives the subscribe label unchecked.
                if (entity.getSubscribe() == 1) {
                    subscribeCheckBox.setText(getString(R.string.subscribed));
                    subscribeCheckBox.setChecked(true);
                } else {
                    subscribeCheckBox.setText(getString(R.string.subscribe));
                    subscribeCheckBox.setChecked(false);
                }
                this.notice = entity;

                // The owner is requested only after the notice arrives, because the owner name
                // comes from the notice.
                loadUserInfo(entity.getName());
                break;
            case 11:
                final User user = (User) msg.obj;
                if (TextUtils.isEmpty(user.getSignature())) {
                    getString(R.string.hint_signature);
                }
                // For the signed-in user's own notice, the follow, chat and main page views are
                // hidden. The subscribe checkbox is relabelled as delete, and its change listener
                // then calls confirmDelete instead of subscribing.
                if (user.getName().equals(YZBApplication.getCurrentUser().getName())) {
                    followView.setEnabled(false);
                    followView.setVisibility(View.GONE);
                    privateChatView.setVisibility(View.GONE);
                    mainPageView.setVisibility(View.GONE);

                    subscribeCheckBox.setEnabled(true);
                    subscribeCheckBox
                        .setText(getResources().getString(R.string.delete));

                } else {
                    followView.setEnabled(true);
                    followView.setVisibility(View.VISIBLE);
                    privateChatView.setVisibility(View.VISIBLE);
                    mainPageView.setVisibility(View.VISIBLE);

                    // A followed value of 1 shows the followed label. The follow click handler
                    // later reads this label back to choose between unfollow and follow.
                    if (user.getFollowed() == 1) {
                        followView.setText(getString(R.string.followed));
                    } else {
                        followView.setText(getString(R.string.follow_plus));
                    }
                }

                // Assigned after the views are updated, so click handlers see the owner only once
                // the views reflect it.
                this.currentUser = user;
                break;
            case 12:
                // Adds 60 to the stored start time span on each tick, in step with the 60 000 ms
                // delay, then schedules the next tick.
                notice.setLive_start_time_span(notice.getLive_start_time_span() + 60);
                handler.sendEmptyMessageDelayed(12, 1000 * 60);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These two window flags let the layout extend over the system bars. The bottom margin
        // added below keeps the user info block above a navigation bar when one exists.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_detail_notice);

        // The page is not opened while the app's own live stream runs: a toast is shown and the
        // activity finishes before handler, views or listeners are set up.
        if (YZBApplication.getInstance().isLiving()) {
            ToastUtils.show(this, R.string.push_not_living_massage_advise, Toast.LENGTH_SHORT);
            finish();
            return;
        }

        handler = new SoftRefHandler<LiveNoticeDetailActivity>(this);
        // The id normally comes from the extra_live_notice_id extra. A launch through an app
        // scheme URL that starts with the notice detail prefix replaces it with the noticeId
        // extra. Example: such a launch with noticeId "n1" loads n1 even if the other extra is
        // also set.
        String noticeId = getIntent().getStringExtra("extra_live_notice_id");

        if (AppSchemes.isFromScheme(getIntent())
                && AppSchemes.getSchemeUrl(getIntent()).startsWith(AppSchemes.NOTICE_DETAIL_PREFIX)) {
            noticeId = getIntent().getStringExtra("noticeId");
        }

        // Without an id there is nothing to load, so the activity closes before any view is bound.
        if (TextUtils.isEmpty(noticeId)) {
            finish();
            return;
        }

        userInfoView = findViewById(R.id.rl_notice_user_info);
        if (ShareUtils.hasNavigationBar(this)) {
            ((RelativeLayout.LayoutParams) userInfoView.getLayoutParams())
                    .bottomMargin = ShareUtils.getNavigationBarHeight(this);
            // The layout params are set again after the margin is edited, so the view picks up the
            // new margin.
            userInfoView.setLayoutParams(userInfoView.getLayoutParams());
        }

        layoutDetail = (RelativeLayout) findViewById(R.id.live_notice_detail_rl);
        thumbView = (ImageView) findViewById(R.id.live_notice_thumb_iv);
        backView = (ImageView) findViewById(R.id.notice_back_iv);
        titleView = (TextView) findViewById(R.id.live_notice_title_tv);
        detailView = (TextView) findViewById(R.id.live_notice_detail_tv);
        userPhoto = (MyUserPhoto) findViewById(R.id.my_user_photo);
        nicknameView = (TextView) findViewById(R.id.nickname_tv);
        followView = (TextView) findViewById(R.id.follow_cb);
        startTimeView = (TextView) findViewById(R.id.live_notice_start_time_tv);
        subscribeCheckBox = (CheckBox) findViewById(R.id.live_notice_subscribe_cb);
        mainPageView = (TextView) findViewById(R.id.live_notice_detail_main_page_tv);
        privateChatView = (TextView) findViewById(R.id.live_detail_private_chat_tv);
        locationView = (TextView) findViewById(R.id.location_tv);
        idView = (TextView) findViewById(R.id.id_tv);
        mainPageView.setOnClickListener(clickListener);
        privateChatView.setOnClickListener(clickListener);

        backView.setOnClickListener(clickListener);

        // The share sheet is shown as a grid titled share. Its listener gets the chosen item as
        // which and passes it straight to ShareUtils.share.
        BottomSheet.Builder menuSheetBuilder = ShareMenuUtils.createShareSheet(
                this);
        menuSheetBuilder.grid();
        menuSheetBuilder.title(R.string.share);
        menuSheetBuilder.listener(new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Choosing a share target before the notice has loaded does nothing.
                if (notice == null) {
                    return;
                }

                // Each notice has one cached image file named after its nid; for example, nid 42
                // gives notice_42.jpg in the image cache dir. An existing file is reused, and the
                // thumbnail is captured only when the file is absent.
                String imagePath = FileConstants.IMAGE_CACHE_DIR + File.separator
                        + "notice_" + notice.getNid() + ".jpg";

                if (!new File(imagePath).exists()) {
                    // The drawing cache is enabled just long enough to hand the thumbnail bitmap
                    // to saveBitmap, then disabled again.
                    thumbView.setDrawingCacheEnabled(true);
                    ShareUtils.saveBitmap(
                            thumbView.getDrawingCache(),
                            imagePath);
                    thumbView.setDrawingCacheEnabled(false);
                }
                // ShareUtils builds the share texts from the notice. The first two entries become
                // the first two ShareParams arguments, followed by the share url with the app name
                // appended by ShareMenuUtils and the cached image path.
                String[] contents = ShareUtils.getShareContents(
                        LiveNoticeDetailActivity.this,
                        6, notice.getNickname(),
                        notice.getTitle(), notice.getName(),
                        notice.getLive_start_time());
                String shareUrl = ShareMenuUtils.appendAppName(notice.getShare_url());
                ShareParams params = new ShareParams(contents[0],
                        contents[1], shareUrl, imagePath);
                ShareUtils.share(mActivity, which, params, "notice");
            }
        });
        shareDialog = menuSheetBuilder.build();

        findViewById(R.id.live_notice_share_btn).setOnClickListener(clickListener);
        // A tap on the avatar opens the owner's user center, but only after message 11 has set
        // currentUser.
        userPhoto.getRoundImageView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (currentUser != null) {
                    UserHelper.startUserCenter(getApplicationContext(), currentUser.getName());
                }
            }
        });
        followView.setOnClickListener(clickListener);
        subscribeCheckBox
            .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView,
                                             boolean isChecked) {
                    // This skips the change made by revertSubscribeCheckBox, so a failed request
                    // does not trigger a new request for the opposite state.
                    if (revertingSubscribe) {
                        return;
                    }
                    // on the user's own notice the checkbox offers deletion instead of subscribing
                    if (currentUser != null && currentUser.getName().equals(YZBApplication.getCurrentUser().getName())) {
                        confirmDelete(notice);
                    } else {
                        // The checkbox is disabled until the request answers, so repeated taps
                        // cannot send overlapping requests. setSubscribed enables it again when
                        // the request answers, or at once when no notice is loaded.
                        subscribeCheckBox.setEnabled(false);
                        // The selected state mirrors the requested state while the request is in
                        // flight.
                        subscribeCheckBox.setSelected(isChecked);
                        setSubscribed(isChecked);
                    }
                }
            });

        // Loading starts only after every listener above is attached.
        loadNotice(noticeId);
    }

    /**
     * Asks for confirmation; on confirm, sends ApiHelper.getNoticeDetail with the notice nid under
     * a loading dialog. On success it posts EventBusMessage 34 with the nid under
     * extra_live_notice_id and closes the page. Errors show a toast because enableErrorToast
     * returns true.
     */
    private void confirmDelete(final LiveNoticeEntity entity) {
        DialogUtils.createAlertDialog(LiveNoticeDetailActivity.this, R.string.dialog_title_confirm_delete_live_notice, new
                DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ApiHelper.getInstance(mActivity).getNoticeDetail(entity.getNid(), mActivity, new StatusCodeCallback<String>() {
                            @Override
                            protected boolean enableErrorToast() {
                                return true;
                            }

                            @Override
                            public void onStart(Request<String, ? extends Request> request) {
                                super.onStart(request);
                                showLoadingDialog(R.string.loading_data, false, false);
                            }

                            @Override
                            public void onSuccess(Response<String> response) {
                                // A finishing activity neither posts the event nor calls finish a
                                // second time.
                                if (isFinishing()) {
                                    return;
                                }

                                EventBusMessage message = new
                                        EventBusMessage(34);
                                message.getBundle().putString("extra_live_notice_id",
                                        entity.getNid());
                                org.greenrobot.eventbus.EventBus.getDefault().post(message);

                                finish();
                            }

                            @Override
                            public void onLotusError(int lotusCode, String message) {
                                super.onLotusError(lotusCode, message);
                                // The lotus error path dismisses the dialog itself. onFinish also
                                // dismisses it unless the activity is finishing.
                                dismissLoadingDialog();
                            }

                            @Override
                            public void onFinish() {
                                super.onFinish();
                                if (isFinishing()) {
                                    return;
                                }

                                dismissLoadingDialog();
                            }


                        });
                    }
                }).show();
    }


    /**
     * Posts the noticeId to NOTICE_INFO_URL, tagged with this activity, and hands the parsed
     * entity to the handler as message 10. A null body or a finishing activity drops the result.
     * Errors show a toast because enableErrorToast returns true.
     */
    private void loadNotice(String noticeId) {
        OkGoConfig.<LiveNoticeEntity>post(ApiUrls.NOTICE_INFO_URL).tag(this).params("noticeId", noticeId)
                .executeLotus(new StatusCodeCallback<LiveNoticeEntity>() {
                    @Override
                    public void onSuccess(Response<LiveNoticeEntity> response) {
                        LiveNoticeEntity entity = response.body();
                        if (!isFinishing() && entity != null) {
                            Message message = handler.obtainMessage();
                            message.what = 10;
                            message.obj = entity;
                            handler.sendMessage(message);
                        }
                    }

                    @Override
                    protected boolean enableErrorToast() {
                        return true;
                    }
                });

    }

    /**
     * Fetches the owner's info by name, caches the User through ChatUserUtil and forwards it as
     * message 11. A null body sends nothing, which leaves currentUser null and the owner actions
     * inert.
     */
    private void loadUserInfo(String userName) {
        ApiHelper.getUserInfo(this, userName, new
                StatusCodeCallback<UserBaseEntity>() {
            @Override
            public void onSuccess(Response<UserBaseEntity> response) {
                final UserBaseEntity entity = response.body();
                if (entity != null) {
                    User user = entity.getUser();
                    ChatUserUtil.saveUserinfoToCache(user);
                    Message message = handler.obtainMessage(11, user);
                    handler.sendMessage(message);
                }
            }

        });
    }

    /**
     * A single listener serves the share, back, private chat, main page, follow and subscribe
     * views, switching on the view id.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.live_notice_share_btn:
                    UmengReporter.reportEvent("PREVIEW_DETAIL_SHARE");
                    // Shows the sheet built in onCreate. What happens on a choice is decided by
                    // its listener.
                    shareDialog.show();
                    break;
                case R.id.notice_back_iv:
                    finish();
                    break;
                case R.id.live_detail_private_chat_tv:
                    UmengReporter.reportEvent("live_talk");
                    // Chat opens only when the owner is loaded and has both a new_imuser and a
                    // name. The cant_chat_yourself toast appears when the owner name equals the
                    // signed-in user's new_imuser.
                    if (currentUser!=null){
                        if (TextUtils.isEmpty(currentUser.getNew_imuser())){
                            return;
                        }
                        if (!TextUtils.isEmpty(currentUser.getName())){
                            if (currentUser.getName().equals(YZBApplication.getCurrentUser().getNew_imuser())){
                                ToastUtils.show(LiveNoticeDetailActivity.this,R.string.cant_chat_yourself);
                                return;
                            }
                        }else {
                            return;
                        }
                        // A chat room keyed by the type "2", the owner's IM user and the signed-in
                        // IM user id is created or looked up. Its id is passed to
                        // SingleChatActivity together with the owner's IM user and nickname.
                        long roomId = ChatRoomUtil.createOrQueryRoom("2", currentUser.getNew_imuser(), YZBApplication.getImUserId());
                        Intent intent = new Intent(mActivity, SingleChatActivity.class);
                        intent.putExtra("key_im_user", currentUser.getNew_imuser());
                        intent.putExtra("key_im_nickname", currentUser.getNickname());
                        intent.putExtra("key_room_id",roomId);
                        startActivity(intent);
                    }

                    break;
                case R.id.live_notice_detail_main_page_tv:
                    if (currentUser != null) {
                        UserHelper.startUserCenter(getApplicationContext(), currentUser.getName());
                    }
                    break;
                case R.id.follow_cb:
                    UmengReporter.reportEvent("PREVIEW_DETAIL_FOLLOW");
                    // The follow state is read from the label text, and the followed label means
                    // this tap unfollows. Example: the label shows followed, so submitNamedVideo
                    // runs and a successful reply lowers the signed-in user's follow count by one.
                    // Otherwise submitVideoMeta runs and a successful reply raises it by one.
                    boolean unfollow = followView.getText().toString().equals(getString(R
                            .string.followed));
                    int followMsgId = unfollow ? R.string.msg_unfollow_success : R.string
                            .msg_follow_success;
                    int unfollowMsgId = unfollow ? R.string.msg_unfollow_success : R.string
                            .msg_follow_success;
                    boolean finalUnfollow = unfollow;

                    if (currentUser != null) {
                        if (finalUnfollow) {
                            ApiHelper.submitNamedVideo
                                    (getApplicationContext(), currentUser.getName(),
                                            "", new StatusCodeCallback<DataEntity>() {
                                        // When the request finishes, onFinish swaps the label
                                        // between follow_plus and followed.
                                        @Override
                                        public void onFinish() {
                                            super.onFinish();
                                            if (followView.getText().toString().equals
                                                    (getString(R.string.follow_plus))) {
                                                followView.setText(getString(R.string.followed));
                                            } else {
                                                followView.setText(getString(R.string.follow_plus));
                                            }
                                        }

                                        @Override
                                        public void onSuccess(Response<DataEntity> response) {
                                            DataEntity entity = response.body();

                                            // A null body or a false data flag ends here, with no
                                            // toast and no change to the follow count.
                                            if (entity == null || !entity.getData()) {
                                                return;
                                            }

                                            ToastUtils.show(getApplicationContext(),
                                                    followMsgId);

                                            User baseUserEntity = YZBApplication.getCurrentUser();
                                            baseUserEntity.setFollow_count(baseUserEntity.getFollow_count() - 1);
                                        }

                                        @Override
                                        public void onLotusError(int lotusCode, String message) {
                                            super.onLotusError(lotusCode, message);
                                            // After the base class handles the error, its message
                                            // is shown as a toast.
                                            ToastUtils.show(getApplicationContext(), message);
                                        }
                                    });
                        } else {
                            ApiHelper.submitVideoMeta
                                    (getApplicationContext(), currentUser.getName(),
                                            "", new StatusCodeCallback<DataEntity>() {
                                        @Override
                                        public void onFinish() {
                                            super.onFinish();
                                            // This is the same label swap as in the unfollow
                                            // branch, run when the follow request finishes.
                                            if (followView.getText().toString().equals
                                                    (getString(R.string.follow_plus))) {
                                                followView.setText(getString(R.string.followed));
                                            } else {
                                                followView.setText(getString(R.string.follow_plus));
                                            }
                                        }

                                        @Override
                                        public void onSuccess(Response<DataEntity> response) {
                                            DataEntity entity = response.body();

                                            if (entity == null || !entity.getData()) {
                                                return;
                                            }

                                            ToastUtils.show(getApplicationContext(),
                                                    followMsgId);
                                            User baseUserEntity = YZBApplication.getCurrentUser();
                                            // The cached signed-in user's follow count goes up by
                                            // one only after the server reports success.
                                            baseUserEntity.setFollow_count(baseUserEntity.getFollow_count() + 1);
                                        }

                                        @Override
                                        public void onLotusError(int lotusCode, String message) {
                                            super.onLotusError(lotusCode, message);
                                            ToastUtils.show(getApplicationContext(), message);
                                        }
                                    });
                        }
                    }
                    break;
                case R.id.live_notice_subscribe_cb:
                    // This only reports the event; subscribing itself is handled by the
                    // checked-change listener set in onCreate.
                    UmengReporter.reportEvent("preview_detail_subscript");
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Dismisses a still-open share sheet and removes pending tick messages, so message 12
        // stops rescheduling itself. The handler check covers an onCreate that returned during a
        // live stream before handler was set.
        super.onDestroy();
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        if (handler != null) {
            handler.removeMessages(12);
        }
    }

    @Override
    protected void onResume() {
        // The action bar is hidden again on every resume, not only once in onCreate.
        super.onResume();
        //去掉标题栏
        //hide the titleBar
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }
    }

    /**
     * Sends a subscribe or unsubscribe request for the loaded notice, with no notice only
     * re-enabling the checkbox. Success re-enables the checkbox, sets the matching label and posts
     * EventBusMessage 35. A lotus error, an error info reply or a transport error reverts the
     * checked state and re-enables the box; the first two also show a toast.
     */
    private void setSubscribed(final boolean subscribe) {
        if (notice == null) {
            subscribeCheckBox.setEnabled(true);
            return;
        }

        UmengReporter.reportEvent("live_notice_subscribe");
        ApiHelper.getInstance(this).subscribeNotice(this, notice.getNid(), subscribe,
            new StatusCodeCallback<String>() {
                @Override
                public void onSuccess(Response<String> response) {

                    // A null response or a finishing activity returns here without re-enabling the
                    // checkbox or posting the event.
                    if (response == null || isFinishing()) {
                        return;
                    }
                    subscribeCheckBox.setEnabled(true);
                    if (subscribe) {
                        subscribeCheckBox.setText(getString(R.string.subscribed));
                    } else {
                        subscribeCheckBox.setText(getString(R.string.subscribe));
                    }

                    org.greenrobot.eventbus.EventBus.getDefault().post(new EventBusMessage(35));
                }

                @Override
                public void onLotusError(int lotusCode, String message) {
                    super.onLotusError(lotusCode, message);
                    if (isFinishing()) {
                        return;
                    }
                    // Puts the box back to the state it had before the tap and shows the server's
                    // message.
                    revertSubscribeCheckBox(subscribe);
                    ToastUtils.show(LiveNoticeDetailActivity.this, message);
                }

                @Override
                public void onErrorInfo(String errorCode, String errorMsg) {
                    super.onErrorInfo(errorCode, errorMsg);
                    if (isFinishing()) {
                        return;
                    }
                    revertSubscribeCheckBox(subscribe);
                    ToastUtils.show(LiveNoticeDetailActivity.this, errorMsg);
                }

                @Override
                public void onError(Response<String> response) {
                    super.onError(response);
                    if (isFinishing()) {
                        return;
                    }
                    // A transport error reverts the box without a toast of its own here.
                    revertSubscribeCheckBox(subscribe);
                }
            });
    }

    /**
     * Example: a tap to subscribe fails, so subscribe is true and the box is set back to
     * unchecked. The flag is raised only around setChecked, because the change listener runs
     * synchronously inside that call.
     */
    private void revertSubscribeCheckBox(boolean subscribe) {
        revertingSubscribe = true;
        subscribeCheckBox.setChecked(!subscribe);
        revertingSubscribe = false;
        // The box is enabled only after the flag is cleared, so the next user tap is handled
        // normally.
        subscribeCheckBox.setEnabled(true);
    }
}
