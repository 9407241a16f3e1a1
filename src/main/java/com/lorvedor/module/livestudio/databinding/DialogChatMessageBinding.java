/*
 * Wraps dialog_chat_message, giving typed access to an IMChatRoomListView, a RefreshView and two
 * AppCompatTextViews under a ConstraintLayout root. inflate creates the tree, optionally attaches
 * it, and calls bind. bind checks the four children in order and throws NullPointerException for
 * the first absent id. Field values never change after the private constructor runs.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;
import com.brivatix.ui.view.RefreshView;
import com.renrovia.im.view.IMChatRoomListView;

public final class DialogChatMessageBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout root;

    @NonNull
    public final IMChatRoomListView imChatRoomListView;

    @NonNull
    public final RefreshView refreshView;

    @NonNull
    public final AppCompatTextView tvMarkAll;

    @NonNull
    public final AppCompatTextView tvTitle;

    private DialogChatMessageBinding(@NonNull ConstraintLayout rootView,
            @NonNull IMChatRoomListView imChatRoomListView, @NonNull RefreshView refreshView,
            @NonNull AppCompatTextView tvMarkAll, @NonNull AppCompatTextView tvTitle) {
        this.root = rootView;
        this.imChatRoomListView = imChatRoomListView;
        this.refreshView = refreshView;
        this.tvMarkAll = tvMarkAll;
        this.tvTitle = tvTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return root;
    }

    @NonNull
    public static DialogChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogChatMessageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot false makes the returned view the layout's own root rather than parent.
        View root = inflater.inflate(R.layout.dialog_chat_message, parent, false);
        // Attachment is manual and needs a non-null parent when attachToParent is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogChatMessageBinding bind(@NonNull View rootView) {
        // Looks up every required child view; the first missing id is reported.
        int id;
        // Because id is set before each search, a break leaves id at the failing lookup; e.g. if
        // only tv_mark_all is missing, the first two lookups succeed and id is tv_mark_all when
        // the break happens.
        missingId: {
            id = R.id.im_chat_room_list_view;
            IMChatRoomListView imChatRoomListView = ViewBindings.findChildViewById(rootView, id);
            if (imChatRoomListView == null) {
                break missingId;
            }

            id = R.id.refresh_view;
            RefreshView refreshView = ViewBindings.findChildViewById(rootView, id);
            if (refreshView == null) {
                break missingId;
            }

            id = R.id.tv_mark_all;
            AppCompatTextView tvMarkAll = ViewBindings.findChildViewById(rootView, id);
            if (tvMarkAll == null) {
                break missingId;
            }

            id = R.id.tv_title;
            AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
            if (tvTitle == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ConstraintLayout.
            return new DialogChatMessageBinding((ConstraintLayout) rootView, imChatRoomListView,
                    refreshView, tvMarkAll, tvTitle);
        }
        // Reached only on a break; the resource name identifies the missing view in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
