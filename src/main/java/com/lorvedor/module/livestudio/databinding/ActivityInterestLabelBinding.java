/*
 * Wraps the interest-label screen layout and keeps direct references to its child views. Both
 * inflate overloads inflate the layout and hand its root to bind, which callers may also call on a
 * root they inflated themselves. bind finds each required child by id in a fixed order and builds
 * the holder only when all are present; otherwise it throws, naming the first absent view.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;
import com.brivatix.ui.view.CustomToolBar;
import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;

public final class ActivityInterestLabelBinding implements ViewBinding {
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final CustomToolBar customToolBar;

  /**
   * A ConstraintLayout Group sets visibility for all the views it references together rather than
   * drawing anything itself.
   */
  @NonNull
  public final Group fromLogin;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView skip;

  @NonNull
  public final TextView submit;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView title2;

  private ActivityInterestLabelBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull Barrier barrier, @NonNull CustomToolBar customToolBar, @NonNull Group fromLogin,
      @NonNull RecyclerView recyclerView, @NonNull TextView skip, @NonNull TextView submit,
      @NonNull TextView title, @NonNull TextView title2) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.customToolBar = customToolBar;
    this.fromLogin = fromLogin;
    this.recyclerView = recyclerView;
    this.skip = skip;
    this.submit = submit;
    this.title = title;
    this.title2 = title2;
  }

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInterestLabelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInterestLabelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root, with the parent only supplying
    // layout params; attaching happens through addView below, so attachToParent true needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_interest_label, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInterestLabelBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its id before searching, so a break leaves id on the first missing view: if
    // title is found but title_2 is not, the message names title_2.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.custom_tool_bar;
      CustomToolBar customToolBar = ViewBindings.findChildViewById(rootView, id);
      if (customToolBar == null) {
        break missingId;
      }

      id = R.id.from_login;
      Group fromLogin = ViewBindings.findChildViewById(rootView, id);
      if (fromLogin == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.skip;
      TextView skip = ViewBindings.findChildViewById(rootView, id);
      if (skip == null) {
        break missingId;
      }

      id = R.id.submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.title_2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FitsSystemWindowsConstraintLayout and runs only
      // after all eight lookups succeed.
      return new ActivityInterestLabelBinding((FitsSystemWindowsConstraintLayout) rootView,
          barrier, customToolBar, fromLogin, recyclerView, skip, submit, title, title2);
    }
    // Reached only through a break; getResourceName turns the int id into its full
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
