/*
 * Glide target that applies a loaded drawable as a view's background, but only while the owning
 * dialog is still showing.
 */
package com.valvivio.video.dialog;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

class BackgroundTarget extends CustomTarget<Drawable> {
    final UserInfoCallback callback;
    final View view;

    BackgroundTarget(UserInfoCallback callback, View view) {
        this.callback = callback;
        this.view = view;
    }

    @Override
    public void onLoadCleared(@Nullable Drawable errorDrawable) {
        // The image can arrive after the dialog was dismissed, so a closed dialog's views are left
        // alone.
        if (!callback.dialog.isShowing()) {
            return;
        }
        // On clear, the given drawable replaces the background, and it may be null. This keeps the
        // view from holding a resource Glide has released.
        view.setBackground(errorDrawable);
    }

    @Override
    public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
        if (!callback.dialog.isShowing()) {
            return;
        }
        view.setBackground(resource);
    }
}
