/*
 * Binds a background BlurryImageView and a text view from the view_live_studio_empty layout.
 * inflate inflates straight into the given parent and then binds the parent itself, so getRoot
 * returns the caller's container and both children are found beneath it.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.BlurryImageView;

import com.prirara.renrovia.R;

public final class ViewLiveStudioEmptyBinding implements ViewBinding {
  /**
   * A plain View because it is whatever container was passed in; bind performs no cast on it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BlurryImageView bivEmptyStudioBg;

  @NonNull
  public final AppCompatTextView tvNoBroadcast;

  private ViewLiveStudioEmptyBinding(@NonNull View rootView,
      @NonNull BlurryImageView bivEmptyStudioBg, @NonNull AppCompatTextView tvNoBroadcast) {
    this.rootView = rootView;
    this.bivEmptyStudioBg = bivEmptyStudioBg;
    this.tvNoBroadcast = tvNoBroadcast;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check makes a null parent fail with the message "parent" before anything is
    // inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate adds the inflated content to parent; calling this twice on the same
    // parent adds it twice.
    inflater.inflate(R.layout.view_live_studio_empty, parent);
    // bind receives parent, not the inflated view, because the content now lives inside parent.
    return bind(parent);
  }

  @NonNull
  public static ViewLiveStudioEmptyBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its ID for the error below.
    int id;
    missingId: {
      id = R.id.biv_empty_studio_bg;
      BlurryImageView bivEmptyStudioBg = ViewBindings.findChildViewById(rootView, id);
      if (bivEmptyStudioBg == null) {
        break missingId;
      }

      id = R.id.tv_no_broadcast;
      AppCompatTextView tvNoBroadcast = ViewBindings.findChildViewById(rootView, id);
      if (tvNoBroadcast == null) {
        break missingId;
      }

      // No cast: the root is kept as a View.
      return new ViewLiveStudioEmptyBinding(rootView, bivEmptyStudioBg, tvNoBroadcast);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
