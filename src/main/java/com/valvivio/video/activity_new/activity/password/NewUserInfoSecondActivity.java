/*
 * Second sign-up step: the user picks or shoots a head image, and the screen then registers the
 * account with the auth data passed in the launching intent. initViews reads the nickname,
 * birthday, gender and the whole extras bundle. onActivityResult takes a camera or gallery result
 * through a crop and shows the image. A tap on finish or on the title action calls
 * registerAuthUser. After a successful registration the session is stored, any cropped file goes
 * to OSS and then to uploadCoverToken, and fetchUserInfo saves the login state and closes the
 * screen.
 */
package com.valvivio.video.activity_new.activity.password;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cocosw.bottomsheet.BottomSheet;
import com.lzy.okgo.request.base.Request;
import com.prirara.renrovia.R;
import com.brivatix.flavor.activity.LoginActivity;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.renrovia.network.bean.LoginEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.userinfo.UserBaseEntity;
import com.valvivio.video.oss.OssUploadResult;
import com.valvivio.video.oss.OssUploader;
import com.valvivio.video.utils.LogUtils;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UserHelper;

import app.chat.AppPrefs;
import app.net.ApiHelper;
import app.net.ToastUtil;
import json.callback.StatusCodeCallback;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewUserInfoSecondActivity extends BaseInjectActivity {

    @BindView(R.id.btn_finish)
    AppCompatButton finishBtn;
    @BindView(R.id.upload_layout)
    RelativeLayout headLayout;
    @BindView(R.id.tv_upload)
    AppCompatTextView tvUpload;
    @BindView(R.id.tv_title_fun)
    AppCompatTextView tvSkip;

    @BindView(R.id.v_status_space)
    View vStatusSpace;

    @BindView(R.id.tv_modify)
    AppCompatTextView tv_modify;
    @BindView(R.id.user_info_second_layout)
    View rootLayout;
    @BindView(R.id.common_title_layout)
    View commonTitleLayout;
    @BindView(R.id.iv_common_back)
    AppCompatImageView commonBackBtn;
    @BindView(R.id.user_info_second_hint)
    AppCompatTextView hintLabel;

    /**
     * Crop output, set by the camera and gallery branches of onActivityResult and checked after
     * registration to decide whether a head image is uploaded.
     */
    private File imageFile;
    private String nickName;
    private String birthday;
    private String sex;

    private BottomSheet bottomSheet;
    /**
     * Whole extras bundle of the launching intent; registerAuthUser reads auth ids, tokens, the
     * phone password and the invite code from it.
     */
    private Bundle extras;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_user_info_second;
    }

    @Override
    protected void initViews() {
        setStatusHeight(vStatusSpace);
        tvSkip.setVisibility(View.VISIBLE);
        tvSkip.setText(R.string.splash_next_step);
        tvSkip.setTextColor(Color.parseColor(""));
        // The file name here is the same one the camera branch of onActivityResult builds under
        // external storage, so the two must stay in step.
        bottomSheet = ShareUtils.createThumbSheet(this,"faceImage.jpg",1,0);
        extras = getIntent().getExtras();
        // These three values come from the first sign-up step and are sent unchanged as nickname,
        // birthday and gender.
        nickName = getIntent().getStringExtra("userInfoNickName");
        birthday = getIntent().getStringExtra("userInfoBirthday");
        sex = getIntent().getStringExtra("userInfoSex");
        finishBtn.setBackgroundResource(R.drawable.next_btn_bg_5dp);
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or crop leaves the previous image and views as they were.
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        // 1: camera capture, 0: gallery pick, 2: cropped image
        switch (requestCode) {
            case 1:
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    File tempFile = new File(Environment.getExternalStorageDirectory(), "faceImage.jpg");
                    // Crops to 320 by 320, and the last argument 2 matches the case 2 branch that
                    // shows the result. The returned file is kept for the upload after
                    // registration.
                    imageFile = ShareUtils.cropImage(mActivity,Uri.fromFile(tempFile),320,320,2);
                    AppPrefs.getInstance(mActivity).putString("user_Image",imageFile.getAbsolutePath());
                } else {
                    ToastUtils.show(this,getResources().getString(R.string.msg_alert_no_sd_card));
                    return;
                }
                break;
            case 0:
                // Gallery picks crop the returned Uri the same way. data is dereferenced here, so
                // this branch needs a non-null result intent.
                imageFile = ShareUtils.cropImage(mActivity,data.getData(),320,320,2);
                break;
            case 2:
                // With no crop file on disk, the image shown falls back to the path saved in
                // AppPrefs under the key read here.
                if (imageFile == null || !imageFile.exists()){
                    tvUpload.setVisibility(View.GONE);
                    tv_modify.setVisibility(View.VISIBLE);
                    Bitmap bitmap = BitmapFactory.decodeFile(AppPrefs.getInstance(mActivity).getString("userImage"));
                    BitmapDrawable mBitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                    headLayout.setBackground(mBitmapDrawable);
                }else {
                    Bitmap bitmap = BitmapFactory.decodeFile(imageFile.getAbsolutePath());
                    int width = bitmap.getWidth();
                    // A crop narrower than 320 px is rejected with a blur toast. For example, a
                    // 300 px crop keeps the upload label showing, while a 320 px crop swaps it for
                    // the modify label and becomes the layout background.
                    if (width < 320){
                        ToastUtils.show(mActivity,getString(R.string.live_cover_blur),0);
                    }else {
                        tvUpload.setVisibility(View.GONE);
                        tv_modify.setVisibility(View.VISIBLE);
                        BitmapDrawable mBitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                        headLayout.setBackground(mBitmapDrawable);
                    }
                }
                // Enabled after every crop result, including a rejected narrow image.
                finishBtn.setEnabled(true);
                break;
            default:
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage message) {
        if (isFinishing() || message == null) {
            return;
        }

        message.getWhat();
    }

    @Override
    @OnClick({R.id.btn_finish, R.id.tv_upload, R.id.tv_modify, R.id.tv_title_fun, R.id.iv_common_back})
    public void onViewClick(View v) {
        // Finish and the title action share one path, so skipping the image still registers the
        // account. Upload and modify both reopen the same picture sheet.
        switch (v.getId()) {
            case R.id.btn_finish:
            case R.id.tv_title_fun:
                registerAuthUser(extras);
                break;
            case R.id.tv_upload:
            case R.id.tv_modify:
                bottomSheet.show();
                break;
            case R.id.iv_common_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Looks up the newly registered user by name and saves the login state with the given login
     * type. The screen closes only when a body comes back, and onFinish dismisses the loading
     * dialog either way.
     */
    private void fetchUserInfo(String username, String headImageUrl, final String loginType){
        ApiHelper.getUserBaseByName(this, username, new StatusCodeCallback<UserBaseEntity>() {

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<UserBaseEntity> response) {
                if (isFinishing() || response == null) {
                    return;
                }

                UserBaseEntity entity = response.body();
                if (entity != null) {
                    UserHelper.saveLoginState(entity.getUser(), loginType);
                    NewUserInfoSecondActivity.this.finish();
                }
            }
        });
    }

    /**
     * Builds the registration form from the extras bundle and the three profile fields, then posts
     * it through loginWithTrace.
     */
    private void registerAuthUser(Bundle extras) {
        String openid = extras.getString("openid");
        String refreshtoken = extras.getString("refreshtoken");
        String accesstoken = extras.getString("accesstoken");
        long expiresin = extras.getLong("expiresin");
        String authType = extras.getString("authtype");
        String headimgurl = extras.getString("headimgurl");
        String city = extras.getString("city");

        final Map<String, String> params = new HashMap<>();
        params.put("nickname", nickName);
        params.put("auth.authType", authType);

        // Precondition: the bundle must carry authtype, since equals is called on it directly.
        if (authType.equals("PHONE")){
            params.put("auth.phoneAuthType", "PASSWORD");
            // Phone sign-up reads the number from the token extra and the password from the extras
            // field. onViewClick passes that same bundle in as the parameter.
            String token = this.extras.getString("token");
            String password = this.extras.getString("password");
            params.put("auth.phone", token);
            params.put("auth.password", password);
        }

        // The openid goes out as auth.token for every auth type, including phone sign-up.
        params.put("auth.token", openid);
        params.put("birthday", birthday);
        params.put("gender", sex);
        params.put("auth.accessToken", accesstoken);
        params.put("auth.refreshToken", refreshtoken);

        // The logo URL and invite code are sent only when non-empty, so the server gets no key at
        // all rather than an empty value.
        if (!TextUtils.isEmpty(headimgurl)) {
            params.put("logourl", headimgurl);
        }

        String inviteCode = extras.getString("invite_code");
        if (!TextUtils.isEmpty(inviteCode)) {
            params.put("inviteCode", inviteCode);
        }

        // The same city value fills both location keys.
        params.put("locaton", city);
        params.put("gpsLocation", city);
        // Only the keys are logged: the values hold the password and auth tokens
        LogUtils.debug("registerUserInfo", params.keySet().toString());
        ApiHelper.loginWithTrace(this, params, new StatusCodeCallback<LoginEntity>() {

            @Override
            public void onStart(Request<LoginEntity, ? extends Request> request) {
                super.onStart(request);
                showLoadingDialog(R.string.submit_data, false, false);
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<LoginEntity> response) {
                if (response == null || isFinishing()) {
                    return;
                }

                LoginEntity entity = response.body();
                // On success the session id and user name are stored first, because both follow-up
                // paths work from that name.
                if (entity != null) {
                    ToastUtils.show(mActivity, R.string.msg_registered_success);
                    AppPrefs.getInstance(mActivity).setSessionId(entity.getSessionId());
                    AppPrefs.getInstance(mActivity).setName(entity.getName());
                    // With a cropped file on disk, the profile fetch waits until the upload chain
                    // ends; without one it runs at once.
                    if (imageFile != null && imageFile.exists()){
                        uploadHeadImage(imageFile,entity.getName());
                    }else {
                        fetchUserInfo(entity.getName(), "", "RegisterByAuth");

                    }
                }
            }

            @Override
            public void onLotusError(int statusCode, String errMsg) {
                super.onLotusError(statusCode, errMsg);
                // 19306 sends the user back to the login screen and closes this one. 19305 only
                // shows a toast and leaves the form open for another try.
                if (statusCode == 19306) {
                    ToastUtils.show(getApplicationContext(), R.string.msg_registered_error);
                    Intent intent = new Intent(NewUserInfoSecondActivity.this, LoginActivity.class);
                    startActivity(intent);
                    NewUserInfoSecondActivity.this.finish();
                }

                if (19305 == statusCode) {
                    ToastUtils.show(getApplicationContext(), R.string.msg_phone_registered);

                }
                // The dialog is dismissed here as well as in onFinish.
                dismissLoadingDialog();
            }

            @Override
            public void onErrorInfo(String code, String msg) {
                super.onErrorInfo(code, msg);
                // The server's own message is shown first, followed by the generic registration
                // error.
                ToastUtil.showMessage(msg);
                ToastUtils.show(getApplicationContext(), R.string.msg_registered_error);
            }
        });
    }

    /**
     * Uploads the crop to OSS, then reports the stored file name to the server. The profile fetch
     * that ends sign-up is reached from onFinish of the cover call or from the OSS error path.
     */
    private void uploadHeadImage(File file,String name){
        StatusCodeCallback<String> uploadCallback = new StatusCodeCallback<String>() {
            @Override
            public void onFinish() {
                super.onFinish();
                if (isFinishing()) {
                    return;
                }
                // This runs from onFinish rather than onSuccess, so the fetch does not depend on
                // the cover response having a body.
                fetchUserInfo(name,file.getAbsolutePath(),"RegisterByAuth");
            }

            @Override
            public void onLotusError(int statusCode, String errMsg) {
                super.onLotusError(statusCode, errMsg);
                ToastUtils.show(mActivity, errMsg);
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<String> response) {
                String body = response.body();
                if (isFinishing() || body == null) {
                    return;
                }
                ToastUtils.show(mActivity, getString(R.string.post_header_success));
            }
        };
        LogUtils.logClass(OssUploader.class, NewUserInfoSecondActivity.class.getSimpleName());
        OssUploader.UploadCallback callback = new OssUploader.UploadCallback() {

            @Override
            public void onSuccess(PutObjectResult putObjectResult) {
                // The body that the OSS server callback returns is parsed as JSON to get the file
                // name to report.
                OssUploadResult result = JsonUtils.fromJson(putObjectResult.getServerCallbackReturnBody(), OssUploadResult.class);
                if (isFinishing() || result == null) {
                    return;
                }

                // Only a non-empty file name triggers the cover call.
                if (!TextUtils.isEmpty(result.getFilename())) {
                    ApiHelper.uploadCoverToken(mActivity, result.getFilename(), uploadCallback);
                }
            }

            @Override
            public void onError() {
                // A failed upload still completes sign-up, just without a head image.
                fetchUserInfo(name, "", "RegisterByAuth");
            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {

            }
        };
        OssUploader uploader = OssUploader.create(mActivity,"");
        uploader.setFile(file);
        uploader.setShowProgress(true);
        uploader.setUploadType(1);
        uploader.uploadWithCallback(callback);
    }

}
