/*
 * Binds a layout whose views are inflated straight into a caller's parent: inflate attaches the
 * layout to that parent and then binds the parent itself, so the binding's root is the parent
 * rather than a view of its own. bind finds the two buttons and the space container by ID, and if
 * any is missing it throws, naming the first absent one.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class ViewDanmakuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final Button addButton;

  @NonNull
  public final Button addButton2;

  @NonNull
  public final ConstraintLayout danmakuSpace;

  private ViewDanmakuBinding(@NonNull View rootView, @NonNull Button addButton,
      @NonNull Button addButton2, @NonNull ConstraintLayout danmakuSpace) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.addButton2 = addButton2;
    this.danmakuSpace = danmakuSpace;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDanmakuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The two-argument inflate below attaches the layout to the given parent, so a parent is
    // required, and a null one fails at once with its name.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.view_danmaku, parent);
    // The parent, not the inflated view, is bound, which is why rootView is a plain View and is
    // never cast.
    return bind(parent);
  }

  @NonNull
  public static ViewDanmakuBinding bind(@NonNull View rootView) {
    // Each lookup records its ID so that the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btn_add;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      id = R.id.btn_add_2;
      Button addButton2 = ViewBindings.findChildViewById(rootView, id);
      if (addButton2 == null) {
        break missingId;
      }

      id = R.id.cl_danmaku_space;
      ConstraintLayout danmakuSpace = ViewBindings.findChildViewById(rootView, id);
      if (danmakuSpace == null) {
        break missingId;
      }

      return new ViewDanmakuBinding(rootView, addButton, addButton2, danmakuSpace);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
