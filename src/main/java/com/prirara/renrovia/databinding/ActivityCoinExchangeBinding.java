/*
 * Binds the activity_coin_exchange layout: a toolbar, a title, an amount area with its text, a
 * recycler view and a confirm button. inflate turns the layout into views and hands the root to
 * bind. bind fetches six ids in order and either returns a fully populated binding or throws a
 * NullPointerException naming the first id it could not resolve. The root view must be a
 * FitsSystemWindowsConstraintLayout.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.CustomToolBar;
import com.brivatix.ui.view.FitsSystemWindowsConstraintLayout;
import com.prirara.renrovia.R;

public final class ActivityCoinExchangeBinding implements ViewBinding {
  /**
   * Typed by the cast in bind; getRoot returns it for use with setContentView or a parent.
   */
  @NonNull
  private final FitsSystemWindowsConstraintLayout rootView;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final ConstraintLayout amountLayout;

  @NonNull
  public final CustomToolBar toolBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView amountText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * Private, so every instance comes from bind with six non-null child views.
   */
  private ActivityCoinExchangeBinding(@NonNull FitsSystemWindowsConstraintLayout rootView,
      @NonNull AppCompatButton confirmButton, @NonNull ConstraintLayout amountLayout,
      @NonNull CustomToolBar toolBar, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView amountText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.amountLayout = amountLayout;
    this.toolBar = toolBar;
    this.recyclerView = recyclerView;
    this.amountText = amountText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public FitsSystemWindowsConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCoinExchangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root gets no layout params from a parent at inflation
    // time.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCoinExchangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only; the explicit addView below attaches it, and needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_coin_exchange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCoinExchangeBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still set to the id that was searched for.
    missingId: {
      id = R.id.btn_confirm;
      AppCompatButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.cl_amount;
      ConstraintLayout amountLayout = ViewBindings.findChildViewById(rootView, id);
      if (amountLayout == null) {
        break missingId;
      }

      id = R.id.custom_tool_bar;
      CustomToolBar toolBar = ViewBindings.findChildViewById(rootView, id);
      if (toolBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_amount;
      AppCompatTextView amountText = ViewBindings.findChildViewById(rootView, id);
      if (amountText == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Runs only when all six views were found; a differently typed root throws
      // ClassCastException.
      return new ActivityCoinExchangeBinding((FitsSystemWindowsConstraintLayout) rootView,
          confirmButton, amountLayout, toolBar, recyclerView, amountText, titleText);
    }
    // If recycler_view is missing, id is R.id.recycler_view and the message ends with a name like
    // package:id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
