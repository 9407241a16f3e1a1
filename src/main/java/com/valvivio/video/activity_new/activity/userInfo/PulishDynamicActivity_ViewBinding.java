/*
 * Binds PulishDynamicActivity's view fields to views found in a source view, and routes clicks on
 * the close, take-photo and select-image views to the activity's onClick. unbind clears both the
 * fields and the listeners.
 */
package com.valvivio.video.activity_new.activity.userInfo;

import android.view.View;
import android.widget.EditText;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;

public class PulishDynamicActivity_ViewBinding implements Unbinder {
  private PulishDynamicActivity target;

  /**
   * Each clickable view is kept so unbind can remove its listener.
   */
  private View closeView;

  private View takePhotoView;

  private View selectImageView;

  /**
   * findRequiredViewAsType and findRequiredView throw when a view id is missing or has the wrong
   * type, so a layout without these ids fails here, at construction. DebouncingOnClickListener
   * suppresses rapid repeat clicks before it calls doClick.
   */
  @UiThread
  public PulishDynamicActivity_ViewBinding(final PulishDynamicActivity target, View source) {
    this.target = target;

    View view;
    target.vStatusSpace = Utils.findRequiredViewAsType(source, R.id.v_status_space, "field 'vStatusSpace'", Space.class);
    target.etContent = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    target.tvTextNumber = Utils.findRequiredViewAsType(source, R.id.tv_text_number, "field 'tvTextNumber'", TextView.class);
    target.rvImage = Utils.findRequiredViewAsType(source, R.id.rv_image, "field 'rvImage'", RecyclerView.class);
    target.btnPublish = Utils.findRequiredViewAsType(source, R.id.btn_publish, "field 'btnPublish'", TextView.class);
    target.mLlImage = Utils.findRequiredView(source, R.id.ll_image, "field 'mLlImage'");
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_take_photo, "method 'onClick'");
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_select_iamge, "method 'onClick'");
    selectImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target was already set to null. Nulling the
   * fields and removing the listeners stops the views from holding a reference to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    PulishDynamicActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vStatusSpace = null;
    target.etContent = null;
    target.tvTextNumber = null;
    target.rvImage = null;
    target.btnPublish = null;
    target.mLlImage = null;

    closeView.setOnClickListener(null);
    closeView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    selectImageView.setOnClickListener(null);
    selectImageView = null;
  }
}
