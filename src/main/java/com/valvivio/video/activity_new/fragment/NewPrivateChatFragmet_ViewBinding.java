/*
 * A ButterKnife binding that finds the fragment's views in the inflated layout, assigns them to
 * its fields and wires three click targets to its onClick; unbind undoes all of that. The base
 * binding covers the inherited fields, and super runs first in the constructor and last in unbind.
 */
package com.valvivio.video.activity_new.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;
import com.valvivio.video.activity_new.base.BaseRefreshListFragment_ViewBinding;

import www.linwg.org.lib.LCardView;

public class NewPrivateChatFragmet_ViewBinding extends BaseRefreshListFragment_ViewBinding {
  private NewPrivateChatFragmet target;

  /**
   * The three clickable views are held so unbind can remove their listeners.
   */
  private View viewStartMatching;

  private View viewAttentionBtnAdd;

  private View viewAttentionChange;

  @UiThread
  public NewPrivateChatFragmet_ViewBinding(final NewPrivateChatFragmet target, View source) {
    super(target, source);

    this.target = target;

    View view;
    target.attentionList = Utils.findRequiredViewAsType(source, R.id.attention_list, "field 'attentionList'", GridView.class);
    target.attentionNoMore = Utils.findRequiredViewAsType(source, R.id.attention_no_more, "field 'attentionNoMore'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.attention_btn_add, "field 'attentionBtnAdd' and method 'onClick'");
    target.attentionBtnAdd = Utils.castView(view, R.id.attention_btn_add, "field 'attentionBtnAdd'", TextView.class);
    viewAttentionBtnAdd = view;
    // DebouncingOnClickListener drops a click that comes too soon after a previous one, so quick
    // double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mMatchLayout = Utils.findRequiredViewAsType(source, R.id.fl_match_group, "field 'mMatchLayout'", FrameLayout.class);
    target.mViewAttention = Utils.findRequiredView(source, R.id.view_attention, "field 'mViewAttention'");
    view = Utils.findRequiredView(source, R.id.attention_change, "field 'attentionChange' and method 'onClick'");
    target.attentionChange = Utils.castView(view, R.id.attention_change, "field 'attentionChange'", TextView.class);
    viewAttentionChange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.lCardView = Utils.findRequiredViewAsType(source, R.id.view_attention_list_card_view, "field 'lCardView'", LCardView.class);
    target.titleHint = Utils.findRequiredViewAsType(source, R.id.attention_tv_title, "field 'titleHint'", TextView.class);
    // The start-matching button has no field, so only its view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.btn_start_matching, "method 'onClick'");
    viewStartMatching = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    NewPrivateChatFragmet target = this.target;
    // Unbinding is allowed only once, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.attentionList = null;
    target.attentionNoMore = null;
    target.attentionBtnAdd = null;
    target.mMatchLayout = null;
    target.mViewAttention = null;
    target.attentionChange = null;
    target.lCardView = null;
    target.titleHint = null;

    // The listeners are removed so these views no longer reference the fragment after unbinding.
    viewAttentionBtnAdd.setOnClickListener(null);
    viewAttentionBtnAdd = null;
    viewAttentionChange.setOnClickListener(null);
    viewAttentionChange = null;
    viewStartMatching.setOnClickListener(null);
    viewStartMatching = null;

    super.unbind();
  }
}
