package com.valvivio.video.live.pk.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prirara.renrovia.R;

/**
 * A PK notice with one confirm button: an accepted revenge (type 2) or a refused, rejected or expired
 * match (the other types).
 */
public class PkNoticeDialog extends Dialog {

    public PkNoticeDialog(@NonNull Context context) {
        super(context, R.style.Dialog_FullScreen);
    }

    public void showNotice(String msg, int type) {
        setContentView(type == 2 ? R.layout.dialog_pk_revenge_accepted : R.layout.dialog_pk_invite_rejected);
        ((TextView) findViewById(R.id.tv_message)).setText(msg);
        findViewById(R.id.tv_confirm).setOnClickListener(v -> dismiss());
        show();
    }
}
