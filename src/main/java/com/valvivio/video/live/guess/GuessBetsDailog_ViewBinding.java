/*
 * Butter Knife binding for GuessBetsDailog. The constructor looks up each bound view in source and
 * writes it into the dialog's package-private field, checking its type. It gives each of the seven
 * clickable ids a debouncing listener that forwards to the dialog's click method, which switches
 * on the view id. Ids bound only for clicks (put all, guess record, root) get no dialog field and
 * are kept here only so unbind can detach them. unbind clears every field and listener, and a
 * second call throws IllegalStateException.
 */
package com.valvivio.video.live.guess;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;

public class GuessBetsDailog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private GuessBetsDailog target;

  /**
   * Each of these view fields holds a clickable view so unbind can remove its listener.
   */
  private View viewCount100;

  private View viewCount1000;

  private View viewCount10000;

  private View viewSubmit;

  private View viewPutAll;

  private View viewGuessRecord;

  private View viewBetsRoot;

  @UiThread
  public GuessBetsDailog_ViewBinding(final GuessBetsDailog target, View source) {
    this.target = target;

    View view;
    // Fails at bind time if the id is missing or the view is not a TextView; the quoted text names
    // the field in that error.
    target.mTvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mTvNickname'", TextView.class);
    target.mTvUserPeas = Utils.findRequiredViewAsType(source, R.id.tv_user_peas, "field 'mTvUserPeas'", TextView.class);
    // Looked up and cast in two steps because the same view also needs a click listener below.
    view = Utils.findRequiredView(source, R.id.fl_count_100, "field 'mFlCount100' and method 'click'");
    target.mFlCount100 = Utils.castView(view, R.id.fl_count_100, "field 'mFlCount100'", FrameLayout.class);
    viewCount100 = view;
    // Butter Knife's debouncing listener drops rapid repeat taps, then hands the view to click,
    // which picks the action by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_count_1000, "field 'mFlCount1000' and method 'click'");
    target.mFlCount1000 = Utils.castView(view, R.id.fl_count_1000, "field 'mFlCount1000'", FrameLayout.class);
    viewCount1000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_count_10000, "field 'mFlCount10000' and method 'click'");
    target.mFlCount10000 = Utils.castView(view, R.id.fl_count_10000, "field 'mFlCount10000'", FrameLayout.class);
    viewCount10000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // These views are only read or restyled by the dialog, so they get no listener.
    target.mTvCount100 = Utils.findRequiredViewAsType(source, R.id.tv_count_100, "field 'mTvCount100'", TextView.class);
    target.mTvCount1000 = Utils.findRequiredViewAsType(source, R.id.tv_count_1000, "field 'mTvCount1000'", TextView.class);
    target.mTvCount10000 = Utils.findRequiredViewAsType(source, R.id.tv_count_10000, "field 'mTvCount10000'", TextView.class);
    target.mEtPeasCount = Utils.findRequiredViewAsType(source, R.id.et_peas_count, "field 'mEtPeasCount'", EditText.class);
    target.mTvPeasCount = Utils.findRequiredViewAsType(source, R.id.tv_my_peas_count, "field 'mTvPeasCount'", TextView.class);
    // The submit button is both a field, so it can be enabled or disabled, and a click target.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mButtonSubmit' and method 'click'");
    target.mButtonSubmit = Utils.castView(view, R.id.btn_submit, "field 'mButtonSubmit'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'mIvLogo'", ImageView.class);
    // tv_put_all has no field in the dialog, so the error text names only the click method.
    view = Utils.findRequiredView(source, R.id.tv_put_all, "method 'click'");
    viewPutAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_guess_record, "method 'click'");
    viewGuessRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    // The root layout's click dismisses the dialog, giving tap-outside-to-close.
    view = Utils.findRequiredView(source, R.id.fl_bets_root, "method 'click'");
    viewBetsRoot = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Keeps a local reference so the fields can still be cleared after this.target is set to null.
    GuessBetsDailog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvNickname = null;
    target.mTvUserPeas = null;
    target.mFlCount100 = null;
    target.mFlCount1000 = null;
    target.mFlCount10000 = null;
    target.mTvCount100 = null;
    target.mTvCount1000 = null;
    target.mTvCount10000 = null;
    target.mEtPeasCount = null;
    target.mTvPeasCount = null;
    target.mButtonSubmit = null;
    target.mIvLogo = null;

    // Listeners are removed so the views no longer reference the dialog through them.
    viewCount100.setOnClickListener(null);
    viewCount100 = null;
    viewCount1000.setOnClickListener(null);
    viewCount1000 = null;
    viewCount10000.setOnClickListener(null);
    viewCount10000 = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewPutAll.setOnClickListener(null);
    viewPutAll = null;
    viewGuessRecord.setOnClickListener(null);
    viewGuessRecord = null;
    viewBetsRoot.setOnClickListener(null);
    viewBetsRoot = null;
  }
}
