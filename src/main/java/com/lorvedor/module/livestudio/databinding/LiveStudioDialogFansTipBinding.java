/*
 * Binds a LinearLayout-rooted dialog layout with a tip text, a close image and an open text,
 * exposing them as fields. The inflate overloads build the layout and end in bind. Bind looks up
 * the three ids in order and throws, naming the first missing one, or builds the binding through
 * the private constructor.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class LiveStudioDialogFansTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView fansTipsText;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final AppCompatTextView openFansText;

  private LiveStudioDialogFansTipBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView fansTipsText, @NonNull ImageView closeView,
      @NonNull AppCompatTextView openFansText) {
    this.rootView = rootView;
    this.fansTipsText = fansTipsText;
    this.closeView = closeView;
    this.openFansText = openFansText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogFansTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root has no parent layout params and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogFansTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflated view itself is returned for bind; attaching is done
    // here by hand, so parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.live_studio_dialog_fans_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogFansTipBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out with its id.
    int id;
    // The first failed lookup breaks out of this block with its id kept; later ids are not
    // checked, so only one missing view is ever reported.
    missingId: {
      id = R.id.fans_tips;
      AppCompatTextView fansTipsText = ViewBindings.findChildViewById(rootView, id);
      if (fansTipsText == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.open_fans;
      AppCompatTextView openFansText = ViewBindings.findChildViewById(rootView, id);
      if (openFansText == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; another root type throws
      // ClassCastException.
      return new LiveStudioDialogFansTipBinding((LinearLayout) rootView, fansTipsText, closeView,
          openFansText);
    }
    // The kept id is turned into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
