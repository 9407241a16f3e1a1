/*
 * Inflates dialog_pk_entrance and binds its root ConstraintLayout to seven children: a button, two
 * nested ConstraintLayouts, two image buttons and two text views. Both inflate overloads lead into
 * bind, which looks the ids up in turn and builds the binding through the private constructor. A
 * missing id ends bind with an exception naming that id. The lookups search the whole subtree
 * below the root, so a view nested inside clNormal or clWaiting is still found by its id.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class DialogPkEntranceBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final ConstraintLayout clNormal;

  @NonNull
  public final ConstraintLayout clWaiting;

  /**
   * Holds an AppCompatImageButton, as does tvPkRandom. bind casts both lookups to that type, so
   * the layout must use image buttons for these ids.
   */
  @NonNull
  public final AppCompatImageButton tvPkDesignate;

  @NonNull
  public final AppCompatTextView tvPkExplain;

  @NonNull
  public final AppCompatImageButton tvPkRandom;

  @NonNull
  public final AppCompatTextView tvTitle;

  private DialogPkEntranceBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton cancelButton, @NonNull ConstraintLayout clNormal,
      @NonNull ConstraintLayout clWaiting, @NonNull AppCompatImageButton tvPkDesignate,
      @NonNull AppCompatTextView tvPkExplain, @NonNull AppCompatImageButton tvPkRandom,
      @NonNull AppCompatTextView tvTitle) {
    this.root = rootView;
    this.cancelButton = cancelButton;
    this.clNormal = clNormal;
    this.clWaiting = clWaiting;
    this.tvPkDesignate = tvPkDesignate;
    this.tvPkExplain = tvPkExplain;
    this.tvPkRandom = tvPkRandom;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogPkEntranceBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no layout params from a container and is left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPkEntranceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_pk_entrance, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPkEntranceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.cancel_button;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      // clNormal and clWaiting share the ConstraintLayout type with the root. Because the lookup
      // searches beneath rootView, these ids resolve only to descendants, never to the root
      // itself.
      id = R.id.cl_normal;
      ConstraintLayout clNormal = ViewBindings.findChildViewById(rootView, id);
      if (clNormal == null) {
        break missingId;
      }

      id = R.id.cl_waiting;
      ConstraintLayout clWaiting = ViewBindings.findChildViewById(rootView, id);
      if (clWaiting == null) {
        break missingId;
      }

      id = R.id.tv_pk_designate;
      AppCompatImageButton tvPkDesignate = ViewBindings.findChildViewById(rootView, id);
      if (tvPkDesignate == null) {
        break missingId;
      }

      id = R.id.tv_pk_explain;
      AppCompatTextView tvPkExplain = ViewBindings.findChildViewById(rootView, id);
      if (tvPkExplain == null) {
        break missingId;
      }

      id = R.id.tv_pk_random;
      AppCompatImageButton tvPkRandom = ViewBindings.findChildViewById(rootView, id);
      if (tvPkRandom == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // With eight arguments of repeating types, the order here must match the constructor's
      // parameters exactly. Swapping clNormal and clWaiting, or the two image buttons, would still
      // compile.
      return new DialogPkEntranceBinding((ConstraintLayout) rootView, cancelButton, clNormal,
          clWaiting, tvPkDesignate, tvPkExplain, tvPkRandom, tvTitle);
    }
    // Example: if every view up to tv_pk_explain is found but tv_pk_random is missing, id holds
    // R.id.tv_pk_random. tv_title is then never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
