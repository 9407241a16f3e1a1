/*
 * Runs the legacy continuous-send gift panel. onViewCreated wires the send button, the bubble view
 * and a reversed list of preset quantities from AppPrefs plus a self-input row. List picks arrive
 * through ContinuousSendListener, which stores the pick in quantity, and button taps replay that
 * quantity. applyQuantity adds into count and either restarts the countdown for single units or
 * dispatches at once, and dispatchGift reports count and zeroes it. onViewCreated must run first,
 * since applyQuantity uses the views it finds.
 */
package com.valvivio.video.view.gift2;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;
import com.prirara.renrovia.R;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.rx.RxTimer;
import com.valvivio.video.view.ContinuousSendButton;
import com.valvivio.video.view.bubble.BubbleFigureView;
import com.valvivio.video.view.gift2.GiftSendDialogs.GiftNumberAdapter;
import com.valvivio.video.view.gift2.GiftSendDialogs.GiftSendListener;
import com.valvivio.video.view.gift2.GiftSendDialogs.PaddingConfig;

import io.reactivex.disposables.Disposable;
import com.valvivio.video.mvp.net.exception.BaseObserver;
import app.chat.AppPrefs;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 连送布局的视图回调。
 */
final class ContinuousSendController implements GiftDialogBuilder.DialogViewCallback {

    private RecyclerView recyclerView;

    private BubbleFigureView bubbleView;

    ContinuousSendButton sendButton;

    Disposable countdown;

    /**
     * Last pick from the list; while it is still 0, the button click lifts it to 1.
     */
    int quantity;

    final Context context;

    final GiftSendListener listener;

    private int count;

    final PaddingConfig config;

    ContinuousSendController(PaddingConfig config, Context context, GiftSendListener listener) {
        this.config = config;
        this.context = context;
        this.listener = listener;
        count = 0;
    }

    @Override
    public void onViewCreated(View view, GiftDialogBuilder builder) {
        GiftSendDialogs.applyPadding(config, view);
        bubbleView = view.findViewById(R.id.bfv);
        sendButton = view.findViewById(R.id.btn_continuous_send_gift);
        // The button's animation callback dismisses the whole dialog.
        sendButton.setAnimationCallback(() -> {
            if (builder != null) {
                builder.dismiss();
            }
        });
        sendButton.setOnClickListener(v -> applyQuantity(Math.max(quantity, 1)));
        recyclerView = view.findViewById(R.id.recycler_view);
        // 反向布局
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, true));
        String params = AppPrefs.peekInstance().getString("key_param_goods_send_quantity");
        // Copied into an ArrayList so the self-input label can be appended; being last, it sits at
        // the top of the reversed list.
        List<String> quantities = new ArrayList<>((Collection<String>) JsonUtils.fromJson(params,
                new TypeToken<List<String>>() {
                }.getType()));
        quantities.add(context.getString(R.string.self_input));
        recyclerView.setAdapter(new GiftNumberAdapter(quantities, new ContinuousSendListener(this)));
    }

    /**
     * 累加连送数量；数量为 1 时重新开始倒计时，否则立即发送。
     */
    void applyQuantity(int quantity) {
        // Example: three single taps inside the countdown give count 3, each restarting the timer,
        // and one send of 3. A pick of 10 after two single taps sends 12 at once.
        count += quantity;
        bubbleView.showBubble(quantity, 2000);
        sendButton.startSendAnimation();
        if (recyclerView.getVisibility() != View.GONE) {
            recyclerView.setVisibility(View.GONE);
        }
        if (quantity == 1) {
            if (countdown != null && !countdown.isDisposed()) {
                countdown.dispose();
            }
            startCountdown(3L);
        } else {
            dispatchGift();
        }
    }

    /**
     * 启动倒计时，计数到 1 时发送累计的礼物。
     */
    private void startCountdown(Long count) {
        // The observer keeps its Disposable in countdown so a later single tap can cancel it, and
        // it dispatches when the emitted value equals 1.
        RxTimer.countDown(count, 1, TimeUnit.SECONDS, new BaseObserver<Long>() {

            @Override
            public void onSubscribe(Disposable d) {
                countdown = d;
            }

            @Override
            public void onNext(Long l) {
                if (l == 1) {
                    dispatchGift();
                }
            }

        });
    }

    private void dispatchGift() {
        if (listener != null) {
            listener.sendGift("0", count);
        }
        // Cleared even without a listener, so units never carry over to the next send.
        count = 0;
    }
}
