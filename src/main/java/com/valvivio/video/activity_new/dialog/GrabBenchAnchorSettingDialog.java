/*
 * A dialog where up to five bench numbers are typed, validated and sent together with the anchor
 * id. The dialog itself is the TextWatcher for all five inputs and wipes any field whose text is
 * not a positive integer. On commit, submitBenches collects the non-empty fields in order, rejects
 * an empty set or duplicate numbers, joins the numbers with commas and calls
 * ApiHelper.getBenchInfo. On success, the listener, if one is set, receives the returned bench and
 * the dialog closes. setOnBenchSetListener must be called before commit for the result to reach a
 * caller.
 */
package com.valvivio.video.activity_new.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.bean.GrabBenchPermission;
import com.valvivio.video.utils.RegexUtils;
import com.valvivio.video.utils.ToastUtils;

import app.net.ApiHelper;
import json.callback.StatusCodeCallback;

import java.util.ArrayList;
import java.util.List;

public class GrabBenchAnchorSettingDialog extends Dialog implements TextWatcher {

    private EditText benchInput1;
    private EditText benchInput2;
    private EditText benchInput3;
    private EditText benchInput4;
    private EditText benchInput5;
    private OnBenchSetListener listener;
    /**
     * Passed unchanged into the bench request as the anchor id.
     */
    private String anchorId;

    /**
     * Receives the bench body returned by the server after a successful commit.
     */
    public interface OnBenchSetListener {
        void onBenchSet(GrabBenchPermission.BenchBean bench);
    }

    public GrabBenchAnchorSettingDialog(@NonNull Context context, String anchorId) {
        super(context, R.style.Translucent_NoTitle_Dialog);
        this.setContentView(R.layout.grab_bench_anchor_setting);
        // Asks for full width and content height on the window's layout attributes.
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.anchorId = anchorId;
        initViews();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // The pattern requires a leading digit from 1 to 9 followed only by digits, so "12" stays
        // while "0", "012" and "1a" clear the whole field.
        if (!RegexUtils.matchesRegex("^[1-9]\\d*$", s)) {
            s.clear();
        }
    }

    private void initViews() {
        benchInput1 = findViewById(R.id.edit1);
        benchInput2 = findViewById(R.id.edit2);
        benchInput3 = findViewById(R.id.edit3);
        benchInput4 = findViewById(R.id.edit4);
        benchInput5 = findViewById(R.id.edit5);

        // The hints number the fields 1 to 5 through the bench_no format string.
        benchInput1.setHint(getContext().getString(R.string.bench_no, 1));
        benchInput2.setHint(getContext().getString(R.string.bench_no, 2));
        benchInput3.setHint(getContext().getString(R.string.bench_no, 3));
        benchInput4.setHint(getContext().getString(R.string.bench_no, 4));
        benchInput5.setHint(getContext().getString(R.string.bench_no, 5));

        TextView cancelButton = findViewById(R.id.cancel);
        TextView commit = findViewById(R.id.commit);

        // One watcher serves all five fields, because afterTextChanged acts only on the Editable
        // it is given.
        benchInput1.addTextChangedListener(this);
        benchInput2.addTextChangedListener(this);
        benchInput3.addTextChangedListener(this);
        benchInput4.addTextChangedListener(this);
        benchInput5.addTextChangedListener(this);

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submitBenches();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Only non-empty inputs are collected, in field order, so blanks are skipped. For example,
     * fields "3", "", "7" give [3, 7].
     */
    private void submitBenches() {
        List<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(benchInput1.getText())) {
            list.add(benchInput1.getText().toString());
        }
        if (!TextUtils.isEmpty(benchInput2.getText())) {
            list.add(benchInput2.getText().toString());
        }
        if (!TextUtils.isEmpty(benchInput3.getText())) {
            list.add(benchInput3.getText().toString());
        }
        if (!TextUtils.isEmpty(benchInput4.getText())) {
            list.add(benchInput4.getText().toString());
        }
        if (!TextUtils.isEmpty(benchInput5.getText())) {
            list.add(benchInput5.getText().toString());
        }
        // If nothing was entered, a toast is shown and no request is sent.
        if (list.size() == 0) {
            ToastUtils.show(getContext(), R.string.least_one_number);
            return;
        }
        // The zero and duplicate checks run only when two or more numbers were entered. The zero
        // check repeats what the text watcher already enforces on each field.
        if (list.size() != 1) {
            for (int i = 0; i < list.size(); i++) {
                if ("0".equals(list.get(i))) {
                    ToastUtils.show(getContext(), R.string.bench_not_zero);
                    return;
                }
                // Starting j just after i compares each pair once. For example, [4, 9, 4] stops at
                // i=0, j=2 with the same_number toast.
                int j = i + 1;
                for (; j < list.size(); j++) {
                    if (TextUtils.equals(list.get(i), list.get(j))) {
                        ToastUtils.show(getContext(), R.string.same_number);
                        return;
                    }
                }
            }
        }
        StringBuilder numbers = new StringBuilder();
        for (String number : list) {
            numbers.append(number);
            numbers.append(",");
        }
        // Removes the trailing comma, turning "3,7," into "3,7". The list is non-empty here
        // because of the earlier return.
        numbers.delete(numbers.length() - 1, numbers.length());
        ApiHelper.getBenchInfo(this, numbers.toString(), anchorId, new StatusCodeCallback<GrabBenchPermission.BenchBean>() {
            @Override
            public void onSuccess(Response<GrabBenchPermission.BenchBean> response) {
                // Without a listener the result is discarded, but the dialog still closes.
                if (listener != null) {
                    listener.onBenchSet(response.body());
                }
                dismiss();
            }
        });

    }

    public void setOnBenchSetListener(OnBenchSetListener listener) {
        this.listener = listener;
    }
}
