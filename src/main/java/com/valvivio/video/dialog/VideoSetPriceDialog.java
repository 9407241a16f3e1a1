/*
 * Dialog that lets the user enter a price for the video given by targetId and sends it through
 * ApiHelper.setVideoPermission. Clicks on cancel, confirm and the input row reach onViewClick
 * through the ButterKnife binding. Confirm rejects an empty field with a warning toast, while a
 * tap on the input row focuses the field and raises the keyboard. The caller's IndexCallback is
 * how a successful save is reported back.
 */
package com.valvivio.video.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.base.FullScreenDialog;
import com.valvivio.video.utils.ToastUtils;

import callback.IndexCallback;
import app.net.ApiHelper;
import json.callback.StatusCodeCallback;

public class VideoSetPriceDialog extends FullScreenDialog {
    @BindView(R.id.et_input_price)
    EditText mEtPrice;
    private String targetId;
    /**
     * May be null; onSuccess checks for that before calling it.
     */
    private IndexCallback priceCallback;

    public VideoSetPriceDialog(@NonNull Context context, String targetId, IndexCallback callback) {
        super(context);
        this.targetId = targetId;
        this.priceCallback = callback;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_video_set_price_layout;
    }

    @Override
    protected void setSize(int width, int height) {
        // The given size is ignored: -1 and -2 are WindowManager's MATCH_PARENT and WRAP_CONTENT,
        // so the dialog is full width and as tall as its content.
        super.setSize(-1, -2);
    }

    @OnClick({R.id.btn_cancel, R.id.btn_confirm, R.id.ll_input_layout})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_confirm:
                String price = mEtPrice.getText().toString();
                // Only emptiness is checked here; the text is sent without being parsed.
                if (!TextUtils.isEmpty(price)) {
                    submitPrice(price);
                } else {
                    ToastUtils.show(context, R.string.pay_confirm_warning);
                }
                break;
            case R.id.ll_input_layout:
                mEtPrice.requestFocus();
                // Focus is requested first so showSoftInput targets the field; the system service
                // can be null, hence the check.
                InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.showSoftInput(mEtPrice, 0);
                }
                break;
            default:
                break;
        }
    }

    private void submitPrice(String price) {
        // The constant 7 and the raw price text are passed to the API along with the target id.
        ApiHelper.setVideoPermission(context, targetId, 7, price, new StatusCodeCallback<String>() {
            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // A network error only shows a toast; the dialog stays open so the user can try
                // again.
                ToastUtils.show(context, R.string.Network_error);
            }

            @Override
            public void onSuccess(Response<String> response) {
                ToastUtils.show(context, R.string.operate_success);
                // The callback fires with index 0 only when response.body() is non-empty. Otherwise
                // only the toast shows, and the dialog is not dismissed here.
                if (priceCallback != null && !TextUtils.isEmpty(response.body())) {
                    priceCallback.onIndex(0);
                }
            }
        });
    }
}
