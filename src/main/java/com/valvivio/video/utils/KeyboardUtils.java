/*
 * Shows or hides the soft keyboard through the input method service.
 */
package com.valvivio.video.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class KeyboardUtils {
    public static void hideKeyboard(View view) {
        InputMethodManager systemService = (InputMethodManager) view.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (systemService == null) {
            return;
        }
        // Uses the view's window token, so any view attached to the window works; flag 0 hides the
        // keyboard however it was opened.
        systemService.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(EditText editText) {
        // The text field must be focusable and focused first, since showSoftInput acts on the view
        // that has input focus.
        editText.setFocusable(true);
        editText.setFocusableInTouchMode(true);
        editText.requestFocus();
        InputMethodManager systemService = (InputMethodManager) editText.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        if (systemService == null) {
            return;
        }
        systemService.showSoftInput(editText, 0);
    }
}
