/*
 * Binds the activity_call_log_details layout to typed references for its toolbar and a single text
 * view. Inflate builds the tree and passes the root to bind, which requires both IDs and otherwise
 * throws a NullPointerException naming the first one it could not find.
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
import com.prirara.renrovia.R;

public final class ActivityCallLogDetailsBinding implements ViewBinding {
    /**
     * The root is cast to this class in bind without a check.
     */
    @NonNull
    private final FitsSystemWindowsConstraintLayout rootView;

    @NonNull
    public final CustomToolBar customToolBar;

    @NonNull
    public final AppCompatTextView tvLogDetails;

    private ActivityCallLogDetailsBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
            @NonNull CustomToolBar customToolBar, @NonNull AppCompatTextView tvLogDetails) {
        this.rootView = rootView;
        this.customToolBar = customToolBar;
        this.tvLogDetails = tvLogDetails;
    }

    @Override
    @NonNull
    public FitsSystemWindowsConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCallLogDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCallLogDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so the layout root is returned; when attachToParent is true,
        // addView runs by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_call_log_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCallLogDetailsBinding bind(@NonNull View rootView) {
        // Leaves the block with the ID of the first missing view.
        int id;
        // If custom_tool_bar is absent the first check breaks with id still holding its ID, so
        // tv_log_details is never searched.
        missingId: {
            id = R.id.custom_tool_bar;
            CustomToolBar customToolBar = ViewBindings.findChildViewById(rootView, id);
            if (customToolBar == null) {
                break missingId;
            }

            id = R.id.tv_log_details;
            // Searches below rootView's children; a view of another class under this ID throws
            // ClassCastException.
            AppCompatTextView tvLogDetails = ViewBindings.findChildViewById(rootView, id);
            if (tvLogDetails == null) {
                break missingId;
            }

            return new ActivityCallLogDetailsBinding((FitsSystemWindowsConstraintLayout) rootView,
                    customToolBar, tvLogDetails);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
