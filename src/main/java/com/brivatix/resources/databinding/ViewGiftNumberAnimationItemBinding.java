/*
 * Binds one gift number item layout with an avatar image, a gift icon, count, gift and nickname
 * texts, two spacers and a background view. inflate builds the layout and passes it to bind, which
 * looks up eight children by id one after another and throws on the first that is missing. The
 * root ConstraintLayout is stored twice, as the private root returned by getRoot and as the public
 * container field, so both refer to the same view.
 */
package com.brivatix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class ViewGiftNumberAnimationItemBinding implements ViewBinding {
    @NonNull
    public final ShapeableImageView avatarView;

    @NonNull
    public final View backgroundView;

    @NonNull
    private final ConstraintLayout root;

    /**
     * Same object as root, because bind passes the cast layout for both.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatTextView countText;

    @NonNull
    public final Space countSpacer;

    @NonNull
    public final AppCompatTextView giftText;

    @NonNull
    public final Space giftImageSpacer;

    @NonNull
    public final AppCompatImageView giftIconView;

    @NonNull
    public final AppCompatTextView nicknameText;

    /**
     * Parameter order differs from field declaration order, and bind supplies its arguments in
     * this order. Reordering the parameters therefore needs a matching change in bind.
     */
    private ViewGiftNumberAnimationItemBinding(@NonNull ConstraintLayout root, @NonNull ShapeableImageView avatarView,
            @NonNull ConstraintLayout container, @NonNull AppCompatImageView giftIconView, @NonNull Space countSpacer,
            @NonNull Space giftImageSpacer, @NonNull AppCompatTextView countText, @NonNull AppCompatTextView giftText,
            @NonNull AppCompatTextView nicknameText, @NonNull View backgroundView) {
        this.root = root;
        this.avatarView = avatarView;
        this.container = container;
        this.giftIconView = giftIconView;
        this.countSpacer = countSpacer;
        this.giftImageSpacer = giftImageSpacer;
        this.countText = countText;
        this.giftText = giftText;
        this.nicknameText = nicknameText;
        this.backgroundView = backgroundView;
    }

    @NonNull
    public static ViewGiftNumberAnimationItemBinding bind(@NonNull View view) {
        // id holds the last looked-up view id so a missing view can be reported by name
        int id = R.id.avatar_iv;
        ShapeableImageView avatarView = (ShapeableImageView) ViewBindings.findChildViewById(view, id);
        if (avatarView != null) {
            // The cast comes right after the avatar lookup. A root that is not a ConstraintLayout
            // throws ClassCastException before the other seven children are searched.
            ConstraintLayout layout = (ConstraintLayout) view;
            id = R.id.iv_gift;
            AppCompatImageView giftIconView = (AppCompatImageView) ViewBindings.findChildViewById(view, id);
            if (giftIconView != null) {
                id = R.id.space;
                Space countSpacer = (Space) ViewBindings.findChildViewById(view, id);
                if (countSpacer != null) {
                    id = R.id.space_img;
                    Space giftImageSpacer = (Space) ViewBindings.findChildViewById(view, id);
                    if (giftImageSpacer != null) {
                        id = R.id.tv_count;
                        AppCompatTextView countText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                        if (countText != null) {
                            id = R.id.tv_gift;
                            AppCompatTextView giftText = (AppCompatTextView) ViewBindings.findChildViewById(view, id);
                            if (giftText != null) {
                                id = R.id.tv_nickname;
                                AppCompatTextView nicknameText = (AppCompatTextView) ViewBindings
                                        .findChildViewById(view, id);
                                if (nicknameText != null) {
                                    id = R.id.view_bg;
                                    // Looked up as a plain View, so any view type with the view_bg
                                    // id is accepted.
                                    View backgroundView = ViewBindings.findChildViewById(view, id);
                                    if (backgroundView != null) {
                                        // layout is passed twice, filling both the root and the
                                        // container parameters.
                                        return new ViewGiftNumberAnimationItemBinding(layout, avatarView, layout,
                                                giftIconView, countSpacer, giftImageSpacer, countText, giftText,
                                                nicknameText, backgroundView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached after any failed lookup. For example, with tv_count missing, id is
        // R.id.tv_count, and the gift text, nickname and background lookups never run.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ViewGiftNumberAnimationItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached, so parent only lends layout parameters until the
        // optional addView below.
        View view = inflater.inflate(R.layout.view_gift_number_animation_item, parent, false);
        // A true attachToParent with a null parent fails here, because addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return this.root;
    }
}
