/*
 * Binds the dialog_share_view layout, whose root is a FrameLayout holding one required ShareView
 * with id share_view. inflate builds the tree and hands it to bind, which throws a
 * NullPointerException naming share_view if that child is absent.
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

import com.brivatix.ui.view.ShareView;
import com.prirara.renrovia.R;

public final class DialogShareViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ShareView shareView;

  private DialogShareViewBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull ShareView shareView) {
    this.rootView = rootView;
    this.frame = frame;
    this.shareView = shareView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogShareViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogShareViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_share_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogShareViewBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      // The root is exposed twice, because frame and getRoot() return the same FrameLayout object.
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before the missing-view check.
      FrameLayout frame = (FrameLayout) rootView;

      id = R.id.share_view;
      ShareView shareView = ViewBindings.findChildViewById(rootView, id);
      if (shareView == null) {
        break missingId;
      }

      // Reached only once share_view has been found, so shareView is never null in a built
      // instance.
      return new DialogShareViewBinding((FrameLayout) rootView, frame, shareView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
