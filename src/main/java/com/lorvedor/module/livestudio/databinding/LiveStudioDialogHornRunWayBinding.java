/*
 * Binds a LinearLayout-rooted dialog layout with a TextEditTextView, a marquee preview text, a
 * checkable send button and a sender nickname text, exposing them as public final fields. Callers
 * use an inflate overload, which builds the layout and passes it on, or call bind on an existing
 * view. Bind looks up the four ids in order, throws naming the first one missing, and otherwise
 * builds the binding through the private constructor.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;
import com.lorvedor.module.livestudio.view.TextEditTextView;

public final class LiveStudioDialogHornRunWayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextEditTextView editTextView;

  @NonNull
  public final AppCompatTextView marqueePreviewText;

  @NonNull
  public final AppCompatCheckedTextView sendButton;

  @NonNull
  public final AppCompatTextView senderNickNameText;

  private LiveStudioDialogHornRunWayBinding(@NonNull LinearLayout rootView,
      @NonNull TextEditTextView editTextView, @NonNull AppCompatTextView marqueePreviewText,
      @NonNull AppCompatCheckedTextView sendButton,
      @NonNull AppCompatTextView senderNickNameText) {
    this.rootView = rootView;
    this.editTextView = editTextView;
    this.marqueePreviewText = marqueePreviewText;
    this.sendButton = sendButton;
    this.senderNickNameText = senderNickNameText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LiveStudioDialogHornRunWayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent leaves the root without parent layout params and unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioDialogHornRunWayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated view, not the parent, is returned for bind; the manual
    // attach below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.live_studio_dialog_horn_run_way, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioDialogHornRunWayBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out with its id.
    int id;
    // Leaving this labeled block by break means a lookup failed and id still holds it. If the edit
    // view and the send button are both missing, only horn_edit_text_view is reported, because the
    // block stops at the first failure.
    missingId: {
      id = R.id.horn_edit_text_view;
      // The lookup's result type is inferred from the variable, so the view under this id must be
      // a TextEditTextView or the assignment throws ClassCastException.
      TextEditTextView editTextView = ViewBindings.findChildViewById(rootView, id);
      if (editTextView == null) {
        break missingId;
      }

      id = R.id.horn_marquee_preview;
      AppCompatTextView marqueePreviewText = ViewBindings.findChildViewById(rootView, id);
      if (marqueePreviewText == null) {
        break missingId;
      }

      id = R.id.horn_send_button;
      AppCompatCheckedTextView sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.horn_sender_nick_name;
      AppCompatTextView senderNickNameText = ViewBindings.findChildViewById(rootView, id);
      if (senderNickNameText == null) {
        break missingId;
      }

      // The layout's root must be a LinearLayout, or this cast throws ClassCastException.
      return new LiveStudioDialogHornRunWayBinding((LinearLayout) rootView, editTextView,
          marqueePreviewText, sendButton, senderNickNameText);
    }
    // getResourceName converts the failed numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
