package com.valvivio.video.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.prirara.renrovia.R;
import com.valvivio.video.bean.socket.ChatMessageEntity;

/**
 * Shown to the anchor of a solo call when the user sends a true-word or adventure question: who asked, what it cost
 * and the question; the button closes it.
 */
public class SoloQuestionConfirmDialog extends CommonConfirmDialog {

    public SoloQuestionConfirmDialog(@NonNull Context context, ChatMessageEntity.SoloQuestionEntity question) {
        super(context, context.getString(R.string.solo_question_received, question.getUser(), question.getPrice(),
                question.getTitle(), question.getContent() == null ? "" : question.getContent()));
    }
}
