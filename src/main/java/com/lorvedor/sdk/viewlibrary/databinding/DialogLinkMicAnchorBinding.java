/*
 * Inflates dialog_link_mic_anchor and binds its root ConstraintLayout to four children: a button,
 * a RecyclerView, a title text view and a plain View. inflate builds the view tree, bind checks
 * each child id in field order, and the private constructor stores the results. Callers get either
 * a binding with every field non-null or an exception.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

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

import com.prirara.renrovia.R;

public final class DialogLinkMicAnchorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final AppCompatButton btnAgreeLinkMic;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvTitle;

  @NonNull
  public final View viewLine;

  private DialogLinkMicAnchorBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnAgreeLinkMic, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView tvTitle, @NonNull View viewLine) {
    this.root = rootView;
    this.btnAgreeLinkMic = btnAgreeLinkMic;
    this.recyclerView = recyclerView;
    this.tvTitle = tvTitle;
    this.viewLine = viewLine;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static DialogLinkMicAnchorBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent. The root gets no layout params from a
    // container and is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLinkMicAnchorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false returns the layout's own root, which is what bind and
    // getRoot expect.
    View root = inflater.inflate(R.layout.dialog_link_mic_anchor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLinkMicAnchorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups go through ViewBindings.findChildViewById, which searches beneath rootView rather
      // than rootView itself. An id placed on the root would not be found here.
      id = R.id.btn_agree_link_mic;
      AppCompatButton btnAgreeLinkMic = ViewBindings.findChildViewById(rootView, id);
      if (btnAgreeLinkMic == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.view_line;
      // viewLine is typed as a plain View, so a view of any widget class with this id satisfies
      // the lookup.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      return new DialogLinkMicAnchorBinding((ConstraintLayout) rootView, btnAgreeLinkMic,
          recyclerView, tvTitle, viewLine);
    }
    // Reached only through a break. getResourceName turns the numeric id of the first missing view
    // into its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
