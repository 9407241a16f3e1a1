/*
 * A dialog that answers a revenge PK request. Tapping outside does not close it. showApply wires
 * agree to listener.onConfirm and refuse to listener.onResult(false); each dismisses first.
 */
package com.valvivio.video.live.pk.dialog;

import android.app.Dialog;
import android.content.Context;

import androidx.annotation.NonNull;

import com.prirara.renrovia.R;
import com.renrovia.network.bean.pk.pk.PkRevengeApplyEntity;

/**
 * The other anchor asks for a revenge PK: agree confirms it, refuse answers no.
 */
public class PkStatusDialog extends Dialog {

    public PkStatusDialog(@NonNull Context context) {
        super(context, R.style.Dialog_FullScreen);
        setContentView(R.layout.dialog_pk_received_revenge_apply);
        setCanceledOnTouchOutside(false);
    }

    public void showApply(PkRevengeApplyEntity entity, PkApplyListener listener) {
        // Each call replaces both click handlers, so only the latest listener hears the answer.
        findViewById(R.id.btn_agree).setOnClickListener(v -> {
            dismiss();
            listener.onConfirm();
        });
        findViewById(R.id.btn_refuse).setOnClickListener(v -> {
            dismiss();
            listener.onResult(false);
        });
        show();
    }

    public interface PkApplyListener {
        void onConfirm();

        void onResult(boolean status);
    }
}
