/*
 * Wraps the dialog_pk_tip layout: inflate creates the view tree and bind resolves four required
 * children, a FrameLayout, an icon image and two text views, storing them with the
 * ConstraintLayout root. Lookups run in a fixed order, and the first child not found ends bind
 * with a NullPointerException that names its id. A binding returned by either path therefore has
 * all fields non-null.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class DialogPkTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  /**
   * A FrameLayout child, exposed so callers can add or swap views inside it.
   */
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatTextView tvCountDown;

  @NonNull
  public final AppCompatTextView tvMessage;

  private DialogPkTipBinding(@NonNull ConstraintLayout root, @NonNull FrameLayout frameLayout,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatTextView tvCountDown,
      @NonNull AppCompatTextView tvMessage) {
    this.root = root;
    this.frameLayout = frameLayout;
    this.ivIcon = ivIcon;
    this.tvCountDown = tvCountDown;
    this.tvMessage = tvMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogPkTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller adds getRoot to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps control of attaching here, while parent still
    // supplies layout params. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.dialog_pk_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkTipBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing child can be reported by name.
    int id;
    missingId: {
      // frame_layout is checked first, so if it and tv_message are both missing, only frame_layout
      // is reported.
      id = R.id.frame_layout;
      FrameLayout frameLayout = ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_count_down;
      AppCompatTextView tvCountDown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountDown == null) {
        break missingId;
      }

      id = R.id.tv_message;
      AppCompatTextView tvMessage = ViewBindings.findChildViewById(rootView, id);
      if (tvMessage == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root must be a ConstraintLayout or the
      // cast throws.
      return new DialogPkTipBinding((ConstraintLayout) rootView, frameLayout, ivIcon, tvCountDown,
          tvMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message joins the fixed prefix with the full resource name of the id still held in id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
