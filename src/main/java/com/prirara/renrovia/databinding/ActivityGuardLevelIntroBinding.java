/*
 * Inflates or wraps the guard level intro layout and binds a back image, a RecyclerView and two
 * description text views into final fields. Unlike the other bindings, the root is an
 * XLinearLayout, and bind casts to it. Both inflate overloads go through bind, which returns a
 * complete binding or throws naming the first view it could not find.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnetro.view.layout.XLinearLayout;
import com.prirara.renrovia.R;

public final class ActivityGuardLevelIntroBinding implements ViewBinding {
    @NonNull
    private final XLinearLayout rootView;

    @NonNull
    public final AppCompatImageView ivCommonBack;

    /**
     * Despite the name, this is a RecyclerView, filled from the id refresh_lv.
     */
    @NonNull
    public final RecyclerView refreshLv;

    /**
     * Filled from tv_fan_desc. tvGuardDesc below is the same type, so the two are told apart only
     * by id.
     */
    @NonNull
    public final AppCompatTextView tvFanDesc;

    @NonNull
    public final AppCompatTextView tvGuardDesc;

    private ActivityGuardLevelIntroBinding(@NonNull XLinearLayout rootView,
            @NonNull AppCompatImageView ivCommonBack, @NonNull RecyclerView refreshLv,
            @NonNull AppCompatTextView tvFanDesc, @NonNull AppCompatTextView tvGuardDesc) {
        this.rootView = rootView;
        this.ivCommonBack = ivCommonBack;
        this.refreshLv = refreshLv;
        this.tvFanDesc = tvFanDesc;
        this.tvGuardDesc = tvGuardDesc;
    }

    @Override
    @NonNull
    public XLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityGuardLevelIntroBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root is left unattached and without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityGuardLevelIntroBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false makes inflate return the inflated XLinearLayout itself, which bind needs.
        // Attaching is done separately below.
        View root = inflater.inflate(R.layout.activity_guard_level_intro, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityGuardLevelIntroBinding bind(@NonNull View rootView) {
        // Each lookup records its id so the error can name the first missing view.
        int id;
        // The order is iv_common_back, refresh_lv, tv_fan_desc, tv_guard_desc. For example, if
        // only tv_guard_desc is missing, the three earlier lookups succeed and the message names
        // tv_guard_desc.
        missingId: {
            id = R.id.iv_common_back;
            AppCompatImageView ivCommonBack = ViewBindings.findChildViewById(rootView, id);
            if (ivCommonBack == null) {
                break missingId;
            }

            id = R.id.refresh_lv;
            RecyclerView refreshLv = ViewBindings.findChildViewById(rootView, id);
            if (refreshLv == null) {
                break missingId;
            }

            id = R.id.tv_fan_desc;
            AppCompatTextView tvFanDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvFanDesc == null) {
                break missingId;
            }

            id = R.id.tv_guard_desc;
            AppCompatTextView tvGuardDesc = ViewBindings.findChildViewById(rootView, id);
            if (tvGuardDesc == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be an XLinearLayout.
            return new ActivityGuardLevelIntroBinding((XLinearLayout) rootView, ivCommonBack, refreshLv, tvFanDesc,
                    tvGuardDesc);
        }
        // Builds the readable resource name of the id that failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
