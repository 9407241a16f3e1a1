/*
 * Binds the user-join layout to the level badge views and info text beneath its ConstraintLayout
 * root, which doubles as the content layout. inflate creates the view unattached, optionally adds
 * it to parent, then hands it to bind. bind casts the root, looks up the four children in a fixed
 * order, and stops at the first absent one with a NullPointerException carrying its resource name.
 * A successful bind therefore leaves every public field non-null.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.NobleLevelView;
import com.brivatix.ui.view.UserLevelView;
import com.brivatix.ui.view.VipLevelView;

import com.prirara.renrovia.R;

public final class ViewLiveStudioUserJoinBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the same view as rootView; both come from the root passed to bind.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final NobleLevelView nobleLevelView;

  @NonNull
  public final AppCompatTextView tvInfo;

  @NonNull
  public final UserLevelView userLevelView;

  @NonNull
  public final VipLevelView vipLevelView;

  private ViewLiveStudioUserJoinBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull NobleLevelView nobleLevelView,
      @NonNull AppCompatTextView tvInfo, @NonNull UserLevelView userLevelView,
      @NonNull VipLevelView vipLevelView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.nobleLevelView = nobleLevelView;
    this.tvInfo = tvInfo;
    this.userLevelView = userLevelView;
    this.vipLevelView = vipLevelView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioUserJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true with a null parent throws at addView; parent is optional only when not
    // attaching.
    View root = inflater.inflate(R.layout.view_live_studio_user_join, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveStudioUserJoinBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root of another type fails with ClassCastException
      // before a missing child could be reported.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.noble_level_view;
      NobleLevelView nobleLevelView = ViewBindings.findChildViewById(rootView, id);
      if (nobleLevelView == null) {
        break missingId;
      }

      id = R.id.tv_info;
      AppCompatTextView tvInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvInfo == null) {
        break missingId;
      }

      id = R.id.user_level_view;
      UserLevelView userLevelView = ViewBindings.findChildViewById(rootView, id);
      if (userLevelView == null) {
        break missingId;
      }

      id = R.id.vip_level_view;
      VipLevelView vipLevelView = ViewBindings.findChildViewById(rootView, id);
      if (vipLevelView == null) {
        break missingId;
      }

      return new ViewLiveStudioUserJoinBinding((ConstraintLayout) rootView, contentLayout,
          nobleLevelView, tvInfo, userLevelView, vipLevelView);
    }
    // Reached only through a break, with id still holding the lookup that failed; for example, a
    // missing user_level_view is reported by that name even though noble_level_view and tv_info
    // were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
