/*
 * Wraps the item_live_view layout, a ConstraintLayout root that holds a nested ConstraintLayout,
 * five image views and three text views. inflate builds the view tree and calls bind. bind
 * resolves the nine children by id in declaration order and builds the binding only if all are
 * present; otherwise it throws with the first missing id. There is no overload for inflating
 * without a parent, so callers without a container pass null and false to inflate directly.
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

public final class ItemLiveViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout layout;

    @NonNull
    public final AppCompatImageView coverImage;

    @NonNull
    public final AppCompatImageView livingImage;

    @NonNull
    public final AppCompatImageView pkStatusImage;

    @NonNull
    public final AppCompatImageView shadowImage;

    @NonNull
    public final AppCompatTextView livingLabel;

    @NonNull
    public final AppCompatTextView nicknameText;

    @NonNull
    public final AppCompatTextView watchCountText;

    @NonNull
    public final AppCompatImageView vipLabelImage;

    private ItemLiveViewBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout, @NonNull AppCompatImageView coverImage, @NonNull AppCompatImageView livingImage, @NonNull AppCompatImageView pkStatusImage, @NonNull AppCompatImageView shadowImage, @NonNull AppCompatTextView livingLabel, @NonNull AppCompatTextView nicknameText, @NonNull AppCompatTextView watchCountText, @NonNull AppCompatImageView vipLabelImage) {
        this.rootView = rootView;
        this.layout = layout;
        this.coverImage = coverImage;
        this.livingImage = livingImage;
        this.pkStatusImage = pkStatusImage;
        this.shadowImage = shadowImage;
        this.livingLabel = livingLabel;
        this.nicknameText = nicknameText;
        this.watchCountText = watchCountText;
        this.vipLabelImage = vipLabelImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemLiveViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the return value is the layout root; a non-null parent
        // only contributes layout params at this point.
        View root = inflater.inflate(R.layout.item_live_view, parent, false);
        // Passing true with a null parent fails at addView, so attachToParent needs a parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemLiveViewBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required child view that is missing.
        int id;
        missingId: {
            // Each step reassigns id before its lookup; if iv_cover and tv_nickname were both
            // absent, the break at iv_cover leaves id at that value and the message names
            // iv_cover.
            id = R.id.cl_living;
            ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
            if (layout == null) {
                break missingId;
            }

            id = R.id.iv_cover;
            AppCompatImageView coverImage = ViewBindings.findChildViewById(rootView, id);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.iv_living;
            AppCompatImageView livingImage = ViewBindings.findChildViewById(rootView, id);
            if (livingImage == null) {
                break missingId;
            }

            id = R.id.iv_pk_status;
            AppCompatImageView pkStatusImage = ViewBindings.findChildViewById(rootView, id);
            if (pkStatusImage == null) {
                break missingId;
            }

            id = R.id.iv_shadow;
            AppCompatImageView shadowImage = ViewBindings.findChildViewById(rootView, id);
            if (shadowImage == null) {
                break missingId;
            }

            id = R.id.living_label;
            AppCompatTextView livingLabel = ViewBindings.findChildViewById(rootView, id);
            if (livingLabel == null) {
                break missingId;
            }

            id = R.id.tv_nickname;
            AppCompatTextView nicknameText = ViewBindings.findChildViewById(rootView, id);
            if (nicknameText == null) {
                break missingId;
            }

            id = R.id.tv_watch_count;
            AppCompatTextView watchCountText = ViewBindings.findChildViewById(rootView, id);
            if (watchCountText == null) {
                break missingId;
            }

            id = R.id.vip_label;
            AppCompatImageView vipLabelImage = ViewBindings.findChildViewById(rootView, id);
            if (vipLabelImage == null) {
                break missingId;
            }

            // All nine children are non-null here; the root cast still throws ClassCastException
            // if the layout's top element is not a ConstraintLayout.
            return new ItemLiveViewBinding((ConstraintLayout) rootView, layout, coverImage,
                    livingImage, pkStatusImage, shadowImage, livingLabel, nicknameText,
                    watchCountText, vipLabelImage);
        }
        // Runs only after a break and converts the failed numeric id into its resource name for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
