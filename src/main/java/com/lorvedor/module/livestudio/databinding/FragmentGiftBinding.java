/*
 * Binds the gift layout, a ConstraintLayout holding a PageIndicateView and a ViewPager2. The
 * overloads of inflate all end in bind, which finds both children by id and throws with the name
 * of the first one that is missing.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.prirara.renrovia.R;
import com.lorvedor.module.livestudio.view.PageIndicateView;

public final class FragmentGiftBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PageIndicateView pageIndicateView;

  /**
   * Bound from the view_pager_2 id, whose name differs from the field name.
   */
  @NonNull
  public final ViewPager2 viewPager;

  private FragmentGiftBinding(@NonNull ConstraintLayout rootView,
      @NonNull PageIndicateView pageIndicateView, @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.pageIndicateView = pageIndicateView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout params are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id for the error message.
    int id;
    // Only two lookups are made here: a missing page_indicate_view is reported even if
    // view_pager_2 is also missing, since the first break ends the block.
    missingId: {
      id = R.id.page_indicate_view;
      PageIndicateView pageIndicateView = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicateView == null) {
        break missingId;
      }

      id = R.id.view_pager_2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new FragmentGiftBinding((ConstraintLayout) rootView, pageIndicateView, viewPager);
    }
    // The id left over from the failed check is turned into its resource name for the
    // NullPointerException text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
