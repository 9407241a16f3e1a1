/*
 * Maps the live_studio_dialog_recharge_pay layout onto a binding with a LinearLayout root and
 * eight typed child views: text views, two radio buttons, a RadioGroup and a RecyclerView. inflate
 * creates the tree detached, optionally adds it to parent, then calls bind. bind resolves the
 * eight IDs one by one in a fixed order and throws NullPointerException naming the first ID it
 * cannot find. Instances are built only inside bind, after every lookup has succeeded.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class LiveStudioDialogRechargePayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView money;

  @NonNull
  public final TextView payCommit;

  /**
   * Held apart from radioGroup: bind finds each radio button by its own ID, so these references do
   * not rely on where the buttons sit under the root.
   */
  @NonNull
  public final RadioButton payRadioWx;

  @NonNull
  public final RadioButton payRadioZfb;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final TextView rechargePro;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  private LiveStudioDialogRechargePayBinding(@NonNull LinearLayout rootView,
      @NonNull TextView money, @NonNull TextView payCommit, @NonNull RadioButton payRadioWx,
      @NonNull RadioButton payRadioZfb, @NonNull RadioGroup radioGroup,
      @NonNull TextView rechargePro, @NonNull RecyclerView recyclerView, @NonNull TextView title) {
    this.rootView = rootView;
    this.money = money;
    this.payCommit = payCommit;
    this.payRadioWx = payRadioWx;
    this.payRadioZfb = payRadioZfb;
    this.radioGroup = radioGroup;
    this.rechargePro = rechargePro;
    this.recyclerView = recyclerView;
    this.title = title;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogRechargePayBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut for a detached inflate, with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogRechargePayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never handed to the inflater, so this returns the inflated LinearLayout
    // root; attaching is done on the next lines instead.
    View root = inflater.inflate(R.layout.live_studio_dialog_recharge_pay, parent, false);
    if (attachToParent) {
      // Needs a non-null parent when attachToParent is true; a null parent throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogRechargePayBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each of the eight lookups, so on a break it names the view that was
    // missing; with only title absent, seven lookups succeed and the message names the title ID.
    missingId: {
      id = R.id.money;
      TextView money = ViewBindings.findChildViewById(rootView, id);
      if (money == null) {
        break missingId;
      }

      id = R.id.pay_commit;
      TextView payCommit = ViewBindings.findChildViewById(rootView, id);
      if (payCommit == null) {
        break missingId;
      }

      id = R.id.pay_radio_wx;
      RadioButton payRadioWx = ViewBindings.findChildViewById(rootView, id);
      if (payRadioWx == null) {
        break missingId;
      }

      id = R.id.pay_radio_zfb;
      RadioButton payRadioZfb = ViewBindings.findChildViewById(rootView, id);
      if (payRadioZfb == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.recharge_pro;
      TextView rechargePro = ViewBindings.findChildViewById(rootView, id);
      if (rechargePro == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // The assignment casts to RecyclerView; a view with this ID of another type fails with
      // ClassCastException rather than the missing-view error.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout without a check; a layout whose root is another type
      // throws ClassCastException here.
      return new LiveStudioDialogRechargePayBinding((LinearLayout) rootView, money, payCommit,
          payRadioWx, payRadioZfb, radioGroup, rechargePro, recyclerView, title);
    }
    // Only reached by a break, with id still holding the ID that was not found; getResourceName
    // renders it as a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
