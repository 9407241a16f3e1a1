/*
 * Gives typed access to the six required views of the red envelope result layout. Both inflate
 * overloads inflate the layout unattached, add it to the parent only when asked, and pass the root
 * to bind. bind looks each view up and builds the binding only if all six are found. A missing
 * view stops the lookup and is reported by resource name in a NullPointerException.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;
import com.google.android.material.imageview.ShapeableImageView;

public final class DialogOpenRedEnvelopeResultBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the view bind received, cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView topBg;

  @NonNull
  public final AppCompatTextView endCoin;

  @NonNull
  public final ShapeableImageView redEnvelopeEndHead;

  @NonNull
  public final AppCompatTextView endHint;

  @NonNull
  public final AppCompatTextView endInfo;

  @NonNull
  public final RecyclerView endList;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private DialogOpenRedEnvelopeResultBinding(@NonNull ConstraintLayout root,
      @NonNull AppCompatImageView topBg, @NonNull AppCompatTextView endCoin,
      @NonNull ShapeableImageView redEnvelopeEndHead, @NonNull AppCompatTextView endHint,
      @NonNull AppCompatTextView endInfo, @NonNull RecyclerView endList) {
    this.root = root;
    this.topBg = topBg;
    this.endCoin = endCoin;
    this.redEnvelopeEndHead = redEnvelopeEndHead;
    this.endHint = endHint;
    this.endInfo = endInfo;
    this.endList = endList;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogOpenRedEnvelopeResultBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes have no container to build layout params
    // from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenRedEnvelopeResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent, when given, only supplies the root's layout params; attaching happens below, and
    // addView needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_open_red_envelope_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOpenRedEnvelopeResultBinding bind(@NonNull View rootView) {
    // Remembers the id being looked up so a missing view can be named in the error.
    int id;
    // Each break leaves the block with id still naming the view not found; lookups follow this
    // order, so if several are missing only the first is reported.
    missingId: {
      id = R.id.iv_top_bg;
      AppCompatImageView topBg = ViewBindings.findChildViewById(rootView, id);
      if (topBg == null) {
        break missingId;
      }

      id = R.id.red_envelope_end_coin;
      AppCompatTextView endCoin = ViewBindings.findChildViewById(rootView, id);
      if (endCoin == null) {
        break missingId;
      }

      id = R.id.red_envelope_end_head;
      ShapeableImageView redEnvelopeEndHead = ViewBindings.findChildViewById(rootView, id);
      if (redEnvelopeEndHead == null) {
        break missingId;
      }

      id = R.id.red_envelope_end_hint;
      AppCompatTextView endHint = ViewBindings.findChildViewById(rootView, id);
      if (endHint == null) {
        break missingId;
      }

      id = R.id.red_envelope_end_info;
      AppCompatTextView endInfo = ViewBindings.findChildViewById(rootView, id);
      if (endInfo == null) {
        break missingId;
      }

      id = R.id.red_envelope_end_list;
      RecyclerView endList = ViewBindings.findChildViewById(rootView, id);
      if (endList == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the
      // layout's top view is not a ConstraintLayout.
      return new DialogOpenRedEnvelopeResultBinding((ConstraintLayout) rootView, topBg, endCoin,
          redEnvelopeEndHead, endHint, endInfo, endList);
    }
    // Converts the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
