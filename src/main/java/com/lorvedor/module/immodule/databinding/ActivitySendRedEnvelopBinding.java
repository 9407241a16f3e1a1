/*
 * Binds the send-red-envelope activity layout. inflate builds the tree from
 * R.layout.activity_send_red_envelop, and bind looks up six child views by id and wraps them with
 * the LinearLayout root in one holder. Callers then use public final fields instead of repeated
 * lookups, and a missing id makes bind throw a NullPointerException that names that resource.
 */
package com.lorvedor.module.immodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

/**
 * Every field is final and set once by the private constructor, so an instance always shows the
 * views found when bind ran.
 */
public final class ActivitySendRedEnvelopBinding implements ViewBinding {
    @NonNull
    public final AppCompatEditText coinAmountEdit;

    @NonNull
    public final AppCompatImageView backImage;

    @NonNull
    public final AppCompatEditText redPackTitleEdit;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final AppCompatTextView ecoinText;

    @NonNull
    public final AppCompatButton submitButton;

    @NonNull
    private final LinearLayout rootLayout;

    private ActivitySendRedEnvelopBinding(
            @NonNull LinearLayout rootLayout,
            @NonNull AppCompatButton submitButton,
            @NonNull AppCompatEditText coinAmountEdit,
            @NonNull AppCompatImageView backImage,
            @NonNull AppCompatEditText redPackTitleEdit,
            @NonNull AppCompatTextView titleText,
            @NonNull AppCompatTextView ecoinText) {
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.coinAmountEdit = coinAmountEdit;
        this.backImage = backImage;
        this.redPackTitleEdit = redPackTitleEdit;
        this.titleText = titleText;
        this.ecoinText = ecoinText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    /**
     * Inflates with no parent and no attachment, so the returned root has no layout parent until
     * the caller adds it.
     */
    @NonNull
    public static ActivitySendRedEnvelopBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivitySendRedEnvelopBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then adding by hand lets bind always receive the
        // inflated root itself; a non-null parent still supplies layout params during inflation.
        View root = inflater.inflate(R.layout.activity_send_red_envelop, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivitySendRedEnvelopBinding bind(@NonNull View rootView) {
        int id;
        // Each step stores its id before searching, so a break leaves id naming the first view not
        // found; the order is submit button, coin amount, back image, title edit, title text,
        // ecoin text.
        missingId: {
            id = R.id.btn_submit;
            AppCompatButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.coin_amount_edit;
            AppCompatEditText coinAmountEdit = ViewBindings.findChildViewById(rootView, id);
            if (coinAmountEdit == null) {
                break missingId;
            }

            id = R.id.iv_common_back;
            AppCompatImageView backImage = ViewBindings.findChildViewById(rootView, id);
            if (backImage == null) {
                break missingId;
            }

            id = R.id.red_pack_title;
            AppCompatEditText redPackTitleEdit = ViewBindings.findChildViewById(rootView, id);
            if (redPackTitleEdit == null) {
                break missingId;
            }

            id = R.id.tv_common_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.tv_ecoin_text;
            AppCompatTextView ecoinText = ViewBindings.findChildViewById(rootView, id);
            if (ecoinText == null) {
                break missingId;
            }

            // The cast requires the layout's root element to be a LinearLayout; any other root
            // type throws ClassCastException here.
            return new ActivitySendRedEnvelopBinding((LinearLayout) rootView, submitButton, coinAmountEdit,
                    backImage, redPackTitleEdit, titleText, ecoinText);
        }
        // getResourceName turns the numeric id into its full package:type/name form for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
