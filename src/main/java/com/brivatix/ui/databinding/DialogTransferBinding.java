/*
 * Holds typed references to the root and eight child views of the dialog_transfer layout,
 * including a button, an editable amount field, an icon, two text views and three plain views.
 * inflate creates the view tree and passes it to bind, or a caller can pass an already inflated
 * view to bind directly. bind checks every required child in a fixed order and throws as soon as
 * one is absent, so an instance can only be built once every field has been found.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class DialogTransferBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatButton confirmButton;

    @NonNull
    public final AppCompatEditText amountInput;

    @NonNull
    public final AppCompatImageView closeIcon;

    @NonNull
    public final AppCompatTextView symbolText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final View bottomView;

    @NonNull
    public final View lineView;

    @NonNull
    public final View topBackgroundView;

    private DialogTransferBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatButton confirmButton, @NonNull AppCompatEditText amountInput, @NonNull AppCompatImageView closeIcon, @NonNull AppCompatTextView symbolText, @NonNull AppCompatTextView titleText, @NonNull View bottomView, @NonNull View lineView, @NonNull View topBackgroundView) {
        this.rootLayout = rootLayout;
        this.confirmButton = confirmButton;
        this.amountInput = amountInput;
        this.closeIcon = closeIcon;
        this.symbolText = symbolText;
        this.titleText = titleText;
        this.bottomView = bottomView;
        this.lineView = lineView;
        this.topBackgroundView = topBackgroundView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogTransferBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the layout root itself rather than the
        // parent, and a non-null parent only supplies layout params here.
        View root = inflater.inflate(R.layout.dialog_transfer, parent, false);
        // When attachToParent is true the parent must be non-null, because the view is added with
        // addView after inflation.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogTransferBinding inflateWithoutParent(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the returned root is not attached anywhere and gets no layout
        // params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogTransferBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required child view that is missing.
        int id;
        missingId: {
            // id is reassigned before each lookup, so after a break it still holds the id that
            // failed rather than one that was found.
            id = R.id.btn_confirm;
            AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
            if (confirmButton == null) {
                break missingId;
            }

            id = R.id.et_amount;
            AppCompatEditText amountInput = ViewBindings.findChildViewById(rootView, id);
            if (amountInput == null) {
                break missingId;
            }

            id = R.id.tv_close;
            AppCompatImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
            if (closeIcon == null) {
                break missingId;
            }

            id = R.id.tv_symbol;
            AppCompatTextView symbolText = ViewBindings.findChildViewById(rootView, id);
            if (symbolText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.view_bottom;
            View bottomView = ViewBindings.findChildViewById(rootView, id);
            if (bottomView == null) {
                break missingId;
            }

            id = R.id.view_line;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            id = R.id.view_top_bg;
            View topBackgroundView = ViewBindings.findChildViewById(rootView, id);
            if (topBackgroundView == null) {
                break missingId;
            }

            // The cast throws ClassCastException if the root is not a ConstraintLayout, even when
            // all eight children were found.
            return new DialogTransferBinding((ConstraintLayout) rootView, confirmButton, amountInput,
                    closeIcon, symbolText, titleText, bottomView, lineView, topBackgroundView);
        }
        // Runs only after a break, because the success path returns inside the block; it turns the
        // numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
