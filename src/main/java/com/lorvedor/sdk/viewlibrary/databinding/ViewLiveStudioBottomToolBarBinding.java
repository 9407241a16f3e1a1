/*
 * Binds the three children of the view_live_studio_bottom_tool_bar layout, an image button, a
 * RecyclerView and a text view, to final fields. inflate creates the layout detached, optionally
 * attaches it, and calls bind, which looks each child up in order and throws with the first
 * missing id.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.FuroImageButton;

import com.prirara.renrovia.R;

public final class ViewLiveStudioBottomToolBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FuroImageButton ibScreen;

  /**
   * Only the reference is supplied; nothing in this binding sets an adapter or layout manager on
   * the list.
   */
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final AppCompatTextView tvEditor;

  /**
   * Only bind calls this, after all three lookups returned non-null views.
   */
  private ViewLiveStudioBottomToolBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull FuroImageButton ibScreen, @NonNull RecyclerView recyclerView,
      @NonNull AppCompatTextView tvEditor) {
    this.rootView = rootView;
    this.ibScreen = ibScreen;
    this.recyclerView = recyclerView;
    this.tvEditor = tvEditor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLiveStudioBottomToolBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so root is the layout itself; the attach step that follows
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.view_live_studio_bottom_tool_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveStudioBottomToolBarBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its ID for the error below.
    int id;
    missingId: {
      // Lookup order decides the report: if both ib_screen and tv_editor are absent, only
      // ib_screen is named.
      id = R.id.ib_screen;
      FuroImageButton ibScreen = ViewBindings.findChildViewById(rootView, id);
      if (ibScreen == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_editor;
      AppCompatTextView tvEditor = ViewBindings.findChildViewById(rootView, id);
      if (tvEditor == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the bound root is not a ConstraintLayout.
      return new ViewLiveStudioBottomToolBarBinding((ConstraintLayout) rootView, ibScreen,
          recyclerView, tvEditor);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
