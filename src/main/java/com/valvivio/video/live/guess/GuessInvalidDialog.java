/*
 * A full-screen dialog whose button counts down and closes the dialog when the count runs out or
 * when the button is tapped. The constructor starts a message loop on the base class handler. Each
 * what-0 message writes the current count into the button text, lowers it and schedules the next
 * message one second later.
 */
package com.valvivio.video.live.guess;

import android.content.Context;
import android.os.Message;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.prirara.renrovia.R;
import com.valvivio.video.base.FullScreenDialog;

public class GuessInvalidDialog extends FullScreenDialog {

    /**
     * Counts down through 3, 2, 1 and 0 on the button; the tick after 0 dismisses.
     */
    private int countdown = 3;

    @BindView(R.id.tv_submit)
    Button mButton;

    public GuessInvalidDialog(@NonNull Context context) {
        super(context);
        mButton.setSelected(true);
        // The first tick comes 100 ms after construction.
        getHandler().sendEmptyMessageDelayed(0, 100);
    }

    @Override
    protected void onMessage(Message msg) {
        super.onMessage(msg);
        if (msg.what == 0) {
            // Drops any other pending what-0 message so only one countdown chain runs.
            getHandler().removeMessages(0);
            // Trace: ticks at 0.1 s, 1.1 s, 2.1 s and 3.1 s show 3, 2, 1 and 0, and the tick at
            // 4.1 s finds -1 and dismisses.
            if (countdown < 0) {
                dismiss();
            } else {
                // The guess_i_know string gets the current count as its only format argument.
                String text = String.format(context.getString(R.string.guess_i_know), countdown);
                mButton.setText(text);
                countdown--;
                getHandler().sendEmptyMessageDelayed(0, 1000);
            }

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_guess_failed_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Tapping the button closes the dialog before the countdown ends.
        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
}
