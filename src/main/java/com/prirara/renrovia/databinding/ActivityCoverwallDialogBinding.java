/*
 * Binds the activity_coverwall_dialog layout, which needs a LinearLayout and a RecyclerView under
 * a NestedScrollView root. inflate builds the views and passes the root to bind. bind resolves the
 * two ids in order and throws a NullPointerException naming the first one that is absent.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class ActivityCoverwallDialogBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Private; bind supplies both views only after checking that neither is null.
   */
  private ActivityCoverwallDialogBinding(@NonNull NestedScrollView rootView,
      @NonNull LinearLayout detailLayout, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.detailLayout = detailLayout;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoverwallDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoverwallDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout params; attachToParent true with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_coverwall_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoverwallDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.detaillayout;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      // Uses the same detaillayout and recycleradd ids as the change-coverwall layout, but stores
      // the list under the field name recyclerView.
      id = R.id.recycleradd;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Reached only after both lookups succeed; the root must be a NestedScrollView or the cast
      // throws.
      return new ActivityCoverwallDialogBinding((NestedScrollView) rootView, detailLayout,
          recyclerView);
    }
    // If detaillayout is absent, the first lookup breaks out, so the message names detaillayout
    // even when recycleradd is also absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
