/*
 * Binds a LinearLayout-rooted dialog layout with three text views and a close image, exposing them
 * as public final fields. Either inflate overload builds the layout and passes it to bind, which
 * can also be called on an existing view. Bind looks up the four ids in a fixed order, throws
 * naming the first one missing, and otherwise hands them to the private constructor to store.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class LiveStudioDialogGuardianTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView guardGetText;

  @NonNull
  public final TextView guardGiftText;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TextView openGuardText;

  private LiveStudioDialogGuardianTipBinding(@NonNull LinearLayout rootView,
      @NonNull TextView guardGetText, @NonNull TextView guardGiftText, @NonNull ImageView closeView,
      @NonNull TextView openGuardText) {
    this.rootView = rootView;
    this.guardGetText = guardGetText;
    this.guardGiftText = guardGiftText;
    this.closeView = closeView;
    this.openGuardText = openGuardText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogGuardianTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root gets no parent layout params and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogGuardianTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated view is what reaches bind; attaching is done on the
    // next line, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.live_studio_dialog_guardian_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogGuardianTipBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out with its id.
    int id;
    // A break here skips the constructor, with id holding the lookup that failed. With guard_gift
    // and open_guard both missing, only guard_gift is reported, since it is checked earlier.
    missingId: {
      id = R.id.guard_get;
      TextView guardGetText = ViewBindings.findChildViewById(rootView, id);
      if (guardGetText == null) {
        break missingId;
      }

      id = R.id.guard_gift;
      TextView guardGiftText = ViewBindings.findChildViewById(rootView, id);
      if (guardGiftText == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.open_guard;
      TextView openGuardText = ViewBindings.findChildViewById(rootView, id);
      if (openGuardText == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast; any other root type throws
      // ClassCastException.
      return new LiveStudioDialogGuardianTipBinding((LinearLayout) rootView, guardGetText,
          guardGiftText, closeView, openGuardText);
    }
    // The failed id becomes a package:type/entry resource name so the message names the missing
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
