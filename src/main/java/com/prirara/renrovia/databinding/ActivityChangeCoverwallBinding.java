/*
 * Wraps the activity_change_coverwall layout so callers reach its views through typed fields
 * rather than repeated lookups. Both inflate overloads inflate the layout and pass the root to
 * bind. bind looks up six required children by id in a fixed order and builds an instance only
 * when it finds all of them. The first absent view stops the search and raises a
 * NullPointerException that names its id.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;

public final class ActivityChangeCoverwallBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; the cast in bind requires the layout's root to be a
   * NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView clickChange;

  @NonNull
  public final LinearLayout detailLayout;

  @NonNull
  public final RelativeLayout headLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerAdd;

  @NonNull
  public final TextView customTextView;

  /**
   * Private, so bind is the only way to get an instance, and every public field is non-null.
   */
  private ActivityChangeCoverwallBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView clickChange, @NonNull LinearLayout detailLayout,
      @NonNull RelativeLayout headLayout, @NonNull ImageView imageView,
      @NonNull RecyclerView recyclerAdd, @NonNull TextView customTextView) {
    this.rootView = rootView;
    this.clickChange = clickChange;
    this.detailLayout = detailLayout;
    this.headLayout = headLayout;
    this.imageView = imageView;
    this.recyclerAdd = recyclerAdd;
    this.customTextView = customTextView;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangeCoverwallBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater cannot build layout params, so the root's layout_ attributes
    // from the XML are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChangeCoverwallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only to build layout params, and attaching is done by hand below, so
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_change_coverwall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChangeCoverwallBinding bind(@NonNull View rootView) {
    int id;
    // Any failed lookup breaks out of this labeled block while id still holds the id that was not
    // found.
    missingId: {
      id = R.id.click_change;
      TextView clickChange = ViewBindings.findChildViewById(rootView, id);
      if (clickChange == null) {
        break missingId;
      }

      id = R.id.detaillayout;
      LinearLayout detailLayout = ViewBindings.findChildViewById(rootView, id);
      if (detailLayout == null) {
        break missingId;
      }

      id = R.id.head_layout;
      RelativeLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recycleradd;
      RecyclerView recyclerAdd = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAdd == null) {
        break missingId;
      }

      id = R.id.zdytx;
      TextView customTextView = ViewBindings.findChildViewById(rootView, id);
      if (customTextView == null) {
        break missingId;
      }

      // The cast runs only after all six lookups succeed; a root of another type throws
      // ClassCastException here.
      return new ActivityChangeCoverwallBinding((NestedScrollView) rootView, clickChange,
          detailLayout, headLayout, imageView, recyclerAdd, customTextView);
    }
    // If head_layout is absent, id equals R.id.head_layout and the message ends with a name like
    // package:id/head_layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
