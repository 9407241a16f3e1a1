/*
 * Wraps the dialog_beauty layout and exposes a Group, a SwitchCompat, a material TabLayout, a
 * loading text view and a ViewPager as final fields. inflate builds the view tree and passes its
 * root to bind. bind resolves the five children by id in a fixed order and either constructs the
 * binding or throws, naming the first absent id. Every field is non-null once an instance exists.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.prirara.renrovia.R;
import com.google.android.material.tabs.TabLayout;

public final class DialogBeautyBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final Group groupBeauty;

    @NonNull
    public final SwitchCompat switchBeauty;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final AppCompatTextView tvLoading;

    @NonNull
    public final ViewPager viewPager;

    /**
     * Private: instances come only from bind, after every argument has been found.
     */
    private DialogBeautyBinding(@NonNull ConstraintLayout rootView, @NonNull Group groupBeauty,
            @NonNull SwitchCompat switchBeauty, @NonNull TabLayout tabLayout,
            @NonNull AppCompatTextView tvLoading, @NonNull ViewPager viewPager) {
        this.root = rootView;
        this.groupBeauty = groupBeauty;
        this.switchBeauty = switchBeauty;
        this.tabLayout = tabLayout;
        this.tvLoading = tvLoading;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogBeautyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogBeautyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout root, which bind needs; passing
        // parent still gives that root fitting layout params.
        View root = inflater.inflate(R.layout.dialog_beauty, parent, false);
        // parent must be non-null when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogBeautyBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing id is reported.
        int id;
        // Lookups run in the order group_beauty, switch_beauty, tab_layout, tv_loading,
        // view_pager; if both tab_layout and view_pager are absent, only tab_layout is reported
        // because the block is left at the first null.
        missingId: {
            id = R.id.group_beauty;
            Group groupBeauty = ViewBindings.findChildViewById(rootView, id);
            if (groupBeauty == null) {
                break missingId;
            }

            id = R.id.switch_beauty;
            SwitchCompat switchBeauty = ViewBindings.findChildViewById(rootView, id);
            if (switchBeauty == null) {
                break missingId;
            }

            id = R.id.tab_layout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }

            id = R.id.tv_loading;
            AppCompatTextView tvLoading = ViewBindings.findChildViewById(rootView, id);
            if (tvLoading == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }

            // The cast requires the layout root to be a ConstraintLayout, and it runs only after
            // all five children are found.
            return new DialogBeautyBinding((ConstraintLayout) rootView, groupBeauty, switchBeauty,
                    tabLayout, tvLoading, viewPager);
        }
        // getResourceName turns the int id into a readable package:id/name string for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
