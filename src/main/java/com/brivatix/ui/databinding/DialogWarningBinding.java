/*
 * Binds the dialog_warning layout, a ConstraintLayout root with an icon, three text views and a
 * divider line, each exposed as a final field. inflate creates the view tree and delegates to
 * bind. bind looks up each child by id in a fixed order and throws as soon as one is missing, so a
 * caller gets either every reference or an exception.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class DialogWarningBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AppCompatImageView iconView;

    @NonNull
    public final AppCompatTextView knowText;

    @NonNull
    public final AppCompatTextView messageText;

    @NonNull
    public final AppCompatTextView titleText;

    @NonNull
    public final View lineView;

    private DialogWarningBinding(@NonNull ConstraintLayout rootLayout, @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView knowText, @NonNull AppCompatTextView messageText, @NonNull AppCompatTextView titleText, @NonNull View lineView) {
        this.rootLayout = rootLayout;
        this.iconView = iconView;
        this.knowText = knowText;
        this.messageText = messageText;
        this.titleText = titleText;
        this.lineView = lineView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static DialogWarningBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so the inflater returns the new root and the optional parent only
        // supplies its layout params; any attaching happens below.
        View root = inflater.inflate(R.layout.dialog_warning, parent, false);
        // Requires a non-null parent whenever attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogWarningBinding inflateWithoutParent(@NonNull LayoutInflater inflater) {
        // With a null parent and no attaching, the root stays detached and has no container layout
        // params until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogWarningBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required child view that is missing.
        int id;
        missingId: {
            // The lookup order decides which id is reported when several are absent: if both
            // iv_icon and tv_message are missing, the exception names iv_icon.
            id = R.id.iv_icon;
            AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.tv_i_know;
            AppCompatTextView knowText = ViewBindings.findChildViewById(rootView, id);
            if (knowText == null) {
                break missingId;
            }

            id = R.id.tv_message;
            AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.view_line;
            View lineView = ViewBindings.findChildViewById(rootView, id);
            if (lineView == null) {
                break missingId;
            }

            return new DialogWarningBinding((ConstraintLayout) rootView, iconView, knowText,
                    messageText, titleText, lineView);
        }
        // Reached only through a break; getResourceName throws Resources.NotFoundException if the
        // id is not known to the resources.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
