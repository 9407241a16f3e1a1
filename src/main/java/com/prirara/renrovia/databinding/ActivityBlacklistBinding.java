/*
 * Binds the activity_blacklist layout to typed references for its toolbar, a GlideRecyclerView, a
 * RefreshView and a tips text view. Inflate builds the tree and passes its root to bind, which
 * looks up the four IDs in order and constructs the object only when all are found; otherwise it
 * throws a NullPointerException naming the first absent ID.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.CustomToolBar;
import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.brivatix.ui.view.GlideRecyclerView;
import com.brivatix.ui.view.RefreshView;
import com.prirara.renrovia.R;

public final class ActivityBlacklistBinding implements ViewBinding {
    /**
     * Must match the layout's top-level element, because bind casts the root to this class
     * unchecked.
     */
    @NonNull
    private final FitsSystemWindowsConstraintLayout rootView;

    @NonNull
    public final CustomToolBar customToolBar;

    @NonNull
    public final GlideRecyclerView recyclerView;

    @NonNull
    public final RefreshView refreshView;

    @NonNull
    public final AppCompatTextView tvTips;

    private ActivityBlacklistBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
            @NonNull CustomToolBar customToolBar, @NonNull GlideRecyclerView recyclerView,
            @NonNull RefreshView refreshView, @NonNull AppCompatTextView tvTips) {
        this.rootView = rootView;
        this.customToolBar = customToolBar;
        this.recyclerView = recyclerView;
        this.refreshView = refreshView;
        this.tvTips = tvTips;
    }

    @Override
    @NonNull
    public FitsSystemWindowsConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBlacklistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the layout root; attaching happens by hand
        // below and then needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_blacklist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBlacklistBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        // id is set before each search so a break reports the first failed lookup; for example, if
        // refresh_view is absent the third check breaks with that ID and tv_tips is never looked
        // up.
        missingId: {
            id = R.id.custom_tool_bar;
            CustomToolBar customToolBar = ViewBindings.findChildViewById(rootView, id);
            if (customToolBar == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            // The found view is cast to GlideRecyclerView, so a view of another class under this
            // ID throws ClassCastException.
            GlideRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_view;
            RefreshView refreshView = ViewBindings.findChildViewById(rootView, id);
            if (refreshView == null) {
                break missingId;
            }

            id = R.id.tv_tips;
            AppCompatTextView tvTips = ViewBindings.findChildViewById(rootView, id);
            if (tvTips == null) {
                break missingId;
            }

            return new ActivityBlacklistBinding((FitsSystemWindowsConstraintLayout) rootView,
                    customToolBar, recyclerView, refreshView, tvTips);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
