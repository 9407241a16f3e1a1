/*
 * Shows a bottom sheet with a tip built from a title, a price, the account balance and one commit
 * button. The button switches to a recharge label when the balance is short. setPayInfo fills the
 * views and can be called again, because it restores the layout's button text whenever the balance
 * covers the price. The caller sets the button's click handler.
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

public class PayDialog extends Dialog {
    TextView tipView, priceView, accountMoneyView, commitView;
    private CharSequence defaultCommitText;

    public PayDialog(@NonNull Context context) {
        super(context, R.style.Translucent_NoTitle_Dialog);
        Window window = getWindow();
        window.setWindowAnimations(R.style.Dialog_Anim_Slide);
        window.setGravity(Gravity.BOTTOM);
        setContentView(R.layout.short_video_pay_dialog);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        initViews();
    }

    private void initViews() {
        tipView = findViewById(R.id.tip);
        priceView = findViewById(R.id.price);
        accountMoneyView = findViewById(R.id.account_money);
        commitView = findViewById(R.id.commit);
        // Saved before any setPayInfo call, so the label from the layout can be restored later.
        defaultCommitText = commitView.getText();
    }

    public void setPayInfo(String targetTitle, int price, long accountMoney) {
        tipView.setText(getContext().getString(R.string.short_video_pay_tip, targetTitle));
        priceView.setText(price + "");
        accountMoneyView.setText(getContext().getString(R.string.account_money, accountMoney));
        // The int price is widened to long for the comparison. When the balance covers the price,
        // the button shows the text it was given in the layout.
        if (price > accountMoney) {
            commitView.setText(getContext().getString(R.string.to_recharge));
        } else {
            commitView.setText(defaultCommitText);
        }
    }

    public void setCommitListener(View.OnClickListener listener) {
        commitView.setOnClickListener(listener);
    }
}
