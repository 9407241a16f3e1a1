/*
 * Binds a popup layout with a LinearLayout root and two TextViews found by the ids publish_live
 * and publish_trend. Both inflate variants end in bind, which resolves the children in that order
 * and throws with the resource name of the first one not found. On success the root is cast to
 * LinearLayout, so a root of another type fails with ClassCastException.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class PublishPopupWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView publishLiveView;

  @NonNull
  public final TextView publishTrendView;

  private PublishPopupWindowBinding(@NonNull LinearLayout rootView,
      @NonNull TextView publishLiveView, @NonNull TextView publishTrendView) {
    this.rootView = rootView;
    this.publishLiveView = publishLiveView;
    this.publishTrendView = publishTrendView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublishPopupWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublishPopupWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding by hand means that a null parent combined with attachToParent
    // true throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.publish_popup_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublishPopupWindowBinding bind(@NonNull View rootView) {
    // id holds the view that was missing when the block is left early
    int id;
    // The labeled block lets each failed lookup jump straight to the shared error path below,
    // skipping the constructor call.
    missingId: {
      id = R.id.publish_live;
      TextView publishLiveView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (publishLiveView == null) {
        break missingId;
      }

      id = R.id.publish_trend;
      TextView publishTrendView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (publishTrendView == null) {
        break missingId;
      }

      return new PublishPopupWindowBinding((LinearLayout) rootView, publishLiveView,
          publishTrendView);
    }
    // This line is reached only after a break, so id still equals the id whose lookup returned
    // null; for example, it is publish_trend when only that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
