/*
 * A bottom-anchored dialog asks the user to pay a price for a video, showing the item name, the
 * price and the account balance. When the balance is short, the commit button's label changes to a
 * recharge prompt.
 */
package app.comment.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.prirara.renrovia.R;

public class PayDialog extends Dialog {
    TextView tipView, priceView, accountMoneyView, commitView;
    /**
     * Label taken from the layout in initViews so that setPayInfo can restore it after showing the
     * recharge label.
     */
    private CharSequence defaultCommitText;

    public PayDialog(@NonNull Context context) {
        super(context, R.style.Translucent_NoTitle_Dialog);
        getWindow().setWindowAnimations(R.style.Dialog_Anim_Slide);
        getWindow().setGravity(Gravity.BOTTOM);
        setContentView(R.layout.valvivio_short_video_pay_dialog);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        initViews();
    }

    private void initViews() {
        tipView = findViewById(R.id.tip);
        priceView = findViewById(R.id.price);
        accountMoneyView = findViewById(R.id.account_money);
        commitView = findViewById(R.id.commit);
        // The layout's label is read once, before any call to setPayInfo can replace it.
        defaultCommitText = commitView.getText();
    }

    /**
     * When the price exceeds the balance (price 50, balance 30), the commit label becomes
     * recharge. Otherwise the label from the layout is restored.
     */
    public void setPayInfo(String name, int price, long accountMoney) {
        tipView.setText(getContext().getString(R.string.short_video_pay_tip, name));
        priceView.setText(price + "");
        // The balance is formatted into its string and followed by the coin unit string.
        accountMoneyView.setText(getContext().getString(R.string.account_money, accountMoney) + getContext().getString(R.string.unit_e_coin));
        if (price > accountMoney) {
            commitView.setText(getContext().getString(R.string.to_recharge));
        } else {
            commitView.setText(defaultCommitText);
        }
    }

    /**
     * One listener serves both labels, so changing the label does not change which action runs
     * here.
     */
    public void setOnCommitListener(View.OnClickListener onClickListener) {
        commitView.setOnClickListener(onClickListener);
    }
}
