/*
 * Binds the chat-room list layout, whose root is a ConstraintLayout holding a SwipeRecyclerView,
 * to typed fields. inflate always inflates detached and then optionally adds the root to parent
 * itself. Both paths end in bind, which looks up the one required child and either builds the
 * binding or throws.
 */
package com.lorvedor.module.immodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

import com.yanzhenjie.recyclerview.SwipeRecyclerView;

public final class ViewImChatRoomListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SwipeRecyclerView swipeRecyclerView;

  private ViewImChatRoomListBinding(@NonNull ConstraintLayout rootView,
      @NonNull SwipeRecyclerView swipeRecyclerView) {
    this.rootView = rootView;
    this.swipeRecyclerView = swipeRecyclerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewImChatRoomListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so parent only supplies layout params here
    // and the addView below is the only attach.
    View root = inflater.inflate(R.layout.view_im_chat_room_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewImChatRoomListBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a missing child jump to the shared error path below instead of
    // returning.
    missingId: {
      id = R.id.swipe_recycler_view;
      SwipeRecyclerView swipeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (swipeRecyclerView == null) {
        break missingId;
      }

      // The cast requires the layout's root view to be a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new ViewImChatRoomListBinding((ConstraintLayout) rootView, swipeRecyclerView);
    }
    // Turns the numeric id into its full resource name, in the form
    // package:id/swipe_recycler_view, so the message names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
