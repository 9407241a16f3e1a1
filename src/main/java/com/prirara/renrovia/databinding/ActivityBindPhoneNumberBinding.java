/*
 * Binds the activity_bind_phone_number layout to typed, final references for fourteen child views,
 * including a country code picker, input fields, two guidelines and plain background views.
 * Inflate builds the tree and hands its root to bind, which looks up every ID in name order and
 * constructs the object only after all are found. The first absent ID, earliest in that order when
 * several are absent, is reported in a NullPointerException, so even layout-only pieces such as
 * the guidelines and backgrounds must keep their IDs.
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

public final class ActivityBindPhoneNumberBinding implements ViewBinding {
    /**
     * bind casts the layout root to this type without a check, so the top-level element must be
     * this class.
     */
    @NonNull
    private final FitsSystemWindowsConstraintLayout rootView;

    @NonNull
    public final AppCompatButton btnConfirm;

    @NonNull
    public final CaptchaCountDownView btnGetCaptcha;

    @NonNull
    public final AppCompatCheckBox cbConfirm;

    @NonNull
    public final CountryCodePicker ccp;

    @NonNull
    public final CleanableEditText cleanableEditText;

    @NonNull
    public final AppCompatEditText etCaptcha;

    /**
     * Guidelines draw nothing and only position other views, but bind still requires one under
     * this ID and fails when it is removed.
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
     * Typed as plain View, so the lookup for this ID accepts any view class and cannot fail the
     * cast in bind; the same holds for the two other background fields.
     */
    @NonNull
    public final View viewCaptchaBg;

    @NonNull
    public final View viewEditPasswordBg;

    @NonNull
    public final View viewEditPhoneNumberBg;

    private ActivityBindPhoneNumberBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
            @NonNull AppCompatButton btnConfirm, @NonNull CaptchaCountDownView btnGetCaptcha,
            @NonNull AppCompatCheckBox cbConfirm, @NonNull CountryCodePicker ccp,
            @NonNull CleanableEditText cleanableEditText, @NonNull AppCompatEditText etCaptcha,
            @NonNull Guideline guideLine, @NonNull Guideline guideLine2,
            @NonNull AppCompatImageButton ibClose, @NonNull PasswordEditText passwordEditText,
            @NonNull AppCompatTextView tvWelcomeTip, @NonNull View viewCaptchaBg,
            @NonNull View viewEditPasswordBg, @NonNull View viewEditPhoneNumberBg) {
        // Only bind reaches this constructor, after every lookup succeeded, so each field is
        // non-null as annotated.
        this.rootView = rootView;
        this.btnConfirm = btnConfirm;
        this.btnGetCaptcha = btnGetCaptcha;
        this.cbConfirm = cbConfirm;
        this.ccp = ccp;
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
    public static ActivityBindPhoneNumberBinding inflate(@NonNull LayoutInflater inflater) {
        // Yields a tree with no parent; the caller is responsible for attaching getRoot.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBindPhoneNumberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root itself and still lets a
        // non-null parent shape its layout params; the manual addView below needs a non-null
        // parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_bind_phone_number, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBindPhoneNumberBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        // Every step stores the ID before searching so that a break carries it out of the block.
        // With all views present up to ccp but cleanable_edit_text absent, the fifth check breaks
        // with id set to R.id.cleanable_edit_text and the nine later lookups are skipped.
        missingId: {
            id = R.id.btn_confirm;
            AppCompatButton btnConfirm = ViewBindings.findChildViewById(rootView, id);
            if (btnConfirm == null) {
                break missingId;
            }

            id = R.id.btn_get_captcha;
            CaptchaCountDownView btnGetCaptcha = ViewBindings.findChildViewById(rootView, id);
            if (btnGetCaptcha == null) {
                break missingId;
            }

            id = R.id.cb_confirm;
            AppCompatCheckBox cbConfirm = ViewBindings.findChildViewById(rootView, id);
            if (cbConfirm == null) {
                break missingId;
            }

            id = R.id.ccp;
            // findChildViewById searches beneath rootView's children, not rootView itself, and the
            // found view is cast to CountryCodePicker, so another class under this ID throws
            // ClassCastException.
            CountryCodePicker ccp = ViewBindings.findChildViewById(rootView, id);
            if (ccp == null) {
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

            // Reached only when all fourteen lookups returned a view.
            return new ActivityBindPhoneNumberBinding((FitsSystemWindowsConstraintLayout) rootView,
                    btnConfirm, btnGetCaptcha, cbConfirm, ccp, cleanableEditText, etCaptcha,
                    guideLine, guideLine2, ibClose, passwordEditText, tvWelcomeTip, viewCaptchaBg,
                    viewEditPasswordBg, viewEditPhoneNumberBg);
        }
        // getResourceName converts the numeric ID to its package:id/name string, giving a readable
        // message for the absent view.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing rather than returning null keeps partial bindings from escaping.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
