/*
 * Binds the third step of the personal information layout, giving typed access to a next-step
 * button, two TagFlowLayout groups and title and description text. inflate creates the tree and
 * passes the root to bind. bind looks up the five children in order and builds the binding, or
 * throws with the resource name of the first id it cannot find. The one-argument inflate leaves
 * the root unattached.
 */
package com.prirara.renrovia.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.prirara.renrovia.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public final class FragmentImprovePersonalInformationStep3Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton btnNextStep;

  /**
   * Both tag groups use TagFlowLayout from the imported com.zhy flowlayout library. bind's lookup
   * is cast to that class, so each id must hold a TagFlowLayout.
   */
  @NonNull
  public final TagFlowLayout tagFlowLayoutAction;

  @NonNull
  public final TagFlowLayout tagFlowLayoutSex;

  @NonNull
  public final AppCompatTextView tvDesc;

  @NonNull
  public final AppCompatTextView tvTitle;

  /**
   * Only bind calls this, passing the root already cast to ConstraintLayout and five non-null
   * children.
   */
  private FragmentImprovePersonalInformationStep3Binding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton btnNextStep, @NonNull TagFlowLayout tagFlowLayoutAction,
      @NonNull TagFlowLayout tagFlowLayoutSex, @NonNull AppCompatTextView tvDesc,
      @NonNull AppCompatTextView tvTitle) {
    this.rootView = rootView;
    this.btnNextStep = btnNextStep;
    this.tagFlowLayoutAction = tagFlowLayoutAction;
    this.tagFlowLayoutSex = tagFlowLayoutSex;
    this.tvDesc = tvDesc;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentImprovePersonalInformationStep3Binding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent means no layout params come from a container until the caller adds the root
    // somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentImprovePersonalInformationStep3Binding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning the inflated root; the attach flag is applied separately
    // through addView.
    View root = inflater.inflate(R.layout.fragment_improve_personal_information_step3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentImprovePersonalInformationStep3Binding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    // For example, if btn_next_step is found but tag_flow_layout_action is not, id holds
    // R.id.tag_flow_layout_action at the break, and tag_flow_layout_sex onward is skipped.
    missingId: {
      id = R.id.btn_next_step;
      AppCompatButton btnNextStep = ViewBindings.findChildViewById(rootView, id);
      if (btnNextStep == null) {
        break missingId;
      }

      id = R.id.tag_flow_layout_action;
      TagFlowLayout tagFlowLayoutAction = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayoutAction == null) {
        break missingId;
      }

      id = R.id.tag_flow_layout_sex;
      TagFlowLayout tagFlowLayoutSex = ViewBindings.findChildViewById(rootView, id);
      if (tagFlowLayoutSex == null) {
        break missingId;
      }

      id = R.id.tv_desc;
      AppCompatTextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.tv_title;
      AppCompatTextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; otherwise it throws
      // ClassCastException.
      return new FragmentImprovePersonalInformationStep3Binding((ConstraintLayout) rootView,
          btnNextStep, tagFlowLayoutAction, tagFlowLayoutSex, tvDesc, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
