/*
 * Shows the boost options for a wish and sends the chosen number of coins as a help request for
 * it. Options come from a JSON list kept in app preferences and are inflated into a container. The
 * user either picks one option or types a number into a dialog, and picking one clears the other.
 * The help button reads that shared state (selectedOption, customCoinNum and the text of
 * customNumText) to work out the amount for submitHelp. A LiveDataBusX event "key_wish_finished"
 * shows a dialog that closes the parent dialog fragment.
 */
package com.valvivio.video.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.reflect.TypeToken;
import com.prirara.renrovia.R;
import com.valvivio.video.bean.serverparam.BaseInfoEntity;
import com.valvivio.video.bean.socket.ChatMessageEntity;
import com.talteren.bridge.livedata.LiveDataBusX;
import com.valvivio.video.mvp.net.exception.ErrorToastObserver;
import com.valvivio.video.utils.rx.RxViews;
import com.valvivio.video.utils.DialogUtils;
import com.valvivio.video.utils.JsonUtils;
import com.valvivio.video.utils.ToastUtils;

import app.chat.AppPrefs;
import app.data.pay.PayRepository;
import com.valvivio.video.utils.rx.SimpleObserver;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CustomerHelpPlayerFragment extends GiftWishCommonFragment {

    private TextView customHintText;
    private TextView customNumText;
    private ImageView customNumClose;

    /**
     * Last option view that was clicked. It stays set after that view is clicked again and
     * deselected, so every reader also checks isSelected().
     */
    private View selectedOption;
    /**
     * Number typed in the custom dialog, kept in step with customNumText; "" once cleared.
     */
    private String customCoinNum;

    private Dialog loadingDialog;

    private void initRecyclerView() {
        // The callback closes the parent fragment. A parent that is not a DialogFragment throws
        // ClassCastException, which is caught and printed.
        loadingDialog = DialogUtils.createWishFinishedDialog(getContext(), () -> {
            try {
                if (getParentFragment() != null) {
                    ((DialogFragment) getParentFragment()).dismiss();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
        // The observer is bound to this fragment's lifecycle. Each event shows the dialog only if
        // it is not already showing, so repeated events do not stack dialogs.
        LiveDataBusX.get().with("key_wish_finished", Object.class).observe(this, o -> {
            if (loadingDialog != null && !loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        });
    }

    /**
     * Clears the custom amount in both places. The empty text fires numTextWatcher, which hides
     * the number and close icon and brings back the hint.
     */
    private void isClickAllowed() {
        customNumText.setText("");
        customCoinNum = "";
    }

    @Override
    int getLayoutId() {
        return R.layout.fragment_customer_view_gift_wish;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Options are inflated before the views are bound. Their listeners only touch
        // customNumText once clicked, by which time bindViews has set it.
        addBoostOptions(view);
        bindViews(view);
        initRecyclerView();
    }

    private void addBoostOptions(View view) {
        Context context = view.getContext();
        AppPrefs prefs = AppPrefs.peekInstance();
        // With no stored list, or an empty string, the container gets no options.
        String optionsStr = prefs.getString("wish_boost_option_list");
        if (!TextUtils.isEmpty(optionsStr)) {
            Type type = new TypeToken<List<BaseInfoEntity.BoostOption>>() {
            }.getType();
            // The result is cast unchecked. A null parse result leaves the container empty.
            List<BaseInfoEntity.BoostOption> options = (List<BaseInfoEntity.BoostOption>) JsonUtils.fromJson(optionsStr, type);
            if (options != null){
                ViewGroup container = view.findViewById(R.id.customer_help_container);
                int size = options.size();
                for(int i = 0; i < size; i++){
                    BaseInfoEntity.BoostOption option = options.get(i);
                    View child = LayoutInflater.from(context).inflate(R.layout.item_boost_option,null);
                    TextView itemRatio = child.findViewById(R.id.item_ratio);
                    TextView itemDesc = child.findViewById(R.id.item_desc);
                    TextView itemRatioAll = child.findViewById(R.id.item_ratio_all);
                    View target = child.findViewById(R.id.iv_target);
                    // Only the first four options reach the screen. With five options, indexes 0
                    // to 2 show " x value" and a coin description, index 3 shows the "take it all"
                    // label and target icon, and index 4 is inflated but never added.
                    if(i < 3){
                        itemRatio.setText(" x " + option.getValue());
                        itemDesc.setText(String.format(context.getString(R.string.e_coin_count_rear),option.getValue()));
                        target.setVisibility(View.GONE);
                        itemRatioAll.setVisibility(View.GONE);
                        container.addView(child);
                    } else if(i == 3){
                        target.setVisibility(View.VISIBLE);
                        itemRatio.setVisibility(View.GONE);
                        itemDesc.setVisibility(View.GONE);
                        itemRatioAll.setVisibility(View.VISIBLE);
                        itemRatioAll.setText(R.string.take_it_all);
                        container.addView(child);
                    }
                    // The tag carries the option, which the help button reads back to get its
                    // value.
                    child.setTag(option);
                    child.setOnClickListener(new OptionClickListener());
                }
            }
        }

    }

    private void bindViews(@NonNull View view) {

        customHintText = view.findViewById(R.id.tvHelpCustomHint);
        customNumClose = view.findViewById(R.id.ivCustomerNumClose);
        // Throttled to one click per second; clears the custom amount.
        RxViews.clicks(customNumClose).throttleFirst(1, TimeUnit.SECONDS).subscribe(new SimpleObserver<Object>() {
            @Override
            public void onNext(Object o) {
                super.onNext(o);
                isClickAllowed();
            }
        });

        customNumText = view.findViewById(R.id.tvHelpCustomNum);
        customNumText.addTextChangedListener(numTextWatcher);

        SimpleObserver<Object> buffer = new SimpleObserver<Object>() {
            @Override
            public void onNext(Object o) {
                // True while the text shows the placeholder string rather than a typed number.
                boolean isCustom = TextUtils.equals(customNumText.getText(), customNumText.getContext().getString(R.string.gift_help_num_custom));
                // Neither a typed number nor a selected option, so the user is only prompted.
                if (isCustom && (null == selectedOption || !selectedOption.isSelected())) {
                    ToastUtils.show(view.getContext(), R.string.select_wish_coin_count_hint);
                    return;
                }

                // A typed number wins, because typing one has already deselected any option.
                if (!isCustom && !TextUtils.isEmpty(customNumText.getText())) {
                    submitHelp(customCoinNum);
                } else if (selectedOption != null && selectedOption.isSelected()) {
                    BaseInfoEntity.BoostOption option = (BaseInfoEntity.BoostOption) selectedOption.getTag();
                    // A value of 0 submits what is left of the wish. For example, total 100 and
                    // current 30 submits "70". If wishInfo is null, nothing is sent.
                    if (option.getValue() != 0) {
                        // 选择预设的数量
                        submitHelp(String.valueOf(option.getValue()));
                    } else if (wishInfo != null) {
                        // a value of 0 boosts the whole remaining amount
                        submitHelp(String.valueOf(wishInfo.getTotalNum() - wishInfo.getCurrentNum()));
                    }

                }
            }
        };

        // Help button, throttled so a double tap within one second sends one request.
        RxViews.clicks(view.findViewById(R.id.btnHelpWish)).throttleFirst(1, TimeUnit.SECONDS).subscribe(buffer);

        SimpleObserver<Object> customNumBuffer = new SimpleObserver<Object>() {
            @Override
            public void onNext(Object o) {
                // The dialog opens prefilled with the current custom amount.
                DialogUtils.showCustomNumDialog(customNumText.getContext(), customCoinNum, new DialogUtils.InputSubmitListener() {
                    @Override
                    public void submit(String num) {
                        // Empty input or a leading zero, such as "0" or "05", clears the amount
                        // and shows a hint. "50" is accepted.
                        if (TextUtils.isEmpty(num) || num.startsWith("0")) {
                            isClickAllowed();
                            ToastUtils.show(customNumText.getContext(), R.string.custom_coin_num_negative_hint);
                            return;
                        }
                        // A typed amount replaces any selected option, so both views are set back
                        // to unselected.
                        if (null != selectedOption && selectedOption.isSelected()) {
                            selectedOption.setSelected(false);
                            setOptionSelected(selectedOption, false);
                        }
                        customNumText.setText(num);
                        customCoinNum = num;
                    }

                    @Override
                    public void dismiss() {

                    }
                });
            }
        };
        RxViews.clicks(view.findViewById(R.id.container)).throttleFirst(1, TimeUnit.SECONDS).subscribe(customNumBuffer);

    }

    private final TextWatcher numTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Each view is null-checked before it is used.
            if (customNumClose != null) {
                customNumClose.setVisibility(TextUtils.isEmpty(s) ? View.INVISIBLE : View.VISIBLE);
            }
            if (customHintText != null) {
                customHintText.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
            }
            if (customNumText != null) {
                customNumText.setVisibility(TextUtils.isEmpty(s) ? View.GONE : View.VISIBLE);
            }
        }
    };

    /**
     * Puts the wish under "key_gift_model" in the arguments.
     */
    public static Fragment newInstance(ChatMessageEntity.WishInfo wishInfo) {
        CustomerHelpPlayerFragment fragment = new CustomerHelpPlayerFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("key_gift_model", wishInfo);
        fragment.setArguments(bundle);
        return fragment;
    }

    private final class OptionClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Toggles this option. Selecting it clears any typed amount, so one source of amount
            // is active at a time.
            v.setSelected(!v.isSelected());
            setOptionSelected(v, v.isSelected());
            if (v.isSelected()) {
                isClickAllowed();
            }

            // Deselects the previously selected option, if it is a different view. Clicking the
            // same view twice just toggles it off.
            if (selectedOption != v && null != selectedOption) {
                selectedOption.setSelected(false);
                setOptionSelected(selectedOption, false);
            }
            // Set even when v was just deselected, hence the isSelected() checks elsewhere.
            selectedOption = v;
        }
    }

    private void setOptionSelected(View v, boolean select) {
        TextView itemRatio = v.findViewById(R.id.item_ratio);
        TextView itemDesc = v.findViewById(R.id.item_desc);
        TextView itemRatioAll = v.findViewById(R.id.item_ratio_all);
        // A selected option uses the fixed highlight color on all three labels; otherwise they
        // turn white.
        int color = select ? Color.parseColor("#ff690e0e") : Color.WHITE;
        itemRatio.setTextColor(color);
        itemDesc.setTextColor(color);
        itemRatioAll.setTextColor(color);
    }

    private void submitHelp(String str) {
        // Without wish data there is no wishId to send, so nothing happens.
        if (wishInfo == null) return;

        Map<String, String> params = new HashMap<>();
        params.put("wishId", String.valueOf(wishInfo.getWishId()));
        params.put("num", str);
        // Sends wishId and the amount as strings. Failures are left to ErrorToastObserver. On
        // success a toast is shown, and any exception from showing it is caught so the callback
        // cannot crash.
        PayRepository.INSTANCE.helpWish(params).subscribe(new ErrorToastObserver<Object>() {
            @Override
            public void onNext(Object val) {
                super.onNext(val);
                try {
                    ToastUtils.show(getContext(), R.string.help_success);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
