/*
 * Lets the signed-in user change the password through three fields for the old, new and repeated
 * password, each with a visibility toggle, plus a confirm button whose enabled state follows
 * whether all three fields are non-blank. onStart re-reads the stored user info to learn whether a
 * phone is bound, which decides whether the forgot-password link opens ForgetPasswordActivity.
 * submit checks the input locally in a fixed order, then changePassword sends the old and new
 * password through AppgwRepository, closing the screen on success and mapping error codes to
 * messages. A RESULT_OK return from the forgot-password screen also closes this one.
 */
package com.brivatix.video.activity_new.activity.password;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.legacy.widget.Space;

import com.lorvedor.sdk.network.response.BaseResponse;
import com.brivatix.video.activity_new.base.BaseInjectActivity;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.talteren.bridge.utils.AppLocalConfig;
import com.renrovia.common.util.ToastUtil2;
import com.renrovia.network.bean.UserAuthEntity;
import com.renrovia.network.bean.UserInfoEntity;
import com.prirara.renrovia.R;


import io.reactivex.disposables.Disposable;

import java.util.regex.Pattern;


import org.greenrobot.eventbus.ThreadMode;

import io.reactivex.Observer;

import repository.AppgwRepository;

import phone.PhoneUtils;


import io.reactivex.android.schedulers.AndroidSchedulers;
import org.greenrobot.eventbus.Subscribe;
import io.reactivex.schedulers.Schedulers;
/**
 * 管理密码 Activity
 */
public class ManagePasswordActivity extends BaseInjectActivity implements
        View.OnClickListener {
    Space statusSpace;
    TextView titleView;
    EditText oldPasswordEdit;
    EditText newPasswordEdit;
    EditText confirmPasswordEdit;
    ImageView showOldPasswordIcon;
    ImageView showNewPasswordIcon;
    ImageView showConfirmPasswordIcon;

    /**
     * Each flag is false while its field is masked and flips on every tap of the matching eye icon
     * in onClick.
     */
    private boolean oldPasswordVisible, newPasswordVisible, confirmPasswordVisible;
    Button confirmButton;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_manage_password;
    }

    @Override
    protected void initData2() {

    }

    /**
     * Both are rebuilt by loadAuthInfo on each onStart; phoneBound decides whether the
     * forgot-password link opens its screen or shows a bind-phone message.
     */
    private String phoneToken;
    private boolean phoneBound = false;

    @Override
    protected void onStart() {
        super.onStart();
        // Re-read on every onStart, so a phone bound while another screen was in front is picked
        // up when this screen returns.
        UserInfoEntity loginUserInfo = AppLocalConfig.getCurrentUserInfo();
        loadAuthInfo(loginUserInfo);
    }

    @Override
    protected void initViews() {
        statusSpace = findViewById(R.id.v_status_space);
        titleView = findViewById(R.id.tv_common_title);

        confirmButton = findViewById(R.id.confirm_btn);
        oldPasswordEdit = findViewById(R.id.et_input_old);
        newPasswordEdit = findViewById(R.id.et_input_new);
        confirmPasswordEdit = findViewById(R.id.et_input_agagin);
        showOldPasswordIcon = findViewById(R.id.show_password_iv);
        showNewPasswordIcon = findViewById(R.id.show_new_password_iv);

        showConfirmPasswordIcon = findViewById(R.id.show_confirm_password_iv);

        showOldPasswordIcon.setOnClickListener(this);
        showNewPasswordIcon.setOnClickListener(this);
        showConfirmPasswordIcon.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        findViewById(R.id.iv_common_back).setOnClickListener(this);
        findViewById(R.id.tv_forgetPassword).setOnClickListener(this);

        setStatusHeight(statusSpace);
        // Registers this screen so onEventBusMessage receives events on the main thread.
        registerEventBus();
        titleView.setText(R.string.update_password);

        // One watcher is shared by all three fields, and an edit to any of them re-evaluates the
        // whole form.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button is enabled exactly when all three fields are non-blank after
                // trimming.
                if (checkFormFilled()) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
            }
        };

        oldPasswordEdit.addTextChangedListener(textWatcher);
        newPasswordEdit.addTextChangedListener(textWatcher);
        confirmPasswordEdit.addTextChangedListener(textWatcher);

    }

    private void submit() {
        // The old password is used untrimmed while the new and confirmation values are trimmed, so
        // "abc123 " in the new field is checked and sent as "abc123".
        String oldPassword = oldPasswordEdit.getText().toString();
        String newPassword = newPasswordEdit.getText().toString().trim();
        String confirmPassword = confirmPasswordEdit.getText().toString().trim();
        // Checks run in this order and stop at the first failure: empty confirmation, mismatch,
        // invalid new password, then old password length.
        if (TextUtils.isEmpty(confirmPassword)) {
            ToastUtil2.show(getApplicationContext(), R.string.msg_new_password_again_empty);
            return;
        }
        if (!newPassword.equals(confirmPassword)) {
            ToastUtil2.show(getApplicationContext(), R.string.msg_inconsistent_password);
            return;
        }
        // The new password must be 6 to 20 ASCII letters or digits: "abc12" is too short and
        // "abc_123" fails on the underscore.
        if (!isPasswordValid(newPassword)) {
            ToastUtil2.show(getApplicationContext(), R.string.msg_password_invalid);
            return;
        }

        // The old password is checked only for a length of 6 to 20, with any characters allowed.
        if (oldPassword.length() < 6 || oldPassword.length() > 20) {
            ToastUtil2.show(getApplicationContext(), R.string.msg_password_invalid);
            return;
        }
        changePassword(oldPassword, newPassword);
    }

    private void changePassword(String oldPassword, String password) {
        // The dialog is dismissed in onComplete or onError, and only if the screen is not finishing.
        showLoadingDialogById(R.string.loading_data, false, true);
        AppgwRepository.INSTANCE.updatePassword(oldPassword, password).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseResponse<Object>>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull BaseResponse<Object> response) {
                        // On success the screen closes; any other response is reported by its
                        // error code and the screen stays open.
                        if (response.isSuccess()) {
                            if (!isFinishing()) {
                                finish();
                            }
                        } else {
                            String errorCode = response.getCode();
                            // Two known codes map to dedicated messages; any other code is shown
                            // to the user as its raw text.
                            if (TextUtils.equals("E_AUTH", errorCode)) {
                                ToastUtil2.show(getApplicationContext(), R.string.msg_password_old_wrong);
                            } else if (TextUtils.equals("E_AUTH_MERGE_CONFLICTS", errorCode)) {
                                ToastUtil2.show(getApplicationContext(), R.string.msg_error_auth_conflicts);
                            } else {
                                ToastUtil2.showMessage(getApplicationContext(), errorCode);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // A network or processing error shows a retry message, but only while the
                        // screen is still open.
                        if (!isFinishing()) {
                            dismissLoadingDialog();
                            ToastUtil2.show(getApplicationContext(), R.string.msg_network_bad_check_retry);
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (!isFinishing()) {
                            dismissLoadingDialog();
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 137 is the request code used when opening ForgetPasswordActivity in onClick; a RESULT_OK
        // return closes this screen too, and any other result leaves it open.
        if (137 == requestCode) {
            if (RESULT_OK == resultCode) {
                finish();
            }
        }
    }

    public boolean isPasswordValid(String password) {
        // Pattern.matches must match the whole input, so 20 valid characters followed by one more
        // fails.
        String regex = "[a-zA-Z\\d]{6,20}";
        return Pattern.matches(regex, password);
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.show_password_iv:
                // Each eye-icon branch switches between plain-text and masked display, swaps the
                // icon, and then places the cursor after the last character.
                if (!oldPasswordVisible) {
                    showOldPasswordIcon.setImageResource(R.drawable.icon_show_psd);
                    oldPasswordVisible = true;
                    oldPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    oldPasswordEdit.setSelection(oldPasswordEdit.getText().toString().length());
                } else {
                    showOldPasswordIcon.setImageResource(R.drawable.icon_close_psd);
                    oldPasswordVisible = false;
                    oldPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    oldPasswordEdit.setSelection(oldPasswordEdit.getText().toString().length());
                }

                break;
            case R.id.show_new_password_iv:
                if (!newPasswordVisible) {
                    showNewPasswordIcon.setImageResource(R.drawable.icon_show_psd);
                    newPasswordVisible = true;
                    newPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    newPasswordEdit.setSelection(newPasswordEdit.getText().toString().length());
                } else {
                    showNewPasswordIcon.setImageResource(R.drawable.icon_close_psd);
                    newPasswordVisible = false;
                    newPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    newPasswordEdit.setSelection(newPasswordEdit.getText().toString().length());
                }
                break;
            case R.id.show_confirm_password_iv:
                if (!confirmPasswordVisible) {
                    showConfirmPasswordIcon.setImageResource(R.drawable.icon_show_psd);
                    confirmPasswordVisible = true;
                    confirmPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    confirmPasswordEdit.setSelection(confirmPasswordEdit.getText().toString().length());
                } else {
                    showConfirmPasswordIcon.setImageResource(R.drawable.icon_close_psd);
                    confirmPasswordVisible = false;
                    confirmPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    confirmPasswordEdit.setSelection(confirmPasswordEdit.getText().toString().length());
                }

                break;
            case R.id.confirm_btn:
                submit();
                break;
            case R.id.iv_common_back:
                finish();
                break;
            case R.id.tv_forgetPassword:
                // phoneBound reflects the auth entries read at the last onStart.
                if (phoneBound) {
                    startActivityForResult(new Intent(this, ForgetPasswordActivity.class),
                            137);
                } else {
                    ToastUtil2.show(getApplicationContext(), R.string.please_bind_phone_first);
                }
                break;
            default:
                break;
        }
    }

    private void loadAuthInfo(UserInfoEntity userInfoEntity) {

        // With no stored user, phoneToken and phoneBound keep their previous values.
        if (null != userInfoEntity) {
            // Reset before scanning, so an account whose phone entry was removed ends up unbound.
            phoneToken = null;
            phoneBound = false;
            if (userInfoEntity.getAuth() != null) {
                for (UserAuthEntity authResponse : userInfoEntity.getAuth()) {
                    String type = authResponse.getType();
                    String token = authResponse.getToken();
                    parsePhoneAuth(type, token);
                }
            }
        }

    }

    private void parsePhoneAuth(String type, String token) {
        // Only non-empty phone entries count. If PhoneUtils.splitPhone returns more than one part, the
        // second part is kept; otherwise the whole token is. With several phone entries, the last
        // one wins.
        if ("phone".equals(type) && !TextUtils.isEmpty(token)) {
            String[] phoneNumbers = PhoneUtils.splitPhone(token);
            if (phoneNumbers.length > 1) {
                token = phoneNumbers[1];
            }
            phoneToken = token;

            phoneBound = !TextUtils.isEmpty(phoneToken);
        }
    }

    private boolean checkFormFilled() {
        // Trimming means a field holding only spaces counts as empty.
        if (TextUtils.isEmpty(oldPasswordEdit.getText().toString().trim()) ||
                TextUtils.isEmpty(newPasswordEdit.getText().toString().trim()) ||
                TextUtils.isEmpty(confirmPasswordEdit.getText().toString().trim())) {
            return false;
        }
        return true;
    }

    /**
     * 消息事件
     *
     * @param msg 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventBusMessage(EventBusMessage msg) {
        // Events are ignored once the screen is finishing or when the message is null.
        if (isFinishing() || null == msg) {
            return;
        }
        msg.getWhat();
    }
}
