/*
 * Binds a graffiti gift layout whose root is a LinearLayout, giving typed access to its close,
 * delete and revoke buttons, the drawing view and two text views. inflate builds the layout
 * detached and then calls bind. bind looks each child up by id in a fixed order and stops at the
 * first one not found, throwing with that id's resource name. A returned binding therefore holds
 * every view, and getRoot returns the view passed to bind.
 */
package com.brivatix.resources.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;
import com.brivatix.resources.view.graffiti.GraffitiDrawView;

public final class AnimationModuleViewGraffitiGiftBinding implements ViewBinding {
    @NonNull
    private final LinearLayout root;

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final ImageView deleteButton;

    @NonNull
    public final GraffitiDrawView drawView;

    @NonNull
    public final TextView iconView;

    @NonNull
    public final ImageView revokeButton;

    @NonNull
    public final TextView tipView;

    private AnimationModuleViewGraffitiGiftBinding(@NonNull LinearLayout root, @NonNull ImageView closeButton,
            @NonNull ImageView deleteButton, @NonNull GraffitiDrawView drawView, @NonNull ImageView revokeButton,
            @NonNull TextView iconView, @NonNull TextView tipView) {
        this.root = root;
        this.closeButton = closeButton;
        this.deleteButton = deleteButton;
        this.drawView = drawView;
        this.revokeButton = revokeButton;
        this.iconView = iconView;
        this.tipView = tipView;
    }

    /**
     * The cast of view to LinearLayout happens only when the binding is constructed. A root of
     * another type therefore throws ClassCastException only after all six children were found.
     */
    @NonNull
    public static AnimationModuleViewGraffitiGiftBinding bind(@NonNull View view) {
        // id holds the last looked-up view id so a missing view can be reported by name
        int id = R.id.graffiti_close;
        // findChildViewById searches the children of view. A null result at any step drops to the
        // throw below with id still set to that lookup.
        ImageView closeButton = (ImageView) ViewBindings.findChildViewById(view, id);
        if (closeButton != null) {
            id = R.id.graffiti_delete;
            ImageView deleteButton = (ImageView) ViewBindings.findChildViewById(view, id);
            if (deleteButton != null) {
                id = R.id.graffitiDrawView;
                GraffitiDrawView drawView = (GraffitiDrawView) ViewBindings.findChildViewById(view, id);
                if (drawView != null) {
                    id = R.id.graffiti_revoke;
                    ImageView revokeButton = (ImageView) ViewBindings.findChildViewById(view, id);
                    if (revokeButton != null) {
                        id = R.id.ivIcon;
                        TextView iconView = (TextView) ViewBindings.findChildViewById(view, id);
                        if (iconView != null) {
                            id = R.id.tvTip;
                            TextView tipView = (TextView) ViewBindings.findChildViewById(view, id);
                            if (tipView != null) {
                                return new AnimationModuleViewGraffitiGiftBinding((LinearLayout) view, closeButton,
                                        deleteButton, drawView, revokeButton, iconView, tipView);
                            }
                        }
                    }
                }
            }
        }
        // Reached only after a null lookup. For example, if graffitiDrawView is absent, id was
        // last set to R.id.graffitiDrawView, so the message names it and the revoke, icon and tip
        // lookups never run.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @NonNull
    public static AnimationModuleViewGraffitiGiftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToParent false, so the parent only supplies layout parameters, and
        // attaching is left to the addView below.
        View view = inflater.inflate(R.layout.animation_module_view_graffiti_gift, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return this.root;
    }
}
