/*
 * Uploads one local file to Alibaba Cloud OSS in two stages and reports the result through
 * UploadCallback. A caller builds it with create and sets the file, the type, an optional vid and
 * the progress flag. It then calls uploadWithCallback, which first asks the app server for an
 * upload config holding the bucket, directory, file name, endpoint and callback URL. On success,
 * doUpload builds an OSS client whose credentials come from a separate STS-token request, attaches
 * callback parameters and variables for the server callback, and starts an asynchronous put. The
 * fetched config, the optional progress dialog and the running task are kept in fields shared by
 * these steps.
 */
package com.valvivio.video.oss;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.PackageInfo;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lzy.okgo.request.base.Request;
import com.prirara.renrovia.R;
import com.valvivio.video.app.YZBApplication;
import com.valvivio.video.bean.solo.OssConfigBean;
import com.valvivio.video.utils.ChannelUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.view.cirleprogressbar.CircleProgressBar;

import app.net.ApiUrls;
import json.OkGoConfig;
import json.callback.StatusCodeCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class OssUploader {

    private static final String DEFAULT_TYPE_IMG = "jpg";
    private static final String DEFAULT_TYPE_VIDEO = "mp4";

    /**
     * Template that OSS fills in after the upload and posts to the callback URL. Each ${x:...}
     * placeholder takes the value of the same key from buildCallbackVars, while mimeType and size
     * are filled in by OSS itself.
     */
    private static final String CALLBACK_BODY =
            "filename=${x:filename}&mimeType=${mimeType}&size=${size}&name=${x:name}&system=${x:system}&version=${x:version}" +
            "&moduleName=${x:moduleName}&appName=${x:appName}";

    /**
     * Used for resources, the request tags, the dialog and for posting results to the UI thread.
     */
    private Activity activity;

    private String appModule;

    private String vid;
    private File file;
    private OssConfigBean ossConfig;
    /**
     * Sent to the server in both the config request and the STS token request; the value 2 also
     * picks the mp4 default suffix.
     */
    private int uploadType;
    private boolean showProgress;

    private Dialog progressDialog;
    /**
     * Set when the put starts, so cancelUpload can stop it. It is null before the put starts and
     * after a cancel.
     */
    private OSSAsyncTask uploadTask;

    /**
     * May be null; every use checks it first.
     */
    private UploadCallback callback;

    private OssUploader(Activity activity, String appModule) {
        this.activity = activity;
        this.appModule = appModule;
    }

    private String getAppVersion(){
        // The result is empty when the package lookup fails, so the x:version variable then
        // carries an empty value.
        String version = "";
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            version = packageInfo.versionName;
        }catch (Exception e) {
            LogUtils.logError(OssUploader.class, e.toString());
        }

        return version;
    }

    private void dismissDialog() {
        // Does nothing when no dialog was shown, for example when showProgress is false, so both
        // upload outcomes can call it unconditionally.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    private Map<String, String> buildCallbackParams() {
        Map<String, String> params = new HashMap<>();
        params.put("callbackBody", CALLBACK_BODY);
        // Reads ossConfig, so it only works after the config request has set that field.
        params.put("callbackUrl", ossConfig.getCallbackUrl());

        return params;
    }

    private Map<String, String> buildCallbackVars() {
        Map<String, String> params = new HashMap<>();
        params.put("x:filename", ossConfig.getFileName());
        params.put("x:name", YZBApplication.getPrefs().getUserName());
        params.put("x:system", "android");
        params.put("x:version",getAppVersion());
        params.put("x:moduleName", appModule);
        params.put("x:appName", ChannelUtils.getAppName());
        LogUtils.logDebug("jdoe", JsonUtils.toJson(params));
        return params;
    }

    private String getFileSuffix() {
        String filename = file.getName();
        // A dot at index 0, or no dot at all, counts as no extension. For example,
        // "clip.final.mov" gives "mov". "video" gives "mp4" with uploadType 2 and "jpg" with any
        // other type.
        if (!TextUtils.isEmpty(filename) && filename.lastIndexOf(".") > 0) {
            return filename.substring(filename.lastIndexOf(".") + 1);
        }

        // upload type 2 is a video
        return uploadType == 2 ? DEFAULT_TYPE_VIDEO : DEFAULT_TYPE_IMG;
    }

    public static OssUploader create(@NonNull Activity activity, @NonNull String appModule) {
        return new OssUploader(activity, appModule);
    }

    /**
     * Stage one fetches the OSS target from the server. file must already be set, because
     * getFileSuffix reads its name.
     */
    protected void requestOssConfig() {
        Map<String, String> params = new HashMap<>();
        params.put("fileSuffix", getFileSuffix());
        params.put("uploadType", String.valueOf(uploadType));
        params.put("appModule", appModule);
        // vid is sent only for the videoThumb module.
        if ("videoThumb".equals(appModule)) {
            params.put("vid", vid);
        }

        // Tagged with the activity, which OkGo uses to cancel requests by tag.
        OkGoConfig.<OssConfigBean>post(ApiUrls.OSS_UPLOAD_CONFIG)
                .tag(activity)
                .params(params)
                .executeLotus(new StatusCodeCallback<OssConfigBean>() {
                    @Override
                    public void onSuccess(com.lzy.okgo.model.Response<OssConfigBean> response) {
                        // When the activity is finishing, the response is dropped and hideProgress
                        // is not called.
                        if (activity.isFinishing()) {
                            return;
                        }

                        // A null body ends with the error toast; otherwise stage two starts.
                        // hideProgress then runs in both cases while the put may still be in
                        // progress.
                        ossConfig = response.body();
                        if (activity.isFinishing() || ossConfig == null) {
                            ToastUtils.showToast(activity, activity.getString(R.string.upload_error));
                        } else {
                            doUpload(ossConfig);
                        }

                        if (callback != null) {
                            callback.hideProgress();
                        }
                    }

                    @Override
                    public void onStart(Request<OssConfigBean, ? extends Request> request) {
                        super.onStart(request);
                        if (callback != null) {
                            callback.showProgress();
                        }
                    }

                    @Override
                    public void onError(com.lzy.okgo.model.Response<OssConfigBean> response) {
                        super.onError(response);
                        ToastUtils.showToast(activity, activity.getString(R.string.upload_error));

                        if (callback != null) {
                            callback.hideProgress();
                        }
                    }
                });
    }

    public OssUploader setFile(File file) {
        this.file = file;
        return this;
    }

    public OssUploader setVid(String vid) {
        this.vid = vid;
        return this;
    }

    public OssUploader setUploadType(int uploadType) {
        this.uploadType = uploadType;
        return this;
    }

    public OssUploader setShowProgress(boolean show) {
        this.showProgress = show;
        return this;
    }

    /**
     * The callback is stored before the request starts, because onStart may already call
     * showProgress.
     */
    public OssUploader uploadWithCallback(UploadCallback callback) {
        this.callback = callback;

        requestOssConfig();
        return this;
    }

    /**
     * A new client is built for each upload, and the provider below fetches credentials when the
     * client asks for them.
     */
    private OSS createOssClient(OssConfigBean config) {
        OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
            @Override
            public OSSFederationToken getFederationToken() {
                try {
                    okhttp3.Response response = OkGoConfig
                            .post(ApiUrls.OSS_STS_TOKEN)
                            .tag(activity)
                            .params("uploadType", uploadType)
                            .executeLotus();

                    if (response == null || response.body() == null) {
                        return null;
                    }

                    String stsJson = response.body().string();

                    JSONObject jsonObject = new JSONObject(stsJson);
                    String AK = jsonObject.getString("accessKeyId");
                    String SK = jsonObject.getString("accessKeySecret");
                    String token = jsonObject.getString("securityToken");
                    String expiration = jsonObject.getString("expiration");
                    return new OSSFederationToken(AK, SK, token, expiration);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return null;
            }
        };

        ClientConfiguration conf = ClientConfiguration.getDefaultConf();
        // With retries turned off, a failed put goes straight to onFailure.
        conf.setMaxErrorRetry(0);

        String endPoint = config.getOssEndPoint();
        if (!endPoint.startsWith("http")) {
            endPoint = "http://" + endPoint;
        }
        return new OSSClient(activity.getApplicationContext(), endPoint, credentialProvider, conf);
    }

    private void doUpload(OssConfigBean config) {
        OSS ossClient = createOssClient(config);

        // The object key is the upload directory joined directly to the file name, for example
        // "videos/" and "a.mp4" give "videos/a.mp4".
        PutObjectRequest put = new PutObjectRequest(
                config.getBucketName(), config.getUploadDir() + config.getFileName(), file.getAbsolutePath());

        // The dialog is shown before the put starts and stays up until onSuccess or onFailure
        // dismisses it.
        if (showProgress) {
            View tempView = activity.getLayoutInflater().inflate(R.layout.dialog_upload_file, null);
            final CircleProgressBar progressBar = (CircleProgressBar) tempView.findViewById(R.id.progress_view);
            progressBar.setProgress(0);
            showDialog(tempView);

            // 通过callback获取上传进度。
            put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    // Progress is reported off the UI thread, so the sizes are copied into finals
                    // and the bar is updated on the UI thread.
                    final long dtotal = totalSize;
                    final long dnow = currentSize;
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Example: 512 of 2048 bytes gives 512 * 100 / 2048 = 25 percent.
                            int percent = (int) (dnow * 100f / dtotal);
                            progressBar.setProgress(percent);
                        }
                    });

                }
            });
        }

        // 设置回调参数。
        put.setCallbackParam(buildCallbackParams());
        // 设置自定义参数。
        put.setCallbackVars(buildCallbackVars());

        uploadTask = ossClient.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(final PutObjectRequest request, final PutObjectResult result) {
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // This is the body the server at the callback URL returned to OSS.
                        LogUtils.logDebug(OssUploader.class, result.getServerCallbackReturnBody());
                        dismissDialog();
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    }
                });
            }

            @Override
            public void onFailure(final PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                // Joins whichever of the two errors is present into one log line; either of them
                // may be null.
                String info = "";
                // 请求异常。
                if (clientException != null) {
                    // 本地异常如网络异常等。
                    info += clientException.getMessage() + "  ,  ";
                }
                if (serviceException != null) {
                    // 服务异常。
                    info += serviceException.getMessage();
                }

                LogUtils.logError(OssUploader.class, info);
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        // videoThumb uploads get their own failure message; every other module
                        // gets the generic upload error.
                        if ("videoThumb".equals(appModule)) {
                            ToastUtils.showToast(activity, R.string.msg_set_video_thumb_failed);
                        } else {
                            ToastUtils.showToast(activity, activity.getString(R.string.upload_error));
                        }

                        if (callback != null) {
                            callback.onError();
                        }
                    }
                });
            }
        });
    }

    private void showDialog(View view) {
        // Because it cannot be closed by the back key or an outside touch, it closes only through
        // dismissDialog.
        progressDialog = new Dialog(activity, R.style.NoTitle_Dialog);
        progressDialog.setContentView(view);
        Window dialogWindow = progressDialog.getWindow();
        if (dialogWindow != null) {
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.CENTER;
            dialogWindow.setAttributes(lp);
        }

        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void cancelUpload() {
        // Does nothing before the put has started or after an earlier cancel.
        if (uploadTask != null) {
            uploadTask.cancel();
            uploadTask = null;
        }
    }

    /**
     * onSuccess and onError are posted to the UI thread and end the upload, while showProgress and
     * hideProgress bracket only the config request.
     */
    public interface UploadCallback {
        void showProgress();
        void hideProgress();
        void onSuccess(PutObjectResult result);
        void onError();
    }
}
