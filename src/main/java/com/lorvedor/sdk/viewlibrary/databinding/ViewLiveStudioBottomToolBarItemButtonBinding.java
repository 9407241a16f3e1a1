/*
 * Holds the nine children of the view_live_studio_bottom_tool_bar_item_button layout as final
 * fields: image views of several kinds (GIF, SVGA, shapeable, plain), a Space and two text views.
 * The static inflate creates the layout without attaching, optionally adds it to parent, then
 * passes it to bind. bind checks each child in declaration order and either returns the binding or
 * throws, naming the first absent id. Both entry points end in the private constructor, so every
 * field of a returned binding is non-null.
 */
package com.lorvedor.sdk.viewlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.brivatix.ui.view.GifImageView;
import com.google.android.material.imageview.ShapeableImageView;
import com.opensource.svgaplayer.SVGAImageView;

import com.prirara.renrovia.R;

/**
 * Instances hold view references only; no listeners, state or data are attached here.
 */
public final class ViewLiveStudioBottomToolBarItemButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GifImageView gifIcon;

  @NonNull
  public final GifImageView givLinkMicLinking;

  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivRedPoint;

  @NonNull
  public final ShapeableImageView sivLinkMicAvatar;

  /**
   * A Space draws nothing, yet it is required like the others, so removing it from the layout
   * makes bind throw.
   */
  @NonNull
  public final Space spaceIcon;

  @NonNull
  public final SVGAImageView svgaIcon;

  @NonNull
  public final AppCompatTextView tvCount;

  @NonNull
  public final AppCompatTextView tvLinkMicWaiting;

  /**
   * Private; the parameter order mirrors the lookup order in bind.
   */
  private ViewLiveStudioBottomToolBarItemButtonBinding(@NonNull ConstraintLayout rootView,
      @NonNull GifImageView gifIcon, @NonNull GifImageView givLinkMicLinking,
      @NonNull AppCompatImageView ivIcon, @NonNull AppCompatImageView ivRedPoint,
      @NonNull ShapeableImageView sivLinkMicAvatar, @NonNull Space spaceIcon,
      @NonNull SVGAImageView svgaIcon, @NonNull AppCompatTextView tvCount,
      @NonNull AppCompatTextView tvLinkMicWaiting) {
    this.rootView = rootView;
    this.gifIcon = gifIcon;
    this.givLinkMicLinking = givLinkMicLinking;
    this.ivIcon = ivIcon;
    this.ivRedPoint = ivRedPoint;
    this.sivLinkMicAvatar = sivLinkMicAvatar;
    this.spaceIcon = spaceIcon;
    this.svgaIcon = svgaIcon;
    this.tvCount = tvCount;
    this.tvLinkMicWaiting = tvLinkMicWaiting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passing attachToParent true with a null parent throws at parent.addView; only the false case
   * tolerates a null parent.
   */
  @NonNull
  public static ViewLiveStudioBottomToolBarItemButtonBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the item's own root; parent only supplies layout
    // parameters.
    View root = inflater.inflate(R.layout.view_live_studio_bottom_tool_bar_item_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewLiveStudioBottomToolBarItemButtonBinding bind(@NonNull View rootView) {
    // The first missing child breaks out with its ID for the error below.
    int id;
    missingId: {
      // findChildViewById searches below rootView and yields null for an absent id, which sends
      // control to the throw with id still set.
      id = R.id.gif_icon;
      GifImageView gifIcon = ViewBindings.findChildViewById(rootView, id);
      if (gifIcon == null) {
        break missingId;
      }

      id = R.id.giv_link_mic_linking;
      GifImageView givLinkMicLinking = ViewBindings.findChildViewById(rootView, id);
      if (givLinkMicLinking == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      AppCompatImageView ivIcon = ViewBindings.findChildViewById(rootView, id);
      if (ivIcon == null) {
        break missingId;
      }

      // Example: if iv_red_point is absent, id stays R.id.iv_red_point, the constructor is
      // skipped, the message names that entry, and svga_icon and the ids after it are not looked
      // up.
      id = R.id.iv_red_point;
      AppCompatImageView ivRedPoint = ViewBindings.findChildViewById(rootView, id);
      if (ivRedPoint == null) {
        break missingId;
      }

      id = R.id.siv_link_mic_avatar;
      ShapeableImageView sivLinkMicAvatar = ViewBindings.findChildViewById(rootView, id);
      if (sivLinkMicAvatar == null) {
        break missingId;
      }

      id = R.id.space_icon;
      Space spaceIcon = ViewBindings.findChildViewById(rootView, id);
      if (spaceIcon == null) {
        break missingId;
      }

      id = R.id.svga_icon;
      SVGAImageView svgaIcon = ViewBindings.findChildViewById(rootView, id);
      if (svgaIcon == null) {
        break missingId;
      }

      id = R.id.tv_count;
      AppCompatTextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = R.id.tv_link_mic_waiting;
      AppCompatTextView tvLinkMicWaiting = ViewBindings.findChildViewById(rootView, id);
      if (tvLinkMicWaiting == null) {
        break missingId;
      }

      // The cast of rootView happens only here, after all nine lookups have passed.
      return new ViewLiveStudioBottomToolBarItemButtonBinding((ConstraintLayout) rootView, gifIcon,
          givLinkMicLinking, ivIcon, ivRedPoint, sivLinkMicAvatar, spaceIcon, svgaIcon, tvCount,
          tvLinkMicWaiting);
    }
    // Resolving the name needs rootView's Resources; the bare numeric id would be hard to map back
    // to the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
