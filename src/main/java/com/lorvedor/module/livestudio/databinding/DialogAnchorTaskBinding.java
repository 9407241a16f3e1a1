/*
 * Wraps the dialog_anchor_task layout, giving typed access to a Group, a RecyclerView, a
 * RefreshView and three AppCompatTextViews. inflate creates the tree and delegates to bind, which
 * looks up each child by id, stops and throws at the first one missing, or else constructs the
 * binding. The root view is stored twice, as root and as container, so both fields refer to the
 * same ConstraintLayout. All fields are final and set once in the private constructor.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;
import com.brivatix.ui.view.RefreshView;

public final class DialogAnchorTaskBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final Group groupAnchor;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final RefreshView refreshView;

    /**
     * Same object as root: bind passes the cast root view for both constructor arguments instead
     * of searching for a child.
     */
    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatTextView tvBalance;

    @NonNull
    public final AppCompatTextView tvMall;

    @NonNull
    public final AppCompatTextView tvTitle;

    private DialogAnchorTaskBinding(@NonNull ConstraintLayout rootView,
            @NonNull Group groupAnchor, @NonNull RecyclerView recyclerView,
            @NonNull RefreshView refreshView, @NonNull ConstraintLayout container,
            @NonNull AppCompatTextView tvBalance, @NonNull AppCompatTextView tvMall,
            @NonNull AppCompatTextView tvTitle) {
        this.root = rootView;
        this.groupAnchor = groupAnchor;
        this.recyclerView = recyclerView;
        this.refreshView = refreshView;
        this.container = container;
        this.tvBalance = tvBalance;
        this.tvMall = tvMall;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogAnchorTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogAnchorTaskBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes inflate return the layout root itself for bind, while parent
        // still supplies matching layout params.
        View root = inflater.inflate(R.layout.dialog_anchor_task, parent, false);
        // A true attachToParent needs a non-null parent, since addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogAnchorTaskBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing id is reported.
        int id;
        // id is updated before each lookup, so after a break it still holds the id that failed and
        // the message names that view.
        missingId: {
            id = R.id.group_anchor;
            Group groupAnchor = ViewBindings.findChildViewById(rootView, id);
            if (groupAnchor == null) {
                break missingId;
            }

            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.refresh_view;
            RefreshView refreshView = ViewBindings.findChildViewById(rootView, id);
            if (refreshView == null) {
                break missingId;
            }

            // The root is cast here, between lookups: if it is not a ConstraintLayout,
            // ClassCastException is thrown before tv_balance, tv_mall and tv_title are checked.
            ConstraintLayout container = (ConstraintLayout) rootView;

            id = R.id.tv_balance;
            AppCompatTextView tvBalance = ViewBindings.findChildViewById(rootView, id);
            if (tvBalance == null) {
                break missingId;
            }

            id = R.id.tv_mall;
            AppCompatTextView tvMall = ViewBindings.findChildViewById(rootView, id);
            if (tvMall == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // container fills both the root and the container parameters.
            return new DialogAnchorTaskBinding(container, groupAnchor,
                    recyclerView, refreshView, container, tvBalance, tvMall, tvTitle);
        }
        // Only the break path reaches here; the numeric id becomes its resource name, whose entry
        // part is e.g. tv_mall when that view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
