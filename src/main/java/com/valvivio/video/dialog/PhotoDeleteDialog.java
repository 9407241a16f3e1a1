/*
 * Centred, cancellable delete confirmation whose title can be set. The dialog itself handles
 * clicks from both buttons: cancel just closes it, while confirm runs the optional listener from
 * setConfirmListener and then closes. The listener can be set before or after show, since it is
 * read only at click time.
 */
package com.valvivio.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prirara.renrovia.R;

public class PhotoDeleteDialog extends Dialog implements View.OnClickListener {


    private TextView tvCancel;
    private TextView tvTitle;
    private TextView tvConfirm;
    private View.OnClickListener confirmListener;

    public PhotoDeleteDialog(@NonNull Context context) {
        super(context, R.style.NoTitle_Dialog);
        this.setContentView(R.layout.view_delete_dynamic_layout);
        this.initViews(context);
    }


    private void initViews(Context context) {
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
        this.tvCancel = this.findViewById(R.id.tv_cancel);
        this.tvTitle = this.findViewById(R.id.tv_title);
        this.tvConfirm = this.findViewById(R.id.tv_confirm);
        this.tvCancel.setOnClickListener(this);
        this.tvConfirm.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Clicks from views other than the two buttons fall through with no action.
        switch (v.getId()){
            case R.id.tv_cancel:
                this.dismiss();
                break;
            case R.id.tv_confirm:
                if (this.confirmListener != null) {
                    // The listener receives the confirm button as its view and runs before
                    // dismiss.
                    this.confirmListener.onClick(v);
                }
                this.dismiss();
                break;
        }
    }

    /**
     * Takes a string resource id and writes it into the layout's title view rather than the window
     * title.
     */
    @Override
    public void setTitle(int titleId) {
        this.tvTitle.setText(titleId);
    }

    public void setConfirmListener(View.OnClickListener confirmListener) {
        this.confirmListener = confirmListener;
    }
}
