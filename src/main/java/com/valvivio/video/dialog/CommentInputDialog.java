/*
 * Shows a text box for posting a comment on a trend. showInput opens it with a trend id, a target
 * id and an optional hint. The send button then posts the typed text through ApiHelper.replyTrend.
 * Only showInput stores the two ids, so they keep their last values between openings and are 0
 * before the first call. A successful reply clears the box, calls the registered
 * CommentSentListener and closes the dialog.
 */
package com.valvivio.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.mvp.bean.TrendReply;
import com.valvivio.video.utils.ToastUtils;

import json.callback.StatusCodeCallback;
import app.net.ApiHelper;

public class CommentInputDialog extends Dialog {

    /**
     * Kept for the toasts shown from the request callbacks.
     */
    private Context context;
    private AppCompatEditText commentInput;
    private AppCompatImageView sendButton;
    public CommentSentListener listener;
    private int trendId;
    private int targetId;

    /**
     * The layout is set before initViews so that its view lookups succeed. The window fills the
     * screen width, wraps its content height and sits at the bottom. Dimming is turned off both by
     * clearing the flag and by a dim amount of 0, so the screen behind stays unshaded.
     */
    public CommentInputDialog(Context context) {
        super(context, R.style.NoTitle_Dialog_SoftInput);
        this.context = context;
        setContentView(R.layout.dialog_show_input);
        Window window = getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.Dialog_Anim_Slide);
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.BOTTOM;
            window.setDimAmount(0.0f);
            window.setAttributes(params);
        }
        // A tap outside the dialog and the back key both close it.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        getWindow().clearFlags(131072);
        initViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private void initViews() {
        commentInput = (AppCompatEditText) findViewById(R.id.et_reply_comment);
        sendButton = (AppCompatImageView) findViewById(R.id.commit_reply);
        sendButton.setOnClickListener(v -> sendComment());
    }

    /**
     * Shows the dialog, then stores the ids and empties the field, so each opening starts with an
     * empty box. A null hint falls back to the default reply hint string.
     */
    public void showInput(int trendId, int targetId, SpannableString hint) {
        super.show();
        this.targetId = targetId;
        this.trendId = trendId;
        commentInput.setText("");
        if (hint != null) {
            commentInput.setHint(hint);
        } else {
            commentInput.setHint(R.string.hint_reply);
        }
    }

    private void sendComment() {
        // Null or zero-length text only shows the reply hint as a toast and sends nothing. Text
        // made only of spaces is not empty here, so it is sent.
        if (TextUtils.isEmpty(commentInput.getText())) {
            ToastUtils.show(getContext(), R.string.hint_reply);
            return;
        }
        ApiHelper.replyTrend(trendId, targetId, commentInput.getText().toString(), new StatusCodeCallback<TrendReply>() {

            @Override
            public void onLotusError(int errorCode, String msg) {
                super.onLotusError(errorCode, msg);
                ToastUtils.show(context, msg);
            }

            @Override
            public void onSuccess(Response<TrendReply> response) {
                // A response with no body leaves the dialog open with the text still in it. Only a
                // body triggers, in order, the toast, the clear, the listener call and the
                // dismiss.
                if (response.body() != null) {
                    ToastUtils.show(context, R.string.comment_success);
                    commentInput.setText("");
                    if (listener != null) {
                        listener.onCommentSent();
                    }
                    dismiss();
                }
            }
        });
    }

    /**
     * Replaces any earlier listener; passing null turns notification off.
     */
    public void setListener(CommentSentListener listener) {
        this.listener = listener;
    }

    public interface CommentSentListener {
        void onCommentSent();
    }
}
