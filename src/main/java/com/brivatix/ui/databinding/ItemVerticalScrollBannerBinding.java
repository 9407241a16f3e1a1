/*
 * Binds the item_vertical_scroll_banner layout, giving typed access to an AvatarView, a
 * MarqueeTextView and a Space under a ConstraintLayout root. inflate produces the view tree and
 * passes it to bind. bind looks up the three children in order and either returns a complete
 * binding or throws for the first one that is absent.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.AvatarView;
import com.brivatix.ui.view.MarqueeTextView;

import com.prirara.renrovia.R;

public final class ItemVerticalScrollBannerBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootLayout;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final MarqueeTextView marqueeTextView;

    @NonNull
    public final Space avatarSpace;

    private ItemVerticalScrollBannerBinding(@NonNull ConstraintLayout rootLayout, @NonNull AvatarView avatarView, @NonNull MarqueeTextView marqueeTextView, @NonNull Space avatarSpace) {
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.marqueeTextView = marqueeTextView;
        this.avatarSpace = avatarSpace;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    @NonNull
    public static ItemVerticalScrollBannerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the returned view is the item root; if attachToParent is true,
        // parent must be non-null for addView.
        View root = inflater.inflate(R.layout.item_vertical_scroll_banner, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemVerticalScrollBannerBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required child view that is missing.
        int id;
        missingId: {
            id = R.id.avatar_view;
            // The lookup result is assigned directly to AvatarView, so a view with this id but of
            // another type fails with ClassCastException, not with the missing-view message.
            AvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
            if (avatarView == null) {
                break missingId;
            }

            id = R.id.marquee_text_view;
            MarqueeTextView marqueeTextView = ViewBindings.findChildViewById(rootView, id);
            if (marqueeTextView == null) {
                break missingId;
            }

            id = R.id.space_avatar;
            Space avatarSpace = ViewBindings.findChildViewById(rootView, id);
            if (avatarSpace == null) {
                break missingId;
            }

            return new ItemVerticalScrollBannerBinding((ConstraintLayout) rootView, avatarView,
                    marqueeTextView, avatarSpace);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
