/*
 * Cancellable dialog that deletes one trend by id through ApiHelper. Callers open it with
 * showForTrend, which records the id that the delete button uses later. On success it shows a
 * toast, posts EventBusMessage(50) on the default EventBus and closes. On error it only shows a
 * toast and stays open, so the user can tap delete again or cancel.
 */
package com.valvivio.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;

import com.lzy.okgo.model.Response;
import com.prirara.renrovia.R;
import com.valvivio.video.bean.eventbus.EventBusMessage;
import com.valvivio.video.utils.ToastUtils;

import json.callback.StatusCodeCallback;
import app.net.ApiHelper;

import org.greenrobot.eventbus.EventBus;

public class TrendsMoreDialog extends Dialog {

    private AppCompatTextView tvDelete;
    private AppCompatTextView tvCancel;
    private Context context;
    /**
     * Set by showForTrend; it stays 0 if the dialog is opened with plain show(), and that 0 is
     * then sent on delete.
     */
    private int trendId;

    public TrendsMoreDialog(Context context ) {
        super(context, R.style.NoTitle_Dialog);
        this.context = context;
        this.setContentView(R.layout.dialog_delete_trend);
        Window window = this.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.Dialog_Anim_Slide);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = Gravity.CENTER;
            window.setAttributes(params);
        }

        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        this.initViews();
    }

    private void initViews() {
        this.tvDelete = this.findViewById(R.id.tv_delete);
        this.tvCancel = this.findViewById(R.id.tv_cancel);
        this.tvDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TrendsMoreDialog.this.deleteTrend();
            }
        });
        this.tvCancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                TrendsMoreDialog.this.dismiss();
            }
        });
    }

    /**
     * The id is stored right after show(); since deleting needs a tap, the id is in place before
     * it is read.
     */
    public void showForTrend(int trendId) {
        super.show();
        this.trendId = trendId;
    }

    private void deleteTrend() {
        ApiHelper.deleteTrend(this.trendId, new StatusCodeCallback<Object>() {
            @Override
            public void onLotusError(int errorCode, String errorMsg) {
                // The parent handler runs first, then the failure toast; the dialog is left open.
                super.onLotusError(errorCode, errorMsg);
                ToastUtils.show(TrendsMoreDialog.this.context, R.string.delete_trends_fail);
            }

            @Override
            public void onSuccess(Response<Object> response) {
                ToastUtils.show(TrendsMoreDialog.this.context, R.string.delete_trends_sucess);
                // The message with code 50 is posted before dismiss, so subscribers on the default
                // bus receive it even as the dialog closes.
                EventBus.getDefault().post((new EventBusMessage(50)));
                TrendsMoreDialog.this.dismiss();
            }
        });
    }
}
