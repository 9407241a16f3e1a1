/*
 * Holds typed references to the views of the level layout, whose XConstraintLayout root also
 * serves as the layout field. Callers either use inflate, which builds the layout and then hands
 * it to bind, or call bind on a root that is already inflated. bind looks up the icon and two text
 * views in a fixed order and throws a NullPointerException naming the first id it cannot find.
 */
package com.brivatix.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garnetro.view.layout.XConstraintLayout;

import com.prirara.renrovia.R;

public final class ViewLevelBinding implements ViewBinding {
  @NonNull
  private final XConstraintLayout rootView;

  /**
   * Same object as rootView, because bind passes the cast root as both constructor arguments.
   */
  @NonNull
  public final XConstraintLayout layout;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvLevel;

  @NonNull
  public final AppCompatTextView tvTitle;

  private ViewLevelBinding(@NonNull XConstraintLayout rootView, @NonNull XConstraintLayout layout,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvLevel,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.layout = layout;
    this.ivIcon = ivIcon;
    this.tvLevel = tvLevel;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public XConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLevelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false, so parent only supplies layout parameters. When
    // attachToParent is true, parent must be non-null because addView is then called on it.
    View root = inflater.inflate(R.layout.view_level, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLevelBinding bind(@NonNull View rootView) {
    // Leaving the block early means the view with the current id is missing.
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not an XConstraintLayout fails with
      // ClassCastException rather than the missing-view exception.
      XConstraintLayout layout = (XConstraintLayout) rootView;

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_level;
      AppCompatTextView tvLevel = ViewBindings.findChildViewById(rootView, id);
      if (tvLevel == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new ViewLevelBinding((XConstraintLayout) rootView, layout, ivIcon, tvLevel, tvTitle);
    }
    // id still holds the last id tried, so if both tv_level and tv_title are absent the message
    // names tv_level.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
