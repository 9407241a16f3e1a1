/*
 * Completes registration for credentials passed in the launching intent's extras: token, password
 * and an optional invite code. The screen collects nickname, gender, birthday and avatar. An
 * avatar comes from a bottom sheet, is cropped in onActivityResult into avatarFile and is then
 * previewed. Each nickname edit triggers an availability check. "Done" requires an avatar and
 * "skip" does not; both call submitRegister. A successful registration stores the session id and
 * name. It then either uploads the avatar and sets it as the user logo, or goes straight to
 * loadUserInfo, which saves the login state. An EmptyEvent on the event bus closes the screen; the
 * subscription lasts from onCreate to onDestroy.
 */
package com.valvivio.video.mvp.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.cocosw.bottomsheet.BottomSheet;
import com.keyboard.utils.KeyboardUtils;
import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.bytedance.utils.TimeUtils;
import com.brivatix.flavor.activity.LoginActivity;
import com.valvivio.video.base.mvp.EmptyActivity;
import com.renrovia.network.bean.LoginEntity;
import com.valvivio.video.bean.user.User;
import com.valvivio.video.bean.userinfo.UserFullEntity;
import com.valvivio.video.mvp.event.EmptyEvent;
import com.valvivio.video.mvp.util.glide.GlideImageLoader;
import com.valvivio.video.oss.OssUploadResult;
import com.valvivio.video.oss.OssUploader;
import com.valvivio.video.utils.DialogUtils;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.StatusBarUtils;
import com.valvivio.video.utils.ToastUtils;
import com.valvivio.video.utils.UmengReporter;
import com.valvivio.video.utils.UserHelper;
import com.valvivio.video.view_new.pickerview.widget.DatePickerDialog2;

import json.callback.StatusCodeCallback;
import app.chat.AppPrefs;
import app.net.ApiCallback;
import app.net.ApiHelper;
import app.net.ToastUtil;

import java.io.File;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReplenishRegisterActivity extends EmptyActivity {


    private ImageView headImage;
    /**
     * Created on the first showLoadingDialog call and reused afterwards. The message and flags
     * given to later calls are therefore ignored.
     */
    private Dialog loadingDialog;
    /**
     * Holds the year 18 before the current one, followed by "-01-01". It serves as the shown date,
     * the picker's start date and the fallback in submitRegister.
     */
    private String defaultBirthday;
    private AppCompatTextView birthdayText;
    private AppCompatCheckBox maleCheckBox;
    private AppCompatCheckBox femaleCheckBox;
    private AppCompatEditText nickNameInput;
    /**
     * Null until a crop result sets it. submitRegister and the post-registration upload both test
     * it.
     */
    private File avatarFile;
    private BottomSheet avatarSheet;
    /**
     * Changed only by the two checkbox click handlers.
     */
    private String gender = "male";

    protected void dismissLoadingDialog() {

        if (loadingDialog != null) {

            loadingDialog.dismiss();

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Only a cancelled result is skipped, so any other result code is processed.
        if (resultCode != Activity.RESULT_CANCELED) {

            switch (requestCode) {
                case 0:

                    // Picks from the gallery: the returned Uri is cropped to 320 by 320.
                    avatarFile = ShareUtils.cropImage(this, data.getData(), 320, 320, 2);
                    break;
                case 1:

                    // Takes a camera shot: the file faceImage.jpg in external storage is cropped,
                    // the same name given to the sheet in onCreate. This runs only when storage is
                    // mounted.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

                        avatarFile = ShareUtils.cropImage(this, Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "faceImage.jpg")), 320, 320, 2);
                    } else {

                        ToastUtils.show(this, getResources().getString(R.string.msg_alert_no_sd_card));
                    }
                    break;
                case 2:

                    // After cropping, an image narrower than 320 pixels only shows the blur toast
                    // and leaves the preview unchanged. A wider one is loaded centred into the
                    // head view.
                    if (avatarFile != null && avatarFile.exists()) {

                        Bitmap bitmap = BitmapFactory.decodeFile(this.avatarFile.getAbsolutePath());
                        if (bitmap.getWidth() < 320) {

                            ToastUtils.show(this, getString(R.string.live_cover_blur), 0);
                        } else {

                            GlideImageLoader.INSTANCE.loadUrlCentered(headImage, this.avatarFile.getAbsolutePath());
                        }
                    } else {

                        // Without a cropped file, the preview falls back to the image at the path
                        // stored under "userImage" in the app preferences.
                        BitmapDrawable drawable = new BitmapDrawable(getResources(), BitmapFactory.decodeFile(AppPrefs.getInstance(this).getString("userImage")));
                        GlideImageLoader.INSTANCE.loadDrawable(headImage, drawable);
                    }
                    break;
            }

        }

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_replenish_register);
        EventBus.getDefault().register(this);
        // The extras are captured by the skip and done lambdas. When they are null, submitRegister
        // returns at once.
        Bundle bundle = getIntent().getExtras();
        StatusBarUtils.setStatusBarColor(this, getResources().getColor(R.color.white));
        avatarSheet = ShareUtils.createThumbSheet(this, "faceImage.jpg", 1, 0);
        headImage = findViewById(R.id.replenish_register_head);
        birthdayText = findViewById(R.id.replenish_register_birth_day);
        maleCheckBox = findViewById(R.id.replenish_register_sex_male);
        femaleCheckBox = findViewById(R.id.replenish_register_sex_female);
        nickNameInput = findViewById(R.id.replenish_register_nick_name);
        findViewById(R.id.replenish_register_close).setOnClickListener(v -> finish());
        // Passing true lets skip register without an avatar; done passes false.
        findViewById(R.id.replenish_register_skip).setOnClickListener(v -> submitRegister(bundle, true));
        findViewById(R.id.replenish_register_head_layout).setOnClickListener(v -> {
            UmengReporter.reportEvent("set_user_logo");
            avatarSheet.show();
        });
        findViewById(R.id.replenish_register_done).setOnClickListener(v -> submitRegister(bundle, false));
        // The two checkboxes act as a radio pair: each click sets gender and forces both checked
        // states.
        maleCheckBox.setOnClickListener(v -> {

            gender = "male";
            maleCheckBox.setChecked(true);
            femaleCheckBox.setChecked(false);
        });
        femaleCheckBox.setOnClickListener(v -> {

            gender = "female";
            femaleCheckBox.setChecked(true);
            maleCheckBox.setChecked(false);
        });
        // For a current year Y this gives "(Y-18)-01-01", for example 18 years before this year on
        // 1 January.
        defaultBirthday = (Calendar.getInstance().get(Calendar.YEAR) - 18) + "-" + "01" + "-" + "01";
        birthdayText.setText(defaultBirthday);
        birthdayText.setOnClickListener(v -> {

            KeyboardUtils.closeSoftKeyboard(this);
            // The picker writes its date string straight into the text. defaultBirthday is not
            // updated, so the picker always opens at the default date.
            DatePickerDialog2.Builder builder = new DatePickerDialog2.Builder(this, (year, month, day, dateStr) -> birthdayText.setText(dateStr));
            builder.setDefaultDate(defaultBirthday);
            builder.build().show(this);
        });
        nickNameInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                if (nickNameInput.getText() == null) {

                    return;
                }
                // trim does not remove the full-width space U+3000, because it is above U+0020. A
                // leading or trailing one is therefore turned into an ASCII space that stays in
                // the name. Each edit sends a separate check request.
                String nickname = nickNameInput.getText().toString().trim().replace('\u3000', ' ');
                checkNickname(nickname);
            }
        });

    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMessage(EmptyEvent event) {

        finish();
    }

    protected void showLoadingDialog(String message, boolean outCancel, boolean touchCancel) {

        // No dialog is shown once the activity is finishing.
        if (isFinishing()) return;
        if (loadingDialog == null) {

            loadingDialog = DialogUtils.createProgressDialog(this, message, outCancel, touchCancel);
            loadingDialog.setCancelable(touchCancel);
            loadingDialog.setCanceledOnTouchOutside(outCancel);
        }
        loadingDialog.show();
    }

    /**
     * Fetches the full user by name and saves the login state under the given flag. coverUrl
     * replaces the logo only when non-empty, and every caller here passes "".
     */
    private void loadUserInfo(String name, String coverUrl, String flag) {

        ApiHelper.getUserFullByName(this, name, new StatusCodeCallback<UserFullEntity>() {

            @Override
            public void onFinish() {

                // Dismisses the dialog that submitRegister showed, whether the fetch succeeded or
                // failed.
                super.onFinish();
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Response<UserFullEntity> response) {

                // A finishing activity or an empty response body leaves the login state unsaved.
                if (!isFinishing() && response != null) {

                    UserFullEntity userFullEntity = response.body();
                    if (userFullEntity != null) {

                        User user = userFullEntity.getUser();
                        if (!TextUtils.isEmpty(coverUrl)) {
                            user.setLogourl(coverUrl);
                        }
                        UserHelper.saveLoginState(user, flag);
                    }
                }
            }
        });
    }

    private void checkNickname(String nickname) {

        ApiHelper.getInstance(this.getApplicationContext()).checkNameAvailable(nickname, new ApiCallback<String>() {

            @Override
            public void onSuccess(String result) {

                // Only the result "0" produces the rejection toast; any other result is silent.
                if (result.equals("0")) {

                    ToastUtils.show(ReplenishRegisterActivity.this.getApplicationContext(), R.string.check_nickname_not_pass);
                }
            }

            @Override
            public void onFailure(String msg) {

                ToastUtil.show(msg);
            }

            @Override
            public void onError(String message) {

                super.onError(message);
            }

        });
    }

    private void submitRegister(Bundle bundle, boolean skip) {

        if (bundle == null) {
            return;
        }
        // Shows a toast and ignores rapid repeated taps on skip or done.
        if (TimeUtils.isDoubleClick()) {
            ToastUtils.show(this, "亲，休息一下吧！");

            return;
        }
        // A toast blocks done until an avatar file exists; skip passes true and bypasses this
        // check.
        if (!skip && avatarFile == null) {
            ToastUtils.show(this, "必须选择头像！");
            return;
        }
        Map<String, String> params = new HashMap<>();
        //昵称
        if (nickNameInput.getText() != null) {

            String nickname = nickNameInput.getText().toString().trim();
            // An absent or blank nickname is sent as an empty string rather than left out.
            params.put("nickname", TextUtils.isEmpty(nickname) ? "" : nickname);
        } else {

            params.put("nickname", "");
        }
        //性别
        params.put("gender", gender);
        //生日
        if (birthdayText.getText() != null) {

            String birthday = birthdayText.getText().toString().trim();
            // An empty birthday text falls back to defaultBirthday.
            params.put("birthday", TextUtils.isEmpty(birthday) ? defaultBirthday : birthday);
        } else {
            params.put("birthday", defaultBirthday);
        }
        //类型
        params.put("auth.phoneAuthType", "PASSWORD");
        //手机号
        params.put("auth.phone", bundle.getString("token"));
        //密码
        params.put("auth.password", bundle.getString("password"));
        //认证类型
        params.put("auth.authType", "PHONE");
        //邀请码
        if (!TextUtils.isEmpty(bundle.getString("invite_code"))) {

            // The invite code is sent only when the extra is non-empty.
            params.put("inviteCode", bundle.getString("invite_code"));
        }
        // Back can cancel the dialog, but a touch outside it cannot.
        showLoadingDialog(getResources().getString(R.string.submit_data), false, true);
        ApiHelper.register(this, params, new StatusCodeCallback<LoginEntity>() {

            @Override
            public void onFinish() {

                super.onFinish();
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(Response<com.renrovia.network.bean.LoginEntity> response) {

                if (response == null || isFinishing()) {

                    return;
                }
                com.renrovia.network.bean.LoginEntity loginEntity = response.body();
                if (loginEntity != null) {

                    ToastUtils.show(ReplenishRegisterActivity.this.getApplicationContext(), R.string.msg_registered_success);
                    // The session id and name are stored before any upload, so the logo and
                    // profile calls that follow run under the new session.
                    AppPrefs.getInstance(ReplenishRegisterActivity.this).setSessionId(loginEntity.getSessionId());
                    AppPrefs.getInstance(ReplenishRegisterActivity.this).setName(loginEntity.getName());
                    // Both branches end in loadUserInfo: directly here, or through uploadAvatar
                    // after the upload and the logo call finish.
                    if (avatarFile != null && avatarFile.exists()) {

                        uploadAvatar(avatarFile, loginEntity.getName());
                    } else {

                        loadUserInfo(loginEntity.getName(), "", "RegisterByAuth");
                    }
                }
            }


            @Override
            public void onLotusError(int lotusCode, String errMsg) {

                super.onLotusError(lotusCode, errMsg);
                // Code 19306 shows a toast, opens the login screen and finishes. The codes are
                // checked in separate ifs, and the dialog is dismissed for every code.
                if (lotusCode == 19306) {

                    ToastUtils.show(ReplenishRegisterActivity.this.getApplicationContext(), R.string.msg_registered_error);
                    startActivity(new Intent(ReplenishRegisterActivity.this, LoginActivity.class));
                    finish();
                }
                // Code 19305 only shows the phone-registered message, and the user stays on this
                // screen.
                if (19305 == lotusCode) {

                    ToastUtils.show(ReplenishRegisterActivity.this.getApplicationContext(), R.string.msg_phone_registered);
                }
                // Code 19313 shows the server's own message, and the user stays on this screen.
                if (lotusCode == 19313) {

                    ToastUtils.show(ReplenishRegisterActivity.this.getApplicationContext(), errMsg);
                }
                dismissLoadingDialog();
            }

            @Override
            public void onErrorInfo(String code, String errMsg) {

                super.onErrorInfo(code, errMsg);
                ToastUtil.show(errMsg);
                // Two toasts appear: the server message and the generic registration error.
                ToastUtils.show(ReplenishRegisterActivity.this.getApplicationContext(), R.string.msg_registered_error);
            }

        });
    }

    private void uploadAvatar(File avatarFile, String name) {

        // Used after the file upload to set the logo. Its onFinish loads the user info whether or
        // not the logo call succeeded.
        StatusCodeCallback<String> headCallback = new StatusCodeCallback<String>() {

            @Override
            public void onFinish() {

                super.onFinish();
                if (!isFinishing()) {

                    loadUserInfo(name, "", "RegisterByAuth");
                }
            }

            @Override
            public void onSuccess(Response<String> response) {

                // The server string is used only to decide whether to show the success toast.
                String result = response.body();
                if (isFinishing() || result == null) {
                    return;
                }
                ToastUtils.show(ReplenishRegisterActivity.this, getString(R.string.post_header_success));
            }

            @Override
            public void onLotusError(int lotusCode, String errMsg) {

                super.onLotusError(lotusCode, errMsg);
                // The server message is shown, and the profile is still loaded so login completes
                // without the new logo.
                ToastUtils.show(ReplenishRegisterActivity.this, errMsg);
                if (!isFinishing()) {
                    loadUserInfo(name, "", "RegisterByAuth");
                }
            }
        };
        // Configures the uploader with the cropped file, progress display and upload type 1 before
        // starting it.
        OssUploader uploader = OssUploader.create(this, "");
        uploader.setFile(avatarFile);
        uploader.setShowProgress(true);
        uploader.setUploadType(1);
        uploader.uploadWithCallback(new OssUploader.UploadCallback() {

                    @Override
                    public void showProgress() {

                    }

                    @Override
                    public void onSuccess(PutObjectResult result) {

                        if (isFinishing()) {
                            return;
                        }
                        // The server callback body is parsed for the stored file name, which is
                        // then set as the user logo.
                        OssUploadResult ossUploadResult = JsonUtils.fromJson(result.getServerCallbackReturnBody(), OssUploadResult.class);
                        if (ossUploadResult == null || TextUtils.isEmpty(ossUploadResult.getFilename())) {
                            onError(); // no file name to set: the user is loaded without the avatar, as after a failed upload
                            return;
                        }
                        ApiHelper.setUserLogo(ReplenishRegisterActivity.this, ossUploadResult.getFilename(), headCallback);
                    }

                    // A failed upload still loads the profile, so the login state is saved without
                    // the avatar.
                    @Override
                    public void onError() {

                        if (!isFinishing()) {
                            loadUserInfo(name, "", "RegisterByAuth");
                        }
                    }

                    @Override
                    public void hideProgress() {

                    }
                });
    }
}
