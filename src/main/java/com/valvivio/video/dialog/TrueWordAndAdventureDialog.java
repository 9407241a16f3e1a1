/*
 * A bottom sheet where a solo-call user picks a paid question to send to the anchor. show and both
 * tab clicks go through selectType, which records the current type, marks both tab headers and
 * fetches that type's questions. The adapter holds the list and the selected row. submit sends the
 * selected question with the anchor name and video id given earlier by their setters, and closes
 * the dialog only when the send succeeds.
 */
package com.valvivio.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.adapter.SoloQuestionRvAdapter;
import com.valvivio.video.bean.live_new.SoloQuestionEntity;
import com.valvivio.video.utils.ToastUtils;

import java.util.List;

import app.net.ApiHelper;
import butterknife.ButterKnife;
import json.callback.StatusCodeCallback;

/**
 * The solo call user's paid question to the anchor: two tabs (true words, adventure), each a list of questions from
 * the server with their price; submit sends the chosen one to the anchor of the call.
 */
public class TrueWordAndAdventureDialog extends Dialog {
    /**
     * These values are sent as the type argument of both getSoloQuestions and sendSoloQuestion.
     */
    static final int TYPE_TRUE_WORD = 1;
    static final int TYPE_ADVENTURE = 2;

    RecyclerView mRecyclerView;
    TextView mTvTrueWord;
    ImageView mIvTrueWordIndex;
    TextView mTvAdv;
    ImageView mIvAdvIndex;

    private final SoloQuestionRvAdapter adapter;
    private String anchorName;
    private String videoId;
    /**
     * This field keeps its value across dismiss, so showing the dialog again reopens the last tab
     * and reloads its questions.
     */
    private int type = TYPE_TRUE_WORD;

    public TrueWordAndAdventureDialog(@NonNull Context context) {
        super(context, R.style.NoTitle_Dialog);
        setContentView(R.layout.dialog_true_word_adventure);
        ButterKnife.bind(this);
        Window window = getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.BOTTOM;
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        adapter = new SoloQuestionRvAdapter(context);
        // A tapped row only becomes the selection; nothing is sent until submit.
        adapter.setOnItemClickListener((holder, entity, position) -> adapter.setSelectedPosition(position));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        mRecyclerView.setAdapter(adapter);
    }

    public void setAnchorName(String anchorName) {
        this.anchorName = anchorName;
    }

    public void setVideoId(String videoId) {
        this.videoId = videoId;
    }

    @Override
    public void show() {
        super.show();
        // Every show reloads the current tab's list from the server.
        selectType(type);
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ll_true_words) {
            selectType(TYPE_TRUE_WORD);
        } else if (id == R.id.ll_adventure) {
            selectType(TYPE_ADVENTURE);
        } else if (id == R.id.btn_submit) {
            submit();
        }
    }

    /** Marks the tab and loads its questions; the first one is selected. */
    private void selectType(int type) {
        this.type = type;
        mTvTrueWord.setSelected(type == TYPE_TRUE_WORD);
        mIvTrueWordIndex.setVisibility(type == TYPE_TRUE_WORD ? View.VISIBLE : View.INVISIBLE);
        mTvAdv.setSelected(type == TYPE_ADVENTURE);
        mIvAdvIndex.setVisibility(type == TYPE_ADVENTURE ? View.VISIBLE : View.INVISIBLE);
        // Each tab switch starts a new request. Tapping true words and then adventure quickly can
        // leave two requests in flight.
        ApiHelper.getSoloQuestions(this, type, new StatusCodeCallback<List<SoloQuestionEntity>>() {
            @Override
            public void onSuccess(Response<List<SoloQuestionEntity>> response) {
                // A late answer for the other tab is dropped.
                if (TrueWordAndAdventureDialog.this.type != type) {
                    return;
                }
                // The selection is reset before setList so that no index from the previous list
                // carries over.
                adapter.setSelectedPosition(0);
                adapter.setList(response.body());
            }
        });
    }

    private void submit() {
        SoloQuestionEntity question = adapter.getSelectedEntity();
        // With no selected row, for example when the list is empty, nothing is sent.
        if (question == null) {
            return;
        }
        // Only the title and the current tab's type go with the name and video id. Those two
        // fields are still null if their setters were not called.
        ApiHelper.sendSoloQuestion(this, anchorName, videoId, type, question.getTitle(), new StatusCodeCallback<String>() {
            @Override
            public void onLotusError(int code, String msg) {
                super.onLotusError(code, msg);
                // A server error keeps the dialog open and shows the server's message, so the user
                // can pick again.
                ToastUtils.show(getContext(), msg);
            }

            @Override
            public void onSuccess(Response<String> response) {
                // Only a successful send closes the dialog.
                dismiss();
            }
        });
    }
}
