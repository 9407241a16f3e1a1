/*
 * Shows a centered, full-width prompt that states a chat price and reports the user's choice. The
 * caller builds it with a listener, then calls showChatPrompt with the price, which fills the tip
 * text and shows the dialog; confirm notifies the listener and closes, cancel only closes.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.prirara.renrovia.R;
import com.valvivio.video.utils.ShareUtils;

public class OpenChatDialog extends Dialog {
    /**
     * May be null, in which case confirm just closes the dialog.
     */
    private OnConfirmListener confirmListener;

    private Context context;
    private AppCompatTextView cancelView;
    private AppCompatTextView confirmView;
    private AppCompatTextView tipsView;

    public OpenChatDialog(@NonNull Context context, OnConfirmListener confirmListener) {
        super(context, R.style.NoTitle_Dialog);
        this.confirmListener = confirmListener;
        this.context = context;
        // The layout must be set before initViews, since that method looks up the tip and button
        // views by id.
        setContentView(R.layout.dialog_open_chat);
        initViews();
    }

    private void initViews() {
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(params);
        }

        cancelView = findViewById(R.id.tv_cancel);
        confirmView = findViewById(R.id.tv_confirm);
        tipsView = findViewById(R.id.open_tips_tv);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (confirmListener != null) {
                    confirmListener.onConfirm();
                }
                // Dismissal comes after the callback, so the listener runs while the dialog is
                // still showing.
                dismiss();
            }
        });
    }


    public void showChatPrompt(long price) {
        // The price fills the format argument of need_money_to_chat; ShareUtils then puts the text
        // into tipsView with color_3 and colorRed1 before the dialog is shown.
        String tips = context.getString(R.string.need_money_to_chat, price);
        ShareUtils.setHighlightText(context, tipsView, tips, R.color.color_3, R.color.colorRed1, -1);
        super.show();
    }

    public interface OnConfirmListener {
        void onConfirm();
    }
}
