/*
 * Runs the screen shown before a live broadcast: a KSYStreamer camera preview, a server request
 * for a push URL, titles and permission options, and the broadcaster's choices, all gathered into
 * one LivePrepareConfig. onCreate fills the config from the intent and saved preferences, builds
 * the views and the streamer, and may offer to resume an interrupted broadcast. The first onResume
 * calls requestLiveInfo, and its reply enables the start button. Child screens for the cover, the
 * visibility limit, phone binding and the topic report back through onActivityResult by request
 * code and write into the same config. Start may first register a paid one-to-one call with the
 * server; enterRecorder then hands the config to RecorderActivity and finishes.
 */
package com.valvivio.video.activity;

import com.valvivio.video.base.BaseActivity.SoftRefHandler;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.fragment.BeautyFragment;
import com.bytedance.utils.BeautyFilterManager;
import com.cocosw.bottomsheet.BottomSheet;
import com.ksyun.media.streamer.filter.imgtex.ImgTexFilterBase;
import com.ksyun.media.streamer.kit.KSYStreamer;
import com.ksyun.media.streamer.util.gles.GLRender;
import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.activity.list.LiveTopicSetActivity;
import com.valvivio.video.activity.list.VideoLimitSetListActivity;
import com.valvivio.video.adapter.recycler.ChooseTitleRvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.base.BaseActivity;
import com.renrovia.network.bean.TopicEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.solo2.AnchorCallEntity2;
import com.valvivio.video.bean.video.LivePrepareConfig;
import com.valvivio.video.bean.video2.LivePrepareEntity;
import com.valvivio.video.live.solo.CallTimer;
import com.valvivio.video.live.st.beauty.utils.Accelerometer;
import com.valvivio.video.mvp.util.glide.GlideImageLoader;
import com.valvivio.video.utils.DialogUtils;
import com.valvivio.video.utils.FileConstants;
import com.valvivio.video.utils.FlavorConfig;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.NetworkUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UmengReporter;

import app.net.ApiHelper;
import app.net.ApiUrls;
import lib.app.data.net.DeviceUtils;
import app.chat.AppPrefs;
import json.callback.StatusCodeCallback;
import app.statusbar.StatusBarUtil;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Every control is routed by view id through one shared click listener and one shared check-change
 * listener, and both read and write the same fields and the same liveConfig.
 */
public class LivePrepareActivity extends BaseActivity {

    private static final String TAG = LivePrepareActivity.class.getSimpleName();

    private GLSurfaceView previewView; // 预览区域窗口
    private KSYStreamer streamer;
    private TextView titleText;
    private ProgressBar progressBar;
    private TextView tipsText;
    private TextView startButton;
    private RecyclerView titleRecyclerView;
    private ImageView titleArrow;
    private CheckBox soloCheckBox;
    private CheckBox liveTipsCheckBox;
    private RelativeLayout settingLayout;
    private TextView coverText;
    private LinearLayout coverLayout;
    private ImageView coverImage;
    private View titleLine;
    private View boardContainer;
    private View thumbSettingView;
    private TextView topicText;
    private TextView soloPriceText;
    private TextView changePriceText;
    private BeautyFilterManager beautyHelper;

    private BottomSheet thumbBottomSheet;
    private CheckBox limitCheckBox;
    /**
     * Intended checked state of the visibility-limit box. The check-change listener forces that
     * box back to this value on every toggle, so it must be updated before any setChecked call on
     * the box, or the call is undone at once.
     */
    private boolean limitChecked;
    private CheckBox gpsCheckBox;
    private CheckBox beautyCheckBox;

    /**
     * The one config object that every handler writes into; enterRecorder passes it as an intent
     * extra to RecorderActivity.
     */
    private LivePrepareConfig liveConfig;

    private CheckBox weixinCheckBox;
    private CheckBox weixinCircleCheckBox;
    private CheckBox weiboCheckBox;
    private CheckBox qqCheckBox;
    /**
     * Share box that is currently checked, or null. updateShareSelection uses it to keep at most
     * one share target selected.
     */
    private CheckBox selectedShareBox;
    /**
     * Latest scaled cover image file, set by the gallery and storage results; the result for
     * request code 1 loads it into the cover view.
     */
    private File thumbFile = null;
    /**
     * Created in onCreate after initViews; it carries the delayed camera-sync message and the fake
     * progress ticks of requestLiveInfo.
     */
    private SoftRefHandler handler = null;
    private List<String> titleList = new ArrayList<>();
    private RelativeLayout soloLayout;
    /**
     * Read once in onCreate from the application; onStartClicked uses it to choose between
     * submitSoloInfo, submitSoloAndEnter and a direct start.
     */
    private boolean soloEnabled = false;
    /**
     * The price that enterRecorder last stored through setBadgeCount. onStartClicked resubmits the
     * call price only when soloPrice differs from it.
     */
    private int soloPriceDefault = 0;
    /**
     * Topics with positive ids from the server. topicTitles below holds their titles in the same
     * order, so the index the topic picker returns under request code 12 points into both.
     */
    private List<TopicEntity> topicList;
    private String[] topicTitles;
    private Accelerometer accelerometer;
    private AppPrefs prefs;

    /**
     * The GL render thread hands over a frame here. The frame is mirrored when the front camera is
     * active, saved as a timestamped JPEG in the temp directory, and recorded as the custom cover
     * path. The JPEG is decoded again for display. View changes go through runOnUiThread because
     * this callback is not on the main thread.
     */
    private GLRender.ScreenShotListener screenShotListener = new GLRender.ScreenShotListener() {
        @Override
        public void onBitmapAvailable(final Bitmap bitmap) {
            if (bitmap != null) {
                Bitmap filpBitmap = mirrorForFrontCamera(bitmap);
                final String thumbPath = FileConstants.TEMP_DIR
                        + File.separator + "tmp_screenshot_" + System.currentTimeMillis() + ".jpg";
                ShareUtils.saveBitmap(filpBitmap, thumbPath);
                liveConfig.setCustomThumbPath(thumbPath);
                final Bitmap thumb = BitmapFactory.decodeFile(thumbPath);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        coverLayout.setVisibility(View.GONE);
                        coverImage.setVisibility(View.VISIBLE);
                        // Queued with post so the load runs after the visibility switch has been
                        // handled; the radius argument 5 gives rounded corners.
                        coverImage.post(new Runnable() {
                            @Override
                            public void run() {
                                if (coverImage != null) {
                                    GlideImageLoader.INSTANCE.loadBitmapRounded(coverImage, 5, thumb);
                                }
                            }
                        });
                    }
                });
            }
        }
    };
    /**
     * Fallback topic id used when the server list marks no topic as checked. The value depends
     * only on whether the current API host is the test host.
     */
    private long getDefaultTopicId() {
        if (ApiUrls.currentHost.equals(ApiUrls.testHost)) {
            return 85;
        } else {
            return 220;
        }
    }

    /**
     * Message 10 is sent 500 ms after the cover panel closes. Message 111 switches to the front
     * camera and records that in the config.
     */
    @Override
    protected void handleMessage(Message msg) {
        switch (msg.what) {
            case 10:
                if (isFinishing()) {
                    return;
                }
                // If the main camera box and the streamer no longer agree on which camera is
                // active, the cover panel's camera box is reset to the config's front-camera flag.
                // Its listener is detached first so the reset does not switch the camera again.
                boolean isFrontCamera = ((CheckBox) findViewById(R.id.live_prepare_switch_camera_cb)).isChecked();
                if (isFrontCamera != streamer.isFrontCamera()) {
                    CheckBox checkBox = (CheckBox) thumbSettingView.findViewById(R.id.live_set_thumb_camera_cb);
                    checkBox.setOnCheckedChangeListener(null);
                    checkBox.setChecked(liveConfig.isUseFrontCamera());
                    checkBox.setOnCheckedChangeListener(checkChangeListener);
                }
                break;

            case 111:
                if (streamer != null && liveConfig != null) {
                    streamer.switchCamera();
                    liveConfig.setIsUseFrontCamera(true);
                }
                break;
        }
    }

    /**
     * Results are matched by the request code each child screen was started with: 1 shows the
     * cover file, 2 applies visibility settings, 3 is phone binding, 10 and 11 are cover images,
     * and 12 is the topic. A cancelled result only matters for code 3, where the bind-phone
     * warning is shown again.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                case 1:
                    if (thumbFile != null && thumbFile.exists()) {
                        coverLayout.setVisibility(View.GONE);
                        coverImage.setVisibility(View.VISIBLE);

                        final Bitmap bitmap = BitmapFactory.decodeFile(thumbFile.getAbsolutePath());
                        coverImage.post(new Runnable() {
                            @Override
                            public void run() {
                                if (coverImage != null) {
                                    GlideImageLoader.INSTANCE.loadBitmapRounded(coverImage, 5, bitmap);
                                }
                            }
                        });
                    }
                    break;

                case 2:
                    // Type 0 means public. Any other type checks the box, and limitChecked is set
                    // first so the listener keeps the new state. For example, type 7 checks the
                    // box, hides and unchecks the one-to-one call row, and labels the box with the
                    // paid text.
                    int videoLimitType = data.getIntExtra("extra_video_limit_type", 0);
                    String payMoney = data.getStringExtra("extra_key_pay_money");
                    String videoAllowNameList = data.getStringExtra("extra_video_limit_allow_list");
                    liveConfig.setVideoLimitType(videoLimitType);
                    liveConfig.setPayMoney(payMoney);
                    liveConfig.setVideoAllowNameList(videoAllowNameList);

                    CheckBox limitCheckBox = (CheckBox) findViewById(R.id.live_limit_cb);

                    if (videoLimitType == 0) {
                        limitChecked = false;
                        limitCheckBox.setChecked(false);
                    } else {
                        limitChecked = true;
                        limitCheckBox.setChecked(true);
                    }
                    if (videoLimitType == 7) {
                        if (limitCheckBox.isChecked()) {
                            soloLayout.setVisibility(View.GONE);
                            soloCheckBox.setChecked(false);
                        } else {
                            soloLayout.setVisibility(View.VISIBLE);
                        }
                    } else {
                        soloLayout.setVisibility(View.VISIBLE);
                    }
                    // Whatever the limit type, the call row stays hidden when the application has
                    // this control disabled.
                    if (!YZBApplication.getInstance().isMiLiaoControlEnabled()) {
                        soloLayout.setVisibility(View.GONE);
                    }
                    switch (videoLimitType) {
                        case 0:
                            limitCheckBox.setText(R.string.permission_public);
                            break;
                        case 3:
                            limitCheckBox.setText(R.string.permission_friends);
                            break;
                        case 4:
                            limitCheckBox.setText(R.string.permission_part_friends_tip);
                            break;
                        case 7:
                            limitCheckBox.setText(R.string.permission_pay);
                            break;
                        case 2:
                            limitCheckBox.setText(R.string.permission_private);
                            break;
                    }
                    break;

                case 3:
                    String phone = data.getStringExtra("extra_user_phone");
                    LogUtils.debug(TAG, "bind phone: " + phone);
                    // 再次刷新权限
                    if (!TextUtils.isEmpty(phone)) {
                        requestLiveInfo();
                    }
                    break;
                case 11:
                    Uri uri = data.getData();
                    // Scales the picked image to fit 480 by 480 and stores the result as the
                    // cover. The cover view is not updated in this branch.
                    File thumb = ShareUtils.scaleImage(this, uri, 480, 480, 1);
                    thumbFile = thumb;
                    if (thumb != null) {
                        liveConfig.setCustomThumbPath(thumb.getAbsolutePath());
                    }
                    break;

                case 10:
                    // Reads a fixed file named video_thumb from the external storage root, but
                    // only when that storage is mounted; otherwise a no-SD-card toast is shown.
                    if(Environment.getExternalStorageState().equals((Environment.MEDIA_MOUNTED))){
                        final File thumb2=new File(Environment.getExternalStorageDirectory(),"video_thumb");
                        Uri uri2=Uri.fromFile(thumb2);
                        File thumb2file = ShareUtils.scaleImage(this, uri2, 480, 480, 1);
                        thumbFile = thumb2file;
                        if (thumb2file != null) {
                            liveConfig.setCustomThumbPath(thumb2file.getAbsolutePath());
                        }

                    }else {
                        ToastUtils.show(this,getResources().getString(R.string.msg_alert_no_sd_card));
                    }
                    break;
                case 12:
                    // An index of -1 (nothing chosen) or one outside topicList leaves the current
                    // topic unchanged. A valid index sets the topic id and title and shows the
                    // title wrapped in # signs.
                    int index = data.getIntExtra("extra_key_selected_topic_index", -1);
                    if (index >= 0 && index < topicList.size()) {
                        TopicEntity topic = topicList.get(index);
                        String topicText = "#" + topic.getTitle() + "#";
                        liveConfig.setTopicId(topic.getId());
                        liveConfig.setTopicTitle(topic.getTitle());
                        this.topicText.setText(topicText);
                    }
                    break;
            }
        } else {
            switch (requestCode) {
                case 3:
                    showWarningDialog();
                    break;
            }
        }
    }

    /**
     * A scale of -1 on x flips the frame horizontally, so a front-camera frame is saved the way
     * the user saw it. Other cameras get the same bitmap object back.
     */
    private Bitmap mirrorForFrontCamera(Bitmap bitmap) {
        if (streamer.getCameraFacing() == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            Matrix flip = new Matrix();
            flip.setScale(-1, 1);

            Bitmap bmp = Bitmap.createBitmap(
                    bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), flip, true);
            return bmp;
        }

        return bitmap;
    }

    /**
     * Back first closes the cover panel and restores the settings layout; only when that panel is
     * not shown does it leave the screen.
     */
    @Override
    public void onBackPressed() {
        if (thumbSettingView != null && thumbSettingView.isShown()) {
            hideThumbSettingView();
            findViewById(R.id.live_ready_setting_rl).setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Chooses the live topic. In the fixed-topic flavor the label is fixed, and the config takes
     * the id of the server topic with the same title; if none matches, the config topic stays
     * unset. Otherwise the label shows the saved title (or the default string) right away, and the
     * server list, fetched only while topicList is empty, later sets the config and the label.
     */
    private void loadTopics() {
        if (FlavorConfig.isFixedTopicFlavor()) {
            topicText.setText("#颜控#");
            ApiHelper.getInstance(mActivity);
            ApiHelper.getTopicList(mActivity, new StatusCodeCallback<List<TopicEntity>>() {
                @Override
                protected boolean enableErrorToast() {
                    return false;
                }

                @Override
                public void onSuccess(Response<List<TopicEntity>> response) {
                    List<TopicEntity> topics = response.body();
                    if (isFinishing() || topics == null) {
                        return;
                    }

                    String title;
                    long portId;
                    for (TopicEntity topic : topics) {
                        portId = topic.getId();
                        title = topic.getTitle();
                        if ("颜控".equals(title)) {
                            liveConfig.setTopicId(portId);
                            liveConfig.setTopicTitle(title);
                        }
                    }
                }
            });
        } else {
            String lastSettingTopicTitle = prefs.getString("key_live_pre_last_setting_topic_title");
            if (topicList == null || topicList.isEmpty()) {
                ApiHelper.getInstance(mActivity);
                ApiHelper.getTopicList(mActivity, new StatusCodeCallback<List<TopicEntity>>() {
                    @Override
                    protected boolean enableErrorToast() {
                        return false;
                    }

                    @Override
                    public void onSuccess(Response<List<TopicEntity>> response) {
                        List<TopicEntity> topics = response.body();
                        if (isFinishing() || topics == null) {
                            return;
                        }

                        String title;
                        // Fallback values: the default topic id and string. The first listed
                        // topic's title replaces the default title, and the last topic flagged
                        // isCheck replaces both.
                        long portId = getDefaultTopicId();
                        title = getString(R.string.accompanyWithMe);
                        topicList = new ArrayList<>();
                        for (TopicEntity item : topics) {
                            if (item.getId() > 0) {
                                topicList.add(item);
                            }
                        }
                        if (topicList.size() > 0 && topicList.get(0) != null) {
                            title = topicList.get(0).getTitle();
                        }
                        topicTitles = new String[topicList.size()];
                        for (int index = 0, size = topicList.size(); index < size; index++) {
                            TopicEntity topic = topicList.get(index);
                            topicTitles[index] = topicList.get(index).getTitle();
                            // With no saved title, the checked topic becomes the config topic and
                            // is also saved. With a saved title, only a topic with that exact
                            // title is applied. For example, saved "A" missing from a list [X
                            // checked, Y] applies nothing in the loop, so the fallback X is used
                            // below and the saved title is left unchanged.
                            if (TextUtils.isEmpty(lastSettingTopicTitle)) {//请求成功以后同步到本地的话题为默认的话题
                                if (topic.isCheck()) {
                                    prefs.putString("key_live_pre_last_setting_topic_title", topic.getTitle());
                                    liveConfig.setTopicId(topic.getId());
                                    liveConfig.setTopicTitle(topic.getTitle());
                                }
                            } else {//请求成功以后同步到本地的话题为本地缓存中同步好的话题
                                if (topic.getTitle().equals(lastSettingTopicTitle)) {//点击进直播设置，此时本地缓存中的话题仍旧有效，那么就以此作为直播的话题
                                    liveConfig.setTopicId(topic.getId());
                                    liveConfig.setTopicTitle(topic.getTitle());
                                }
                            }
                            if (topic.isCheck()) {
                                portId = topic.getId();
                                title = topic.getTitle();
                            }
                        }
                        if (TextUtils.isEmpty(liveConfig.getTopicTitle())) {//未匹配到话题时使用默认值
                            liveConfig.setTopicId(portId);
                            liveConfig.setTopicTitle(title);
                        }
                        topicText.setText("#" + liveConfig.getTopicTitle() + "#");
                    }
                });
            }
            // Runs right away, before the request returns, so the label has text even when the
            // request fails.
            if (TextUtils.isEmpty(lastSettingTopicTitle)) {
                topicText.setText("#" + getString(R.string.accompanyWithMe) + "#");
            } else {
                topicText.setText("#" + lastSettingTopicTitle + "#");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Cleared before super.onCreate so the base class already has the value during its own
        // setup.
        mIsCancelRequestAfterDestroy = false;
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_preapre);
        setFullscreen();
        setStatusBarColor(android.R.color.transparent);
        StatusBarUtil.setLightStatusBar( this);

        // While the application reports it is already playing, a second broadcast is refused.
        // Calling finish inside onCreate skips onResume and onPause and goes straight to
        // onDestroy, which null-checks the members left unset here.
        if (YZBApplication.getInstance().isPlaying()) {
            ToastUtils.show(this, R.string.push_not_living_massage_advise);
            finish();
            return;
        }

        // prefs must exist before initViews, which reads the saved call price and checkbox states
        // from it.
        prefs = AppPrefs.getInstance(this);
        accelerometer = new Accelerometer(this);
        soloEnabled = YZBApplication.getInstance().isForeground();
        soloPriceDefault = YZBApplication.getInstance().getBadgeCount();
        liveConfig = new LivePrepareConfig();
        Intent intent = getIntent();
        liveConfig.setNoticeId(intent.getStringExtra("extra_live_notice_id"));
        liveConfig.setActivityId(intent.getStringExtra("extra_live_activity_id"));
        // The chat type defaults to 1 when the intent has none. The visibility starts as public
        // (type 0), with location shown and no resumed recording.
        liveConfig.setChatType(intent.getIntExtra("chatType", 1));
        liveConfig.setVideoAllowNameList(intent.getStringExtra("chat_group_names"));
        liveConfig.setIsContinueRecord(false);
        liveConfig.setChatImUsername(intent.getStringExtra("username"));
        liveConfig.setChatUserId(intent.getStringExtra("extra_user_id"));
        liveConfig.setVideoLimitType(0);
        liveConfig.setIsShowLocation(true);

        initViews();
        handler = new SoftRefHandler(this);
        CheckBox limitCheckBox = (CheckBox) findViewById(R.id.live_limit_cb);
        // A broadcast tied to an activity id or a notice id is forced public, and its visibility
        // box is locked.
        if (!TextUtils.isEmpty(liveConfig.getActivityId())) {
            limitCheckBox.setText(R.string.permission_public);

            limitCheckBox.setChecked(false);
            limitCheckBox.setEnabled(false);
            limitCheckBox.setClickable(false);
        }

        if (!TextUtils.isEmpty(liveConfig.getNoticeId())) {
            limitCheckBox.setText(R.string.permission_public);

            limitCheckBox.setChecked(false);
            limitCheckBox.setEnabled(false);
            limitCheckBox.setClickable(false);
        }
        // A broadcast started from a chat is forced to type 4 (part of the friends) and locked.
        // limitChecked is set before setChecked so the listener keeps the box checked.
        if (!TextUtils.isEmpty(liveConfig.getChatImUsername())) {
            liveConfig.setVideoLimitType(4);
            limitCheckBox.setText(R.string.permission_part_friends_tip);
            limitChecked = true;
            limitCheckBox.setChecked(true);
            limitCheckBox.setEnabled(false);
            limitCheckBox.setClickable(false);
            qqCheckBox.setEnabled(true);
            weiboCheckBox.setEnabled(true);
            weixinCheckBox.setEnabled(true);
            weixinCircleCheckBox.setEnabled(true);
        }

        // Restores the last share target, with WeChat Moments as the default. Checking a box fires
        // the listener, which records the share type and the selected box. A stored -1, written
        // when the user unchecked a target, matches no case, so no box is checked.
        switch (prefs.getInt("key_last_share_live_type", R.id.menu_share_weixin_circle)) {
            case R.id.menu_share_qq:
                qqCheckBox.setChecked(true);
                break;
            case R.id.menu_share_weibo:
                weiboCheckBox.setChecked(true);
                break;
            case R.id.menu_share_weixin:
                weixinCheckBox.setChecked(true);
                break;
            case R.id.menu_share_weixin_circle:
                weixinCircleCheckBox.setChecked(true);
                break;
        }

        if (TextUtils.isEmpty("YOUR_QQ_APP_ID")) {
            qqCheckBox.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty("YOUR_WEIBO_APP_KEY")) {
            weiboCheckBox.setVisibility(View.GONE);
        }

        if (TextUtils.isEmpty("YOUR_WECHAT_APP_ID")) {
            weixinCheckBox.setVisibility(View.GONE);
            weixinCircleCheckBox.setVisibility(View.GONE);
        }

        BottomSheet.Builder bottomSheetBuilder = new BottomSheet.Builder(this);
        bottomSheetBuilder.sheet(R.menu.select_thumb);
        // Taking the cover with the camera opens the in-screen panel. Choosing from the gallery
        // starts a GET_CONTENT image picker whose result comes back as request code 11.
        bottomSheetBuilder.listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int menuId) {
                switch (menuId) {
                    case R.id.menu_cancel:
                        dialog.dismiss();
                        break;

                    case R.id.menu_select_thumb_by_camera:
                        showThumbSettingView();
                        UmengReporter.reportEvent("live_prepare_cover_by_camera");
                        break;

                    case R.id.menu_select_thumb_by_gallery:
                        Intent intent = new Intent();
                        intent.setType("image/*");
                        intent.setAction(Intent.ACTION_GET_CONTENT);
                        startActivityForResult(intent, 11);
                        UmengReporter.reportEvent("live_prepare_cover_by_gallery");
                        break;
                }
            }
        });

        thumbBottomSheet = bottomSheetBuilder.build();

        // The preview resolution set here is later replaced by the measured view size in the post
        // queued in initViews. That post runs after this constructor, so the streamer exists by
        // then.
        streamer = new KSYStreamer(this);
        streamer.setTargetResolution(3);
        streamer.setPreviewResolution(3); //设置预览分辨率
        streamer.setDisplayPreview(previewView);
        streamer.enableDebugLog(false);
        // When an image filter reports an error, the user is told the device does not support
        // beauty, and filter 0 is applied through the GL render.
        streamer.getImgTexFilterMgt().setOnErrorListener(new ImgTexFilterBase.OnErrorListener() {
            @Override
            public void onError(ImgTexFilterBase filter, int error) {
                ToastUtils.show(LivePrepareActivity.this,"当前机型不支持美颜");
                streamer.getImgTexFilterMgt().setFilter(streamer.getGLRender(), 0); // 不使能美颜滤镜
            }
        });
        beautyHelper = new BeautyFilterManager(this, streamer, previewView);

        DialogUtils.showLivePrepareTip(this);
        // A stored interrupted vid means an earlier broadcast stopped unexpectedly. Resuming
        // copies its vid, audio mode and push URL into the config and goes straight to the
        // recorder. Declining clears those keys and requests fresh live info, because onResume
        // skips that request while the key exists.
        if (prefs.containsKey("last_live_interrupt_vid")) {
            DialogUtils.showContinueLiveDialog(this, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    liveConfig.setIsContinueRecord(true);
                    liveConfig.setVid(prefs.getString("last_live_interrupt_vid"));
                    liveConfig.setIsAudioOnly(prefs.getBoolean("last_live_is_audio_mode", false));
                    liveConfig.setLiveUrl(prefs.getString("last_live_interrupt_push_url"));
                    enterRecorder();
                }
            }, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    prefs.remove("last_live_interrupt_vid");
                    prefs.remove("last_live_is_audio_mode");
                    prefs.remove("last_live_interrupt_push_url");
                    if (NetworkUtils.isNetworkAvailable(LivePrepareActivity.this) && !prefs.containsKey("last_live_interrupt_vid")) {
                        requestLiveInfo();
                    }
                }
            });
        }
        loadTopics();
    }

    /**
     * The streamer and the beauty helper are released here, and open dialogs are dismissed so they
     * do not outlive the window.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (streamer != null) {
            streamer.stopStream();
            streamer.release();
        }
        if (beautyHelper != null) {
            beautyHelper.release();
        }
        if (thumbBottomSheet != null && thumbBottomSheet.isShowing()) {
            thumbBottomSheet.dismiss();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        thumbBottomSheet = null;
    }

    /**
     * Stops the camera preview while in the background and closes the beauty panel so the settings
     * show again on return.
     */
    @Override
    protected void onPause() {
        super.onPause();
        streamer.onPause();
        streamer.stopCameraPreview();
        accelerometer.stop();
        setControlsVisible(false);
    }

    /**
     * Counts onResume calls, so the live info is requested only on the first resume and not again
     * after returning from a picker or a child screen.
     */
    private int resumeCount = 0;

    @Override
    protected void onResume() {
        super.onResume();
        accelerometer.start();
        checkPermissionsAndPreview();
        // The permission check starts the camera preview only when access has been granted;
        // streamer.onResume is called after it.
        streamer.onResume();
        settingLayout.setVisibility(View.VISIBLE);

        tipsText.setText(R.string.live_check_network);
        resumeCount++;
        if (NetworkUtils.isNetworkAvailable(this)) {
            if (!prefs.containsKey("last_live_interrupt_vid")) {
                if (1 == resumeCount) {
                    requestLiveInfo();
                }
            }
        } else {
            tipsText.setText(R.string.msg_network_invalid);
            progressBar.setVisibility(View.GONE);
            startButton.setVisibility(View.VISIBLE);
            startButton.setBackgroundResource(R.drawable.ic_live_btn_bg_failed_shape);
            startButton.setText(R.string.msg_network_invalid);
            startButton.setEnabled(false);
            startButton.setClickable(false);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    /**
     * Shown when requestLiveInfo fails: the progress bar is hidden, the visibility and location
     * boxes are disabled, and start is shown but cannot be pressed.
     */
    private void showStartFailedState() {
        progressBar.setVisibility(View.GONE);
        startButton.setVisibility(View.VISIBLE);
        tipsText.setText(R.string.live_prepare_to_start);
        limitCheckBox.setEnabled(false);
        gpsCheckBox.setEnabled(false);
        startButton.setBackgroundResource(R.drawable.ic_live_btn_bg_failed_shape);
        startButton.setTextColor(getResources().getColor(R.color.text_white));
        startButton.setText(R.string.live_prepare_to_start);
        startButton.setEnabled(false);
        startButton.setClickable(false);
    }

    private Dialog loadingDialog;

    /**
     * The dialog is created once and reused. The 3 passed in is the same code that
     * onActivityResult handles for the phone-binding result, where a cancel shows this dialog
     * again.
     */
    private void showWarningDialog() {
        if (loadingDialog == null) {
            loadingDialog = DialogUtils.createBindPhoneDialog(this, 3);
        }
        loadingDialog.show();
    }

    private Dialog errorDialog;

    private void showErrorDialog() {
        if (errorDialog == null) {
            errorDialog = DialogUtils.createErrorDialog(this);
        }
        errorDialog.show();
    }

    /**
     * Makes sure the runtime permission dialog is shown at most once per activity instance, even
     * though this check runs on every resume and once after layout.
     */
    private boolean permissionRequested = false;

    private void checkPermissionsAndPreview() {
        int cameraPermissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
        int audioPermissionState = ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO);
        if (cameraPermissionState == PackageManager.PERMISSION_GRANTED &&
                audioPermissionState == PackageManager.PERMISSION_GRANTED) {
            // With both permissions granted the preview starts, and the config records which
            // camera the streamer opened.
            streamer.startCameraPreview();
            liveConfig.setIsUseFrontCamera(streamer.isFrontCamera());
        } else {
            // Below API 23 the permissions cannot be requested at runtime, so only a toast is
            // shown. On newer versions the request is made once; it pauses the activity, and the
            // next onResume checks again.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                ToastUtils.show(this, "No CAMERA or AudioRecord permission, please check", 1);
            } else if (!permissionRequested) {
                permissionRequested = true;
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        }
    }

    /**
     * 初始化标题列表
     */
    private void setupTitleList() {  //设置标题栏布局
        // Choosing a title from the list fills the title field, collapses the list and enables
        // start again.
        ChooseTitleRvAdapter adapter = new ChooseTitleRvAdapter(this, titleList);
        titleRecyclerView.setAdapter(adapter);
        adapter.setTitleSelectListener(new ChooseTitleRvAdapter.TitleSelectListener() {
            @Override
            public void onTitleSelected(String title) {
                titleText.setText(title);
                titleLine.setVisibility(View.VISIBLE);
                titleRecyclerView.setVisibility(View.INVISIBLE);
                startButton.setEnabled(true);
                titleArrow.setImageResource(R.drawable.icon_arrow_title);
            }
        });
        // With titles present the list visibility is toggled: a hidden list opens with the up
        // arrow, an open list closes. In both branches start stays enabled, unlike the title click
        // handler, which disables start while the list is open.
        if (titleList.size() > 0) {
            if (titleRecyclerView.getVisibility() == View.VISIBLE) {
                titleLine.setVisibility(View.VISIBLE);
                titleRecyclerView.setVisibility(View.INVISIBLE);
                titleArrow.setImageResource(R.drawable.icon_arrow_title);
                startButton.setEnabled(true);
            } else {
                titleLine.setVisibility(View.INVISIBLE);
                titleRecyclerView.setVisibility(View.VISIBLE);
                titleArrow.setImageResource(R.drawable.icon_arrow_title_top);
                startButton.setEnabled(true);
            }
        }
    }

    /**
     * Counts consecutive taps on the settings area made while the broadcast is private (type 2)
     * and location is off; any other tap resets it to zero.
     */
    private int settingClickCount = 0;
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.live_ready_close:
                    UmengReporter.reportEvent("live_prepare_close");
                    finish();
                    break;

                case R.id.live_cover_tv:
                    UmengReporter.reportEvent("live_prepare_cover");
                    // Cover choices open only once start is enabled, which happens after the live
                    // info has been loaded.
                    if (thumbBottomSheet != null && startButton.isEnabled()) {
                        thumbBottomSheet.show();
                    }
                    break;

                case R.id.live_pre_cover_rv:
                    if (thumbBottomSheet != null && startButton.isEnabled()) {
                        thumbBottomSheet.show();
                    }
                    break;

                case R.id.live_limit_cb:
                    UmengReporter.reportEvent("live_prepare_permission");
                    // The permission list comes from the live info reply. Until it arrives, the
                    // settings screen is not opened and a network error toast is shown.
                    if (null == liveConfig.getPermissionList()) {
                        ToastUtils.show(LivePrepareActivity.this, getResources().getString(R.string.permission_video_network_err));
                        return;
                    }
                    Intent intentLimit = new Intent(getApplicationContext(), VideoLimitSetListActivity.class);
                    intentLimit.putExtra("extra_video_limit_type", liveConfig.getVideoLimitType());
                    intentLimit.putExtra("extra_video_limit_allow_list", liveConfig.getVideoAllowNameList());
                    intentLimit.putIntegerArrayListExtra("extra_video_limit_types_id", liveConfig.getPermissionList());
                    startActivityForResult(intentLimit, 2);
                    break;

                // No break: after the screenshot is requested, the code falls through to close the
                // cover panel just as the close button does. The screenshot reaches
                // screenShotListener later.
                case R.id.live_ready_shoot_thumb_btn:
                    streamer.requestScreenShot(screenShotListener);
                case R.id.live_ready_set_thumb_close:
                    hideThumbSettingView();
                    findViewById(R.id.live_ready_setting_rl).setVisibility(View.VISIBLE);
                    break;

                case R.id.live_ready_setting_rl:
                    if (liveConfig.getVideoLimitType() == 2 && !liveConfig.isShowLocation()) {
                        settingClickCount++;
                    } else {
                        settingClickCount = 0;
                    }
                    // From the fifth qualifying tap on, every tap flips the stored beauty flag and
                    // shows or hides the beauty box. For example, tap 5 turns it on and tap 6
                    // turns it off again.
                    if (settingClickCount > 4) {
                        boolean enableBeauty = prefs.getBoolean("key_is_live_beauty_enabled", false);
                        prefs.putBoolean("key_is_live_beauty_enabled", !enableBeauty);
                        beautyCheckBox.setVisibility(!enableBeauty ? View.VISIBLE : View.GONE);
                    }
                    break;

                case R.id.live_start_btn:
                    UmengReporter.reportEvent("live_prepare_start");
                    if (liveConfig.isAudioOnly()) {
                        UmengReporter.reportEvent("live_prepare_mode_audio_only");
                    }
                    onStartClicked();
                    break;

                case R.id.iv_arrow:     //标题箭头的布局点击事件
                case R.id.live_title_et:    //标题布局点击事件
                    // Opening the title list disables start until a title is chosen or the list is
                    // closed again; nothing happens while the list is empty.
                    if (titleList.size() > 0) {
                        if (titleRecyclerView.getVisibility() == View.VISIBLE) {
                            titleLine.setVisibility(View.VISIBLE);
                            titleRecyclerView.setVisibility(View.INVISIBLE);
                            titleArrow.setImageResource(R.drawable.icon_arrow_title);
                            startButton.setEnabled(true);
                        } else {
                            titleLine.setVisibility(View.INVISIBLE);
                            titleRecyclerView.setVisibility(View.VISIBLE);
                            titleArrow.setImageResource(R.drawable.icon_arrow_title_top);
                            startButton.setEnabled(false);
                        }
                    }
                    break;
                case R.id.live_prepare_topic_tv:
                    Intent intent = new Intent(LivePrepareActivity.this, LiveTopicSetActivity.class);
                    // Passes topicTitles, which is still null if the topic list never loaded; the
                    // chosen index returns under request code 12.
                    intent.putExtra("extra_key_classify_titles", topicTitles);
                    startActivityForResult(intent, 12);
                    break;
            }
        }
    };

    /**
     * One handler for every checkbox, routed by view id. Its cameraCheckBox and gpsCheckBox fields
     * belong to this listener and are separate from the activity's fields.
     */
    private CompoundButton.OnCheckedChangeListener checkChangeListener = new CompoundButton.OnCheckedChangeListener() {
        CheckBox cameraCheckBox = null;
        CheckBox gpsCheckBox = null;

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            switch (buttonView.getId()) {
                case R.id.live_pre_live_mode:
                    liveConfig.setIsAudioOnly(isChecked);
                    // Audio-only mode hides the camera switch and, where the device supports it,
                    // the beauty box; unsupported devices never show the beauty box.
                    if (DeviceUtils.isBeautySupported(LivePrepareActivity.this)) {
                        beautyCheckBox.setVisibility(isChecked ? View.INVISIBLE : View.VISIBLE);
                    } else {
                        beautyCheckBox.setVisibility(View.GONE);
                    }
                    findViewById(R.id.live_prepare_switch_camera_cb).setVisibility(isChecked ? View.INVISIBLE : View.VISIBLE);
                    break;
                case R.id.live_prepare_switch_camera_cb:
                    UmengReporter.reportEvent("live_prepare_switch_camera");
                    // No break: the main camera box falls through into the camera switch. Only the
                    // main box records the new front-camera state in the config; the cover panel's
                    // box switches the camera without touching the config.
                    cameraCheckBox = (CheckBox) buttonView;
                case R.id.live_set_thumb_camera_cb:
                    streamer.switchCamera();
                    if (buttonView.getId() == R.id.live_prepare_switch_camera_cb) {
                        liveConfig.setIsUseFrontCamera(isChecked);
                    } else {
                        cameraCheckBox = (CheckBox) buttonView;
                    }
                    // The box is set again with its listener detached, so this setChecked cannot
                    // re-enter the handler and switch the camera a second time.
                    cameraCheckBox.setOnCheckedChangeListener(null);
                    cameraCheckBox.setChecked(isChecked);
                    cameraCheckBox.setOnCheckedChangeListener(checkChangeListener);
                    break;
                case R.id.live_limit_cb:
                    // Taps never change this box directly: it is forced back to limitChecked, and
                    // the state only changes when VideoLimitSetListActivity returns under request
                    // code 2.
                    limitCheckBox.setChecked(limitChecked);
                    break;
                case R.id.live_pre_beauty:
                    showBeautyPanel();
                    break;
                case R.id.live_gps_cb:
                    liveConfig.setIsShowLocation(isChecked);
                    if (gpsCheckBox == null) {
                        gpsCheckBox = (CheckBox) findViewById(R.id.live_gps_cb);
                    }
                    if (isChecked) {
                        gpsCheckBox.setText(R.string.tip_gps_share_open);
                        UmengReporter.reportEvent("live_prepare_location_on");
                    } else {
                        gpsCheckBox.setText(R.string.tip_gps_share_close);
                        UmengReporter.reportEvent("live_prepare_location_off");
                    }
                    break;

                case R.id.share_weibo_cb:
                    // Checking a target records it as the share type and remembers it for next
                    // time; unchecking stores -1, which matches no target when the boxes are
                    // restored.
                    if (isChecked) {
                        UmengReporter.reportEvent("live_prepare_weibo");
                        liveConfig.setShareType(R.id.menu_share_weibo);
                        prefs.putInt("key_last_share_live_type", R.id.menu_share_weibo);
                    } else {
                        prefs.putInt("key_last_share_live_type", -1);
                    }
                    updateShareSelection(buttonView, isChecked, getString(R.string.weibo));
                    break;

                case R.id.share_weixin_cb:
                    if (isChecked) {
                        UmengReporter.reportEvent("live_prepare_weixin");
                        liveConfig.setShareType(R.id.menu_share_weixin);
                        prefs.putInt("key_last_share_live_type", R.id.menu_share_weixin);
                    } else {
                        prefs.putInt("key_last_share_live_type", -1);
                    }
                    updateShareSelection(buttonView, isChecked, getString(R.string.weixin));
                    break;

                case R.id.share_weixin_circle_cb:
                    if (isChecked) {
                        UmengReporter.reportEvent("live_prepare_weixin_circle");
                        liveConfig.setShareType(R.id.menu_share_weixin_circle);
                        prefs.putInt("key_last_share_live_type", R.id.menu_share_weixin_circle);
                    } else {
                        prefs.putInt("key_last_share_live_type", -1);
                    }
                    updateShareSelection(buttonView, isChecked, getString(R.string.weixin_circle));
                    break;

                case R.id.share_qq_cb:
                    if (isChecked) {
                        UmengReporter.reportEvent("live_prepare_qq");
                        liveConfig.setShareType(R.id.menu_share_qq);
                        prefs.putInt("key_last_share_live_type", R.id.menu_share_qq);
                    } else {
                        prefs.putInt("key_last_share_live_type", -1);
                    }
                    updateShareSelection(buttonView, isChecked, getString(R.string.qq));
                    break;
            }
        }
    };

    /**
     * Price per minute for the one-to-one call. It starts at 10 and is replaced in initViews by
     * the last saved price.
     */
    private int soloPrice = 10;

    /**
     * Two requests in a row: first getVideoTag for the current vid. On success the stored call id
     * is removed, the anchor call is registered with soloPrice, the new id is saved, and the
     * broadcast enters the recorder.
     */
    private void submitSoloInfo() {
        showLoadingDialog(R.string.loading_data, false, true);
        ApiHelper.getVideoTag(mActivity, (liveConfig.getVid()), new StatusCodeCallback<String>() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }

            @Override
            public void onLotusError(int code, String text) {
                super.onLotusError(code, text);
            }

            @Override
            public void onSuccess(Response<String> response) {
                prefs.remove("key_solo_id");
                ApiHelper.getAnchorCall(mActivity, soloPrice, liveConfig.getVid(), new StatusCodeCallback<AnchorCallEntity2>() {
                    @Override
                    public void onError(Response<AnchorCallEntity2> response) {
                        super.onError(response);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onLotusError(int code, String text) {
                        super.onLotusError(code, text);
                        ToastUtils.show(LivePrepareActivity.this, text);
                        dismissLoadingDialog();
                    }

                    @Override
                    public void onSuccess(Response<AnchorCallEntity2> response) {
                        AnchorCallEntity2 entity = response.body();
                        if (entity != null) {
                            prefs.putString("key_solo_id", String.valueOf(entity.getMlId()));
                        }
                        enterRecorder();
                    }
                });
            }
        });
    }

    /**
     * With the call box checked, the call is registered first. On success the heartbeat interval
     * and call id are saved, the call timer starts with that interval, and event 23 is posted
     * before entering the recorder. Any exception in that block is only printed, so the user stays
     * on this screen. An unchecked box enters the recorder directly.
     */
    private void submitSoloAndEnter() {
        if (soloCheckBox.isChecked()) {
            showLoadingDialog(R.string.loading_data, false, true);
            ApiHelper.getAnchorCall(mActivity, soloPrice, liveConfig.getVid(), new StatusCodeCallback<AnchorCallEntity2>() {
                @Override
                public void onError(Response<AnchorCallEntity2> response) {
                    super.onError(response);
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                    dismissLoadingDialog();
                }

                @Override
                public void onLotusError(int code, String text) {
                    super.onLotusError(code, text);
                    ToastUtils.show(LivePrepareActivity.this, text);
                    dismissLoadingDialog();
                }

                @Override
                public void onSuccess(Response<AnchorCallEntity2> response) {
                    AnchorCallEntity2 entity = response.body();
                    if (entity != null) {
                        try {
                            //在开播呼叫参数完成后，再开始 CallTimer
                            prefs.putInt("heart_beat_interval", entity.getHeartBtInt());
                            prefs.putString("key_solo_id", String.valueOf(entity.getMlId()));
                            CallTimer.getInstance().start(entity.getHeartBtInt());
                            EventBus.getDefault().post(new EventBusMessage(23));
                            enterRecorder();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            });
        } else {
            enterRecorder();
        }
    }

    /**
     * Message 10 arrives 500 ms later and brings the cover panel's camera box back in line with
     * the active camera.
     */
    private void hideThumbSettingView() {
        thumbSettingView.setVisibility(View.GONE);
        handler.sendEmptyMessageDelayed(10, 500);
    }

    private void showThumbSettingView() {
        // The first search fails because the panel is still a ViewStub. Inflating replaces the
        // stub and wires the panel's controls, so later calls find the inflated view by its id and
        // skip this block.
        thumbSettingView = findViewById(R.id.live_prepare_set_thumb_rl);
        if (thumbSettingView == null) {
            ViewStub viewStub = (ViewStub) findViewById(R.id.live_prepare_set_thumb_view_stub);
            thumbSettingView = viewStub.inflate();
            CheckBox camerSettingSwitch = (CheckBox) thumbSettingView.findViewById(R.id.live_set_thumb_camera_cb);
            camerSettingSwitch.setOnCheckedChangeListener(checkChangeListener);
            thumbSettingView.findViewById(R.id.live_ready_shoot_thumb_btn).setOnClickListener(clickListener);
            thumbSettingView.findViewById(R.id.live_ready_set_thumb_close).setOnClickListener(clickListener);
            // Consumes every touch on the panel, so touches do not reach the preview behind it,
            // whose own touch listener would hide the panel.
            thumbSettingView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }

        findViewById(R.id.live_ready_setting_rl).setVisibility(View.GONE);
        thumbSettingView.setVisibility(View.VISIBLE);
    }

    private void initViews() {
        previewView = (GLSurfaceView) findViewById(R.id.camera_preview);
        // Touching the preview closes the beauty panel. It returns false so the preview still
        // receives the event.
        previewView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                setControlsVisible(false);
                return false;
            }
        });
        boardContainer = findViewById(R.id.board_container);
        findViewById(R.id.live_ready_close).setOnClickListener(clickListener);
        findViewById(R.id.live_start_btn).setOnClickListener(clickListener);
        limitCheckBox = (CheckBox) findViewById(R.id.live_limit_cb);
        if (limitCheckBox != null) {
            limitCheckBox.setOnCheckedChangeListener(checkChangeListener);
            limitCheckBox.setOnClickListener(clickListener);
        }
        coverText = (TextView) findViewById(R.id.live_cover_tv);
        coverText.setOnClickListener(clickListener);
        gpsCheckBox = (CheckBox) findViewById(R.id.live_gps_cb);
        if (gpsCheckBox != null) {
            gpsCheckBox.setOnCheckedChangeListener(checkChangeListener);
        }
        if (findViewById(R.id.live_pre_live_mode) != null) {
            ((CheckBox) findViewById(R.id.live_pre_live_mode)).setOnCheckedChangeListener(checkChangeListener);
        }
        topicText = (TextView) findViewById(R.id.live_prepare_topic_tv);
        if (!FlavorConfig.isFixedTopicFlavor()) {
            topicText.setOnClickListener(clickListener);
        }

        ((CheckBox) findViewById(R.id.live_prepare_switch_camera_cb)).setOnCheckedChangeListener(checkChangeListener);
        titleText = (TextView) findViewById(R.id.live_title_et);
        progressBar = (ProgressBar) findViewById(R.id.live_prepare_pb);
        tipsText = (TextView) findViewById(R.id.live_tips_tv);
        startButton = (TextView) findViewById(R.id.live_start_btn);

        titleRecyclerView = (RecyclerView) findViewById(R.id.cv_title);
        weiboCheckBox = (CheckBox) findViewById(R.id.share_weibo_cb);
        weixinCheckBox = (CheckBox) findViewById(R.id.share_weixin_cb);
        weixinCircleCheckBox = (CheckBox) findViewById(R.id.share_weixin_circle_cb);
        qqCheckBox = (CheckBox) findViewById(R.id.share_qq_cb);

        weiboCheckBox.setOnCheckedChangeListener(checkChangeListener);
        weixinCheckBox.setOnCheckedChangeListener(checkChangeListener);
        weixinCircleCheckBox.setOnCheckedChangeListener(checkChangeListener);
        qqCheckBox.setOnCheckedChangeListener(checkChangeListener);

        coverLayout = (LinearLayout) findViewById(R.id.live_cover_ll);
        coverImage = (ImageView) findViewById(R.id.live_pre_cover_rv);
        coverImage.setOnClickListener(clickListener);

        beautyCheckBox = (CheckBox) findViewById(R.id.live_pre_beauty);
        beautyCheckBox.setOnCheckedChangeListener(checkChangeListener);

        findViewById(R.id.live_ready_setting_rl).setOnClickListener(clickListener);
        settingLayout = (RelativeLayout) findViewById(R.id.live_ready_setting_rl);

        titleArrow = (ImageView) findViewById(R.id.iv_arrow);
        titleArrow.setOnClickListener(clickListener);
        titleLine = findViewById(R.id.view_line);
        titleRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        titleText.setOnClickListener(clickListener);
        // Measured sizes exist only after layout, so this post runs later. It sets the preview
        // resolution to the real view size and checks permissions again to start the preview.
        previewView.post(new Runnable() {
            @Override
            public void run() {
                streamer.setPreviewResolution(previewView.getMeasuredWidth(), previewView.getMeasuredHeight());
                checkPermissionsAndPreview();
            }
        });
        soloLayout = (RelativeLayout) findViewById(R.id.rl_solo);
        if (!YZBApplication.getInstance().isMiLiaoControlEnabled()) {
            soloLayout.setVisibility(View.GONE);
        }
        // The saved price replaces the default of 10. The price dialog below changes soloPrice and
        // the label only; the price is not saved here.
        soloPrice = prefs.getInt("key_last_set_solo_price", soloPrice);
        soloCheckBox = (CheckBox) findViewById(R.id.cb_soloLive);
        liveTipsCheckBox = (CheckBox) findViewById(R.id.cb_liveTips);
        // Checked when the application reports foreground or the last broadcast had the call
        // enabled. Set before the listener is attached, so no callback fires.
        soloCheckBox.setChecked(YZBApplication.getInstance().isForeground() || prefs.getBoolean("key_solo_in_live_checked", false));
        // The live-reminder box shows only when the reminder control string is stored; otherwise
        // it is hidden and unchecked, so enterRecorder sends no reminder.
        if (!TextUtils.isEmpty(prefs.getString("key_living_tips_control"))) {
            liveTipsCheckBox.setVisibility(View.VISIBLE);  //直播提醒显示
            liveTipsCheckBox.setChecked(prefs.getBoolean("key_living_im_checked", false));  //恢复上次的直播提醒选中状态
        } else {
            liveTipsCheckBox.setChecked(false);
            liveTipsCheckBox.setVisibility(View.GONE);  //直播提醒隐藏
        }
        soloCheckBox.setOnCheckedChangeListener(checkChangeListener);
        soloPriceText = (TextView) findViewById(R.id.tv_soloPrice);
        soloPriceText.setText(getString(R.string.solo_price_every_minute, soloPrice));
        changePriceText = (TextView) findViewById(R.id.tv_changePrice);
        changePriceText.setOnClickListener(view -> {
            DialogUtils.showSetSoloPriceDialog(LivePrepareActivity.this, soloPrice, 0, price -> {
                soloPrice = price;
                soloPriceText.setText(getString(R.string.solo_price_every_minute, price));
            });
        });
    }

    private void requestLiveInfo() {
        // Fake progress while waiting: 10 points each second until it reaches 80, so about eight
        // seconds from zero. Once applyPushUrl sets the bar to its maximum, the next tick stops
        // the loop.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (progressBar.getProgress() < 80) {
                    progressBar.setProgress(progressBar.getProgress() + 10);
                    handler.postDelayed(this, 1000);
                }
            }
        }, 1000);
        final boolean isSwitchCamera = false;
        ApiHelper.getLivePrepare(this, isSwitchCamera, new StatusCodeCallback<LivePrepareEntity>() {
            @Override
            protected boolean enableErrorToast() {
                return true;
            }

            @Override
            public void onSuccess(Response<LivePrepareEntity> response) {
                LivePrepareEntity entity = response.body();
                if (isFinishing() || entity == null) {
                    return;
                }
                // The push URL is also saved to prefs. Best-IP use is turned off, and applyPushUrl
                // makes the start button usable.
                liveConfig.setVid(entity.getVid());
                prefs.putString("key_latest_url_publish_publish", entity.getPushUrl());
                liveConfig.setLiveShareUrl(entity.getShareUrl());
                liveConfig.setIsUseBestIP(false);
                liveConfig.setLiveUrl(entity.getPushUrl());
                liveConfig.setBestIP("");
                applyPushUrl(entity.getPushUrl());

                // Empty titles are skipped, and "%s" is replaced with the current user's nickname.
                // With no titles at all, the default title string is filled with the nickname from
                // prefs.
                List<String> titles = entity.getTitles();
                if (titles != null && !titles.isEmpty()) {
                    String nickname = YZBApplication.getCurrentUser().getNickname();
                    for (String title : titles) {
                        if (!TextUtils.isEmpty(title)) {
                            if (title.contains("%s")) {
                                titleList.add(title.replace("%s", nickname));
                            } else {
                                titleList.add(title);
                            }
                        }
                    }
                } else {
                    titleText.setText(String.format(getString(R.string.live_title_default), prefs.getNickname()));
                }
                // Stored so the visibility settings screen can open; setupTitleList then opens the
                // suggestion list when titles exist.
                liveConfig.setPermissionList(entity.getPermissionList());
                setupTitleList();
            }

            @Override
            public void onLotusError(int errId, String msg) {
                super.onLotusError(errId, msg);
                if (isFinishing()) {
                    return;
                }
                // Code 19301 opens the phone-binding dialog and 19213 the error dialog; any other
                // server code, like a transport error, shows the failed start state.
                if (errId == 19301) {
                    showWarningDialog();
                } else if (errId == 19213) {
                    showErrorDialog();
                } else {
                    showStartFailedState();
                }
            }

            @Override
            public void onError(Response<LivePrepareEntity> response) {
                super.onError(response);
                showStartFailedState();
            }
        });
    }

    /**
     * Saves the call and reminder box states for the next visit, and stores soloPrice as the value
     * onCreate reads back into soloPriceDefault.
     */
    private void enterRecorder() {
        prefs.putBoolean("key_solo_in_live_checked", soloCheckBox.isChecked());
        prefs.putBoolean("key_living_im_checked", liveTipsCheckBox.isChecked());

        if (soloCheckBox.isChecked()) {
            YZBApplication.getInstance().setBadgeCount(soloPrice);
        }

        // An empty or blank title becomes the default audio or video title filled with the
        // nickname, chosen by the audio-only flag.
        if (TextUtils.isEmpty(titleText.getText().toString().trim())) {
            int defaultTitleResId = liveConfig.isAudioOnly()
                    ? R.string.live_audio_title_default : R.string.live_title_default;
            liveConfig.setLiveTitle(getString(defaultTitleResId, prefs.getNickname()));
            UmengReporter.reportEvent("live_prepare_title");
        } else {
            liveConfig.setLiveTitle(titleText.getText().toString());
        }
        // A new broadcast records whether it is paid (type 7) and clears the conver flag; a
        // resumed one leaves the values saved by the earlier broadcast.
        if (!liveConfig.isContinueRecord()) {
            if (liveConfig.getVideoLimitType() == 7) {
                prefs.putBoolean("last_live_interrupt_pay", true);
            } else {
                prefs.putBoolean("last_live_interrupt_pay", false);
            }
            prefs.putBoolean("is_open_conver", false);
        }

        // Read from the streamer at the last moment, so the flag matches the camera actually in
        // use, whichever box switched it.
        liveConfig.setIsUseFrontCamera(streamer.isFrontCamera());
        liveConfig.setSendMessage(liveTipsCheckBox.isChecked());
        Intent intent = new Intent(this, RecorderActivity.class);
        intent.putExtra("extra_live_config_bean", liveConfig);
        startActivity(intent);
        finish();
    }

    /**
     * With soloEnabled and the call box checked, the call is resubmitted only when the price
     * changed: a saved 10 against a current 20 goes through submitSoloInfo, while 10 against 10
     * enters directly. Without soloEnabled, submitSoloAndEnter checks the box itself.
     */
    private void onStartClicked() {
        if (soloEnabled) {
            if (soloCheckBox.isChecked()) {
                if (soloPriceDefault != soloPrice) {
                    submitSoloInfo();
                } else {
                    enterRecorder();
                }
            } else {
                enterRecorder();
            }
        } else {
            submitSoloAndEnter();
        }
    }

    /**
     * Called once the push URL arrives: fills the bar, hides it, and makes start visible and
     * clickable.
     */
    private void applyPushUrl(String lastUrl) {
        liveConfig.setLiveUrl(lastUrl);
        progressBar.setProgress((int) (progressBar.getMax() * 0.8f));
        progressBar.setProgress(progressBar.getMax());
        progressBar.setVisibility(View.GONE);
        startButton.setVisibility(View.VISIBLE);
        tipsText.setText(R.string.live_prepare_to_start);
        startButton.setEnabled(true);
        startButton.setClickable(true);
    }

    protected void showBeautyPanel() {
        if (previewView != null && beautyHelper != null) {
            // The beauty fragment is found again by its tag and is created only the first time.
            // commitNow adds and shows it synchronously, so the fragment is in place before the
            // controls are swapped.
            final FragmentManager manager = getSupportFragmentManager();
            final FragmentTransaction transaction = manager.beginTransaction();
            transaction.setCustomAnimations(R.anim.board_enter, R.anim.board_exit);

            BeautyFragment beautyFragment = (BeautyFragment) manager.findFragmentByTag("tag_beauty_fragment");
            if (beautyFragment == null) {
                beautyFragment = beautyHelper.createBeautyFragment();
                transaction.add(R.id.board_container, beautyFragment, "tag_beauty_fragment")
                        .show(beautyFragment).commitNow();
            } else {
                transaction.show(beautyFragment).commitNow();
            }

            setControlsVisible(true);
        }
    }

    /**
     * True shows the beauty board and hides the settings; false does the reverse. The cover panel
     * is hidden in either case.
     */
    private void setControlsVisible(boolean beautySettingsVisible) {
        if (settingLayout != null && boardContainer != null) {
            settingLayout.setVisibility(beautySettingsVisible ? View.GONE : View.VISIBLE);
            if (thumbSettingView != null) {
                thumbSettingView.setVisibility(View.GONE);
            }
            boardContainer.setVisibility(beautySettingsVisible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Keeps at most one share box checked. Unchecking the selected box clears the share type to 0.
     * Checking another box unchecks the previous one with its listener detached, so that box's
     * uncheck branch, which would store -1, does not run.
     */
    private void updateShareSelection(CompoundButton buttonView, boolean isChecked, String name) {
        if (selectedShareBox == buttonView) {
            if (isChecked) {
                getString(R.string.live_share_to, name);
            } else {
                getString(R.string.live_share_to, "...");
                liveConfig.setShareType(0);
            }
        } else {
            if (isChecked) {
                if (selectedShareBox != null) {
                    selectedShareBox.setOnCheckedChangeListener(null);
                    selectedShareBox.setChecked(false);
                    selectedShareBox.setOnCheckedChangeListener(checkChangeListener);
                }
                getString(R.string.live_share_to, name);
                selectedShareBox = (CheckBox) buttonView;
            }
        }
    }
}
