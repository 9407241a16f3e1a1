/*
 * Binds a ConstraintLayout holding two gift number item views and two spacers. inflate creates the
 * layout detached, optionally adds it to the parent, then hands it to bind. bind finds the four
 * children by id in order and builds the binding only when all are present. On the first missing
 * child it throws NullPointerException naming that child's resource id, so a returned binding
 * holds no null view.
 */
package com.brivatix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;
import com.brivatix.resources.view.GiftNumberAnimationItemView;

public final class ViewGiftNumberAnimationBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final GiftNumberAnimationItemView firstItemView;

    @NonNull
    public final Space firstSpacer;

    @NonNull
    public final GiftNumberAnimationItemView secondItemView;

    @NonNull
    public final Space secondSpacer;

    private ViewGiftNumberAnimationBinding(@NonNull ConstraintLayout root,
            @NonNull GiftNumberAnimationItemView firstItemView, @NonNull GiftNumberAnimationItemView secondItemView,
            @NonNull Space firstSpacer, @NonNull Space secondSpacer) {
        this.root = root;
        this.firstItemView = firstItemView;
        this.secondItemView = secondItemView;
        this.firstSpacer = firstSpacer;
        this.secondSpacer = secondSpacer;
    }

    /**
     * The view itself must be a ConstraintLayout. The cast runs only after all four lookups
     * succeed, so a wrong root type shows up as ClassCastException rather than the missing-view
     * error.
     */
    @NonNull
    public static ViewGiftNumberAnimationBinding bind(@NonNull View view) {
        // id holds the last looked-up view id so a missing view can be reported by name
        int id = R.id.gift_number_animation_item_view_1;
        GiftNumberAnimationItemView firstItemView = (GiftNumberAnimationItemView) ViewBindings.findChildViewById(view,
                id);
        if (firstItemView != null) {
            id = R.id.gift_number_animation_item_view_2;
            GiftNumberAnimationItemView secondItemView = (GiftNumberAnimationItemView) ViewBindings
                    .findChildViewById(view, id);
            if (secondItemView != null) {
                id = R.id.space_1;
                Space firstSpacer = (Space) ViewBindings.findChildViewById(view, id);
                if (firstSpacer != null) {
                    id = R.id.space_2;
                    Space secondSpacer = (Space) ViewBindings.findChildViewById(view, id);
                    if (secondSpacer != null) {
                        return new ViewGiftNumberAnimationBinding((ConstraintLayout) view, firstItemView,
                                secondItemView, firstSpacer, secondSpacer);
                    }
                }
            }
        }
        // Reached only after a failed lookup. If space_2 is missing, id equals R.id.space_2, and
        // the message ends with its full package:type/entry resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static ViewGiftNumberAnimationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The root is created with attachToParent false, so parent only provides layout params; it
        // is added afterwards when requested.
        View view = inflater.inflate(R.layout.view_gift_number_animation, parent, false);
        // When attachToParent is true, parent must be non-null or addView throws.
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
