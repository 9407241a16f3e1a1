/*
 * Shows a centred, full-width modal that the user cannot close with the back key or an outside
 * tap, offering two ways out after declining an agreement: exit the whole app through
 * ActivityStack, or go back and review it. The constructor sets the layout before initViews runs,
 * so the two text views exist when they are looked up. The review choice reports to the caller's
 * OnDisagreeListener and then closes the dialog.
 */
package com.valvivio.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.prirara.renrovia.R;
import com.valvivio.video.utils.ActivityStack;

public class AgreementDialog extends Dialog {

    private AppCompatTextView tvExit;
    private AppCompatTextView tvCheckAgain;
    private OnDisagreeListener listener;
    private Context context;

    public AgreementDialog(Context context, OnDisagreeListener listener) {
        super(context, R.style.NoTitle_Dialog);
        this.listener = listener;
        this.context = context;
        this.setContentView(R.layout.dialog_disagree_tips);
        this.initViews();
    }

    private void initViews() {
        Window window = this.getWindow();
        if (window != null) {
            window.setWindowAnimations(R.style.Dialog_Anim_Slide);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
            window.setAttributes(params);
        }

        this.setCanceledOnTouchOutside(false);
        // With both cancel flags off, the two buttons are the only way to leave the dialog.
        this.setCancelable(false);
        this.tvExit = (AppCompatTextView)this.findViewById(R.id.TvExit);
        this.tvCheckAgain = (AppCompatTextView)this.findViewById(R.id.TvCheckAgain);
        this.tvCheckAgain.setBackgroundDrawable(ContextCompat.getDrawable(this.getContext(), R.drawable.round_red_bg_angle_17));
        this.tvExit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                ActivityStack.getInstance().exitApp(context);
            }
        });
        this.tvCheckAgain.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The listener is called with no null check, so the constructor must be given a
                // non-null one; it runs before dismiss.
                listener.onCheckAgain();
                dismiss();
            }
        });
    }

    /**
     * Receives only the review-again choice; the exit choice needs no callback because it is
     * handled inside the dialog.
     */
    public interface OnDisagreeListener {
        void onCheckAgain();
    }
}
