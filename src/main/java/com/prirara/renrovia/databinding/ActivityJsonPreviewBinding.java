/*
 * Binds the activity_json_preview layout, a tool bar and a text view under a
 * FitsSystemWindowsConstraintLayout root, to final fields. inflate builds the tree, and bind finds
 * both children by id before calling the private constructor.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.CustomToolBar;
import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.prirara.renrovia.R;

public final class ActivityJsonPreviewBinding implements ViewBinding {
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final CustomToolBar customToolBar;

  @NonNull
  public final AppCompatTextView jsonText;

  private ActivityJsonPreviewBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull CustomToolBar customToolBar, @NonNull AppCompatTextView jsonText) {
    this.rootView = rootView;
    this.customToolBar = customToolBar;
    this.jsonText = jsonText;
  }

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityJsonPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityJsonPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToParent false so that bind gets the layout root, not the parent. Any
    // parent still shapes the root's layout params, and a true flag needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.activity_json_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityJsonPreviewBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id left in "id".
    int id;
    missingId: {
      // custom_tool_bar is checked first, so if both views are missing the exception names it
      // rather than tv_json.
      id = R.id.custom_tool_bar;
      CustomToolBar customToolBar = ViewBindings.findChildViewById(rootView, id);
      if (customToolBar == null) {
        break missingId;
      }

      id = R.id.tv_json;
      AppCompatTextView jsonText = ViewBindings.findChildViewById(rootView, id);
      if (jsonText == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is handed a root of another type.
      return new ActivityJsonPreviewBinding((FitsSystemWindowsConstraintLayout) rootView,
          customToolBar, jsonText);
    }
    // id still holds the id that failed, which getResourceName turns into a readable name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
