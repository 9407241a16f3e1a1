/*
 * Holds typed references to the children of the recorder_view layout. These are a bottom
 * RelativeLayout, two ImageViews, three views typed only as View, and a TimerTextView from this
 * module's screenshots utilities. inflate creates the tree, optionally attaches it, and delegates
 * to bind. bind finds each child by ID in a fixed order and builds the holder only when all seven
 * are present. The root is kept as a ConstraintLayout and returned by getRoot.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;
import com.lorvedor.module.livestudio.util.screenshots.TimerTextView;

public final class RecorderViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RelativeLayout btmlayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivRecord;

  /**
   * Typed only as View, so callers need a cast for anything subclass-specific; the same holds for
   * startCt and tqLayout.
   */
  @NonNull
  public final View start;

  @NonNull
  public final View startCt;

  /**
   * The field's type forces the layout to use this module's TimerTextView under the timer ID. Any
   * other view class there throws ClassCastException when bind assigns the lookup result.
   */
  @NonNull
  public final TimerTextView timer;

  @NonNull
  public final View tqLayout;

  private RecorderViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull RelativeLayout btmlayout, @NonNull ImageView ivClose, @NonNull ImageView ivRecord,
      @NonNull View start, @NonNull View startCt, @NonNull TimerTextView timer,
      @NonNull View tqLayout) {
    this.rootView = rootView;
    this.btmlayout = btmlayout;
    this.ivClose = ivClose;
    this.ivRecord = ivRecord;
    this.start = start;
    this.startCt = startCt;
    this.timer = timer;
    this.tqLayout = tqLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecorderViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form that passes no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecorderViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false, so a parent, if given, only supplies layout params. Attaching
    // happens below, which requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.recorder_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecorderViewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order, and the first missing child breaks out with id still set to its
    // ID, so later children are not searched.
    missingId: {
      id = R.id.btmlayout;
      RelativeLayout btmlayout = ViewBindings.findChildViewById(rootView, id);
      if (btmlayout == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_record;
      ImageView ivRecord = ViewBindings.findChildViewById(rootView, id);
      if (ivRecord == null) {
        break missingId;
      }

      id = R.id.start;
      View start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      id = R.id.startCt;
      View startCt = ViewBindings.findChildViewById(rootView, id);
      if (startCt == null) {
        break missingId;
      }

      id = R.id.timer;
      TimerTextView timer = ViewBindings.findChildViewById(rootView, id);
      if (timer == null) {
        break missingId;
      }

      id = R.id.tq_layout;
      View tqLayout = ViewBindings.findChildViewById(rootView, id);
      if (tqLayout == null) {
        break missingId;
      }

      // Reached only when all seven lookups returned a view; the cast requires the layout's root
      // to be a ConstraintLayout.
      return new RecorderViewBinding((ConstraintLayout) rootView, btmlayout, ivClose, ivRecord,
          start, startCt, timer, tqLayout);
    }
    // For example, if only the timer is absent, id equals R.id.timer here and the message ends
    // with that ID's package:type/name text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
