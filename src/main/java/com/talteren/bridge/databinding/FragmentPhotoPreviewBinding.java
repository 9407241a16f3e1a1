/*
 * Binds the fragment_photo_preview layout, a FrameLayout holding a thumbnail image, a loading
 * view, a zoomable PhotoView and an error text. inflate passes the inflated root to bind. bind
 * looks up these four views by ID in that order and builds the binding only when all are present;
 * otherwise it throws naming the first missing ID.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.LoadingView;
import com.prirara.renrovia.R;
import com.github.chrisbanes.photoview.PhotoView;

public final class FragmentPhotoPreviewBinding implements ViewBinding {
  /**
   * Held as a FrameLayout because bind casts the layout's root to that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatImageView ivThumbnail;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final AppCompatTextView tvError;

  private FragmentPhotoPreviewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView ivThumbnail, @NonNull LoadingView loadingView,
      @NonNull PhotoView photoView, @NonNull AppCompatTextView tvError) {
    this.rootView = rootView;
    this.ivThumbnail = ivThumbnail;
    this.loadingView = loadingView;
    this.photoView = photoView;
    this.tvError = tvError;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhotoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here, so parent only shapes layout params; attachToParent true needs a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_photo_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhotoPreviewBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    missingId: {
      // All four views are required at once, so none can be dropped from the layout without
      // changing bind and the constructor.
      id = R.id.iv_thumbnail;
      AppCompatImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.loading_view;
      LoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      // PhotoView comes from the chrisbanes PhotoView library. The view under photo_view must be
      // of that class, or the generic lookup throws ClassCastException.
      id = R.id.photo_view;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.tv_error;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // A root other than a FrameLayout throws ClassCastException at this cast.
      return new FragmentPhotoPreviewBinding((FrameLayout) rootView, ivThumbnail, loadingView,
          photoView, tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
