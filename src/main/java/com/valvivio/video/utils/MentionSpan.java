/*
 * Marks a mention inside text. A click looks up the user by name and leaves MentionUserCallback to
 * decide whether to open the user's page. When clicks are disabled, it only shows a hint toast.
 */
package com.valvivio.video.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.prirara.renrovia.R;

import app.net.ApiHelper;

final class MentionSpan extends ClickableSpan {
    final boolean clickDisabled;
    final Context context;
    final String name;

    MentionSpan(boolean clickDisabled, Context context, String name) {
        super();
        this.clickDisabled = clickDisabled;
        this.context = context;
        this.name = name;
    }

    @Override
    public void onClick(View widget) {
        if (!clickDisabled) {
            ApiHelper.getUserSimpleByName(context, name, new MentionUserCallback(
                    this));
        } else {
            ToastUtils.showToast(context, R.string.anchor_secretaire_link_can_not_click_hint);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Keeps the link colour from the base span but drops the underline that ClickableSpan
        // draws by default.
        super.updateDrawState(ds);
        ds.setUnderlineText(false);
    }
}
