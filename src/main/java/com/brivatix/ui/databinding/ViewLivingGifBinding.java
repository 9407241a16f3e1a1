/*
 * Binds a layout with a ConstraintLayout root made of a Space, three bottom background views and
 * four line views, and exposes each as a typed field. inflate creates the layout without attaching
 * it, adds it to the parent only when asked, and then calls bind. bind checks the eight ids in a
 * fixed order, and the constructor runs only when all of them resolve. Otherwise bind throws a
 * NullPointerException naming the first id it could not find.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class ViewLivingGifBinding implements ViewBinding {
  /**
   * Same object as the view passed to bind, narrowed to ConstraintLayout so that getRoot can
   * return that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Space space;

  /**
   * Typed as a plain View, so a view of any class under this id satisfies the lookup.
   */
  @NonNull
  public final View viewBottomBg1;

  @NonNull
  public final View viewBottomBg2;

  @NonNull
  public final View viewBottomBg3;

  @NonNull
  public final View viewLine1;

  @NonNull
  public final View viewLine2;

  @NonNull
  public final View viewLine3;

  @NonNull
  public final View viewLine4;

  private ViewLivingGifBinding(@NonNull ConstraintLayout rootView, @NonNull Space space,
      @NonNull View viewBottomBg1, @NonNull View viewBottomBg2, @NonNull View viewBottomBg3,
      @NonNull View viewLine1, @NonNull View viewLine2, @NonNull View viewLine3,
      @NonNull View viewLine4) {
    this.rootView = rootView;
    this.space = space;
    this.viewBottomBg1 = viewBottomBg1;
    this.viewBottomBg2 = viewBottomBg2;
    this.viewBottomBg3 = viewBottomBg3;
    this.viewLine1 = viewLine1;
    this.viewLine2 = viewLine2;
    this.viewLine3 = viewLine3;
    this.viewLine4 = viewLine4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLivingGifBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the layout's own root, which
    // bind must cast to ConstraintLayout. Attaching here would return parent instead.
    View root = inflater.inflate(R.layout.view_living_gif, parent, false);
    // When this is true, parent must be non-null, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLivingGifBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    missingId: {
      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.view_bottom_bg_1;
      View viewBottomBg1 = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBg1 == null) {
        break missingId;
      }

      id = R.id.view_bottom_bg_2;
      View viewBottomBg2 = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBg2 == null) {
        break missingId;
      }

      id = R.id.view_bottom_bg_3;
      View viewBottomBg3 = ViewBindings.findChildViewById(rootView, id);
      if (viewBottomBg3 == null) {
        break missingId;
      }

      id = R.id.view_line_1;
      View viewLine1 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine1 == null) {
        break missingId;
      }

      id = R.id.view_line_2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.view_line_3;
      View viewLine3 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine3 == null) {
        break missingId;
      }

      id = R.id.view_line_4;
      View viewLine4 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine4 == null) {
        break missingId;
      }

      // The cast happens only after every lookup succeeds, so a missing child is reported before a
      // root of the wrong type would be.
      return new ViewLivingGifBinding((ConstraintLayout) rootView, space, viewBottomBg1,
          viewBottomBg2, viewBottomBg3, viewLine1, viewLine2, viewLine3, viewLine4);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
