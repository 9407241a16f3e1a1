/*
 * Binds the message center layout to an IMChatRoomListView and a RefreshView under a
 * ConstraintLayout root. Only the three-argument inflate exists, so callers must pass a parent,
 * which may be null, and the attach flag explicitly. Inflation ends in bind, which resolves both
 * children and throws, naming the first missing id.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.RefreshView;
import com.renrovia.im.view.IMChatRoomListView;
import com.prirara.renrovia.R;

public final class FragmentMessageCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final IMChatRoomListView chatRoomListView;

  @NonNull
  public final RefreshView refreshView;

  private FragmentMessageCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull IMChatRoomListView chatRoomListView, @NonNull RefreshView refreshView) {
    this.rootView = rootView;
    this.chatRoomListView = chatRoomListView;
    this.refreshView = refreshView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. parent supplies layout params, and attaching is done by
    // addView, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_message_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageCenterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // im_chat_room_list_view is checked before refresh_view, so with both absent the message names
    // im_chat_room_list_view. The root cast happens only after both are found.
    missingId: {
      id = R.id.im_chat_room_list_view;
      IMChatRoomListView chatRoomListView = ViewBindings.findChildViewById(rootView, id);
      if (chatRoomListView == null) {
        break missingId;
      }

      id = R.id.refresh_view;
      RefreshView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      return new FragmentMessageCenterBinding((ConstraintLayout) rootView, chatRoomListView,
          refreshView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
