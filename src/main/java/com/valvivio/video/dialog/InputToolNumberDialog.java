/*
 * A centred dialog that slides in and asks for a number. show opens the soft keyboard on the
 * input. Submit converts the text with NameFormatter.toInt and passes the int to
 * NumberInputCallback, while cancel calls onCancel. Both buttons then dismiss, which hides the
 * keyboard and unbinds the views.
 */
package com.valvivio.video.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.prirara.renrovia.R;
import com.valvivio.video.utils.KeyboardUtils;
import com.valvivio.video.utils.NameFormatter;

/**
 * 输入数量
 */
public class InputToolNumberDialog extends Dialog{
    private NumberInputCallback listener;
    @BindView(R.id.et_number)
    AppCompatEditText mEtNumber;
    private Unbinder unbinder;
    public InputToolNumberDialog(@NonNull Context context, NumberInputCallback callback) {
        // This dialog style is chosen for soft-input use, unlike the other dialogs, which use
        // NoTitle_Dialog.
        super(context, R.style.NoTitle_Dialog_SoftInput);
        setContentView(R.layout.dialog_common_input_layout);
        this.listener = callback;
        unbinder = ButterKnife.bind(this);
        Window window = getWindow();
        if (null != window) {
            window.setWindowAnimations(R.style.Dialog_Anim_Slide);
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        // Back presses and outside touches cannot close the dialog, so the callback always hears
        // from one of the two buttons.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // The input takes focus during construction so that the keyboard opened in show targets
        // it.
        mEtNumber.requestFocus();
        mEtNumber.setFocusable(true);
        mEtNumber.setFocusableInTouchMode(true);
    }

    /**
     * 隐藏软键盘
     */
    private void hideKeyboard() {
        try{
            View v = getCurrentFocus();
            if(v instanceof TextView){
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                if(imm == null){
                    return;
                }
                imm.hideSoftInputFromWindow(v.getWindowToken(),0);
            }
        }catch (Exception e){

        }
    }
    @Override
    public void dismiss() {
        // The keyboard is hidden first, while the dialog window and its focused view still exist.
        hideKeyboard();
        if (null != unbinder) {
            unbinder.unbind();
        }
        super.dismiss();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_suxbmit})
    public void onClick(View view) {
        if (view.getId() == R.id.btn_cancel) {
            if (null != listener) {
                listener.onCancel();
            }
        }
        if (view.getId() == R.id.btn_suxbmit) {
            if (null != listener) {
                String text = mEtNumber.getText().toString();
                // Only the converted int reaches the listener, never the raw text.
                listener.onNumberInput(NameFormatter.toInt(text));
            }
        }
        // The dialog closes after either button, even when no listener is set.
        dismiss();
    }

    @Override
    public void show() {
        super.show();
        // The keyboard is requested after super.show, once the window exists to receive it.
        KeyboardUtils.showKeyboard(mEtNumber);
    }

    /**
     * Exactly one of these methods is called per button press, before the dialog dismisses.
     */
    public interface NumberInputCallback {
        void onNumberInput(int input);
        void onCancel();
    }
}
