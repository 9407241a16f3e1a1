/*
 * A two-step dialog for giving a package tool to another user. On the first submit, the typed name
 * is looked up. On success, userResolved is set, the input field is swapped for a notice that
 * highlights the tool and quantity, and the button is relabelled. The second submit sends the
 * use-tool request with the resolved name and the video id from setVideoId, then closes the dialog
 * when the request finishes, whatever the outcome. The submit button is disabled while each
 * request is in flight.
 */
package com.valvivio.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.bean.gift.PackageToolEntity;
import com.valvivio.video.bean.userinfo.UserSimpleEntity;
import com.valvivio.video.chat_new.base.BaseEntity;
import com.valvivio.video.utils.ToastUtils;

import json.OkGoConfig;
import json.callback.JsonResultCallback;
import json.callback.StatusCodeCallback;
import app.net.ApiHelper;
import app.net.ApiUrls;

public class DonateToolDialog extends Dialog {
    @BindView(R.id.ed_input_number)
    EditText mEtNumber;
    @BindView(R.id.send_txt)
    TextView mSendTxt;
    @BindView(R.id.btn_submit)
    TextView mTvSubmit;
    private Context context;
    private Unbinder unbinder;
    private PackageToolEntity tool;
    private String toUserName;
    private String videoId;
    private DonateSuccessCallback successListener;
    /**
     * Selects which step onClick runs: false means look up the typed name, true means send the
     * donation. It is set only in queryUser's success path.
     */
    private boolean userResolved = false;

    public DonateToolDialog(@NonNull Context context, @NonNull PackageToolEntity tool, DonateSuccessCallback successListener) {
        super(context, R.style.NoTitle_Dialog);
        this.context = context;
        this.tool = tool;
        this.successListener = successListener;
        setContentView(R.layout.dialog_donate_input_friend_number_layout);
        unbinder = ButterKnife.bind(this);
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }

        // Back presses and outside touches cannot close the dialog; only the buttons or a finished
        // request do.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Unbinding first nulls the bound views, which is why queryUser's onError checks mTvSubmit.
     * The binding can be cleared only once, so the unbinder is dropped after the first dismiss.
     */
    @Override
    public void dismiss() {
        if (null != unbinder) {
            unbinder.unbind();
            unbinder = null;
        }
        super.dismiss();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_submit})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_cancel) {
            hideKeyboard();
            dismiss();
        }
        if (view.getId() == R.id.btn_submit) {
            hideKeyboard();
            if (userResolved) {
                // The button stays disabled from here on, because onFinish dismisses the dialog
                // after the request.
                mTvSubmit.setEnabled(false);
                submitDonation();
            } else {
                String data = mEtNumber.getText().toString();
                // For empty input, the field's hint text doubles as the prompt shown in the toast.
                if (TextUtils.isEmpty(data)) {
                    ToastUtils.showToast(context, mEtNumber.getHint().toString());
                    return;
                }
                mTvSubmit.setEnabled(false);
                queryUser(data);
            }
        }
    }

    private void queryUser(String name) {
        ApiHelper.getUserSimpleByName(context, name, new StatusCodeCallback<UserSimpleEntity>() {
            @Override
            public void onError(Response<UserSimpleEntity> response) {
                // A failed lookup leaves userResolved false and re-enables the button, so the user
                // can edit the name and try again.
                super.onError(response);
                ToastUtils.showToastRes(context, R.string.Network_error);
                if (null != mTvSubmit) {
                    mTvSubmit.setEnabled(true);
                }
            }

            @Override
            public void onSuccess(Response<UserSimpleEntity> response) {
                UserSimpleEntity entity = response.body();
                // A null body re-enables the button without changing the step. Inside the try, any
                // field set before an exception, such as userResolved, keeps its new value.
                if (entity != null) {
                    try {
                        toUserName = entity.getName();
                        userResolved = true;
                        mTvSubmit.setText(context.getString(R.string.donate));
                        mTvSubmit.setEnabled(true);
                        String txt1 = context.getString(R.string.txt_donate_notice1);
                        // For a tool named "Rose" with 3 selected, sub is "Rose * 3". If txt1 is
                        // 10 characters long, the colour span covers indexes 10 to 18, the first
                        // occurrence of sub in txt.
                        String sub = tool.getTool_name() + " * " + tool.getSelectedNumber();
                        String txt2 = String.format(context.getString(R.string.txt_donate_notice2), entity.getNickname(), entity.getName());
                        String txt = txt1 + sub + txt2;
                        SpannableString spannableString = new SpannableString(txt);
//                        设置给定范围的字符的颜色
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.header_tab_color)), txt.indexOf(sub), txt.indexOf(sub) + sub.length(),
                                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                        mSendTxt.setText(spannableString);
                        mSendTxt.setVisibility(View.VISIBLE);
                        mEtNumber.setVisibility(View.GONE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (null != mTvSubmit) {
                    mTvSubmit.setEnabled(true);
                }
            }
        });
    }

    private void submitDonation() {
        // Sends the tool id, quantity and resolved user name. vid is null unless setVideoId was
        // called before this step.
        OkGoConfig.get(ApiUrls.USE_TOOL)
                .tag(context)
                .params("toolid", tool.getTool_id())
                .params("usetype", "2")
                .params("vid", videoId)
                .params("number", tool.getSelectedNumber())
                .params("touser", toUserName)
                .execute(new JsonResultCallback<BaseEntity>() {
                    @Override
                    public void onError(Response<BaseEntity> response) {
                        super.onError(response);
                        ToastUtils.showIconToast(context, R.drawable.icon_tool_operate_failed, R.string.Network_error);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        dismiss();
                    }

                    @Override
                    public void onSuccess(Response<BaseEntity> response) {
                        // If the user pressed cancel while the request ran, the dialog is no
                        // longer showing, and neither the toast nor successListener fires.
                        if (isShowing()) {
                            BaseEntity entity = response.body();
                            // Only a body whose retval is exactly "ok" counts as success; a null
                            // body is reported as a failed donation.
                            if (null != entity && "ok".equals(entity.getRetval())) {
                                ToastUtils.showIconToast(context, R.drawable.icon_tool_operate_success, R.string.txt_donate_success);
                                if (null != successListener) {
                                    successListener.onSuccess();
                                }
                            } else {
                                ToastUtils.showIconToast(context, R.drawable.icon_tool_operate_failed, R.string.txt_donate_failed);
                            }
                        }
                    }
                });
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        try {
            View v = getCurrentFocus();
            // The keyboard is hidden only when focus is on a TextView, which includes the
            // EditText; any exception from the lookup is swallowed.
            if (v instanceof TextView) {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm == null) {
                    return;
                }
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        } catch (Exception e) {

        }
    }

    /**
     * 设置视频id
     */
    public void setVideoId(String videoId) {
        // Read only by submitDonation, so it must be set before the second submit to reach the
        // request.
        this.videoId = videoId;
    }

    public interface DonateSuccessCallback {
        void onSuccess();
    }


}
