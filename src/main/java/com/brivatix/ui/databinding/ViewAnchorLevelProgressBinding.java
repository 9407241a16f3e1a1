/*
 * Binds the two Space placeholders of view_anchor_level_progress inside a container that the
 * caller supplies. inflate adds the layout's views straight into that container and then binds the
 * container itself. As a result the binding's root is the caller's parent, not a view created by
 * the inflater, and the only path to an instance is bind on a tree that already holds both spaces.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class ViewAnchorLevelProgressBinding implements ViewBinding {
  /**
   * Holds the view that bind received unchanged. After inflate this is the caller's parent
   * ViewGroup.
   */
  @NonNull
  private final View root;

  @NonNull
  public final Space avatarSpace;

  /**
   * Bound from R.id.space_progress, whose words run in the reverse order to the field name.
   */
  @NonNull
  public final Space progressSpace;

  private ViewAnchorLevelProgressBinding(@NonNull View root, @NonNull Space avatarSpace,
      @NonNull Space progressSpace) {
    this.root = root;
    this.avatarSpace = avatarSpace;
    this.progressSpace = progressSpace;
  }

  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * No cast is applied, so any view works as long as avatar_space and then space_progress can be
   * found below it. The first one not found is the one named in the exception.
   */
  @NonNull
  public static ViewAnchorLevelProgressBinding bind(@NonNull View view) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.avatar_space;
      Space avatarSpace = ViewBindings.findChildViewById(view, id);
      if (avatarSpace == null) {
        break missingId;
      }

      id = R.id.space_progress;
      Space progressSpace = ViewBindings.findChildViewById(view, id);
      if (progressSpace == null) {
        break missingId;
      }

      return new ViewAnchorLevelProgressBinding(view, avatarSpace, progressSpace);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * The two-argument LayoutInflater.inflate attaches the inflated views to parent, and bind then
   * searches parent for the spaces. The null check throws a NullPointerException with message
   * "parent" before inflation is tried.
   */
  @NonNull
  public static ViewAnchorLevelProgressBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_anchor_level_progress, parent);
    return bind(parent);
  }
}
