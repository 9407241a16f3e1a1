/*
 * Binds the dialog_play_svga layout, whose only required child is a PlaySVGA view with id
 * play_svga. inflate builds the tree and passes its root to bind. bind throws a
 * NullPointerException naming play_svga when that view is absent, and otherwise returns a holder
 * of the root and that view.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.svga.PlaySVGA;
import com.prirara.renrovia.R;

public final class DialogPlaySvgaBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PlaySVGA playSvga;

  private DialogPlaySvgaBinding(@NonNull ConstraintLayout rootView, @NonNull PlaySVGA playSvga) {
    this.rootView = rootView;
    this.playSvga = playSvga;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPlaySvgaBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPlaySvgaBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_play_svga, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPlaySvgaBinding bind(@NonNull View rootView) {
    // Each lookup stores its id first so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.play_svga;
      // Assigning the generic result to a PlaySVGA variable casts it, so a view with this id but
      // another class throws ClassCastException here rather than counting as missing.
      PlaySVGA playSvga = ViewBindings.findChildViewById(rootView, id);
      if (playSvga == null) {
        break missingId;
      }

      // The root itself must be a ConstraintLayout, or this cast fails.
      return new DialogPlaySvgaBinding((ConstraintLayout) rootView, playSvga);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
