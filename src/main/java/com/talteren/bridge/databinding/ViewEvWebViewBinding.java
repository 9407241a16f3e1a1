/*
 * Binds the view_ev_web_view layout: a LinearLayout root holding a CustomToolBar, an
 * XConstraintLayout and a FrameLayout as final fields. inflate, offered only in its three-argument
 * form, inflates without attaching, optionally adds the root to parent and calls bind. bind looks
 * up custom_tool_bar, frame_layout and frame_layout_web in order and throws NullPointerException
 * naming the first one missing.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.CustomToolBar;
import com.prirara.renrovia.R;
import com.garnetro.view.layout.XConstraintLayout;

public final class ViewEvWebViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CustomToolBar customToolBar;

  @NonNull
  public final XConstraintLayout frameLayout;

  @NonNull
  public final FrameLayout frameLayoutWeb;

  private ViewEvWebViewBinding(@NonNull LinearLayout rootView,
      @NonNull CustomToolBar customToolBar, @NonNull XConstraintLayout frameLayout,
      @NonNull FrameLayout frameLayoutWeb) {
    this.rootView = rootView;
    this.customToolBar = customToolBar;
    this.frameLayout = frameLayout;
    this.frameLayoutWeb = frameLayoutWeb;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewEvWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so the returned view is the LinearLayout root, not
    // parent.
    View root = inflater.inflate(R.layout.view_ev_web_view, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewEvWebViewBinding bind(@NonNull View rootView) {
    int id;
    // id holds the ID being searched, so a break reports it; if frame_layout is missing, the
    // toolbar was already found and frame_layout_web is skipped.
    missingId: {
      id = R.id.custom_tool_bar;
      CustomToolBar customToolBar = ViewBindings.findChildViewById(rootView, id);
      if (customToolBar == null) {
        break missingId;
      }

      id = R.id.frame_layout;
      // The assignment casts to XConstraintLayout; a view with this ID of another type throws
      // ClassCastException.
      XConstraintLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.frame_layout_web;
      FrameLayout frameLayoutWeb = ViewBindings.findChildViewById(rootView, id);
      if (frameLayoutWeb == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check; any other root type throws
      // ClassCastException.
      return new ViewEvWebViewBinding((LinearLayout) rootView, customToolBar, frameLayout,
          frameLayoutWeb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
