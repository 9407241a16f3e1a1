/*
 * ButterKnife binding for GuessRulesDialog: the constructor fills mRvRules from the rule_list
 * view, and unbind() sets it back to null.
 */
package com.valvivio.video.live.guess;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;

public class GuessRulesDialog_ViewBinding implements Unbinder {
	private GuessRulesDialog target;

	@UiThread
	public GuessRulesDialog_ViewBinding(GuessRulesDialog target, View source) {
		this.target = target;

		// Throws if the layout lacks a rule_list view that is a RecyclerView.
		target.mRvRules = Utils.findRequiredViewAsType(source, R.id.rule_list, "field 'mRvRules'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		GuessRulesDialog target = this.target;
		// Calling unbind() twice throws, since target is nulled on the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mRvRules = null;
	}
}
