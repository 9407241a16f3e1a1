/*
 * Binds a layout of one EditText and four ImageViews under a ConstraintLayout root. inflate builds
 * the view without attaching it, optionally adds it to parent, then calls bind. bind looks up each
 * child by id and stops at the first one that is absent. Only the three-argument inflate exists,
 * so callers must pass a parent or null themselves.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class PswdViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView pswdIcon1;

  @NonNull
  public final ImageView pswdIcon2;

  @NonNull
  public final ImageView pswdIcon3;

  @NonNull
  public final ImageView pswdIcon4;

  private PswdViewBinding(@NonNull ConstraintLayout rootView, @NonNull EditText editText,
      @NonNull ImageView pswdIcon1, @NonNull ImageView pswdIcon2, @NonNull ImageView pswdIcon3,
      @NonNull ImageView pswdIcon4) {
    this.rootView = rootView;
    this.editText = editText;
    this.pswdIcon1 = pswdIcon1;
    this.pswdIcon2 = pswdIcon2;
    this.pswdIcon3 = pswdIcon3;
    this.pswdIcon4 = pswdIcon4;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PswdViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here and adding the view afterwards keeps the layout params from parent while
    // leaving attachment to the caller; a null parent with attachToParent true throws at addView.
    View root = inflater.inflate(R.layout.pswd_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PswdViewBinding bind(@NonNull View rootView) {
    // id holds the view that was missing when the block is left early
    int id;
    missingId: {
      id = R.id.edt;
      // Lookups run in a fixed order: edt, then pswd1 through pswd4. The error therefore names the
      // first missing id, even when later ones are also missing.
      EditText editText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.pswd1;
      ImageView pswdIcon1 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pswdIcon1 == null) {
        break missingId;
      }

      id = R.id.pswd2;
      ImageView pswdIcon2 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pswdIcon2 == null) {
        break missingId;
      }

      id = R.id.pswd3;
      ImageView pswdIcon3 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pswdIcon3 == null) {
        break missingId;
      }

      id = R.id.pswd4;
      ImageView pswdIcon4 = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (pswdIcon4 == null) {
        break missingId;
      }

      // This cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException even when all five children were found.
      return new PswdViewBinding((ConstraintLayout) rootView, editText, pswdIcon1, pswdIcon2,
          pswdIcon3, pswdIcon4);
    }
    // This line is reached only through a break, while id still holds the last id looked up; if
    // only pswd3 is absent, the message names the pswd3 resource.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
