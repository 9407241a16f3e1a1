/*
 * Binds the media_select_dialog layout, a LinearLayout root with a TextView and four LinearLayout
 * children. inflate, or inflateWithoutParent for a tree with no parent, creates the views and
 * hands the root to bind. bind resolves the five children by id and builds the binding only when
 * all of them are found.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class MediaSelectDialogBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootLayout;

    @NonNull
    public final TextView cancelText;

    @NonNull
    public final LinearLayout localImageLayout;

    @NonNull
    public final LinearLayout localVideoLayout;

    @NonNull
    public final LinearLayout lxLayout;

    @NonNull
    public final LinearLayout pzLayout;

    private MediaSelectDialogBinding(@NonNull LinearLayout rootLayout, @NonNull TextView cancelText, @NonNull LinearLayout localImageLayout, @NonNull LinearLayout localVideoLayout, @NonNull LinearLayout lxLayout, @NonNull LinearLayout pzLayout) {
        this.rootLayout = rootLayout;
        this.cancelText = cancelText;
        this.localImageLayout = localImageLayout;
        this.localVideoLayout = localVideoLayout;
        this.lxLayout = lxLayout;
        this.pzLayout = pzLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static MediaSelectDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if given, only supplies layout params because attachToRoot is false; the
        // returned view is the dialog root.
        View root = inflater.inflate(R.layout.media_select_dialog, parent, false);
        // attachToParent set to true with a null parent fails in addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MediaSelectDialogBinding inflateWithoutParent(@NonNull LayoutInflater inflater) {
        // The same as inflate(inflater, null, false): the root is neither attached nor given
        // layout params from a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MediaSelectDialogBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required child view that is missing.
        int id;
        missingId: {
            // Lookups run in field order; if cancle is present but local_video is not, the
            // local_img check passes and the exception names local_video.
            id = R.id.cancle;
            TextView cancelText = ViewBindings.findChildViewById(rootView, id);
            if (cancelText == null) {
                break missingId;
            }

            id = R.id.local_img;
            LinearLayout localImageLayout = ViewBindings.findChildViewById(rootView, id);
            if (localImageLayout == null) {
                break missingId;
            }

            id = R.id.local_video;
            LinearLayout localVideoLayout = ViewBindings.findChildViewById(rootView, id);
            if (localVideoLayout == null) {
                break missingId;
            }

            id = R.id.lx;
            LinearLayout lxLayout = ViewBindings.findChildViewById(rootView, id);
            if (lxLayout == null) {
                break missingId;
            }

            id = R.id.pz;
            LinearLayout pzLayout = ViewBindings.findChildViewById(rootView, id);
            if (pzLayout == null) {
                break missingId;
            }

            return new MediaSelectDialogBinding((LinearLayout) rootView, cancelText,
                    localImageLayout, localVideoLayout, lxLayout, pzLayout);
        }
        // Only reached after a break; it turns the id of the failed lookup into a resource name so
        // the message identifies that view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
