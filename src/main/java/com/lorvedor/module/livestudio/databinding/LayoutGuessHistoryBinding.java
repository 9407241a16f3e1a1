/*
 * Binds a LinearLayout root inflated from layout_guess_history to its title text view and to a
 * nested refresh container, which is itself wrapped by LayoutRefreshWithStatusHintLayoutBinding.
 * Callers use inflate, which inflates unattached and then calls bind, or call bind directly on an
 * existing root. bind looks up each required child by id in a fixed order and throws naming the
 * first id it cannot find.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

/** LayoutGuessHistoryBinding 绑定类。 */
public final class LayoutGuessHistoryBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;

  @NonNull public final LayoutRefreshWithStatusHintLayoutBinding refreshContainer;

  @NonNull public final AppCompatTextView titleView;

  private LayoutGuessHistoryBinding(
      @NonNull LinearLayout rootView,
      @NonNull LayoutRefreshWithStatusHintLayoutBinding refreshContainer,
      @NonNull AppCompatTextView titleView) {
    this.rootView = rootView;
    this.refreshContainer = refreshContainer;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGuessHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root gets no layout params generated
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGuessHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching is requested, so the inflater returns
    // the layout root rather than the parent; the root is then added by hand. When attachToParent
    // is true, parent must be non-null because it is dereferenced.
    View root = inflater.inflate(R.layout.layout_guess_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGuessHistoryBinding bind(@NonNull View rootView) {
    // A missing required child leaves the block and reports the id of that child.
    int id;
    missingId: {
      id = R.id.refresh_container;
      View refreshContainer = ViewBindings.findChildViewById(rootView, id);
      if (refreshContainer == null) {
        break missingId;
      }
      // The nested bind runs here, so a container lacking empty_view or recycler_view throws from
      // that call with the inner id before tv_title is ever checked.
      LayoutRefreshWithStatusHintLayoutBinding binding_refreshContainer = LayoutRefreshWithStatusHintLayoutBinding.bind(refreshContainer);

      id = R.id.tv_title;
      AppCompatTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root type throws
      // ClassCastException here.
      return new LayoutGuessHistoryBinding((LinearLayout) rootView, binding_refreshContainer,
          titleView);
    }
    // Reached only through break, while id still holds the last id looked up; for example, if
    // refresh_container was found but tv_title was not, id is R.id.tv_title and its resource name
    // goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
