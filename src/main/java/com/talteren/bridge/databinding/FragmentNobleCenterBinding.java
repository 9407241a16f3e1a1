/*
 * Binds the fragment_noble_center layout, whose price, rebate and open-button views come in two
 * sets, a plain set and one suffixed InDialog. Each set has its own bottom-bar ConstraintLayout,
 * and the InDialog set adds a time text. Alongside them sit a noble card, a guideline, a flag
 * image, a TabLayout and a ViewPager2. inflate hands the inflated root to bind, which requires all
 * fifteen IDs, both sets included, and builds the binding only when every lookup succeeds.
 */
package com.talteren.bridge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.prirara.renrovia.R;
import com.google.android.material.tabs.TabLayout;

public final class FragmentNobleCenterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnOpen and btnOpenInDialog are distinct views. bind requires both, so neither set can be
   * removed from the layout without editing bind and the constructor.
   */
  @NonNull
  public final AppCompatButton btnOpen;

  @NonNull
  public final AppCompatButton btnOpenInDialog;

  @NonNull
  public final ConstraintLayout clBottomBar;

  @NonNull
  public final ConstraintLayout clBottomBarInDialog;

  @NonNull
  public final ConstraintLayout clNobleCard;

  /**
   * A Guideline is a ConstraintLayout helper, yet bind still requires it; deleting it from the
   * layout makes bind throw.
   */
  @NonNull
  public final Guideline guideLine;

  @NonNull
  public final AppCompatImageView icNobleFlag;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final AppCompatTextView tvNobleName;

  @NonNull
  public final AppCompatTextView tvPrice;

  @NonNull
  public final AppCompatTextView tvPriceInDialog;

  @NonNull
  public final AppCompatTextView tvRebate;

  @NonNull
  public final AppCompatTextView tvRebateInDialog;

  @NonNull
  public final AppCompatTextView tvTimeInDialog;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Six arguments are AppCompatTextView, three are ConstraintLayout and two are AppCompatButton,
   * so the compiler cannot catch a swapped pair. The call in bind must keep this parameter order.
   */
  private FragmentNobleCenterBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnOpen, @NonNull AppCompatButton btnOpenInDialog,
      @NonNull ConstraintLayout clBottomBar, @NonNull ConstraintLayout clBottomBarInDialog,
      @NonNull ConstraintLayout clNobleCard, @NonNull Guideline guideLine,
      @NonNull AppCompatImageView icNobleFlag, @NonNull TabLayout tabLayout,
      @NonNull AppCompatTextView tvNobleName, @NonNull AppCompatTextView tvPrice,
      @NonNull AppCompatTextView tvPriceInDialog, @NonNull AppCompatTextView tvRebate,
      @NonNull AppCompatTextView tvRebateInDialog, @NonNull AppCompatTextView tvTimeInDialog,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.btnOpen = btnOpen;
    this.btnOpenInDialog = btnOpenInDialog;
    this.clBottomBar = clBottomBar;
    this.clBottomBarInDialog = clBottomBarInDialog;
    this.clNobleCard = clNobleCard;
    this.guideLine = guideLine;
    this.icNobleFlag = icNobleFlag;
    this.tabLayout = tabLayout;
    this.tvNobleName = tvNobleName;
    this.tvPrice = tvPrice;
    this.tvPriceInDialog = tvPriceInDialog;
    this.tvRebate = tvRebate;
    this.tvRebateInDialog = tvRebateInDialog;
    this.tvTimeInDialog = tvTimeInDialog;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNobleCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNobleCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated unattached, so parent only supplies layout params; passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_noble_center, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNobleCenterBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view so its ID can be reported.
    int id;
    // Lookups stop at the first null, so a layout lacking both tv_rebate and tv_time_in_dialog
    // reports only tv_rebate.
    missingId: {
      id = R.id.btn_open;
      AppCompatButton btnOpen = ViewBindings.findChildViewById(rootView, id);
      if (btnOpen == null) {
        break missingId;
      }

      // The InDialog views are looked up from the same root as the plain ones, so both sets must
      // live in fragment_noble_center.
      id = R.id.btn_open_in_dialog;
      AppCompatButton btnOpenInDialog = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenInDialog == null) {
        break missingId;
      }

      id = R.id.cl_bottom_bar;
      ConstraintLayout clBottomBar = ViewBindings.findChildViewById(rootView, id);
      if (clBottomBar == null) {
        break missingId;
      }

      id = R.id.cl_bottom_bar_in_dialog;
      ConstraintLayout clBottomBarInDialog = ViewBindings.findChildViewById(rootView, id);
      if (clBottomBarInDialog == null) {
        break missingId;
      }

      id = R.id.cl_noble_card;
      ConstraintLayout clNobleCard = ViewBindings.findChildViewById(rootView, id);
      if (clNobleCard == null) {
        break missingId;
      }

      id = R.id.guide_line;
      Guideline guideLine = ViewBindings.findChildViewById(rootView, id);
      if (guideLine == null) {
        break missingId;
      }

      id = R.id.ic_noble_flag;
      // ic_noble_flag is assigned as AppCompatImageView; a view of another class under that ID
      // throws ClassCastException at this assignment.
      AppCompatImageView icNobleFlag = ViewBindings.findChildViewById(rootView, id);
      if (icNobleFlag == null) {
        break missingId;
      }

      // tab_layout and view_pager2 share their IDs with FragmentMyGuardBinding, but each binding
      // searches only under its own root, so the shared names do not clash.
      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.tv_noble_name;
      AppCompatTextView tvNobleName = ViewBindings.findChildViewById(rootView, id);
      if (tvNobleName == null) {
        break missingId;
      }

      id = R.id.tv_price;
      AppCompatTextView tvPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPrice == null) {
        break missingId;
      }

      id = R.id.tv_price_in_dialog;
      AppCompatTextView tvPriceInDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvPriceInDialog == null) {
        break missingId;
      }

      id = R.id.tv_rebate;
      AppCompatTextView tvRebate = ViewBindings.findChildViewById(rootView, id);
      if (tvRebate == null) {
        break missingId;
      }

      id = R.id.tv_rebate_in_dialog;
      AppCompatTextView tvRebateInDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvRebateInDialog == null) {
        break missingId;
      }

      id = R.id.tv_time_in_dialog;
      AppCompatTextView tvTimeInDialog = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeInDialog == null) {
        break missingId;
      }

      // The field viewPager reads the ID view_pager2; find the view in the layout by this ID.
      id = R.id.view_pager2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, and it runs only after all fifteen lookups have
      // succeeded.
      return new FragmentNobleCenterBinding((ConstraintLayout) rootView, btnOpen, btnOpenInDialog,
          clBottomBar, clBottomBarInDialog, clNobleCard, guideLine, icNobleFlag, tabLayout,
          tvNobleName, tvPrice, tvPriceInDialog, tvRebate, tvRebateInDialog, tvTimeInDialog,
          viewPager);
    }
    // id holds the failed lookup's ID, turned into a package:id/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
