/*
 * Typed holder for a welcome line row: its one required text view under a ConstraintLayout root.
 * Both inflate overloads return through bind, which finds tv_welcome by id and either wraps it
 * with the root or throws with that id's resource name.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

/**
 * One welcome (join) line in the room comment list (layout/view_live_studio_welcome_item_text)
 */
public final class ViewLiveStudioWelcomeItemTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView tvWelcome;

  /**
   * Only bind constructs this, after the lookup succeeded.
   */
  private ViewLiveStudioWelcomeItemTextBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView tvWelcome) {
    this.rootView = rootView;
    this.tvWelcome = tvWelcome;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioWelcomeItemTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation takes the parent's layout params without attaching. The row joins the parent only
   * when attachToParent is true, and then the parent cannot be null.
   */
  @NonNull
  public static ViewLiveStudioWelcomeItemTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_live_studio_welcome_item_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveStudioWelcomeItemTextBinding bind(@NonNull View rootView) {
    // The first missing child is reported by its resource name.
    int id;
    // tv_welcome is the single lookup, so a break always reports it.
    missingId: {
      id = R.id.tv_welcome;
      AppCompatTextView tvWelcome = ViewBindings.findChildViewById(rootView, id);
      if (tvWelcome == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new ViewLiveStudioWelcomeItemTextBinding((ConstraintLayout) rootView, tvWelcome);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
