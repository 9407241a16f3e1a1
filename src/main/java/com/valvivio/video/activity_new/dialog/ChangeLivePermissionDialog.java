/*
 * Dialog for picking an access level and prices. The radio group keeps permissionType in step with
 * the checked button (0, 1 or 2), and it shows the pay section only for the pay option. Confirm
 * checks the price fields, passes the type and both raw price strings to the PermissionCallback,
 * and then dismisses. Cancel notifies the callback and dismisses. Callers call release when the
 * dialog is no longer needed, to unbind its views.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prirara.renrovia.R;
import com.valvivio.video.utils.ToastUtils;

public class ChangeLivePermissionDialog extends Dialog {

    private Unbinder unbinder;

    @BindView(R.id.et_previous_price)
    EditText etPreviousPrice;
    @BindView(R.id.et_next_price)
    EditText etNextPrice;

    @BindView(R.id.RbGroup)
    RadioGroup radioGroup;
    @BindView(R.id.pubRB)
    RadioButton publicRb;
    @BindView(R.id.priRB)
    RadioButton privateRb;
    @BindView(R.id.payRB)
    RadioButton payRb;

    @BindView(R.id.payLayout)
    RelativeLayout payLayout;

    private PermissionCallback callback;
    /**
     * Starts at 0, the value used for the public option, until a radio button is checked.
     */
    private int permissionType;

    public ChangeLivePermissionDialog(@NonNull Context context, PermissionCallback callback) {
        super(context);
        setContentView(R.layout.dialog_change_live_permission);
        // Views are bound right after setContentView, because binding looks them up in the
        // inflated layout. The radio listener below needs radioGroup to be set already.
        unbinder = ButterKnife.bind(this);
        this.callback = callback;

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }

        // With both set to false, the dialog closes only through its cancel and confirm buttons or
        // a direct dismiss call.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.payRB://按次付费
                        permissionType = 2;
                        payLayout.setVisibility(View.VISIBLE);
                        break;
                    case R.id.pubRB:
                        permissionType = 0;
                        payLayout.setVisibility(View.GONE);
                        break;
                    case R.id.priRB:
                        permissionType = 1;
                        payLayout.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @OnClick({R.id.tv_change_cancel, R.id.tv_change_confirm})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_change_cancel:
                if (callback != null) {
                    callback.onCancel();
                }
                dismiss();
                break;
            case R.id.tv_change_confirm:
                if (callback != null) {
                    // The first price is checked only in pay mode (type 2), while the second is
                    // checked in every mode. Text that is empty, does not parse, or is zero shows
                    // a toast and returns, leaving the dialog open.
                    if (permissionType == 2) {
                        String previousPrice = etPreviousPrice.getText().toString();
                        if (TextUtils.isEmpty(etPreviousPrice.getText().toString()) || parsePrice(previousPrice) == 0) {
                            ToastUtils.show(getContext(), R.string.set_previous_price);
                            return;
                        }
                    }
                    String nextPrice = etNextPrice.getText().toString();
                    if (TextUtils.isEmpty(etNextPrice.getText().toString()) || parsePrice(nextPrice) == 0) {
                        ToastUtils.show(getContext(), R.string.set_next_price);
                        return;
                    }
                    // Prices are passed on as the raw strings typed, not as parsed numbers. With a
                    // null callback the checks are skipped and the dialog just closes.
                    callback.onConfirm(permissionType, etPreviousPrice.getText().toString(), etNextPrice.getText().toString());
                }
                dismiss();
                break;
        }
    }


    @Override
    public void show() {
        // Moves the cursor to the end of any text already in the next-price field before showing.
        etNextPrice.setSelection(etNextPrice.getText().length());
        super.show();
    }

    /**
     * Unbinds the views. A second call throws, because the binding clears its target on the first
     * unbind.
     */
    public void release() {
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Turns text into a number for the zero check. Text that does not parse gives 0, so both "abc"
     * and "0.00" are rejected by onClick.
     */
    private static double parsePrice(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public interface PermissionCallback {
        void onCancel();
        void onConfirm(int permissionType, String previousPrice, String nextPrice);
    }
}
