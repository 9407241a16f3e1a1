/*
 * Wraps the inflated photo-preview screen: a FrameLayout root that holds a toolbar and a
 * ViewPager2. Both inflate overloads end in bind(). bind() requires custom_tool_bar and
 * view_pager2 under the root and throws with the name of the first one absent. Otherwise it builds
 * the holder.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.brivatix.ui.view.CustomToolBar;
import com.prirara.renrovia.R;

/**
 * Binds R.layout.activity_photo_preview, whose root is a FrameLayout rather than the
 * window-fitting layout used by the other screens.
 */
public final class ActivityPhotoPreviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CustomToolBar customToolBar;

  @NonNull
  public final ViewPager2 viewPager2;

  /**
   * Private; only bind() calls it, after both lookups succeed.
   */
  private ActivityPhotoPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull CustomToolBar customToolBar, @NonNull ViewPager2 viewPager2) {
    this.rootView = rootView;
    this.customToolBar = customToolBar;
    this.viewPager2 = viewPager2;
  }

  /**
   * Returns the root typed as FrameLayout rather than the View declared by ViewBinding.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here. Attaching is done by hand so that bind() receives
    // the layout root, and parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoPreviewBinding bind(@NonNull View rootView) {
    // On the first missing view, id holds its resource id for the error message.
    int id;
    // A break skips to the throw. custom_tool_bar is checked first, so it is the one reported if
    // both views are absent.
    missingId: {
      id = R.id.custom_tool_bar;
      CustomToolBar customToolBar = ViewBindings.findChildViewById(rootView, id);
      if (customToolBar == null) {
        break missingId;
      }

      id = R.id.view_pager2;
      ViewPager2 viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is neither a FrameLayout nor a subclass of
      // it.
      return new ActivityPhotoPreviewBinding((FrameLayout) rootView, customToolBar, viewPager2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
