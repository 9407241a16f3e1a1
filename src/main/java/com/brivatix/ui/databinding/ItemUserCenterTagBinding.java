/*
 * Binds the item_user_center_tag layout, a LinearLayout root with a single text view. Both inflate
 * and the parentless shortcut end in bind, which finds the tv_label child and throws with that id
 * if it is absent.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class ItemUserCenterTagBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final AppCompatTextView tagText;

    private ItemUserCenterTagBinding(@NonNull LinearLayout rootView,
            @NonNull AppCompatTextView tagText) {
        this.rootView = rootView;
        this.tagText = tagText;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemUserCenterTagBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false the inflater returns the root itself; attaching is done below
        // and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_user_center_tag, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemUserCenterTagBinding inflateWithoutParent(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ItemUserCenterTagBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the required child view if it is missing.
        int id;
        missingId: {
            // Only one child is required, so any failure here reports tv_label.
            id = R.id.tv_label;
            AppCompatTextView tagText = ViewBindings.findChildViewById(rootView, id);
            if (tagText == null) {
                break missingId;
            }

            // The cast requires the inflated root to be a LinearLayout; any other root type throws
            // ClassCastException.
            return new ItemUserCenterTagBinding((LinearLayout) rootView, tagText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
