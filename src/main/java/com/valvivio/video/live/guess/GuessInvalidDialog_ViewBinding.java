/*
 * ButterKnife binding for GuessInvalidDialog: the constructor fills mButton from the tv_submit
 * view, and unbind() clears it again.
 */
package com.valvivio.video.live.guess;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;

public class GuessInvalidDialog_ViewBinding implements Unbinder {
	private GuessInvalidDialog target;

	@UiThread
	public GuessInvalidDialog_ViewBinding(GuessInvalidDialog target, View source) {
		this.target = target;

		// Throws if the layout has no tv_submit view of type Button.
		target.mButton = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'mButton'", Button.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		GuessInvalidDialog target = this.target;
		// A second unbind() is rejected because target was already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mButton = null;
	}
}
