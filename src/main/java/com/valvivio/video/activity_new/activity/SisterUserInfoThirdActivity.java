/*
 * Runs the last step of third-party sign-up: the user picks and crops an avatar, then the
 * nickname, birthday and sex passed in by the earlier screen are submitted together with the auth
 * data from the intent's extras. Camera and gallery results go through onActivityResult into a
 * crop, and the crop result is previewed and unlocks the finish button. Pressing finish calls
 * registerByAuth, which stores the session and then either uploads the avatar (uploadAvatar) or
 * goes straight to completeUserInfo. completeUserInfo fetches the user record, saves the login
 * state and opens HomeTabActivity. The avatarFile field is what links the picking step to the
 * upload decision.
 */
package com.valvivio.video.activity_new.activity;

import com.valvivio.flavor.activity.HomeTabActivity;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cocosw.bottomsheet.BottomSheet;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.prirara.renrovia.R;
import com.brivatix.flavor.activity.LoginActivity;
import com.valvivio.video.activity_new.base.BaseInjectActivity;
import com.renrovia.network.bean.LoginEntity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.bean.userinfo.UserBaseEntity;
import com.valvivio.video.oss.OssUploadResult;
import com.valvivio.video.oss.OssUploader;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.LogUtils;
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

/**
 * The values read in initViews stay fixed for the screen's life, while avatarFile is set by the
 * image flow and read later by registerByAuth.
 */
public class SisterUserInfoThirdActivity extends BaseInjectActivity {

    @BindView(R.id.btn_finish)
    AppCompatButton finishBtn;
    @BindView(R.id.upload_layout)
    RelativeLayout headLayout;
    @BindView(R.id.tv_upload)
    AppCompatTextView tvUpload;
    @BindView(R.id.tv_modify)
    AppCompatTextView tv_modify;
    @BindView(R.id.v_status_space)
    View vStatusSpace;

    /**
     * The whole bundle is kept because registerByAuth reads its tokens, auth type, phone,
     * password, city and invite code when finish is pressed.
     */
    private Bundle loginExtras;
    private String nickName;
    private String birthday;
    private String sex;
    /**
     * The cropped avatar target; a null or missing file at submit time means registration goes on
     * without an avatar upload.
     */
    private File avatarFile;
    /**
     * Built once in initViews and reused by both the upload and the modify buttons.
     */
    private BottomSheet imagePickerSheet;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sister_user_info_third;
    }

    @Override
    protected void initViews() {

        mIsCancelRequestAfterDestroy = false;

        setStatusHeight(vStatusSpace);

        loginExtras = getIntent().getExtras();
        nickName = getIntent().getStringExtra("userInfoNickName");
        birthday = getIntent().getStringExtra("userInfoBirthday");
        sex = getIntent().getStringExtra("userInfoSex");
        // The request codes handled in onActivityResult (1 and 0 here, 2 given to cropImage) must
        // stay in step with these arguments.
        imagePickerSheet = ShareUtils.createImagePickerSheet(this, "faceImage.jpg", 1, 0);
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_CANCELED is handled as a success.
        if (resultCode != Activity.RESULT_CANCELED) {
            switch (requestCode) {
                case 1: // camera capture
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        File file = new File(Environment.getExternalStorageDirectory(), "faceImage.jpg");
                        // cropImage returns the output file at once and starts a crop whose result
                        // comes back with request code 2.
                        avatarFile = ShareUtils.cropImage(mActivity, Uri.fromFile(file), 320, 320, 2);
                        // The crop output path is saved under the key "user_Image".
                        AppPrefs.getInstance(mActivity).putString("user_Image", avatarFile.getAbsolutePath());
                    } else {
                        ToastUtils.showToast(this, getResources().getString(R.string.msg_alert_no_sd_card));
                    }
                    break;
                case 0: // picked from gallery
                    avatarFile = ShareUtils.cropImage(mActivity, data.getData(), 320, 320, 2);
                    break;
                case 2: // crop result
                    // With no crop file, the preview is decoded from the path stored under
                    // "userImage".
                    if (avatarFile == null || !avatarFile.exists()) {
                        tvUpload.setVisibility(View.GONE);
                        tv_modify.setVisibility(View.VISIBLE);
                        BitmapDrawable bd = new BitmapDrawable(getResources(), BitmapFactory.decodeFile(AppPrefs.getInstance(mActivity).getString("userImage")));
                        headLayout.setBackground(bd);
                    } else {
                        Bitmap bitmap = BitmapFactory.decodeFile(avatarFile.getAbsolutePath());
                        // The crop asks for 320x320, so a narrower bitmap is rejected: width 320
                        // is shown, width 240 only gives a toast. avatarFile is not cleared in
                        // that case, so registerByAuth will still upload it.
                        if (bitmap.getWidth() >= 320) {
                            tvUpload.setVisibility(View.GONE);
                            tv_modify.setVisibility(View.VISIBLE);
                            BitmapDrawable bd = new BitmapDrawable(getResources(), bitmap);
                            headLayout.setBackground(bd);
                        } else {
                            ToastUtils.show(mActivity, getString(R.string.live_cover_blur), Toast.LENGTH_SHORT);
                        }
                    }
                    // Finish is enabled after any crop result, on both branches above.
                    finishBtn.setEnabled(true);
                    break;
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage message) {
        if (!isFinishing() && null != message) {
            switch (message.getWhat()) {

            }
        }
    }

    @OnClick({R.id.iv_common_back, R.id.btn_finish, R.id.tv_upload, R.id.tv_modify})
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.btn_finish:
                registerByAuth(loginExtras);
                break;
            case R.id.tv_upload:
            // Both labels open the same picker; only their visibility differs before and after an
            // image is set.
            case R.id.tv_modify:
                imagePickerSheet.show();
                break;
        }
    }

    /**
     * Runs last in the chain: the name comes from the login response and logoUrl is either empty
     * or the local avatar path. Only a non-null body leads to saving the login and opening the
     * home screen; otherwise the screen stays open.
     */
    private void completeUserInfo(final String name, final String logoUrl, final String loginType) {
        ApiHelper.getUserBaseByName(this, name, new StatusCodeCallback<UserBaseEntity>() {
            @Override
            public void onSuccess(Response<UserBaseEntity> response) {
                if (isFinishing() || response == null) return;

                UserBaseEntity userEntity = response.body();
                if (userEntity != null) {
                    User user = userEntity.getUser();
                    // The logo URL is written onto the fetched user before it is saved, so the
                    // saved state carries this value and not the server's.
                    user.setLogourl(logoUrl);
                    UserHelper.saveLoginState(user, loginType);
                    // HomeTabActivity (not built yet) is opened by class name.
                    startActivity(new Intent(mActivity, HomeTabActivity.class));
                    finish();
                }
            }

            @Override
            public void onFinish() {
                // Also dismisses the loading dialog that was opened in registerByAuth's onStart.
                super.onFinish();
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Builds the form parameters from the fields and extras, then sends them through
     * loginWithTrace. A successful response leads into uploadAvatar or completeUserInfo.
     */
    private void registerByAuth(Bundle extras) {

        String openid = extras.getString("openid");
        String refreshtoken = extras.getString("refreshtoken");
        String accesstoken = extras.getString("accesstoken");
        String authtype = extras.getString("authtype");
        String logourl = extras.getString("headimgurl");
        String locaton = extras.getString("city");

        Map<String, String> param = new HashMap<>();
        param.put("nickname", nickName);
        param.put("auth.authType", authtype);
        param.put("birthday", birthday);
        param.put("gender", sex);
        param.put("auth.accessToken", accesstoken);
        param.put("auth.refreshToken", refreshtoken);
        // logourl and inviteCode are added only when they are non-empty, so the server sees those
        // keys only when there is a value.
        if (!TextUtils.isEmpty(logourl)) {
            param.put("logourl", logourl);
        }
        if (authtype.equals("PHONE")) {
            param.put("auth.phoneAuthType", "PASSWORD");
            // For phone sign-up the phone number is read from the "token" extra, and auth.token
            // below is still set from openid.
            String phone = loginExtras.getString("token");
            String password = loginExtras.getString("password");
            param.put("auth.phone", phone);
            param.put("auth.password", password);
        }
        param.put("auth.token", openid);
        String inviteCode = extras.getString("invite_code");
        if (!TextUtils.isEmpty(inviteCode)) {
            param.put("inviteCode", inviteCode);
        }
        // The city extra is sent under both location keys, with the "locaton" spelling kept as is.
        param.put("locaton", locaton);
        param.put("gpsLocation", locaton);
        // only the keys are logged; values hold tokens and passwords
        LogUtils.logInfo("registerUserInfo", param.keySet().toString());

        ApiHelper.loginWithTrace(this, param, new StatusCodeCallback<LoginEntity>() {

            @Override
            public void onStart(Request<LoginEntity, ? extends Request> request) {
                super.onStart(request);
                showLoadingDialog(R.string.submit_data, false, false);
            }

            @Override
            public void onSuccess(Response<LoginEntity> response) {
                if (response == null || isFinishing()) return;

                LoginEntity loginEntity = response.body();
                if (loginEntity != null) {
                    ToastUtils.showToast(mActivity, R.string.msg_registered_success);
                    // Session id and name are stored before the follow-up calls, because
                    // completeUserInfo and the upload both use this name.
                    AppPrefs.getInstance(mActivity).setSessionId(loginEntity.getSessionId());
                    AppPrefs.getInstance(mActivity).setName(loginEntity.getName());
                    // An avatar is uploaded only if a crop file exists on disk; otherwise the user
                    // info step runs with an empty logo.
                    if (avatarFile != null && avatarFile.exists()) {
                        uploadAvatar(avatarFile, loginEntity.getName());
                    } else {
                        completeUserInfo(loginEntity.getName(), "", "RegisterByAuth");
                    }
                }
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissLoadingDialog();
            }

            @Override
            public void onErrorInfo(String errorCode, String errorMessage) {
                super.onErrorInfo(errorCode, errorMessage);
                // Shows the server's message first, then the generic registration-failure toast.
                ToastUtil.show(errorMessage);
                ToastUtils.showToast(getApplicationContext(), R.string.msg_registered_error);
            }

            @Override
            public void onLotusError(int errorCode, String errorMessage) {
                super.onLotusError(errorCode, errorMessage);
                // For 19306 the user is sent back to LoginActivity and this screen closes. For
                // 19305 only a toast is shown, and the dialog is dismissed in either case.
                if (errorCode == 19306) {
                    ToastUtils.showToast(getApplicationContext(), R.string.msg_registered_error);
                    startActivity(new Intent(SisterUserInfoThirdActivity.this, LoginActivity.class));
                    finish();
                }
                if (19305 == errorCode) {
                    ToastUtils.showToast(getApplicationContext(), R.string.msg_phone_registered);
                }
                dismissLoadingDialog();
            }
        });
    }

    /**
     * Uploads the file through OssUploader. Whether or not the upload succeeds, the flow ends in
     * completeUserInfo: onError calls it directly, and a successful upload reaches it through the
     * urlCallback after uploadCoverToken.
     */
    private void uploadAvatar(final File file, final String name) {
        // The returned URL is only used to gate the success toast. Completion runs from onFinish,
        // and the logo passed on is the local file path, not the URL.
        final StatusCodeCallback<String> urlCallback = new StatusCodeCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {
                String url = response.body();
                if (isFinishing() || url == null) return;

                ToastUtils.showToast(mActivity, getString(R.string.post_header_success));
            }

            @Override
            public void onFinish() {
                super.onFinish();
                // The finishing check stops a closed screen from starting the user info request.
                if (!isFinishing()) {
                    completeUserInfo(name, file.getAbsolutePath(), "RegisterByAuth");
                }
            }

            @Override
            public void onLotusError(int errorCode, String errorMessage) {
                super.onLotusError(errorCode, errorMessage);
                ToastUtils.showToast(mActivity, errorMessage);
            }
        };

        LogUtils.logTag(OssUploader.class, SisterUserInfoThirdActivity.class.getSimpleName());
        OssUploader.UploadCallback callback = new OssUploader.UploadCallback() {

            @Override
            public void onSuccess(PutObjectResult result) {
                // The server callback body is parsed as JSON, and its filename is what
                // uploadCoverToken needs.
                OssUploadResult ossUploadResult = JsonUtils.fromJson(result.getServerCallbackReturnBody(), OssUploadResult.class);
                if (isFinishing() || ossUploadResult == null || TextUtils.isEmpty(ossUploadResult.getFilename())) {
                    onError(); // no file name to set: registration finishes without the avatar, as after a failed upload
                    return;
                }

                ApiHelper.uploadCoverToken(mActivity, ossUploadResult.getFilename(), urlCallback);
            }

            @Override
            public void onError() {
                if (!isFinishing()) {
                    completeUserInfo(name, "", "RegisterByAuth");
                }
            }

            @Override
            public void showProgress() {

            }

            @Override
            public void hideProgress() {
            }
        };

        OssUploader uploader = OssUploader.create(mActivity, "");
        uploader.setFile(file);
        uploader.setShowProgress(true);
        uploader.setUploadType(1);
        uploader.uploadWithCallback(callback);
    }
}
