/*
 * Builds the gift-quantity popup. The show methods choose a layout and a view callback by
 * FlavorConfig.isNewStyle: ContinuousSendController for the legacy layout and TextSendController
 * for the new one. They configure a GiftDialogBuilder that forwards dismissal to
 * GiftSendListener.giftSendDismiss. Both controllers fill a GiftNumberAdapter, which turns a
 * tapped row into a quantity, or opens the input dialog for the self-input row, and reports
 * through NumberPickListener. applyPadding and attachPressEffect are shared helpers that the
 * controllers call on their views.
 */
package com.valvivio.video.view.gift2;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.prirara.renrovia.R;
import com.valvivio.video.utils.DialogUtils;
import com.valvivio.video.utils.FlavorConfig;
import com.valvivio.video.utils.ShareUtils;
import com.valvivio.video.utils.TextFormatUtils;

import java.util.List;

/**
 * 礼物发送对话框创建辅助工具。
 * <p>
 * 根据不同 Flavor 选择不同的样式，统一处理 Padding、连送按钮动画等能力。
 */
public class GiftSendDialogs {

    /**
     * Both controllers report goodsId "0"; giftSendDismiss comes from the dialog's dismiss
     * listener.
     */
    public interface GiftSendListener {

        void sendGift(String goodsId, int quantity);

        void giftSendDismiss();
    }

    /**
     * Values are in dp and converted by applyPadding; the constructor takes left, right, top,
     * bottom, which differs from View.setPadding's order.
     */
    public static class PaddingConfig {

        int left;

        int right;

        int top;

        int bottom;

        public PaddingConfig(int left, int right, int top, int bottom) {
            this.left = left;
            this.right = right;
            this.top = top;
            this.bottom = bottom;
        }
    }

    /**
     * 根据 Flavor 自动选择弹出样式，业务层只需面对同一组回调。
     */
    public static void showGiftDialogAuto(@NonNull View parent, @Nullable PaddingConfig config,
                                          int height, int width, int bottom,
                                          int animStyleResId, GiftSendListener listener, boolean supportCustom) {
        // supportCustom reaches only the new-style path; the legacy dialog takes no such flag.
        if (FlavorConfig.isNewStyle()) {
            showNewGiftDialog(parent, config, height, width, bottom, animStyleResId, listener, supportCustom);
        } else {
            showLegacyGiftDialog(parent, config, height, width, bottom, animStyleResId, listener);
        }
    }

    public static void showGiftDialog(@NonNull View parent, @Nullable PaddingConfig config,
                                      int height, int width, int bottom,
                                      int animStyleResId, GiftSendListener listener) {
        // Behaves like showGiftDialogAuto with supportCustom fixed to true.
        if (FlavorConfig.isNewStyle()) {
            showNewGiftDialog(parent, config, height, width, bottom, animStyleResId, listener, true);
        } else {
            showLegacyGiftDialog(parent, config, height, width, bottom, animStyleResId, listener);
        }
    }

    private static void showLegacyGiftDialog(@NonNull View parent, @Nullable PaddingConfig config,
                                            int height, int width, int bottom,
                                            int animStyleResId, GiftSendListener listener) {
        // A null parent shows nothing despite the NonNull annotation.
        if (parent == null) {
            return;
        }
        Context context = parent.getContext();
        // Builder height is two thirds of the screen height in pixels, e.g. 2400 gives 1600, while
        // the caller's height is passed separately to show.
        GiftDialogBuilder.create()
                .setContext(context)
                .setContentView(R.layout.layout_yzb_continuous_send_gift)
                .setFocusable(false)
                .setHeight(context.getResources().getDisplayMetrics().heightPixels * 2 / 3)
                .setViewCallback(new ContinuousSendController(config, context, listener))
                .setDimEnabled(true)
                .setOnDismissListener(() -> {
                    // Forwarded only when a listener was given.
                    if (listener != null) {
                        listener.giftSendDismiss();
                    }
                })
                .apply()
                .show(parent, width, height, bottom, animStyleResId);
    }

    private static void showNewGiftDialog(@NonNull View parent, @Nullable PaddingConfig config,
                                          int height, int width, int bottom,
                                          int animStyleResId, GiftSendListener listener,
                                          boolean supportCustom) {
        if (parent == null) {
            return;
        }
        Context context = parent.getContext();
        // Same setup as the legacy dialog except for the content layout and TextSendController as
        // the callback.
        GiftDialogBuilder.create()
                .setContext(context)
                .setContentView(R.layout.dialog_send_gift_new)
                .setFocusable(false)
                .setHeight(context.getResources().getDisplayMetrics().heightPixels * 2 / 3)
                .setViewCallback(new TextSendController(config, context, listener))
                .setDimEnabled(true)
                .setOnDismissListener(() -> {
                    if (listener != null) {
                        listener.giftSendDismiss();
                    }
                })
                .apply()
                .show(parent, width, height, bottom, animStyleResId);
    }

    /**
     * 数量列表适配器，负责点击输入弹窗与触发回调。
     */
    static class GiftNumberAdapter extends RecyclerView.Adapter<GiftNumberAdapter.NumberViewHolder> {

        /**
         * Row labels shown as given; a row whose text equals the self_input string opens the input
         * dialog instead of sending.
         */
        private final List<String> items;

        private final NumberPickListener listener;

        GiftNumberAdapter(List<String> items, NumberPickListener listener) {
            this.items = items;
            this.listener = listener;
        }

        @NonNull
        @Override
        public NumberViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new NumberViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.layout_yzb_continuous_send_gift_item, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull NumberViewHolder holder, int position) {
            View itemView = holder.itemView;
            // Only a TextView item view is bound; any other root stays blank and gets no click.
            if (itemView instanceof TextView) {
                TextView textView = (TextView) itemView;
                textView.setText(items.get(position));
                textView.setOnClickListener(v -> {
                    // The label read at click time, not the item, decides between opening the
                    // input dialog and sending a number.
                    if (listener != null && !TextUtils.isEmpty(textView.getText())) {
                        String content = textView.getText().toString();
                        if (TextUtils.equals(textView.getResources().getString(R.string.self_input), content)) {
                            showInputDialog(textView.getContext());
                            // Called after the dialog opens so the listener can react, e.g. by
                            // pausing the send animation.
                            listener.onSelfInput();
                        } else {
                            // 1 is the default for labels that parseIntOrDefault cannot read,
                            // while a label such as "99" sends 99.
                            int quantity = TextFormatUtils.parseIntOrDefault(content, 1);
                            listener.onNumberSelected(quantity);
                        }
                    }
                });
                // Re-attached on each bind, replacing the touch listener of a recycled view.
                GiftSendDialogs.attachPressEffect(textView);
            }
        }

        @Override
        public int getItemCount() {
            // A null list yields no rows.
            return items == null ? 0 : items.size();
        }

        private void showInputDialog(Context context) {
            DialogUtils.showInputGiftQuantity(context, new DialogUtils.InputSubmitListener() {

                @Override
                public void submit(String data) {
                    // Typed text is parsed with the same default of 1 and handled like a preset
                    // pick.
                    int quantity = TextFormatUtils.parseIntOrDefault(data, 1);
                    listener.onNumberSelected(quantity);
                }

                @Override
                public void dismiss() {
                    // Reported so the listener can undo what onSelfInput did.
                    listener.onDismiss();
                }
            });
        }

        /**
         * Callbacks for a chosen quantity, for opening the input dialog, and for that dialog
         * closing.
         */
        interface NumberPickListener {

            void onNumberSelected(int quantity);

            void onDismiss();

            void onSelfInput();
        }

        private static class NumberViewHolder extends RecyclerView.ViewHolder {

            public NumberViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * 给控件附加按压缩放动画。
     */
    static void attachPressEffect(View view) {
        setPressScaleListener(view);
    }

    /**
     * 按配置设置内边距。
     */
    static void applyPadding(PaddingConfig config, View view) {
        // A null config or view leaves padding untouched.
        if (config == null || view == null) {
            return;
        }
        Context context = view.getContext();
        // Each side is converted from dp and clamped at 0, so a negative setting gives no padding
        // on that side.
        int left = Math.max(0, ShareUtils.dp2px(context, config.left));
        int top = Math.max(0, ShareUtils.dp2px(context, config.top));
        int right = Math.max(0, ShareUtils.dp2px(context, config.right));
        int bottom = Math.max(0, ShareUtils.dp2px(context, config.bottom));
        view.setPadding(left, top, right, bottom);
    }

    /**
     * 按下时放大，抬起或取消时还原。
     */
    private static void setPressScaleListener(View view) {
        if (view == null) {
            return;
        }
        // Returning false leaves the touch unconsumed, so the view's click listener still fires.
        view.setOnTouchListener((View v, MotionEvent event) -> {
            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                // Cancelling first lets a new press start from the current scale instead of
                // competing with the release animation.
                v.animate().cancel();
                v.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200).start();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                v.animate().cancel();
                // Restores normal size after release, or when the gesture is taken away.
                v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
            }
            return false;
        });
    }
}
