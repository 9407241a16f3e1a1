/*
 * Inflates or wraps the forget-password screen and binds fourteen required child views into final
 * fields. These include the confirm button, captcha countdown view, country code picker, phone and
 * password inputs, two guidelines and three background views. Both inflate overloads finish in
 * bind. bind searches the views one at a time in a fixed order and either builds the binding
 * through the private constructor or throws on the first view it could not find. getRoot returns
 * the top view, which is cast to FitsSystemWindowsConstraintLayout.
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
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.CaptchaCountDownView;
import com.brivatix.ui.view.CleanableEditText;
import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.brivatix.ui.view.PasswordEditText;
import com.hbb20.CountryCodePicker;
import com.prirara.renrovia.R;

public final class ActivityFuRongForgetPasswordBinding implements ViewBinding {
    @NonNull
    private final FitsSystemWindowsConstraintLayout rootView;

    /**
     * Filled from the id btn_conform, not btn_confirm, so the layout must keep that exact id name.
     */
    @NonNull
    public final AppCompatButton btnConfirm;

    /**
     * Filled from the id btn_get_captcha, so the field name and the id name differ.
     */
    @NonNull
    public final CaptchaCountDownView captchaCountDownView;

    @NonNull
    public final AppCompatCheckBox cbConfirm;

    /**
     * Filled from the id ccp.
     */
    @NonNull
    public final CountryCodePicker countryCodePicker;

    @NonNull
    public final CleanableEditText cleanableEditText;

    @NonNull
    public final AppCompatEditText etCaptcha;

    /**
     * Guideline views are required like the rest. Removing either guideline from the layout makes
     * bind throw.
     */
    @NonNull
    public final Guideline guideLine;

    @NonNull
    public final Guideline guideLine2;

    @NonNull
    public final AppCompatImageButton ibClose;

    @NonNull
    public final PasswordEditText passwordEditText;

    @NonNull
    public final AppCompatTextView tvWelcomeTip;

    /**
     * This view and the two background views below are plain Views, so only their id and position
     * in the constructor tell them apart.
     */
    @NonNull
    public final View viewCaptchaBg;

    @NonNull
    public final View viewEditPasswordBg;

    @NonNull
    public final View viewEditPhoneNumberBg;

    /**
     * The parameter order must match the argument order in bind. Several parameters share the View
     * or Guideline type, so swapping two of them would compile and silently bind the wrong views.
     */
    private ActivityFuRongForgetPasswordBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
            @NonNull AppCompatButton btnConfirm, @NonNull CaptchaCountDownView captchaCountDownView,
            @NonNull AppCompatCheckBox cbConfirm, @NonNull CountryCodePicker countryCodePicker,
            @NonNull CleanableEditText cleanableEditText, @NonNull AppCompatEditText etCaptcha,
            @NonNull Guideline guideLine, @NonNull Guideline guideLine2, @NonNull AppCompatImageButton ibClose,
            @NonNull PasswordEditText passwordEditText, @NonNull AppCompatTextView tvWelcomeTip,
            @NonNull View viewCaptchaBg, @NonNull View viewEditPasswordBg, @NonNull View viewEditPhoneNumberBg) {
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.captchaCountDownView = captchaCountDownView;
        this.cbConfirm = cbConfirm;
        this.countryCodePicker = countryCodePicker;
        this.cleanableEditText = cleanableEditText;
        this.etCaptcha = etCaptcha;
        this.guideLine = guideLine;
        this.guideLine2 = guideLine2;
        this.ibClose = ibClose;
        this.passwordEditText = passwordEditText;
        this.tvWelcomeTip = tvWelcomeTip;
        this.viewCaptchaBg = viewCaptchaBg;
        this.viewEditPasswordBg = viewEditPasswordBg;
        this.viewEditPhoneNumberBg = viewEditPhoneNumberBg;
    }

    @Override
    @NonNull
    public FitsSystemWindowsConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityFuRongForgetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a container, so the root is unattached and has no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityFuRongForgetPasswordBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false keeps the return value as the inflated view rather than the parent. The parent
        // only supplies layout params.
        View root = inflater.inflate(R.layout.activity_fu_rong_forget_password, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException here.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityFuRongForgetPasswordBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        // The fourteen lookups run in declaration order, and the first null breaks out with id
        // naming that view. For example, if everything up to ccp resolves but cleanable_edit_text
        // is absent, the message names cleanable_edit_text, and the views after it are never
        // searched.
        missingId: {
            id = R.id.btn_conform;
            AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.btn_get_captcha;
            CaptchaCountDownView captchaCountDownView = ViewBindings.findChildViewById(rootView, id);
            if (captchaCountDownView == null) {
                break missingId;
            }

            id = R.id.cb_confirm;
            AppCompatCheckBox cbConfirm = ViewBindings.findChildViewById(rootView, id);
            if (cbConfirm == null) {
                break missingId;
            }

            id = R.id.ccp;
            CountryCodePicker countryCodePicker = ViewBindings.findChildViewById(rootView, id);
            if (countryCodePicker == null) {
                break missingId;
            }

            id = R.id.cleanable_edit_text;
            CleanableEditText cleanableEditText = ViewBindings.findChildViewById(rootView, id);
            if (cleanableEditText == null) {
                break missingId;
            }

            id = R.id.et_captcha;
            AppCompatEditText etCaptcha = ViewBindings.findChildViewById(rootView, id);
            if (etCaptcha == null) {
                break missingId;
            }

            // Guidelines are found by id through the same lookup as ordinary child views.
            id = R.id.guide_line;
            Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
            if (guideLine == null) {
                break missingId;
            }

            id = R.id.guide_line_2;
            Guideline guideLine2 = ViewBindings.findChildViewById(rootView, id);
            if (guideLine2 == null) {
                break missingId;
            }

            id = R.id.ib_close;
            AppCompatImageButton ibClose = ViewBindings.findChildViewById(rootView, id);
            if (ibClose == null) {
                break missingId;
            }

            id = R.id.password_edit_text;
            PasswordEditText passwordEditText = ViewBindings.findChildViewById(rootView, id);
            if (passwordEditText == null) {
                break missingId;
            }

            id = R.id.tv_welcome_tip;
            AppCompatTextView tvWelcomeTip = ViewBindings.findChildViewById(rootView, id);
            if (tvWelcomeTip == null) {
                break missingId;
            }

            id = R.id.view_captcha_bg;
            View viewCaptchaBg = ViewBindings.findChildViewById(rootView, id);
            if (viewCaptchaBg == null) {
                break missingId;
            }

            id = R.id.view_edit_password_bg;
            View viewEditPasswordBg = ViewBindings.findChildViewById(rootView, id);
            if (viewEditPasswordBg == null) {
                break missingId;
            }

            id = R.id.view_edit_phone_number_bg;
            View viewEditPhoneNumberBg = ViewBindings.findChildViewById(rootView, id);
            if (viewEditPhoneNumberBg == null) {
                break missingId;
            }

            // Reached only after all fourteen lookups succeeded. The cast throws
            // ClassCastException if the layout's top element is another type.
            return new ActivityFuRongForgetPasswordBinding((FitsSystemWindowsConstraintLayout) rootView, btnConfirm,
                    captchaCountDownView, cbConfirm, countryCodePicker, cleanableEditText, etCaptcha, guideLine,
                    guideLine2, ibClose, passwordEditText, tvWelcomeTip, viewCaptchaBg, viewEditPasswordBg,
                    viewEditPhoneNumberBg);
        }
        // Converts the failing numeric id to its full resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
