/*
 * Binds the fragment_im_chat layout: a ConstraintLayout root with an input panel, a toolbar, a
 * gift number animation view, a message list view, a user info view and a text view. Every inflate
 * overload creates the tree and passes it to bind. bind resolves the six children in declaration
 * order and returns a binding only when all are present, otherwise it throws naming the first
 * absent id. The custom view types come from other packages, so a layout child of a different
 * class fails at the typed assignment in bind.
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
import com.brivatix.resources.view.GiftNumberAnimationView;
import com.brivatix.ui.view.ChatInputPanelView;
import com.brivatix.ui.view.CustomToolBar;
import com.brivatix.ui.view.IMChatUserInfoView;
import com.renrovia.im.view.IMChatContentListView;

public final class FragmentImChatBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ChatInputPanelView chatInputPanelView;

  @NonNull
  public final CustomToolBar customToolBar;

  @NonNull
  public final GiftNumberAnimationView giftNumberAnimationView;

  /**
   * Filled from the im_chat_content_list_view2 id, not from an id that matches the field name.
   */
  @NonNull
  public final IMChatContentListView imChatContentListView;

  @NonNull
  public final IMChatUserInfoView imChatUserInfoView;

  @NonNull
  public final AppCompatTextView tvInfo;

  private FragmentImChatBinding(@NonNull ConstraintLayout rootView,
      @NonNull ChatInputPanelView chatInputPanelView, @NonNull CustomToolBar customToolBar,
      @NonNull GiftNumberAnimationView giftNumberAnimationView,
      @NonNull IMChatContentListView imChatContentListView,
      @NonNull IMChatUserInfoView imChatUserInfoView, @NonNull AppCompatTextView tvInfo) {
    this.rootView = rootView;
    this.chatInputPanelView = chatInputPanelView;
    this.customToolBar = customToolBar;
    this.giftNumberAnimationView = giftNumberAnimationView;
    this.imChatContentListView = imChatContentListView;
    this.imChatUserInfoView = imChatUserInfoView;
    this.tvInfo = tvInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root is built without parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned View as the layout root; addView below
    // then attaches it, and requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_im_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImChatBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // For example, if chat_input_panel_view and custom_tool_bar are present but
    // gift_number_animation_view is not, id holds R.id.gift_number_animation_view when the break
    // fires, and the list, user info and text lookups never run.
    missingId: {
      id = R.id.chat_input_panel_view;
      ChatInputPanelView chatInputPanelView = ViewBindings.findChildViewById(rootView, id);
      if (chatInputPanelView == null) {
        break missingId;
      }

      id = R.id.custom_tool_bar;
      CustomToolBar customToolBar = ViewBindings.findChildViewById(rootView, id);
      if (customToolBar == null) {
        break missingId;
      }

      id = R.id.gift_number_animation_view;
      GiftNumberAnimationView giftNumberAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (giftNumberAnimationView == null) {
        break missingId;
      }

      id = R.id.im_chat_content_list_view2;
      IMChatContentListView imChatContentListView = ViewBindings.findChildViewById(rootView, id);
      if (imChatContentListView == null) {
        break missingId;
      }

      id = R.id.im_chat_user_info_view;
      IMChatUserInfoView imChatUserInfoView = ViewBindings.findChildViewById(rootView, id);
      if (imChatUserInfoView == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout here, so a layout with another root type fails with
      // ClassCastException after all children were found.
      return new FragmentImChatBinding((ConstraintLayout) rootView, chatInputPanelView,
          customToolBar, giftNumberAnimationView, imChatContentListView, imChatUserInfoView, tvInfo
          );
    }
    // Reached only from a break, with id set to the failed lookup; getResourceName expands it for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
