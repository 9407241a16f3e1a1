/*
 * Wraps a layout whose root view is a LiveEndComponent and exposes that one view both as getRoot()
 * and as component. inflate builds the tree from R.layout.live_end_component_layout and delegates
 * to bind, which does no child lookups and only casts the root.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.lorvedor.sdk.viewlibrary.view.LiveEndComponent;

import com.prirara.renrovia.R;

public final class LiveEndComponentLayoutBinding implements ViewBinding {
  @NonNull
  private final LiveEndComponent root;

  @NonNull
  public final LiveEndComponent component;

  private LiveEndComponentLayoutBinding(@NonNull LiveEndComponent root,
      @NonNull LiveEndComponent component) {
    this.root = root;
    this.component = component;
  }

  @Override
  @NonNull
  public LiveEndComponent getRoot() {
    return root;
  }

  @NonNull
  public static LiveEndComponentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since addView is called on it; inflating
    // against parent without attaching still gives the root layout params from parent.
    View view = inflater.inflate(R.layout.live_end_component_layout, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }

  @NonNull
  public static LiveEndComponentLayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView"); // Guarded by @NonNull
    }

    // A rootView that is not a LiveEndComponent throws ClassCastException here; root and component
    // end up as the same object.
    LiveEndComponent component = (LiveEndComponent) rootView;

    return new LiveEndComponentLayoutBinding((LiveEndComponent) rootView, component);
  }
}
