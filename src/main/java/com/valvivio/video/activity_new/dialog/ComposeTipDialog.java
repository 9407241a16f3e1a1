package com.valvivio.video.activity_new.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * A compose tip: tells the user why the fragments chosen cannot be composed (too few or too many); it is the
 * compose-fail dialog with the caller's message, its confirm button closes it.
 */
public class ComposeTipDialog extends ComposeFailDialog {

    public ComposeTipDialog(@NonNull Context context) {
        super(context);
    }

    public void showMessage(String message) {
        showFailReason(message);
    }
}
