/*
 * Binds a toolbar item layout to typed fields. inflate builds the view tree from
 * R.layout.item_live_studio_bottom_tool_bar_list, optionally adds it to a parent, and hands it to
 * bind. bind resolves the one required child button and wraps the root. The root ConstraintLayout
 * is exposed twice, as getRoot() and as container, and both refer to the same object.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lorvedor.sdk.viewlibrary.view.studio.LiveStudioBottomToolBarItemButton;

import com.prirara.renrovia.R;

public final class ItemLiveStudioBottomToolBarListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final LiveStudioBottomToolBarItemButton toolBarItemButton;

  private ItemLiveStudioBottomToolBarListBinding(@NonNull ConstraintLayout root,
      @NonNull LiveStudioBottomToolBarItemButton toolBarItemButton,
      @NonNull ConstraintLayout container) {
    this.root = root;
    this.toolBarItemButton = toolBarItemButton;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ItemLiveStudioBottomToolBarListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemLiveStudioBottomToolBarListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // while leaving the add to the next step; attachToParent true then needs a non-null parent,
    // since addView is called on it.
    View view = inflater.inflate(R.layout.item_live_studio_bottom_tool_bar_list, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static ItemLiveStudioBottomToolBarListBinding bind(@NonNull View rootView) {
    int id = R.id.live_studio_bottom_tool_bar_item_button;
    LiveStudioBottomToolBarItemButton toolBarItemButton =
        (LiveStudioBottomToolBarItemButton) ViewBindings.findChildViewById(rootView, id);
    // A missing button fails at once with the id's resource name, so a layout edit that drops or
    // renames it shows up at bind time rather than as a later null.
    if (toolBarItemButton == null) {
      String resourceName = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
    // No lookup is needed here because the container is rootView itself; the cast requires the
    // layout's top element to be a ConstraintLayout.
    ConstraintLayout container = (ConstraintLayout) rootView;

    return new ItemLiveStudioBottomToolBarListBinding(container, toolBarItemButton, container);
  }
}
