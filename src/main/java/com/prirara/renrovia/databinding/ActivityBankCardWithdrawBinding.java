/*
 * Binds the activity_bank_card_withdraw layout to typed, final references for its twelve child
 * views and its root. Either inflate overload builds the view tree and passes its root to bind,
 * which looks up each view by ID in a fixed order and constructs the object only when every lookup
 * succeeds. A single absent view ends binding with a NullPointerException naming that ID, so a
 * layout that drops one of these views fails here rather than on first use.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.CaptchaCountDownView;
import com.brivatix.ui.view.CustomToolBar;
import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.prirara.renrovia.R;

public final class ActivityBankCardWithdrawBinding implements ViewBinding {
    /**
     * The declared type must match the layout's top-level element, since bind casts the root to it
     * without checking.
     */
    @NonNull
    private final FitsSystemWindowsConstraintLayout rootView;

    @NonNull
    public final CaptchaCountDownView btnGetCaptcha;

    @NonNull
    public final AppCompatButton btnWithdrawalConfirm;

    @NonNull
    public final AppCompatCheckBox cbConfirm;

    @NonNull
    public final ConstraintLayout clBankCardInfo;

    @NonNull
    public final CustomToolBar customToolBar;

    @NonNull
    public final AppCompatEditText etCaptcha;

    @NonNull
    public final AppCompatImageView ivArrow;

    @NonNull
    public final AppCompatTextView tvBankName;

    @NonNull
    public final AppCompatTextView tvCaptchaTitle;

    @NonNull
    public final AppCompatTextView tvCardNo;

    @NonNull
    public final AppCompatTextView tvTitle;

    @NonNull
    public final AppCompatTextView tvWithdrawalAmount;

    private ActivityBankCardWithdrawBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
            @NonNull CaptchaCountDownView btnGetCaptcha,
            @NonNull AppCompatButton btnWithdrawalConfirm, @NonNull AppCompatCheckBox cbConfirm,
            @NonNull ConstraintLayout clBankCardInfo, @NonNull CustomToolBar customToolBar,
            @NonNull AppCompatEditText etCaptcha, @NonNull AppCompatImageView ivArrow,
            @NonNull AppCompatTextView tvBankName, @NonNull AppCompatTextView tvCaptchaTitle,
            @NonNull AppCompatTextView tvCardNo, @NonNull AppCompatTextView tvTitle,
            @NonNull AppCompatTextView tvWithdrawalAmount) {
        // Called only from bind after all lookups succeeded, so every public field holds a
        // non-null view for the life of this object.
        this.rootView = rootView;
        this.btnGetCaptcha = btnGetCaptcha;
        this.btnWithdrawalConfirm = btnWithdrawalConfirm;
        this.cbConfirm = cbConfirm;
        this.clBankCardInfo = clBankCardInfo;
        this.customToolBar = customToolBar;
        this.etCaptcha = etCaptcha;
        this.ivArrow = ivArrow;
        this.tvBankName = tvBankName;
        this.tvCaptchaTitle = tvCaptchaTitle;
        this.tvCardNo = tvCardNo;
        this.tvTitle = tvTitle;
        this.tvWithdrawalAmount = tvWithdrawalAmount;
    }

    @Override
    @NonNull
    public FitsSystemWindowsConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBankCardWithdrawBinding inflate(@NonNull LayoutInflater inflater) {
        // The single-argument form gives a detached tree with no parent; the caller attaches
        // getRoot itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBankCardWithdrawBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so inflate returns the layout's own root, while a non-null parent
        // still supplies fitting layout params; attaching is then done by hand, which requires
        // parent to be non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_bank_card_withdraw, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBankCardWithdrawBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        // Each step sets id before searching, so a break leaves id naming the first view not found
        // and skips the rest. For example, with btn_get_captcha present but btn_withdrawal_confirm
        // absent, the second check breaks with id equal to R.id.btn_withdrawal_confirm.
        missingId: {
            id = R.id.btn_get_captcha;
            // findChildViewById searches below rootView's children and never matches rootView
            // itself; the result is cast to the variable's type, so a different view class under
            // this ID throws ClassCastException.
            CaptchaCountDownView btnGetCaptcha = ViewBindings.findChildViewById(rootView, id);
            if (btnGetCaptcha == null) {
                break missingId;
            }

            id = R.id.btn_withdrawal_confirm;
            AppCompatButton btnWithdrawalConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnWithdrawalConfirm == null) {
                break missingId;
            }

            id = R.id.cb_confirm;
            AppCompatCheckBox cbConfirm = ViewBindings.findChildViewById(rootView, id);
            if (cbConfirm == null) {
                break missingId;
            }

            id = R.id.cl_bank_card_info;
            ConstraintLayout clBankCardInfo = ViewBindings.findChildViewById(rootView, id);
            if (clBankCardInfo == null) {
                break missingId;
            }

            id = R.id.custom_tool_bar;
            CustomToolBar customToolBar = ViewBindings.findChildViewById(rootView, id);
            if (customToolBar == null) {
                break missingId;
            }

            id = R.id.et_captcha;
            AppCompatEditText etCaptcha = ViewBindings.findChildViewById(rootView, id);
            if (etCaptcha == null) {
                break missingId;
            }

            id = R.id.iv_arrow;
            AppCompatImageView ivArrow = ViewBindings.findChildViewById(rootView, id);
            if (ivArrow == null) {
                break missingId;
            }

            id = R.id.tv_bank_name;
            AppCompatTextView tvBankName = ViewBindings.findChildViewById(rootView, id);
            if (tvBankName == null) {
                break missingId;
            }

            id = R.id.tv_captcha_title;
            AppCompatTextView tvCaptchaTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvCaptchaTitle == null) {
                break missingId;
            }

            id = R.id.tv_card_no;
            AppCompatTextView tvCardNo = ViewBindings.findChildViewById(rootView, id);
            if (tvCardNo == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.tv_withdrawal_amount;
            AppCompatTextView tvWithdrawalAmount = ViewBindings.findChildViewById(rootView, id);
            if (tvWithdrawalAmount == null) {
                break missingId;
            }

            // Reached only when all twelve lookups found a view.
            return new ActivityBankCardWithdrawBinding((FitsSystemWindowsConstraintLayout) rootView,
                    btnGetCaptcha, btnWithdrawalConfirm, cbConfirm, clBankCardInfo, customToolBar,
                    etCaptcha, ivArrow, tvBankName, tvCaptchaTitle, tvCardNo, tvTitle,
                    tvWithdrawalAmount);
        }
        // getResourceName turns the numeric ID into its full package:id/name form so the message
        // shows which layout entry is absent.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers never get a partly bound object.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
