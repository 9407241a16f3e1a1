/*
 * Shows the signed-in user's own videos in a one-column refreshable list, or their personal images
 * when extra_type is 1, and lets them manage each video. loadPage picks loadVideos or
 * loadPersonalImages by mType; each fetches pages of 20 for the stored name and hands mVideoList
 * or mImageList to the shared UserCenterRvAdapter. Adapter callbacks open bottom sheets that
 * change a video's permission, delete it, share it or replace its cover. mSelectedVideo and
 * mThumbVid carry the chosen video across these sheets and into onActivityResult. Replacing a
 * cover runs pick, crop, upload to object storage, then submitting the returned URL to the server.
 */
package com.valvivio.video.sister;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.Menu;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cocosw.bottomsheet.BottomSheet;
import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.brivatix.video.activity.DisplayPersonalImageActivity;
import com.valvivio.video.activity.SetLivePayActivity;
import com.valvivio.video.activity.list.SelectPersonalImageActivity;
import com.valvivio.video.activity_new.base.BaseRefreshListActivity;
import com.valvivio.video.adapter_new.UserCenterRvAdapter;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.LiveNoticeEntity;
import com.valvivio.video.bean.ShortVideoListBean;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.renrovia.network.bean.PersonalImageArrayEntity;
import com.renrovia.network.bean.PersonalImageEntity;
import com.valvivio.video.bean.solo.UserCertificationResult;
import com.valvivio.video.bean.video2.UserVideoArrayEntity;
import com.valvivio.video.bean.video2.UserVideoEntity;
import com.valvivio.video.oss.OssUploadResult;
import com.valvivio.video.oss.OssUploader;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.DialogUtils;
import com.valvivio.video.utils.FileConstants;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.ShareMenuUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UmengReporter;

import callback.ValueListener;
import app.net.ApiHelper;
import app.net.ApiUrls;
import app.chat.AppPrefs;
import app.live.share.content.ShareParams;
import json.OkGoConfig;
import json.callback.JsonResultCallback;
import json.callback.RetvalCallback;
import json.callback.StatusCodeCallback;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 当前用户的视频管理界面，extra_type 为 1 时展示形象照
 */
public class UserVideoActivity  extends BaseRefreshListActivity {
    /**
     * Elements are Object because, besides video entries, a load that returns nothing leaves the
     * string "null" here.
     */
    private List<Object> mVideoList = new ArrayList<Object>();
    /**
     * Holds personal images plus the padding entries that loadPersonalImages adds in onFinish.
     */
    private List<Object> mImageList = new ArrayList<Object>();
    private UserCenterRvAdapter mAdapter;
    /**
     * The video last tapped in the list; showPermissionMenu, setVideoMoney and the cover upload
     * read this field, so it must be set before any of them runs.
     */
    private UserVideoEntity mSelectedVideo;
    private BottomSheet mVideoMenu;
    private BottomSheet mPermissionMenu;
    private BottomSheet mShareMenu;
    private Dialog mDeleteDialog;
    private Dialog mCertDialog;
    /**
     * Built in setupRecyclerView and shown from the video menu to choose the image for a new
     * cover.
     */
    private BottomSheet mThumbPicker;
    /**
     * The cropped cover returned by cropImage; case 2 uploads it only if the file exists.
     */
    private File mThumbFile;
    /**
     * Vid of the video whose cover is being replaced: set from the video menu and reset to "" when
     * the submit finishes. An empty value stops the upload in case 2.
     */
    private String mThumbVid;
    /**
     * Read from prefs in setupRecyclerView and passed to the bind-phone dialog.
     */
    private String mCertUrl;
    /**
     * 1 shows personal images; any other value shows videos.
     */
    private int mType;

    @Override
    protected void initViews() {
        super.initViews();
        registerEventBus();
        // Both the title below and loadPage branch on this value.
        mType = getIntent().getIntExtra("extra_type", 0);
        if (mType == 1) {
            setTitleRes(R.string.image_display);
        } else {
            setTitleRes(R.string.video);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result is ignored, so a cancelled pick or crop leaves the previous
        // mThumbFile as it was.
        if (resultCode != RESULT_CANCELED) {
            switch (requestCode) {
                // 从相册选取的图片
                case 0:
                    // Crops the picked image to 320 by 320. The trailing 2 equals the request code
                    // of case 2 below, which uploads the cropped file.
                    mThumbFile = ShareUtils.cropImage(mActivity, data.getData(), 320, 320, 2);
                    break;
                // 拍照得到的图片
                case 1:
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        // Reads the photo from the same user_thumb.jpg name that the picker is
                        // created with in setupRecyclerView.
                        File temp = new File(Environment.getExternalStorageDirectory(), "user_thumb.jpg");
                        mThumbFile = ShareUtils.cropImage(mActivity, Uri.fromFile(temp), 320, 320, 2);
                    } else {
                        ToastUtils.show(mActivity, getResources().getString(R.string.msg_alert_no_sd_card));
                    }
                    break;
                // 裁剪完成，上传视频封面
                case 2:
                    // All three guards must pass: a selected video, an existing cropped file and a
                    // non-empty mThumbVid. Otherwise the result is dropped with no message.
                    if (mSelectedVideo == null) {
                        return;
                    }
                    if (mThumbFile == null || !mThumbFile.exists()) {
                        return;
                    }
                    if (TextUtils.isEmpty(mThumbVid)) {
                        return;
                    }
                    // Uploads the cropped file under the videoThumb category with progress shown;
                    // on success the server callback body is handed to uploadVideoThumb.
                    OssUploader mOssUploader = OssUploader.create(mActivity, "videoThumb");
                    mOssUploader.setShowProgress(true);
                    mOssUploader.setUploadType(1);
                    mOssUploader.setFile(mThumbFile);
                    mOssUploader.setVid(mThumbVid);
                    mOssUploader.uploadWithCallback(new OssUploader.UploadCallback() {
                        @Override
                        public void onSuccess(PutObjectResult result) {
                            // The upload can finish after the screen has closed, and its result is
                            // discarded then.
                            if (isFinishing()) {
                                return;
                            }
                            uploadVideoThumb(result, mThumbVid);
                        }

                        @Override
                        public void onError() {

                        }

                        @Override
                        public void showProgress() {
                            showLoadingDialog("", false, true);
                        }

                        @Override
                        public void hideProgress() {
                            dismissLoadingDialog();
                        }
                    });
                    break;
            }
            // A separate switch, so the pay-amount result is checked on its own, apart from the
            // cover cases above.
            switch (requestCode) {
                // 设置付费金额返回
                case 102:
                    // The amount comes back from SetLivePayActivity as a string; setVideoMoney
                    // applies it to mSelectedVideo with permission 7.
                    String coins = data.getStringExtra("extra_key_pay_money");
                    setVideoMoney(coins);
                    break;
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mAdapter != null) {
            mAdapter.refreshAll();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(EventBusMessage event) {
        // Events that arrive after the activity starts finishing are ignored.
        if (isFinishing() || event == null) {
            return;
        }
        LogUtils.debug("cai===", event.getWhat() + "");
        // Only event codes 5 and 20 act here. Either one reloads personal images from offset 0
        // with refresh false, which clears mImageList before the new page is added.
        if((5 == event.getWhat()) || (20 == event.getWhat())){
           loadPersonalImages(0,false);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pause and resume are forwarded to the adapter so its items follow the activity's
        // lifecycle.
        if (mAdapter != null) {
            mAdapter.pauseAll();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mAdapter != null) {
            mAdapter.resumeAll();
        }
    }

    /**
     * Builds a new sheet on each call with share, delete and change-cover actions. The listener
     * closes over video, so a null entity makes every choice do nothing.
     */
    private void showVideoMenu(final UserVideoEntity video) {
        UmengReporter.reportEvent("mine_video_menu_button");
        BottomSheet.Builder builder = new BottomSheet.Builder(mActivity);
        builder.sheet(R.menu.video_operation);
        builder.listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (video == null) {
                    return;
                }
                switch (which) {
                    case R.id.menu_share:
                        UmengReporter.reportEvent("mine_video_menu_share");
                        // showShareMenu only builds mShareMenu, so it has to run before show() is
                        // called on the next line.
                        showShareMenu(video);
                        mShareMenu.show();
                        break;
                    case R.id.menu_remove:
                        UmengReporter.reportEvent("mine_video_menu_delete");
                        confirmDeleteVideo(video);
                        break;
                    case R.id.menu_change_thumb:
                        UmengReporter.reportEvent("mine_video_menu_set_thumb");
                        // Stored before the picker opens because the crop and upload results reach
                        // onActivityResult without any reference to the video.
                        mThumbVid = video.getVid();
                        mThumbPicker.show();
                        break;
                }
            }
        });
        mVideoMenu = builder.build();
        mVideoMenu.show();
    }

    /**
     * Offers public (permission 0), private (permission 2) and paid entries, then removes some
     * entries based on the current permission of mSelectedVideo, not of the argument.
     */
    private void showPermissionMenu(final UserVideoEntity video) {
        UmengReporter.reportEvent("mine_video_set_permission_button");
        BottomSheet.Builder builder = new BottomSheet.Builder(mActivity);
        builder.sheet(R.menu.video_permission_awesome);
        builder.listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (video == null) {
                    return;
                }
                switch (which) {
                    case R.id.menu_public:
                        setVideoPermission(video, 0);
                        break;
                    case R.id.menu_private:
                        setVideoPermission(video, 2);
                        break;
                    case R.id.menu_money:
                        Intent intent = new Intent(mActivity, SetLivePayActivity.class);
                        // The paid option returns under request code 102, and onActivityResult
                        // then calls setVideoMoney with the entered amount.
                        startActivityForResult(intent, 102);
                        break;
                }
            }
        });
        mPermissionMenu = builder.build();
        Menu menu = mPermissionMenu.getMenu();
        // 隐藏当前已生效的权限选项
        if (mSelectedVideo.getPermission() == 0) {
            menu.removeItem(R.id.menu_public);

        } else if (mSelectedVideo.getPermission() == 2) {
            // For example, a video with permission 2 keeps only the public entry, while permission
            // 7 loses the paid entry and keeps public and private.
            menu.removeItem(R.id.menu_private);
            menu.removeItem(R.id.menu_money);
        } else {
            menu.removeItem(R.id.menu_money);
        }
        mPermissionMenu.show();
        // Clears the field when the sheet is dismissed, so each tap builds a fresh menu.
        mPermissionMenu.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (mPermissionMenu != null) {
                    mPermissionMenu = null;
                }
            }
        });
    }

    private void confirmDeleteVideo(final UserVideoEntity video) {
        // Deletion runs only from the dialog's click listener, which then dismisses the dialog.
        mDeleteDialog = DialogUtils.createAlertDialog(mActivity, getString(R.string.dialog_confirm_delete_video),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        deleteVideo(video);
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                    }
                });
        mDeleteDialog.show();
    }

    private void deleteVideo(final UserVideoEntity video) {
        if (video == null) {
            return;
        }
        // Sends the vid to the delete endpoint. The request is tagged with this activity so
        // requests can be cancelled by tag.
        OkGoConfig.get(ApiUrls.URL_VIDEO_DELETE)
                .tag(this)
                .params("vid", video.getVid())
                .execute(new RetvalCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> listResult) {
                        if (isFinishing()) {
                            return;
                        }
                        // A non-null body removes the same entity object from mVideoList and
                        // resets the adapter's list.
                        if (listResult.body() != null) {
                            ToastUtils.show(mActivity, R.string.msg_remove_success);
                            mVideoList.remove(video);
                            mAdapter.setList(mVideoList);
                        }
                    }

                    @Override
                    protected boolean enableErrorToast() {
                        return true;
                    }
                });
    }

    private void setVideoMoney(final String coins) {
        UmengReporter.reportEvent("mine_setting_video_money");
        // Requests permission 7 with the given amount for mSelectedVideo. The local entity changes
        // only after the server accepts, and then the whole adapter redraws.
        ApiHelper.setVideoPermission(mActivity, mSelectedVideo.getVid(), 7, coins,
                new StatusCodeCallback<String>() {
                    @Override
                    protected boolean enableErrorToast() {
                        return true;
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (isFinishing()) {
                            return;
                        }
                        mSelectedVideo.setPermission(7);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Requests 20 videos from offset start for the stored name. The success path replaces or
     * extends mVideoList and updates paging and load-more.
     */
    private void loadVideos(final int start, final boolean refresh) {
        HashMap<String, String> params = new HashMap<>();
        params.put("name", YZBApplication.getPrefs().getName2());
        params.put("start", start + "");
        params.put("count", "20");
        ApiHelper.getVideoList(this, params, new StatusCodeCallback<UserVideoArrayEntity>() {
            @Override
            public void onSuccess(Response<UserVideoArrayEntity> response) {
                UserVideoArrayEntity result = response.body();
                if (isFinishing() || result == null) {
                    return;
                }
                // When refresh is false, the list is cleared so this page replaces it; when true,
                // the page is appended to what is already loaded.
                if (!refresh) {
                    mVideoList.clear();
                }
                mVideoList.addAll(result.getList());
                // An empty result leaves the string "null" as the only element, so the adapter
                // never receives an empty list.
                if (mVideoList.size() <= 0) {
                    mVideoList.add("null");
                }
                mAdapter.setList(mVideoList);
                // Load-more stays on only while the last page had entries. For example, a page of
                // 0 videos turns it off and a page of 20 keeps it on.
                if (result.getList().size() > 0) {
                    refreshLayout.setEnableLoadMore(true);
                } else {
                    refreshLayout.setEnableLoadMore(false);
                }
                // The server's next and count values drive the base class's paging.
                updatePaging(refresh, result.getNext(), result.getCount());
            }

            @Override
            public void onFinish() {
                super.onFinish();
                finishRefresh(refresh);
            }

            @Override
            public void onError(Response<UserVideoArrayEntity> response) {
                super.onError(response);
                finishRefresh(refresh);
            }

            @Override
            public void onLotusError(int lotusRetval, String lotusErr) {
                super.onLotusError(lotusRetval, lotusErr);
                // A retval error also puts the list into its network-error state before the
                // refresh indicator is stopped.
                setNetworkError(refresh);
                finishRefresh(refresh);
            }
        });
    }

    @Override
    protected void loadPage(boolean refresh, int page) {
        if(mType ==1){
            loadPersonalImages(page, refresh);
        }else{
            loadVideos(page, refresh);
        }

    }

    @Override
    protected void setupRecyclerView(RecyclerView recyclerView) {
        // Read here so that showCertDialog has the URL before any certification check runs.
        mCertUrl = AppPrefs.getInstance(mActivity).getString("key_param_certifacation_url");
        mThumbPicker = ShareUtils.createThumbPicker(new WeakReference<>(this).get(),
                "user_thumb.jpg", 1, 0);

        mAdapter = new UserCenterRvAdapter(mActivity, true);
        // A grid with a span of 1 lays the items out as a single column.
        GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 1);
        this.recyclerView.setLayoutManager(layoutManager);
        this.recyclerView.setAdapter(mAdapter);
        mAdapter.setCallback(new UserCenterRvAdapter.UserCenterCallback() {
            @Override
            public void onVideoShare(UserVideoEntity videoEntity) {
                // While isForeground returns true, a toast is shown instead of playback; otherwise
                // the entity's video is played.
                if (YZBApplication.getInstance() != null && YZBApplication.getInstance().isForeground()){
                    ToastUtils.show(mActivity, R.string.is_waiting_cant_watching);
                }else {
                    ShareUtils.playVideo(mActivity, videoEntity.getVideoEntity2());
                }
            }

            @Override
            public void onLoadMore() {

            }

            @Override
            public void onRefreshRequested() {
                // The same isForeground gate blocks adding images; otherwise the certification
                // check decides what opens next.
                if (YZBApplication.getInstance().isForeground()){
                    ToastUtils.show(mActivity,getString(R.string.solo_waiting_upload_file_error));
                    return;
                }
                checkCertification();
            }

            @Override
            public void onVideoClick(UserVideoEntity video) {
                // Set before the menu opens because showPermissionMenu reads mSelectedVideo rather
                // than its argument.
                mSelectedVideo = video;
                showPermissionMenu(video);
            }

            @Override
            public void onVideoLike(UserVideoEntity video) {
                // Set so that later actions from the video menu, such as the paid setting or the
                // cover upload, apply to this video.
                mSelectedVideo = video;
                showVideoMenu(video);
            }

            @Override
            public void onImageLike(PersonalImageEntity entity) {
                if (YZBApplication.getInstance().isForeground()){
                    ToastUtils.show(mActivity,getString(R.string.solo_waiting_upload_file_error));
                    return;
                }
                // An entity without a play URL is ignored.
                if (entity == null || TextUtils.isEmpty(entity.getPlayUrl())) {
                    return;
                }
                Intent intent = new Intent(mActivity, DisplayPersonalImageActivity.class);
                // The entity is marked as the user's own, then passed to
                // DisplayPersonalImageActivity with the current user's name.
                entity.setMine(true);
                intent.putExtra(DisplayPersonalImageActivity.personalImageEntityKey, entity);
                intent.putExtra(DisplayPersonalImageActivity.userInfoEntityKey, YZBApplication.getCurrentUser().getName());
                mActivity.startActivity(intent);
            }
            @Override
            public void onImageItemClick(int position, PersonalImageEntity entity) {


            }
            @Override
            public void onNoticeLike(LiveNoticeEntity liveRemindEntity) {
            }
            @Override
            public void onShortVideoAction(ShortVideoListBean videoListBean, int action) {
            }
            @Override
            public void onNoticeClick(LiveNoticeEntity liveRemindEntity) {

            }
            @Override
            public void onShortVideoClick(ShortVideoListBean videoListBean) {
            }
            @Override
            public void onNoticeShare(LiveNoticeEntity liveRemindEntity) {
            }
        });
    }

    /**
     * 检测认证情况
     */
    private void checkCertification() {
        OkGoConfig.get(ApiUrls.URL_USER_CERTIFICATION)
                .tag(this)
                .execute(new JsonResultCallback<UserCertificationResult>() {

                    @Override
                    public void onSuccess(Response<UserCertificationResult> response) {
                        UserCertificationResult entity = response.body();
                        if (isFinishing() || entity == null) {
                            return;
                        }
                        String retVal = entity.getRetval();
                        // A retval of ok with is_cert true opens SelectPersonalImageActivity. An
                        // ok retval without it, or any retval not listed below, shows the
                        // certification dialog.
                        if ("ok".equals(retVal)) {
                            UserCertificationResult.ResultEntity resultEntity = entity.getRetinfo();
                            if (resultEntity != null && resultEntity.isIs_cert()){
                                Intent intent = new Intent(mActivity, SelectPersonalImageActivity.class);
                                startActivity(intent);
                            }else {
                                DialogUtils.createCertificationDialog(mActivity).show();
                            }
                        } else if ("E_USER_PHONE_NOT_EXISTS".equals(retVal)) {
                            // A missing phone number opens the bind-phone dialog, not the
                            // certification dialog.
                            showCertDialog();
                        } else if ("E_REAL_NAME_AUTHENTICATION_WAITING".equals(retVal)){
                            // While verification is pending, the server's own reterr text is
                            // shown.
                            ToastUtils.show(mActivity,entity.getReterr());
                        }else {
                            DialogUtils.createCertificationDialog(mActivity).show();
                        }
                    }
                });
    }

    /**
     * Posts start and count 20 through executeLotus. Both error paths put the list into its
     * network-error state, and the adapter is updated only in onFinish.
     */
    private void loadPersonalImages(final int start, final boolean refresh) {
        OkGoConfig.post(ApiUrls.URL_PERSONAL_IMAGE_LIST)
                .tag(this)
                .params("name", YZBApplication.getPrefs().getName2())
                .params("start", start)
                .params("count", 20)
                .executeLotus(new StatusCodeCallback<PersonalImageArrayEntity>() {
                    @Override
                    public void onErrorInfo(String retVal, String retErr) {
                        super.onErrorInfo(retVal, retErr);
                        setNetworkError(refresh);
                    }

                    @Override
                    public void onError(Response<PersonalImageArrayEntity> response) {
                        super.onError(response);
                        setNetworkError(refresh);
                    }

                    @Override
                    public void onSuccess(Response<PersonalImageArrayEntity> response) {
                        PersonalImageArrayEntity entity = response.body();
                        if (isFinishing() || entity == null) {
                            return;
                        }
                        // Same refresh rule as loadVideos: false replaces the list, true appends
                        // to it.
                        if (!refresh) {
                            mImageList.clear();
                        }
                        mImageList.addAll(entity.getImages());
                        updatePaging(refresh, entity.getNext(), entity.getCount());
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        if (isFinishing()) {
                            return;
                        }
                        // onFinish runs after success or failure, so the padding and the adapter
                        // update happen either way. With 0 images, entries of types 3 and 1 are
                        // added; with 1 image, one type 1 entry is added; so the list always has
                        // at least two items.
                        if (mImageList.size() <= 0) {
                            mImageList.add(new PersonalImageEntity(3));
                            mImageList.add(new PersonalImageEntity(1));
                        } else if (mImageList.size() == 1) {
                            mImageList.add(new PersonalImageEntity(1));
                        }
                        mAdapter.setList(mImageList);
                        finishRefresh(refresh);
                    }
                });
    }

    /**
     * The entity's permission changes only after the server accepts, then every row redraws.
     */
    private void setVideoPermission(final UserVideoEntity video, final int permission) {
        ApiHelper.setVideoPermission(mActivity, video.getVid(), permission, "",
                new StatusCodeCallback<String>() {
                    @Override
                    protected boolean enableErrorToast() {
                        return true;
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        if (isFinishing()) {
                            return;
                        }
                        video.setPermission(permission);
                        mAdapter.notifyDataSetChanged();
                    }
                });
    }

    /**
     * Builds the share sheet without showing it; the caller shows mShareMenu right after.
     */
    private void showShareMenu(final UserVideoEntity video) {
        BottomSheet.Builder builder = ShareMenuUtils.createShareSheet(new
                WeakReference<Activity>(UserVideoActivity.this).get());
        builder.grid();
        builder.title(R.string.share);
        builder.listener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, final int i) {
                // The share text is built when a platform is tapped, and the tapped index i is
                // passed on as the target platform.
                final String[] shareParams = ShareUtils.buildShareParams(mActivity, 14,
                        video.getNickName(), video.getTitle(), video.getName(), "");
                final String shareUrl = video.getShareUrl();
                String thumb = video.getThumbUrl();
                // The cover is fetched first, so sharing happens later inside this listener.
                ShareUtils.fetchThumb(thumb, new ValueListener<File>() {
                    @Override
                    public void onValue(File value) {
                        // 封面下载失败时使用本地默认路径
                        String localThumb = value == null ? mActivity.getFilesDir() + File.separator +
                                FileConstants.THUMB_DIR : value.getAbsolutePath();
                        String url = ShareMenuUtils.appendAppName(shareUrl);
                        ShareParams params = new ShareParams(shareParams[0], shareParams[1], url, localThumb);
                        ShareUtils.shareToPlatform(mActivity, i, params, "video");
                    }
                });
            }
        });
        mShareMenu = builder.build();
    }

    private void showCertDialog() {
        // Created once and reused, so the dialog keeps the mCertUrl value from its first creation.
        if (mCertDialog == null) {
            mCertDialog = DialogUtils.createBindPhoneDialog(mActivity, 111,
                    mCertUrl);
        }
        mCertDialog.show();
    }

    private void uploadVideoThumb(PutObjectResult result, final String vid) {
        // The cover URL comes from the upload's server callback body, parsed as JSON. A missing
        // result or URL shows the failure toast and skips the submit.
        OssUploadResult ossUploadResult = JsonUtils.fromJson(result.getServerCallbackReturnBody(), OssUploadResult.class);
        if (ossUploadResult == null || TextUtils.isEmpty(ossUploadResult.getUrl())) {
            ToastUtils.show(mActivity, R.string.msg_set_video_thumb_failed);
            return;
        }
        String thumbUrl = ossUploadResult.getUrl();
        ApiHelper.submitThumb(mActivity, vid, thumbUrl, new StatusCodeCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                if (isFinishing()) {
                    return;
                }
                ToastUtils.show(mActivity, mActivity.getString(R.string.post_main_success));
            }

            @Override
            public void onErrorInfo(String retVal, String retErr) {
                super.onErrorInfo(retVal, retErr);
                ToastUtils.show(mActivity, R.string.msg_set_video_thumb_failed);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // Runs whatever the outcome, so the next cover change needs a fresh choice from
                // the video menu.
                mThumbVid = "";
            }
        });
    }
}
