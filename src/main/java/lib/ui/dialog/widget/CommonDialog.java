package lib.ui.dialog.widget;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

import com.prirara.renrovia.R;

import lib.ui.dialog.listener.OnConfirmListener;

/**
 * A question with a confirm and a cancel button; confirm reports to the listener, both close it.
 */
public class CommonDialog extends AlertDialog {

    public CommonDialog(Context context, String message, String confirmText, OnConfirmListener listener) {
        super(context);
        setMessage(message);
        setButton(BUTTON_POSITIVE, confirmText, (dialog, which) -> listener.onConfirm());
        setButton(BUTTON_NEGATIVE, context.getString(R.string.cancel), (dialog, which) -> dismiss());
    }
}
