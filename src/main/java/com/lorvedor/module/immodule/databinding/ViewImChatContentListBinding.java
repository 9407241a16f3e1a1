/*
 * Binds the chat content list layout, whose root is a RefreshView holding a
 * ChatContentListRecyclerView. inflate builds the tree from R.layout.view_im_chat_content_list and
 * passes the root to bind, which finds the recycler view by id and stores the root twice. A
 * missing recycler view ends in a NullPointerException naming its resource.
 */
package com.lorvedor.module.immodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

import com.brivatix.ui.view.RefreshView;
import com.renrovia.im.view.ChatContentListRecyclerView;

public final class ViewImChatContentListBinding implements ViewBinding {
    @NonNull
    private final RefreshView rootRefreshView;

    /**
     * Same object as rootRefreshView, which getRoot returns; this public field gives callers that
     * object as a RefreshView.
     */
    @NonNull
    public final RefreshView refreshView;

    @NonNull
    public final ChatContentListRecyclerView recyclerView;

    private ViewImChatContentListBinding(
            @NonNull RefreshView rootRefreshView,
            @NonNull ChatContentListRecyclerView recyclerView,
            @NonNull RefreshView refreshView) {
        this.rootRefreshView = rootRefreshView;
        this.recyclerView = recyclerView;
        this.refreshView = refreshView;
    }

    @Override
    @NonNull
    public RefreshView getRoot() {
        return rootRefreshView;
    }

    @NonNull
    public static ViewImChatContentListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.view_im_chat_content_list, parent, false);
        // parent must be non-null when attachToParent is true, because addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewImChatContentListBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Only the recycler view is looked up; if it is absent, the break jumps to the error
            // path with id still holding its id.
            id = R.id.recycler_view;
            ChatContentListRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
            if (recyclerView == null) {
                break missingId;
            }

            // The root view is also the refresh view
            RefreshView refreshView = (RefreshView) rootView;

            // Both casts require the layout root to be a RefreshView; otherwise a
            // ClassCastException is thrown and no binding is created.
            return new ViewImChatContentListBinding((RefreshView) rootView, recyclerView, refreshView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
