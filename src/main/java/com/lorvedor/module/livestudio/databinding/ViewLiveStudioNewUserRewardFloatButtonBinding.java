/*
 * Typed holder for the reward float button layout, whose one required child is the countdown text.
 * Inflating goes through bind, which finds that child by id and returns the holder, or throws with
 * the id's resource name when it is absent.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

/**
 * New-user reward float button with its countdown (layout/view_live_studio_new_user_reward_float_button)
 */
public final class ViewLiveStudioNewUserRewardFloatButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView countdownText;

  /**
   * Private; bind is the only caller.
   */
  private ViewLiveStudioNewUserRewardFloatButtonBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView countdownText) {
    this.rootView = rootView;
    this.countdownText = countdownText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioNewUserRewardFloatButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflated against the parent for its layout params but never attached by the inflater; with
   * attachToParent true the parent must be non-null.
   */
  @NonNull
  public static ViewLiveStudioNewUserRewardFloatButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_live_studio_new_user_reward_float_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveStudioNewUserRewardFloatButtonBinding bind(@NonNull View rootView) {
    // The first missing child is reported by its resource name.
    int id;
    // With one child, a break can only come from countdown_text, so the thrown message always
    // names it.
    missingId: {
      id = R.id.countdown_text;
      AppCompatTextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      // Throws ClassCastException when the root view is not a ConstraintLayout.
      return new ViewLiveStudioNewUserRewardFloatButtonBinding((ConstraintLayout) rootView, countdownText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
