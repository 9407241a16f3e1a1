/*
 * Binds the fragment_my_task layout, a ConstraintLayout root holding a bottom bar, an hour box,
 * three images, a radio group, two radio buttons, a GlideRecyclerView, a RefreshView, a
 * SignInView, an XTextView and three text views. inflate builds the tree and passes its root to
 * bind. bind checks fifteen IDs one after another and passes the views it found to the private
 * constructor in the same order. A caller gets either a binding with all sixteen fields set, root
 * included, or a NullPointerException naming the first absent ID.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.GlideRecyclerView;
import com.brivatix.ui.view.RefreshView;
import com.brivatix.ui.view.SignInView;
import com.prirara.renrovia.R;
import com.garnetro.view.XTextView;
import com.garnetro.view.layout.XConstraintLayout;

public final class FragmentMyTaskBinding implements ViewBinding {
  /**
   * Private; getRoot is the only way to reach it and returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final XConstraintLayout clBottom;

  @NonNull
  public final ConstraintLayout clHourBox;

  @NonNull
  public final AppCompatImageView ivDiamonds;

  @NonNull
  public final AppCompatImageView ivQa;

  @NonNull
  public final AppCompatImageView ivTopBg;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final RadioButton rbEveryDay;

  @NonNull
  public final RadioButton rbOnce;

  @NonNull
  public final GlideRecyclerView recyclerView;

  @NonNull
  public final RefreshView refreshView;

  @NonNull
  public final SignInView signInView;

  @NonNull
  public final XTextView tvExchange;

  @NonNull
  public final AppCompatTextView tvMyDiamonds;

  @NonNull
  public final AppCompatTextView tvMyDiamondsCount;

  @NonNull
  public final AppCompatTextView tvTime;

  /**
   * Arguments are matched by position, and several share a type: three AppCompatImageView, two
   * RadioButton and three AppCompatTextView. Swapping two of them in the call from bind still
   * compiles but wires the wrong view to a field.
   */
  private FragmentMyTaskBinding(@NonNull ConstraintLayout rootView,
      @NonNull XConstraintLayout clBottom, @NonNull ConstraintLayout clHourBox,
      @NonNull AppCompatImageView ivDiamonds, @NonNull AppCompatImageView ivQa,
      @NonNull AppCompatImageView ivTopBg, @NonNull RadioGroup radioGroup,
      @NonNull RadioButton rbEveryDay, @NonNull RadioButton rbOnce,
      @NonNull GlideRecyclerView recyclerView, @NonNull RefreshView refreshView,
      @NonNull SignInView signInView, @NonNull XTextView tvExchange,
      @NonNull AppCompatTextView tvMyDiamonds, @NonNull AppCompatTextView tvMyDiamondsCount,
      @NonNull AppCompatTextView tvTime) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.clHourBox = clHourBox;
    this.ivDiamonds = ivDiamonds;
    this.ivQa = ivQa;
    this.ivTopBg = ivTopBg;
    this.radioGroup = radioGroup;
    this.rbEveryDay = rbEveryDay;
    this.rbOnce = rbOnce;
    this.recyclerView = recyclerView;
    this.refreshView = refreshView;
    this.signInView = signInView;
    this.tvExchange = tvExchange;
    this.tvMyDiamonds = tvMyDiamonds;
    this.tvMyDiamondsCount = tvMyDiamondsCount;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyTaskBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyTaskBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so parent only lends layout params. With attachToParent
    // true, parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.fragment_my_task, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyTaskBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // Checks run in field order. If both rb_once and tv_time were missing, the error would name
    // rb_once, and tv_time would never be looked up.
    missingId: {
      id = R.id.cl_bottom;
      XConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.cl_hour_box;
      ConstraintLayout clHourBox = ViewBindings.findChildViewById(rootView, id);
      if (clHourBox == null) {
        break missingId;
      }

      id = R.id.iv_diamonds;
      AppCompatImageView ivDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (ivDiamonds == null) {
        break missingId;
      }

      id = R.id.iv_qa;
      AppCompatImageView ivQa = ViewBindings.findChildViewById(rootView, id);
      if (ivQa == null) {
        break missingId;
      }

      id = R.id.iv_top_bg;
      AppCompatImageView ivTopBg = ViewBindings.findChildViewById(rootView, id);
      if (ivTopBg == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // Both radio buttons are found from the root, not from radioGroup, so they bind wherever
      // they sit under the root.
      id = R.id.rb_every_day;
      RadioButton rbEveryDay = ViewBindings.findChildViewById(rootView, id);
      if (rbEveryDay == null) {
        break missingId;
      }

      id = R.id.rb_once;
      RadioButton rbOnce = ViewBindings.findChildViewById(rootView, id);
      if (rbOnce == null) {
        break missingId;
      }

      // The lookup is generic, so the view at recycler_view must be a GlideRecyclerView; a plain
      // RecyclerView there throws ClassCastException at this assignment.
      id = R.id.recycler_view;
      GlideRecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Here the refresh view is a child found by ID, unlike FragmentMyJoinFansGroupBinding, where
      // the root itself is the RefreshView.
      id = R.id.refresh_view;
      RefreshView refreshView = ViewBindings.findChildViewById(rootView, id);
      if (refreshView == null) {
        break missingId;
      }

      id = R.id.sign_in_view;
      SignInView signInView = ViewBindings.findChildViewById(rootView, id);
      if (signInView == null) {
        break missingId;
      }

      // tv_exchange must be an XTextView, while the other three text views are AppCompatTextView.
      id = R.id.tv_exchange;
      XTextView tvExchange = ViewBindings.findChildViewById(rootView, id);
      if (tvExchange == null) {
        break missingId;
      }

      id = R.id.tv_my_diamonds;
      AppCompatTextView tvMyDiamonds = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDiamonds == null) {
        break missingId;
      }

      id = R.id.tv_my_diamonds_count;
      AppCompatTextView tvMyDiamondsCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMyDiamondsCount == null) {
        break missingId;
      }

      id = R.id.tv_time;
      AppCompatTextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // The root cast needs fragment_my_task's top view to be a ConstraintLayout; otherwise
      // ClassCastException follows even after all fifteen lookups succeeded.
      return new FragmentMyTaskBinding((ConstraintLayout) rootView, clBottom, clHourBox,
          ivDiamonds, ivQa, ivTopBg, radioGroup, rbEveryDay, rbOnce, recyclerView, refreshView,
          signInView, tvExchange, tvMyDiamonds, tvMyDiamondsCount, tvTime);
    }
    // id still holds the last ID tried, which is the one that was null. getResourceName names it
    // in the form package:id/entry, for example ending in id/sign_in_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
