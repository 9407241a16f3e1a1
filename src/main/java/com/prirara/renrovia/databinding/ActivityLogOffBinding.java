/*
 * Binds the activity_log_off layout to typed fields for its confirm check box, tool bar and
 * log-off button. inflate builds the tree and gives its root to bind, which resolves all three ids
 * before the private constructor runs. bind throws if any view is absent, so a returned binding
 * never has a null field.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.CustomToolBar;
import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.prirara.renrovia.R;

public final class ActivityLogOffBinding implements ViewBinding {
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final AppCompatCheckBox confirmCheckBox;

  @NonNull
  public final CustomToolBar customToolBar;

  @NonNull
  public final AppCompatButton logOffButton;

  private ActivityLogOffBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull AppCompatCheckBox confirmCheckBox, @NonNull CustomToolBar customToolBar,
      @NonNull AppCompatButton logOffButton) {
    this.rootView = rootView;
    this.confirmCheckBox = confirmCheckBox;
    this.customToolBar = customToolBar;
    this.logOffButton = logOffButton;
  }

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLogOffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLogOffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout root instead of the parent.
    // Attaching is done by hand below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_log_off, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLogOffBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // cb_confirm and custom_tool_bar are ids other layouts here also use. The lookup searches
      // only under this rootView, so views with the same id in other trees are not picked up.
      id = R.id.cb_confirm;
      AppCompatCheckBox confirmCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (confirmCheckBox == null) {
        break missingId;
      }

      id = R.id.custom_tool_bar;
      CustomToolBar customToolBar = ViewBindings.findChildViewById(rootView, id);
      if (customToolBar == null) {
        break missingId;
      }

      id = R.id.sbtn_log_off;
      AppCompatButton logOffButton = ViewBindings.findChildViewById(rootView, id);
      if (logOffButton == null) {
        break missingId;
      }

      return new ActivityLogOffBinding((FitsSystemWindowsConstraintLayout) rootView,
          confirmCheckBox, customToolBar, logOffButton);
    }
    // Runs only after a break, with id set to the missing view's id, such as sbtn_log_off when the
    // first two were found. getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
