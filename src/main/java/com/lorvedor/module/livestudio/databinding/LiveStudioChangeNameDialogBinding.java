/*
 * Binds a RelativeLayout-rooted dialog layout with a background image, a close image, a commit
 * button, an edit field and a tip text, handing them out as public final fields. Both inflate
 * overloads build the layout and end in bind. Bind can also be called on an existing view. It
 * looks up the five ids in a fixed order and either builds the binding through the private
 * constructor or throws, naming the first id it could not find.
 */
package com.lorvedor.module.livestudio.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class LiveStudioChangeNameDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView backgroundView;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final Button commitButton;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView tipText;

  private LiveStudioChangeNameDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView backgroundView, @NonNull ImageView closeView, @NonNull Button commitButton,
      @NonNull EditText editText, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.backgroundView = backgroundView;
    this.closeView = closeView;
    this.commitButton = commitButton;
    this.editText = editText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Shorthand for inflating with no parent: the root gets no layout params from a parent and is
   * not attached anywhere.
   */
  @NonNull
  public static LiveStudioChangeNameDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LiveStudioChangeNameDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflated view itself comes back for bind; attaching is then
    // done by hand, which means parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.live_studio_change_name_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LiveStudioChangeNameDialogBinding bind(@NonNull View rootView) {
    // Look up each required child; on the first missing one, break out with its id.
    int id;
    // Lookup order decides the error: if both close and tip are missing, only close is named,
    // since the block exits at the first failure.
    missingId: {
      id = R.id.bg;
      ImageView backgroundView = ViewBindings.findChildViewById(rootView, id);
      if (backgroundView == null) {
        break missingId;
      }

      id = R.id.close;
      ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.commit;
      Button commitButton = ViewBindings.findChildViewById(rootView, id);
      if (commitButton == null) {
        break missingId;
      }

      id = R.id.edit;
      EditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.tip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a RelativeLayout; another root type throws
      // ClassCastException.
      return new LiveStudioChangeNameDialogBinding((RelativeLayout) rootView, backgroundView,
          closeView, commitButton, editText, tipText);
    }
    // The numeric id still held from the failed lookup becomes a readable package:type/entry name
    // for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
