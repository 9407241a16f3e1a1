/*
 * Holds a TableRow as the root of a view binding and returns that same field from getRoot.
 */
package com.prirara.renrovia.databinding;

import android.widget.TableRow;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class TableMediaInfoRow1Binding implements ViewBinding {
  @NonNull
  private TableRow rootView;

  @Override
  @NonNull
  public TableRow getRoot() {
    return rootView;
  }
}
