/*
 * Shows a centered dialog without a frame for the first-recharge gift, with a close button. A
 * first-recharge gift request is also sent each time its view is created. The dialog window is set
 * up in onCreateView and sized to its content in onResume. onViewCreated then runs the init,
 * extra-view and click setup in that order.
 */
package com.valvivio.video.fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.prirara.renrovia.R;
import com.brivatix.video.mvp.net.exception.ApiException;
import com.valvivio.video.mvp.net.exception.SilentObserver;
import com.valvivio.video.utils.rx.RxViews;

import app.data.pay.PayRepository;
import com.valvivio.video.utils.rx.SimpleObserver;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 首次充值礼物
 */
public class FirstRechargeGiftFragment extends DialogFragment {

    /**
     * 初始化view(s)
     */
    private void initView(View view) {

    }

    /**
     * 初始化view(s)的点击事件
     *
     * @param view root view of this Fragment
     */
    private void setupClicks(View view) {
        // Throttled to one click per second; dismisses the dialog.
        RxViews.clicks(view.findViewById(R.id.btn_close)).throttleFirst(1, TimeUnit.SECONDS).subscribe(new SimpleObserver<Object>() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                dismiss();
            }
        });

        Map<String, String> params = new HashMap<>();
        params.put("test", "123");
        // Sent on every view creation. Both the result and any API error are ignored by the empty
        // callbacks.
        PayRepository.INSTANCE.requestFirstRechargeGift(params).subscribe(new SilentObserver<Object>() {
            @Override
            protected void onApiError(ApiException apiException) {

            }

            @Override
            public void onNext(Object o) {

            }
        });
    }

    /**
     * 其他view(s)
     *
     * @param rootView root view of this Fragment
     */
    private void bindAdditionalViews(View rootView) {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Frameless style with a translucent theme, applied in onCreate so it takes effect when
        // the dialog is built.
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.Translucent_NoTitle_Dialog);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The dialog already exists here because DialogFragment builds it before it inflates the
        // view. requestFeature still works because the dialog content has not been set yet.
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.windowAnimations= R.style.Dialog_Anim_Slide;
        window.setAttributes(attributes);
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // A touch outside the dialog cancels it.
        dialog.setCanceledOnTouchOutside(true);//点击Dialog外部可关闭
        // The transparent background leaves only the inflated layout visible.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        return inflater.inflate(R.layout.dialog_layout_gift_for_first_recharge, container, false);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            Window window = getDialog().getWindow();
            // The window is sized to its content once the dialog is showing. A missing dialog or
            // window throws, and the exception is caught and printed.
            window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        bindAdditionalViews(view);
        setupClicks(view);
    }


}
