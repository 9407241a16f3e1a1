package app.feed.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.base.mvp.BasePresenter;
import com.valvivio.video.bean.VideoPushBean;
import com.valvivio.video.oss.OssUploadResult;
import com.valvivio.video.oss.OssUploader;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.ToastUtils;

import java.io.File;
import java.util.function.Consumer;

import app.feed.view.PublishVideoView;
import app.net.ApiHelper;
import json.callback.StatusCodeCallback;

/**
 * Publishes a shot or picked short video: the cover, then the video go to OSS; the file names they get go with
 * the description, place, length, free seconds and price to clips/publish.
 */
public class PublishVideoPresenter extends BasePresenter<PublishVideoView> {

    public void publish(Activity activity, File videoFile, File coverFile, VideoPushBean bean) {
        upload(activity, coverFile, 1, thumb -> {
            bean.thumb = thumb;
            upload(activity, videoFile, 2, playUrl -> {
                bean.playUrl = playUrl;
                ApiHelper.pushShortVideo(this, bean, new StatusCodeCallback<String>() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        if (getView() != null) {
                            getView().onPublishSuccess();
                        }
                    }
                });
            });
        });
    }

    /** uploadType 1 is an image, 2 a video; the stored file name goes to onUploaded, a failed upload is told. */
    private void upload(Activity activity, File file, int uploadType, Consumer<String> onUploaded) {
        OssUploader.create(activity, "clips")
                .setFile(file)
                .setUploadType(uploadType)
                .setShowProgress(true)
                .uploadWithCallback(new OssUploader.UploadCallback() {
                    @Override
                    public void showProgress() {
                    }

                    @Override
                    public void hideProgress() {
                    }

                    @Override
                    public void onSuccess(PutObjectResult result) {
                        OssUploadResult uploaded = JsonUtils.fromJson(result.getServerCallbackReturnBody(), OssUploadResult.class);
                        if (uploaded != null && !TextUtils.isEmpty(uploaded.getFilename()) && getView() != null) {
                            onUploaded.accept(uploaded.getFilename());
                        }
                    }

                    @Override
                    public void onError() {
                        ToastUtils.show(activity, R.string.upload_error);
                    }
                });
    }
}
