/*
 * Hides the soft keyboard of whichever view has focus in the dialog, then dismisses the dialog as
 * usual.
 */
package com.valvivio.video.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 关闭时先收起软键盘的对话框。
 */
public class CloseKeyboardDialog extends Dialog {

    public CloseKeyboardDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    public void dismiss() {
        // The window token comes only from a focused view, so with no focus nothing is hidden.
        View focus = getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
        // Called last, so the hide request runs while the dialog's window and token still exist.
        super.dismiss();
    }
}
