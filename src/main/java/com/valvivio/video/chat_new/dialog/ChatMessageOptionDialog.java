/*
 * Shows a centered, full-width list of message actions and hands the chosen one back through
 * ChatMsgOptionCallback. The dialog only decides which options are visible and which callback
 * method fires.
 */
package com.valvivio.video.chat_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prirara.renrovia.R;
import com.valvivio.video.chat_new.greendao.ChatMessageEntity;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * Options of a long-pressed chat message: copy, delete, and resend for a message whose sending
 * failed (send state 17). Each option closes the dialog and calls the callback.
 */
public class ChatMessageOptionDialog extends Dialog {
    @BindView(R.id.chat_resend)
    TextView mTvResend;
    @BindView(R.id.chat_copy)
    TextView mTvCopy;
    @BindView(R.id.chat_delete)
    TextView mTvDelete;

    private final ChatMsgOptionCallback mCallback;

    public interface ChatMsgOptionCallback {
        void copy();

        void delete();

        void resend();
    }

    /**
     * entity is read once here, for its send state; a null entity just hides the resend option.
     * The callback may be null.
     */
    public ChatMessageOptionDialog(@NonNull Context context, ChatMessageEntity entity, ChatMsgOptionCallback callback) {
        super(context, R.style.NoTitle_Dialog);
        mCallback = callback;
        setContentView(R.layout.chat_dialog_message_option_layout);
        // Must follow setContentView, since the @BindView fields are looked up in that layout and
        // are null before this call.
        ButterKnife.bind(this);
        Window window = getWindow();
        // getWindow() can return null, in which case the dialog keeps the theme's default size and
        // position.
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        mTvResend.setVisibility(entity != null && entity.getSend_state() == 17 ? View.VISIBLE : View.GONE);
        mTvResend.setOnClickListener(this::onClick);
        mTvCopy.setOnClickListener(this::onClick);
        mTvDelete.setOnClickListener(this::onClick);
    }

    /**
     * Dismisses first, so the dialog closes even when no callback was given; the id check then
     * maps the tapped view to its callback method.
     */
    private void onClick(View view) {
        dismiss();
        if (mCallback == null) {
            return;
        }
        int id = view.getId();
        if (id == R.id.chat_resend) {
            mCallback.resend();
        } else if (id == R.id.chat_copy) {
            mCallback.copy();
        } else if (id == R.id.chat_delete) {
            mCallback.delete();
        }
    }
}
