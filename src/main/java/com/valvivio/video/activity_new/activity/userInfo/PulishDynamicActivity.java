/*
 * Lets the user write a post of up to 200 characters, attach either images or one video, and
 * publish it. Each picked file comes back through onActivityResult and is typed by its file type.
 * It is staged in pendingMedia and uploaded with OssUploader. On success handleUploadResult takes
 * the filename the server returned, stores it as the item's network path, and moves the item into
 * selectedMedia, which the grid adapter shows. The publish button is enabled by non-blank text or
 * by uploaded media. Its throttled clicks call publishDynamic, which sends the text, the image
 * paths and any video path through ApiHelper. selectedMedia and pendingMedia are created in
 * loadData, so every path that reads them assumes loadData has run.
 */
package com.valvivio.video.activity_new.activity.userInfo;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.adapter_new.GridImageAdapter;
import com.valvivio.video.bean.LocalMedia;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.oss.OssUploadResult;
import com.valvivio.video.oss.OssUploader;
import com.valvivio.video.utils.DensityUtil;
import com.valvivio.video.utils.GlideImageEngine;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.KeyboardUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.rx.RxViews;
import com.valvivio.video.view.floatwindow.FloatWindowManager;

import app.net.ApiHelper;
import json.callback.StatusCodeCallback;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.bzcoder.mediapicker.SmartMediaPicker;
import me.bzcoder.mediapicker.config.MediaPickerEnum;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * Media limits follow from the first selected item: once an image is chosen, videos can no longer
 * be picked, and a video caps the grid at one item.
 */
public class PulishDynamicActivity extends BaseInjectActivity {


    @BindView(R.id.v_status_space)
    Space vStatusSpace;
    @BindView(R.id.btn_publish)
    TextView btnPublish;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_text_number)
    TextView tvTextNumber;
    private GridImageAdapter mediaAdapter;
    /**
     * Items already uploaded; each has its network path set before it is added, and this same list
     * instance is handed to the grid adapter.
     */
    private List<LocalMedia> selectedMedia;
    /**
     * Holds at most one freshly picked item while it uploads; it is cleared before each new pick
     * is staged.
     */
    private List<LocalMedia> pendingMedia;
    /**
     * pickMode takes one of these two values and decides which picker the grid's add tile reopens.
     */
    private static int modePicker = 1;
    private static int modeCamera = 2;
    private int pickMode = modePicker;
    /**
     * Values compared against LocalMedia.getMediaType to tell images from videos.
     */
    private static int mediaTypeImage = 1;
    private static int mediaTypeVideo = 2;
    @BindView(R.id.rv_image)
    RecyclerView rvImage;
    @BindView(R.id.ll_image)
    View mLlImage;
    /**
     * The file most recently picked, passed on to uploadFile.
     */
    private File currentFile;
    /**
     * The latest uploader only, kept so onDestroy can cancel an upload still in progress.
     */
    private OssUploader ossUploader;
    /**
     * Subscription to the throttled publish clicks, disposed in onDestroy.
     */
    private Disposable publishDisposable;

    /**
     * Publishing needs text or at least one uploaded item. Otherwise a toast is shown and nothing
     * is sent.
     */
    private void publishDynamic() {
        if (TextUtils.isEmpty(etContent.getText())){
            if (selectedMedia==null || selectedMedia.size()==0){
                ToastUtils.showToast(mActivity, R.string.upload_image);
                return;
            }
        }
        JSONArray jsonArray = new JSONArray();
        String videoPath = "";
        String imgList = "";
        // Videos go to videoPath and images to the JSON array. With two images, imgList becomes
        // ["a.jpg","b.jpg"] and videoPath stays empty.
        for (int i = 0; i < selectedMedia.size(); i++) {
            LocalMedia localMedia = selectedMedia.get(i);
            if (localMedia.getMediaType()==mediaTypeVideo) {
                videoPath = localMedia.getNetworkPath();
            } else {
                jsonArray.put(localMedia.getNetworkPath());
            }
        }
        // With no images, imgList stays an empty string rather than "[]".
        if (jsonArray.length()>0){
            imgList = jsonArray.toString();
        }

        // onStart shows a loading dialog that cannot be cancelled. onFinish and onLotusError both
        // dismiss it, and server error messages are shown as toasts.
        ApiHelper.getInstance(mActivity).postFind(etContent.getText().toString(), imgList, videoPath, this, new StatusCodeCallback<String>() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
            }
            @Override
            public void onErrorInfo(String code, String msg) {
                super.onErrorInfo(code, msg);
                ToastUtils.showToast(mActivity, msg);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoadingDialog();
            }

            @Override
            public void onLotusError(int code, String msg) {
                super.onLotusError(code, msg);
                dismissLoadingDialog();
                ToastUtils.showToast(mActivity, msg);
            }

            @Override
            public void onStart(Request<String, ? extends Request> request) {
                super.onStart(request);
                showLoadingDialog(R.string.loading_data, false, false);
            }

            @Override
            public void onSuccess(Response<String> response) {
                // Posts event code 50 on the default EventBus before closing, so subscribers can
                // react to the new post.
                ToastUtils.showToast(mActivity, R.string.publish_success);
                EventBus.getDefault().post(new EventBusMessage(50));
                finish();
            }
        });
    }

    /**
     * Opens the gallery picker for one item at a time. Video selection is set to zero when the
     * grid already holds images, so a video can never be added to a set of images.
     */
    private void pickImage() {
        int maxVideoSelectable;
        if (selectedMedia.size() > 0 && selectedMedia.get(0).getMediaType() == mediaTypeImage) {
            maxVideoSelectable = 0;
        } else {
            maxVideoSelectable = 1;
        }
        SmartMediaPicker.builder(new WeakReference<FragmentActivity>(this).get())
                .withMaxImageSelectable(1)
                .withMaxVideoSelectable(maxVideoSelectable)
                .withCountable(true)
                .withMaxVideoLength(15000)//设置视频的最大时长
                .withMaxVideoSize(100)//设置视频的最大大小，单位MB
                .withMaxHeight(30000)//设置能选择的图片的最大高度，单位像素
                .withMaxWidth(30000)//设置能选择的图片的最大宽度，单位像素
                .withMaxImageSize(50)//设置能选择的图片的最大大小，单位M
                .withImageEngine(new GlideImageEngine())
                .withIsMirror(false)//拍照保存的图片是否镜像
                .withMediaPickerType(MediaPickerEnum.PHOTO_PICKER)// 设置图片选择器类型
                .build()
                .show();
    }

    /**
     * Same image/video rule as pickImage, but it opens the camera with mirrored output and tighter
     * size limits.
     */
    private void takePhoto() {
        int maxVideoSelectable;
        if (selectedMedia.size() > 0 && selectedMedia.get(0).getMediaType() == mediaTypeImage) {
            maxVideoSelectable = 0;
        } else {
            maxVideoSelectable = 1;
        }
        SmartMediaPicker.builder(new WeakReference<FragmentActivity>(this).get())
                .withMaxImageSelectable(1)
                .withMaxVideoSelectable(maxVideoSelectable)
                .withCountable(true)
                .withMaxVideoLength(15000)//设置视频的最大时长
                .withMaxVideoSize(100)//设置视频的最大大小，单位MB
                .withMaxHeight(3000)//设置能选择的图片的最大高度，单位像素
                .withMaxWidth(3000)//设置能选择的图片的最大宽度，单位像素
                .withMaxImageSize(5)//设置能选择的图片的最大大小，单位M
                .withImageEngine(new GlideImageEngine())
                .withIsMirror(true)//拍照保存的图片是否镜像
                .withMediaPickerType(MediaPickerEnum.CAMERA)// 设置图片选择器类型
                .build()
                .show();
    }

    /**
     * peekDecorView returns null before the window's decor exists, and in that case the keyboard
     * is left alone.
     */
    protected void hideKeyboard() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View view = getWindow().peekDecorView();
        if (view != null) {
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pulish_dynamic;
    }

    /**
     * The publish button starts disabled at half alpha until text or media makes a post possible.
     */
    @Override
    protected void initViews() {
        FloatWindowManager.getInstance().dismiss();
        setStatusHeight(vStatusSpace);
        btnPublish.setAlpha(0.5f);
        btnPublish.setEnabled(false);
        // throttleFirst passes the first click and drops further clicks for 2000 ms, so a quick
        // double tap publishes only once.
        RxViews.clicks(btnPublish).throttleFirst(2000L, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        publishDisposable = d;
                    }

                    @Override
                    public void onNext(Object o) {
                        publishDynamic();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            // Updates the "n/200" counter. Whitespace-only text such as "  " (length 2) disables
            // the button. Empty text disables it only when no media is selected, and otherwise
            // leaves it as it was.
            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                tvTextNumber.setText(length + "/200");
                if (length > 0) {
                    if (s.toString().trim().isEmpty()) {
                        btnPublish.setEnabled(false);
                        btnPublish.setAlpha(0.5f);
                    } else {
                        btnPublish.setAlpha(1);
                        btnPublish.setEnabled(true);
                    }
                } else {
                    if (selectedMedia == null || selectedMedia.size() == 0) {
                        btnPublish.setAlpha(0.5f);
                        btnPublish.setEnabled(false);
                    }
                }
            }
        });
    }

    /**
     * The add tile in the grid reopens whichever source, gallery or camera, was last chosen in
     * onClick.
     */
    private GridImageAdapter.OnAddClickListener addImageListener = new GridImageAdapter.OnAddClickListener() {
        @Override
        public void onAddClick() {
            //选择图片或视频或拍照
            hideKeyboard();
            if (pickMode == modeCamera) {
                takePhoto();
            } else {
                pickImage();
            }
        }
    };

    @Override
    protected void loadData() {
        KeyboardUtils.showKeyboard(etContent);
        selectedMedia = new ArrayList<>();
        pendingMedia = new ArrayList<>();
        // When this action fires, the grid is hidden and the placeholder with the gallery and
        // camera options is shown again. The button then depends only on whether the text is
        // empty; it uses TextUtils.isEmpty without trimming.
        mediaAdapter = new GridImageAdapter(mActivity, addImageListener, new GridImageAdapter.OnPhotoActionListener() {
            @Override
            public void onPhotoAction() {
                //隐藏列表，显示添加占位view
                rvImage.setVisibility(View.GONE);
                mLlImage.setVisibility(View.VISIBLE);
                String content = etContent.getText().toString();
                if (TextUtils.isEmpty(content)) {
                    btnPublish.setAlpha(0.5f);
                    btnPublish.setEnabled(false);
                } else {
                    btnPublish.setAlpha(1);
                    btnPublish.setEnabled(true);
                }
            }
        });
        mediaAdapter.setList(selectedMedia);
        // The three-column grid here must match the spanCount of 3 used by the item decoration
        // below.
        rvImage.setLayoutManager(new GridLayoutManager(mActivity, 3));
        rvImage.setAdapter(mediaAdapter);
        // The tapped item is looked up only when the list is non-empty, and the result is not
        // used.
        mediaAdapter.setItemClickListener((position, v) -> {
            if (selectedMedia.size() > 0) {
                LocalMedia media = selectedMedia.get(position);
            }
        });
        // Every cell gets half of 10dp on its left and right, so neighbouring cells sit 10dp
        // apart. Only rows above the last get a 10dp bottom gap.
        rvImage.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int spanCount = 3;
                int tenDp = DensityUtil.dp2px(mActivity, 10);
                int position = parent.getChildAdapterPosition(view);
                int column = position % spanCount;
                if (column == 0) {
                    outRect.left = tenDp / 2;
                    outRect.right = tenDp / 2;
                } else if (column == 1) {
                    outRect.left = tenDp / 2;
                    outRect.right = tenDp / 2;
                } else if (column == 2) {
                    outRect.left = tenDp / 2;
                    outRect.right = tenDp / 2;
                }
                int selectedSize = selectedMedia.size();
                // 列表项数包含添加占位项，最后一行不留底部间距
                if (selectedSize + 1 > 3) {
                    int lastCount = (selectedSize + 1) % spanCount;
                    if (lastCount == 0) {
                        lastCount = spanCount;
                    }
                    if (position >= selectedSize + 1 - lastCount) {
                        outRect.bottom = 0;
                    } else {
                        outRect.bottom = tenDp;
                    }
                } else {
                    outRect.bottom = 0;
                }
            }
        });
    }

    /**
     * onClick also records pickMode, so the grid's add tile later opens the same source.
     */
    @OnClick({R.id.iv_close, R.id.ll_select_iamge, R.id.ll_take_photo})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.ll_select_iamge:
                hideKeyboard();
                pickMode = modePicker;
                pickImage();
                break;
            case R.id.ll_take_photo:
                hideKeyboard();
                // pickMode is set after takePhoto returns, but still before any result arrives, so
                // the add tile will reopen the camera.
                takePhoto();
                pickMode = modeCamera;
                break;
        }
    }

    /**
     * Only the first returned path is used.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            List<String> resultList = SmartMediaPicker.getResultData(this, requestCode, resultCode, data);
            if (resultList != null && resultList.size() > 0) {
                String path = resultList.get(0);
                if (!TextUtils.isEmpty(path)) {
                    String encodePath = "";
                    try {
                        // The path is URL-encoded before its type is looked up by getFileType. The
                        // raw path is still what gets stored and uploaded.
                        encodePath = URLEncoder.encode(path, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    String type = SmartMediaPicker.getFileType(encodePath);
                    if (!TextUtils.isEmpty(type)) {
                        LocalMedia localMedia = new LocalMedia();
                        localMedia.setPath(path);
                        // Images are staged and uploaded with upload type 1. A type that is
                        // neither image nor video, or no type at all, ends with a file_error
                        // toast.
                        if (type.startsWith("image")) {
                            localMedia.setMediaType(mediaTypeImage);
                            this.currentFile = new File(path);
                            pendingMedia.clear();
                            pendingMedia.add(localMedia);
                            uploadFile(currentFile, false);
                        } else if (type.startsWith("video")) {
                            // Videos shorter than 5000 in getVideoDuration's units are rejected
                            // before anything is staged.
                            long videoTime = SmartMediaPicker.getVideoDuration(path);
                            if (videoTime < 5000) {
                                ToastUtils.showToast(mActivity, R.string.invalid_video);
                                return;
                            }
                            localMedia.setMediaType(mediaTypeVideo);
                            localMedia.setPath(path);
                            // A thumbnail bitmap is extracted from the video and stored with the
                            // media for display.
                            Bitmap videBitmap = SmartMediaPicker.getVideoPhoto(path);
                            localMedia.setVideoPhoto(videBitmap);
                            this.currentFile = new File(path);
                            pendingMedia.clear();
                            pendingMedia.add(localMedia);
                            uploadFile(currentFile, true);
                        } else {
                            ToastUtils.showToast(mActivity, R.string.file_error);
                        }
                    } else {
                        ToastUtils.showToast(mActivity, R.string.file_error);
                    }
                }
            }
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the upload still in progress, so no upload callback reaches views that are being
        // torn down.
        if (ossUploader != null) {
            ossUploader.cancelUpload();
        }
        if (!publishDisposable.isDisposed()) {
            publishDisposable.dispose();
        }
    }

    /**
     * 上传阿里云OSS
     */
    private void uploadFile(File currentFile, boolean isAudioVideo) {
        // Videos upload with type 2 and images with type 1. The uploader's progress callbacks show
        // and hide a cancellable loading dialog.
        int uploadType = isAudioVideo ? 2 : 1;
        OssUploader uploader = OssUploader.create(mActivity, "");
        uploader.setShowProgress(true);
        uploader.setFile(currentFile);
        uploader.setUploadType(uploadType);
        uploader.uploadWithCallback(new OssUploader.UploadCallback() {
            @Override
            public void showProgress() {
                showLoadingDialog("", false, true);
            }

            @Override
            public void hideProgress() {
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(PutObjectResult result) {
                // A success that arrives while the activity is finishing is ignored. A failed
                // upload leaves selectedMedia unchanged, and the staged item stays in pendingMedia
                // until the next pick clears it.
                if (isFinishing()) {
                    return;
                }
                handleUploadResult(result);
            }

            @Override
            public void onError() {
            }
        });
        ossUploader = uploader;
    }


    private void handleUploadResult(PutObjectResult result) {
        // The server callback body is parsed as JSON into OssUploadResult. A missing result or
        // empty filename means nothing is added and an upload_error toast is shown.
        String returnBody = result.getServerCallbackReturnBody();
        OssUploadResult uploadResult = JsonUtils.fromJson(returnBody, OssUploadResult.class);
        if (uploadResult == null || TextUtils.isEmpty(uploadResult.getFilename())) {
            ToastUtils.showToast(mActivity, getString(R.string.upload_error));
        } else {
            if (pendingMedia != null && pendingMedia.size() > 0) {
                // The returned filename becomes the staged item's network path, which
                // publishDynamic later sends. pendingMedia is not cleared here; the next pick
                // result clears it.
                pendingMedia.get(0).setNetworkPath(uploadResult.getFilename());
                selectedMedia.addAll(pendingMedia);
                if(selectedMedia!=null && selectedMedia.size()>0){
                    // The first item decides the grid limit: one slot for a video, six for images.
                    if(selectedMedia.get(0).getMediaType()==mediaTypeVideo){
                        mediaAdapter.setMaxCount(1);
                    }else{
                        mediaAdapter.setMaxCount(6);
                    }
                }
                // The same list instance is set again and redrawn with notifyDataSetChanged, since
                // items were added to it directly.
                mediaAdapter.setList(selectedMedia);
                mediaAdapter.notifyDataSetChanged();
                // Uploaded media alone makes a post valid, so the grid replaces the placeholder
                // and the publish button is enabled.
                if(selectedMedia.size()>0){
                    rvImage.setVisibility(View.VISIBLE);
                    mLlImage.setVisibility(View.GONE);
                    btnPublish.setAlpha(1);
                    btnPublish.setEnabled(true);
                }
            }
        }
    }
}
