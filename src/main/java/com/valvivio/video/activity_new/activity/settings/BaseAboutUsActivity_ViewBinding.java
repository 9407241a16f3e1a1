/*
 * Wires BaseAboutUsActivity's views. The constructor looks up each id in the source view, assigns
 * the typed views into the activity's package-private fields and attaches click listeners that
 * forward to the activity's onClick. unbind undoes both. The binding keeps its own references to
 * the four clickable views, so unbind can still detach their listeners after it has nulled the
 * activity's fields.
 */
package com.valvivio.video.activity_new.activity.settings;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.prirara.renrovia.R;

public class BaseAboutUsActivity_ViewBinding implements Unbinder {
    /**
     * Null after unbind. Whether it is null is how unbind tells a first call from a repeat.
     */
    private BaseAboutUsActivity target;

    private View viewAbout;

    private View viewAboutAccount;

    private View viewCopyright;

    private View viewCommonBack;

    @UiThread
    public BaseAboutUsActivity_ViewBinding(final BaseAboutUsActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is absent from the
        // source. The quoted field description is used in that message.
        target.tvCommonTitle = Utils.findRequiredViewAsType(source, R.id.tv_common_title, "field 'tvCommonTitle'", AppCompatTextView.class);
        target.tvAboutVersion = Utils.findRequiredViewAsType(source, R.id.tv_about_version, "field 'tvAboutVersion'", TextView.class);
        target.tvAboutUs = Utils.findRequiredViewAsType(source, R.id.tv_about_us, "field 'tvAboutUs'", TextView.class);
        // The same view is stored both in the activity field and in viewAbout. The local copy is
        // what unbind uses after the field is nulled.
        view = Utils.findRequiredView(source, R.id.fl_about, "field 'fl_about' and method 'onClick'");
        target.fl_about = view;
        viewAbout = view;
        // DebouncingOnClickListener ignores further clicks on bound views until the current one
        // has been released on the main thread. A fast double tap therefore opens only one screen.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.fl_about_account, "field 'fl_about_account' and method 'onClick'");
        target.fl_about_account = view;
        viewAboutAccount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_copyright, "field 'fl_copyright' and method 'onClick'");
        target.fl_copyright = view;
        viewCopyright = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // The back icon binds only the method, so there is no activity field to set, only the
        // listener and viewCommonBack.
        view = Utils.findRequiredView(source, R.id.iv_common_back, "method 'onClick'");
        viewCommonBack = view;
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
        BaseAboutUsActivity target = this.target;
        // A second call throws instead of passing silently, because the first call nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvCommonTitle = null;
        target.tvAboutVersion = null;
        target.tvAboutUs = null;
        target.fl_about = null;
        target.fl_about_account = null;
        target.fl_copyright = null;

        // Listeners are cleared through the binding's own references, since the activity fields
        // were nulled just above. The back icon can be reached only this way.
        viewAbout.setOnClickListener(null);
        viewAbout = null;
        viewAboutAccount.setOnClickListener(null);
        viewAboutAccount = null;
        viewCopyright.setOnClickListener(null);
        viewCopyright = null;
        viewCommonBack.setOnClickListener(null);
        viewCommonBack = null;
    }
}
