/*
 * Centered dialog telling the user that their coin balance is short, with a leave button and a
 * recharge button. setMissingCoins fills the amount line with coloured text. The recharge button
 * either posts a RechargeEvent or opens CashInActivityEx, depending on the context type and a
 * flavor flag. Both buttons close the dialog.
 */
package com.valvivio.video.activity_new.dialog;

import com.valvivio.video.activity.CashInActivityEx;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.prirara.renrovia.R;
import com.valvivio.video.mvp.event.RechargeEvent;
import com.valvivio.video.activity.PlayerActivity;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.FlavorConfig;

import org.greenrobot.eventbus.EventBus;

public class BalanceNotEnoughDialog extends Dialog {
    /**
     * Used to format strings and, in the recharge click, both to choose the path by its type and
     * to start the activity.
     */
    private Context context;
    private AppCompatTextView rechargeButton;
    private AppCompatTextView leaveButton;
    private AppCompatTextView hintText;

    private AppCompatTextView amountText;

    public BalanceNotEnoughDialog(@NonNull Context context) {
        super(context, R.style.NoTitle_Dialog);
        this.context = context;
        setContentView(R.layout.dialog_balance_is_not_enough);
        initViews();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Example: a missingCoins of 120 is formatted into spike_fail_tips, and ShareUtils then
     * colours the text with color_3 and pk_color. It needs amountText, which initViews binds
     * during construction.
     */
    public void setMissingCoins(long missingCoins) {
        String text = context.getString(R.string.spike_fail_tips, missingCoins);
        ShareUtils.setColorText(context, amountText, text, R.color.color_3, R.color.pk_color, -1);
    }

    private void initViews() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // Sized to its content and centered, unlike the full-width bottom dialogs.
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(params);
        }
        amountText = (AppCompatTextView) findViewById(R.id.recharge_amount_tv);
        leaveButton = (AppCompatTextView) findViewById(R.id.tv_leave);
        rechargeButton = (AppCompatTextView) findViewById(R.id.tv_recharge);
        hintText = (AppCompatTextView) findViewById(R.id.recharge_hint);
        // The hint is fixed here and replaces any text that comes from the layout.
        hintText.setText("金币不足");

        leaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        rechargeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // CashInActivityEx (not built yet) is named, not imported.
                // In a PlayerActivity with player recharge enabled, a RechargeEvent is handed to
                // the default EventBus instead of opening CashInActivityEx.
                if (context instanceof PlayerActivity && FlavorConfig.isPlayerRecharge()) {
                    EventBus.getDefault().post(new RechargeEvent());
                } else {
                    context.startActivity(new Intent(context, CashInActivityEx.class));
                }
                // Runs on both paths, so the dialog never stays open after a recharge tap.
                dismiss();
            }
        });
    }
}
