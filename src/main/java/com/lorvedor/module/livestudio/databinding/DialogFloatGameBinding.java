/*
 * Wraps dialog_float_game, exposing close and minimize image views and an EVWebView under a
 * ConstraintLayout root. inflate builds the tree and passes it to bind. bind resolves the three
 * children by id and throws for the first one absent; otherwise all three fields are non-null.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;
import com.talteren.bridge.dialog.agentweb.EVWebView;

public final class DialogFloatGameBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final AppCompatImageView ivClose;

    @NonNull
    public final AppCompatImageView ivMinimize;

    @NonNull
    public final EVWebView webView;

    private DialogFloatGameBinding(@NonNull ConstraintLayout rootView,
            @NonNull AppCompatImageView ivClose, @NonNull AppCompatImageView ivMinimize,
            @NonNull EVWebView webView) {
        this.root = rootView;
        this.ivClose = ivClose;
        this.ivMinimize = ivMinimize;
        this.webView = webView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogFloatGameBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogFloatGameBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root for bind; parent, if given,
        // still informs its layout params.
        View root = inflater.inflate(R.layout.dialog_float_game, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogFloatGameBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing id is reported.
        int id;
        // id tracks the current lookup, so a missing web_view with both icons present yields a
        // message about web_view.
        missingId: {
            id = R.id.iv_close;
            AppCompatImageView ivClose = ViewBindings.findChildViewById(rootView, id);
            if (ivClose == null) {
                break missingId;
            }

            id = R.id.iv_minimize;
            AppCompatImageView ivMinimize = ViewBindings.findChildViewById(rootView, id);
            if (ivMinimize == null) {
                break missingId;
            }

            id = R.id.web_view;
            EVWebView webView = ViewBindings.findChildViewById(rootView, id);
            if (webView == null) {
                break missingId;
            }

            // The layout root must be a ConstraintLayout for this cast.
            return new DialogFloatGameBinding((ConstraintLayout) rootView, ivClose, ivMinimize,
                    webView);
        }
        // getResourceName converts the failing id to a resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
