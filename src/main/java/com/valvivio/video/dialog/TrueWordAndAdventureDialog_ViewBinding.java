/*
 * ButterKnife binding for TrueWordAndAdventureDialog. The constructor looks up required views in
 * the given source view and stores them in the dialog's fields. It also routes clicks on the
 * true-words row, the adventure row and the submit button to the dialog's onClick. It keeps its
 * own references to the clicked views so unbind can remove their listeners; unbind clears the
 * dialog's fields and may be called only once.
 */
package com.valvivio.video.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;

public class TrueWordAndAdventureDialog_ViewBinding implements Unbinder {
    private TrueWordAndAdventureDialog target;

    /**
     * Held only so unbind can detach the listeners from these three views.
     */
    private View viewTrueWords;
    private View viewAdventure;
    private View viewSubmit;

    @UiThread
    public TrueWordAndAdventureDialog_ViewBinding(TrueWordAndAdventureDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, naming the quoted field, if the id is missing or the view
        // has another type, so the layout must contain every bound view.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
        target.mTvTrueWord = Utils.findRequiredViewAsType(source, R.id.tv_true_words, "field 'mTvTrueWord'", TextView.class);
        target.mIvTrueWordIndex = Utils.findRequiredViewAsType(source, R.id.tv_true_words_index, "field 'mIvTrueWordIndex'", ImageView.class);
        target.mTvAdv = Utils.findRequiredViewAsType(source, R.id.tv_adventure, "field 'mTvAdv'", TextView.class);
        target.mIvAdvIndex = Utils.findRequiredViewAsType(source, R.id.tv_adventure_index, "field 'mIvAdvIndex'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_true_words, "method 'onClick'");
        viewTrueWords = view;
        // The debouncing listener drops repeated taps that come in quick succession and passes the
        // rest to doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All three views share one handler; the dialog tells them apart by the clicked
                // view.
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_adventure, "method 'onClick'");
        viewAdventure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onClick'");
        viewSubmit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        TrueWordAndAdventureDialog target = this.target;
        // target is set to null on the first unbind, so a second call throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing these fields drops the dialog's references to its views.
        target.mRecyclerView = null;
        target.mTvTrueWord = null;
        target.mIvTrueWordIndex = null;
        target.mTvAdv = null;
        target.mIvAdvIndex = null;

        viewTrueWords.setOnClickListener(null);
        viewTrueWords = null;
        viewAdventure.setOnClickListener(null);
        viewAdventure = null;
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
